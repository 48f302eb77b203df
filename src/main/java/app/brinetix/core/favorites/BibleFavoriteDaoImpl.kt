/*
 * Builds a Room Flow that reruns the query whenever fav_table_bible changes and maps each cursor
 * row to a FavModelBible by column name.
 */
package app.brinetix.core.favorites

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.quamenex.ldshymns.favorites.FavModelBible
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** BibleFavoriteDao over fav_table_bible, written by hand in place of Room's generated code. */
class BibleFavoriteDaoImpl(private val db: RoomDatabase) : BibleFavoriteDao {

    override fun getAll(): Flow<List<FavModelBible>> = CoroutinesRoom.createFlow(db, false, arrayOf("fav_table_bible"), Callable {
        // The sequence ends at the first failed moveToNext, so an empty table gives an empty list;
        // toList runs inside use, so every row is read before the cursor closes.
        db.query("SELECT * FROM fav_table_bible", null).use { c ->
            generateSequence {
                if (!c.moveToNext()) null
                else FavModelBible(
                    c.getInt(c.getColumnIndexOrThrow("_id")),
                    c.getInt(c.getColumnIndexOrThrow("bookId")),
                    c.getString(c.getColumnIndexOrThrow("bookName")),
                    c.getInt(c.getColumnIndexOrThrow("chapterNum")),
                    c.getInt(c.getColumnIndexOrThrow("verseNum")),
                    c.getString(c.getColumnIndexOrThrow("verseText")),
                )
            }.toList()
        }
    })
}
