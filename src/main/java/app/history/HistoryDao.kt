/*
 * Declares access to the history table: getHistory returns a Flow of the whole list, while the
 * writes suspend and must be called from a coroutine; rows are removed by hymn number and type.
 */
package app.history

import com.quamenex.ldshymns.history.HistoryModel
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of history_table (DatabaseHistory); HistoryDao_Impl is its hand-written implementation.
 * UiExtensionsKt.recordInHistory records a hymn through it.
 */
interface HistoryDao {
    /** Newest first. */
    fun getHistory(): Flow<List<HistoryModel>>
    suspend fun addToHistory(hymn: HistoryModel)
    /** Removes the earlier rows of this hymn, so a reopened hymn is listed once. */
    suspend fun deleteHymnFromHistory(hymnNumber: String, hymnType: String)
    suspend fun markAsViewed(hymn: HistoryModel)
    /** Keeps the newest 100 rows. */
    suspend fun cleanHistory()
}
