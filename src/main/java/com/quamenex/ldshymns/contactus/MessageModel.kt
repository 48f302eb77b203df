package com.quamenex.ldshymns.contactus

/**
 * A message sent from the contact screen, stored whole in the Firestore collection "contactMessages".
 */
data class MessageModel(
    val fullName: String = "",
    val email: String = "",
    val phone: String = "",
    val subject: String = "",
    val message: String = ""
)
