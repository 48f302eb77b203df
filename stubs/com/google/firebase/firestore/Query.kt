// Stand-in for Cloud Firestore's Query (firebase-firestore is not served): filters and orders the documents
// kept by the FirebaseFirestore stand-in when get() runs.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import java.util.Date

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String,
    private val filters: List<Pair<String, Any?>> = emptyList(),
    private val orders: List<Pair<String, Direction>> = emptyList()
) {
    enum class Direction { ASCENDING, DESCENDING }

    fun whereEqualTo(field: String, value: Any?) =
        Query(firestore, path, filters + (field to CustomClassMapper.toStored(value)), orders)

    @JvmOverloads
    fun orderBy(field: String, direction: Direction = Direction.ASCENDING) =
        Query(firestore, path, filters, orders + (field to direction))

    fun get(): Task<QuerySnapshot> = FirebaseFirestore.task {
        // A document lacking an ordered field is left out, as in Firestore; ties fall back to the document id.
        val docs = firestore.documents(path)
            .filter { doc -> filters.all { (field, value) -> doc.contains(field) && compare(doc.get(field), value) == 0 } }
            .filter { doc -> orders.all { doc.contains(it.first) } }
        val comparator = orders.fold(Comparator<DocumentSnapshot> { _, _ -> 0 }) { acc, (field, direction) ->
            acc.then { a, b ->
                compare(a.get(field), b.get(field)).let { if (direction == Direction.DESCENDING) -it else it }
            }
        }.then(compareBy { it.id })
        QuerySnapshot(docs.sortedWith(comparator))
    }

    internal companion object {
        // Firestore's order of types: null, booleans, numbers, dates, strings, then anything else.
        private fun rank(v: Any?) = when (v) {
            null -> 0
            is Boolean -> 1
            is Number -> 2
            is Date -> 3
            is String -> 4
            else -> 5
        }

        fun compare(a: Any?, b: Any?): Int {
            val r = rank(a).compareTo(rank(b))
            if (r != 0) return r
            // Strings compare by UTF-16 code units here, where Firestore orders them by their
            // UTF-8 bytes; lists and maps fall back to toString order, where Firestore compares
            // lists element by element and maps by their entries.
            return when (a) {
                is Boolean -> a.compareTo(b as Boolean)
                is Number -> a.toDouble().compareTo((b as Number).toDouble())
                is Date -> a.compareTo(b as Date)
                is String -> a.compareTo(b as String)
                else -> if (a == b) 0 else a.toString().compareTo(b.toString())
            }
        }
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path) {
    val id: String get() = path.substringAfterLast('/')

    /** A reference to a new document with an automatically generated id. */
    fun document(): DocumentReference = document(autoId())

    fun document(documentPath: String) = DocumentReference(firestore, path, documentPath)

    fun add(data: Any): Task<DocumentReference> = document().let { ref -> FirebaseFirestore.task { ref.store(data); ref } }

    private fun autoId(): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        return (1..20).map { chars.random() }.joinToString("")
    }
}
