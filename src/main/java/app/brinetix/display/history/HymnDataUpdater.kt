/*
 * Copies the hymn's number, type, title and sub lyrics into a new HistoryModel stamped with the
 * current epoch milliseconds and passes it to recordInHistory with the history view model's DAO;
 * invoke suspends until that returns.
 */
package app.brinetix.display.history

import app.history.HistoryViewModel
import app.ui.util.recordInHistory
import com.quamenex.ldshymns.brinetix.model.HymnModel
import com.quamenex.ldshymns.history.HistoryModel

/**
 * Records the hymn that FragmentHymnDisplay shows in the opened-hymns history, stamped now.
 */
class HymnDataUpdater(private val historyViewModel: HistoryViewModel, private val hymn: HymnModel) {

    suspend operator fun invoke() {
        historyViewModel.historyDao.recordInHistory(
            HistoryModel(
                hymnNumber = hymn.hymnNumber,
                hymnType = hymn.hymnType,
                hymnTitle = hymn.hymnTitle,
                subLyrics = hymn.subLyrics,
                date = System.currentTimeMillis()
            )
        )
    }
}
