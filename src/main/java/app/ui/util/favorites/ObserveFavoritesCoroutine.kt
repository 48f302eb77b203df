/*
 * Collects the repository's search results, submits each list to the fragment adapter's differ and
 * shows the empty container only when the list is empty. The call keeps suspending while the flow
 * emits.
 */
package app.ui.util.favorites

import android.view.View
import com.quamenex.ldshymns.favorites.FragmentHymnFav
import kotlinx.coroutines.flow.collect

class ObserveFavoritesCoroutine(val fragment: FragmentHymnFav) {

    suspend fun run() {
        fragment.viewModel.repository.searchResults.collect { updatedList ->
            fragment.favouriteAdapter.differ.submitList(updatedList)
            val emptyContainer = fragment.binding.emptyContainer
            emptyContainer.visibility =
                if (updatedList.isEmpty()) View.VISIBLE
                else View.GONE
        }
    }

}
