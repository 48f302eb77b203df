/*
 * Rewrites the search header with the current result count each time that count changes.
 */
package app.search

import androidx.lifecycle.asFlow
import com.quamenex.ldshymns.search.SearchFragment
import kotlinx.coroutines.flow.collect

suspend fun SearchFragment.searchHeadTextUpdater() {
    searchViewModel.resultCount.asFlow().collect {
        binding.headText.text = "Search Result: ${it.toInt()}"
    }
}
