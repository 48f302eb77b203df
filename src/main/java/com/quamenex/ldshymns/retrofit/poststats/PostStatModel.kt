/*
 * Holds a single private message string that Gson reads from the JSON message field.
 */
package com.quamenex.ldshymns.retrofit.poststats

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostStatModel constructor(

    @SerializedName("message")
    private val message: String
)
