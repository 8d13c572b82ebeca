// Stand-in for the Google Mobile Ads SDK: the root view of a native ad and its asset views.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /** Setting the ad counts clicks on the asset views registered so far as clicks on the ad. */
    var nativeAd: NativeAd? = null
        set(ad) {
            field = ad
            listOfNotNull(mediaView, headlineView, bodyView, callToActionView, iconView, starRatingView)
                .forEach { it.setOnClickListener { ad?.run { clicks++ } } }
        }
    var mediaView: MediaView? = null
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var starRatingView: View? = null
}
