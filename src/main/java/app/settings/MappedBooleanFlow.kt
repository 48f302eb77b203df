/*
 * Turns each DataStore Preferences snapshot from the upstream flow into the searchByTitleKey
 * value, emitting true when that key has never been written.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
         * Flow that maps Preferences -> Boolean for "searchByTitle" key.
         */
        class MappedBooleanFlow(
            private val upstream: Flow<Preferences>,
        ) : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                // Each collect call starts its own upstream collection.
                upstream.collect { prefs ->
                    val value = prefs[AppSettings.Keys.searchByTitleKey] ?: true
                    collector.emit(value)
                }
            }

        }
