/*
 * Robolectric tests that start MainActivity, drive its settings and about screens, and check that
 * each change reaches the AppSettings flows, the screen's view model and AppCompat's night mode.
 * They also check that the devName node of the Realtime Database feeds the about screen's
 * developer line, and that a published Remote Config template reaches the stored settings through
 * InitSettingsTask. The AppSettings and FirebaseRepository stores and the night mode are shared by
 * the whole process, so every test starts from an empty template and ends by closing its screens
 * and clearing both stores. All waiting goes through waitFor, which keeps idling the main looper,
 * because the screens finish their writes on that thread.
 */
package com.quamenex.ldshymns

import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.Fragment
import app.ads.AdsModel
import app.settings.AppSettings
import app.settings.FirebaseRepository
import app.settings.PreferencesReadErrorHandler
import app.settings.InitSettingsTask
import app.settings.MappedBooleanFlow
import app.settings.SortMode
import app.settings.ThemeMode
import app.settings.setDonate
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quamenex.ldshymns.settings.DFragmentSettings
import com.quamenex.ldshymns.ui.DFragmentAbout
import com.quamenex.ldshymns.ui.MainActivity
import java.io.IOException
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings screen, about screen, remote settings through Remote Config. */
@RunWith(RobolectricTestRunner::class)
class SettingsAboutJobsTest {
    /**
     * The Robolectric application; the stores are looked up with it, so they are the same
     * instances the started activities use.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every controller made by start is kept here, so that emptyStores can take each one through
     * pause, stop and destroy.
     */
    private val started = ArrayList<ActivityController<MainActivity>>()

    /**
     * Runs before each test, so a template published by one test, such as
     * remoteValuesReachTheirSettings, never reaches the next.
     */
    @Before
    fun emptyTemplate() = FirebaseRemoteConfig.publishTemplate(emptyMap())

    @After
    fun emptyStores() {
        // The stores live once per process, as in the app. Screens go first (their writes finish on
        // the main thread), then both stores are emptied for the next test.
        started.forEach { it.pause().stop().destroy() }
        // The clearing runs as an IO coroutine and is polled by waitFor, so the main looper keeps
        // running while the stores are emptied instead of being held by runBlocking.
        val cleared = CoroutineScope(Dispatchers.IO).async {
            AppSettings.companion.getInstance(app).run { getDataStore(context).edit { it.clear() } }
            FirebaseRepository.getInstance(app).run { getDataStore(context).edit { it.clear() } }
        }
        waitFor { cleared.takeIf { it.isCompleted } }
        // The default night mode is process-wide static state; the settings test turns it to
        // MODE_NIGHT_YES, so it is put back for the tests that follow.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * The controller is recorded before setup(), which runs create, start, postCreate, resume and
     * visible, so teardown also sees an activity whose setup failed.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).also { started += it }.setup().get()

    /**
     * Polls up to 500 times: it idles the main looper, returns the first non-null value of what,
     * then sleeps 10 ms. That is about 5 s of sleeping before the test fails with "timed out".
     */
    private fun <T : Any> waitFor(what: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(10)
        }
        // Kotlin types JUnit's fail as returning Unit, so the throw that follows gives the
        // function an end of type Nothing.
        fail("timed out")
        throw AssertionError()
    }

    /** Waits for the flow to show the value; the main thread keeps running meanwhile (the screens' writes finish there). */
    private fun <T> Flow<T>.await(expected: T): T {
        // first suspends until the flow emits a value equal to expected. It runs on IO so that
        // this thread stays free to idle the main looper in waitFor.
        val found = CoroutineScope(Dispatchers.IO).async { first { it == expected } }
        waitFor { found.takeIf { it.isCompleted } }
        // The deferred is already complete here, so runBlocking only hands back its value or
        // rethrows its failure.
        return runBlocking { found.await() }
    }

    /**
     * Looks for a fragment of type F, with its view already created, in the nav host's child
     * fragment manager. The result is null until navigation and view creation have run, so waitFor
     * retries.
     */
    private inline fun <reified F : Fragment> MainActivity.screen(): F = waitFor {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
            ?.childFragmentManager?.fragments?.firstOrNull { it is F && it.view != null } as F?
    }

    /**
     * Changes every control on the settings screen, then reads each value back through
     * AppSettings, through the screen's view model and, for the theme, through AppCompatDelegate.
     */
    @Test
    fun settingsScreenStoresEachSettingForItsReaders() {
        val activity = start()
        activity.openSettings(activity.binding.root)
        val screen = activity.screen<DFragmentSettings>()
        val settings = AppSettings.companion.getInstance(activity)
        // The screen first shows the stored values (the defaults here)
        val b = waitFor {
            // The binding is filled from the stores asynchronously. Until every control shows its
            // default (text size 14, pageOne, themeLight), the lambda gives null and waitFor keeps
            // polling.
            screen.binding.takeIf {
                it.searchByTitle.isChecked && it.searchByLyrics.isChecked && it.dailyReflection.isChecked && it.importantPost.isChecked &&
                    it.textSize.progress == 14 && it.pageLayout.checkedRadioButtonId == R.id.pageOne && it.themeGroup.checkedRadioButtonId == R.id.themeLight
            }
        }

        // Calling the listener that the shadow exposes, with fromUser true, acts like a user
        // dragging the bar to 22.
        shadowOf(b.textSize).onSeekBarChangeListener.onProgressChanged(b.textSize, 22, true)
        // Each click flips its switch from the default true to false, which is what the flows are
        // awaited for below.
        b.searchByTitle.performClick()
        b.searchByLyrics.performClick()
        b.dailyReflection.performClick()
        b.pageLayout.check(R.id.pageTwo)
        b.sortOrder.performClick()
        // The sort button opens a dialog. Checking sortStanzas in its sortGroup is expected to
        // store STANZAS and to close the dialog, as checked further down.
        val sortDialog = ShadowDialog.getLatestDialog()
        sortDialog.findViewById<RadioGroup>(R.id.sortGroup).check(R.id.sortStanzas)

        // Each await blocks until its flow emits the new value, so a write that never happens ends
        // in the "timed out" failure rather than a wrong value.
        assertEquals(22, settings.detailsTextSizeFlow.await(22))
        assertEquals(false, settings.searchByTitleFlow.await(false))
        assertEquals(false, settings.searchByBodyFlow.await(false))
        assertEquals(false, settings.dailyReflectionFlow.await(false))
        assertEquals("pageTwo", settings.pageLayoutFlow.await("pageTwo"))
        assertEquals(SortMode.STANZAS, settings.sortModeFlow.await(SortMode.STANZAS))
        assertFalse(sortDialog.isShowing)
        // The important-post switch was left alone: it keeps its own value
        assertEquals(true, runBlocking { settings.importantPostFlow.first() })
        // What the readers see: post text size, the hymn list's layout key, the search heading
        val vm = screen.viewModel
        // fontSize is read through its current value and polled, while pageKey and
        // activeFragSearch are flows and are awaited.
        assertEquals(22, waitFor { vm.fontSize.value?.takeIf { it == 22 } })
        assertEquals("pageTwo", vm.pageKey.await("pageTwo"))
        // Both title and lyrics search were turned off above, and with that combination the
        // heading expected is "Search by number".
        assertEquals("Search by number", vm.activeFragSearch.await("Search by number"))

        // The theme is changed last and checked twice: once as the stored ThemeMode.DARK_THEME,
        // and once as AppCompat's MODE_NIGHT_YES.
        b.themeGroup.check(R.id.themeDark)
        assertEquals(ThemeMode.DARK_THEME, settings.themeModeFlow.await(ThemeMode.DARK_THEME))
        waitFor { AppCompatDelegate.getDefaultNightMode().takeIf { it == AppCompatDelegate.MODE_NIGHT_YES } }
    }

    /**
     * Feeds the devName node, then checks the about list, the developer line's HTML text and
     * colour, its handling of a bad colour and of an empty name, and the icon's navigation.
     */
    @Test
    fun aboutListsItsLinesAndTheDeveloperLine() {
        val devName = FirebaseDatabase.getInstance().getReference("devName")
        // The node is written before the activity starts, so the about screen receives it with the
        // first delivery after it adds its listener. "#FF112233" is expected back as the colour
        // int 0xFF112233.
        devName.setValue(mapOf("name" to "Made by <b>Dev</b>", "textColor" to "#FF112233", "textSize" to "15"))
        val activity = start()
        activity.openAboutFragment(activity.binding.root)
        val about = activity.screen<DFragmentAbout>()
        val lines = activity.resources.getStringArray(R.array.about_lines)
        val list = about.binding.listView
        // The list is ready when it has one child per entry of about_lines; only the first row's
        // text is compared.
        waitFor { list.takeIf { it.childCount == lines.size } }
        assertEquals(lines[0], ((list.layoutManager!!.findViewByPosition(0)) as TextView).text.toString())
        val developer = about.binding.titleView
        waitFor { developer.takeIf { it.visibility == View.VISIBLE } }
        // "<b>Dev</b>" arrives as markup but shows as plain "Made by Dev", so the name is rendered
        // as HTML rather than shown literally.
        assertEquals("Made by Dev", developer.text.toString())
        assertEquals(0xFF112233.toInt(), developer.currentTextColor)

        // A colour that cannot be parsed is caught and the new name is not shown; an empty name hides the line
        devName.setValue(mapOf("name" to "Other", "textColor" to "not a colour", "textSize" to "15"))
        // Each change reaches the screen through a post to the main looper, so a single idle is
        // enough to deliver it before the text is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Made by Dev", developer.text.toString())
        devName.setValue(mapOf("name" to "", "textColor" to "#FF112233", "textSize" to "15"))
        waitFor { developer.takeIf { it.visibility == View.GONE } }

        about.binding.iconView.performClick()
        // Clicking the icon counts as done once the current destination is no longer
        // DFragmentAbout; the test does not check which screen comes next.
        waitFor { activity.navController.currentDestination?.takeIf { it.id != R.id.DFragmentAbout } }
    }

    /**
     * Publishes three Remote Config keys and follows them into AppSettings, the settings view
     * model's status and FirebaseRepository's ad settings.
     */
    @Test
    fun remoteValuesReachTheirSettings() {
        FirebaseRemoteConfig.publishTemplate(mapOf("donateString" to "Remote appeal", "ads_text" to "Remote ad", "ads_on_off" to "1"))
        // What AppSettings starts when the app first asks for it
        val settings = AppSettings.companion.getInstance(app)
        InitSettingsTask(settings).launchIn(CoroutineScope(Dispatchers.IO))
        settings.donateStringFlow.await("Remote appeal")
        // The share footer / hymn display read the view model's status
        val vm = start().settingsViewModelLazy.value
        assertEquals("Remote appeal", waitFor { vm.status.value })
        val ads = FirebaseRepository.getInstance(app).settingsFlow
        // The expected AdsModel compares as a whole. "Remote ad" comes from ads_text and "1" from
        // ads_on_off, while "#888000" and "12" are what the stores give for the two fields this
        // template does not hold.
        assertEquals("Remote ad", ads.await(AdsModel("Remote ad", "#888000", "12", "1")).text)
    }

    /**
     * invoke runs InitSettingsTask on the test thread inside runBlocking, so the fetch has
     * finished before either store is read.
     */
    @Test
    fun remoteFetchKeepsStoredValuesTheTemplateDoesNotHold() = runBlocking {
        val settings = AppSettings.companion.getInstance(app)
        settings.setDonate("Stored appeal")
        FirebaseRemoteConfig.publishTemplate(mapOf("ads_size" to "20"))
        InitSettingsTask(settings).invoke()
        // The template holds no donateString, so the appeal stored just before the fetch stays.
        assertEquals("Stored appeal", settings.donateStringFlow.first())
        // ads_size "20" from the template comes out as the size of FirebaseRepository's ad
        // settings.
        assertEquals("20", FirebaseRepository.getInstance(settings.context).settingsFlow.first().size)
    }

    @Test
    fun storeReadErrorsFallBackToDefaultsOnlyForIoFailures() = runBlocking {
        // The handler wraps a Preferences flow. An IOException becomes a fallback value, and
        // MappedBooleanFlow reads that fallback as true.
        val handler = PreferencesReadErrorHandler()
        val unreadable = flow<Preferences> { throw IOException("disk") }
        assertTrue(MappedBooleanFlow(handler.on(unreadable)).first())
        // Any other exception passes through the handler unchanged: first() rethrows it, and the
        // catch checks that it is the same error.
        val broken = flow<Preferences> { throw IllegalStateException("bug") }
        try {
            MappedBooleanFlow(handler.on(broken)).first()
            fail("other errors must reach the collector")
        } catch (e: IllegalStateException) {
            assertEquals("bug", e.message)
        }
    }
}
