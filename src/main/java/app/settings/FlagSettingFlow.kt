/*
 * Turns each Preferences snapshot from the upstream into the darkThemeKey boolean, emitting false
 * when the key is unset. The private collector wraps the downstream and is created anew for every
 * collect call.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import app.settings.AppSettings.Keys as SettingKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FlagSettingCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[SettingKeys.darkThemeKey] ?: false)
    }
}

internal class FlagSettingFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FlagSettingCollector(collector))
    }
}
