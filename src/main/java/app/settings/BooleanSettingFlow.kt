/*
 * Turns each Preferences emission into the boolean stored under systemThemeKey, or false when the
 * key is unset.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import app.settings.AppSettings.Keys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class BooleanSettingFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits once per upstream snapshot and does not filter repeats, so an unchanged value is
        // sent again.
        upstream.collect { preferences ->
            collector.emit(preferences[Keys.systemThemeKey] ?: false)
        }
    }
}
