// Stand-in for the Google Mobile Ads SDK's NativeAd (com.google.android.gms.ads.nativead): no ad
// service here; only the member the app calls (destroy), on an ad that the app never loads.
package com.google.android.gms.ads.nativead

abstract class NativeAd {
    abstract fun destroy()
}
