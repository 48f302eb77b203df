/*
 * Turns each contact message emitted by the view model's messageFlow into a notification payload
 * and stores it in mainNotification, where SendFcmCoroutine later reads it when sending.
 */
package app.contactus.coroutines

import com.quamenex.ldshymns.contactus.FirebaseViewModel
import com.quamenex.ldshymns.contactus.MainNotificationModel
import com.quamenex.ldshymns.contactus.NotificationModel
import kotlinx.coroutines.flow.collect

class PrepareMainNotifCoroutine(private val viewModel: FirebaseViewModel) {
    suspend fun run() {
        viewModel.messageFlow.collect { messageModel ->
            val templateNotif = NotificationModel(
                title = "New message from ${messageModel.fullName}",
                message = "${messageModel.subject}... click to see message",
                click_action = "NEXTCLICK"
            )
            // When mainNotifKey is null, mainNotification is set to null rather than keeping an
            // earlier payload.
            viewModel.mainNotification.value = viewModel.mainNotifKey?.let { key ->
                MainNotificationModel(notification = templateNotif, to = key)
            }
        }
    }
}
