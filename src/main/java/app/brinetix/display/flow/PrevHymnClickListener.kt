package app.brinetix.display.flow

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quamenex.ldshymns.brinetix.FragmentHymnDisplay
import app.brinetix.display.animateButtonClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PrevHymnClickListener(private val display: FragmentHymnDisplay) : View.OnClickListener {
    override fun onClick(view: View) {
        // The animation runs in its own coroutine so it does not hold up the fetch.
        display.lifecycleScope.launch { animateButtonClick(view) }
        val current = display.hymnViewModel.currentHymn.value ?: return
        // "12" gives 11. From 1 it fetches 0, with no lower bound check, and a null result is
        // skipped.
        val prevNum = current.number.toInt() - 1
        val hymnType = current.type
        display.lifecycleScope.launch(Dispatchers.IO) {
            display.loadingViewModel.fetchHymn(prevNum.toString(), hymnType.toString()).collect { h ->
                if (h != null) {
                    display.hymnViewModel.showHymn(h)
                }
            }
        }
    }
}
