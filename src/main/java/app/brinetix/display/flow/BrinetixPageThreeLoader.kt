/*
 * Feeds every hymn list emitted by the list view model's flow into the page-three adapter, then
 * waits 1.5 seconds and reports the list as loaded back to that view model. Collection goes on
 * while the flow emits, or until the launching job is cancelled.
 */
package app.brinetix.display.flow

import com.quamenex.ldshymns.brinetix.model.HymnModel
import app.player.HymnListEvent
import com.quamenex.ldshymns.brinetix.FragmentBrinetix
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class BrinetixPageThreeLoader(
    private val brinetix: FragmentBrinetix,
    private val pageThreeAdapter: BrinetixPageThreeAdapter
) {

    suspend operator fun invoke() {
        /**
         * Loads lists from Flow.
         */
        brinetix.getListViewModel().hymnList.collect(BrinetixPageThreeCollector())
    }

    inner class BrinetixPageThreeCollector : FlowCollector<List<HymnModel>> {
        override suspend fun emit(value: List<HymnModel>) {
            pageThreeAdapter.differ.submitList(value)

            // Waits before notifying that the list is loaded
            delay(1500L)
            // Sent once per emission, so each new list triggers another ListLoaded event.
            brinetix.getListViewModel().onEvent(HymnListEvent.ListLoaded)
        }
    }
}
