/*
 * Gives the screens one FavRepository and forwards their favourite actions to it, each as a
 * coroutine in viewModelScope that ends when the view model is cleared. toggleHymn turns a
 * HymnModel into a FavModel with empty strings for a missing type, title or sub-lyrics, so a hymn
 * with no type is stored and matched with type "".
 */
package app.ui.util.favorites

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.quamenex.ldshymns.brinetix.model.HymnModel
import com.quamenex.ldshymns.favorites.FavModel
import com.quamenex.ldshymns.favorites.FavouriteDatabase
import kotlinx.coroutines.launch

/**
 * Favourites of the hymn display and of the favourites screen, over FavRepository.
 */
class FavoritesViewModel(application: Application) : AndroidViewModel(application) {

    val repository = FavRepository(FavouriteDatabase.companion.getInstance(application))

    /** "inserted" or "removed" after each toggle. */
    val result = repository._toggleResultFlow

    val statusFlow = repository._statusFlow

    /** Whether the hymn last checked or toggled is a favourite. */
    val existsResult: LiveData<Boolean> = repository._existsResult

    /** Adds the hymn to the favourites, or removes it when it is one already. */
    fun setFavourite(song: FavModel) {
        // Stores the launched job on the repository, replacing the one from the previous toggle.
        repository.setFavJob = viewModelScope.launch { SetFavouriteCoroutine(repository, song).run() }
    }

    /** The favourite toggle of the hymn display, for the hymn it shows. */
    fun toggleHymn(hymn: HymnModel) = setFavourite(
        FavModel(number = hymn.hymnNumber, type = hymn.hymnType ?: "", title = hymn.hymnTitle ?: "", subLyrics = hymn.subLyrics ?: "")
    )

    fun deleteFavourite(song: FavModel) {
        // Deletes by number and type, so the id of song plays no part.
        viewModelScope.launch { DeleteFavCoroutine(repository, song.number, song.type).run() }
    }

    fun checkIfFavExist(song: FavModel) = repository.checkIfFavExist(song)

    /** Filters the favourites list; a blank query shows them all. */
    fun setSearchQuery(query: String?) {
        repository._searchQuery.value = query
    }
}
