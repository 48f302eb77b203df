/*
 * Keeps display-wide state in one AndroidViewModel: hymnType, a flag that requests the grid sheet,
 * and a stream of save results. hymnList filters the database's hymns by hymnType, which is read
 * at each database emission. Setting hymnType alone therefore filters nothing again until the
 * database emits.
 */
package app.player

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.brinetix.display.flow.save.SaveState
import com.quamenex.ldshymns.brinetix.db.HymnDb
import com.quamenex.ldshymns.brinetix.model.HymnModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/** Activity-scoped state of the hymn display: its type, the grid sheet request and save results. */
class PlaybackState(application: Application) : AndroidViewModel(application) {

    /** Type of the hymns shown (set from PlaybackViewModel.hymnTypes). */
    var hymnType: String = "MHB"

    private val hidden = MutableStateFlow(false)

    /** True asks the display to open the hymn grid sheet. */
    val imageHidden: Flow<Boolean> = hidden

    fun setImageHidden(value: Boolean) {
        hidden.value = value
    }

    val saveState = SaveResults()

    /** Hymns of the current type, for the grid sheet. */
    val hymnList: Flow<List<HymnModel>> =
        HymnDb.getInstance(application).allBrinetix.map { list -> list.filter { it.hymnType == hymnType } }

    class SaveResults {
        /**
         * Replay is zero, so a result emitted while nobody collects is dropped. The one-slot
         * buffer lets emit go ahead of a slow collector.
         */
        val saveResults = MutableSharedFlow<SaveState>(extraBufferCapacity = 1)
    }
}
