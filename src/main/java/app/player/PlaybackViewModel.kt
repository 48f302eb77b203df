/*
 * Holds activity-wide UI state: the screen title and the selected hymn as LiveData, and the hymn
 * list as a Flow. hymnList combines every hymn in the database with the query and the sort mode,
 * so a new list is emitted when any of the three changes; it filters first and sorts second.
 * selectHymn sets currentHymn, which displayState exposes read-only. hymnTypes turns currentHymn
 * into a stream of types that emits only when the type changes. HymnListEvent carries one-off list
 * events into onEvent.
 */
package app.player

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import app.ads.AdsModel
import app.settings.SortMode
import app.settings.FirebaseRepository
import com.quamenex.ldshymns.brinetix.db.HymnDb
import com.quamenex.ldshymns.brinetix.model.HymnModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Events of the all-hymns list. */
sealed class HymnListEvent {
    object ListLoaded : HymnListEvent()
}

/**
 * Activity-scoped: the shell title, the update-check trigger, the text ad, the hymn list and the
 * hymn that is selected and shown.
 */
class PlaybackViewModel(application: Application) : AndroidViewModel(application) {

    /** Title of the open screen, shown by the shell. */
    @JvmField
    val title = MutableLiveData<String>()

    fun setTitle(text: String) {
        title.value = text
    }

    /** Emits true once: MainActivity then reads lds/updateCheck. */
    val checkForUpdate: Flow<Boolean> = MutableStateFlow(true)

    /** The custom text ad (remote settings). */
    val ad: LiveData<AdsModel> = FirebaseRepository.getInstance(application).settingsFlow.asLiveData()

    /**
     * Null or blank means no filter, and the whole database list passes through.
     */
    private val query = MutableStateFlow<String?>(null)

    fun setQuery(text: String?) {
        query.value = text
    }

    /**
     * NUMBERS, like any mode other than the two sorted below, keeps the database order.
     */
    private val sortMode = MutableStateFlow(SortMode.NUMBERS)

    /** Order of the list (the sort setting). */
    fun setSortMode(mode: SortMode) {
        sortMode.value = mode
    }

    /** All hymns in the sort order, narrowed by the query (number or title) when one is set. */
    val hymnList: Flow<List<HymnModel>> = combine(HymnDb.getInstance(application).allBrinetix, query, sortMode) { all, q, mode ->
        val list = if (q.isNullOrBlank()) all
        else all.filter { it.hymnNumber.contains(q) || it.hymnTitle?.contains(q, true) == true }
        // The list is already filtered here. Query "12" keeps hymns whose number contains "12"
        // exactly, such as "112", and hymns whose title contains "12" in any case.
        when (mode) {
            // sortedBy is stable and puts null titles first.
            SortMode.ALPHABETICALLY -> list.sortedBy { it.hymnTitle }
            SortMode.STANZAS -> list.sortedBy { it.hymnStanzas }
            else -> list
        }
    }

    /** False until the list has been shown once. */
    @JvmField
    val listLoaded = MutableLiveData(false)

    fun onEvent(event: HymnListEvent) {
        when (event) {
            HymnListEvent.ListLoaded -> listLoaded.value = true
        }
    }

    /** The hymn on display; the display screen and the player follow it. */
    @JvmField
    val currentHymn = MutableLiveData<HymnModel>()

    @JvmField
    val displayState: LiveData<HymnModel> = currentHymn

    /** The type of the current hymn ("MHB"). */
    val hymnTypes: Flow<String> = currentHymn.asFlow().map { it.hymnType ?: "" }.distinctUntilChanged()

    /** Makes the hymn current (lists, search, history, next/previous, grid sheet). */
    fun selectHymn(hymn: HymnModel) {
        // setValue needs the main thread. hymnTypes then emits only if the type differs, so two
        // MHB hymns in a row produce one emission.
        currentHymn.value = hymn
    }
}
