/*
 * Deletes the favourite with the given number and type; any exception becomes an ERROR status on
 * the repository's channel instead of propagating.
 */
package app.ui.util.favorites

import app.ui.util.status.FavStatus

class DeleteFavCoroutine(
    val repository: FavRepository,
    val number: String,
    val type: String) {

    suspend fun run() {
        try {
            repository.database.favoriteDao().deleteByNumberAndType(number, type)
        } catch (_: Exception) {
            repository._statusChannel.send(FavStatus.ERROR)
        }
    }

}
