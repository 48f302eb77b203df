/*
 * On pull-to-refresh, asks the posts view model to load the posts again, then has the fragment set
 * up its list anew, in that order.
 */
package app.posts

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quamenex.ldshymns.posts.FragmentPosts

/** Swipe to refresh: reads the posts again and rebuilds the list. */
class PostsRefreshListener(private val fragment: FragmentPosts) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.postsViewModel.loadPosts()
        fragment.setupPostRecyclerView(true)
    }
}
