/*
 * Loads each post emitted by the details view model into the post image with Glide, waiting three
 * seconds per post before loading, then fades the image in. The posts LiveData is collected as a
 * flow, so invoke suspends while that collection runs.
 */
package app.posts

import android.view.View
import androidx.lifecycle.asFlow
import app.ui.util.fadeInVisibility
import com.bumptech.glide.Glide
import com.quamenex.ldshymns.posts.FragmentPostDetails
import com.quamenex.ldshymns.posts.PostModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class PostImageSubscriber constructor(private val fragment: FragmentPostDetails)  {
    private inner class PostImageLoader: FlowCollector<PostModel> {
        override suspend fun emit(data: PostModel) {
            delay(3000L)
            // Without an attached context, Glide loading is skipped, but the image view is still
            // faded in below.
            fragment.context?.applicationContext?.let {
                Glide
                    .with(it)
                    .load(data.imgUrl)
                    .into(fragment.requireBinding().postImg)
            }

            fragment.requireBinding().postImg.fadeInVisibility(View.VISIBLE)
        }

    }

    suspend operator fun invoke() {
        fragment.postViewModel.posts.asFlow().collect(PostImageLoader())
    }
}
