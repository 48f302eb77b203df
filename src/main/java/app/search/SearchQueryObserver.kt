/*
 * Switches the list between search results and history on each query value: a non-empty query
 * builds the result list once, and an empty one shows history with a fresh adapter and collector.
 */
package app.search

import androidx.core.view.ViewCompat
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import com.quamenex.ldshymns.R
import com.quamenex.ldshymns.search.SearchFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

suspend fun SearchFragment.searchQueryObserver() {
    var historyJob: Job? = null
    searchViewModel.query.asFlow().collect {
        if (it.isNotEmpty()) {
            // Setup is skipped once the result adapter holds items, so later queries reuse it.
            if (resultAdapter.itemCount < 1) {
                setupResultRecyclerView()
            }
        } else {
            binding.headText.text = getString(R.string.search_history)
            searchHistoryAdapter = SearchHistoryAdapter(this)
            binding.searchResults.apply {
                adapter = searchHistoryAdapter
                ViewCompat.requestApplyInsets(this)
            }
            // Each time the query becomes empty, a history collector replaces the one before.
            historyJob?.cancel()
            // The collector runs in the view lifecycle scope.
            historyJob = viewLifecycleOwner.lifecycleScope.launch { searchHistoryCollector() }
        }
    }
}
