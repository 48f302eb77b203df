package app.ui.dialogs

import android.view.View
import app.brinetix.ui.shareVerseAll
import app.brinetix.ui.shareVerseFacebook
import app.brinetix.ui.shareVerseLink
import app.brinetix.ui.shareVerseWhatsapp
import com.quamenex.ldshymns.posts.VerseOfThDayModel

/*Share buttons of the verse of the day dialog; the index selects the share target*/
class ActionClickListener(
    val index: Int,
    val model: VerseOfThDayModel,
    val owner: VodDialogCoroutine,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // 0 Facebook, 1 share to all, 2 WhatsApp, 3 link. Any other index throws when the button
        // is tapped.
        when (index) {
            0 -> shareVerseFacebook(owner.activity, model.link, model.body)
            1 -> shareVerseAll(owner.activity, model.title, model.body)
            2 -> shareVerseWhatsapp(owner.activity, model.body)
            3 -> shareVerseLink(owner.activity, model.link, model.body)
            else -> throw NullPointerException()
        }
    }
}
