// Stand-in for the Google Mobile Ads SDK: loads a native ad for an ad unit.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader(private val builder: Builder) {
    fun loadAd(request: AdRequest) = Handler(Looper.getMainLooper()).post {
        if (builder.adUnitId.isNullOrBlank()) {
            builder.adListener?.onAdFailedToLoad(LoadAdError("No native ad unit id"))
        } else {
            // Makes no request, and the ad has only a fixed headline.
            builder.nativeListener?.onNativeAdLoaded(NativeAd("AdMob native ad"))
        }
    }

    class Builder(context: Context, val adUnitId: String?) {
        var nativeListener: NativeAd.OnNativeAdLoadedListener? = null
        var adListener: AdListener? = null
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { nativeListener = listener }
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        fun build() = AdLoader(this)
    }
}
