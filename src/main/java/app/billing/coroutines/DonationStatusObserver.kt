/*
 * Collects the donate fragment's view model purchaseResults flow and turns each result into a
 * toast. Developer error, invalid purchase, pending and time-out results show an error toast, a
 * successful purchase shows a thank-you success toast, and any other result shows nothing. The
 * call suspends while collection runs, so it needs its own coroutine.
 */
package app.billing.coroutines

import app.ui.util.showErrorToast
import app.ui.util.showSuccessToast
import com.quamenex.ldshymns.billing.DFragmentDonate
import kotlinx.coroutines.flow.collect

internal suspend fun DFragmentDonate.observeDonationStatus() {
    DFragmentDonate.viewModelOf(this)
        .purchaseResults
        .collect { result ->
            when (result) {
                PurchaseResult.DEVELOPER_ERROR -> {
                    activity?.showErrorToast("DEVELOPER ERROR, Please try again later")
                }
                PurchaseResult.INVALID_PURCHASE -> {
                    activity?.showErrorToast("Donation was invalid")
                }
                // A pending donation is reported through the error toast, not the success one.
                PurchaseResult.WAITING -> {
                    activity?.showErrorToast("Donation pending, not complete")
                }
                PurchaseResult.TIME_OUT -> {
                    activity?.showErrorToast("Purchase: there was a timeout error")
                }
                PurchaseResult.SUCCESS -> {
                    activity?.showSuccessToast("Thank you for donating to us, God bless you. We will acknowledge your donation as soon as possible.")
                }
                else -> {}
            }
        }
}
