/*
 * Holds the application and a nullable job, kept as a plain field for Java callers.
 */
package app.brinetix.display.flow.playback

import android.app.Application
import kotlinx.coroutines.Job

/** Holds the player's type-loading job (HymnTypeCollector), cancelled when the player is cleared. */
class PlaybackRepository(val application: Application) {
    @JvmField
    var job: Job? = null
}
