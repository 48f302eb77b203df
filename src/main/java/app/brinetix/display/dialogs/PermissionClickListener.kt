/*
 * Asks the system for WRITE_EXTERNAL_STORAGE with request code 99, which the activity's
 * onRequestPermissionsResult receives, then dismisses the dialog.
 */
package app.brinetix.display.dialogs

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat

/** Confirm button of permission_dailog: asks for storage access and closes the dialog. */
class PermissionClickListener(private val activity: Activity, private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 99)
        dialog.dismiss()
    }
}
