/*
 * Load-then-show flow for a Facebook interstitial. The loading dialog, if any, closes as soon as
 * the network answers, and the caller's result runs only once the ad is gone or never arrived.
 */
package com.valvivia.skintools.ads

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.valvivia.skintools.viewkasin.LoadingDialog

/**
 * Facebook interstitial listener that shows the ad as soon as it loads. The result receives false
 * on load failure and when the ad is dismissed.
 */
class FanInterstitialAdListener(
    private val fanAds: InterstitialAdHolder,
    private val loadingDialog: LoadingDialog?,
    private val result: (Boolean) -> Unit
) : InterstitialAdListener {
    override fun onAdLoaded(ad: Ad) {
        loadingDialog?.dismiss()
        fanAds.interstitialAd.show()
    }

    override fun onError(ad: Ad, adError: AdError) {
        loadingDialog?.dismiss()
        result(false)
    }

    override fun onInterstitialDisplayed(ad: Ad) {
    }

    override fun onInterstitialDismissed(ad: Ad) {
        // Runs only after the user closes the ad, not when it appears.
        result(false)
    }
}
