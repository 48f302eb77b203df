/*
 * Collects currentHymn until its coroutine is cancelled and rewrites the number, title and lyrics
 * views for each hymn, so it has to run in a coroutine of its own.
 */
package app.brinetix.display.flow

import androidx.lifecycle.asFlow
import app.ui.dialogs.bindHymnLyrics
import app.ui.dialogs.bindHymnNumber
import com.quamenex.ldshymns.brinetix.FragmentHymnDisplay

/** Shows the current hymn: number, title and lyrics (for as long as the view exists). */
class ViewStateCollector(private val display: FragmentHymnDisplay) {
    suspend operator fun invoke() {
        display.hymnViewModel.value.currentHymn.asFlow().collect { hymn ->
            display.binding.hymnNumberTv.bindHymnNumber(hymn.hymnNumber)
            display.binding.hymnTitleTv.text = hymn.hymnTitle
            display.binding.hymnLyricsTv.bindHymnLyrics(hymn)
        }
    }
}
