/*
 * Copies each dailyReflectionFlow value into the dailyReflection switch, suspending for as long as
 * that flow keeps emitting.
 */
package app.settings

import com.quamenex.ldshymns.settings.DFragmentSettings
import kotlinx.coroutines.flow.collect

suspend fun DFragmentSettings.observeDailyReflection() {
    viewModel.dailyReflectionFlow.collect { checked ->
        binding.dailyReflection.isChecked = checked
    }
}
