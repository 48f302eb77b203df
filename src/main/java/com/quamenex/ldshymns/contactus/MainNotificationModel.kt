package com.quamenex.ldshymns.contactus

import com.google.gson.annotations.SerializedName

/**
 * The body of the push POST: the notification shown on the device whose key is [to].
 */
data class MainNotificationModel(val notification: NotificationModel, val to: String)

// The push payload names the text "body"
data class NotificationModel(val title: String, @SerializedName("body") val message: String, val click_action: String)
