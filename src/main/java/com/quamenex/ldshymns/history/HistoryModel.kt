package com.quamenex.ldshymns.history

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One opened hymn in history_table (DatabaseHistory); [date] is epoch milliseconds. The history
 * list, its rows and the history DAO all use this class.
 */
@Entity(tableName = "history_table")
data class HistoryModel(
    @PrimaryKey(autoGenerate = true) val _id: Int = 0,
    val hymnNumber: String,
    val hymnType: String?,
    val hymnTitle: String?,
    val subLyrics: String?,
    val date: Long
)
