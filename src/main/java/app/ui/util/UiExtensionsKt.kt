/*
 * Gathers top-level helpers for the app and a few runtime utilities: navigation pending intents
 * and notifications, view transitions, data-binding adapters for post screens, custom dialogs,
 * share actions, DAO call sequences, time formatting, network checks, gRPC service-config parsing,
 * Reactive Streams request accounting and provider loading. The functions keep no state of their
 * own. Anything mutable, such as the AtomicLong request counters, belongs to the caller and is
 * passed in. Several helpers feed others: htmlToSpanned renders markup for the binding adapters
 * and the update dialog, stripHtmlTags flattens verse text for every share action, addCapped backs
 * addRequested, rethrowIfFatal guards subscribeScalar, and getCurrentDateTime supplies the clock
 * for formatRelativeTime. The JvmName annotation fixes the Java class name these functions compile
 * into.
 */
@file:JvmName("UiExtensionsKt")

package app.ui.util

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.BindingAdapter
import androidx.navigation.NavDeepLinkBuilder
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import app.ads.AdsModel
import com.bumptech.glide.Glide
import app.ui.binding.ShareDialogLayoutBinding
import app.ui.dialogs.ExitClickListener
import app.ui.dialogs.MinimizeClickListener
import app.ui.util.data.history.HistoryEntry
import app.ui.dialogs.VodDialogCoroutine
import app.history.HistoryDao
import com.quamenex.ldshymns.history.HistoryModel
import app.ui.util.favorites.HistoryPost
import app.search.SearchDao
import app.search.SearchHistory
import app.posts.CloseClickListener
import app.posts.DonateClickListener
import app.posts.WebsiteClickListener
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.quamenex.ldshymns.R
import com.quamenex.ldshymns.posts.VerseOfThDayModel
import com.google.common.base.Preconditions
import com.google.common.base.Verify
import com.google.common.base.VerifyException
import io.grpc.InternalServiceProviders.PriorityAccessor
import io.grpc.Status
import io.grpc.internal.JsonUtil
import io.grpc.internal.LongCounter
import io.grpc.internal.ServiceConfigUtil.LbConfig
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.subscriptions.EmptySubscription
import io.reactivex.internal.subscriptions.ScalarSubscription
import io.reactivex.plugins.RxJavaPlugins
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.EnumSet
import java.util.ServiceConfigurationError
import java.util.ServiceLoader
import java.util.concurrent.Callable
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.LongAdder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * Creates a basic pending intent to the home page
 */
fun Context.createHomePendingIntent(): PendingIntent {
    // Uses the application context, so the pending intent does not hold the caller's activity. It
    // opens the fragmentBrinetix destination of nav_graph and passes no arguments.
    return NavDeepLinkBuilder(applicationContext)
        .setGraph(R.navigation.nav_graph)
        .setDestination(R.id.fragmentBrinetix)
        .createPendingIntent()
}

/**
 * Creates deep link pending intent to specific post
 */
fun Context.createPostPendingIntent(postId: String?): PendingIntent {
    // The key "docId" must match the argument name the post details destination reads. A null
    // postId is still stored under that key, as a null value.
    val args = bundleOf(
        "docId" to postId
    )

    return NavDeepLinkBuilder(applicationContext)
        .setGraph(R.navigation.nav_graph)
        .setArguments(args)
        .setDestination(R.id.fragmentPostDetails)
        .createPendingIntent()
}

/**
 * Shows a notification that opens [pendingIntent] when tapped
 */
fun Context.popNotification(title: String?, message: String?, channelId: String?, pendingIntent: PendingIntent) {
    // The non-null cast throws if the system returns no NotificationManager, so the rest of the
    // function runs only with a real manager.
    val notificationManager = ContextCompat.getSystemService(
        applicationContext,
        NotificationManager::class.java
    ) as NotificationManager

    val context = applicationContext
    val largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.ic_notif_logo)
    // Kotlin's toString on a nullable value turns a null channelId into the literal text "null".
    // The notification is then posted to a channel with that id.
    val builder = NotificationCompat.Builder(context, channelId.toString())
        .setSmallIcon(R.drawable.ic_notif_logo)
        .setContentTitle(title)
        .setContentText(message)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)
        .setLargeIcon(largeIcon)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
    // Every call posts with the same id, 0. A new notification from this function therefore
    // replaces the previous one instead of adding a second.
    notificationManager.notify(0, builder.build())
}

/**
 * JvmOverloads generates a Java overload that leaves out duration, so Java callers can use the 500
 * ms default.
 */
@JvmOverloads
fun View.slideInVisibility(visibility: Int, duration: Long = 500) {
    // The parent cast requires the view to be attached to a ViewGroup; a detached view throws
    // here. The transition must begin before the visibility change so the framework records the
    // starting state. addTarget limits the slide to this view and leaves its siblings unanimated.
    TransitionManager.beginDelayedTransition(
        this.parent as ViewGroup,
        Slide(Gravity.BOTTOM).apply {
            setDuration(duration)
            addTarget(this@slideInVisibility)
        })
    // This change ends the delayed transition's capture, and it becomes the end state that the
    // slide animates to.
    this.visibility = visibility
}

@JvmOverloads
fun View.fadeInVisibility(visibility: Int = View.VISIBLE, duration: Long = 800) {
    // Same sequence as slideInVisibility, but with a fade. Called with no arguments, it fades the
    // view in to VISIBLE over 800 ms.
    TransitionManager.beginDelayedTransition(
        this.parent as ViewGroup,
        Fade().apply {
            setDuration(duration)
            addTarget(this@fadeInVisibility)
        }
    )
    this.visibility = visibility
}

/**
 * Plays a brief shrink from full size to 80% on both axes. fillAfter is left at its default of
 * false, so the view snaps back to full size when the 100 ms default ends. The float pivot
 * arguments are absolute offsets from the view's top-left corner, not fractions of its size.
 */
@JvmOverloads
fun View.animateButtonClick(duration: Long = 100) {
    //shrink animation
    val anim = ScaleAnimation(
        1f, 0.8f, 1f, 0.8f, // Start and end values for the X and Y axes
        50f, 50f // Pivot point in pixels
    )
    anim.duration = duration            // animation duration
    this.startAnimation(anim)
}

@BindingAdapter("app:bindPostTitle")
fun TextView.bindPostTitle(item: String?) {
    // A null value shows the localized loading string, so the field is never blank while the post
    // is still loading.
    text = item ?: this.context.getString(R.string.loading)
}

@BindingAdapter("app:bindBiblePassage")
fun TextView.bindBiblePassage(item: String?) {
    text = item ?: this.context.getString(R.string.loading)
}

@BindingAdapter("app:bindPostDate")
fun TextView.bindPostDate(item: String?) {
    // Only a non-null empty string hides the view. A null value falls to the else branch and shows
    // the loading text. Neither branch sets the view back to VISIBLE.
    if(item != null && (item == "" || item.isEmpty())){
        this.visibility = View.GONE
    }else{
        text = item ?: this.context.getString(R.string.loading)
    }
}

@BindingAdapter("app:bindPostSource")
fun TextView.bindPostSource(item: String?) {
    // A null source leaves the view completely untouched, keeping its existing text and
    // visibility, unlike bindPostDate, which shows the loading text.
    if (item != null) {
        if(item == "" || item.isEmpty()){
            this.visibility = View.GONE
        }else{
            // Parsed as HTML, so markup in the source renders as styled text instead of raw tags.
            text = htmlToSpanned(item)
        }
    }
}

@BindingAdapter("app:bindPostBody")
fun TextView.bindPostBody(item: String?) {
    // Non-null bodies go through htmlToSpanned. Null shows the loading string as plain text.
    text = item?.let {
        htmlToSpanned(item)
    } ?: this.context.getString(R.string.loading)
}


@BindingAdapter("app:bindPostImage")
fun ImageView.loadPostImage(item: String?) {
    // A null URL skips loading altogether, so whatever image the view already shows stays in
    // place.
    if (item != null ) {

             // Glide is given the application context, so the request follows the application's
             // lifecycle and not that of the hosting activity. Images are center-cropped, and
             // ic_emptyimg replaces any image that fails to load.
             Glide.with(context.applicationContext)
                .load(item)
                .centerCrop()

                 .error(R.drawable.ic_emptyimg)

                 .into(this)
        }
}

@BindingAdapter("app:bindCustomAd")
fun TextView.bindCustomAd(item: AdsModel?) {
    if (item != null ) {
        // Only the exact string "1" turns the ad on. Any other value hides the view, and a null
        // model leaves it unchanged.
        if (item.onOff == "1"){
            text = htmlToSpanned(item.text)
            // LinkMovementMethod makes links in the HTML text respond to taps. Without it the
            // links would render but do nothing.
            this.movementMethod = LinkMovementMethod.getInstance()
            // The single-argument setTextSize reads the value in scaled pixels (sp).
            setTextSize(item.size.toFloat())
            this.visibility = View.VISIBLE
        }else{
            this.visibility = View.GONE
        }
    }
}

/**
 * Turns each single-entry map into an LbConfig. The entry's key is the policy name and its value
 * is that policy's config object. For example, {"round_robin": {}} becomes LbConfig("round_robin",
 * {}). A null list returns null, and an empty list returns an empty list.
 */
fun parseLoadBalancingConfigs(lbConfigs: List<Map<String, *>>?): List<LbConfig>? {
    if (lbConfigs == null) {
        return null
    }
    val lbConfigList: MutableList<LbConfig> = ArrayList()
    for (map in lbConfigs) {
        // A map with any other number of entries fails the whole parse. For example, two keys
        // produce "There are 2 fields in a LoadBalancingConfig object...".
        if (map.size != 1) {
            throw java.lang.RuntimeException(
                "There are " + map.size + " fields in a LoadBalancingConfig object. Exactly one" +
                        " is expected. Config=" + map
            )
        }
        // The map has exactly one entry at this point, so the first key is the only key.
        val policyName: String = map.entries.iterator().next().key
        lbConfigList.add(LbConfig(policyName, JsonUtil.getObject(map, policyName)))
    }
    // The result is wrapped as read-only, so callers cannot add configs after parsing.
    return Collections.unmodifiableList(lbConfigList)
}

/**
 * Extension function to show an update dialog in an Activity
 */
fun Activity.showUpdateDialog(
    openDonate: () -> Unit,
    donation: String,
    acceptText: String,
    cancelText: String,
    updateText: String,
    link: String?,
) {
    // The dialog is created before its view is set. The transparent window background lets the
    // layout's own shape show instead of the default dialog frame.
    val builder = AlertDialog.Builder(this)
    val dialog = builder.create()
    val window = dialog.window
    window?.setBackgroundDrawableResource(android.R.color.transparent)

    val inflater = this.layoutInflater
    val view = inflater.inflate(R.layout.update_dialog, null)

    val dialogTextTextView = view.findViewById<TextView>(R.id.updateText)
    dialogTextTextView.text = updateText

    // The websiteBtn button carries the cancel label. The same button later receives the
    // WebsiteClickListener with the link.
    val cancelBtnView = view.findViewById<MaterialButton>(R.id.websiteBtn)
    cancelBtnView.text = cancelText

    // Conditionally update the accept button's text
    if (donation == "1") {
        // If accepting means donating, set the text to "Donate"
        view.findViewById<MaterialButton>(R.id.playstoreBtn).text = "Donate"
    } else {
        // For any other action, use the provided text (e.g., "Update")
        view.findViewById<MaterialButton>(R.id.playstoreBtn).text = acceptText
    }

    // INVISIBLE, not GONE, keeps the button's space in the layout, so the other buttons do not
    // shift when the cancel text is empty.
    if(cancelText == "")
        view.findViewById<MaterialButton>(R.id.websiteBtn).visibility = View.INVISIBLE



    // The donate listener receives the same donation flag that chose the label above, together
    // with the callback, the accept text and the dialog.
    view.findViewById<MaterialButton>(R.id.playstoreBtn).apply {
        setOnClickListener(DonateClickListener(this@showUpdateDialog, donation, openDonate, acceptText, dialog))
    }

    // All three listeners are given the same dialog instance that is shown at the end of this
    // function.
    view.findViewById<MaterialButton>(R.id.websiteBtn).setOnClickListener(WebsiteClickListener(this, link, dialog))
    view.findViewById<ImageView>(R.id.closeDialog).setOnClickListener(CloseClickListener(dialog))

    // The view must be set before show, because AlertDialog installs its content when it is first
    // shown.
    dialog.setView(view)
    dialog.show()
}

/**
 * On API 24 and above, FROM_HTML_MODE_LEGACY gives the same paragraph spacing as the
 * single-argument call used on older versions. Both branches therefore render the same markup the
 * same way.
 */
fun htmlToSpanned(html: String?): Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
} else {
    @Suppress("DEPRECATION")
    Html.fromHtml(html)
}

/**
 * Adds n to the outstanding request count and returns the value from before the add. A value of
 * Long.MAX_VALUE means unbounded and is never changed. The loop retries whenever another thread
 * changes the counter between get and compareAndSet. For example, r=5 and n=3 store 8 and return
 * 5.
 */
fun addRequested(requested: AtomicLong, n: Long): Long {
    var r: Long
    var u: Long
    do {
        r = requested.get()
        if (r == Long.MAX_VALUE) {
            return Long.MAX_VALUE
        }
        u = addCapped(r, n)
    } while (!requested.compareAndSet(r, u))
    return r
}


/**
 * Subtracts the n items just emitted and returns the new count, leaving Long.MAX_VALUE (unbounded)
 * as is. Emitting more than was requested is reported to RxJavaPlugins and clamped. For example,
 * r=2 and n=5 give u=-3, which reports "More produced than requested: -3" and stores 0.
 */
fun reduceRequested(requested: AtomicLong, n: Long): Long {
    var r: Long
    var u: Long
    do {
        r = requested.get()
        if (r == Long.MAX_VALUE) {
            return Long.MAX_VALUE
        }
        u = r - n
        if (u < 0) {
            RxJavaPlugins.onError(IllegalStateException("More produced than requested: $u"))
            u = 0
        }
    } while (!requested.compareAndSet(r, u))
    return u
}

/**
 * Saturating add for non-negative inputs. A sum that overflows wraps to a negative number and is
 * replaced by Long.MAX_VALUE. For example, (Long.MAX_VALUE - 1) + 5 returns Long.MAX_VALUE.
 */
fun addCapped(a: Long, b: Long): Long {
    val u = a + b
    return if (u < 0) Long.MAX_VALUE else u
}


/**
 * Returns the next power of two.
 * Returns the argument if it is a power of 2.
 *
 * @param n the input value
 * @return the next power of two or the value itself if it is a power of 2
 */
fun nextPowerOfTwo(n: Int): Int {
    // The infix shl binds more loosely than minus, so this computes 1 shl (32 - leadingZeros(n -
    // 1)). For n=5: 4 has 29 leading zeros, so the result is 1 shl 3 = 8. For n=8: 7 also has 29
    // leading zeros, so the result is 8. For n=1: 0 has 32 leading zeros, so the result is 1.
    // Results are powers of two only for n from 1 to 2^30.
    return 1 shl 32 - Integer.numberOfLeadingZeros(n - 1)
}

/**
 * Rethrows errors the JVM cannot recover from: VirtualMachineError (such as OutOfMemoryError),
 * ThreadDeath and LinkageError. Any other throwable returns normally, so the caller can deliver it
 * as an ordinary onError.
 */
fun rethrowIfFatal(t: Throwable) {
    when (t) {
        is VirtualMachineError -> {
            throw t
        }
        is ThreadDeath -> {
            throw t
        }
        is LinkageError -> {
            throw t
        }
    }
}

/**
 * Returns false without touching the subscriber when the source is not a Callable, so the caller
 * must subscribe the normal way. On every other path the subscriber's onSubscribe is called first and then
 * exactly one terminal call follows: onError for an error, onComplete when the value is null.
 */
fun <T, R> subscribeScalar(
    source: Publisher<T>,
    s: Subscriber<in R>,
    mapper: Function<in T, out Publisher<out R>>,
): Boolean {
    // The empty subscription is used on every path that ends without a value, because the
    // subscriber still needs an onSubscribe before its terminal call.
    val empty = EmptySubscription.INSTANCE
    // Only sources that can produce their value synchronously through Callable take this fast
    // path.
    if (source is Callable<*>) {
        val t: T
        t = try {
            (source as Callable<T>).call()
        } catch (ex: Throwable) {
            rethrowIfFatal(ex)
            s.onSubscribe(empty)
            s.onError(ex)
            return true
        }

        // A null result from call() means the source is empty, so the subscriber completes without
        // receiving a value.
        if (t == null) {
            s.onSubscribe(empty)
            s.onComplete()
            return true
        }
        val p: Publisher<out R>
        try {
            val mapped = mapper.apply(t)
            // A null publisher from the mapper becomes a NullPointerException with this message.
            // The catch below then delivers it through onError.
            ObjectHelper.requireNonNull(mapped, "The mapper returned a null Publisher")
            p = mapped
        } catch (ex: Throwable) {
            rethrowIfFatal(ex)
            s.onSubscribe(empty)
            s.onError(ex)
            return true
        }

        // If the mapped publisher is also a Callable, its single value is read now instead of
        // subscribing to it.
        if (p is Callable<*>) {
            val v: R
            v = try {
                (p as Callable<R>).call()
            } catch (ex: Throwable) {
                rethrowIfFatal(ex)
                s.onSubscribe(empty)
                s.onError(ex)
                return true
            }

            if (v == null) {
                s.onSubscribe(empty)
                s.onComplete()
                return true
            }

            // ScalarSubscription holds v and emits it, followed by onComplete, once the subscriber
            // requests at least one item.
            s.onSubscribe(ScalarSubscription(s, v))
        } else {
            // Any other publisher is subscribed directly, and that publisher makes the onSubscribe
            // and terminal calls itself.
            p.subscribe(s)
        }
        return true
    }
    return false
}

/**
 * Returns the status for a cancelled context, or null if the context is not cancelled.
 */
fun statusFromCancelled(context: io.grpc.Context): Status? {
    // Maps the cancellation cause to a Status. No cause gives CANCELLED. A TimeoutException gives
    // DEADLINE_EXCEEDED with the exception's message. Any other cause keeps the code found by
    // Status.fromThrowable.
    Preconditions.checkNotNull(context, "context must not be null")
    if (!context.isCancelled) {
        return null
    }
    val cancellationCause = context.cancellationCause()
        ?: return Status.CANCELLED.withDescription("io.grpc.Context was cancelled without error")
    if (cancellationCause is TimeoutException) {
        return Status.DEADLINE_EXCEEDED.withDescription(cancellationCause.message).withCause(cancellationCause)
    }
    val status = Status.fromThrowable(cancellationCause)
    // Status.fromThrowable returns UNKNOWN with the throwable itself as the cause when no Status
    // is found in the cause chain. Such plain exceptions are reported as CANCELLED instead of
    // UNKNOWN.
    if (Status.Code.UNKNOWN == status.code && status.cause === cancellationCause) {
        return Status.CANCELLED.withDescription("Context cancelled").withCause(cancellationCause)
    }
    return status.withCause(cancellationCause)
}

/**
 * A LongCounter over LongAdder, or over AtomicLong where LongAdder is missing (before Android 7).
 */
fun createInstance(): LongCounter {
    // runCatching absorbs the ClassNotFoundException thrown when LongAdder is missing, which picks
    // the AtomicLong version.
    return if (runCatching { Class.forName("java.util.concurrent.atomic.LongAdder") }.isSuccess) object : LongCounter {
        val adder = LongAdder()
        override fun add(delta: Long) = adder.add(delta)
        // LongAdder.sum is not an atomic snapshot: adds that run at the same moment may or may not
        // be included.
        override fun value() = adder.sum()
    } else object : LongCounter {
        val count = AtomicLong()
        override fun add(delta: Long) { count.getAndAdd(delta) }
        override fun value() = count.get()
    }
}

fun fromDefaultRunnable(): Disposable {
    // The runnable is a no-op, so disposing this Disposable only marks it as disposed.
    return Disposables.fromRunnable(Functions.EMPTY_RUNNABLE)
}


fun Activity.showExitDialog() {
    val builder = AlertDialog.Builder(this)
    val dialog = builder.create()
    val window = dialog.window
    window?.setBackgroundDrawableResource(android.R.color.transparent)
    // The window animation style is set before show, so it applies to the dialog's entrance.
    window?.attributes?.windowAnimations = R.style.ScaleDialogAnimation
    val inflater = this.layoutInflater
    val view = inflater.inflate(R.layout.dialog_exit, null)
    // Both listeners receive the dialog. The exit listener also receives the activity.
    view.findViewById<MaterialButton>(R.id.exitBtn).setOnClickListener(ExitClickListener(this, dialog))
    view.findViewById<MaterialButton>(R.id.minimizeBtn).setOnClickListener(MinimizeClickListener(dialog))


    dialog.setView(view)
    dialog.show()
}

fun Activity.showSuccessToast(text:String) {
    // Shown as a dialog rather than a Toast: it appears at the top, without dimming the screen
    // behind it, and slides in with DialogAnimation. This function sets no timer and does not
    // dismiss the dialog.
    val builder = AlertDialog.Builder(this)
    val dialog = builder.create()
    val window = dialog.window
    window?.setBackgroundDrawableResource(android.R.color.transparent)
    window?.setGravity(Gravity.TOP)
    window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

    window?.attributes?.windowAnimations = R.style.DialogAnimation

    val inflater = this.layoutInflater
    val view = inflater.inflate(R.layout.custom_success_dialog, null)

    val textView = view.findViewById<TextView>(R.id.successText)
    textView.text = text

    dialog.setView(view)
    // The dialog was just created, so isShowing is always false here. Each call shows a new dialog
    // of its own.
    if(!dialog.isShowing) dialog.show()

}

fun Activity.showErrorToast(text:String) {
    // Follows the same sequence as showSuccessToast, but inflates custom_error_dialog and writes
    // into its errorText view.
    val builder = AlertDialog.Builder(this)
    val dialog = builder.create()
    val window = dialog.window
    window?.setBackgroundDrawableResource(android.R.color.transparent)
    window?.setGravity(Gravity.TOP)
    window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

    window?.attributes?.windowAnimations = R.style.DialogAnimation

    val inflater = this.layoutInflater
    val view = inflater.inflate(R.layout.custom_error_dialog, null)

    val textView = view.findViewById<TextView>(R.id.errorText)
    textView.text = text

    dialog.setView(view)
    if(!dialog.isShowing) dialog.show()

}

/**
 * Extension function to share VOD text to all apps
 */

fun Activity.shareVerseAll(title: String, body: String) {
    // Sends the verse as plain text, with the title as the subject and the body flattened by
    // stripHtmlTags.
    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        putExtra(Intent.EXTRA_SUBJECT, title)
        putExtra(Intent.EXTRA_TEXT, stripHtmlTags(body))
    }
    //log firebase
    val context = applicationContext
    // Every share helper logs SELECT_CONTENT, and only the name differs, so the share channels can
    // be told apart in analytics.
    val bundle = bundleOf(
        FirebaseAnalytics.Param.ITEM_NAME to "verse_allShare",
        FirebaseAnalytics.Param.CONTENT_TYPE to "verse_allShare"
    )
    context?.let {
        FirebaseAnalytics.getInstance(it).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    // createChooser shows the app picker on every share, even if the user has set a default app
    // for plain-text sends.
    startActivity(Intent.createChooser(sendIntent, "Share link"))
}

/**
 * Only the listed tags are handled; others, such as <p> or a single <br/>, stay in the text. The
 * single <br> rules do not match <br/>, so the double break is still intact when it is replaced
 * last. For example, "<b>Title</b><br>Text" becomes "Title\nText".
 */
fun stripHtmlTags(text: String) : String {
    var striped = text.replace("<b>", "")
        striped = striped.replace("<br >", "\n")
        striped = striped.replace("<br>", "\n")
        striped = striped.replace("</b>", "")
        striped = striped.replace("<i>", "")
        striped = striped.replace("</i>", "")
        striped = striped.replace("<u>", "")
        striped = striped.replace("</u>", "")
        striped = striped.replace("<br/><br/>", "\n\n")

    return striped
}

/**
 * Extension function to share VOD text to facebook
 */

fun Activity.shareVerseFacebook(link: String, body: String) {
    // The ref value tags shares from this screen, and the stripped verse is attached as the quote
    // shown with the link.
    val content: ShareLinkContent = ShareLinkContent.Builder()
        .setContentUrl(Uri.parse(link))
        .setRef("verse_fb_mhb")
        .setQuote(stripHtmlTags(body))
        .build()

    val shareDialog = ShareDialog(this)
    // The analytics event below is logged right after the dialog opens, whether or not the user
    // completes the share.
    shareDialog.show(content)

    //log firebase
    val context = applicationContext
    val bundle = bundleOf(
        FirebaseAnalytics.Param.ITEM_NAME to "verse_fbShare",
        FirebaseAnalytics.Param.CONTENT_TYPE to "verse_fbShare"
    )
    context?.let {
        FirebaseAnalytics.getInstance(it).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }
}

/**
 * Extension function to share VOD text to twitter
 */

fun Activity.shareVerseTwitter(link: String, body: String) {
    // Both the link and the text pass through Uri.encode, so spaces and characters such as &
    // cannot break the query string. The text starts with a newline and a tab, which separate it
    // from the link.
    val url: String = "http://www.twitter.com/intent/tweet?url=${Uri.encode(link)}&text=${Uri.encode("\n\t " + stripHtmlTags(body))}"
    val intent = Intent().apply {
        action = "android.intent.action.VIEW"
        data = Uri.parse(url)
    }
    // Unlike the messaging share below, this call has no ActivityNotFoundException handler of its
    // own.
    this.startActivity(intent)
    //log firebase
    val context = applicationContext
    val bundle = bundleOf(
        FirebaseAnalytics.Param.ITEM_NAME to "verse_TwitterShare",
        FirebaseAnalytics.Param.CONTENT_TYPE to "verse_TwitterShare"
    )
    context?.let {
        FirebaseAnalytics.getInstance(it).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }
}

/**
 * Extension function to share VOD text to whatsapp
 */

fun Activity.shareVerseWhatsapp(body: String) {
    // The package is set, so only that app can receive the intent. If it is not installed,
    // startActivity throws ActivityNotFoundException.
    val sendIntent = Intent().apply {
        this.action = Intent.ACTION_SEND
        this.putExtra(Intent.EXTRA_TEXT, stripHtmlTags(body))
        type = "text/plain"
        `package` = "com.whatsapp"
    }
    try {
        this.startActivity(sendIntent)
    } catch (ex: ActivityNotFoundException) {
        try {
            // Second attempt, using the app's URI scheme with the stripped text encoded into the
            // query. If this also fails, the user sees a Toast.
            val i = Intent(Intent.ACTION_VIEW,Uri.parse("whatsapp://send?text="+Uri.encode(stripHtmlTags(body))))
            this.startActivity(i)
        } catch (ex: Exception) {
            Toast.makeText(this, "Error: It seems you don't have whatsApp on your device", Toast.LENGTH_SHORT).show()
        }
    }
    //log firebase
    val context = applicationContext
    // This runs after both attempts whatever their result, so the event is logged even when no app
    // opened.
    val bundle = bundleOf(
        FirebaseAnalytics.Param.ITEM_NAME to "verse_WhatsAppShare",
        FirebaseAnalytics.Param.CONTENT_TYPE to "verse_WhatsAppShare"
    )
    context?.let {
        FirebaseAnalytics.getInstance(it).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }
}

/**
 * Extension function to easily show an AlertDialog with VOD
 */

fun Activity.showVodDialog(lifecycleCoroutineScope: CoroutineScope, verseFlow: Flow<VerseOfThDayModel>) {
    val builder = AlertDialog.Builder(this)
    val dialog = builder.create()

    val inflater = LayoutInflater.from(this)
    // Inflated with no parent and attachToParent false, so the binding's root can become the
    // dialog's content view.
    val binding = ShareDialogLayoutBinding.inflate(inflater, null, false)

    val window = dialog.window
    window?.setBackgroundDrawableResource(android.R.color.transparent)
    window?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
    window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

    window?.attributes?.windowAnimations = R.style.ScaleDialogAnimation

    // The coroutine runs in the caller's scope and gets the flow, binding and dialog. Nothing in
    // this function cancels it when the dialog closes.
    lifecycleCoroutineScope.launch {
        VodDialogCoroutine(this@showVodDialog, verseFlow, binding, dialog)()
    }

    dialog.apply {
        setView(binding.root)
    }

    dialog.show()
}

fun <T> loadSortedProviders(
    service: Class<T>,
    candidates: Iterable<Class<*>>,
    classloader: ClassLoader?,
    priorityAccessor: PriorityAccessor<T>,
): List<T> {
    // Passing false to forName checks that Application exists without initializing it. The class
    // exists only on Android, so its presence decides how providers are found.
    val isAndroid = try {
        Class.forName("android.app.Application", false, classloader)
        true
    } catch (e: Exception) {
        // Ignore, not running on android.
        false
    }
    val instances: Iterable<T>
    if (isAndroid) {
        val providers = mutableListOf<T>()
        for (candidate in candidates) {
            // On Android each candidate class is built through its public no-argument constructor.
            // A class that is not a subtype of service fails asSubclass, and any failure is
            // rethrown as ServiceConfigurationError naming the class.
            val provider = try {
                candidate
                    .asSubclass(service)
                    .getConstructor()
                    .newInstance()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(
                    String.format("Provider %s could not be instantiated %s", candidate.name, e), e)
            }
            providers.add(provider)
        }
        instances = providers
    } else {
        // Off Android, the standard ServiceLoader is used with the given loader. If that finds
        // nothing, it falls back to the thread's context loader.
        val loader = ServiceLoader.load(service, classloader)
        // Fall back to the context class loader if nothing was found
        if (!loader.iterator().hasNext()) {
            val contextLoader = ServiceLoader.load(service)
            instances = contextLoader
        } else {
            instances = loader
        }
    }
    val list = ArrayList<T>()
    for (current in instances) {
        // Providers for which the accessor's isAvailable returns false are dropped before sorting.
        if (priorityAccessor.isAvailable(current)) {
            list.add(current)
        }
    }
    // Sorted in reverse of the priority ordering built from the accessor (then by class name), then returned as a read-only
    // list.
    Collections.sort(list, Collections.reverseOrder(Comparator<T> { first, second ->
        val priorityDiff = priorityAccessor.getPriority(first) - priorityAccessor.getPriority(second)
        // The order is descending, because reverseOrder turns the ascending comparison around.
        // Priority 10 comes before 5. Equal priorities are also ordered by class name in reverse,
        // so a.B comes before a.A.
        if (priorityDiff != 0) priorityDiff else first!!.javaClass.name.compareTo(second!!.javaClass.name)
    }))
    return Collections.unmodifiableList(list)
}

/**
 *  Parses and converts status codes to the {@link Status.Code} enum.
 */
fun parseStatusCodes(serviceConfig: Map<String, *>, key: String?): Set<Status.Code>? {
    // A missing key returns null. An empty list returns an empty set, and repeated codes collapse
    // into one entry in the EnumSet.
    val rawCodes = JsonUtil.getList(serviceConfig, key) ?: return null
    val codes = EnumSet.noneOf(Status.Code::class.java)
    for (rawCode in rawCodes) {
        // JSON numbers arrive as Double. 2.0 becomes OK's neighbour code 2 and is accepted, while
        // 2.5 fails the integral check.
        if (rawCode is Double) {
            val code = rawCode.toInt()
            Verify.verify(code.toDouble() == rawCode, "Status code %s is not integral", rawCode)
            val codeValue: Status.Code = Status.fromCodeValue(code).code
            // fromCodeValue maps an unknown number to UNKNOWN, whose value is 2. So 99.0 fails
            // this check instead of quietly becoming UNKNOWN.
            Verify.verify(codeValue.value() == rawCode.toInt(),"Status code %s is not valid", rawCode)
            codes.add(codeValue)
            continue
        }
        if (rawCode is String) {
            try {
                // Strings must match an enum name exactly. "UNAVAILABLE" is accepted, while
                // "unavailable" throws IllegalArgumentException, which is rethrown as
                // VerifyException.
                val codeValue = Status.Code.valueOf(rawCode)
                codes.add(codeValue)
                continue
            } catch (e: java.lang.IllegalArgumentException) {
                throw VerifyException("Status code $rawCode is not valid", e)
            }
        }
        // Any other JSON type, such as a Boolean, is rejected, and the message names its class.
        throw VerifyException("Can not convert status code " + rawCode + " to Status.Code, because its "
                        + "type is " + rawCode!!.javaClass)
    }
    return Collections.unmodifiableSet(codes)
}

/**
 * Extracts the list of load balancing configurations. Will return empty list
 * if none is specified.
 */
@Suppress("UNCHECKED_CAST")
fun parseLoadBalancingConfigList(serviceConfig: Map<String, *>): List<Map<String, *>> {
    val strategies = mutableListOf<Map<String, *>>()
    // An explicit loadBalancingConfig list takes precedence. checkObjectList verifies that each
    // element is a map before the elements are copied. If the key is present with a null value,
    // execution reaches the !! and throws.
    if (serviceConfig.containsKey("loadBalancingConfig")) {
        val configList = JsonUtil.getList(serviceConfig, "loadBalancingConfig") as List<Map<String, *>>?
        if (configList != null) {
            JsonUtil.checkObjectList(configList)
        }
        strategies.addAll(configList!!)
    }

    // The fallback also applies when loadBalancingConfig is present but empty. For example,
    // {"loadBalancingPolicy": "ROUND_ROBIN"} yields [{"round_robin": {}}], which is the
    // single-entry shape parseLoadBalancingConfigs reads.
    if (strategies.isEmpty()) {
        val policyName = JsonUtil.getString(serviceConfig, "loadBalancingPolicy")
        if (policyName != null) {
            strategies.add(Collections.singletonMap(policyName.lowercase(),
                Collections.emptyMap<String, Any>()))
        }
    }
    return Collections.unmodifiableList(strategies)
}



/**
 * Marks a [HistoryModel] as viewed
 */
suspend fun HistoryDao.markViewed(hymn:HistoryModel) {
    // cleanHistory runs after the write, so it sees the row that was just marked.
    markAsViewed(hymn)
    cleanHistory()
}

suspend fun HistoryDao.recordInHistory(hymn:HistoryModel) {
    // Rows matching the hymn number and the hymn type rendered as a string are deleted before the
    // new row is added. The three calls are not wrapped in a transaction in this function.
    deleteHymnFromHistory(hymn.hymnNumber, hymn.hymnType.toString())
    addToHistory(hymn)
    cleanHistory()
}

suspend fun SearchDao.processPendingRequest(item: SearchHistory) {
    deleteBySearchText(item.searchText)
    // delay suspends without blocking a thread. If the coroutine is cancelled during the wait, the
    // delete on the next line never runs.
    delay(3000L)
    delete(item)
}

/**
 * Convert a HistoryEntry from the user's history to a HistoryPost
 * Returns null if any of the required fields are missing
 */
fun toPostModel(data: HistoryEntry): HistoryPost? {
    // All three fields must be non-null. The fields are remapped: reference becomes the title,
    // href the subtitle and alternativeTitle the image. objectId is always 0 and video is always
    // empty.
    return if (data.reference != null && data.href != null && data.alternativeTitle != null) {
        HistoryPost(
            objectId = 0,
            docId = data.id.toString(),
            title = data.reference,
            subtitle = data.href,
            image = data.alternativeTitle,
            video = ""
        )
    } else {
        null
    }
}

/**
 * Transaction body of [SearchDao.deleteAndInsertSearchHistory]: the query's older rows go, then it is
 * stored again as the newest.
 */
suspend fun deleteAndInsertSearchHistory(dao: SearchDao, history: SearchHistory) {
    // The delete must come first; reversed, it would also remove the row just inserted.
    dao.deleteBySearchText(history.searchText)
    dao.insert(history)
}

fun getCurrentDateTime(): Date {
    // Reads the current instant, which is the same as creating a new Date().
    return Calendar.getInstance().time
}

fun formatRelativeTime(date: Date): String {
    var time = date.time
    // timestamps below this value are given in seconds
    if (time < 1000000000000L) {
        // For example, a value of 1,500 is treated as seconds and becomes 1,500,000 ms.
        time *= 1000
    }
    val now = getCurrentDateTime().time
    // A time ahead of the clock, or a value of zero or below, returns "in the future". A time
    // equal to now gives diff 0, which is "Just now".
    if (time > now || time <= 0) {
        return "in the future"
    }
    val diff = now - time
    // Each branch uses integer division on milliseconds. For example, 59,999 gives "Just now",
    // 300,000 gives "5 mins ago", 10,800,000 gives "3 hours ago", 100,000,000 gives "yesterday"
    // and 259,200,000 gives "3 days ago".
    return when {
        diff < 60000 -> "Just now"
        diff < 120000 -> "1 mins ago"
        diff < 3600000 -> "${diff / 60000} mins ago"
        diff < 7200000 -> "1 hour ago"
        diff < 86400000 -> "${diff / 3600000} hours ago"
        diff < 172800000 -> "yesterday"
        else -> "${diff / 86400000} days ago"
    }
}

fun formatDuration(milliseconds: Int): String {
    // Hours appear only when non-zero. Minutes are not zero-padded, while seconds are padded to
    // two digits. For example, 3,725,000 gives "1:2:05" and 65,000 gives "1:05".
    val hours = milliseconds / 3600000
    val remainder = milliseconds % 3600000
    val minutes = remainder / 60000
    val seconds = remainder % 60000 / 1000
    return (if (hours > 0) "$hours:" else "") + minutes + ":" + (if (seconds < 10) "0$seconds" else "$seconds")
}

fun Context?.isNetworkAvailable(): Boolean {
    // A null receiver produces null here, and the non-null cast then throws, so callers must pass
    // a context.
    val connectivityManager = this?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val nw = connectivityManager.activeNetwork ?: return false
        val actNw = connectivityManager.getNetworkCapabilities(nw) ?: return false
        // True when the active network uses Wi-Fi, cellular, Ethernet or Bluetooth. This reports a
        // connected transport, not confirmed internet access.
        return when {
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
            else -> false
        }
    }
    // Before API 23, the deprecated NetworkInfo state is used instead. No active network counts as
    // offline.
    return connectivityManager.activeNetworkInfo?.isConnected ?: false
}
