/*
 * The fields are @JvmField, so Java callers use them as plain fields; fetchHymn hands back
 * HymnDao's flow, which emits again whenever hymn_table changes.
 */
package app.content

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.ui.dialogs.FragmentType
import com.quamenex.ldshymns.brinetix.db.HymnDb
import com.quamenex.ldshymns.brinetix.model.HymnModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Activity-scoped state of the main shell: the screen that is open (one LiveData that MainActivity,
 * the fragments and the bottom menu all write and read), two-pane mode and the content frame.
 */
class ContentViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val fragmentType = MutableLiveData<FragmentType>()

    @JvmField
    val isTwoPane = MutableLiveData(false)

    /**
     * Unlike the LiveData fields, this StateFlow always holds a value and skips repeats, so
     * setting the same value twice emits once.
     */
    @JvmField
    val hideContentFrame = MutableStateFlow(false)

    @JvmField
    val sliderChange = MutableLiveData(false)

    /** The hymn with this number and type (null when there is none), from HymnDb. */
    fun fetchHymn(number: String, type: String): Flow<HymnModel?> =
        HymnDb.getInstance(getApplication()).hymnDao().getHymn(number, type)
}
