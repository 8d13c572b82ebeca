/*
 * First stage of a StartApp interstitial. On receipt it closes the dialog and shows the ad with
 * the callback; on failure it reuses the callback's not-displayed path, so both kinds of failure
 * report alike.
 */
package com.valvivia.skintools.ads

import com.startapp.sdk.adsbase.AdEventListener
import com.startapp.sdk.adsbase.StartAppAd
import com.valvivia.skintools.viewkasin.LoadingDialog

/**
 * Shows the StartApp interstitial as soon as it is received; callback reports the outcome.
 */
class StartAppInterstitialListener(
    private val loadingDialog: LoadingDialog?,
    private val startAppAd: StartAppAd,
    private val callback: StartAppInterstitialCallback
) : AdEventListener {
    override fun onReceiveAd() {
        loadingDialog?.dismiss()
        startAppAd.showAd(callback)
    }

    override fun onFailedToReceiveAd() {
        loadingDialog?.dismiss()
        callback.adNotDisplayed()
    }
}
