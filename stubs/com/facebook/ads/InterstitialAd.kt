// Stand-in for the Facebook Audience Network SDK: a fullscreen interstitial ad.
package com.facebook.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

class InterstitialAd(context: Context, private val placementId: String?) : Ad {
    private var listener: InterstitialAdListener? = null

    fun buildLoadAdConfig() = LoadConfig()

    inner class LoadConfig {
        fun withAdListener(listener: InterstitialAdListener) = apply { this@InterstitialAd.listener = listener }
        fun build() = this
    }

    fun loadAd(config: LoadConfig) = Handler(Looper.getMainLooper()).post {
        if (placementId.isNullOrBlank()) listener?.onError(this, AdError("No interstitial placement id"))
        else listener?.onAdLoaded(this)
    }

    /**
     * Shows nothing and reports displayed then dismissed at once, even before a load.
     */
    fun show() = Handler(Looper.getMainLooper()).post {
        listener?.onInterstitialDisplayed(this)
        listener?.onInterstitialDismissed(this)
    }
}
