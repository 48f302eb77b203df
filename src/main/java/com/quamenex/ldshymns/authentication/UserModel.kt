package com.quamenex.ldshymns.authentication

/**
 * A registered user, stored in Firestore as users/{email}.
 */
data class UserModel(
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val uid: String = "",
    val phoneModel: String = "",
    val manufacturer: String = "",
    val brand: String = "",
    val versionCode: String = "",
    val versionCodeName: String = ""
)
