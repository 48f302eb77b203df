/*
 * Turns each save state from the display view model into user feedback. Saved shows a success
 * toast, and Error shows an error toast with the state's message. PermissionRequired shows an
 * error toast and then a permission dialog, whose confirm button is handled by
 * PermissionClickListener. Nothing appears while the fragment has no activity.
 */
package app.brinetix.display.flow

import androidx.appcompat.app.AlertDialog
import com.google.android.material.button.MaterialButton
import com.quamenex.ldshymns.R
import com.quamenex.ldshymns.brinetix.FragmentHymnDisplay
import app.brinetix.display.dialogs.PermissionClickListener
import app.brinetix.display.flow.save.SaveState
import app.ui.util.showErrorToast
import app.ui.util.showSuccessToast

/**
 * collect returns only when the flow completes, so the calling coroutine stays suspended here for
 * the fragment's observation.
 */
suspend fun FragmentHymnDisplay.observeSaveResults(): Unit = displayViewModel.value.saveState.saveResults.collect { state ->
    when (state) {
        is SaveState.Saved -> activity?.let {
            it.showSuccessToast("Hymn saved successfully to \"Lds-Hymn\" folder")
        }
        is SaveState.Error -> activity?.let {
            it.showErrorToast(state.message)
        }
        is SaveState.PermissionRequired -> {
            activity?.let {
                it.showErrorToast("Please Allow storage access permission")
            }
            activity?.let { act ->
                val dialog = AlertDialog.Builder(act).create()
                // The transparent window background lets the inflated layout's own background
                // show.
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                val inflater = act.layoutInflater
                val dialogView = inflater.inflate(R.layout.permission_dailog, null)
                // The listener receives the same dialog it sits in, together with the activity.
                dialogView.findViewById<MaterialButton>(R.id.confirmBtn).setOnClickListener(PermissionClickListener(act, dialog))
                dialog.setView(dialogView)
                dialog.show()
            }
        }
    }
}
