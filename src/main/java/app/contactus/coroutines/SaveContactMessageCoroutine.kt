/*
 * Reacts to each send result the view model pushes through its status channel by updating the
 * fragment's UI. On success it shows a toast, empties the phone and input fields and updates the
 * loading state. On error it updates the loading state and toasts the error text.
 */
package app.contactus.coroutines

import app.auth.SendResult
import app.ui.util.showErrorToast
import app.ui.util.showSuccessToast
import com.quamenex.ldshymns.contactus.SendMessageFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow

class SaveContactMessageCoroutine(
    private val fragment: SendMessageFragment
) {
    suspend fun run() {
        // receiveAsFlow consumes the channel, so each result is handled by one collector only and
        // is not replayed to a later collector.
        fragment.contactViewModel.statusFlow.receiveAsFlow().collect { result ->
            if (result is SendResult.Success) {
                // Show success toast
                fragment.activity?.let { activity ->
                    activity.showSuccessToast(
                        "Message sent successfully. We will get back to you as soon as possible"
                    )
                }
                // Clear input fields
                fragment.binding.apply {
                    // Fields are cleared only after a confirmed success, so a failed send keeps
                    // the user's text for another try.
                    phoneField.setText("")
                    inputField.setText("")
                }
                // Stop progress view
                SendMessageFragment.updateLoadingState(fragment, true)

            } else if (result is SendResult.Error) {
                // Stop progress view
                SendMessageFragment.updateLoadingState(fragment, true)
                // Show error toast
                fragment.activity?.let { activity ->
                    activity.showErrorToast(result.message)
                }
            }
        }
    }
}
