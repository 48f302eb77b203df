/*
 * Drives MainActivity under Robolectric to check the app shell: start-up state, the bottom main
 * menu sheet and its marked icons, the blog button, the two-pane layout, the option menu, the
 * share and store intents, and the delayed header icons and banner. Each test builds a fresh
 * activity through start(), which records its controller so that finish() can tear it down after
 * the test. Helpers either run the paused main looper (idle, settle) or poll in real time
 * (waitFor), depending on whether the work under test runs on the looper clock or on other
 * threads. Menu choices go through tap(), which finds a view by its visible string resource.
 */
package com.quamenex.ldshymns

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quamenex.ldshymns.helper.AutoCloseBottomSheetBehavior
import com.quamenex.ldshymns.ui.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Start, main menu, option menu, store and share intents, banner and header icons. */
@RunWith(RobolectricTestRunner::class)
class MainShellJobsTest {
    /**
     * Runs every task already due on the paused main looper without moving its clock, so delayed
     * posts stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets a bottom sheet finish settling into its new state. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** Waits (real time, idling the main looper) for work that runs off the looper clock. */
    private fun waitFor(condition: () -> Boolean) {
        // Polls for up to 10 s of wall-clock time. If the condition never holds, the loop just
        // ends and the assertion after the call reports the failure.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            // The sleep lets other threads progress, and the idle after it delivers whatever those
            // threads posted back to the main looper.
            Thread.sleep(20)
            idle()
        }
    }

    /**
     * Controllers of every activity a test started, kept so finish() can drive each one through
     * the end of its lifecycle.
     */
    private val started = ArrayList<ActivityController<MainActivity>>()

    private fun start(): MainActivity {
        // setup() runs create, start, resume and the first layout. The trailing idle runs what
        // those callbacks posted, so the first destination is in place before a test reads it.
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get().also { idle() }
    }

    /** Ends the activity so its delayed banner and header work does not run into later tests. */
    @After
    fun finish() {
        // Pause, stop and destroy follow the real lifecycle order, and destroying ends the
        // activity's lifecycle-bound work.
        started.forEach { it.pause().stop().destroy() }
    }

    /**
     * Maps the current destination id to its resource entry name, such as "fragmentBrinetix". It
     * throws if the graph has no current destination.
     */
    private fun MainActivity.destination() = resources.getResourceEntryName(navController.currentDestination!!.id)

    /** The colour each marked menu icon shows: search, all hymns, favourites, contact, history. */
    private fun MainActivity.marks(): List<Int> = with(binding.bottomMainMenu) {
        // Every icon background must be a ColorDrawable, or the cast fails. The result keeps this
        // fixed order, so index 4 is always history.
        listOf(searchIcon, allBrinetixIcon, favIcon, contactIcon, historyIcon).map { (it.background as ColorDrawable).color }
    }

    private fun MainActivity.tap(textRes: Int, root: View = binding.bottomMainMenu.root) {
        val text = getString(textRes)
        val views = ArrayList<View>()
        // findViewsWithText matches any text that contains the string, ignoring case. The next
        // line therefore picks the first view whose text equals it exactly.
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
        views.first { (it as TextView).text == text }.performClick()
        // Gives the sheet time to collapse after the click, so callers can assert its state right
        // away.
        settle()
    }

    @Test
    fun appStartsWithChannelsMenusAndFirstScreen() {
        val activity = start()
        // Channels are created during start-up, so the set read from the system service must be
        // exactly these three ids. An extra or a missing id fails the equality.
        val channels = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
            .notificationChannels.map { it.id }.toSet()
        assertEquals(setOf("General", "DailyReflection", "AppUpdate"), channels)
        assertEquals("fragmentBrinetix", activity.destination())
        assertNotNull(activity.findViewById(R.id.headerView))
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.bottomMainMenu.state)
    }

    @Test
    fun menuItemOpensItsScreenAndMarksIt() {
        val activity = start()
        // The header nav button expands the sheet, and settle gives it 500 ms of looper time to
        // reach EXPANDED.
        activity.binding.headerView.nav.performClick()
        settle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomMainMenu.state)
        activity.tap(R.string.menu_history)
        assertEquals("fragmentHistory", activity.destination())
        // Choosing an item both navigates and collapses the sheet again.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.bottomMainMenu.state)
        val selected = ContextCompat.getColor(activity, R.color.selectedBg)
        val plain = ContextCompat.getColor(activity, R.color.main_menu_icon_bg)
        // Only the last entry, history, carries the selected colour. The other four keep the plain
        // menu background.
        assertEquals(listOf(plain, plain, plain, plain, selected), activity.marks())

        // All hymns is marked by MainActivity itself, before its screen opens
        activity.tap(R.string.menu_all_hymns)
        assertEquals("fragmentBrinetix", activity.destination())
        // The mark moves to index 1 and history returns to plain, so marking a new item clears the
        // previous one.
        assertEquals(listOf(plain, selected, plain, plain, plain), activity.marks())
    }

    @Test
    fun blogButtonOpensPostsAndOutsideTouchClosesTheMenu() {
        val activity = start()
        activity.binding.headerView.blog.performClick()
        // A plain idle is enough here because the navigation is posted without a delay.
        idle()
        assertEquals("fragmentPosts", activity.destination())

        activity.openMainMenu(activity.binding.headerView.nav)
        settle()
        val sheet = activity.binding.bottomMainMenu.menuLayout
        val behavior = BottomSheetBehavior.from(sheet) as AutoCloseBottomSheetBehavior
        // Builds an ACTION_DOWN at the centre of the sheet's on-screen rectangle and passes it
        // straight to the behavior's intercept hook, bypassing touch dispatch.
        val rect = Rect().also { sheet.getGlobalVisibleRect(it) }
        val inside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY(), 0)
        behavior.onInterceptTouchEvent(activity.binding.rootLayout, sheet, inside)
        settle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)
        // A point 10 px above the sheet's top edge lies outside its rectangle, so the auto-closing
        // behavior collapses the sheet.
        val outside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.top - 10f, 0)
        behavior.onInterceptTouchEvent(activity.binding.rootLayout, sheet, outside)
        settle()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.state)
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h700dp")
    fun twoPaneOpensContactInTheSecondPane() {
        val activity = start()
        assertNotNull(activity.binding.contentFrame)
        // The second nav host starts on a blank screen. sendMessage navigates only that host,
        // while the main host stays on its first screen.
        val second = activity.findViewById<View>(R.id.nav_host_fragment_main_two).findNavController()
        assertEquals(R.id.fragmentBlank, second.currentDestination!!.id)
        activity.sendMessage(activity.binding.headerView.nav)
        idle()
        assertEquals(R.id.sendMessageFragment2, second.currentDestination!!.id)
        assertEquals("fragmentBrinetix", activity.destination())
    }

    @Test
    fun optionMenuOpensAboutSettingsAndExitDialog() {
        val activity = start()
        activity.binding.headerView.menu.performClick()
        idle()
        assertEquals(View.VISIBLE, activity.binding.menuParent.visibility)
        assertEquals(View.VISIBLE, activity.binding.notifCardview.visibility)
        // About opens its screen and leaves the option card INVISIBLE rather than GONE.
        activity.tap(R.string.option_about, activity.binding.notifCardview)
        assertEquals("DFragmentAbout", activity.destination())
        assertEquals(View.INVISIBLE, activity.binding.notifCardview.visibility)

        // The menu is reopened before each choice, because every choice hides the card.
        activity.openOptionMenu(activity.binding.headerView.menu)
        activity.tap(R.string.option_settings, activity.binding.notifCardview)
        assertEquals("DFragmentSettings", activity.destination())

        activity.openOptionMenu(activity.binding.headerView.menu)
        activity.tap(R.string.option_exit, activity.binding.notifCardview)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.minimizeBtn).performClick()
        // nextStartedActivity removes the intent it returns. Minimize starts only a home-category
        // intent and does not finish the activity.
        assertEquals(Intent.CATEGORY_HOME, shadowOf(activity).nextStartedActivity.categories.single())
        assertTrue(!activity.isFinishing)

        // exitApp opens the same dialog directly, and its exit button finishes the activity.
        activity.exitApp(activity.binding.headerView.menu)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.exitBtn).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun shareAppAndStoreIntents() {
        val activity = start()
        activity.openOptionMenu(activity.binding.headerView.menu)
        activity.tap(R.string.option_share_app, activity.binding.notifCardview)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real ACTION_SEND intent as its EXTRA_INTENT, and the shared text
        // ends with the app's store page.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!
            .endsWith("https://play.google.com/store/apps/details?id=com.quamenex.ldshymns"))

        activity.tap(R.string.menu_more_apps)
        assertEquals("play.google.com", shadowOf(activity).nextStartedActivity.data!!.host)

        // With no store app installed, review falls back to the web page
        shadowOf(activity.application).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.quamenex.ldshymns"))
        shadowOf(activity.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        activity.tap(R.string.menu_review)
        assertEquals(web.data, shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun bannerAndHeaderIconsLoad() {
        val activity = start()
        val header = activity.binding.headerView
        // Header controls start hidden and become visible after 1.6 s of looper time.
        assertEquals(View.INVISIBLE, header.nav.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        listOf(header.title, header.headerDivider, header.nav, header.blog, header.menu)
            .forEach { assertEquals(View.VISIBLE, it.visibility) }
        // The menu icons load off the looper clock, so they are polled in real time instead of
        // idled.
        waitFor { header.optionMenuIcon.drawable != null }
        assertNotNull(header.mainMenuIcon.drawable)
        assertNotNull(header.optionMenuIcon.drawable)

        // The banner waits 4 s (launchWhenCreated delays on the default executor, in real time)
        assertEquals(0, activity.binding.adViewContainer!!.childCount)
        waitFor { activity.binding.adViewContainer!!.childCount > 0 }
        // Once added, the banner is the container's first child. It carries the ad unit from
        // resources, reserves a minimum height, and is the same view the activity keeps in adView.
        val banner = activity.binding.adViewContainer!!.getChildAt(0) as AdView
        assertEquals(activity.getString(R.string.banner_ad_unit), banner.getAdUnitId())
        assertTrue(banner.minimumHeight > 0)
        assertEquals(banner, activity.adView)
    }
}
