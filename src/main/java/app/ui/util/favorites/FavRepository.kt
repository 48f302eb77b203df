/*
 * Holds the favourites database and the state that the helper coroutine classes read and write.
 * The search query is combined with the favourites flow to give filtered results. LiveData carries
 * existence checks and result counts. Two channels carry toggle outcomes and error statuses to
 * collectors, and each value reaches a single collector through its receiveAsFlow view.
 */
package app.ui.util.favorites

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.ui.util.status.FavStatus
import com.quamenex.ldshymns.favorites.FavModel
import com.quamenex.ldshymns.favorites.FavouriteDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class FavRepository(myDatabase: FavouriteDatabase) {

    val database = myDatabase

    val _searchQuery = MutableLiveData("")

    val _existsResult = MutableLiveData<Boolean>()
    /**
     * Only the latest existence check should post a result, so each new check cancels the previous
     * job.
     */
    private var existCheckJob: Job? = null

    var setFavJob: Job? = null

    val _toggleResultChannel = Channel<String>()
    val _toggleResultFlow = _toggleResultChannel.receiveAsFlow()

    /**
     * Channel() with no capacity is a rendezvous channel, so senders such as the delete and toggle
     * helpers suspend until a collector receives.
     */
    val _statusChannel = Channel<FavStatus>()
    val _statusFlow = _statusChannel.receiveAsFlow()

    val _favoritesFlow = myDatabase.favoriteDao().getAll()
    val _resultCount = MutableLiveData<Int>()

    /**
     * Emits the whole favourites table while the query is blank, otherwise the matches of the query.
     * Re-emits when either the query or the table changes.
     */
    val searchResults: Flow<List<FavModel>> =
        _searchQuery.asFlow().combine(_favoritesFlow) { query, cacheData ->
            if (query.isNullOrBlank() || query.isEmpty() || query == "") cacheData
            else {
                // A query of abide becomes %abide%, wrapped in wildcards for the DAO search.
                val queryWithSearch = "%$query%"
                val filteredData = ArrayList<FavModel>()

                // The list is filled by the search query before it is emitted
                FilterSongsCoroutine(this@FavRepository, queryWithSearch, filteredData).run()

                filteredData
            }
        }

    fun checkIfFavExist(songData: FavModel) {
        existCheckJob?.cancel()
        // Runs on the IO dispatcher in a new scope that no lifecycle owns, and postValue is used
        // because the result arrives off the main thread.
        existCheckJob = CoroutineScope(Dispatchers.IO).launch {
            val checkResult = database.favoriteDao().getIdByNumberAndType(songData.number, songData.type)
            _existsResult.postValue(checkResult != null)
            Log.d("FavRepository", "num: " + songData.number)
            Log.d("FavRepository", "type: " + songData.type)
            Log.d("FavRepository", "if exist: " + (checkResult != null).toString())
        }
    }

}
