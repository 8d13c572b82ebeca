// Stand-in for the AppLovin MAX SDK: a fullscreen rewarded ad.
package com.applovin.mediation.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

class MaxRewardedAd private constructor(private val adUnitId: String?) {
    private var listener: MaxRewardedAdListener? = null

    fun setListener(listener: MaxRewardedAdListener) {
        this.listener = listener
    }

    fun loadAd() = Handler(Looper.getMainLooper()).post {
        if (adUnitId.isNullOrBlank()) listener?.onAdLoadFailed(adUnitId, MaxError("No rewarded ad unit id"))
        else listener?.onAdLoaded(MaxAd())
    }

    /**
     * Shows nothing and grants the reward at once, even when unloaded; video started and completed
     * never fire.
     */
    fun showAd() = Handler(Looper.getMainLooper()).post {
        val ad = MaxAd()
        listener?.onAdDisplayed(ad)
        listener?.onUserRewarded(ad, MaxReward())
        listener?.onAdHidden(ad)
    }

    companion object {
        fun getInstance(adUnitId: String?, activity: Activity) = MaxRewardedAd(adUnitId)
    }
}
