/*
 * Handles one AppLovin MAX rewarded ad shown behind a loading dialog. Once the ad loads, it
 * dismisses the dialog and shows the ad held in the shared reference. Results go out through
 * callback(isRewarded, isError): a load or display failure dismisses the dialog and reports
 * (false, true), and a granted reward reports (true, false).
 */
package com.valvivia.skintools.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.valvivia.skintools.viewkasin.LoadingDialog
import kotlin.jvm.internal.Ref

class RewardedAdCallback(
    private val dialog: LoadingDialog,
    private val rewardedAd: Ref.ObjectRef<MaxRewardedAd>,
    private val callback: (isRewarded: Boolean, isError: Boolean) -> Unit,
) : MaxRewardedAdListener {
    override fun onAdLoaded(ad: MaxAd?) {
        // The loading dialog closes before the ad shows.
        dialog.dismiss()
        // rewardedAd.element must hold the ad before loading finishes, or this call throws.
        rewardedAd.element.showAd()
    }

    override fun onAdLoadFailed(unitId: String?, error: MaxError?) {
        dialog.dismiss()
        // The dialog is dismissed before the caller hears of the failure, so the caller does not
        // have to close it.
        callback.invoke(false, true)
    }

    override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
        // Hiding the ad triggers no callback, so a viewer who closes the ad without earning the
        // reward produces no report at all.
        callback.invoke(true, false)
    }

    override fun onRewardedVideoStarted(ad: MaxAd?) {
    }

    override fun onRewardedVideoCompleted(ad: MaxAd?) {
        //on completed
    }

    /**
     * A display failure reports the same (false, true) as a load failure, so the caller cannot
     * tell the two apart.
     */
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        dialog.dismiss()
        callback.invoke(false, true)
    }

    override fun onAdClicked(ad: MaxAd?) {
    }

    override fun onAdDisplayed(ad: MaxAd?) {
    }

    override fun onAdHidden(ad: MaxAd?) {
    }
}
