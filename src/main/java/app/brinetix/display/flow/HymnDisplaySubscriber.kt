/*
 * Reacts to each hymn the display fragment shows. It first syncs the sheet view model's hymn
 * number with playback, stopping or preparing the tune as needed. After a three-second wait, it
 * records the hymn in history on an IO coroutine and logs a screen view. The collector handles
 * each emission fully, including its delay, before taking the next.
 */
package app.brinetix.display.flow

import android.os.Bundle
import androidx.lifecycle.asFlow
import com.quamenex.ldshymns.brinetix.model.HymnModel
import app.brinetix.display.history.HymnDataUpdater
import com.google.firebase.analytics.FirebaseAnalytics
import com.quamenex.ldshymns.brinetix.FragmentHymnDisplay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class HymnDisplaySubscriber(private val hymnDisplay: FragmentHymnDisplay) {

    suspend operator fun invoke() {
        // Gets hymn item data via the Flow
        hymnDisplay.hymnViewModel.value.displayState
            .asFlow()
            .collect(HymnDisplayFlowCollector())
    }

    inner class HymnDisplayFlowCollector : FlowCollector<HymnModel> {
        override suspend fun emit(value: HymnModel) {
            // Nothing to show without a hymn number
            if (value.hymnNumber == "") {
                return
            }

            // Hymn number
            hymnDisplay.sheetViewModel.value.apply {
                val number = value.hymnNumber
                // A number of "-1" keeps the sheet's current hymn number, yet still goes through
                // the playback checks below.
                if (number != "-1") {
                    hymnNumber = number
                }
                // Playback of a different hymn is stopped first; playing.value must not be null
                // here.
                if (hymnNumber != playingHymn && playing.value!!) {
                    stopAndReset()
                }
                if (hymnNumber != playingHymn) {
                    prepareTune()
                }
            }

            // Used for displaying hymn data
            delay(3000L)
            importHymnData(value)

            // Sends analytic information
            val context = hymnDisplay.activity?.applicationContext
            // Uses the emitted number, so a "-1" entry is logged as "hymn: -1" even though the
            // sheet kept its earlier number.
            val screenName = "hymn: ${value.hymnNumber}"
            val className = "HymnDisplay"
            // Analytics are skipped when the fragment has no activity.
            if (context != null) {
                val analytics = FirebaseAnalytics.getInstance(context)
                val bundle = Bundle()
                bundle.putString("screen_name", screenName)
                bundle.putString("screen_class", className)
                analytics.logEvent("screen_view", bundle)
            }
        }

        private suspend fun importHymnData(value: HymnModel) {
            hymnDisplay.historyViewModel.value.apply {
                // The history update runs in its own IO scope, not tied to the fragment, and
                // importHymnData returns without waiting for it.
                CoroutineScope(Dispatchers.IO).launch {
                    HymnDataUpdater(this@apply, value).invoke()
                }
            }
        }
    }
}
