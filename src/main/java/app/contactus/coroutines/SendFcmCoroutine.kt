/*
 * After a two-second wait, sends the notification payload held in mainNotification through the FCM
 * API, addressed with the view model's fcmToken.
 */
package app.contactus.coroutines

import com.quamenex.ldshymns.contactus.FirebaseViewModel
import kotlinx.coroutines.delay
import app.fcm.FcmApiHolder

class SendFcmCoroutine(private val viewModel: FirebaseViewModel) {
    suspend fun run() {
        delay(2000)
        // Create the client singleton on first use
        FcmApiHolder.instance
        // With no token nothing is sent, and the payload is whatever mainNotification holds when
        // the delay ends.
        viewModel.fcmToken?.let { token ->
            FcmApiHolder.fcmApi.value.sendMessage(
                contentType = viewModel.contentType,
                token = token,
                mainNotification = viewModel.mainNotification.value
            )
        }
    }
}
