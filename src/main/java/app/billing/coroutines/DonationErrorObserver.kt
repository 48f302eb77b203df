/*
 * Collects the donate fragment's view model skuState flow and shows an error toast for the error
 * and time-out states, ignoring all other states; the call suspends for as long as collection
 * runs.
 */
package app.billing.coroutines

import app.ui.util.showErrorToast
import com.quamenex.ldshymns.billing.DFragmentDonate
import kotlinx.coroutines.flow.collect

internal suspend fun DFragmentDonate.observeDonationErrors() {
    DFragmentDonate.viewModelOf(this)
        .skuState
        .collect { purchaseError ->
            if (purchaseError != SkuState.SKU_RESET)
                when (purchaseError) {
                    SkuState.SKU_ERROR -> {
                        // When the fragment has no activity attached, no toast is shown.
                        activity?.showErrorToast("Error: No billing service in your device")
                    }
                    SkuState.SKU_TIME_OUT -> {
                        activity?.showErrorToast("Error: connection timeout")
                    }
                    else -> {}
                }
        }
}
