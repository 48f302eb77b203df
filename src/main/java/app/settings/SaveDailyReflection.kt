package app.settings

import androidx.datastore.preferences.core.edit

// Stores the daily reflection setting in the settings DataStore.
suspend fun saveDailyReflection(viewModel: SettingsViewModel,reflectionEnabled: Boolean) {
    // Suspends until DataStore commits the change, so the flag persists afterwards.
    viewModel.repository.getDataStore(viewModel.repository.context).edit { preferences ->
        preferences[AppSettings.Keys.dailyReflectionKey] = reflectionEnabled
    }
}
