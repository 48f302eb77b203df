package app.settings

import androidx.datastore.preferences.core.edit

// Stores the important post setting in the settings DataStore.
suspend fun saveImportantPost(viewModel: SettingsViewModel,importantPost: Boolean) {
    // Suspends until importantPost is committed. The caller chooses the coroutine scope.
    viewModel.repository.getDataStore(viewModel.repository.context).edit { preferences ->
        preferences[AppSettings.Keys.importantPostKey] = importantPost
    }
}
