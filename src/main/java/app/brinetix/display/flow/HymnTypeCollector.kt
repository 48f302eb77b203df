package app.brinetix.display.flow

import androidx.lifecycle.viewModelScope
import com.quamenex.ldshymns.brinetix.FragmentHymnDisplay
import kotlinx.coroutines.launch

suspend fun FragmentHymnDisplay.observeHymnType() {
    hymnViewModel.hymnTypes.collect { value ->
        if (value != "") {
            displayViewModel.hymnType = value
            // Load the brinetix of the new type in the sheet's own scope
            sheetViewModel.viewModelScope.launch {
                sheetViewModel.loadBrinetixOfType(value)
            }
        }
    }
}
