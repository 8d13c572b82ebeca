/*
 * Keeps one Facebook interstitial ad, created lazily on the first read of interstitialAd from the
 * unit id in config, so config must be set before that read.
 */
package com.valvivia.skintools.ads

import android.content.Context
import com.facebook.ads.InterstitialAd
import com.valvivia.skintools.modelkasin.AdConfig

/**
 * Ads holder holding one ad instance
 */
class InterstitialAdHolder(@JvmField val context: Context) {
    @JvmField
    var config: AdConfig? = null
    /**
     * The ad is built once; changing config afterwards does not replace it.
     */
    private val interstitialLazy: Lazy<InterstitialAd> = lazy {
        InterstitialAd(
            context,
            config?.interstitialAdUnitId
        )
    }
    val interstitialAd: InterstitialAd
        get() {
            return interstitialLazy.value
        }
    var retryDelay = 700
}
