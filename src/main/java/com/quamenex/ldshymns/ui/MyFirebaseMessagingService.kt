package com.quamenex.ldshymns.ui

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import app.ui.util.createHomePendingIntent
import app.ui.util.createPostPendingIntent
import app.ui.util.popNotification
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONException

/**
 * Shows a notification for each incoming data message, either at once or after a delay given in
 * minutes.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Only the data payload is read; a message with no data entries does nothing here.
        if (remoteMessage.data.isNotEmpty())
            try {
                /*Getting the data from cloud messaging and storing them in variables*/
                val docId = remoteMessage.data["docId"]
                val type = remoteMessage.data["type"]
                val title = remoteMessage.data["title"]
                val body = remoteMessage.data["body"]
                // Only "true", in any letter case, enables scheduling; any other value or a
                // missing key shows the notification immediately.
                val schedule = remoteMessage.data["schedule"]?.toBoolean()
                val scheduleTime = remoteMessage.data["scheduleTime"]

                /*Making sure that schedule notification are enabled*/
                if (schedule == true && !scheduleTime.isNullOrEmpty()) {
                    scheduleNotification(scheduleTime, title, body, type, docId)

                } else {
                    // A missing or empty docId opens the home screen; otherwise the notification
                    // opens that post.
                    popNotification(title,
                                     body,
                                     type,
                                     if (docId.isNullOrEmpty() || docId == "")
                                         createHomePendingIntent()
                                     else
                                         createPostPendingIntent(docId))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun scheduleNotification(scheduleTime: String, title: String?, body: String?, type: String?, docId: String?) {
        // scheduleTime is in minutes, converted to milliseconds: "5" gives 5 * 60 * 1000 = 300000.
        // Text that is not a whole number throws NumberFormatException, which onMessageReceived catches
        // before the pending alarm's extras are touched.
        val time = (scheduleTime.toInt() * 60 * 1000)

        val alarmManager = (applicationContext.getSystemService(ALARM_SERVICE) as AlarmManager)
        val notificationIntent = Intent(applicationContext, NotificationBroadcastReceiver::class.java)
        notificationIntent.apply {
            putExtra("title", title)
            putExtra("body", body)
            putExtra("type", type)
            putExtra("docId", docId)
        }
        val broadcast = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.getBroadcast(applicationContext, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        else
            PendingIntent.getBroadcast(applicationContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        // The request code is always 0 and intent matching ignores extras, so this clears any
        // earlier scheduled alarm and only the newest one (with the newest extras) stays pending.
        alarmManager.cancel(broadcast)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            // setExactAndAllowWhileIdle needs API 23 and can still fire while the device is idle.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, broadcast)
        else alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, broadcast)
    }
}
