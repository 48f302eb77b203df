/*
 * Exercises favourites at three levels. It drives the MainActivity screens: the hymn display's
 * favourite option, the favourites list with its search, and the Bible tab. It runs FavRepository
 * and its coroutine jobs against the real Room database, and it builds a repository over a DAO
 * whose delete fails. Room and the repository work off the main thread, so checks poll with
 * waitFor, which alternately advances the paused main looper and sleeps; flows are read through
 * latestOf collectors on the main dispatcher. Both database singletons are closed and cleared
 * around every test, and the file ends with the exit dialog and the time formatters.
 */
package com.quamenex.ldshymns

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.player.PlaybackViewModel
import app.ui.util.favorites.DeleteFavCoroutine
import app.ui.util.favorites.FavRepository
import app.ui.util.favorites.FavoriteDao
import app.ui.util.favorites.SetFavouriteCoroutine
import app.ui.util.formatDuration
import app.ui.util.formatRelativeTime
import app.ui.util.showExitDialog
import app.ui.util.status.FavStatus
import com.quamenex.ldshymns.brinetix.FragmentHymnDisplay
import com.quamenex.ldshymns.favorites.DatabaseBibleFav
import com.quamenex.ldshymns.favorites.FavModel
import com.quamenex.ldshymns.favorites.FavouriteDatabase
import com.quamenex.ldshymns.favorites.FragmentBibleFav
import com.quamenex.ldshymns.favorites.FragmentFav
import com.quamenex.ldshymns.favorites.FragmentHymnFav
import com.quamenex.ldshymns.ui.MainActivity
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Favourites (toggle on the hymn display, the favourites screen with its hymn and Bible tabs). */
@RunWith(RobolectricTestRunner::class)
class FavouritesJobTest {
    /**
     * A getter, so it always returns the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Room works on its own threads: runs the main looper until [done] holds. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // Runs up to 500 rounds of 10 ms looper time plus a 10 ms sleep, about five seconds of
        // wall time. The condition is checked right after each advance, so work that is already
        // done ends the wait in the first round.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(10)
        }
        // fail throws an AssertionError that names what was awaited.
        fail("timed out: $what")
    }

    /** The latest value [flow] emitted, collected on the main thread as the screens do. */
    private fun <T> latestOf(flow: Flow<T>): () -> T? {
        // Stays null until the first emission, so callers read null as not loaded yet.
        var latest: T? = null
        // The collector is not cancelled here; it keeps updating latest for the rest of the test
        // as new values arrive.
        CoroutineScope(Dispatchers.Main).launch { flow.collect { latest = it } }
        return { latest }
    }

    /**
     * Every favourite built here has type "MHB", the type the repository tests look up.
     */
    private fun fav(number: String, title: String, lyrics: String) = FavModel(number = number, type = "MHB", title = title, subLyrics = lyrics)

    @Before
    @After
    fun freshDatabases() {
        // The singletons outlive a test's application
        FavouriteDatabase.instance?.close(); FavouriteDatabase.instance = null
        DatabaseBibleFav.instance?.close(); DatabaseBibleFav.instance = null
    }

    /**
     * Maps the current destination id to its resource entry name, so checks compare names such as
     * fragmentHymnDisplay. The !! throws if no destination is set.
     */
    private fun MainActivity.destination() = resources.getResourceEntryName(navController.currentDestination!!.id)

    @Test
    fun toggledHymnIsListedFilteredOpenedAndRemoved() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val models = ViewModelProvider(activity)
        val playback = models[PlaybackViewModel::class.java]
        val hymns = latestOf(playback.hymnList)
        // At least two hymns are needed for the destructuring below, which takes the first two of
        // the list.
        waitFor("hymns") { (hymns()?.size ?: 0) >= 2 }
        val (first, second) = hymns()!!

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
        // A lambda, so the display fragment is looked up again on each call; single() throws if
        // the nav host holds none or several.
        val display = { navHost.childFragmentManager.fragments.filterIsInstance<FragmentHymnDisplay>().single() }
        // Reads the success text of the most recent dialog; it is null while no dialog with that
        // view has been shown.
        val toast = { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.successText)?.text?.toString() }

        // The display's favourite option, for each shown hymn
        for (hymn in listOf(first, second)) {
            playback.selectHymn(hymn)
            activity.navController.navigate(R.id.fragmentHymnDisplay)
            waitFor("display") { activity.destination() == "fragmentHymnDisplay" }
            // The primary bottom option is the favourite toggle; on a hymn not yet saved, it adds
            // the hymn.
            display().binding.bottomOption.primaryOption.performClick()
            waitFor("added toast") { toast() == "Hymn successfully added to favourite list" }
            // The toast is dismissed and the back press leaves the display before the next hymn is
            // selected.
            ShadowDialog.getLatestDialog().dismiss()
            activity.onBackPressedDispatcher.onBackPressed()
            idle()
        }
        activity.openFavouritesFragment(activity.binding.root)
        waitFor("favourites screen") { activity.destination() == "fragmentFav" }
        // single() requires exactly one hymn-favourites page at this point.
        val fav = activity.supportFragmentManager.fragments.filterIsInstance<FragmentHymnFav>().single()
        val listed = { fav.favouriteAdapter.differ.currentList.map { it.number } }
        // The lists are compared sorted, since their order is not what is being checked.
        waitFor("both listed") { listed().sorted() == listOf(first.hymnNumber, second.hymnNumber).sorted() }
        assertEquals(View.GONE, fav.binding.emptyContainer.visibility)

        // Searching by the second hymn's title leaves only that hymn. An unmatched query shows the
        // empty container, and clearing the text brings both back.
        fav.binding.searchInput.setText(second.hymnTitle)
        waitFor("filtered") { listed() == listOf(second.hymnNumber) }
        fav.binding.searchInput.setText("no such hymn")
        waitFor("nothing matches") { fav.binding.emptyContainer.visibility == View.VISIBLE }
        fav.binding.searchInput.setText("")
        waitFor("all again") { listed().size == 2 }

        // A tap opens the hymn on the display
        val row = fav.favouriteAdapter.differ.currentList.indexOfFirst { it.number == second.hymnNumber }
        // The wait makes sure a view holder is bound at the hymn's position before it is tapped.
        waitFor("row shown") { fav.binding.favList.findViewHolderForAdapterPosition(row) != null }
        fav.binding.favList.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        waitFor("display") { activity.destination() == "fragmentHymnDisplay" }
        // The tap hands the favourite's hymn to the shared PlaybackViewModel, so currentHymn must
        // equal the full model of the second hymn.
        assertEquals(second, playback.currentHymn.value)

        // Its favourite option on the display removes it again
        display().binding.bottomOption.primaryOption.performClick()
        // Removal reports through an information dialog, not the success toast used for adding.
        waitFor("removed dialog") {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.informationText)?.text == "Hymn successfully removed from favourite list"
        }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("back") { activity.destination() == "fragmentFav" }
        // last() takes the newest page, since the manager can hold more than one instance after
        // going back.
        val again = activity.supportFragmentManager.fragments.filterIsInstance<FragmentHymnFav>().last()
        // Only the first hymn remains after the removal.
        waitFor("one left") { again.favouriteAdapter.differ.currentList.map { it.number } == listOf(first.hymnNumber) }
    }

    @Test
    fun toggleInsertsThenRemovesAndReportsEach() {
        // Uses the real Room database from the singleton, which is new for this test because of
        // freshDatabases.
        val repository = FavRepository(FavouriteDatabase.companion.getInstance(app))
        val dao = repository.database.favoriteDao()
        val song = fav("12", "Abide with me", "fast falls the eventide")
        runBlocking {
            // The collector starts before the toggles so it sees both results, and take(2) ends
            // the flow after the second. The Default dispatcher keeps it off the thread that
            // runBlocking occupies.
            val results = async(Dispatchers.Default) { repository._toggleResultFlow.take(2).toList() }
            // The first run finds no row for this number and type and inserts one; the second run
            // finds it and deletes it, so the same job acts as a toggle.
            SetFavouriteCoroutine(repository, song).run()
            assertNotNull(dao.getIdByNumberAndType("12", "MHB"))
            // Same number under another type is another hymn
            assertNull(dao.getIdByNumberAndType("12", "SDAH"))
            SetFavouriteCoroutine(repository, song).run()
            assertNull(dao.getIdByNumberAndType("12", "MHB"))
            assertEquals(listOf("inserted", "removed"), results.await())
        }
        // Once the hymn is gone, the repository's existence state must end as false.
        waitFor("exists result") { repository._existsResult.value == false }
    }

    @Test
    fun searchMatchesTitleNumberOrLyricsAndFollowsTheTable() {
        val repository = FavRepository(FavouriteDatabase.companion.getInstance(app))
        val dao = repository.database.favoriteDao()
        runBlocking {
            // Three rows for the lyrics, number and title searches below to pick from.
            dao.insert(fav("1", "Love divine", "all loves excelling"))
            dao.insert(fav("2", "Rock of ages", "cleft for me"))
            dao.insert(fav("31", "O for a thousand tongues", "to sing"))
        }
        // With no query set, the search results follow the whole table.
        val results = latestOf(repository.searchResults)
        val numbers = { results()?.map { it.number }?.sorted() }
        waitFor("whole table") { numbers() == listOf("1", "2", "31") }
        repository._searchQuery.value = "cleft"
        waitFor("lyrics match") { numbers() == listOf("2") }
        // Numbers match by substring: "1" matches both 1 and 31, and resultCount reports those 2
        // matches.
        repository._searchQuery.value = "1"
        waitFor("number match") { numbers() == listOf("1", "31") }
        assertEquals(2, repository._resultCount.value)
        // In search mode a table change re-emits the matches
        runBlocking { dao.deleteByNumberAndType("31", "MHB") }
        // Deleting 31 leaves 1 as the only match without any change to the query.
        waitFor("after delete") { numbers() == listOf("1") }
        // A blank query is treated like an empty one and lists the whole remaining table, 1 and 2.
        repository._searchQuery.value = " "
        waitFor("blank query") { numbers() == listOf("1", "2") }
    }

    @Test
    fun failedDeleteIsReportedAsError() {
        // A DAO that answers every read with nothing and throws on delete, so the delete job meets
        // a failure.
        val failing = object : FavoriteDao {
            override fun getAll() = flowOf(emptyList<FavModel>())
            override suspend fun searchSongs(search: String) = emptyList<FavModel>()
            override suspend fun getIdByNumberAndType(number: String, type: String): Int? = null
            override suspend fun insert(favourite: FavModel) {}
            override suspend fun deleteByNumberAndType(number: String, type: String) = throw IllegalStateException("disk")
        }
        // Built directly instead of through Room's builder. Only favoriteDao returns something
        // usable; the other members just satisfy the abstract type.
        val database = object : FavouriteDatabase() {
            override fun favoriteDao() = failing
            override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper = throw UnsupportedOperationException()
            override fun createInvalidationTracker() = InvalidationTracker(this)
            override fun clearAllTables() {}
        }
        val repository = FavRepository(database)
        runBlocking {
            // The status is collected on another dispatcher before the job runs, so its first
            // value, the ERROR from the failed delete, is not missed.
            val status = async(Dispatchers.Default) { repository._statusFlow.first() }
            DeleteFavCoroutine(repository, "12", "MHB").run()
            assertEquals(FavStatus.ERROR, status.await())
        }
    }

    @Test
    fun bibleTabListsTheSavedVerses() {
        // The verse is written with raw SQL through the open helper before the activity starts,
        // with the values bound to the placeholders in order.
        DatabaseBibleFav.getInstance(app).openHelper.writableDatabase.execSQL(
            "INSERT INTO fav_table_bible (bookId, bookName, chapterNum, verseNum, verseText) VALUES (?,?,?,?,?)",
            arrayOf<Any>(43, "John", 3, 16, "For God so loved the world")
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openFavouritesFragment(activity.binding.root)
        waitFor("favourites screen") { activity.destination() == "fragmentFav" }
        // FragmentFav lives in a child fragment manager, hence the flatMap over each fragment's
        // children.
        val screen = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<FragmentFav>().single()
        val tabs = screen.binding.tabLayout
        // The first tab holds the hymn favourites and the second the Bible ones.
        assertEquals(listOf("Brinetix", "Bible"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        // The Bible page is only added after its tab is selected, so the wait runs before
        // single().
        waitFor("bible page") { activity.supportFragmentManager.fragments.any { it is FragmentBibleFav } }
        val bible = activity.supportFragmentManager.fragments.filterIsInstance<FragmentBibleFav>().single()
        // The adapter must show the verse text of the row inserted above.
        waitFor("verse listed") { bible.adapter.currentList.map { it.verseText } == listOf("For God so loved the world") }
    }

    @Test
    fun exitDialogFinishesOrMinimizes() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showExitDialog()
        idle()
        // Minimize closes the dialog and starts an ACTION_MAIN, CATEGORY_HOME intent while the
        // activity keeps running.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.minimizeBtn).performClick()
        idle()
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
        val home = shadowOf(activity).nextStartedActivity
        assertTrue(home.action == Intent.ACTION_MAIN && home.hasCategory(Intent.CATEGORY_HOME))
        assertTrue(!activity.isFinishing)

        activity.showExitDialog()
        idle()
        // Exit instead finishes the activity, which is checked without idling.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.exitBtn).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun timeFormatsFollowTheirBuckets() {
        // 3_725_000 ms is 3725 s, or 1 h 2 min 5 s. Hours and minutes print unpadded and seconds
        // are padded to two digits; 65_000 ms gives 1:05 with no hour part.
        assertEquals("1:2:05", formatDuration(3_725_000))
        assertEquals("1:05", formatDuration(65_000))
        val now = System.currentTimeMillis()
        // Thirty seconds back falls in the Just now bucket.
        assertEquals("Just now", formatRelativeTime(Date(now - 30_000)))
        // 5_400_000 ms is 1.5 hours, reported as 1 hour, so the hour count is rounded down.
        assertEquals("1 hour ago", formatRelativeTime(Date(now - 5_400_000)))
        // Thirty hours back falls in the yesterday bucket.
        assertEquals("yesterday", formatRelativeTime(Date(now - 30 * 3_600_000L)))
        // Seconds are read as such
        assertEquals("2 days ago", formatRelativeTime(Date((now - 50 * 3_600_000L) / 1000)))
        // A time one minute ahead gets its own bucket.
        assertEquals("in the future", formatRelativeTime(Date(now + 60_000)))
    }
}
