/*
 * Smooth-scrolls the fragment's posts list to position 0, the verse header, when the FAB is
 * tapped.
 */
package app.posts

import android.view.View
import com.quamenex.ldshymns.posts.FragmentPosts

/** The posts FAB scrolls the list back to the top. */
class PostsFabClickListener(private val fragment: FragmentPosts) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.requireBinding().postsRecyclerView.smoothScrollToPosition(0)
    }
}
