/*
 * Waits one second, then fades the fragment's loginNowBtn in or out each time the message view
 * model's loading LiveData emits.
 */
package app.contactus.coroutines

import android.view.View
import androidx.lifecycle.asFlow
import app.ui.util.fadeInVisibility
import com.quamenex.ldshymns.contactus.SendMessageFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect

class SubscribersCoroutine(private val fragment: SendMessageFragment) {
    suspend fun run() {
        // Arbitrary wait time, allowing message not sending view to load first
        delay(1000)
        // Collect change
        fragment.messageViewModel.loading.asFlow().collect { loggedIn ->
            fragment.binding.loginNowBtn.fadeInVisibility(
                if(loggedIn) {
                    // A true value hides the button with GONE, so it also stops taking layout
                    // space, and false shows it.
                    View.GONE
                } else {
                    View.VISIBLE
                }
            )
        }
    }
}
