/*
 * Shows the user's recently opened hymns in a list and opens a hymn's detail screen when one is
 * tapped. On view creation, the history flow from the activity-scoped HistoryViewModel feeds the
 * adapter and toggles an empty-state view. A tap asks ContentViewModel for the full hymn, hands it
 * to PlaybackViewModel, and navigates either through this fragment's own controller or through a
 * second nav host found in the activity. The three view models are shared with the activity, so
 * the title, fragment type and selected hymn set here are visible to other screens.
 */
package com.quamenex.ldshymns.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.google.android.material.transition.MaterialElevationScale
import com.google.android.material.transition.MaterialSharedAxis
import com.google.firebase.analytics.FirebaseAnalytics
import com.quamenex.ldshymns.R
import app.player.PlaybackViewModel
import app.ui.binding.HistoryRecyclerBinding
import app.ui.dialogs.FragmentType
import app.history.HistoryAdapter
import app.history.HistoryViewModel
import app.content.ContentViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class FragmentHistory : Fragment(), HistoryAdapter.OnHymnClickListener {

    ////variables
    lateinit var binding: HistoryRecyclerBinding
    lateinit var adapterHistory: HistoryAdapter
    /**
     * Set in onViewCreated from the activity layout and stays null when that layout has no such
     * host; onHymnClicked uses it to pick which navigation graph to drive.
     */
    var navHostView: View? = null

    //view models
    private val historyViewModel by activityViewModels<HistoryViewModel>()
    /**
     * Holds the screen title and the selected hymn that the detail screen reads.
     */
    private val recentsViewModel by activityViewModels<PlaybackViewModel>()
    private val contentViewModel by activityViewModels<ContentViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Entering and leaving this screen slides along the Z axis for 900 ms, forward on enter
        // and backward on return.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            duration = 900
        }

        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            duration = 900
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_history,
            container,
            false
        )

        // Null when the fragment is not attached to an activity, in which case the select_content
        // event is not logged.
        val mFirebaseAnalytics: FirebaseAnalytics? = activity?.applicationContext?.let {
            FirebaseAnalytics.getInstance(
                it
            )
        }
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_NAME, "history")
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "history_frag")
        }
        mFirebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

        //main ui
        adapterHistory = HistoryAdapter(this@FragmentHistory)  // create new
        // adapterHistory must be assigned here before onViewCreated starts collecting, or the
        // lateinit access there would throw.
        binding.historyRV.apply {  // apply adapter to view
            ViewCompat.requestApplyInsets(this)
            adapter = adapterHistory
        }

        recentsViewModel.setTitle("Recently opened")
        // Written straight to the shared fragmentType state so other observers of ContentViewModel
        // know the history list is showing.
        contentViewModel.fragmentType.value  = FragmentType.FRAGMENT_HISTORY
        ViewCompat.requestApplyInsets(binding.clParent)

        return binding.root
    }

    override fun onHymnClicked(cardView: View, data: HistoryModel) {
        // This launch returns at once, so navigation below runs before the lookup finishes. Every
        // non-null hymn the flow emits is selected, not just the first. The selection is a LiveData
        // write, so it stays on the main thread (the database query runs on Room's executor).
        lifecycleScope.launch {
            val hymnData = contentViewModel.fetchHymn(data.hymnNumber, data.hymnType.toString())
            hymnData.collect { hymn ->
                if (hymn != null) {
                    recentsViewModel.selectHymn(hymn)
                }
            }
        }

        // The tapped card is shared under the name HymnDetails, but only the navigation below that
        // uses this fragment's own controller passes these extras.
        val extras = FragmentNavigatorExtras(cardView to "HymnDetails")

        if (navHostView == null) {
            findNavController().navigate(R.id.action_fragmentHistory_to_fragmentHymnDisplay, null, null, extras)
        } else {
            // With a second nav host, navigation is skipped while its current destination is
            // labelled display, so repeated taps do not push another detail screen.
            if (Navigation.findNavController(navHostView!!).currentDestination?.label != "display") {
                Navigation.findNavController(navHostView!!)
                    .navigate(R.id.fragment_item_detail, null, null, null)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle, so collection stops when the view is destroyed; an empty
        // list shows emptyContainer instead of rows.
        viewLifecycleOwner.lifecycleScope.launch {
            historyViewModel.historyList.collect {
                adapterHistory.differ.submitList(it) // submit new content to recyclerview
                if (it.isEmpty()) {
                    binding.emptyContainer.visibility = View.VISIBLE
                } else {
                    binding.emptyContainer.visibility = View.GONE
                }
            }
        }

        // The enter transition waits until the view's first pre-draw, so it starts once the view
        // has been laid out.
        postponeEnterTransition()
        OneShotPreDrawListener.add(view) { startPostponedEnterTransition() }

        // A 400 ms elevation scale plays when this screen is covered by the next one and again
        // when the user comes back.
        exitTransition = MaterialElevationScale(false).apply {
            duration = 400
        }
        reenterTransition = MaterialElevationScale(true).apply {
            duration = 400
        }


        navHostView =  activity?.findViewById(R.id.nav_host_fragment_main_two)



    }
}
