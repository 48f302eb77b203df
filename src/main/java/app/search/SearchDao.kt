/*
 * Declares reads and writes on saved search texts: one Flow of every row, plus suspending calls
 * that insert rows, look them up, or delete them by text or by entry.
 */
package app.search

import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of search_table (DatabaseSearch); SearchDaoImpl is its hand-written implementation.
 */
interface SearchDao {
    fun observeAll(): Flow<List<SearchHistory>>
    suspend fun deleteOldSearches()
    suspend fun deleteAndInsertSearchHistory(history: SearchHistory)
    suspend fun insert(history: SearchHistory)
    /**
     * Resolves to null when no row has the given text.
     */
    suspend fun findIdBySearchText(searchText: String?): Int?
    suspend fun deleteBySearchText(searchText: String?)
    suspend fun delete(history: SearchHistory)
    suspend fun deleteAll()
}
