/*
 * Turns each Preferences emission into the detail text size stored under detailsTextSizeKey, or 14
 * when the key is unset.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import app.settings.AppSettings.Keys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class IntSettingFlow(
    private val upstream: Flow<Preferences>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // The stored number is passed on with no range check.
        upstream.collect { preferences ->
            collector.emit(preferences[Keys.detailsTextSizeKey] ?: 14)
        }
    }
}
