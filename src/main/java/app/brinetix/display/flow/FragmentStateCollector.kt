/*
 * Collects the settings font size for as long as its coroutine runs, setting the lyrics size and
 * the seek bar together; HymnSeekBarListener ignores that non-user progress change.
 */
package app.brinetix.display.flow

import androidx.lifecycle.asFlow
import app.ui.dialogs.bindDetailsFontSize
import com.quamenex.ldshymns.brinetix.FragmentHymnDisplay

/** Lyrics text size from settings. */
class FragmentStateCollector(private val display: FragmentHymnDisplay) {
    suspend operator fun invoke() {
        display.titleViewModel.value.fontSize.asFlow().collect { size ->
            display.binding.hymnLyricsTv.bindDetailsFontSize(size)
            display.binding.bottomOption.seekBar.progress = size
        }
    }
}
