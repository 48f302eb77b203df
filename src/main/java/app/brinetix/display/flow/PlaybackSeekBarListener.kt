/*
 * Turns user drags into a seek of the player and an update of the player's progress value.
 */
package app.brinetix.display.flow

import android.widget.SeekBar
import com.quamenex.ldshymns.brinetix.FragmentHymnDisplay

/** Dragging the tune's seek bar moves the playing position (progress counts progressDivisor ms). */
class PlaybackSeekBarListener(private val display: FragmentHymnDisplay) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            val player = display.sheetViewModel.value
            // A progress of 30 seeks to 30 × progressDivisor ms; progress changes not made by the
            // user never seek.
            player.mediaPlayer.seekTo(progress * player.progressDivisor)
            player.progress.value = progress
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
