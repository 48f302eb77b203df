/*
 * Supplies the two pages of the favourites pager, making a new fragment whenever the pager asks
 * for a page; FragmentStateAdapter keeps and restores each page's state.
 */
package app.ui.util.favorites

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.quamenex.ldshymns.favorites.FragmentBibleFav
import com.quamenex.ldshymns.favorites.FragmentHymnFav
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of the favourites screen: hymns, then Bible verses. */
class FavPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment = if (position == 0) FragmentHymnFav() else FragmentBibleFav()
}
