/*
 * Collects the player view model's result values after a two-second wait. An "inserted" value
 * shows a success toast, and a "removed" value shows a custom info dialog at the top of the screen
 * without dimming. Any other value is ignored. Both branches run only while the fragment has an
 * activity.
 */
package app.brinetix.display.flow

import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quamenex.ldshymns.R
import com.quamenex.ldshymns.brinetix.FragmentHymnDisplay
import app.ui.util.showSuccessToast
import kotlinx.coroutines.delay

suspend fun FragmentHymnDisplay.observeFavouriteToasts() {
    // Results emitted during the first 2000 ms reach this collector only if result still holds or
    // replays them.
    delay(2000)
    playerViewModel.value.result.collect { result ->
        if (result == "inserted") {
            // activity is null once the fragment has no host, so the toast is skipped rather than
            // crashing.
            activity?.let {
                it.showSuccessToast("Hymn successfully added to favourite list")

            }
        }
        else if (result == "removed") {
            activity?.let { act ->

                val dialog = AlertDialog.Builder(act).create()
                // Window styling is set before show, so the dialog first appears transparent,
                // top-aligned, undimmed and with the custom animation.
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.window?.setGravity(Gravity.TOP)
                dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
                val inflater = act.layoutInflater
                // The layout is inflated with no parent because the dialog, not a container,
                // receives it through setView.
                val view = inflater.inflate(R.layout.custom_info_dialog, null)
                val textInfo = view.findViewById<TextView>(R.id.informationText)
                textInfo.text = "Hymn successfully removed from favourite list"

                dialog.setView(view)

                if (!dialog.isShowing) dialog.show()
            }
        }
    }
}
