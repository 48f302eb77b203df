/*
 * Sends seek bar changes made by the user to the settings fragment's view model as the new font
 * size; touch start and stop do nothing.
 */
package app.settings;

import android.widget.SeekBar;

import com.quamenex.ldshymns.settings.DFragmentSettings;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DFragmentSettings fragment;

    public ProgressSeekListener(DFragmentSettings fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code arrives with fromUser false and is not written back.
        if (fromUser) {
            fragment.getViewModel().setFontSize(progress);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
