/*
 * Holds only the selection callback: a hymn and its position in the slider.
 */
package app.brinetix.display.flow

import com.quamenex.ldshymns.brinetix.model.HymnModel

/** Hymn slider of the display; FragmentHymnDisplay is its listener. */
class HymnListAdapter {
    interface Listener {
        fun onItemSelected(position: Int, element: HymnModel)
    }
}
