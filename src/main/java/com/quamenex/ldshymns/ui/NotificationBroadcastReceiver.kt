/*
 * Builds the tap action from the alarm intent's docId and hands it, with the title, body and type
 * extras, to popNotification.
 */
package com.quamenex.ldshymns.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ui.util.createHomePendingIntent
import app.ui.util.createPostPendingIntent
import app.ui.util.popNotification

/**
 * Posts the notification of a message that MyFirebaseMessagingService scheduled, when its alarm
 * fires: the post it names (docId) or home.
 */
class NotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A null or empty docId opens home; any other value opens that post, so an empty string
        // never reaches createPostPendingIntent.
        val docId = intent.getStringExtra("docId")
        context.popNotification(
            intent.getStringExtra("title"),
            intent.getStringExtra("body"),
            intent.getStringExtra("type"),
            if (docId.isNullOrEmpty()) context.createHomePendingIntent() else context.createPostPendingIntent(docId)
        )
    }
}
