/*
 * Watches the stored page layout setting. For each new value, it installs a matching adapter and
 * layout manager on the hymn recycler view, then starts a loader coroutine that fills that adapter
 * from the hymn list flow. The loader job field keeps only the latest layout's loader running: the
 * previous job is cancelled before the next one launches. A value other than the three known names
 * leaves the current view and loader as they are.
 */
package app.brinetix.display.flow

import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamenex.ldshymns.brinetix.FragmentBrinetix
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class BrinetixRecyclerSetup(private val brinetix: FragmentBrinetix) {
    /** The loader of the shown page; replaced (cancelled) when the page layout changes. */
    private var loader: Job? = null

    /**
     * Suspends for as long as the settings flow is collected, so callers run it inside a
     * coroutine.
     */
    suspend operator fun invoke() {
        // Any settings write re-emits the value; only a new layout rebuilds the list.
        FragmentBrinetix.getSettingsViewModel(brinetix).pageLayoutFlow.distinctUntilChanged().collect { value ->
            value.let {
                // Switches recycler view
                when (it) {
                    "pageOne" -> {
                        val pageOneAdapter = BrinetixPageOneAdapter(brinetix)
                        // One column: a plain linear list.
                        val pageLayout = LinearLayoutManager(brinetix.activity)
                        brinetix.binding.hymnRecyclerView.apply {
                            layoutManager = pageLayout
                            adapter = pageOneAdapter
                            // Asks for window insets to be dispatched again, so inset handling
                            // reapplies to the reconfigured view.
                            ViewCompat.requestApplyInsets(this)
                        }

                        // Loads hymn list
                        loader?.cancel()
                        // Launched in the view lifecycle scope, so the loader also stops when the
                        // fragment's view is destroyed.
                        loader = brinetix.viewLifecycleOwner.lifecycleScope.launch {
                            BrinetixPageOneLoader(brinetix, pageOneAdapter).invoke()
                        }
                    }

                    "pageTwo" -> {
                        val pageTwoAdapter = BrinetixPageTwoAdapter(brinetix)
                        // Two-column grid, for example hymns one and two share the first row.
                        val pageLayout = GridLayoutManager(brinetix.context?.applicationContext, 2)
                        brinetix.binding.hymnRecyclerView.apply {
                            layoutManager = pageLayout
                            adapter = pageTwoAdapter
                            ViewCompat.requestApplyInsets(this)
                        }

                        // Loads hymn list
                        loader?.cancel()
                        loader = brinetix.viewLifecycleOwner.lifecycleScope.launch {
                            BrinetixPageTwoLoader(brinetix, pageTwoAdapter).invoke()
                        }
                    }

                    "pageThree" -> {
                        val pageThreeAdapter = BrinetixPageThreeAdapter(brinetix)
                        // Three-column grid, so ten hymns fill four rows and the last row holds
                        // one item.
                        val pageLayout = GridLayoutManager(brinetix.context?.applicationContext, 3)
                        brinetix.binding.hymnRecyclerView.apply {
                            layoutManager = pageLayout
                            adapter = pageThreeAdapter
                            ViewCompat.requestApplyInsets(this)
                        }

                        // Loads hymn list
                        loader?.cancel()
                        loader = brinetix.viewLifecycleOwner.lifecycleScope.launch {
                            BrinetixPageThreeLoader(brinetix, pageThreeAdapter).invoke()
                        }
                    }
                }
            }
        }
    }
}
