/*
 * Turns each Preferences snapshot into the chbVersionLinkKey string, falling back to a fixed store
 * listing link when the key is unset. Each collect call wraps the downstream in a fresh collector.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import app.settings.AppSettings.Keys as SettingKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class StoreLinkCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[SettingKeys.chbVersionLinkKey] ?: "https://play.google.com/store/apps/details?id=com.example.cachymns")
    }
}

internal class StoreLinkFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(StoreLinkCollector(collector))
    }
}
