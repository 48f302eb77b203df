/*
 * Toggles a song's favourite state. It inserts the song when no row matches its number and type,
 * otherwise deletes the match, then refreshes the existence LiveData.
 */
package app.ui.util.favorites

import com.quamenex.ldshymns.favorites.FavModel

class SetFavouriteCoroutine(
    val repository: FavRepository,
    val song: FavModel) {

    suspend fun run() {
        val number = song.number
        val type = song.type

        val checkResult = repository.database.favoriteDao().getIdByNumberAndType(number, type)

        if (checkResult == null) repository.database.favoriteDao().insert(song)
        else repository.database.favoriteDao().deleteByNumberAndType(number, type)

        repository.checkIfFavExist(song)

        // Reports inserted or removed from the same lookup; send suspends until the toggle flow is
        // collected.
        repository._toggleResultChannel.send(if(checkResult == null) "inserted" else "removed")
    }

}
