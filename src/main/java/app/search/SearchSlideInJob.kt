/*
 * Fades the app bar in after a 1.5-second delay.
 */
package app.search

import app.ui.util.fadeInVisibility
import com.quamenex.ldshymns.search.SearchFragment
import kotlinx.coroutines.delay

suspend fun SearchFragment.searchSlideInJob() {
    delay(1500)
        binding.appBar.fadeInVisibility(0)
}
