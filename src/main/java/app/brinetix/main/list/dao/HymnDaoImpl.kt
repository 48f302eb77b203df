/*
 * Both reads go through query, which wraps a SQL string and its bound arguments in a Room Flow
 * over hymn_table and maps every row with toHymn.
 */
package app.brinetix.main.list.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.quamenex.ldshymns.brinetix.model.HymnModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.concurrent.Callable

/** Hand-written HymnDao for HymnDb; the flows re-query whenever hymn_table changes. */
class HymnDaoImpl(private val db: RoomDatabase) : HymnDao {

    /**
     * Sorts by number first, then by text: 10a, 2 and 10 come out as 2, 10, 10a, because SQLite
     * casts 10a to 10 and the tie falls to the string; numbers with no leading digits cast to 0
     * and come first.
     */
    override val allBrinetix: Flow<List<HymnModel>> =
        query("SELECT * FROM hymn_table ORDER BY CAST(hymnNumber AS INTEGER), hymnNumber")

    override fun getHymn(number: String, type: String): Flow<HymnModel?> =
        query("SELECT * FROM hymn_table WHERE hymnNumber = ? AND hymnType = ? LIMIT 1", number, type)
            .map { it.firstOrNull() }

    private fun query(sql: String, vararg args: String): Flow<List<HymnModel>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("hymn_table"), Callable {
            // Reads rows by position up to count, so an empty result gives an empty list, which
            // getHymn maps to null.
            db.query(SimpleSQLiteQuery(sql, arrayOf<Any?>(*args))).use { c -> List(c.count) { c.moveToPosition(it); c.toHymn() } }
        })

    private fun Cursor.toHymn() = HymnModel(
        _id = getInt(getColumnIndexOrThrow("_id")),
        hymnLyrics = getString(getColumnIndexOrThrow("hymnLyrics")),
        hymnTitle = getString(getColumnIndexOrThrow("hymnTitle")),
        hymnNumber = getString(getColumnIndexOrThrow("hymnNumber")),
        hymnType = getString(getColumnIndexOrThrow("hymnType")),
        hymnStanzas = getInt(getColumnIndexOrThrow("hymnStanzas")),
        subLyrics = getString(getColumnIndexOrThrow("subLyrics")),
        author = getString(getColumnIndexOrThrow("author"))
    )
}
