/*
 * Handles the update dialog's accept button: closes the dialog, then either calls openDonate or
 * opens this app's store listing.
 */
package app.posts

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Accept button of the update dialog: opens the donate screen when the node asks for a donation,
 * else the app's store page.
 */
class DonateClickListener(
    private val activity: Activity,
    private val donation: String,
    private val openDonate: () -> Unit,
    private val acceptText: String,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        // Only the exact text "1" takes the donate path; any other value opens the store.
        if (donation == "1") {
            openDonate()
            return
        }
        // The market: link needs a store app. When no app handles it, the same listing opens as a
        // web page.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
        } catch (anf: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}"))
            )
        }
    }
}
