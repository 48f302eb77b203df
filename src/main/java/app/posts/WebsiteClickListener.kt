/*
 * Closes the update dialog and opens link in whatever app handles a view intent for it.
 */
package app.posts

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog

/** Second button of the update dialog: opens the node's updateUrl in a browser. */
class WebsiteClickListener(
    private val activity: Activity,
    private val link: String?,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        // A null link only closes the dialog.
        if (link == null) return
        // If no app can open the link, the exception is caught and nothing opens.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (anf: ActivityNotFoundException) {
        }
    }
}
