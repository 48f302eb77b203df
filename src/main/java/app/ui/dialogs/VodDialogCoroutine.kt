/*
 * Collects verse-of-the-day models and redraws the dialog for each one: HTML body with clickable
 * links at the model's size, the share row shown or hidden, and the four share buttons bound to
 * that model. invoke suspends while the flow runs, so it needs a coroutine.
 */
package app.ui.dialogs

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.binding.ShareDialogLayoutBinding
import app.ui.util.fadeInVisibility
import app.ui.util.htmlToSpanned
import com.quamenex.ldshymns.posts.VerseOfThDayModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class VodDialogCoroutine(
    val activity: Activity,
    private val verseFlow: Flow<VerseOfThDayModel>,
    private val binding: ShareDialogLayoutBinding,
    private val dialog: AlertDialog,
) {
    suspend operator fun invoke() {
        verseFlow.collect { model ->
            model.apply {

                binding.notice.text = htmlToSpanned(model.body)
                binding.notice.movementMethod = LinkMovementMethod.getInstance()

                binding.notice.textSize = java.lang.Float.valueOf(model.size)

                // Only the exact string "0" hides the share buttons; any other value, null
                // included, shows them.
                binding.shareContainer.fadeInVisibility(if (model.shareable == "0") View.GONE else View.VISIBLE)

                // Each emission replaces the listeners, so taps share the latest model.
                binding.facebookButton.setOnClickListener(ActionClickListener(0, model, this@VodDialogCoroutine))
                binding.allButton.setOnClickListener(ActionClickListener(1, model, this@VodDialogCoroutine))
                binding.whatsappButton.setOnClickListener(ActionClickListener(2, model, this@VodDialogCoroutine))
                binding.linkButton.setOnClickListener(ActionClickListener(3, model, this@VodDialogCoroutine))

                binding.closeButton.setOnClickListener { dialog.dismiss() }
            }

        }
    }
}
