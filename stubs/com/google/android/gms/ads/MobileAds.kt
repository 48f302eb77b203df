// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): the ad service is not rebuilt here.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Initialisation of the ads stand-in: nothing to set up, so the listener hears at once. */
object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener?) {
        listener?.onInitializationComplete(object : InitializationStatus {})
    }
}
