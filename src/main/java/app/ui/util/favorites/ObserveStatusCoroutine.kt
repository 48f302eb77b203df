/*
 * Collects the view model's status flow for the favourites fragment and shows an error toast for
 * each ERROR status, ignoring any other status.
 */
package app.ui.util.favorites

import app.ui.util.status.FavStatus
import app.ui.util.showErrorToast
import com.quamenex.ldshymns.favorites.FragmentHymnFav
import kotlinx.coroutines.flow.collect

class ObserveStatusCoroutine(val fragment: FragmentHymnFav) {

    suspend fun run() {
        fragment.viewModel.statusFlow.collect { status ->
            when (status) {
                FavStatus.ERROR -> {
                    // When the fragment has no activity, no toast is shown.
                    fragment.activity?.let { it.showErrorToast("There was an error deleting this item...") }

                } else -> {}
            }
        }
    }

}
