package app.search

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import com.quamenex.ldshymns.brinetix.db.HymnDb
import com.quamenex.ldshymns.brinetix.model.HymnModel
import app.settings.AppSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The SearchRepository class is responsible for handling search operations for a hymn app.
 * It uses data from a database, settings, and search DAO to perform search operations.
 *
 *
 * @property searchDao provides access to the search table in the database
 *
 * @property stateChannel channel for SearchEvent states
 *
 */
class SearchRepository(daoSearch: SearchDao, application: Application) {
    val searchDao = daoSearch
    @JvmField
    var job : Job? = null

    private val settings = AppSettings.companion.getInstance(application)
    private val database = HymnDb.getInstance(application)

    /**
     * The same empty list is the starting hymn list and what a cleared search emits.
     */
    private val results: List<HymnModel> = emptyList()

    /**
     * A conflated channel keeps only the newest state, so a send never waits for a receiver.
     */
    private val stateChannel = Channel<SearchEvent>(Channel.CONFLATED)

    /**
     * MHB brinetix states
     */
    private val brinetixFlow = MutableStateFlow(results)
    @JvmField
    val listTypeFlow = MutableStateFlow("MHB")
    private val allBrinetix: Flow<List<HymnModel>> = database.allBrinetix

    //search data flow variables
    @JvmField
    val resultCount = MutableLiveData<Int>(0)
    private val searchByTitleFlow: Flow<Boolean> = settings.searchByTitleFlow
    @JvmField
    val searchQuery = MutableLiveData("")

    //returns a flow object containing results of search
    /**
     * This val is used to store the result of the Flow $searchResults.
     * The Flow is a combination of three flow objects which are searchQuery, searchByTitleFlow and
     * brinetixFlow, combined together using a lambda function obtained from Flow.combine method.
     * The lambda function takes three inputs, search, byTitle and brinetix.
     * @param search is the search text.
     * @param byTitle is the search-by-title setting: true matches titles as well as numbers.
     * @param brinetix is a list of HymnModel objects.
     * @return the result of the Flow object $searchResults is the list of search results which contains
     * the results of the brinetixFlow based on the search query.
     *  @property brinetix the list of brinetix to be filtered
     * @property search the search query
     * @property byTitle whether titles are searched too (settings searchByTitle)
     * @return a Flow of the filtered brinetix list
     */
    @JvmField
    val searchResults: Flow<List<HymnModel>> = combine(
        searchQuery.asFlow(),
        searchByTitleFlow,
        brinetixFlow
    ) { search, byTitle, brinetix ->
        if (byTitle && (search != "" || search.isNotEmpty())) {
            // With the byTitle flag set, a query matches the id or the title, lowercased and
            // trimmed; for example, "12" matches id 112 and any title containing "12".
            brinetix.filter {
                //searching the id and title
                it._id.toString().lowercase().trim().contains(search.lowercase(Locale.ROOT).trim()) ||
                        it.hymnTitle.toString().lowercase().trim().contains(search.lowercase(Locale.ROOT).trim())
            }.also { matches ->
                setSearchState(SearchEvent.SubmitEvent.INSTANCE)
                // Every filtered emission also sends SubmitEvent and publishes the match count.
                resultCount.value = matches.size
            }
        } else if (byTitle || (search == "" && search.isEmpty())) {
            // Reached whenever the query is empty, whatever the byTitle flag holds; result count
            // is left unchanged.
            Log.d("SearchRepository", "emptyList ")
            setSearchState(SearchEvent.ClearEvent.INSTANCE)
            results
        } else {
            // With the byTitle flag false, only the id is matched, so title text finds nothing.
            brinetix.filter {
                it._id.toString().lowercase().trim()
                    .contains(search.lowercase(Locale.ROOT).trim())
            }.also {
                setSearchState(SearchEvent.SubmitEvent.INSTANCE)
                resultCount.value = it.size
            }
        }
    }

    suspend fun setCurrentHymnListByType(type: String?) {
        when(type){
            "MHB" -> {
                // Suspends while the database flow emits, replacing the searched list each time;
                // other types return at once and leave it unchanged.
                allBrinetix.collect {
                    brinetixFlow.value = it
                    listTypeFlow.value = "MHB"
                }
            }
        }
    }

    /**
     * @param event SearchEvent that sets the current state of the search to the given state
     * @return job
     */
    fun setSearchState(event: SearchEvent) = CoroutineScope(Dispatchers.IO).launch {
        stateChannel.send(event)
    }

}
