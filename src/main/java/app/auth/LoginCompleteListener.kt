/*
 * Handles a finished sign-in task. On success it loads the user's record, passing true so that a
 * Success event follows. On failure it sends a Failure event with the task's exception message.
 */
package app.auth

import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import kotlinx.coroutines.launch

class LoginCompleteListener(private val viewModel:AuthViewModel) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            viewModel.fetchLoginUserInfo(true)
        } else {
            viewModel.viewModelScope.launch {
                // If the exception is null, the message sent is the text "null".
                viewModel.authEvents.send(AuthEvent.Failure("${task.exception?.message}"))
            }
        }
    }
}
