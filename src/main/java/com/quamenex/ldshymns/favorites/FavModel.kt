package com.quamenex.ldshymns.favorites

/**
 * Row of fav_table (FavouriteDatabase): a hymn marked as favourite, found again by number and type.
 */
data class FavModel(
    @JvmField val id: Int = 0,
    @JvmField val number: String,
    @JvmField val type: String,
    @JvmField val title: String,
    @JvmField val subLyrics: String,
    @JvmField val note: String? = null,
)
