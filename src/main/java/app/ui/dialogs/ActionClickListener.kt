package app.ui.dialogs

import android.view.View
import app.ui.util.shareVerseAll
import app.ui.util.shareVerseFacebook
import app.ui.util.shareVerseTwitter
import app.ui.util.shareVerseWhatsapp
import com.quamenex.ldshymns.posts.VerseOfThDayModel

/*Share buttons of the verse of the day dialog; the index selects the share target*/
class ActionClickListener(
    val index: Int,
    val model: VerseOfThDayModel,
    val owner: VodDialogCoroutine,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // 0 Facebook, 1 share to all, 2 WhatsApp, 3 link (Twitter). Any other index throws when the button
        // is tapped.
        when (index) {
            0 -> owner.activity.shareVerseFacebook(model.link, model.body)
            1 -> owner.activity.shareVerseAll(model.title, model.body)
            2 -> owner.activity.shareVerseWhatsapp(model.body)
            3 -> owner.activity.shareVerseTwitter(model.link, model.body)
            else -> throw NullPointerException()
        }
    }
}
