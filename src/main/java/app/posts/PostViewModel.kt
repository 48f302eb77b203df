package app.posts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.settings.FirebaseRepository
import app.util.Singleton
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.ktx.toObject
import com.quamenex.ldshymns.posts.VerseOfThDayModel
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
    private val repository = FirebaseRepository.getInstance(application)


    var registration: ListenerRegistration? = null

    private val realtimeDatabase = FirebaseDatabase.getInstance()

    /**
     * This block runs before the later property initializers.
     */
    init {
        // create the shared instance if it does not exist yet
        if (Singleton.instance == null) {
            synchronized(Singleton) {
                Singleton.instance = Singleton(repository)
            }
        }
    }

    private val firestore = FirebaseFirestore.getInstance()

    /** The stores the posts screen reads besides Firestore; its dao holds the verse of the day. */
    val database: Singleton get() = Singleton.instance!!

    @JvmField
    val posts = MutableLiveData<PostModel>()

    val resultCount = MutableStateFlow(0)
    val cacheData = MutableStateFlow(emptyList<PostModel>())

    val postIdChannel = Channel<PostId>()

    private val resultCountLiveData = MutableLiveData<Int>()


    @JvmField
    val searchQuery = MutableLiveData< String >("")

    /**
     * This is recomputed whenever the query or the cached list changes. A blank query returns
     * every post unfiltered.
     */
    val searchResults = searchQuery.asFlow().combine(cacheData) { search, allPosts ->
        if (search.isBlank() || search.isEmpty() || search == "") {
            resultCount.value = allPosts.size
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

            // Both branches publish their count to resultCount, which the empty state reads.
            resultCount.value = temp.size

            temp
        }
    }


    private inner class VerseOfTheDayCallback: ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // A missing verse node leaves the stored verse unchanged.
            if (!snapshot.exists()) {
                return
            } else {
                val verse = snapshot.getValue(VerseOfThDayModel::class.java)
                repository.saveVerseOfTheDay(verse!!)
            }
        }

        override fun onCancelled(error: DatabaseError) {}
    }

    /**
     * This block is declared after firestore and the flows, so all are initialized when it
     * runs.
     */
    init {
        loadPosts()

        viewModelScope.launch {
            // Each post id sent (the "docId" deep link) replaces the listener with one on that post.
            for (postId in postIdChannel) {
                registration?.remove()
                registration = firestore.collection(PostModel.COLLECTION).document(postId.docId)
                    .addSnapshotListener { document, _ -> document?.toObject<PostModel>()?.let { posts.value = it } }
            }
        }

        viewModelScope.launch {
            // The verse is read once, two seconds after creation.
            delay(2000L)
            realtimeDatabase.getReference("verseOfTheDay").addListenerForSingleValueEvent(VerseOfTheDayCallback())
        }
    }

    /** Reads every post again; also the swipe-to-refresh action. */
    fun loadPosts() {
        viewModelScope.launch(IO) {
            val cachedPosts = mutableListOf<PostModel>()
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
    }

    override fun onCleared() {
        // The listener is removed only if one was registered.
        registration?.remove()
    }
}
