/*
 * Puts an AppLovin MAX native ad view into a given FrameLayout when it loads, and keeps at most
 * one loaded ad in the shared reference; load failures and clicks do nothing.
 */
package com.valvivia.skintools.ads

import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import kotlin.jvm.internal.Ref

class MaxNativeFrameListener(
    private val manager: AdUnitHolder,
    private val loadedAd: Ref.ObjectRef<MaxAd>,
    private val container: FrameLayout
) :
    MaxNativeAdListener() {
    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        // Destroys the previous ad through the holder's loader before storing the new one, so
        // repeated loads keep only the newest ad.
        loadedAd.element?.let { manager.nativeAdLoader.destroy(it) }
        loadedAd.element = ad


            // Clearing first leaves the new ad view as the frame's only child.
            container.removeAllViews()
            container.addView(nativeAdView)

    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        // No-op
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        // No-op
    }


}
