/*
 * After a one-second wait, fades the posts screen's no-data view in when no network is available
 * and out otherwise, checking only once per call.
 */
package app.posts

import android.view.View
import app.ui.util.fadeInVisibility
import app.ui.util.isNetworkAvailable
import com.quamenex.ldshymns.posts.FragmentPosts
import kotlinx.coroutines.delay

class NetworkStatusChecker constructor(private val fragment: FragmentPosts)  {
    suspend operator fun invoke() {
        delay(1000L)
        fragment
            .requireBinding()
            .noData
            .run {
                // The condition is negated, so true means no network and shows the view.
                when (!fragment.context?.applicationContext.isNetworkAvailable()) {
                    true -> fadeInVisibility(View.VISIBLE)
                    false -> fadeInVisibility(View.GONE)
                }
            }
    }

}
