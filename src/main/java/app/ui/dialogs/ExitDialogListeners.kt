/*
 * Two button handlers for an exit dialog: one closes it and ends the given activity, the other
 * closes it and shows the home screen while the app keeps running.
 */
package app.ui.dialogs

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog

/** Exit button of dialog_exit: closes the dialog and finishes the activity. */
class ExitClickListener(private val activity: Activity, private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        // Dismissing before finish keeps the dialog's window from outliving its activity.
        dialog.dismiss()
        activity.finish()
    }
}

/** Minimize button of dialog_exit: closes the dialog and sends the app to the home screen. */
class MinimizeClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        dialog.context.startActivity(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
