// Stand-in for the Google Mobile Ads SDK: a loaded native ad; a load gives only its headline.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.MediaContent

class NativeAd(var headline: String?) {
    var body: String? = null
    var callToAction: String? = null
    var icon: Image? = null
    var price: String? = null
    var store: String? = null
    var starRating: Double? = null
    var advertiser: String? = null
    /**
     * Not a field of the SDK class; NativeAdView counts asset clicks here.
     */
    var clicks = 0
    val mediaContent = MediaContent()

    fun destroy() {}

    class Image(val drawable: Drawable?)

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
