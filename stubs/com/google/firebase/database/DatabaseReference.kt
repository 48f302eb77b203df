// Stand-in for the Realtime Database's DatabaseReference (firebase-database is not served): one path in the
// FirebaseDatabase stand-in's tree; writes complete through the real play-services-tasks Task API.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.CustomClassMapper

class DatabaseReference internal constructor(private val database: FirebaseDatabase, private val path: List<String>) {
    val key: String? get() = path.lastOrNull()

    fun child(pathString: String) = DatabaseReference(database, path + pathString.split('/').filter { it.isNotEmpty() })

    /** Stores a value, a map or a model object here; null removes the node. */
    fun setValue(value: Any?): Task<Void> = try {
        database.write(path, CustomClassMapper.toStored(value))
        // The returned task is already complete, whereas the Realtime Database completes a
        // setValue task only after the server has accepted the write.
        Tasks.forResult(null)
    } catch (e: RuntimeException) {
        Tasks.forException(DatabaseException(e.message ?: e.toString(), e))
    }

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener =
        listener.also { database.addListener(path, it, single = false) }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) = database.addListener(path, listener, single = true)

    fun removeEventListener(listener: ValueEventListener) {
        database.removeListener(path, listener)
    }
}

class DatabaseException(message: String, cause: Throwable?) : RuntimeException(message, cause)
