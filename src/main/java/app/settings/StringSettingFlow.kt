/*
 * Turns each Preferences emission into the page layout name stored under pageLayoutKey, or
 * "pageOne" when the key is unset.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import app.settings.AppSettings.Keys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class StringSettingFlow(
    private val upstream: Flow<Preferences>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // The string is passed on unchecked, so a collector must handle names it does not know.
        upstream.collect { preferences ->
            collector.emit(preferences[Keys.pageLayoutKey] ?: "pageOne")
        }
    }
}
