/*
 * Each click builds a fresh signup dialog whose buttons start either registration or sign-in with
 * the typed email and password. The auth results reach the dialog only through the view model's
 * authEvents channel. A coroutine collects that channel while the dialog is open; it hides the
 * spinner and then either closes the dialog with a success toast or shows the error. Dismissing
 * the dialog cancels that coroutine.
 */
package hymnal.app.core.contactus

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.auth.AuthEvent
import app.auth.LoginCompleteListener
import app.auth.RegisterAuthListener
import app.ui.binding.SignupBinding
import app.ui.util.showErrorToast
import app.ui.util.showSuccessToast
import com.quamenex.ldshymns.R
import com.quamenex.ldshymns.contactus.SendMessageFragment
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Opens the signup_form dialog from the contact screen: register or sign in with email and password
 * through AuthViewModel's listeners; the dialog closes on Success.
 */
class LoginNowClickListener(private val fragment: SendMessageFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = fragment.requireActivity()
        val viewModel = fragment.messageViewModel
        val binding: SignupBinding = DataBindingUtil.inflate(fragment.layoutInflater, R.layout.signup_form, null, false)
        val dialog = AlertDialog.Builder(activity).setView(binding.root).create()
        binding.close.setOnClickListener { dialog.dismiss() }
        binding.submitBtn.setOnClickListener {
            // Splits at the first space only: "A B C" gives first name A and last name "B C"; a
            // single word leaves the last name empty.
            val names = binding.fullName.text.toString().trim().split(" ", limit = 2)
            val email = binding.email.text.toString().trim()
            binding.loadingSignup.visibility = View.VISIBLE
            // The password is passed untrimmed, unlike the email.
            viewModel.auth.createUserWithEmailAndPassword(email, binding.password.text.toString())
                .addOnCompleteListener(RegisterAuthListener(viewModel, names[0], names.getOrElse(1) { "" }, email))
        }
        binding.passwordLoginBtn.setOnClickListener {
            binding.loadingSignup.visibility = View.VISIBLE
            viewModel.auth.signInWithEmailAndPassword(binding.email.text.toString().trim(), binding.password.text.toString())
                .addOnCompleteListener(LoginCompleteListener(viewModel))
        }
        // receiveAsFlow hands each event to one collector only, so cancelling on dismiss keeps a
        // closed dialog from taking events meant for the next one.
        val eventsJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
            viewModel.authEvents.receiveAsFlow().collect { event ->
                binding.loadingSignup.visibility = View.GONE
                when (event) {
                    is AuthEvent.Success -> {
                        dialog.dismiss()
                        activity.showSuccessToast(activity.getString(R.string.signup_done))
                    }
                    is AuthEvent.Failure -> activity.showErrorToast(event.message)
                }
            }
        }
        dialog.setOnDismissListener { eventsJob.cancel() }
        dialog.show()
    }
}
