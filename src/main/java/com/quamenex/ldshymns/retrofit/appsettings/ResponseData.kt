/*
 * Gson fills these three fields from an app-settings JSON response, matching the SerializedName
 * keys rather than the property names.
 */
package com.quamenex.ldshymns.retrofit.appsettings

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseData(
    @SerializedName("app_id") val appId: String,
    @SerializedName("popUp") val popUp: Int,
    @SerializedName("hymn_type") val hymnType: String
)
