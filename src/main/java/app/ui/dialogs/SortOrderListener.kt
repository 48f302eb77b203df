/*
 * Turns a pick in the sort dialog into a SortMode by matching the checked button's label against
 * three string resources, then cancels the dialog before passing the mode to the callback.
 */
package app.ui.dialogs

import android.app.Activity
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.settings.SortMode
import com.quamenex.ldshymns.R

class SortOrderListener(private val activity: Activity, private val dialog: AlertDialog, private val callback: (mode: SortMode) -> Unit) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        val radioBtn: RadioButton = radioGroup.findViewById(checkedId)
        // Matching is by visible text, so a button whose label equals none of the three strings
        // does nothing and leaves the dialog open.
        when (radioBtn.text) {
            activity.getString(R.string.alphabetically) -> {
                dialog.cancel()
                callback(SortMode.ALPHABETICALLY)
            }
            activity.getString(R.string.by_numbers) -> {
                dialog.cancel()
                callback(SortMode.NUMBERS)
            }
            activity.getString(R.string.by_stanzas) -> {
                dialog.cancel()
                callback(SortMode.STANZAS)
            }
        }
    }
}
