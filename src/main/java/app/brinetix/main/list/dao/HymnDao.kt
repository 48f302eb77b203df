package app.brinetix.main.list.dao

import com.quamenex.ldshymns.brinetix.model.HymnModel
import kotlinx.coroutines.flow.Flow

/** Reads of hymn_table (HymnDb). */
interface HymnDao {
    /** Every hymn, by number. */
    val allBrinetix: Flow<List<HymnModel>>

    /** The hymn with this number and type, or null. */
    fun getHymn(number: String, type: String): Flow<HymnModel?>
}
