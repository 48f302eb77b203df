/*
 * Copies listLoaded onto the play button's enabled state, true and false alike, for as long as its
 * coroutine collects.
 */
package app.brinetix.main.list

import androidx.lifecycle.asFlow
import com.quamenex.ldshymns.brinetix.FragmentBrinetix

/** The play button works once the list has been loaded. */
class PlaybackCollector(private val fragment: FragmentBrinetix) {
    suspend operator fun invoke() {
        fragment.getListViewModel().listLoaded.asFlow().collect { loaded ->
            fragment.binding.playButton.isEnabled = loaded
        }
    }
}
