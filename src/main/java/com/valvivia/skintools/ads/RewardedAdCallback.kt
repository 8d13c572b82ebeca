package com.valvivia.skintools.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.valvivia.skintools.viewkasin.LoadingDialog
import kotlin.jvm.internal.Ref

/**
 * Shows a MAX rewarded ad as soon as it loads and reports the outcome through callback.
 */
class RewardedAdCallback(
    private val dialog: LoadingDialog,
    private val rewardedAd: Ref.ObjectRef<Any?>,
    private val callback: (isRewarded: Boolean, isError: Boolean) -> Unit,
) : MaxRewardedAdListener {
    override fun onAdLoaded(ad: MaxAd?) {
        // The loading dialog closes before the ad shows; rewardedAd must hold a MaxRewardedAd or
        // the cast throws.
        dialog.dismiss()
        (rewardedAd.element as MaxRewardedAd).showAd()
    }

    override fun onAdLoadFailed(unitId: String?, error: MaxError?) {
        dialog.dismiss()
        // A load failure reports not rewarded, with error.
        callback.invoke(false, true)
    }

    override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
        // A reward reports rewarded, no error; completion alone reports nothing.
        callback.invoke(true, false)
    }

    override fun onRewardedVideoStarted(ad: MaxAd?) {
        TODO("Not yet implemented")
    }

    override fun onRewardedVideoCompleted(ad: MaxAd?) {
        //on completed
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        TODO("Not yet implemented")
    }

    override fun onAdClicked(ad: MaxAd?) {
        TODO("Not yet implemented")
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        TODO("Not yet implemented")
    }

    override fun onAdHidden(ad: MaxAd?) {
        TODO("Not yet implemented")
    }
}
