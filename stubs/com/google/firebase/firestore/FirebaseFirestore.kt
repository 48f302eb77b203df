// Stand-in for Cloud Firestore's FirebaseFirestore (firebase-firestore is not served): keeps collections of
// documents in this process; writes and reads complete through the real play-services-tasks Task API.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseFirestore private constructor() {
    /** collection path -> document id -> stored fields, in insertion order. */
    private val collections = HashMap<String, LinkedHashMap<String, Map<String, Any?>>>()
    private val listeners = ArrayList<Pair<DocumentReference, EventListener<DocumentSnapshot>>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Any path is accepted here; the SDK throws IllegalArgumentException when the path has an even
     * number of segments.
     */
    fun collection(collectionPath: String) = CollectionReference(this, collectionPath.trim('/'))

    internal fun documents(path: String): List<DocumentSnapshot> = synchronized(this) {
        collections[path].orEmpty().map { (id, data) -> DocumentSnapshot(id, data) }
    }

    internal fun read(ref: DocumentReference) = synchronized(this) {
        DocumentSnapshot(ref.id, collections[ref.collectionPath]?.get(ref.id))
    }

    internal fun write(ref: DocumentReference, data: Map<String, Any?>?) {
        val targets = synchronized(this) {
            val docs = collections.getOrPut(ref.collectionPath) { LinkedHashMap() }
            if (data == null) docs.remove(ref.id) else docs[ref.id] = data
            listeners.filter { it.first == ref }
        }
        targets.forEach { notify(it.first, it.second) }
    }

    internal fun listen(ref: DocumentReference, listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        val entry = ref to listener
        synchronized(this) { listeners += entry }
        notify(ref, listener)
        return ListenerRegistration { synchronized(this) { listeners.remove(entry) } }
    }

    // Snapshot listeners are called on the main thread, like the SDK's default.
    private fun notify(ref: DocumentReference, listener: EventListener<DocumentSnapshot>) {
        val snapshot = read(ref)
        mainHandler.post { listener.onEvent(snapshot, null) }
    }

    companion object {
        private val default by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = default

        /**
         * Runs the block at once on the calling thread and returns an already completed Task,
         * while the SDK completes its tasks later.
         */
        internal fun <T> task(block: () -> T?): Task<T> = try {
            Tasks.forResult(block())
        } catch (e: RuntimeException) {
            Tasks.forException(FirebaseFirestoreException(e.message ?: e.toString(), e))
        }
    }
}

class FirebaseFirestoreException(message: String, cause: Throwable?) : Exception(message, cause)

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}
