/*
 * Each page the pager selects makes the hymn list jump to row 0, with no smooth scroll.
 */
package app.brinetix.main.list

import androidx.viewpager2.widget.ViewPager2
import com.quamenex.ldshymns.brinetix.FragmentBrinetix

/** Page callback of the list's pager: a new page scrolls the hymn list back to the top. */
class PageChangeListener(private val fragment: FragmentBrinetix) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.binding.hymnRecyclerView.scrollToPosition(0)
    }
}
