/*
 * Writes user drags to the settings font size; FragmentStateCollector then sets the text and the
 * bar from settings.
 */
package app.brinetix.display.flow

import android.widget.SeekBar
import com.quamenex.ldshymns.brinetix.FragmentHymnDisplay

/** The option sheet's seek bar sets the lyrics text size (kept in settings). */
class HymnSeekBarListener(private val display: FragmentHymnDisplay) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // fromUser filters out the programmatic update from FragmentStateCollector, so setting the
        // bar does not write settings again.
        if (fromUser) display.titleViewModel.value.setFontSize(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
