// Stand-in for firebase-auth's AuthResult (see FirebaseAuth.kt): the result of a sign-up or sign-in.
package com.google.firebase.auth

interface AuthResult {
    val user: FirebaseUser?
}
