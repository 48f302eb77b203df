/*
 * Moves the display to the hymn one number before the current one. It starts the click animation,
 * reads the current hymn, fetches the previous number of the same type and selects every non-null
 * hymn the fetch emits.
 */
package app.brinetix.display.flow

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quamenex.ldshymns.brinetix.FragmentHymnDisplay
import app.ui.util.animateButtonClick
import kotlinx.coroutines.launch

class PrevHymnClickListener(private val display: FragmentHymnDisplay) : View.OnClickListener {
    override fun onClick(view: View) {
        display.lifecycleScope.launch { view.animateButtonClick() }
        // With no current hymn, the click does nothing beyond the animation.
        val current = display.hymnViewModel.value.currentHymn.value ?: return
        // A hymnNumber of "12" gives "11". A non-numeric hymnNumber makes toInt throw.
        val prevNum = current.hymnNumber.toInt() - 1
        val hymnType = current.hymnType
        display.lifecycleScope.launch {
            display.loadingViewModel.value.fetchHymn(prevNum.toString(), hymnType.toString()).collect { h ->
                if (h != null) {
                    display.hymnViewModel.value.selectHymn(h)
                }
            }
        }
    }
}
