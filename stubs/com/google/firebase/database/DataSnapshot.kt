// Stand-in for the Realtime Database's DataSnapshot, DatabaseError and ValueEventListener (firebase-database is
// not served): an immutable copy of one node of the FirebaseDatabase stand-in, mapped into model classes.
package com.google.firebase.database

import com.google.firebase.firestore.CustomClassMapper

class DataSnapshot internal constructor(val key: String?, private val value: Any?) {
    fun exists() = value != null

    fun child(path: String): DataSnapshot {
        val keys = path.split('/').filter { it.isNotEmpty() }
        return DataSnapshot(keys.lastOrNull() ?: key, keys.fold(value) { node, k -> (node as? Map<*, *>)?.get(k) })
    }

    /** The node as Map, List, String, Long, Double or Boolean; null when it does not exist. */
    fun getValue(): Any? = value

    /** The node mapped into a class with a no-argument constructor. */
    fun <T> getValue(valueType: Class<T>): T? = CustomClassMapper.fromStored(value, valueType)
}

class DatabaseError(val code: Int, val message: String) {
    fun toException() = DatabaseException(message, null)
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    fun onCancelled(error: DatabaseError)
}
