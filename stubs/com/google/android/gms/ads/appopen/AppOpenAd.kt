// Stand-in for the Google Mobile Ads SDK: a fullscreen app-open ad.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class AppOpenAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Shows no screen and reports shown then dismissed at once, even for a null activity.
     */
    fun show(activity: Activity?) = Handler(Looper.getMainLooper()).post {
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    abstract class AppOpenAdLoadCallback {
        open fun onAdLoaded(ad: AppOpenAd) {}
        open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String?, request: AdRequest, callback: AppOpenAdLoadCallback) =
            Handler(Looper.getMainLooper()).post {
                if (adUnitId.isNullOrBlank()) callback.onAdFailedToLoad(LoadAdError("No app-open ad unit id"))
                else callback.onAdLoaded(AppOpenAd())
            }
    }
}
