/*
 * Shows the posts screen: a recycler fed by the view model's searchResults, with an empty model
 * placed at the top. Swipe-refresh, the FAB, scrolling, network status and the empty state are
 * each handled by a helper object that receives this fragment. A tapped post is stored in the
 * shared PostViewModel, and then navigation happens either in this fragment's own graph or in a
 * second nav host when the activity has one. Share callbacks pass a verse's fields to activity
 * extension functions.
 */
package com.quamenex.ldshymns.posts

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.ui.binding.FragmentPostBinding
import app.ui.util.fadeInVisibility
import app.player.PlaybackViewModel
import app.posts.EmptyContainerObserver
import app.posts.NetworkStatusChecker
import app.posts.PostViewModel
import app.posts.PostsAdapter
import app.posts.PostsFabClickListener
import app.posts.PostsRefreshListener
import app.posts.PostsScrollListener
import app.ui.util.shareVerseAll
import app.ui.util.shareVerseFacebook
import app.ui.util.shareVerseTwitter
import app.ui.util.shareVerseWhatsapp
import com.google.android.material.transition.MaterialElevationScale
import com.google.android.material.transition.MaterialSharedAxis
import com.google.firebase.analytics.FirebaseAnalytics
import com.quamenex.ldshymns.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class FragmentPosts : Fragment(), PostsAdapter.OnPostClickListener, PostsAdapter.OnVerseShareListener {
    companion object {
        /**
         * Position in the submitted list where the empty PostModel is inserted ahead of the real
         * posts.
         */
        const val DEFAULT_INDEX = 0
    }

    val postsViewModel: PostViewModel by activityViewModels()
    private val verseViewModel: PlaybackViewModel by activityViewModels()
    private lateinit var postsAdapter: PostsAdapter
    var pendingRefresh = false
    private lateinit var binding: FragmentPostBinding
    /**
     * Set in onViewCreated from the activity's views; a non-null value switches onPostClick to the
     * second nav host.
     */
    private var navHostView: View? = null
    /**
     * Holds the searchResults collector for the current adapter, so it can be cancelled before a
     * replacement is started.
     */
    private var resultsJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Entering moves forward along the Z axis and returning moves backward, each lasting 900
        // ms.
        val enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        enterTransition.duration = 900L
        this.enterTransition = enterTransition

        val returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
        returnTransition.duration = 900L
        this.returnTransition = returnTransition
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_post,
                container,
                false)
        binding.viewModel = postsViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Runs on every view creation, so the shared title is reset whenever this screen's view is
        // rebuilt.
        verseViewModel.setTitle("The word")
        return binding.root
    }

    fun requireBinding() = binding

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPostClick(cardView: View, data: PostModel) {
        val extras = FragmentNavigatorExtras(
                Pair(
                        cardView,
                        "HymnPostDetails"
                )
        )
        // The post is written to the shared view model before navigating, so the details screen
        // can read it from there instead of from arguments.
        postsViewModel.posts.value = data
        val hostView = navHostView
        // Without a second host, this fragment's own graph handles the move, and the card is used
        // as a shared element named "HymnPostDetails".
        if (hostView == null) {
            val controller = findNavController()
            controller.navigate(
                    R.id.action_fragmentPosts_to_fragmentPostDetails,
                    null,
                    null,
                    extras
            )
        } else {
            val controller = hostView.findNavController()
            // When the second host already shows a destination labelled "FragmentPostDetails", no
            // navigation happens and the details update only through the view model; otherwise it
            // navigates without shared-element extras.
            if (controller.currentDestination?.label != "FragmentPostDetails") {
                val detailsController = navHostView!!.findNavController()
                detailsController.navigate(
                        R.id.fragmentPostDetails2,
                        null,
                        null,
                        null
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null means the first build runs with no delay.
        setupPostRecyclerView(null)
        ViewCompat.requestApplyInsets(binding.progressBar)
        // The refresh colours are set only while a context is attached.
        context?.applicationContext?.let { appContext ->
            binding.swipeRefresh.apply {
                setProgressBackgroundColorSchemeColor(
                        ContextCompat.getColor(
                                appContext,
                                R.color.colorPrimary
                        )
                )
                setColorSchemeColors(Color.WHITE)
            }
        }
        binding.swipeRefresh.setOnRefreshListener(PostsRefreshListener(this))
        lifecycleScope.launch {
            EmptyContainerObserver(this@FragmentPosts)()
        }
        binding.fab.setOnClickListener(PostsFabClickListener(this))
        binding.postsRecyclerView.addOnScrollListener(PostsScrollListener(this))
        // The enter transition waits until the view is about to draw its first frame, so it plays
        // against a laid-out view.
        postponeEnterTransition()
        view.doOnPreDraw { startPostponedEnterTransition() }
        exitTransition = MaterialElevationScale(false).apply {
            duration = 400L
        }
        reenterTransition = MaterialElevationScale(true).apply {
            duration = 400L
        }
        // Null when the activity's layout has no view with this id, which keeps navigation in
        // single-host mode.
        navHostView = activity?.findViewById(R.id.nav_host_fragment_main_two)
        lifecycleScope.launch {
            // After 1000 ms, the app bar fades in.
            delay(1000L)
            binding.appBar.fadeInVisibility(View.VISIBLE)
        }
        lifecycleScope.launch {
            NetworkStatusChecker(this@FragmentPosts)()
        }
        // With no activity attached, the function returns here, which skips only the analytics
        // event.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity?.applicationContext ?: return)
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "posts")
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "post_frag")
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    /**
     * With isPaging true, the rebuild waits 2 s; null or false rebuilds at once. Every call
     * creates a new adapter and a collector on searchResults that replaces the one before.
     */
    fun setupPostRecyclerView(isPaging: Boolean?) = lifecycleScope.launch {
        if (isPaging == true) delay(2000)
        postsAdapter = PostsAdapter(
           this@FragmentPosts,
           this@FragmentPosts,
           lifecycleScope,
           postsViewModel.database.dao)
        binding.postsRecyclerView.also {
            it.adapter = postsAdapter
            ViewCompat.requestApplyInsets(it)
            // Cancelling first means only the newest collector submits lists, and only to the
            // adapter just attached.
            resultsJob?.cancel()
            resultsJob = lifecycleScope.launch {
                // Each emission is copied before the insert, so the source list is left unchanged;
                // for example, 3 posts become 4 rows, with row 0 empty and the posts at rows 1 to
                // 3.
                postsViewModel.searchResults.collect { data ->
                    // An empty model takes the first row of the list
                    data.toMutableList().apply {
                        add(
                                DEFAULT_INDEX,
                                PostModel()
                        )
                    }.run {
                        postsAdapter.differ.submitList(this)
                    }
                }
            }
        }
        // This runs after the rebuild, and after the 2 s wait when paging, so the spinner stops
        // and the no-data view hides only once the new adapter is in place.
        binding.swipeRefresh.isRefreshing = false
        binding.noData.visibility = View.GONE
    }

    /**
     * Each share callback does nothing when detached; WhatsApp gets the body only, the general
     * share gets title and body, and Twitter and Facebook get link and body.
     */
    override fun onShareWhatsapp(data: VerseOfThDayModel) {
        activity?.apply {
            shareVerseWhatsapp(
                    data.body
            )
        }
    }

    override fun onShareAll(data: VerseOfThDayModel) {
        activity?.apply { shareVerseAll(data.title, data.body)}
    }

    override fun onShareTwitter(data: VerseOfThDayModel) {
        activity?.apply { shareVerseTwitter(data.link, data.body) }
    }

    override fun onShareFacebook(data: VerseOfThDayModel) {
        activity?.apply {
            shareVerseFacebook(data.link, data.body)
        }
    }

}
