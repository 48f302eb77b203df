/*
 * One read: a Flow emitting the full list of saved Bible verse favourites.
 */
package app.brinetix.core.favorites

import com.quamenex.ldshymns.favorites.FavModelBible
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of fav_table_bible (DatabaseBibleFav); BibleFavoriteDaoImpl is its hand-written
 * implementation.
 */
interface BibleFavoriteDao {
    fun getAll(): Flow<List<FavModelBible>>
}
