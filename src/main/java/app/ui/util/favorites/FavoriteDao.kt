/*
 * Reads and changes the hymn favourites table; callers name a hymn by its number and type
 * together, and getAll gives a Flow of the whole list rather than a single read.
 */
package app.ui.util.favorites

import com.quamenex.ldshymns.favorites.FavModel
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of fav_table (FavouriteDatabase); FavoriteDaoImpl is its hand-written implementation.
 */
interface FavoriteDao {
    fun getAll(): Flow<List<FavModel>>
    suspend fun searchSongs(search: String): List<FavModel>
    /**
     * Resolves to null when the hymn is not a favourite.
     */
    suspend fun getIdByNumberAndType(number: String, type: String): Int?
    suspend fun insert(favourite: FavModel)
    /**
     * Removes every row that matches both number and type.
     */
    suspend fun deleteByNumberAndType(number: String, type: String)
}
