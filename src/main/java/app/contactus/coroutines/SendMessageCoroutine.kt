/*
 * Saves one contact message to the Firestore contactMessages collection and coordinates the
 * follow-up work. It publishes the message so the notification payload can be built. Once the
 * write completes, it reports success or error on the status channel, and on success it launches
 * the FCM send. run() returns as soon as the write is started, and the completion listener does
 * the rest.
 */
package app.contactus.coroutines

import androidx.lifecycle.viewModelScope
import app.auth.SendResult
import com.quamenex.ldshymns.contactus.FirebaseViewModel
import com.quamenex.ldshymns.contactus.MessageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendMessageCoroutine(
    private val viewModel: FirebaseViewModel,
    private val message: MessageModel
) {
    suspend fun run() {
        // Published first so it is available to the PrepareMainNotifCoroutine collector launched
        // next.
        viewModel.messageFlow.value = message
        // Create template notification
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            PrepareMainNotifCoroutine(viewModel).run()
        }
        val collectionRef = viewModel.firestore
            .collection("contactMessages")
        collectionRef.add(message)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Report success to the subscribers
                    viewModel.viewModelScope.launch {
                        // send suspends, so it runs in a new coroutine rather than inside the
                        // Firestore callback.
                        viewModel.statusFlow.send(SendResult.Success)
                    }
                    // Create notification
                    viewModel.viewModelScope.launch {
                        SendFcmCoroutine(viewModel).run()
                    }

                    // Cancel request job
                    viewModel.job?.cancel()
                } else {
                    viewModel.viewModelScope.launch {
                        viewModel.statusFlow.send(SendResult.Error("Error: ${task.exception?.message}"))
                    }
                    // The view model's job is cancelled on both outcomes.
                    viewModel.job?.cancel()
                }
            }
    }
}
