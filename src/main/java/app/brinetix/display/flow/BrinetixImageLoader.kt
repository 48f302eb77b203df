package app.brinetix.display.flow

import app.ui.util.fadeInVisibility
import com.quamenex.ldshymns.brinetix.FragmentBrinetix
import kotlinx.coroutines.delay

class BrinetixImageLoader(private val brinetix: FragmentBrinetix) {

    /**
     * Both fades start back to back after the 1.5 s wait, so they run together.
     */
    suspend operator fun invoke() {
        // Waits before showing the app bar and search button
        delay(1500L)

        // Used for animating the app bar in gracefully
        brinetix.binding.appBar.fadeInVisibility(0)

        // Used for animating the search button in gracefully
        brinetix.binding.searchFab.fadeInVisibility(0)
    }
}
