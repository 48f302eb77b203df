// Stand-in for Firebase Authentication (firebase-auth), a sign-in service that cannot run here: email/password accounts
// kept in memory for the life of the process. Not the real service.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {
    private val passwords = HashMap<String, String>()
    private val users = HashMap<String, FirebaseUser>()

    var currentUser: FirebaseUser? = null
        private set

    @Synchronized
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        if (users.containsKey(email)) {
            // A taken email fails here with IllegalStateException, whereas Firebase Authentication
            // fails with FirebaseAuthUserCollisionException.
            return Tasks.forException(IllegalStateException("The email address is already in use by another account."))
        }
        passwords[email] = password
        users[email] = FirebaseUser(UUID.randomUUID().toString(), email)
        return signInWithEmailAndPassword(email, password)
    }

    @Synchronized
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val account = users[email]
        if (account == null || passwords[email] != password) {
            return Tasks.forException(IllegalArgumentException("The password is invalid or the user does not have a password."))
        }
        currentUser = account
        return Tasks.forResult(object : AuthResult {
            override val user = account
        })
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}
