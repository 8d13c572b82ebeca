// Stand-in for the Unity Mediation SDK: a fullscreen rewarded ad and its listeners.
package com.unity3d.mediation

import android.app.Activity
import android.os.Handler
import android.os.Looper

class RewardedAd(activity: Activity, private val adUnitId: String) {
    fun load(listener: IRewardedAdLoadListener) = Handler(Looper.getMainLooper()).post {
        if (adUnitId.isBlank()) listener.onRewardedFailedLoad(this, LoadError("No rewarded ad unit id"))
        else listener.onRewardedLoaded(this)
    }

    fun show(listener: IRewardedAdShowListener) = Handler(Looper.getMainLooper()).post {
        listener.onRewardedShowed(this)
        // Rewards at once with nothing shown; the SDK rewards only after the ad plays.
        listener.onUserRewarded(this)
        listener.onRewardedClosed(this)
    }
}

interface IRewardedAdLoadListener {
    fun onRewardedLoaded(ad: RewardedAd)
    fun onRewardedFailedLoad(ad: RewardedAd, error: LoadError)
}

interface IRewardedAdShowListener {
    fun onRewardedShowed(ad: RewardedAd)
    fun onUserRewarded(ad: RewardedAd)
    fun onRewardedClosed(ad: RewardedAd)
}
