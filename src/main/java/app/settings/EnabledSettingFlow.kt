/*
 * Turns each Preferences snapshot from the upstream flow into the importantPostKey boolean and
 * emits true when the key is unset; collecting starts the upstream with a wrapping collector, so
 * nothing is read until collection begins.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import app.settings.AppSettings.Keys as SettingKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EnabledSettingFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(EnabledSettingCollector(collector))
    }
    private class EnabledSettingCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            downstream.emit(value[SettingKeys.importantPostKey] ?: true)
        }
    }
}
