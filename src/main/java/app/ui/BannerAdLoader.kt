/*
 * Builds an adaptive banner ad and places it in the activity's ad container. loadBanner waits four
 * seconds and then initializes the Mobile Ads SDK. It creates an AdView, stores it on the activity
 * and attaches it. It then measures the display width in dp, sizes the banner for the current
 * orientation and requests an ad. It creates and adds views, so it must run on the main thread.
 */
package app.ui

import android.os.Build
import android.util.DisplayMetrics
import com.quamenex.ldshymns.R
import com.quamenex.ldshymns.ui.MainActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import kotlinx.coroutines.delay

class BannerAdLoader(private val activity: MainActivity)
{
    suspend fun loadBanner()
    {
        // This is a suspending wait, so cancelling the calling coroutine during these 4000 ms
        // skips the whole load.
        delay(4000L)
        // Initialize the ads SDK once; the listener hears when initialization completes
        MobileAds.initialize(activity, EmptyAdListener)
        activity.adView = AdView(activity)
        activity.adView?.setAdUnitId(activity.getString(R.string.banner_ad_unit))
        // When the binding has no adViewContainer, the safe call adds nothing, but the later steps
        // still run.
        activity.binding.adViewContainer?.addView(activity.adView)
        val adRequest = AdRequest.Builder().build()
        val displayMetrics = DisplayMetrics()
        // On API 30 and up, real metrics come from the activity's display. Older versions read the
        // window manager's default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.display?.getRealMetrics(displayMetrics)
        } else {
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        // Width in dp is pixels divided by density, truncated. For example, 1080 px at density
        // 2.75 gives 392 dp.
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            activity,
            (displayMetrics.widthPixels.toFloat() / displayMetrics.density).toInt()
        )
        // The size is set before loadAd, because the request needs a size already assigned to the
        // view.
        activity.adView?.setAdSize(adSize)
        activity.adView?.loadAd(adRequest)
    }
    /**
     * Ignores the status callback; initialization only needs a listener to call.
     */
    object EmptyAdListener : OnInitializationCompleteListener {
        override fun onInitializationComplete(initializationStatus: InitializationStatus) {}
    }
}
