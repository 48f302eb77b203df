/*
 * Feeds each search-history list the database emits into the history adapter's differ.
 */
package app.search

import com.quamenex.ldshymns.search.SearchFragment
import kotlinx.coroutines.flow.collect

suspend fun SearchFragment.searchHistoryCollector() {
    searchViewModel.repository.searchDao.observeAll().collect {
        searchHistoryAdapter.differ.submitList(it)
    }
}
