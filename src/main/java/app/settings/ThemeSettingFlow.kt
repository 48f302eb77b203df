/*
 * Turns each Preferences emission into a ThemeMode by looking up the name stored under
 * selectThemeKey.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import app.settings.AppSettings.Keys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class ThemeSettingFlow(
    private val upstream: Flow<Preferences>
) : Flow<ThemeMode> {
    override suspend fun collect(collector: FlowCollector<ThemeMode>) {
        // An unset key gives LIGHT_THEME, but a stored name that matches no ThemeMode constant
        // makes valueOf throw IllegalArgumentException inside collect.
        upstream.collect { preferences ->
            collector.emit(
                ThemeMode.valueOf(
                    preferences[Keys.selectThemeKey] ?: ThemeMode.LIGHT_THEME.name
                )
            )
        }
    }
}
