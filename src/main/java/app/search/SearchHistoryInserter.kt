/*
 * Records a search in history only when its text is not already stored, pruning old searches after
 * the insert; otherwise the given entry is passed to delete.
 */
package app.search

import android.util.Log

suspend fun SearchRepository.searchHistoryInserter(
    searchHistory: SearchHistory
) {      val existingId = searchDao.findIdBySearchText(searchHistory.searchText)
            if (existingId == null){
                try {
                    searchDao.insert(searchHistory)
                    searchDao.deleteOldSearches()
                    Log.d("SearchRepository", "inserted ")
                } catch (e: Exception) {
                    Log.d("SearchRepository", "insertSearchHistory: ${e.message} ")
                }
            } else {
                searchDao.delete(searchHistory)
            }
        }
