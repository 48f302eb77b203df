package app.settings

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SettingsViewModel (application: Application) : AndroidViewModel(application) {


    // Settings repository backed by DataStore
    val repository = SettingsRepository.getInstance(application)
    /**
     * Set only through value on viewModelScope's main dispatcher, which requires the main thread.
     */
    private val _status = MutableLiveData<String>()
    val status: LiveData<String> = _status

    init {
        // Load initial values from DataStore on ViewModel creation
        viewModelScope.launch {
            // first() takes only the current stored value. Later donate-string changes do not
            // reach status, unlike donateString below.
            _status.value = repository.donateStringFlow.first()
        }
    }

    // Preference Flows
    val pageLayoutFlow = repository.sortModeFlow
    val themeModepreferenceFlow = repository.themeModeFlow
    /**
     * asLiveData collects only while the LiveData has active observers, so nothing is read while
     * the UI is hidden.
     */
    val detailsTextSizeFlow = repository.detailsTextSizeFlow
    // Convert DataStore Flow to LiveData for UI Updates
    val fontSize: LiveData<Int> = detailsTextSizeFlow.asLiveData()

    val searchByTitleFlow = repository.searchByTitleFlow
    val importantPostFlow = repository.searchByNumberFlow
    val dailyReflectionFlow = repository.searchByBodyFlow
    val donateStringFlow = repository.donateStringFlow
    val donateString: LiveData<String> = donateStringFlow.asLiveData()

    val systemThemeFlow = repository.lightThemeFlow
    val lyricsSearchFlow = repository.systemThemeFlow
    val verseFlow= repository.postDocIdFlow


    // Convert DataStore Flows to LiveData

    val importantPost: LiveData<Boolean> = repository.importantPostFlow.asLiveData()
    val titleSearch: LiveData<Boolean> = repository.dailyReflectionFlow.asLiveData()

    // Set Font Size
    fun setFontSize(size: Int) = viewModelScope.launch {
            // Each setter runs in viewModelScope. A write still pending when the ViewModel is
            // cleared is cancelled, and the caller gets the Job to wait on.
            repository.getDataStore3(repository.context).edit { preferences ->
                preferences[SettingsRepository.Keys.fontSizeKey] = size
            }
    }
    // Set Page Layout Preference
    fun setPageLayout(layout: String) = viewModelScope.launch {
        repository.getDataStore3(repository.context).edit { preferences ->
            preferences[SettingsRepository.Keys.pageLayoutKey] = layout
        }
    }
    // Set Title Search Preference
    fun setTitleSearch(searchByTitle: Boolean) = viewModelScope.launch {
            repository.getDataStore3(repository.context).edit { preferences ->
                preferences[SettingsRepository.Keys.searchByTitleKey] = searchByTitle
            }
    }
    // Set Lyrics Search Preference
    fun setLyricsSearch(searchByLyrics: Boolean) = viewModelScope.launch {
            repository.getDataStore3(repository.context).edit { preferences ->
                preferences[SettingsRepository.Keys.searchByBodyKey] = searchByLyrics
            }
    }

}
