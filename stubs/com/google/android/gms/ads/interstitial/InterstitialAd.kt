// Stand-in for the Google Mobile Ads SDK: a fullscreen interstitial ad.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class InterstitialAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Shows no screen and reports shown then dismissed at once.
     */
    fun show(activity: Activity) = Handler(Looper.getMainLooper()).post {
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    companion object {
        /**
         * Makes no request; only a blank unit id fails.
         */
        fun load(context: Context, adUnitId: String?, request: AdRequest, callback: InterstitialAdLoadCallback) =
            Handler(Looper.getMainLooper()).post {
                if (adUnitId.isNullOrBlank()) callback.onAdFailedToLoad(LoadAdError("No interstitial ad unit id"))
                else callback.onAdLoaded(InterstitialAd())
            }
    }
}

abstract class InterstitialAdLoadCallback {
    abstract fun onAdLoaded(ad: InterstitialAd)
    abstract fun onAdFailedToLoad(adError: LoadAdError)
}
