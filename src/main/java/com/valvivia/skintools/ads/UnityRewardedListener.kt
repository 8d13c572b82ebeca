/*
 * Load-then-show Unity rewarded ad. One object acts as both the load and the show listener, so the
 * reward event reaches the same result function as a load failure.
 */
package com.valvivia.skintools.ads

import com.unity3d.mediation.IRewardedAdLoadListener
import com.unity3d.mediation.IRewardedAdShowListener
import com.unity3d.mediation.LoadError
import com.unity3d.mediation.RewardedAd
import com.valvivia.skintools.viewkasin.LoadingDialog

/**
 * Shows a Unity rewarded ad as soon as it loads: a reward reports (true, false), a load failure
 * (false, true).
 */
class UnityRewardedListener(
    private val dialog: LoadingDialog,
    private val result: (rewardEarned: Boolean, toContinue: Boolean) -> Unit,
    private val ad: RewardedAd
) : IRewardedAdLoadListener, IRewardedAdShowListener {
    override fun onRewardedLoaded(ad: RewardedAd) {
        dialog.dismiss()
        // Shows the constructor's ad with this as the show listener, which is what routes
        // onUserRewarded here.
        this.ad.show(this)
    }

    override fun onRewardedFailedLoad(ad: RewardedAd, error: LoadError) {
        dialog.dismiss()
        result(false, true)
    }

    override fun onRewardedShowed(ad: RewardedAd) {
    }

    override fun onUserRewarded(ad: RewardedAd) {
        result(true, false)
    }

    /**
     * Closing reports nothing; only the reward or a load failure calls result.
     */
    override fun onRewardedClosed(ad: RewardedAd) {
    }
}
