// Stand-in for firebase-auth's FirebaseUser (see FirebaseAuth.kt): a signed-up account.
package com.google.firebase.auth

class FirebaseUser(val uid: String, val email: String?)
