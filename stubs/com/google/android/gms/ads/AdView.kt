// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): the ad service is not rebuilt here.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout

/** An ad request; the stand-in carries no targeting. */
class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

/** A banner size in dp. The stand-in's anchored adaptive banner is the full width, 50 dp high. */
class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 50)
    }
}

/**
 * Banner view of the ads stand-in. No ad is fetched: loadAd with a unit id and a size shows a plain
 * grey placeholder of that size. Nothing runs in the background, so pause and resume have no work.
 */
class AdView(context: Context) : FrameLayout(context) {
    private var adUnitId: String? = null
    private var adSize: AdSize? = null

    /**
     * Setting the unit id again simply replaces it here, whereas the Mobile Ads SDK throws
     * IllegalStateException when an AdView's ad unit ID or ad size is set a second time.
     */
    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun getAdUnitId() = adUnitId

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    fun loadAd(request: AdRequest) {
        val size = adSize
        check(adUnitId != null && size != null) { "The ad size and ad unit ID must be set before loadAd is called." }
        minimumHeight = (size.height * resources.displayMetrics.density).toInt()
        setBackgroundColor(Color.LTGRAY)
    }

    fun pause() {}

    fun resume() {}

    fun destroy() {
        removeAllViews()
    }
}
