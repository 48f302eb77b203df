package app.search

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collect

suspend fun SearchFragment.searchHeadTextUpdater() {
    searchViewModel.resultCount.asFlow().collect {
        // Rewrites the heading on every result count emission.
        binding.headText.text = "Search Result: ${it.toInt()}"
    }
}
