/*
 * Shows the chosen post through data binding over the post, settings and playback view models.
 * When opened with a non-empty docId argument it sends that id to PostViewModel at creation. Two
 * subscribers started with the view then handle the important post and the post image, reaching
 * the binding through requireBinding.
 */
package com.quamenex.ldshymns.posts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.player.PlaybackViewModel
import app.posts.ImportantPostSubscriber
import app.posts.PostImageSubscriber
import app.posts.PostViewModel
import app.settings.SettingsViewModel
import app.ui.binding.PostDetailLayoutBinding
import com.google.android.material.transition.MaterialContainerTransform
import com.quamenex.ldshymns.R
import kotlinx.coroutines.launch

/**
 * The chosen post (PostViewModel.posts) in full; opened from the posts list, in the second pane,
 * or by the "docId" deep link of a push message.
 */
class FragmentPostDetails : Fragment() {
    val postViewModel: PostViewModel by activityViewModels()
    val settingsViewModel: SettingsViewModel by activityViewModels()
    private val feedViewModel: PlaybackViewModel by activityViewModels()
    private lateinit var binding: PostDetailLayoutBinding

    /**
     * Throws if called before onCreateView has set binding.
     */
    fun requireBinding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tapped card ("HymnPostDetails") grows into this screen.
        sharedElementEnterTransition = MaterialContainerTransform().apply { duration = 400L }
        // An absent or empty docId sends nothing; the send runs in the fragment's own scope and
        // may suspend until the channel accepts the id.
        arguments?.getString("docId")?.takeIf { it.isNotEmpty() }?.let { docId ->
            lifecycleScope.launch { postViewModel.postIdChannel.send(PostId(docId)) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_details, container, false)
        binding.setPostModel(postViewModel)
        binding.setSearchModel(settingsViewModel)
        binding.setFeedModel(feedViewModel)
        // With a lifecycle owner, the layout's LiveData bindings update while the view is active.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch { ImportantPostSubscriber(this@FragmentPostDetails)() }
        viewLifecycleOwner.lifecycleScope.launch { PostImageSubscriber(this@FragmentPostDetails)() }
    }
}
