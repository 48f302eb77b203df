package com.quamenex.ldshymns.brinetix.model

/**
 * One row of hymn_table (HymnDb): the hymn that the lists, adapters, search and display show.
 * Field names are the column names.
 */
data class HymnModel(
    @JvmField val _id: Int = 0,
    @JvmField val hymnLyrics: String? = null,
    @JvmField val hymnTitle: String? = null,
    @JvmField val hymnNumber: String = "",
    @JvmField val hymnType: String? = null,
    @JvmField val hymnStanzas: Int = 0,
    @JvmField val subLyrics: String? = null,
    @JvmField val author: String? = null
)
