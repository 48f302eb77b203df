/*
 * A Flow that, on each collect, collects upstream and emits one value per preferences snapshot.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each preferences snapshot to the value under key, or defaultValue while it is unset; for the
 * settings that have no mapper of their own.
 */
class SettingFlow<T>(private val upstream: Flow<Preferences>, private val key: Preferences.Key<T>, private val defaultValue: T) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Nothing is deduplicated: every snapshot emits, even when key is unchanged. With key
        // unset and defaultValue false, each snapshot emits false.
        upstream.collect { preferences -> collector.emit(preferences[key] ?: defaultValue) }
    }
}
