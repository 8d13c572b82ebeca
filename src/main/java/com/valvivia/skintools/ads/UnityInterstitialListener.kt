/*
 * Load-then-show Unity interstitial. The same object is the load listener and, once the ad has
 * loaded, the show listener, so its close callback completes the caller's result.
 */
package com.valvivia.skintools.ads

import com.unity3d.mediation.IInterstitialAdLoadListener
import com.unity3d.mediation.IInterstitialAdShowListener
import com.unity3d.mediation.InterstitialAd
import com.unity3d.mediation.LoadError
import com.valvivia.skintools.viewkasin.LoadingDialog

/**
 * Unity interstitial listener that shows the ad as soon as it loads. The result receives false on
 * load failure and when the ad is closed.
 */
class UnityInterstitialListener(
    private val loadingDialog: LoadingDialog?,
    private val result: (Boolean) -> Unit,
    private val ad: InterstitialAd
) : IInterstitialAdLoadListener, IInterstitialAdShowListener {
    override fun onInterstitialLoaded(ad: InterstitialAd) {
        loadingDialog?.dismiss()
        // Shows the ad given to the constructor rather than the callback's parameter. It passes
        // this as the show listener, so onInterstitialClosed is called here.
        this.ad.show(this)
    }

    override fun onInterstitialFailedLoad(ad: InterstitialAd, error: LoadError) {
        loadingDialog?.dismiss()
        result(false)
    }

    override fun onInterstitialShowed(ad: InterstitialAd) {
    }

    override fun onInterstitialClosed(ad: InterstitialAd) {
        result(false)
    }
}
