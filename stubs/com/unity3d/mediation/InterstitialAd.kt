// Stand-in for the Unity Mediation SDK: a fullscreen interstitial ad and its listeners.
package com.unity3d.mediation

import android.app.Activity
import android.os.Handler
import android.os.Looper

class InterstitialAd(activity: Activity, private val adUnitId: String) {
    fun load(listener: IInterstitialAdLoadListener) = Handler(Looper.getMainLooper()).post {
        if (adUnitId.isBlank()) listener.onInterstitialFailedLoad(this, LoadError("No interstitial ad unit id"))
        else listener.onInterstitialLoaded(this)
    }

    /**
     * Reports shown then closed at once, while the SDK displays the ad until dismissed.
     */
    fun show(listener: IInterstitialAdShowListener) = Handler(Looper.getMainLooper()).post {
        listener.onInterstitialShowed(this)
        listener.onInterstitialClosed(this)
    }
}

interface IInterstitialAdLoadListener {
    fun onInterstitialLoaded(ad: InterstitialAd)
    fun onInterstitialFailedLoad(ad: InterstitialAd, error: LoadError)
}

interface IInterstitialAdShowListener {
    fun onInterstitialShowed(ad: InterstitialAd)
    fun onInterstitialClosed(ad: InterstitialAd)
}

class LoadError(val message: String)
