/*
 * The click only sets a view model flag to true; no view is touched here.
 */
package app.brinetix.display.flow

import android.view.View
import com.quamenex.ldshymns.brinetix.FragmentHymnDisplay

/** The hymns button: asks for the hymn grid sheet (ImageHideCollector opens it). */
class HymnClickListener(private val display: FragmentHymnDisplay) : View.OnClickListener {
    override fun onClick(view: View) {
        display.displayViewModel.value.setImageHidden(true)
    }
}
