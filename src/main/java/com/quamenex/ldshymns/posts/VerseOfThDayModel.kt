package com.quamenex.ldshymns.posts

import androidx.annotation.Keep

/**
 * Every field defaults to "", which gives the no-argument constructor the database mapping needs;
 * color and size stay plain strings.
 */
@Keep
data class VerseOfThDayModel(
    val title: String = "",
    val body: String = "",
    val color: String = "",
    val size: String = "",
    val link: String = "",
    val shareable: String = ""
)
