/*
 * Shows a search screen whose text box feeds a shared search view model after a 600 ms pause in
 * typing, and whose result list is redrawn from that model's results flow. onCreateView binds the
 * layout, starts loading the MHB hymn list and wires up the result adapter. onViewCreated then
 * adds the text watcher, scroll listeners, flow collectors and transitions. The query value drives
 * the isSearching flag, which in turn decides whether scrolling may hide or show the top card.
 * Tapping a result saves the query to search history and opens the hymn, through a second nav host
 * when the activity has one.
 */
package com.quamenex.ldshymns.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnPreDraw
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.material.transition.MaterialFade
import com.google.android.material.transition.MaterialSharedAxis
import com.google.firebase.analytics.FirebaseAnalytics
import com.quamenex.ldshymns.R
import com.quamenex.ldshymns.brinetix.model.HymnModel
import app.player.PlaybackViewModel
import app.ui.binding.MainBinding
import app.search.*
import app.settings.SettingsViewModel
import app.content.ContentViewModel
import app.ui.dialogs.FragmentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SearchFragment : Fragment(), SearchResultAdapter.ClickListener,
    SearchHistoryAdapter.ClickListener {
    lateinit var searchHistoryAdapter: SearchHistoryAdapter

    lateinit var binding: MainBinding
    /**
     * Holds the pending debounced query update; it is replaced on each keystroke and cancelled in
     * onStop, so no late update fires after the fragment stops.
     */
    private var searchJob: Job? = null
    private var resultsJob: Job? = null
    /**
     * True while the query is non-empty and set only by the query collector; while it is true, the
     * direction scroll listener leaves the top card as the collector set it.
     */
    var isSearching: Boolean = false

    /**
     * All four view models are scoped to the activity, so their state outlives this fragment and
     * is shared with other fragments of the same activity.
     */
    val searchViewModel: SearchViewModel by activityViewModels()
    private val analyticsViewModel: PlaybackViewModel by activityViewModels()
    private val sharedViewModel: ContentViewModel by activityViewModels()
    private val navViewModel : SettingsViewModel by activityViewModels()


    lateinit var resultAdapter: SearchResultAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These shared-axis transitions last only until onViewCreated, which replaces
        // enterTransition and returnTransition whenever a context is available.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            duration = 900L
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            duration = 900L
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_result, container, false)
        binding.setViewModel(searchViewModel)
        // Setting the view lifecycle owner lets LiveData bound in the layout update the views, and
        // stop doing so once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // Load the hymn list of type "MHB"
        searchViewModel.apply {
            // The load runs in viewModelScope on the IO dispatcher, so it keeps going if this view
            // is destroyed first; it starts again on every view creation.
            viewModelScope.launch(Dispatchers.IO) {
                setHymnListByTypeJob("MHB")
            }
        }
        analyticsViewModel.setTitle("Search Brinetix")
        sharedViewModel.fragmentType.value = FragmentType.FRAGMENT_SEARCH
        // Must come after the binding is assigned, because the setup reads binding.searchResults.
        setupResultRecyclerView()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        searchJob?.cancel()
    }


    companion object {
        const val initialIndex = 0
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            searchJob?.cancel() // Cancel the previous job if it's still active

            // Debounce example: keys typed at 0, 200 and 400 ms each cancel the wait before them,
            // so only the text as of 400 ms is published, at 1000 ms.
            searchJob = lifecycleScope.launch {
                // Introduce a delay before executing the search
                delay(600) // Adjust the delay time as per your preference

                searchViewModel.query.value = sequence.toString()
            }
        }

        override fun afterTextChanged(editable: Editable?) {

        }

    }


    /**
     * Stays null when the activity has no second nav host; onItemClick uses this to choose which
     * nav controller navigates.
     */
    private var navHostView : View? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.searchBox.addTextChangedListener(textWatcher)
        binding.backIcon.setOnClickListener {
            findNavController().navigate(R.id.action_searchFragment_to_fragmentContainer,null)
            binding.searchBoxWrapper.editText?.text!!.clear()
        }
        // Two scroll listeners are attached; the second toggles the top card by scroll direction
        // only, and a dy of zero changes nothing.
        binding.searchResults.addOnScrollListener(SearchScrollListener(this))
        binding.searchResults.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !isSearching) { // Scrolling down
                    binding.topCard.visibility = View.GONE
                } else if (dy < 0 && !isSearching) { // Scrolling up
                    binding.topCard.visibility = View.VISIBLE
                }
            }
        })

        // Collected on the view lifecycle scope, so each collector stops when the view is
        // destroyed and a new one starts with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            navViewModel.activeFragSearch.collect { searchHeadText ->

                binding.tvSearchHead.text = searchHeadText

            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // An empty query shows the heading and hides the top card, whether or not a search was
            // active; any other value does the reverse and marks a search as active.
            searchViewModel.query.asFlow().collect { queryValue ->
                if (queryValue == "" && isSearching){
                    binding.tvSearchHead.visibility = View.VISIBLE
                    binding.topCard.visibility = View.GONE
                    isSearching = false
                }else if (queryValue == ""){
                    binding.tvSearchHead.visibility = View.VISIBLE
                    binding.topCard.visibility = View.GONE
                    isSearching = false
                }else if (queryValue != ""){
                    binding.tvSearchHead.visibility = View.GONE
                    binding.topCard.visibility = View.VISIBLE
                    isSearching = true
                }
            }
        }


        // Scroll the results back to the top
        binding.scrollUpButton.setOnClickListener {
            lifecycleScope.launch(block = ScrollUpCoroutine(it, null) as suspend CoroutineScope.() -> Unit)
            binding.searchResults.scrollToPosition(0)
        }
        // These three run in the view lifecycle scope, so they end together with the view.
        viewLifecycleOwner.lifecycleScope.launch { searchHeadTextUpdater() }
        viewLifecycleOwner.lifecycleScope.launch { searchQueryObserver() }
        viewLifecycleOwner.lifecycleScope.launch { searchSlideInJob() }
        navHostView = activity?.findViewById(R.id.nav_host_fragment_main_two)

        // The enter transition waits until the view's first pre-draw pass; the delayed coroutine
        // below also calls startPostponedEnterTransition once the font is set.
        postponeEnterTransition()
        view.doOnPreDraw {
            startPostponedEnterTransition()
        }

        // First, create and set up the slide down MaterialFade transition
        val slideDownTransition = MaterialFade().apply {
            duration = 400L // Adjust the duration as needed
        }
        // The exit and reenter fades apply when another destination is pushed over this one and
        // when it is later popped back.
        exitTransition = slideDownTransition

        // Then, create and set up the slide up MaterialFade transition
        val slideUpTransition = MaterialFade().apply {
            duration = 400L // Adjust the duration as needed
        }
        reenterTransition = slideUpTransition

        lifecycleScope.launch {
            delay(100)
            // Uses the fragment's lifecycleScope, not the view's, and waits 100 ms before setting
            // the heading font.
            val font = ResourcesCompat.getFont(activity?.applicationContext!!, R.font.sf_pro_rounded_static)
            font?.let { binding.tvSearchHead.typeface = it }

            startPostponedEnterTransition()
        }
        activity?.applicationContext?.let {
            val firebaseAnalytics =
                FirebaseAnalytics.getInstance(it)
            val bundle = Bundle()
            // Logs a screen_view event with a fixed screen name and class for this screen.
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "search_frag")
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "search")
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        }
        context?.applicationContext?.let {
            // Morphs the activity's search FAB into the root card, with all four colours set to
            // myWhite so no colour shift shows; this replaces the shared-axis enter transition set
            // in onCreate.
            val container = MaterialContainerTransform().apply {
                startView = activity?.findViewById(R.id.searchFab)
                endView = binding.rootCard

                duration = 400
                scrimColor = ContextCompat.getColor(it, R.color.myWhite)
                containerColor = ContextCompat.getColor(it, R.color.myWhite)
                startContainerColor = ContextCompat.getColor(it, R.color.myWhite)
                endContainerColor = ContextCompat.getColor(it, R.color.myWhite)
            }
            enterTransition = container


            // Only the root card fades on return, because it is the sole target of this
            // transition.
            val fade = Fade().apply {
                duration = 400
                addTarget(binding.rootCard) // Apply fade only to the root card
            }

            // Apply the fade transition to the return transition
            returnTransition = fade
        }
    }
    fun setupResultRecyclerView() {
        // The fragment itself is the click listener, so taps on results arrive at
        // onItemClick(View, HymnModel).
        resultAdapter = SearchResultAdapter(this)
        binding.searchResults.apply {
            adapter = resultAdapter
            setupDividerItemDecoration(this)
        }
        // Every emission from the results flow replaces the whole list in the result adapter; a
        // new setup replaces the collector of the one before.
        resultsJob?.cancel()
        resultsJob = viewLifecycleOwner.lifecycleScope.launch {
            searchViewModel.searchResults.collect { results ->
                resultAdapter.submitList(results)
            }
        }
    }

    private fun setupDividerItemDecoration(recyclerView: RecyclerView) {
        // Each call adds another decoration; setupResultRecyclerView makes one call per view.
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
    }

    override fun onItemClick(cardView: View, data: HymnModel) {
        // The chosen hymn is handed to the playback view model before any navigation happens.
        analyticsViewModel.selectHymn(data)
        // The card is paired with the transition name HymnDetails for a shared-element transition;
        // only the first navigation branch passes these extras.
        val extras = FragmentNavigatorExtras(
            cardView to "HymnDetails"
        )
        // Save the current query to the search history
        searchViewModel.query.value?.let {
            // A history row is stored whenever the query is non-null, even if it is empty.
            val searchHistory = SearchHistory(0, it, null, 5)
            Log.d("TAGGG", "inserteddViewm ")
            val repository = searchViewModel.repository
            Log.d("SearchRepository", "insert ")
            // Cancelling the repository's previous job first means quick taps keep only the latest
            // insert running; the new job runs in its own IO scope, not tied to this fragment.
            repository.job?.cancel()
            repository.job = CoroutineScope(Dispatchers.IO).launch {
                repository.searchHistoryInserter(searchHistory)
            }
        }
        if (navHostView == null){
            // Checking that the current destination is still searchFragment stops a second fast
            // tap from navigating from the display screen, where this action would not be found.
            if (findNavController().currentDestination?.id == R.id.searchFragment) {
                findNavController().navigate(
                    R.id.action_searchFragment_to_fragmentHymnDisplay,
                    null,
                    null,
                    extras
                )

            }
        }else {
            // The second nav host navigates straight to the detail destination unless it already
            // shows the destination labelled display.
            if (navHostView!!.findNavController().currentDestination?.label != "display") {
                navHostView!!.findNavController().navigate(
                    R.id.fragment_item_detail,
                    null,
                    null
                )

            }
        }
    }

    override fun onItemClick(data: SearchHistory) {
        // Tapping a history item puts its text back as the query at once, without the 600 ms wait
        // the text watcher applies.
        searchViewModel.query.value = data.searchText
    }
}
