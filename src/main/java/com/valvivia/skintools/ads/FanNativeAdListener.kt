/*
 * Fills a list row's ad slot once the native ad arrives. A failed load leaves the row with
 * whatever view it already held.
 */
package com.valvivia.skintools.ads

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeAdView

/**
 * Renders a loaded Facebook native ad into the ad slot's frame, replacing what it held.
 */
class FanNativeAdListener(
    private val fanAds: InterstitialAdHolder,
    private val nativeAd: NativeAd,
    private val holder: RecyclerView.ViewHolder
) : NativeAdListener {
    /**
     * The row's item view must be a FrameLayout, or the cast throws. Clearing it first keeps a
     * recycled row from stacking a second ad view on the old one.
     */
    override fun onAdLoaded(ad: Ad) {
        (holder.itemView as FrameLayout).run {
            removeAllViews()
            addView(NativeAdView.render(fanAds.context, nativeAd))
        }
    }

    override fun onError(ad: Ad, adError: AdError) {
        // No-op
    }
}
