/*
 * Turns each Preferences snapshot from upstream into the searchByBodyKey value, emitting true when
 * that key has never been written.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
         * Flow that maps Preferences -> Boolean for "searchByBody" key.
         */
        class SettingBooleanFlow(
            private val upstream: Flow<Preferences>,
        ) : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                upstream.collect { prefs ->
                    val value = prefs[AppSettings.Keys.searchByBodyKey] ?: true
                    // Emits once per upstream snapshot, even when the value is unchanged, because
                    // nothing filters duplicates.
                    collector.emit(value)
                }
            }

        }
