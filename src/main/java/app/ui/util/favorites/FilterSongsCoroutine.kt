/*
 * Runs the DAO search for a pattern, replaces the contents of the caller's list with the matches
 * and posts the match count to the repository.
 */
package app.ui.util.favorites

import com.quamenex.ldshymns.favorites.FavModel

class FilterSongsCoroutine(
    val repository: FavRepository,
    val search: String,
    val results: MutableList<FavModel>) {

    suspend fun run() {
        val filteredData = repository.database.favoriteDao().searchSongs(search)
        results.clear()
        results.addAll(filteredData)

        // Update result count
        repository._resultCount.postValue(filteredData.size)
    }

}
