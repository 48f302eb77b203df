/*
 * Handles a finished account-creation task. On success it builds a UserModel from the given names
 * and email, the new user's uid and the view model's device details, then stores it. On failure it
 * sends a Failure event with the exception message.
 */
package app.auth

import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.quamenex.ldshymns.authentication.UserModel
import kotlinx.coroutines.launch

class  RegisterAuthListener(
    private val viewModel:AuthViewModel,
    private val firstName: String,
    private val lastName: String,
    private val email: String

) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {

            // These arguments are positional, so their order must match the parameter order of
            // UserModel.
            val userInfo = UserModel(
                firstName,
                lastName,
                email,
                viewModel.auth.currentUser?.uid.toString(),
                viewModel.deviceInfo.phoneModel,
                viewModel.deviceInfo.manufacturer,
                viewModel.deviceInfo.brand,
                viewModel.deviceInfo.versionCode,
                viewModel.deviceInfo.versionCodeName
            )
            // This listener sends no Success event itself; Success comes only from the Firestore
            // write callback.
            viewModel.registerInFirestore(userInfo)
        } else {
            viewModel.viewModelScope.launch {
                viewModel.authEvents.send(AuthEvent.Failure("${task.exception?.message}"))
            }
        }
    }

}
