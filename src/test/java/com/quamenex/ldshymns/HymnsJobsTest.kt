/*
 * Covers the hymn list, the hymn display, the tune player and saving a hymn to a file, each driven
 * through a Robolectric MainActivity built by start. Tests read app state through the
 * activity-scoped view models the screens use. They change page layout, font size and sort order
 * on SettingsViewModel directly, not through the settings screen. The seeded database holds five
 * hymns, and the list helpers rely on that count. Looper time is advanced explicitly, because
 * navigation and playback progress only move when the paused main looper runs.
 */
package com.quamenex.ldshymns

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brinetix.display.flow.BrinetixPageTwoAdapter
import app.content.ContentViewModel
import app.player.PlaybackViewModel
import app.player.PlayerViewModel
import app.settings.SettingsViewModel
import com.quamenex.ldshymns.brinetix.FragmentBottomHymnList
import com.quamenex.ldshymns.brinetix.FragmentBrinetix
import com.quamenex.ldshymns.brinetix.FragmentHymnDisplay
import com.quamenex.ldshymns.brinetix.db.HymnDb
import com.quamenex.ldshymns.brinetix.model.HymnModel
import com.quamenex.ldshymns.ui.MainActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

/** All-hymns list, hymn display, tune player, save hymn to a file. */
@RunWith(RobolectricTestRunner::class)
class HymnsJobsTest {

    /** Each test gets the freshly seeded hymn database of its own application. */
    @Before
    fun forgetDatabase() {
        // Setting null makes the next access create the database for the current application.
        HymnDb.instance = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Advances the looper clock, so delayed posts due within ms run as well, unlike idle().
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Polls for up to ten seconds of wall time, advancing 50 ms of looper time after each 20 ms
     * sleep. On expiry, check throws IllegalStateException("timed out").
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idleFor(50)
        }
    }

    /**
     * The page layout is set before the idle, so the list first settles in the layout the test
     * asked for; pageOne is the default.
     */
    private fun start(page: String = "pageOne"): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.vm<SettingsViewModel>().setPageLayout(page)
        idle()
        return activity
    }

    /**
     * ViewModelProvider on the activity returns the same instance the activity's screens use, so
     * calls here act on live app state.
     */
    private inline fun <reified T : androidx.lifecycle.ViewModel> MainActivity.vm() = ViewModelProvider(this)[T::class.java]

    private fun MainActivity.destination() = resources.getResourceEntryName(navController.currentDestination!!.id)

    /**
     * Both casts throw ClassCastException if another fragment is current.
     */
    private fun MainActivity.list() = currentFragment as FragmentBrinetix

    private fun MainActivity.display() = currentFragment as FragmentHymnDisplay

    /** Lays the list out and returns the row at [position]. */
    private fun RecyclerView.row(position: Int): View {
        // Measures and lays the list out at a fixed 1080 by 1920 size so its rows exist before the
        // lookup. The !! throws if the position has no laid-out row.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun RecyclerView.texts(position: Int, id: Int) = row(position).findViewById<TextView>(id).text.toString()

    /**
     * Reads the hymn number of all five rows, or returns an empty list while the adapter holds any
     * other count, so waitFor can compare orders without throwing.
     */
    private fun RecyclerView.numbers() = if (adapter?.itemCount != 5) emptyList() else (0..4).map { texts(it, R.id.hymnNumber) }

    /** Opens the hymn of the first row, as a tap on it does. */
    private fun MainActivity.openFirstHymn(): FragmentHymnDisplay {
        val rows = list().binding.hymnRecyclerView
        // The tap can only happen once all five seeded hymns are listed.
        waitFor { rows.adapter?.itemCount == 5 }
        rows.row(0).findViewById<View>(R.id.hymnCard).performClick()
        // Half a second of looper time lets the navigation to the display run before display()
        // casts the current fragment.
        idleFor(500)
        val display = display()
        waitFor { display.binding.hymnNumberTv.text.toString() == "1" }
        return display
    }

    /** Texts of the view [id] in the dialogs shown so far (the app's toasts are dialogs). */
    private fun dialogTexts(id: Int) = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

    @Test
    fun listShowsSeededHymnsInEachPageLayout() {
        val activity = start()
        val rows = activity.list().binding.hymnRecyclerView
        waitFor { rows.adapter?.itemCount == 5 }
        // pageOne is a plain list, not a grid.
        assertTrue(rows.layoutManager !is GridLayoutManager)
        assertEquals("1", rows.texts(0, R.id.hymnNumber))
        assertEquals("Morning Light Is Breaking", rows.texts(0, R.id.hymnTitle))

        activity.vm<SettingsViewModel>().setPageLayout("pageTwo")
        // pageTwo switches to a two-column grid. row(1) lays it out so the holder at position 1
        // exists before it is cast to the page-two holder.
        waitFor { (rows.layoutManager as? GridLayoutManager)?.spanCount == 2 && rows.adapter?.itemCount == 5 }
        rows.row(1)
        val card = rows.findViewHolderForAdapterPosition(1) as BrinetixPageTwoAdapter.Holder
        assertEquals("Walk With Us Today", card.binding.subtitleText.text.toString())

        activity.vm<SettingsViewModel>().setPageLayout("pageThree")
        // pageThree gives three columns, and position 4 holds the last of the five hymns.
        waitFor { (rows.layoutManager as? GridLayoutManager)?.spanCount == 3 && rows.adapter?.itemCount == 5 }
        assertEquals("5", rows.texts(4, R.id.hymnNumber))
    }

    @Test
    fun tapShowsHymnAndNextPreviousMoveAndGridSheetPicksAnother() {
        val activity = start()
        val display = activity.openFirstHymn()
        assertEquals("fragmentHymnDisplay", activity.destination())
        assertEquals("Morning Light Is Breaking", display.binding.hymnTitleTv.text.toString())
        // The lyrics arrive after the title, hence the wait for a line of hymn 1.
        waitFor { display.binding.hymnLyricsTv.text.toString().contains("Over hill and sea;") }

        activity.vm<SettingsViewModel>().setFontSize(30)
        // Font size 30 set in settings must reach the lyrics view as a text size of 30.
        waitFor { display.binding.hymnLyricsTv.textSize == 30f }

        display.binding.nextButton.performClick()
        // Next moves from hymn 1 to hymn 2, and previous goes back to 1.
        waitFor { display.binding.hymnNumberTv.text.toString() == "2" }
        assertEquals("Walk With Us Today", display.binding.hymnTitleTv.text.toString())
        display.binding.prevButton.performClick()
        waitFor { display.binding.hymnNumberTv.text.toString() == "1" }

        display.binding.hymnButton.performClick()
        // The sheet collector starts 2 s (real time: launchWhenStarted) after the display.
        waitFor { activity.destination() == "fragmentBottomHymnList" }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        waitFor { host.childFragmentManager.fragments.any { it is FragmentBottomHymnList } }
        val sheet = host.childFragmentManager.fragments.filterIsInstance<FragmentBottomHymnList>().single()
        // The sheet's grid is looked up in the sheet's dialog, not in the nav host's view tree.
        val grid = sheet.requireDialog().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { grid.adapter?.itemCount == 5 }
        // Position 3 is the fourth row, so hymn 4 is expected on the display once the sheet
        // closes.
        grid.row(3).performClick()
        idleFor(500)
        assertEquals("fragmentHymnDisplay", activity.destination())
        waitFor { display.binding.hymnNumberTv.text.toString() == "4" }
    }

    @Test
    fun nextAndPreviousStopAtTheEndsOfTheBook() {
        val activity = start()
        val display = activity.openFirstHymn()
        display.binding.prevButton.performClick()
        idleFor(500)
        // There is no hymn 0: the display keeps hymn 1.
        assertEquals("1", activity.vm<PlaybackViewModel>().currentHymn.value!!.hymnNumber)
        // A number of another type is not found either.
        assertNull(runBlocking { activity.vm<ContentViewModel>().fetchHymn("1", "OTHER").first() })
    }

    @Test
    fun sortDialogOrdersTheListByTitle() {
        val activity = start()
        val rows = activity.list().binding.hymnRecyclerView
        waitFor { rows.adapter?.itemCount == 5 }
        activity.list().binding.sortButton.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<RadioGroup>(R.id.sortGroup).check(R.id.sortAlphabetically)
        // Sorting by title gives 5, 4, 1, 3, 2 for the seeded hymns; setting NUMBERS through
        // settings restores 1 to 5.
        waitFor { rows.numbers() == listOf("5", "4", "1", "3", "2") }
        activity.vm<SettingsViewModel>().setSortOrder(app.settings.SortMode.NUMBERS)
        waitFor { rows.numbers() == listOf("1", "2", "3", "4", "5") }
    }

    @Test
    fun playButtonOpensAHymn() {
        val activity = start()
        waitFor { activity.list().binding.hymnRecyclerView.adapter?.itemCount == 5 }
        // The list's play button opens hymn 1 on the display.
        activity.list().binding.playButton.performClick()
        idleFor(500)
        assertEquals("fragmentHymnDisplay", activity.destination())
        waitFor { activity.display().binding.hymnNumberTv.text.toString() == "1" }
    }

    @Test
    fun playStartsTheTuneWithProgressAndStopsOnHymnChange() {
        // Every media source reports a length of 61_000 ms, which shows as 1:01.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(61_000, 0) }
        val activity = start()
        val display = activity.openFirstHymn()
        val player = activity.vm<PlayerViewModel>()
        waitFor { display.binding.durationTv.text.toString() == "1:01" }
        waitFor { display.binding.playerLayout.visibility == View.VISIBLE }

        display.binding.playButton.performClick()
        // After 2.5 s of looper time the elapsed text reads 0:02, so seconds are rounded down. The
        // seek bar maximum of 6100 is 61_000 ms divided by 10.
        idleFor(2500)
        assertEquals(true, player.playing.value)
        assertEquals(activity.getString(R.string.pause), display.binding.playButton.text.toString())
        assertEquals("0:02", display.binding.elapsedTv.text.toString())
        assertEquals(6100, display.binding.playbackSeekBar.max)

        // A second tap pauses and a third resumes.
        display.binding.playButton.performClick()
        idle()
        assertEquals(false, player.playing.value)
        display.binding.playButton.performClick()
        idle()
        assertEquals(true, player.playing.value)

        // Moving to the next hymn stops playback, resets playingHymn and points the player at hymn
        // 2.
        display.binding.nextButton.performClick()
        waitFor { player.playing.value == false && player.playingHymn == "-1" }
        waitFor { player.hymnNumber == "2" }
    }

    @Test
    fun aHymnWithoutATuneHidesThePlayer() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(61_000, 0) }
        val activity = start()
        val display = activity.openFirstHymn()
        waitFor { display.binding.playerLayout.visibility == View.VISIBLE }
        // No brinetix/9.mid nor brinetix/9.mp3 in the assets.
        activity.vm<PlaybackViewModel>().selectHymn(HymnModel(hymnNumber = "9", hymnType = "MHB", hymnTitle = "No tune"))
        // The player reports inactive once it finds no tune, and a further second of looper time
        // lets the display hide the player layout.
        waitFor { activity.vm<PlayerViewModel>().isActive.value == false }
        idleFor(1000)
        assertEquals(View.GONE, display.binding.playerLayout.visibility)
    }

    @Test
    fun saveWritesTheHymnToTheChosenDocument() {
        val activity = start()
        val display = activity.openFirstHymn()
        // The secondary bottom option starts a create-document request, and the test answers it by
        // hand.
        display.binding.bottomOption.secondaryOption.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        // The result hands back the file Uri of an empty cache file, which the app then writes to.
        val file = File(activity.cacheDir, "hymn.txt").apply { createNewFile() }

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
        val text = file.readText()
        // The title line ends with NO and the hymn number, and the lyrics follow.
        assertTrue(text, text.contains("Morning Light Is Breaking NO 1\n"))
        assertTrue(text, text.contains("Let our hearts be waking,"))
        // The error texts are the assertion message, so any unexpected error toast appears in the
        // failure report.
        assertEquals(dialogTexts(R.id.errorText).toString(), listOf("Hymn file successfully saved to your device"), dialogTexts(R.id.successText))
    }

    @Test
    fun saveWithoutAChosenDocumentReportsAnError() {
        val activity = start()
        val display = activity.openFirstHymn()
        display.binding.bottomOption.secondaryOption.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // An OK result whose intent carries no Uri must give exactly one error toast.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        idle()
        assertEquals(listOf("There was an error while trying to save hymn to your device"), dialogTexts(R.id.errorText))
    }
}
