// Stand-in for the Firebase Realtime Database's FirebaseDatabase (firebase-database is not served): keeps one
// JSON-like tree in this process and calls value listeners on the main thread when a value under them changes.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper

class FirebaseDatabase private constructor() {
    private var root: Any? = null
    private val listeners = ArrayList<Pair<List<String>, ValueEventListener>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun getReference(): DatabaseReference = DatabaseReference(this, emptyList())

    fun getReference(path: String): DatabaseReference = getReference().child(path)

    internal fun read(path: List<String>): Any? = synchronized(this) {
        path.fold(root) { node, key -> (node as? Map<*, *>)?.get(key) }
    }

    internal fun write(path: List<String>, value: Any?) {
        val affected = synchronized(this) {
            root = put(root, path, value)
            // Listeners at, above or below the written path see the change.
            listeners.filter { (p, _) -> p.size <= path.size && path.subList(0, p.size) == p || path.size < p.size && p.subList(0, path.size) == path }
        }
        affected.forEach { (p, l) -> deliver(p, l) }
    }

    // Empty maps and nulls are removed, so a node exists only while it holds a value.
    private fun put(node: Any?, path: List<String>, value: Any?): Any? {
        if (path.isEmpty()) return value.takeUnless { it is Map<*, *> && it.isEmpty() }
        val children = LinkedHashMap<String, Any?>()
        (node as? Map<*, *>)?.forEach { (k, v) -> children[k.toString()] = v }
        val child = put(children[path[0]], path.drop(1), value)
        if (child == null) children.remove(path[0]) else children[path[0]] = child
        return children.takeUnless { it.isEmpty() }
    }

    internal fun addListener(path: List<String>, listener: ValueEventListener, single: Boolean) {
        if (!single) synchronized(this) { listeners += path to listener }
        deliver(path, listener)
    }

    internal fun removeListener(path: List<String>, listener: ValueEventListener) =
        synchronized(this) { listeners.remove(path to listener) }

    private fun deliver(path: List<String>, listener: ValueEventListener) {
        val snapshot = DataSnapshot(path.lastOrNull(), read(path))
        mainHandler.post { listener.onDataChange(snapshot) }
    }

    companion object {
        private val default by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = default
    }
}
