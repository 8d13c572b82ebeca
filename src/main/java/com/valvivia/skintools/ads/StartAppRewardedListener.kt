/*
 * A single object serves as the load, display and video listener for a StartApp rewarded video, so
 * every event reaches the same result function.
 */
package com.valvivia.skintools.ads

import com.startapp.sdk.adsbase.AdDisplayListener
import com.startapp.sdk.adsbase.AdEventListener
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.VideoListener
import com.valvivia.skintools.viewkasin.LoadingDialog

/**
 * Shows the StartApp rewarded video as soon as it is received: a completed video reports
 * (true, false), a failure (false, true).
 */
class StartAppRewardedListener(
    private val dialog: LoadingDialog,
    private val result: (rewardEarned: Boolean, toContinue: Boolean) -> Unit,
    private val startAppAd: StartAppAd
) : AdEventListener, AdDisplayListener, VideoListener {
    override fun onReceiveAd() {
        dialog.dismiss()
        // Registered before showAd so that onVideoCompleted reaches this object; without it, a
        // finished video would never report the reward.
        startAppAd.setVideoListener(this)
        startAppAd.showAd(this)
    }

    override fun onFailedToReceiveAd() {
        dialog.dismiss()
        result(false, true)
    }

    override fun onVideoCompleted() {
        result(true, false)
    }

    override fun adDisplayed() {
    }

    /**
     * Hiding reports nothing; only completion or a failure calls result.
     */
    override fun adHidden() {
    }

    override fun adNotDisplayed() {
        result(false, true)
    }
}
