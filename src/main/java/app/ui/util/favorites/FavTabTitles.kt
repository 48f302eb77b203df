/*
 * Sets each tab's label from titles by page position, so titles needs one entry per page, hymns
 * first.
 */
package app.ui.util.favorites

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Names each favourites tab after its page. */
class FavTabTitles(private val titles: Array<String>) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = titles[position]
    }
}
