package com.quamenex.ldshymns.favorites

/**
 * Row of fav_table_bible (DatabaseBibleFav): a Bible verse marked as favourite.
 */
data class FavModelBible(
    @JvmField val id: Int = 0,
    @JvmField val bookId: Int,
    @JvmField val bookName: String,
    @JvmField val chapterNum: Int,
    @JvmField val verseNum: Int,
    @JvmField val verseText: String,
)
