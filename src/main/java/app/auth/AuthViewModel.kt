/*
 * Keeps the Firebase sign-in and Firestore handles and reports results through an AuthEvent
 * channel and LiveData for loading and the current user. Registration writes a user record keyed
 * by email. Login looks up the record whose uid field matches the signed-in user. Firestore
 * callbacks are not suspend functions, so each one launches a coroutine in viewModelScope to send
 * on the channel. If someone is already signed in when this is built, the lookup runs at once.
 */
package app.auth

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.quamenex.ldshymns.authentication.DeviceInfoModel
import com.quamenex.ldshymns.authentication.UserModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class AuthViewModel(val app: Application) : AndroidViewModel(app) {

    private val mFirestore = FirebaseFirestore.getInstance()
    val auth = FirebaseAuth.getInstance()

    /**
     * A Channel created with no capacity is a rendezvous channel, so each send suspends until a
     * collector receives the event.
     */
    val authEvents = Channel<AuthEvent>()
    /**
     * Only the success paths below write this value, and they set it to true once a user record is
     * stored or found.
     */
    val loading = MutableLiveData(false)
    val deviceInfo = DeviceInfoModel()
    val currentUser = MutableLiveData<UserModel>()

    init {
        auth.currentUser?.let {
            fetchLoginUserInfo()
        }
    }

    fun registerInFirestore(data: UserModel) = viewModelScope.launch {
        mFirestore.collection("users")
            .document(data.email)
            .set(data)
            .addOnSuccessListener {
                // The send comes before the assignments, so currentUser is only updated after a
                // collector has taken the Success event.
                viewModelScope.launch {
                    authEvents.send(AuthEvent.Success)
                    currentUser.value = data
                    loading.value = true
                }
            }.addOnFailureListener { e ->
                viewModelScope.launch {
                    authEvents.send(AuthEvent.Failure("Error adding to firestore: ${e.message}"))
                }
            }
    }

    // A non-null openPager also sends a success event once the user is found.
    fun fetchLoginUserInfo(openPager:Boolean? = null) = viewModelScope.launch {
        // With no signed-in user, the null uid becomes the string "null", and the query matches on
        // that string.
        mFirestore.collection("users")
            .whereEqualTo("uid",
                    auth.currentUser?.uid.toString())
            .get()
            .addOnCompleteListener {
                // If it.isSuccessful is false, nothing is posted and a failure event is sent.
                if (it.isSuccessful) {
                    // When several documents share the uid, only the first one returned is used.
                    it.result.toObjects(UserModel::class.java).also { list ->
                        if (list.isNotEmpty()) {
                            currentUser.value = list[0]
                            loading.value = true
                            // Any non-null value triggers the event, so passing false also sends
                            // Success.
                            openPager?.run {
                                viewModelScope.launch {
                                    authEvents.send(AuthEvent.Success)
                                }
                            }
                        } else {
                            viewModelScope.launch {
                                authEvents.send(AuthEvent.Failure("User details not found"))
                            }
                        }
                    }
                } else {
                    viewModelScope.launch {
                        authEvents.send(AuthEvent.Failure("${it.exception?.message}"))
                    }
                }
            }
    }
}
