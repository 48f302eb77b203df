package app.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SettingsViewModel (application: Application) : AndroidViewModel(application) {


    // Settings repository backed by DataStore
    val repository = AppSettings.companion.getInstance(application)
    /**
     * Set only through value on viewModelScope's main dispatcher, which requires the main thread.
     */
    private val _status = MutableLiveData<String>()
    @JvmField val status: LiveData<String> = _status

    init {
        // Load initial values from DataStore on ViewModel creation
        viewModelScope.launch {
            // first() takes only the current stored value. Later donate-string changes do not
            // reach status, unlike donateString below.
            _status.value = repository.donateStringFlow.first()
        }
    }

    // Preference Flows
    val pageLayoutFlow = repository.pageLayoutFlow
    /** The page layout key that the hymn list switches on ("pageOne", "pageTwo" or "pageThree"). */
    val pageKey = pageLayoutFlow
    val sortModeFlow = repository.sortModeFlow
    val themeModePreferenceFlow = repository.themeModeFlow
    /**
     * asLiveData collects only while the LiveData has active observers, so nothing is read while
     * the UI is hidden.
     */
    val detailsTextSizeFlow = repository.detailsTextSizeFlow
    // Convert DataStore Flow to LiveData for UI Updates
    @JvmField val fontSize: LiveData<Int> = detailsTextSizeFlow.asLiveData()

    val searchByTitleFlow = repository.searchByTitleFlow
    /** Heading of the search screen: what a query is matched against (number, or number and title). */
    val activeFragSearch: Flow<String> = searchByTitleFlow.map { byTitle ->
        if (byTitle) "Search by number or title" else "Search by number"
    }
    val importantPostFlow = repository.importantPostFlow
    val dailyReflectionFlow = repository.dailyReflectionFlow
    val donateStringFlow = repository.donateStringFlow
    val donateString: LiveData<String> = donateStringFlow.asLiveData()

    val systemThemeFlow = repository.systemThemeFlow
    val lyricsSearchFlow = repository.searchByBodyFlow
    val lyricsSearchValue = lyricsSearchFlow
    val postDocIdFlow= repository.postDocIdFlow


    // Convert DataStore Flows to LiveData

    val importantPost: LiveData<Boolean> = repository.importantPostFlow.asLiveData()
    val titleSearch: LiveData<Boolean> = repository.searchByTitleFlow.asLiveData()

    // Set Font Size
    fun setFontSize(size: Int) = viewModelScope.launch {
            // Each setter runs in viewModelScope. A write still pending when the ViewModel is
            // cleared is cancelled, and the caller gets the Job to wait on.
            repository.setDetailsTextSize(size)
    }
    // Set Page Layout Preference
    fun setPageLayout(layout: String) = viewModelScope.launch {
        repository.setPageLayout(layout)
    }
    // Set Title Search Preference
    fun setTitleSearch(searchByTitle: Boolean) = viewModelScope.launch {
            repository.setSearchByTitle(searchByTitle)
    }
    // Set Lyrics Search Preference
    fun setLyricsSearch(searchByLyrics: Boolean) = viewModelScope.launch {
            repository.setSearchByLyrics(searchByLyrics)
    }

    // Set Sort Order Preference
    fun setSortOrder(mode: SortMode) = viewModelScope.launch {
        repository.setSortOrder(mode.name)
    }
    // Set Theme Preference
    fun setThemeMode(mode: ThemeMode) = viewModelScope.launch {
        repository.setSelectTheme(mode.name)
    }

}

/** Applies a theme choice to the whole app (AppCompat night mode). */
fun applyThemeMode(mode: ThemeMode) = androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(
    when (mode) {
        ThemeMode.LIGHT_THEME -> androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
        ThemeMode.DARK_THEME -> androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
        ThemeMode.SYSTEM_THEME -> androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }
)
