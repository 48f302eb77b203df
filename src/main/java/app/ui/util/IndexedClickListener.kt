/*
 * Acts on one hymn display option chosen by the index given at construction, and reads the
 * display's view models through the fragment again on every click.
 */
package app.ui.util

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import app.brinetix.display.flow.save.SaveState
import com.quamenex.ldshymns.brinetix.FragmentHymnDisplay

/**
 * The hymn display's options: 0 favourite toggle, 1 save to a file (system document picker,
 * answered in FragmentHymnDisplay.onActivityResult with request 99), 2 and 3 (the hymn image) the
 * hymn grid sheet.
 */
class IndexedClickListener(private val index: Int, private val display: FragmentHymnDisplay) : View.OnClickListener {
    override fun onClick(view: View) {
        // May be null; option 0 then does nothing, and option 1 falls back to the file name
        // hymn.txt, while a title such as Abide gives Abide.txt.
        val hymn = display.hymnViewModel.value.currentHymn.value
        when (index) {
            0 -> if (hymn != null) display.playerViewModel.value.toggleHymn(hymn)
            1 -> {
                val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TITLE, "${hymn?.hymnTitle ?: "hymn"}.txt")
                try {
                    display.startActivityForResult(intent, display.saveRequestCode)
                } catch (e: ActivityNotFoundException) {
                    // tryEmit does not suspend, so the error can be reported straight from the
                    // click handler.
                    display.displayViewModel.value.saveState.saveResults.tryEmit(SaveState.Error(e.message ?: "No app can save files"))
                }
            }
            else -> display.displayViewModel.value.setImageHidden(true)
        }
    }
}
