/*
 * Builds a VerseOfThDayModel from each Preferences snapshot the upstream emits, reading six
 * FirebaseRepository.PreferenceKeys entries and filling any missing one with a built-in default.
 * Each collect call runs its own upstream collection, and each snapshot yields exactly one emitted
 * model.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import com.quamenex.ldshymns.posts.VerseOfThDayModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
         * Flow that maps Preferences -> VerseOfThDayModel.
         */
        class VerseOfTheDayFlow(
            private val upstream: Flow<Preferences>,
        ) : Flow<VerseOfThDayModel> {
            override suspend fun collect(collector: FlowCollector<VerseOfThDayModel>) {
                upstream.collect { prefs ->

                    val bodyKey = FirebaseRepository.PreferenceKeys.BODY
                    // Each key falls back on its own, so one snapshot can mix stored fields and
                    // default fields.
                    val body = prefs[bodyKey] ?: "<b>Psalm 37:23-24 (NIV)</b>. <br> <i>The LORD makes firm the steps of the one who delights in him; though he may stumble, he will not fall, for the LORD upholds him with his hand.</i>"
                    val headingKey = FirebaseRepository.PreferenceKeys.TITLE

                    val heading = prefs[headingKey] ?: "Bible Verse of the Week"

                    val colorKey = FirebaseRepository.PreferenceKeys.COLOR
                    val color = prefs[colorKey] ?: "#888000"

                    val sizeKey = FirebaseRepository.PreferenceKeys.SIZE
                    // The size default is held as text, so size stays a string like the other
                    // fields.
                    val size = prefs[sizeKey] ?: 12.toString()

                    val linkKey = FirebaseRepository.PreferenceKeys.LINK
                    val link = prefs[linkKey] ?: "https://play.google.com/store/apps/details?id=com.example.cachymns"

                    val shareableKey = FirebaseRepository.PreferenceKeys.SHAREABLE
                    val shareable = prefs[shareableKey] ?: "1"
                    // The model takes its values by position: heading first, then body, color,
                    // size, link and shareable.
                    val data = VerseOfThDayModel(heading, body, color, size, link, shareable)
                    collector.emit(data)
                }
            }
        }
