package app.brinetix.display.flow

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamenex.ldshymns.brinetix.FragmentBrinetix
import kotlinx.coroutines.launch

class BrinetixRecyclerSetup(private val brinetix: FragmentBrinetix) {

    /**
     * Each pageKey emission swaps layout and adapter. Keys other than the three below leave the
     * current setup unchanged.
     */
    suspend operator fun invoke() {
        brinetix.hymnViewModel.pageKey.collect { value ->
            value.let {
                // Switches recycler view
                when (it) {
                    "pageOne" -> {
                        val pageOneAdapter = BrinetixPageOneAdapter(brinetix)
                        val pageLayout = LinearLayoutManager(brinetix.activity)
                        brinetix.binding.hymnRecyclerView.apply {
                            layoutManager = pageLayout
                            adapter = pageOneAdapter
                            x.i.b.e.X(this)
                        }

                        // Loads hymn list
                        brinetix.lifecycleScope.launch {
                            BrinetixPageOneLoader(brinetix, pageOneAdapter).invoke()
                        }
                    }

                    "pageTwo" -> {
                        val pageTwoAdapter = BrinetixPageTwoAdapter(brinetix)
                        // Two columns for page two. Page three uses three.
                        val pageLayout = GridLayoutManager(brinetix.context?.applicationContext, 2)
                        brinetix.binding.hymnRecyclerView.apply {
                            layoutManager = pageLayout
                            adapter = pageTwoAdapter
                            x.i.b.e.X(this)
                        }

                        // Loads hymn list
                        brinetix.lifecycleScope.launch {
                            BrinetixPageTwoLoader(brinetix, pageTwoAdapter).invoke()
                        }
                    }

                    "pageThree" -> {
                        val pageThreeAdapter = BrinetixPageThreeAdapter(brinetix)
                        val pageLayout = GridLayoutManager(brinetix.context?.applicationContext, 3)
                        brinetix.binding.hymnRecyclerView.apply {
                            layoutManager = pageLayout
                            adapter = pageThreeAdapter
                            x.i.b.e.X(this)
                        }

                        // Loads hymn list
                        brinetix.lifecycleScope.launch {
                            BrinetixPageThreeLoader(brinetix, pageThreeAdapter).invoke()
                        }
                    }
                }
            }
        }
    }
}
