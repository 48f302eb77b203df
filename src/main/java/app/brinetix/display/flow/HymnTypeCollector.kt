/*
 * For each non-empty hymn type, stores it on the display view model and restarts the sheet's
 * loading job in the sheet view model's scope. Any job still running is cancelled first.
 */
package app.brinetix.display.flow

import androidx.lifecycle.viewModelScope
import com.quamenex.ldshymns.brinetix.FragmentHymnDisplay
import app.player.playerCallbackVisibilityJob
import kotlinx.coroutines.launch

suspend fun FragmentHymnDisplay.observeHymnType() {
    hymnViewModel.value.hymnTypes.collect { value ->
        if (value != "") {
            displayViewModel.value.hymnType = value
            // Load the brinetix of the new type in the sheet's own scope
            val sheet = sheetViewModel.value
            sheet.repository.job?.cancel()
            sheet.repository.job = sheet.viewModelScope.launch {
                sheet.playerCallbackVisibilityJob(value)
            }
        }
    }
}
