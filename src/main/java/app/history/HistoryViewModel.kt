/*
 * Exposes the history DAO and its newest-first history flow to the screens that share this view
 * model.
 */
package app.history

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.quamenex.ldshymns.history.DatabaseHistory
import com.quamenex.ldshymns.history.HistoryModel
import kotlinx.coroutines.flow.Flow

/**
 * Activity-scoped view model of the opened-hymns history: FragmentHistory lists [historyList],
 * FragmentHymnDisplay records each shown hymn through HymnDataUpdater.
 */
class HistoryViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Must stay above historyList, which is built from it when the view model is created.
     */
    val historyDao: HistoryDao = DatabaseHistory.getInstance(application).historyDao()

    /** Opened hymns, newest first. */
    val historyList: Flow<List<HistoryModel>> = historyDao.getHistory()
}
