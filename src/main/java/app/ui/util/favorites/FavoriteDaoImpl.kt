/*
 * Runs the favourites queries directly on the given RoomDatabase: reads map each cursor row to a
 * FavModel by column name, writes bind their values to a compiled statement, and getAll is run
 * again by Room whenever fav_table changes.
 */
package app.ui.util.favorites

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.quamenex.ldshymns.favorites.FavModel
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * FavoriteDao over fav_table, written by hand in place of Room's generated code. Writes run in a
 * transaction so that the flow of getAll sees them.
 */
class FavoriteDaoImpl(private val db: RoomDatabase) : FavoriteDao {

    override fun getAll(): Flow<List<FavModel>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("fav_table"), Callable { query("SELECT * FROM fav_table") })

    /**
     * search is used as the whole LIKE pattern, so any % wildcards must already be in it; the same
     * value is bound for title, number and sub-lyrics.
     */
    override suspend fun searchSongs(search: String): List<FavModel> = CoroutinesRoom.execute(db, false, Callable {
        query("SELECT * FROM fav_table WHERE hymnTitle LIKE ? OR hymnNumber LIKE ? OR subLyrics LIKE ?", search, search, search)
    })

    /**
     * Reads only the first match; an empty cursor gives null, and use closes the cursor either
     * way.
     */
    override suspend fun getIdByNumberAndType(number: String, type: String): Int? = CoroutinesRoom.execute(db, false, Callable {
        db.query("SELECT _id FROM fav_table WHERE hymnNumber = ? AND hymnType = ? LIMIT 1", arrayOf(number, type))
            .use { if (it.moveToFirst()) it.getInt(0) else null }
    })

    override suspend fun insert(favourite: FavModel) = write(
        "INSERT INTO fav_table (hymnNumber,hymnType,hymnTitle,subLyrics,note) VALUES (?,?,?,?,?)",
        favourite.number, favourite.type, favourite.title, favourite.subLyrics, favourite.note
    )

    override suspend fun deleteByNumberAndType(number: String, type: String) =
        write("DELETE FROM fav_table WHERE hymnNumber = ? AND hymnType = ?", number, type)

    private suspend fun write(sql: String, vararg args: Any?) = CoroutinesRoom.execute(db, true, Callable {
        db.runInTransaction(Callable {
            // The values bind in order to the first, second and later ?; the count of changed rows
            // is dropped.
            db.compileStatement(sql).use { SimpleSQLiteQuery.bind(it, args); it.executeUpdateDelete() }
        })
        Unit
    })

    /**
     * toList runs inside use, so every row is read before the cursor closes; generateSequence
     * stops at the first null, which comes when moveToNext reports no more rows.
     */
    private fun query(sql: String, vararg args: Any?): List<FavModel> = db.query(SimpleSQLiteQuery(sql, args)).use { c ->
        generateSequence { if (c.moveToNext()) c.toFavModel() else null }.toList()
    }

    private fun Cursor.toFavModel() = FavModel(
        getInt(getColumnIndexOrThrow("_id")),
        getString(getColumnIndexOrThrow("hymnNumber")),
        getString(getColumnIndexOrThrow("hymnType")),
        getString(getColumnIndexOrThrow("hymnTitle")),
        getString(getColumnIndexOrThrow("subLyrics")),
        getString(getColumnIndexOrThrow("note")),
    )
}
