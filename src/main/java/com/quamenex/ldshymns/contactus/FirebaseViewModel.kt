/*
 * Holds the contact screen's shared state: the Firestore instance, the message being edited, which
 * starts empty, a channel of send results and the job of the current send.
 */
package com.quamenex.ldshymns.contactus

import androidx.lifecycle.ViewModel
import app.auth.SendResult
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The contact screen's view model (also called ContactViewModel): the message being sent, its result and the push
 * notification that tells of it.
 */
class FirebaseViewModel : ViewModel() {
    val firestore = FirebaseFirestore.getInstance()
    val messageFlow = MutableStateFlow(MessageModel())
    /**
     * A Channel made with no capacity is a rendezvous: send suspends until a collector takes the
     * result.
     */
    val statusFlow = Channel<SendResult>()
    var job: Job? = null

    // Header values of the push POST (Content-Type, Authorization) and the key of the device it goes to; the last two
    // are settings (system properties fcm.token, fcm.mainNotifKey)
    val contentType = "application/json"
    /**
     * System.getProperty gives null when the property is not set.
     */
    var fcmToken: String? = System.getProperty("fcm.token")
    var mainNotifKey: String? = System.getProperty("fcm.mainNotifKey")
    val mainNotification = MutableStateFlow<MainNotificationModel?>(null)
}
