/*
 * Builds an AdsModel from four stored ad preferences on every Preferences emission, so a collector
 * gets the text, color, size and on/off values together in one object.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import app.ads.AdsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class FirebaseStyleFlow(
    private val upstream: Flow<Preferences>
) : Flow<AdsModel> {
    override suspend fun collect(collector: FlowCollector<AdsModel>) {
        // Each field falls back on its own: a built-in HTML-formatted verse, color "#888000", size
        // "12" and on/off "0". All values are passed as strings, and a partly written store yields
        // a mix of stored and default values.
        upstream.collect { preferences ->
            collector.emit(
                AdsModel(
                    preferences[FirebaseRepository.PreferenceKeys.ADS_TEXT]
                        ?: "<b>Psalm 37:23-24 (NIV)</b>. <br> <i>The LORD makes firm the steps of the one who delights in him; though he may stumble, he will not fall, for the LORD upholds him with his hand.</i>",
                    preferences[FirebaseRepository.PreferenceKeys.ADS_COLOR] ?: "#888000",
                    preferences[FirebaseRepository.PreferenceKeys.ADS_SIZE] ?: 12.toString(),
                    preferences[FirebaseRepository.PreferenceKeys.ADS_ON_OFF] ?: 0.toString()
                )
            )
        }
    }
}
