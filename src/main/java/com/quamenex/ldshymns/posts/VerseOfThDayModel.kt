package com.quamenex.ldshymns.posts

import androidx.annotation.Keep

/**
 * No defaults, so every field must be supplied; color and size stay plain strings.
 */
@Keep
data class VerseOfThDayModel(
    val title: String,
    val body: String,
    val color: String,
    val size: String,
    val link: String,
    val shareable: String
)
