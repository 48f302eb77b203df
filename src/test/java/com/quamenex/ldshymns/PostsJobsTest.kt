/*
 * Exercises the posts screens of MainActivity against the Firestore and Realtime Database
 * instances. Each test seeds the store, opens the posts list, and then reads list rows, the
 * details screen or the verse dialog, checking the intents that the share buttons start.
 * clearStores runs both before and after each test, so seeded documents and the verse node never
 * carry over between tests. Firebase callbacks and debounced filtering do not all run on the
 * paused looper clock, so waitFor interleaves real sleeps with looper advances until the expected
 * rows or text appear. The list's row 0 is always the verse header, so post rows start at position
 * 1.
 */
package com.quamenex.ldshymns

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.posts.PostsRefreshListener
import app.ui.binding.ItemListPostHeaderBinding
import app.ui.binding.ItemListPostsBinding
import app.ui.binding.PostDetailLayoutBinding
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.quamenex.ldshymns.posts.FragmentPostDetails
import com.quamenex.ldshymns.posts.FragmentPosts
import com.quamenex.ldshymns.posts.PostModel
import com.quamenex.ldshymns.posts.VerseOfThDayModel
import com.quamenex.ldshymns.ui.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Posts list, post details and sharing, verse of the day. */
@RunWith(RobolectricTestRunner::class)
class PostsJobsTest {
    /**
     * Both are getters, so every use asks the SDK for its instance again.
     */
    private val posts get() = FirebaseFirestore.getInstance().collection(PostModel.COLLECTION)
    private val verseNode get() = FirebaseDatabase.getInstance().getReference("verseOfTheDay")

    @Before
    @After
    fun clearStores() {
        // Deletes every document the collection holds, then removes the verse node by writing null
        // to it.
        posts.get().result.documents.forEach { posts.document(it.id).delete() }
        verseNode.setValue(null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Throws "timed out" after 10 s of wall-clock time.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each round sleeps so Firebase threads can progress, then moves the looper clock 20
            // ms so delayed and debounced posts fire as well.
            Thread.sleep(10)
            advance(20)
        }
    }

    /**
     * The passage, body and source are fixed or derived from the title. The body is HTML, and the
     * details test expects it rendered without the tags.
     */
    private fun addPost(id: String, title: String, date: String, postType: Long = 1, link: String = "") =
        posts.document(id).set(PostModel(postId = id, title = title, date = date, biblePassage = "John 3:16",
            body = "<b>Body of $title</b>", postType = postType, link = link, source = "Source of $title"))

    private fun openPosts(): Pair<MainActivity, FragmentPosts> {
        // The View argument is only a throwaway click target. The 500 ms cover the navigation, and
        // the cast fails if the current fragment is not FragmentPosts.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openBlogFragment(View(activity))
        advance(500)
        return activity to activity.currentFragment as FragmentPosts
    }

    private val FragmentPosts.list get() = requireBinding().postsRecyclerView

    /** The binding of the list row at [position], after laying the list out. */
    private fun <T : ViewDataBinding> FragmentPosts.row(position: Int): T {
        // Measuring with 0 for both specs means UNSPECIFIED. The 1000 by 5000 layout is tall
        // enough for every row in these tests to get a view holder.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        // Returns the binding attached to the row view, cast to the T the caller chooses. Choosing
        // the wrong T fails the cast.
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position)!!.itemView)!!
    }

    /** The titles of the post rows the list shows, below the header row. */
    private fun FragmentPosts.titles() =
        (1 until rowCount()).map { row<ItemListPostsBinding>(it).postTitle.text.toString() }

    /**
     * Returns 0 while no adapter is attached, so waitFor can start polling before the list exists.
     */
    private fun FragmentPosts.rowCount() = list.adapter?.itemCount ?: 0

    private fun FragmentPosts.header() = row<ItemListPostHeaderBinding>(0)

    private fun MainActivity.details(): PostDetailLayoutBinding = (currentFragment as FragmentPostDetails).requireBinding()

    /**
     * nextStartedActivity removes the intent it returns, so each started intent is seen once at
     * most.
     */
    private fun MainActivity.lastStarted(): Intent = shadowOf(this).nextStartedActivity

    @Test
    fun postsListNewestFirstFilteredAndEmptyState() {
        addPost("p1", "Faith in winter", "2024-01-05")
        addPost("p2", "Easter morning", "2024-03-31")
        addPost("p3", "New year", "2023-12-31")
        val (_, fragment) = openPosts()
        // Four rows means the header plus three posts. The titles come back newest date first,
        // whatever order they were written in.
        waitFor { fragment.rowCount() == 4 }
        assertEquals(listOf("Easter morning", "Faith in winter", "New year"), fragment.titles())
        advance(4500)
        val empty = fragment.requireBinding().emptyContainer
        // Even after 4.5 s more of looper time, the empty state stays hidden while posts are
        // listed.
        assertEquals(View.GONE, empty.visibility)

        // The query matches titles and dates, ignoring case and surrounding spaces.
        fragment.requireBinding().searchField.setText(" EASTER ")
        waitFor { fragment.rowCount() == 2 }
        assertEquals(listOf("Easter morning"), fragment.titles())
        fragment.requireBinding().searchField.setText("2023")
        // The year query matches only the post whose date contains it, not any title.
        waitFor { fragment.rowCount() == 2 && fragment.titles() == listOf("New year") }

        fragment.requireBinding().searchField.setText("nothing like this")
        waitFor { fragment.rowCount() == 1 }
        // With no match only the header row remains. The idle lets the posted visibility change
        // reach the empty state.
        idle()
        assertEquals(View.VISIBLE, empty.visibility)
        fragment.requireBinding().searchField.setText("")
        waitFor { fragment.rowCount() == 4 }
        idle()
        assertEquals(View.GONE, empty.visibility)
    }

    @Test
    fun refreshReadsPostsAddedSinceTheListWasShown() {
        addPost("p1", "First", "2024-01-01")
        val (_, fragment) = openPosts()
        waitFor { fragment.rowCount() == 2 }
        addPost("p2", "Second", "2024-02-01")
        // Calls the refresh listener directly, as a pull-down would. The newly added post then
        // appears above the older one, and the spinner stops.
        PostsRefreshListener(fragment).onRefresh()
        advance(2500)
        waitFor { fragment.rowCount() == 3 }
        assertEquals(listOf("Second", "First"), fragment.titles())
        assertTrue(!fragment.requireBinding().swipeRefresh.isRefreshing)
    }

    @Test
    fun offlineNoticeShowsWithoutANetworkTransport() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Capabilities with no transport make the active network look offline, so the screen shows
        // noData within 1.5 s.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val (_, fragment) = openPosts()
        advance(1500)
        assertEquals(View.VISIBLE, fragment.requireBinding().noData.visibility)
    }

    @Test
    fun tappedPostShowsDetailsAndItsShareText() {
        addPost("p1", "Morning light", "2024-05-01", postType = 1, link = "https://example.org/p1")
        val (activity, fragment) = openPosts()
        waitFor { fragment.rowCount() == 2 }
        // Clicking the card of post row 1 navigates to the details destination.
        fragment.row<ItemListPostsBinding>(1).postCard.performClick()
        advance(500)
        assertEquals(R.id.fragmentPostDetails, activity.navController.currentDestination!!.id)
        val details = activity.details()
        // The details load asynchronously, so the title is polled first. Once it appears, the
        // other fields are already filled.
        waitFor { details.titleText.text.toString() == "Morning light" }
        assertEquals("2024-05-01", details.dateText.text.toString())
        assertEquals("John 3:16", details.biblePassageText.text.toString())
        assertEquals("Body of Morning light", details.bodyText.text.toString())
        assertEquals("Source of Morning light", details.sourceText.text.toString())
        // Body text size is the details text size setting (sp); the post image fades in after 3 s.
        val fontSize = activity.settingsViewModelLazy.value.fontSize
        waitFor { fontSize.value != null }
        // textSize is in pixels, and dividing by scaledDensity gives sp, which is compared with
        // the fontSize setting within 0.01.
        assertEquals(fontSize.value!!.toFloat(), details.bodyText.textSize / activity.resources.displayMetrics.scaledDensity, 0.01f)
        assertEquals(View.GONE, details.postImg.visibility)
        advance(3500)
        assertEquals(View.VISIBLE, details.postImg.visibility)

        details.share.performClick()
        val chooser = activity.lastStarted()
        // The chooser wraps the send intent. For postType 1 the text starts with a fixed heading,
        // followed by the date, title, passage and plain body, and it ends with a dashed line and
        // the post link as the source.
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Daily Reflection", shared.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Daily Reflection \n2024-05-01 \n\nMorning light \nJohn 3:16 \nBody of Morning light \n" +
            "-------- \n Source:\n https://example.org/p1", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun titledPostSharesToWhatsAppWithTheScreenTitle() {
        // postType 2 selects the other share format, which this test checks.
        addPost("p9", "Notice", "2024-06-01", postType = 2)
        val (activity, fragment) = openPosts()
        waitFor { fragment.rowCount() == 2 }
        fragment.row<ItemListPostsBinding>(1).postCard.performClick()
        advance(500)
        waitFor { activity.details().titleText.text.toString() == "Notice" }
        activity.details().whatsAppShare.performClick()
        val sent = activity.lastStarted()
        // This share targets one package directly instead of a chooser. Its text ends with the
        // body and then the current value of the settings status.
        assertEquals("com.whatsapp", sent.`package`)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(" \n\nBody of Notice \n" + activity.settingsViewModelLazy.value.status.value))
    }

    @Test
    fun docIdDeepLinkLoadsThatPost() {
        addPost("p1", "Linked post", "2024-07-01")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Passing a docId argument makes the details screen load that document itself, without
        // passing through the list.
        activity.navController.navigate(R.id.fragmentPostDetails, bundleOf("docId" to "p1"))
        advance(500)
        waitFor { activity.details().titleText.text.toString() == "Linked post" }
    }

    @Test
    fun verseOfTheDayIsStoredShownAndShared() {
        // The values follow the field order of the map in the next test: title, HTML body, colour,
        // size, link and shareable.
        val verse = VerseOfThDayModel("Verse of the week", "<i>The LORD is my shepherd</i>", "#112233", "14",
            "https://example.org/verse", "1")
        verseNode.setValue(verse)
        val (activity, fragment) = openPosts()
        advance(2500)
        // The 2.5 s advance lets the header bind. The loop then waits until the header row's verse
        // equals the stored one.
        waitFor { fragment.rowCount() >= 1 && fragment.header().verse == verse }
        val header = fragment.header()
        assertEquals("Verse of the week", header.verseTitle.text.toString())
        header.twitterShare.performClick()
        val tweet = activity.lastStarted().data!!
        assertEquals("https://example.org/verse", tweet.getQueryParameter("url"))
        // The tweet intent carries the link and the text as query parameters. The text is the body
        // without its HTML tags, after a newline and a tab.
        assertEquals("\n\t The LORD is my shepherd", tweet.getQueryParameter("text"))

        header.verseCard.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.notice)?.text?.toString() == "The LORD is my shepherd" }
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's text size comes from the verse's size field, so "14" shows as 14 sp.
        assertEquals(14f, dialog.findViewById<TextView>(R.id.notice).textSize / activity.resources.displayMetrics.scaledDensity, 0.01f)
        dialog.findViewById<View>(R.id.what_share_icon_id).performClick()
        val whatsapp = activity.lastStarted()
        assertEquals("com.whatsapp", whatsapp.`package`)
        // The messaging share sends only the plain body.
        assertEquals("The LORD is my shepherd", whatsapp.getStringExtra(Intent.EXTRA_TEXT))
        dialog.findViewById<View>(R.id.verse_all_share_icon_id).performClick()
        val all = activity.lastStarted().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The share-all chooser uses the verse title as its subject.
        assertEquals("Verse of the week", all.getStringExtra(Intent.EXTRA_SUBJECT))
        // The system starts the SDK's init provider and grants INTERNET at install; Robolectric does neither.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        shadowOf(activity.application).grantPermissions(Manifest.permission.INTERNET)
        dialog.findViewById<View>(R.id.verse_fb_share_id).performClick()
        // The feed dialog's arguments sit in the started intent's METHOD_ARGS bundle, under
        // "params", holding the link and the plain body as the quote.
        val feed = activity.lastStarted().getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS")!!.getBundle("params")!!
        assertEquals("https://example.org/verse", feed.getString("link"))
        assertEquals("The LORD is my shepherd", feed.getString("quote"))
        // The close button dismisses the dialog. The idle lets the dismissal finish before
        // isShowing is checked.
        dialog.findViewById<View>(R.id.closeButton).performClick()
        idle()
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun verseThatIsNotShareableHidesTheShareRow() {
        // Stored as a plain map with the same field keys, so the app reads the node without the
        // model class. A shareable value of "0" marks the verse as not shareable.
        verseNode.setValue(mapOf("title" to "T", "body" to "B", "color" to "#000000", "size" to "12", "link" to "", "shareable" to "0"))
        val (_, fragment) = openPosts()
        advance(2500)
        waitFor { fragment.rowCount() >= 1 && fragment.header().verse?.shareable == "0" }
        fragment.header().verseCard.performClick()
        // For such a verse, the dialog hides its whole share container.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.shareContainer)?.visibility == View.GONE }
    }
}
