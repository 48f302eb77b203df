/*
 * When MediaPlayer reports the end of a tune, clears both playing flags on the view model and
 * resets the observed playing state and progress to stopped at 0.
 */
package app.player

import android.media.MediaPlayer

/** End of the tune: back to "not playing", position 0; the tune stays loaded for the next play. */
class PlaybackCompletionListener(private val viewModel: PlayerViewModel) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer) {
        viewModel.isPlaying = false
        viewModel.paused = false
        viewModel.playing.value = false
        viewModel.progress.value = 0
    }
}
