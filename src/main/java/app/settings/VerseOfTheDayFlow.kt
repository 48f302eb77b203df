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
            /**
             * Builds a complete model from every snapshot. Each missing key falls back to a
             * built-in default, so collectors never get partial data.
             */
            override suspend fun collect(collector: FlowCollector<VerseOfThDayModel>) {
                upstream.collect { prefs ->

                    val m_bodyKey = FirebaseRepository.PreferenceKeys.BODY
                    val m_body = prefs[m_bodyKey] ?: "<b>Psalm 37:23-24 (NIV)</b>. <br> <i>The LORD makes firm the steps of the one who delights in him; though he may stumble, he will not fall, for the LORD upholds him with his hand.</i>"
                    val m_headingKey = FirebaseRepository.PreferenceKeys.TITLE

                    val m_headingValue = prefs[m_headingKey] ?: "Bible Verse of the Week"

                    val m_color = FirebaseRepository.PreferenceKeys.COLOR
                    val m_color_value = prefs[m_color] ?: "#888000"

                    val m_size = FirebaseRepository.PreferenceKeys.SIZE
                    // Size is stored as a string, so the default 12 becomes "12" to match.
                    val m_size_value = prefs[m_size] ?: 12.toString()

                    val m_link = FirebaseRepository.PreferenceKeys.LINK
                    val m_link_value = prefs[m_link] ?: "https://play.google.com/store/apps/details?id=com.example.cachymns"

                    val m_shareable = FirebaseRepository.PreferenceKeys.SHAREABLE
                    // Shareable is a string flag whose default is "1".
                    val m_shareable_value = prefs[m_shareable] ?: "1"
                    // Heading goes before body here, which differs from the order the values are
                    // read in.
                    val data = VerseOfThDayModel(m_headingValue, m_body, m_color_value, m_size_value, m_link_value, m_shareable_value)
                    collector.emit(data)
                }
            }
        }
