/*
 * Copies each importantPostFlow value into the importantPost switch, suspending for as long as
 * that flow keeps emitting.
 */
package app.settings

import com.quamenex.ldshymns.settings.DFragmentSettings
import kotlinx.coroutines.flow.collect

suspend fun DFragmentSettings.observeImportantPost() {
    viewModel.importantPostFlow.collect { checked ->
        binding.importantPost.isChecked = checked
    }
}
