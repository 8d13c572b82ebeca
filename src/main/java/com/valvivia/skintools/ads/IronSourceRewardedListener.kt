/*
 * Bridges IronSource rewarded video events to a two-flag result. The loading dialog closes when
 * the video opens or when it fails to show.
 */
package com.valvivia.skintools.ads

import com.ironsource.mediationsdk.IronSourceError
import com.ironsource.mediationsdk.RewardedVideoListener
import com.valvivia.skintools.viewkasin.LoadingDialog

/**
 * IronSource rewarded video listener: a reward reports (true, false), a failed show
 * (false, true).
 */
class IronSourceRewardedListener(
    private val dialog: LoadingDialog,
    private val result: (rewardEarned: Boolean, toContinue: Boolean) -> Unit
) : RewardedVideoListener {
    override fun onRewardedVideoAdOpened() {
        dialog.dismiss()
    }

    override fun onRewardedVideoAdRewarded() {
        // toContinue is false here, the opposite of the show-failure path.
        result(true, false)
    }

    override fun onRewardedVideoAdClosed() {
    }

    override fun onRewardedVideoAdShowFailed(error: IronSourceError) {
        dialog.dismiss()
        result(false, true)
    }
}
