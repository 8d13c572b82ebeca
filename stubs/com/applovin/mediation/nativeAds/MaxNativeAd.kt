// Stand-in for the AppLovin MAX SDK: loads a native ad and hands over a view naming its network.
package com.applovin.mediation.nativeAds

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError

class MaxNativeAdLoader(private val adUnitId: String?, private val activity: Activity) {
    private var listener: MaxNativeAdListener? = null

    fun setNativeAdListener(listener: MaxNativeAdListener) {
        this.listener = listener
    }

    fun loadAd() = Handler(Looper.getMainLooper()).post {
        // Hands over a fixed label, not a view rendered from the ad's assets.
        if (adUnitId.isNullOrBlank()) listener?.onNativeAdLoadFailed(adUnitId.orEmpty(), MaxError("No native ad unit id"))
        else listener?.onNativeAdLoaded(MaxNativeAdView(activity).apply { text = "AppLovin MAX native" }, MaxAd())
    }

    /**
     * Empty here, whereas the SDK frees the ad.
     */
    fun destroy(ad: MaxAd) {}
}

abstract class MaxNativeAdListener {
    open fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {}
    open fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {}
    open fun onNativeAdClicked(ad: MaxAd) {}
}

class MaxNativeAdView(context: Context) : TextView(context)
