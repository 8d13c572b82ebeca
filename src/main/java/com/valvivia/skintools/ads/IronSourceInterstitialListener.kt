/*
 * Drives a load-then-show IronSource interstitial through the SDK's static API. Once loaded, the
 * ad is shown at once, and the caller's result runs after it closes or fails to load.
 */
package com.valvivia.skintools.ads

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceError
import com.ironsource.mediationsdk.InterstitialListener
import com.valvivia.skintools.viewkasin.LoadingDialog

/**
 * IronSource interstitial listener that shows the ad as soon as it is ready. The result receives
 * false on load failure and when the ad is closed.
 */
class IronSourceInterstitialListener(
    private val loadingDialog: LoadingDialog?,
    private val result: (Boolean) -> Unit
) : InterstitialListener {
    override fun onInterstitialAdReady() {
        loadingDialog?.dismiss()
        // This static call shows whatever interstitial the SDK holds loaded; no ad object is
        // passed.
        IronSource.showInterstitial()
    }

    override fun onInterstitialAdLoadFailed(error: IronSourceError) {
        loadingDialog?.dismiss()
        result(false)
    }

    override fun onInterstitialAdOpened() {
    }

    override fun onInterstitialAdClosed() {
        result(false)
    }
}
