/*
 * Each field copies a Build value when the object is made; versionCode is the SDK level as text,
 * such as "33".
 */
package com.quamenex.ldshymns.authentication

import android.os.Build

/**
 * The device a user registered from, stored with the user.
 */
class DeviceInfoModel {
    val phoneModel: String = Build.MODEL
    val manufacturer: String = Build.MANUFACTURER
    val brand: String = Build.BRAND
    val versionCode: String = Build.VERSION.SDK_INT.toString()
    val versionCodeName: String = Build.VERSION.RELEASE
}
