/*
 * Shows the posts screen's empty placeholder while the view model's result count is below one,
 * checking only after a four-second wait.
 */
package app.posts

import android.view.View
import com.quamenex.ldshymns.posts.FragmentPosts
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect

class EmptyContainerObserver constructor(private val fragment: FragmentPosts)  {
    suspend operator fun invoke() {
        delay(4000L)

        fragment.postsViewModel.resultCount
            .collect {
                // A count of 0 shows the placeholder; 1 or more hides it.
                fragment.requireBinding().emptyContainer.visibility = if (it >= 1) View.GONE else View.VISIBLE
            }
    }

}
