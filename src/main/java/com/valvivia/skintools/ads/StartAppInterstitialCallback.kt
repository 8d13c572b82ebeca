/*
 * Turns StartApp display events into the caller's result. StartAppInterstitialListener also calls
 * adNotDisplayed directly when no ad arrives.
 */
package com.valvivia.skintools.ads

import com.startapp.sdk.adsbase.AdDisplayListener

/**
 * Reports false once the StartApp interstitial is hidden or could not be shown.
 */
class StartAppInterstitialCallback(
    private val result: (Boolean) -> Unit
) : AdDisplayListener {
    override fun adDisplayed() {
    }

    override fun adHidden() {
        result(false)
    }

    override fun adNotDisplayed() {
        result(false)
    }
}
