// Stand-in for the Facebook Audience Network SDK: a native ad, and a view naming its network.
package com.facebook.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

open class NativeAdBase : Ad {
    enum class MediaCacheFlag { ALL }
}

class NativeAd(context: Context, private val placementId: String?) : NativeAdBase() {
    private var listener: NativeAdListener? = null

    fun buildLoadAdConfig() = LoadConfig()

    inner class LoadConfig {
        fun withAdListener(listener: NativeAdListener) = apply { this@NativeAd.listener = listener }
        // The flag is ignored.
        fun withMediaCacheFlag(flag: NativeAdBase.MediaCacheFlag) = this
        fun build() = this
    }

    fun loadAd(config: LoadConfig) = Handler(Looper.getMainLooper()).post {
        if (placementId.isNullOrBlank()) listener?.onError(this, AdError("No native placement id"))
        else listener?.onAdLoaded(this)
    }
}

object NativeAdView {
    /**
     * Renders a fixed label, not the ad's assets.
     */
    fun render(context: Context, nativeAd: NativeAd): View =
        TextView(context).apply { text = "Facebook Audience Network native" }
}
