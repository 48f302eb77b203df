package app.ui

import android.os.Build
import android.os.RemoteException
import android.util.DisplayMetrics
import com.quamenex.ldshymns.R
import com.quamenex.ldshymns.ui.MainActivity
import i.e.b.c.a.e
import i.e.b.c.a.f
import i.e.b.c.a.h
import i.e.b.c.a.u.b
import i.e.b.c.a.u.c
import i.e.b.c.h.a.dd
import i.e.b.c.h.a.e3
import i.e.b.c.h.a.hd
import i.e.b.c.h.a.n1
import i.e.b.c.h.a.o1
import i.e.b.c.h.a.p1
import i.e.b.c.h.a.q1
import i.e.b.c.h.a.wm
import kotlinx.coroutines.delay

class BannerAdLoader(private val activity: MainActivity)
{
    suspend fun loadBanner()
    {
        // Suspends 4000 ms first; if the calling coroutine is cancelled during this wait, nothing
        // below runs.
        delay(4000L)
        val listenerE = EmptyAdListener
        val settingManager = q1.a()
        // Initialize the ads SDK once, queueing the listener while initialization is in progress
        synchronized(settingManager.b) {
            if (settingManager.d) {
                q1.a().a.add(listenerE)
                return@synchronized
            }
            if (settingManager.e) {
                settingManager.c()
                return@synchronized
            }
            // d is set before the listener is queued, so a later call takes the early branch above
            // instead of repeating setup.
            settingManager.d = true
            q1.a().a.add(listenerE)
            if (activity == null) {
                throw IllegalArgumentException("Context cannot be null.")
            }
            try {
                if (dd.b == null) {
                    dd.b = dd()
                }
                dd.b.a(activity, null)
                settingManager.d(activity)
                settingManager.c.C1(p1(settingManager))
                settingManager.c.h1(hd())
                settingManager.c.c()
                settingManager.c.A2(null, i.e.b.c.f.b<Any?>(null))
                settingManager.f.javaClass
                settingManager.f.javaClass
                e3.a(activity)
                if (!i.e.b.c.h.a.b.d.c.a(e3.c3).booleanValue() && !settingManager.b().endsWith("0")) {
                    i.e.b.c.c.a.g3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                    settingManager.g = o1(settingManager)
                    wm.b.post(n1(settingManager, listenerE))
                }
            } catch (e: RemoteException) {
                i.e.b.c.c.a.w3("MobileAdsSettingManager initialization failed", e)
            }
        }
        activity.adView = h(activity)
        activity.adView?.setAdUnitId(activity.getString(R.string.banner_ad_unit))
        activity.binding.adViewContainer?.addView(activity.adView)
        val adRequest = e(e.a())
        val displayMetrics = DisplayMetrics()
        // API 30 and later read real metrics from activity.display; older levels use
        // defaultDisplay.
        if (Build.VERSION.SDK_INT >= 30) {
            activity.display?.getRealMetrics(displayMetrics)
        } else {
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        // Width is converted to dp and truncated, e.g. 1080 px at density 2.625 gives 411.
        val adSize = f.a(
            activity,
            (displayMetrics.widthPixels.toFloat() / displayMetrics.density).toInt()
        )
        activity.adView?.setAdSize(adSize)
        activity.adView?.a(adRequest)
    }
    /**
     * Ignores the status callback; it exists only to be queued during setup.
     */
    object EmptyAdListener : c {
        override fun a(initializationStatus: b?) {}
    }
}
