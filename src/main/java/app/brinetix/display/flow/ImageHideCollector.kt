/*
 * After a two-second wait, a true imageHidden value animates the hymn image and opens the bottom
 * hymn list, then resets the flag to false.
 */
package app.brinetix.display.flow

import androidx.navigation.fragment.findNavController
import com.quamenex.ldshymns.R
import com.quamenex.ldshymns.brinetix.FragmentHymnDisplay
import app.ui.util.animateButtonClick
import kotlinx.coroutines.delay

suspend fun FragmentHymnDisplay.observeImageHide() {
    delay(2000)
    displayViewModel.value.imageHidden.collect { isHidden ->
        if (isHidden) {
            binding.hymnImage?.animateButtonClick()
            // Navigation happens only while this fragment is the current destination, so a
            // repeated signal does not open the list again from elsewhere.
            if (findNavController().currentDestination?.id == R.id.fragmentHymnDisplay) {
                findNavController().navigate(R.id.fragmentBottomHymnList, null, null, null)
            }
            // Clearing the flag means a later true value is handled as a new request.
            displayViewModel.value.setImageHidden(false)
        }
    }
}
