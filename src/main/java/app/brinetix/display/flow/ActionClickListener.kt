/*
 * Toggles the display's bottom sheet: only STATE_EXPANDED collapses it, so any other state,
 * including dragging, settling or hidden, expands it.
 */
package app.brinetix.display.flow

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quamenex.ldshymns.brinetix.FragmentHymnDisplay

/** The option sheet's handle: opens the sheet, or closes it when open. */
class ActionClickListener(private val display: FragmentHymnDisplay) : View.OnClickListener {
    override fun onClick(view: View) {
        val sheet = display.bottomSheetBehavior
        sheet.state = if (sheet.state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_COLLAPSED
        else BottomSheetBehavior.STATE_EXPANDED
    }
}
