// Stand-in for the StartApp SDK: a fullscreen ad (interstitial or rewarded video) and its
// listeners; it takes no unit id, so every load succeeds.
package com.startapp.sdk.adsbase

import android.content.Context
import android.os.Handler
import android.os.Looper

class StartAppAd(context: Context) {
    enum class AdMode { AUTOMATIC, REWARDED_VIDEO }

    private var mode = AdMode.AUTOMATIC
    private var videoListener: VideoListener? = null

    fun setVideoListener(listener: VideoListener) {
        videoListener = listener
    }

    fun loadAd(mode: AdMode, listener: AdEventListener) {
        this.mode = mode
        Handler(Looper.getMainLooper()).post { listener.onReceiveAd() }
    }

    fun showAd(listener: AdDisplayListener) = Handler(Looper.getMainLooper()).post {
        listener.adDisplayed()
        // Fires video-completed at once; the SDK does so only after the user finishes the video.
        if (mode == AdMode.REWARDED_VIDEO) videoListener?.onVideoCompleted()
        listener.adHidden()
    }
}

interface AdEventListener {
    fun onReceiveAd()
    fun onFailedToReceiveAd()
}

interface AdDisplayListener {
    fun adDisplayed()
    fun adHidden()
    fun adNotDisplayed()
}

fun interface VideoListener {
    fun onVideoCompleted()
}
