/*
 * Suspends collecting sortModeFlow, passing each sort mode from settings to the list view model
 * until its coroutine is cancelled.
 */
package app.brinetix.main.list

import com.quamenex.ldshymns.brinetix.FragmentBrinetix

/** Keeps the list in the sort order set in settings. */
class BrinetixListCollector(private val fragment: FragmentBrinetix) {
    suspend operator fun invoke() {
        FragmentBrinetix.getSettingsViewModel(fragment).sortModeFlow.collect { mode ->
            fragment.getListViewModel().setSortMode(mode)
        }
    }
}
