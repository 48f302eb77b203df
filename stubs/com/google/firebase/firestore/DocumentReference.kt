// Stand-in for Cloud Firestore's DocumentReference and snapshots (firebase-firestore is not served): reads and
// writes one document of the FirebaseFirestore stand-in; snapshots map stored fields into model classes.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    val id: String
) {
    val path: String get() = "$collectionPath/$id"

    /** Replaces the document with the fields of a map or a model object. */
    fun set(data: Any): Task<Void> = FirebaseFirestore.task { store(data); null }

    internal fun store(data: Any) {
        @Suppress("UNCHECKED_CAST")
        val fields = CustomClassMapper.toStored(data) as? Map<String, Any?>
            ?: throw IllegalArgumentException("Invalid data. Data must be a Map or a custom object, but it was ${data.javaClass.name}")
        firestore.write(this, fields)
    }

    fun get(): Task<DocumentSnapshot> = FirebaseFirestore.task { firestore.read(this) }

    fun delete(): Task<Void> = FirebaseFirestore.task { firestore.write(this, null); null }

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        firestore.listen(this, listener)

    override fun equals(other: Any?) = other is DocumentReference && other.firestore === firestore && other.path == path

    override fun hashCode() = path.hashCode()
}

class DocumentSnapshot internal constructor(val id: String, private val fields: Map<String, Any?>?) {
    fun exists() = fields != null

    val data: Map<String, Any?>? get() = fields

    internal fun contains(field: String) = fields?.containsKey(field) == true

    /**
     * Only a top-level key is looked up; the SDK reads a dot-separated path such as "a.b" into
     * nested maps.
     */
    fun get(field: String): Any? = fields?.get(field)

    fun <T> toObject(valueType: Class<T>): T? = fields?.let { CustomClassMapper.fromStored(it, valueType) }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {
    val isEmpty: Boolean get() = documents.isEmpty()

    fun size() = documents.size

    fun <T> toObjects(clazz: Class<T>): List<T> = documents.mapNotNull { it.toObject(clazz) }
}
