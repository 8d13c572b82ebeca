// Stand-in for the Google Mobile Ads SDK: a fullscreen rewarded ad.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener

class RewardedAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Shows nothing and rewards at once; the SDK rewards only after its ad is watched.
     */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) = Handler(Looper.getMainLooper()).post {
        if (activity.isFinishing) {
            fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AdError("Activity is finishing"))
            return@post
        }
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        listener.onUserEarnedReward(RewardItem())
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    companion object {
        fun load(context: Context, adUnitId: String?, request: AdRequest, callback: RewardedAdLoadCallback) =
            Handler(Looper.getMainLooper()).post {
                if (adUnitId.isNullOrBlank()) callback.onAdFailedToLoad(LoadAdError("No rewarded ad unit id"))
                else callback.onAdLoaded(RewardedAd())
            }
    }
}

abstract class RewardedAdLoadCallback {
    abstract fun onAdLoaded(rAd: RewardedAd)
    abstract fun onAdFailedToLoad(adError: LoadAdError)
}

/**
 * Carries no amount or type, unlike the SDK's RewardItem.
 */
class RewardItem
