// Stand-in for the AppLovin MAX SDK: a fullscreen interstitial ad.
package com.applovin.mediation.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

class MaxInterstitialAd(private val adUnitId: String?, activity: Activity) {
    private var listener: MaxAdListener? = null

    fun setListener(listener: MaxAdListener) {
        this.listener = listener
    }

    fun loadAd() = Handler(Looper.getMainLooper()).post {
        if (adUnitId.isNullOrBlank()) listener?.onAdLoadFailed(adUnitId, MaxError("No interstitial ad unit id"))
        else listener?.onAdLoaded(MaxAd())
    }

    /**
     * Shows nothing and reports displayed then hidden at once, even when no ad was loaded.
     */
    fun showAd() = Handler(Looper.getMainLooper()).post {
        val ad = MaxAd()
        listener?.onAdDisplayed(ad)
        listener?.onAdHidden(ad)
    }
}
