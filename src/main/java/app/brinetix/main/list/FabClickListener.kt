/*
 * Does nothing when the fragment is detached or its activity is not MainActivity; the tapped
 * button is passed on to openSearchFragment.
 */
package app.brinetix.main.list

import android.view.View
import com.quamenex.ldshymns.brinetix.FragmentBrinetix
import com.quamenex.ldshymns.ui.MainActivity

/** The search button floating over the list: opens the search screen. */
class FabClickListener(private val fragment: FragmentBrinetix) : View.OnClickListener {
    override fun onClick(view: View) {
        (fragment.activity as? MainActivity)?.openSearchFragment(view)
    }
}
