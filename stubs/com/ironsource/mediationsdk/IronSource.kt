// Stand-in for the IronSource SDK: init per ad unit with its key, interstitial, rewarded video
// and banner; its listeners and its error.
package com.ironsource.mediationsdk

import android.app.Activity
import android.os.Handler
import android.os.Looper

object IronSource {
    enum class AD_UNIT { INTERSTITIAL, REWARDED_VIDEO, BANNER }

    private val keys = HashMap<AD_UNIT, String?>()
    private var interstitialListener: InterstitialListener? = null
    private var rewardedVideoListener: RewardedVideoListener? = null

    private fun isSet(unit: AD_UNIT) = !keys[unit].isNullOrBlank()

    private fun post(block: () -> Unit) = Handler(Looper.getMainLooper()).post(block)

    @JvmStatic
    fun init(activity: Activity, appKey: String?, unit: AD_UNIT) {
        keys[unit] = appKey
    }

    fun setInterstitialListener(listener: InterstitialListener) {
        interstitialListener = listener
    }

    fun loadInterstitial() = post {
        if (isSet(AD_UNIT.INTERSTITIAL)) interstitialListener?.onInterstitialAdReady()
        else interstitialListener?.onInterstitialAdLoadFailed(IronSourceError("No interstitial key"))
    }

    fun showInterstitial() = post {
        interstitialListener?.onInterstitialAdOpened()
        interstitialListener?.onInterstitialAdClosed()
    }

    fun setRewardedVideoListener(listener: RewardedVideoListener) {
        rewardedVideoListener = listener
    }

    /**
     * Rewards at once with no video played, and the rewarded callback takes no Placement, unlike
     * the SDK's.
     */
    fun showRewardedVideo(placementName: String) = post {
        if (isSet(AD_UNIT.REWARDED_VIDEO)) {
            rewardedVideoListener?.onRewardedVideoAdOpened()
            rewardedVideoListener?.onRewardedVideoAdRewarded()
            rewardedVideoListener?.onRewardedVideoAdClosed()
        } else {
            rewardedVideoListener?.onRewardedVideoAdShowFailed(IronSourceError("No rewarded video key"))
        }
    }

    @JvmStatic
    fun createBanner(activity: Activity, size: ISBannerSize) = IronSourceBannerLayout(activity)

    @JvmStatic
    fun loadBanner(banner: IronSourceBannerLayout) = post {
        if (isSet(AD_UNIT.BANNER)) banner.text = "IronSource banner"
    }
}

class IronSourceError(val errorMessage: String)

interface InterstitialListener {
    fun onInterstitialAdReady()
    fun onInterstitialAdLoadFailed(error: IronSourceError)
    fun onInterstitialAdOpened()
    fun onInterstitialAdClosed()
}

interface RewardedVideoListener {
    fun onRewardedVideoAdOpened()
    fun onRewardedVideoAdRewarded()
    fun onRewardedVideoAdClosed()
    fun onRewardedVideoAdShowFailed(error: IronSourceError)
}
