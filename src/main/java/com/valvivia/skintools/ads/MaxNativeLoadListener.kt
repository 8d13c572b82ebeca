/*
 * Shows an AppLovin MAX native ad in a RecyclerView holder's item view when it loads, destroying
 * any ad loaded earlier through the same shared reference; load failures and clicks do nothing.
 */
package com.valvivia.skintools.ads

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import kotlin.jvm.internal.Ref

class MaxNativeLoadListener(
    private val manager: AdUnitHolder,
    private val loadedAd: Ref.ObjectRef<MaxAd>,
    private val holder: RecyclerView.ViewHolder
) :
    MaxNativeAdListener() {
    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        // Destroys the old ad through the holder's current loader before the new ad replaces it.
        loadedAd.element?.let { manager.nativeAdLoader.destroy(it) }
        loadedAd.element = ad

        holder.itemView.run {
            // The item view must be a FrameLayout, or this cast throws ClassCastException.
            this as FrameLayout
            removeAllViews()
            addView(nativeAdView)
        }
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        // No-op
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        // No-op
    }


}
