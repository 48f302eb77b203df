// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): the ad service is not rebuilt here.
package com.google.android.gms.ads.initialization

/** Status handed to OnInitializationCompleteListener; the stand-in has no adapters to report. */
interface InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
