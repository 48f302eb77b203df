/*
 * Shows or hides the posts FAB on every scroll callback.
 */
package app.posts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quamenex.ldshymns.posts.FragmentPosts

/** Shows the scroll-to-top FAB once the posts list has left its top, and hides it back there. */
class PostsScrollListener(private val fragment: FragmentPosts) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // canScrollVertically(-1) is false only at the very top, so the FAB is gone there and
        // visible anywhere below.
        fragment.requireBinding().fab.visibility =
            if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
    }
}
