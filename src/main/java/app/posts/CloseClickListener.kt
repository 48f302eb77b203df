/*
 * Dismisses the update dialog it was built with when its close view is tapped.
 */
package app.posts

import android.view.View
import androidx.appcompat.app.AlertDialog

/** Close icon of the update dialog. */
class CloseClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) = dialog.dismiss()
}
