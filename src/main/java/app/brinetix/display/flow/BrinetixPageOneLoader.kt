package app.brinetix.display.flow

import app.brinetix.display.flow.model.HymnData
import app.player.HymnListEvent
import com.quamenex.ldshymns.brinetix.FragmentBrinetix
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class BrinetixPageOneLoader(
    private val brinetix: FragmentBrinetix,
    private val pageOneAdapter: BrinetixPageOneAdapter
) {

    /**
     * Suspends for as long as hymnList keeps emitting.
     */
    suspend operator fun invoke() {
        /**
         * Loads lists from Flow.
         */
        brinetix.listViewModel.hymnList.collect(BrinetixPageOneCollector())
    }

    inner class BrinetixPageOneCollector : FlowCollector<List<HymnData>> {
        override suspend fun emit(value: List<HymnData>) {
            // ListLoaded follows each submission by 1.5 s, even for an empty list. Later emissions
            // wait behind this delay.
            pageOneAdapter.differ.submitList(value)

            // Waits before notifying that the list is loaded
            delay(1500L)
            brinetix.listViewModel.onEvent(HymnListEvent.ListLoaded)
        }
    }
}
