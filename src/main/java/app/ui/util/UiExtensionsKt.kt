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
import app.ui.dialogs.VodDialogCoroutine
import app.history.HistoryDao as HymnDao
import com.quamenex.ldshymns.history.HistoryModel as HymnItem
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
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Creates a basic pending intent to the home page
 */
fun Context.createHomePendingIntent(): PendingIntent {
    return NavDeepLinkBuilder(applicationContext)
        .setGraph(R.navigation.nav_graph)
        .setDestination(R.id.fragmentBrinetix)
        .createPendingIntent()
}

/**
 * Creates deep link pending intent to specific post
 */
fun Context.createPostPendingIntent(postId: String?): PendingIntent {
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
    val notificationManager = ContextCompat.getSystemService(
        applicationContext,
        NotificationManager::class.java
    ) as NotificationManager

    val context = applicationContext
    val largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.ic_notif_logo)
    // A null channelId becomes the string "null" through toString().
    val builder = NotificationCompat.Builder(context, channelId.toString())
        .setSmallIcon(R.drawable.ic_notif_logo)
        .setContentTitle(title)
        .setContentText(message)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)
        .setLargeIcon(largeIcon)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
    // The fixed id 0 makes each new notification replace the previous one instead of stacking.
    notificationManager.notify(0, builder.build())
}

@JvmOverloads
fun View.slideInVisibility(visibility: Int, duration: Long = 500) {
    // The transition must begin before the visibility change so the change is captured and
    // animated. The parent must be a ViewGroup, or the cast throws.
    TransitionManager.beginDelayedTransition(
        this.parent as ViewGroup,
        Slide(Gravity.BOTTOM).apply {
            setDuration(duration)
            // Targeting only this view keeps its siblings from animating.
            addTarget(this@slideInVisibility)
        })
    this.visibility = visibility
}

@JvmOverloads
fun View.fadeInVisibility(visibility: Int = View.VISIBLE, duration: Long = 800) {
    TransitionManager.beginDelayedTransition(
        this.parent as ViewGroup,
        Fade().apply {
            setDuration(duration)
            addTarget(this@fadeInVisibility)
        }
    )
    this.visibility = visibility
}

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
    text = item ?: this.context.getString(R.string.loading)
}

@BindingAdapter("app:bindBiblePassage")
fun TextView.bindBiblePassage(item: String?) {
    text = item ?: this.context.getString(R.string.loading)
}

@BindingAdapter("app:bindPostDate")
fun TextView.bindPostDate(item: String?) {
    // An empty date hides the view, while null shows the loading text.
    if(item != null && (item == "" || item.isEmpty())){
        this.visibility = View.GONE
    }else{
        text = item ?: this.context.getString(R.string.loading)
    }
}

@BindingAdapter("app:bindPostSource")
fun TextView.bindPostSource(item: String?) {
    // Null leaves the view unchanged, and an empty string hides it.
    if (item != null) {
        if(item == "" || item.isEmpty()){
            this.visibility = View.GONE
        }else{
            text = htmlToSpanned(item)
        }
    }
}

@BindingAdapter("app:bindPostBody")
fun TextView.bindPostBody(item: String?) {
    text = item?.let {
        htmlToSpanned(item)
    } ?: this.context.getString(R.string.loading)
}


@BindingAdapter("app:bindPostImage")
fun ImageView.loadPostImage(item: String?) {
    if (item != null ) {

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
        // Only the exact string "1" shows the ad. Any other value hides it.
        if (item.onOff == "1"){
            text = htmlToSpanned(item.text)
            // Without this movement method, links in the HTML are rendered but cannot be tapped.
            this.movementMethod = LinkMovementMethod.getInstance()
            // setTextSize(Float) interprets the size as sp.
            setTextSize(item.size.toFloat())
            this.visibility = View.VISIBLE
        }else{
            this.visibility = View.GONE
        }
    }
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
    val builder = AlertDialog.Builder(this)
    val dialog = builder.create()
    val window = dialog.window
    // A transparent window background lets the inflated layout's own shape show.
    window?.setBackgroundDrawableResource(android.R.color.transparent)

    val inflater = this.layoutInflater
    val view = inflater.inflate(R.layout.update_dialog, null)

    val dialogTextTextView = view.findViewById<TextView>(R.id.updateText)
    dialogTextTextView.text = updateText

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

    // INVISIBLE keeps the button's space in the layout, so the other controls stay in place.
    if(cancelText == "")
        view.findViewById<MaterialButton>(R.id.websiteBtn).visibility = View.INVISIBLE



    view.findViewById<MaterialButton>(R.id.playstoreBtn).apply {
        setOnClickListener(DonateClickListener(this@showUpdateDialog, donation, openDonate, acceptText, dialog))
    }

    view.findViewById<MaterialButton>(R.id.websiteBtn).setOnClickListener(WebsiteClickListener(this, link, dialog))
    view.findViewById<ImageView>(R.id.closeDialog).setOnClickListener(CloseClickListener(dialog))

    dialog.setView(view)
    dialog.show()
}

fun htmlToSpanned(html: String?): Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    // Legacy mode keeps the same block spacing as the pre-N call.
    Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
} else {
    @Suppress("DEPRECATION")
    Html.fromHtml(html)
}


fun Activity.showExitDialog() {
    val builder = AlertDialog.Builder(this)
    val dialog = builder.create()
    val window = dialog.window
    window?.setBackgroundDrawableResource(android.R.color.transparent)
    window?.attributes?.windowAnimations = R.style.ScaleDialogAnimation
    val inflater = this.layoutInflater
    val view = inflater.inflate(R.layout.dialog_exit, null)
    view.findViewById<MaterialButton>(R.id.exitBtn).setOnClickListener(ExitClickListener(this, dialog))
    view.findViewById<MaterialButton>(R.id.minimizeBtn).setOnClickListener(MinimizeClickListener(dialog))


    dialog.setView(view)
    dialog.show()
}

fun Activity.showSuccessToast(text:String) {
    val builder = AlertDialog.Builder(this)
    val dialog = builder.create()
    val window = dialog.window
    window?.setBackgroundDrawableResource(android.R.color.transparent)
    window?.setGravity(Gravity.TOP)
    // Clearing the dim flag leaves the activity behind fully visible, so the dialog behaves like a
    // toast.
    window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

    window?.attributes?.windowAnimations = R.style.DialogAnimation

    val inflater = this.layoutInflater
    val view = inflater.inflate(R.layout.custom_success_dialog, null)

    val textView = view.findViewById<TextView>(R.id.successText)
    textView.text = text

    dialog.setView(view)
    if(!dialog.isShowing) dialog.show()

}

fun Activity.showErrorToast(text:String) {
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
    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        putExtra(Intent.EXTRA_SUBJECT, title)
        putExtra(Intent.EXTRA_TEXT, stripHtmlTags(body))
    }
    //log firebase
    val context = applicationContext
    val bundle = bundleOf(
        FirebaseAnalytics.Param.ITEM_NAME to "verse_allShare",
        FirebaseAnalytics.Param.CONTENT_TYPE to "verse_allShare"
    )
    context?.let {
        FirebaseAnalytics.getInstance(it).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    startActivity(Intent.createChooser(sendIntent, "Share link"))
}

fun stripHtmlTags(text: String) : String {
    // Only these exact lowercase spellings are replaced. Any other markup passes through
    // unchanged.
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
    val content: ShareLinkContent = ShareLinkContent.Builder()
        .setContentUrl(Uri.parse(link))
        .setRef("verse_fb_mhb")
        .setQuote(stripHtmlTags(body))
        .build()

    val shareDialog = ShareDialog(this)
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
    val url: String = "http://www.twitter.com/intent/tweet?url=${Uri.encode(link)}&text=${Uri.encode("\n\t " + stripHtmlTags(body))}"
    val intent = Intent().apply {
        action = "android.intent.action.VIEW"
        data = Uri.parse(url)
    }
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
    val sendIntent = Intent().apply {
        this.action = Intent.ACTION_SEND
        this.putExtra(Intent.EXTRA_TEXT, stripHtmlTags(body))
        type = "text/plain"
        `package` = "com.whatsapp"
    }
    try {
        this.startActivity(sendIntent)
    } catch (ex: ActivityNotFoundException) {
        // Without the app package installed, this retries through the whatsapp URI scheme before
        // showing the error toast.
        try {
            val i = Intent(Intent.ACTION_VIEW,Uri.parse("whatsapp://send?text="+Uri.encode(body)))
            this.startActivity(i)
        } catch (ex: Exception) {
            Toast.makeText(this, "Error: It seems you don't have whatsApp on your device", Toast.LENGTH_SHORT).show()
        }
    }
    //log firebase
    val context = applicationContext
    // The event is logged whether or not sharing succeeded.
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

fun Activity.showVodDialog(lifecycleCoroutineScope: CoroutineScope, verseOfThDayModel: Flow<VerseOfThDayModel>) {
    val builder = AlertDialog.Builder(this)
    val dialog = builder.create()

    val inflater = LayoutInflater.from(this)
    val singleViewBinding = ShareDialogLayoutBinding.inflate(inflater, null, false)

    val window = dialog.window
    window?.setBackgroundDrawableResource(android.R.color.transparent)
    window?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
    window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

    window?.attributes?.windowAnimations = R.style.ScaleDialogAnimation

    // The coroutine is launched before show() and receives the dialog and binding, so it can fill
    // them in afterwards.
    lifecycleCoroutineScope.launch {
        VodDialogCoroutine(this@showVodDialog, verseOfThDayModel, singleViewBinding, dialog)()
    }

    dialog.apply {
        setView(singleViewBinding.root)
    }

    dialog.show()
}

/**
 * Consumes a [HymnItem]
 */
suspend fun HymnDao.consumeRequestFlow(hymn:HymnItem) {
    markAsViewed(hymn)
    // History is trimmed after every insert or update.
    cleanHistory()
}

suspend fun HymnDao.submitRequest(hymn:HymnItem) {
    addHymnToHistory(hymn.hymnNumber, hymn.hymnType.toString())
    addToHistory(hymn)
    cleanHistory()
}

suspend fun SearchDao.processPendingRequest(item: SearchHistory) {
    deleteBySearchText(item.searchText)
    // Waits three seconds between deleting the entries for this search text and deleting the item
    // itself.
    delay(3000L)
    delete(item)
    return deleteAll()
}

/**
 * Transaction body of [SearchDao.deleteAndInsertSearchHistory]: the query's older rows go, then it is
 * stored again as the newest.
 */
suspend fun deleteAndInsertSearchHistory(dao: SearchDao, history: SearchHistory) {
    dao.deleteBySearchText(history.searchText)
    dao.insert(history)
}

fun getCurrentDateTime(): Date {
    return Calendar.getInstance().time
}

fun formatRelativeTime(date: Date): String {
    var time = date.time
    // timestamps below this value are given in seconds
    if (time < 1000000000000L) {
        time *= 1000
    }
    val now = getCurrentDateTime().time
    // Non-positive times fall into the same branch as future times.
    if (time > now || time <= 0) {
        return "in the future"
    }
    val diff = now - time
    // Buckets are half-open. 90 000 ms gives "1 mins ago", 5 400 000 ms gives "1 hour ago", 30 h
    // gives "yesterday", and 50 h gives "2 days ago".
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

/**
 * Hours appear only when non-zero, minutes are not zero-padded, and seconds are. 3 725 000 ms
 * gives "1:2:05", and 65 000 ms gives "1:05".
 */
fun formatDuration(milliseconds: Int): String {
    val hours = milliseconds / 3600000
    val remainder = milliseconds % 3600000
    val minutes = remainder / 60000
    val seconds = remainder % 60000 / 1000
    return (if (hours > 0) "$hours:" else "") + minutes + ":" + (if (seconds < 10) "0$seconds" else "$seconds")
}

fun Context?.isNetworkAvailable(): Boolean {
    val connectivityManager = this?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // From API 23 a network counts only if it has one of these four transports. Older releases
    // fall back to the deprecated connected flag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val nw = connectivityManager.activeNetwork ?: return false
        val actNw = connectivityManager.getNetworkCapabilities(nw) ?: return false
        return when {
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
            else -> false
        }
    }
    return connectivityManager.activeNetworkInfo?.isConnected ?: false
}
