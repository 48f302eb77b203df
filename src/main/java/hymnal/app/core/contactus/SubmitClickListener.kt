/*
 * Checks that a user is signed in and that the trimmed message is not empty, in that order, and
 * shows an error for the first check that fails. Otherwise it builds a MessageModel from the user
 * and the form and starts SendMessageCoroutine.
 */
package hymnal.app.core.contactus

import android.view.View
import androidx.lifecycle.viewModelScope
import app.contactus.coroutines.SendMessageCoroutine
import app.ui.util.showErrorToast
import com.quamenex.ldshymns.R
import com.quamenex.ldshymns.contactus.MessageModel
import com.quamenex.ldshymns.contactus.SendMessageFragment
import kotlinx.coroutines.launch

/**
 * Sends the contact form as the signed-in user: shows the progress view and starts the send job.
 */
class SubmitClickListener(private val fragment: SendMessageFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = fragment.requireActivity()
        val user = fragment.messageViewModel.currentUser.value
        val binding = fragment.binding
        val message = binding.inputField.text.toString().trim()
        when {
            user == null -> activity.showErrorToast(activity.getString(R.string.contactUs_notLogged_message))
            message.isEmpty() -> activity.showErrorToast(activity.getString(R.string.contact_empty_message))
            else -> {
                SendMessageFragment.updateLoadingState(fragment, false)
                val model = MessageModel(
                    "${user.firstName} ${user.lastName}".trim(), user.email,
                    binding.phoneField.text.toString().trim(), binding.subjectField.text.toString().trim(), message
                )
                val viewModel = fragment.contactViewModel
                // Launched in viewModelScope and kept in job, so the send outlives the fragment's
                // view.
                viewModel.job = viewModel.viewModelScope.launch { SendMessageCoroutine(viewModel, model).run() }
            }
        }
    }
}
