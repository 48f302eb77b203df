/*
 * Gson fills its one private message string from the JSON field named message.
 */
package com.quamenex.ldshymns.retrofit.hymnstats

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HymnStatModel constructor(

    @SerializedName("message")
    private val message: String
)
