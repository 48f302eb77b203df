// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): no Remote Config
// backend. The published template is held in memory (publishTemplate stands in for publishing in the console);
// fetchAndActivate copies it to the active values, getString reads the active values ("" when unset).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseRemoteConfig private constructor() {
    private val active = HashMap<String, String>()

    /** Fetches the published template and activates it; the result tells whether the active values changed. */
    fun fetchAndActivate(): Task<Boolean> {
        // Each call reads the latest template at once; the SDK throttles fetches, by default to
        // one per twelve hours, and serves cached values meanwhile.
        val fetched = synchronized(template) { HashMap(template) }
        return synchronized(this) {
            val changed = fetched != active
            active.clear()
            active.putAll(fetched)
            Tasks.forResult(changed)
        }
    }

    fun getString(key: String): String = synchronized(this) { active[key] ?: "" }

    companion object {
        private val template = HashMap<String, String>()
        private val default by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseRemoteConfig = default

        /** The console side: replaces the published template that the next fetch gets. */
        @JvmStatic
        fun publishTemplate(values: Map<String, String>) = synchronized(template) {
            template.clear()
            template.putAll(values)
        }
    }
}
