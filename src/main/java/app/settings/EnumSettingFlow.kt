/*
 * Turns each Preferences emission into a SortMode by looking up the name stored under
 * sortOrderKey.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import app.settings.AppSettings.Keys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class EnumSettingFlow(
    private val upstream: Flow<Preferences>
) : Flow<SortMode> {
    override suspend fun collect(collector: FlowCollector<SortMode>) {
        // A missing key gives NUMBERS, but a stored string that matches no SortMode constant makes
        // valueOf throw IllegalArgumentException, which ends the collection.
        upstream.collect { preferences ->
            collector.emit(
                SortMode.valueOf(preferences[Keys.sortOrderKey] ?: SortMode.NUMBERS.name)
            )
        }
    }
}
