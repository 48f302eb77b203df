/*
 * Runs search and history through MainActivity against the app's database singletons. Before each
 * test the cached singletons and the view model factory's static instance are dropped, and the
 * database files are deleted. Every test therefore starts with empty search and history tables and
 * a freshly created hymn database. Tests either open a screen and type into the debounced search
 * box, or write rows through the repository, DAO and updater helpers. They then read adapters,
 * headings and tables, using runBlocking with flow first() to take the current table contents.
 * Each started activity is destroyed afterwards, so its coroutines cannot write into the next
 * test's databases.
 */
package com.quamenex.ldshymns

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brinetix.display.history.HymnDataUpdater
import app.history.HistoryViewModel
import app.search.SearchHistory
import app.search.SearchEvent
import app.search.SearchHistoryAdapter
import app.search.SearchViewModel
import app.search.searchHistoryInserter
import app.settings.SettingsViewModel
import app.ui.util.processPendingRequest
import app.player.PlaybackViewModel
import com.quamenex.ldshymns.brinetix.db.HymnDb
import com.quamenex.ldshymns.history.DatabaseHistory
import com.quamenex.ldshymns.history.FragmentHistory
import com.quamenex.ldshymns.search.DatabaseSearch
import com.quamenex.ldshymns.search.SearchFragment
import com.quamenex.ldshymns.ui.MainActivity
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Search (results, heading, saved and re-run queries) and history of opened hymns. */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryJobsTest {

    /**
     * Each test gets the fresh databases of its own application. AndroidViewModelFactory keeps the
     * first test's application in a static, so it is dropped too.
     */
    @Before
    fun forgetDatabases() {
        // Reflection clears the factory's private static field. set(null, null) is the form used
        // for a static field.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        // Connections are closed before the singletons are cleared and the files deleted.
        // Otherwise the deleted files could still be held open.
        listOf(DatabaseSearch.INSTANCE, DatabaseHistory.INSTANCE, HymnDb.instance).forEach { it?.close() }
        DatabaseSearch.INSTANCE = null
        DatabaseHistory.INSTANCE = null
        HymnDb.instance = null
        listOf("searchHistoryDb", "historyDb", "hymnDb").forEach { RuntimeEnvironment.getApplication().deleteDatabase(it) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Throws "timed out" after 10 s of wall-clock time. Unlike idleFor, each round only runs tasks
     * that are already due.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }

    private val started = mutableListOf<ActivityController<MainActivity>>()

    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get().also { idle() }

    /** Ends the activities, so their screens' coroutines (such as the display's delayed history write) stop too. */
    @After
    fun finishActivities() {
        started.forEach { it.pause().stop().destroy() }
    }

    private fun MainActivity.destination() = resources.getResourceEntryName(navController.currentDestination!!.id)

    /**
     * Returns the activity-scoped instance, so tests use the same view models that the screens
     * hold.
     */
    private inline fun <reified T : androidx.lifecycle.ViewModel> MainActivity.vm() = ViewModelProvider(this)[T::class.java]

    private fun MainActivity.openSearch(): SearchFragment {
        // The root view only stands in for the clicked view. The 1 s idle covers the navigation,
        // and the cast fails if the search screen is not current.
        openSearchFragment(binding.root)
        idleFor(1000)
        return currentFragment as SearchFragment
    }

    /** Types like a user: the query is taken after the 600 ms pause. */
    private fun SearchFragment.type(text: String) {
        binding.searchBox.setText(text)
        // 700 ms is past the 600 ms pause, so the query is taken exactly once.
        idleFor(700)
    }

    /** Lays the list out and returns the row at [position]. */
    private fun RecyclerView.row(position: Int): View {
        // Exact 1080 by 1920 specs let the layout manager create holders for the visible rows. The
        // non-null assertion fails if the position is off screen.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Hymn numbers of the result list the adapter holds, in display order.
     */
    private fun SearchFragment.numbers() = resultAdapter.currentList.map { it.hymnNumber }

    private fun savedQueries(activity: MainActivity) = runBlocking {
        // The first emission of observeAll is the table as it is now, newest first as later
        // assertions show.
        activity.vm<SearchViewModel>().repository.searchDao.observeAll().first().map { it.searchText }
    }

    @Test
    fun numberSearchShowsCountAndResultTapOpensHymnAndSavesQuery() {
        val activity = start()
        val search = activity.openSearch()
        search.type("3")
        waitFor { search.numbers() == listOf("3") }
        // Only hymn 3 matches "3", so the heading counts one result.
        assertEquals("Search Result: 1", search.binding.headText.text.toString())
        // The scroll-up button animates itself and brings the list back to its first row.
        search.binding.searchResults.row(0)
        search.binding.scrollUpButton.performClick()
        idleFor(200)
        assertEquals(0, (search.binding.searchResults.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

        search.binding.searchResults.row(0).performClick()
        // Tapping a result selects that hymn in PlaybackViewModel and opens the display.
        idleFor(1000)
        assertEquals("fragmentHymnDisplay", activity.destination())
        assertEquals("3", activity.vm<PlaybackViewModel>().currentHymn.value!!.hymnNumber)
        // The query is saved after the tap, not while typing. The insert runs off the looper, so
        // it is polled.
        waitFor { savedQueries(activity) == listOf("3") }
    }

    @Test
    fun savedQueryIsListedAndTappedToSearchAgain() {
        val activity = start()
        activity.vm<SettingsViewModel>().setTitleSearch(true)
        // Writes the saved query directly, before the screen opens.
        runBlocking { activity.vm<SearchViewModel>().repository.searchHistoryInserter(SearchHistory(0, "walk", null, 5)) }
        val search = activity.openSearch()
        val list = search.binding.searchResults
        // With an empty search box, the list uses the saved-query adapter and the history heading.
        waitFor { (list.adapter as? SearchHistoryAdapter)?.itemCount == 1 }
        assertEquals(activity.getString(R.string.search_history), search.binding.headText.text.toString())
        val row = list.row(0)
        // The row shows the stored "walk" with its first letter in upper case.
        assertEquals("Walk", row.findViewById<TextView>(R.id.searchText).text.toString())

        row.performClick()
        idleFor(700)
        // Tapping a saved query puts its text back into the box, and the 700 ms idle lets the
        // debounced search run.
        assertEquals("walk", search.binding.searchBox.text.toString())
        // Titles are searched while the search-by-title setting is on.
        waitFor { search.numbers() == listOf("2") && list.adapter === search.resultAdapter }
    }

    @Test
    fun searchMatchesNumbersOnlyWhenTitleSettingIsOffAndClearsOnEmptyQuery() {
        val activity = start()
        activity.vm<SettingsViewModel>().setTitleSearch(false)
        val search = activity.openSearch()
        search.type("walk")
        idleFor(500)
        // With title search off, a word matches no hymn, so the extra 500 ms still leave the list
        // empty.
        assertEquals(emptyList<String>(), search.numbers())
        search.type("1")
        // Among the seeded numbers, only "1" matches the query "1".
        waitFor { search.numbers() == listOf("1") }

        activity.vm<SettingsViewModel>().setTitleSearch(true)
        search.type("e")
        // "e" is in no number, but in the titles of hymns 1, 3, 4 and 5.
        waitFor { search.numbers() == listOf("1", "3", "4", "5") }
        assertEquals("Search Result: 4", search.binding.headText.text.toString())
        search.type("")
        // An empty query clears the results rather than listing every hymn.
        waitFor { search.numbers().isEmpty() }
    }

    @Test
    fun savedQueryIsStoredOnceAndOnlyTheNewest100AreKept() {
        val activity = start()
        val repository = activity.vm<SearchViewModel>().repository
        runBlocking {
            repository.searchHistoryInserter(SearchHistory(0, "same", null, 5))
            repository.searchHistoryInserter(SearchHistory(0, "same", null, 5))
        }
        // Two inserts of the same text leave a single row.
        assertEquals(listOf("same"), savedQueries(activity))

        // 1 plus 105 queries make 106 rows, so trimming to 100 drops the six oldest: "same" and q1
        // to q5.
        runBlocking { (1..105).forEach { repository.searchHistoryInserter(SearchHistory(0, "q$it", null, 5)) } }
        val db = DatabaseSearch.INSTANCE!!.openHelper.readableDatabase
        db.query("SELECT COUNT(*), MIN(searchText) FROM search_table").use {
            it.moveToFirst()
            assertEquals(100, it.getInt(0))
        }
        val newest = savedQueries(activity)
        assertEquals(100, newest.size)
        assertEquals("q105", newest.first())
        // Newest first, q105 leads and q6, the oldest survivor, comes last.
        assertEquals("q6", newest.last())
    }

    @Test
    fun removingAPendingQueryKeepsTheOtherQueries() {
        val activity = start()
        val dao = activity.vm<SearchViewModel>().repository.searchDao
        runBlocking {
            listOf("grace", "walk").forEach { dao.insert(SearchHistory(0, it, null, 5)) }
            // Processing a request whose text matches a saved row removes that row only.
            dao.processPendingRequest(SearchHistory(0, "grace", null, 5))
        }
        assertEquals(listOf("walk"), savedQueries(activity))
    }

    @Test
    fun searchStateIsSentWithNoReceiverWaiting() {
        // setSearchState returns a Job. withTimeout throws if sending does not complete within 5 s
        // while nothing collects the state.
        val sent = start().vm<SearchViewModel>().repository.setSearchState(SearchEvent.ClearEvent.INSTANCE)
        runBlocking { withTimeout(5_000) { sent.join() } }
    }

    /** Shows hymn [number] in the display, as a list tap does, and lets the display record it. */
    private fun MainActivity.showHymn(number: String) {
        // Picks the hymn by number from the hymn database and throws if none matches. The 3.5 s
        // idle lets the display's delayed history write run.
        val hymn = runBlocking { HymnDb.getInstance(this@showHymn).allBrinetix.first() }.first { it.hymnNumber == number }
        vm<PlaybackViewModel>().selectHymn(hymn)
        navController.navigate(R.id.fragmentHymnDisplay)
        idleFor(3500)
    }

    /**
     * The first emission of historyList is the history as stored now, newest first.
     */
    private fun historyNumbers(activity: MainActivity) =
        runBlocking { activity.vm<HistoryViewModel>().historyList.first().map { it.hymnNumber } }

    @Test
    fun openedHymnsAreListedNewestFirstAndReopened() {
        val activity = start()
        activity.showHymn("2")
        waitFor { historyNumbers(activity) == listOf("2") }
        activity.showHymn("4")
        // Opening hymn 4 after hymn 2 puts 4 in front.
        waitFor { historyNumbers(activity) == listOf("4", "2") }

        activity.openHistory(activity.binding.root)
        idleFor(1000)
        val history = activity.currentFragment as FragmentHistory
        waitFor { history.adapterHistory.itemCount == 2 }
        assertEquals(View.GONE, history.binding.emptyContainer.visibility)
        // Row 1 is the older entry, hymn 2, whose title the row shows.
        val row = history.binding.historyRV.row(1)
        assertEquals("Walk With Us Today", row.findViewById<TextView>(R.id.historyTitle).text.toString())

        row.performClick()
        idleFor(1000)
        assertEquals("fragmentHymnDisplay", activity.destination())
        // Tapping a history row selects that hymn again and reopens the display.
        waitFor { activity.vm<PlaybackViewModel>().currentHymn.value?.hymnNumber == "2" }
    }

    @Test
    fun historyIsEmptyFirstThenListsAReopenedHymnOnceAndKeepsTheNewest100() {
        val activity = start()
        activity.openHistory(activity.binding.root)
        idleFor(1000)
        val history = activity.currentFragment as FragmentHistory
        // A fresh history table leaves the screen on its empty state.
        waitFor { history.binding.emptyContainer.visibility == View.VISIBLE }

        val historyViewModel = activity.vm<HistoryViewModel>()
        val hymns = runBlocking { HymnDb.getInstance(activity).allBrinetix.first() }
        runBlocking {
            // hymns[0] and hymns[1] are hymns 1 and 2. Recording hymns[0] again keeps a single
            // entry and moves it back to the front.
            HymnDataUpdater(historyViewModel, hymns[0]).invoke()
            HymnDataUpdater(historyViewModel, hymns[1]).invoke()
            HymnDataUpdater(historyViewModel, hymns[0]).invoke()
        }
        assertEquals(listOf("1", "2"), historyNumbers(activity))
        waitFor { history.binding.emptyContainer.visibility == View.GONE }

        // 120 copies with distinct numbers x1 to x120 bring the table past 100. Only the newest
        // 100 survive, so x120 leads.
        runBlocking { (1..120).forEach { HymnDataUpdater(historyViewModel, hymns[0].copy(hymnNumber = "x$it")).invoke() } }
        val numbers = historyNumbers(activity)
        assertEquals(100, numbers.size)
        assertEquals("x120", numbers.first())
    }
}
