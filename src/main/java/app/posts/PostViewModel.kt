package app.posts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.settings.SettingsRepository
import app.util.Singleton
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.ktx.toObject
import com.quamenex.ldshymns.posts.PostId
import com.quamenex.ldshymns.posts.PostModel
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.util.Locale

class PostViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = SettingsRepository.getDataStore(application)


    var registration: ListenerRegistration? = null
    private val application = application

    private val realtimeDatabase = FirebaseDatabase.getInstance()

    /**
     * This block runs before the later property initializers.
     */
    init {
        // create the shared instance if it does not exist yet
        if (Singleton.instance == null) {
            synchronized(Singleton) {
                Singleton.instance = Singleton()
            }
        }
    }

    private val firestore = FirebaseFirestore.getInstance()

    val posts = MutableLiveData<PostModel>()
    private val cachedPosts = mutableListOf<PostModel>()

    val resultCount = MutableStateFlow(0)
    val cacheData = MutableStateFlow(emptyList<PostModel>())

    val postIdChannel = Channel<PostId>()

    private val resultCountLiveData = MutableLiveData<Int>()


    val searchQuery = MutableLiveData< String >("")

    /**
     * This is recomputed whenever the query or the cached list changes. A blank query returns
     * every post unfiltered.
     */
    val searchResults = searchQuery.asFlow().combine(cacheData) { search, allPosts ->
        if (search.isBlank() || search.isEmpty() || search == "") {
            allPosts
        } else {
            val temp = mutableListOf<PostModel>()

            // Matching ignores case and surrounding spaces, and checks both the title and the
            // date. Locale.ROOT keeps lowercasing independent of device language. For example,
            // query " hymn " matches the title "Morning Brinetix".
            allPosts.forEach { post ->

                val containsQuery = post.title.lowercase(Locale.ROOT).trim().contains(search.lowercase(
                    Locale.ROOT).trim()) || post.date.lowercase(Locale.ROOT).trim().contains(search.lowercase(Locale.ROOT).trim())

                if (containsQuery)
                    temp += post

            }

            // Only the filtered branch posts a count, so a blank query leaves the previous count
            // in place.
            resultCountLiveData.postValue(temp.size)

            temp
        }
    }


    private inner class VerseOfTheDayCallback: ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // A missing verse node leaves the stored verse unchanged.
            if (!snapshot.exists()) {
                return
            } else {
                val verse = snapshot.getValue(VerseOfTheDay::class.java)
                repository.saveVerseOfTheDay(verse!!)
            }
        }

        override fun onCancelled(error: DatabaseError) {}
    }

    /**
     * This block is declared after firestore and cachedPosts, so both are initialized when it
     * runs.
     */
    init {
        viewModelScope.launch(IO) {
            firestore.collection(PostModel.COLLECTION)
                .orderBy(PostModel::date.name, Query.Direction.DESCENDING)
                .get()
                .await()
                .documents
                .forEach { document ->
                    document.toObject<PostModel>()?.let { cachedPosts.add(it) }
                }
            // The list is published once, after every document is read in newest-date-first order.
            // Documents converting to null are skipped.
            cacheData.value = cachedPosts
        }

        viewModelScope.launch {
            // The verse is read once, two seconds after creation.
            delay(2000L)
            realtimeDatabase.getReference("verseOfTheDay").addListenerForSingleValueEvent(VerseOfTheDayCallback())
        }
    }

    override fun onCleared() {
        // The listener is removed only if one was registered.
        registration?.remove()
    }
}
