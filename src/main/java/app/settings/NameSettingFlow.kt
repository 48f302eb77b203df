/*
 * Turns each Preferences snapshot into the donateStringKey string and falls back to
 * settings.donateText when the key is unset.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import app.settings.AppSettings.Keys as SettingKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NameSettingFlow(private val upstream: Flow<Preferences>, private val settings: AppSettings) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // The AppSettings reference is passed to the collector so donateText is read again on each
        // emission rather than captured once.
        upstream.collect(NameSettingCollector(collector, settings))
    }
    private class NameSettingCollector(private val downstream: FlowCollector<String>, private val settings: AppSettings) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            downstream.emit(value[SettingKeys.donateStringKey] ?: settings.donateText)
        }
    }
}
