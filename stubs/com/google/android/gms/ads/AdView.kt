// Stand-in for the Google Mobile Ads SDK: a banner view that names its network once loaded.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView

class AdView(context: Context) : TextView(context) {
    var adUnitId: String? = null
    var adSize: AdSize? = null
    var adListener: AdListener? = null

    /**
     * Ignores the request and adSize; only the unit id decides the outcome.
     */
    fun loadAd(request: AdRequest) = Handler(Looper.getMainLooper()).post {
        if (adUnitId.isNullOrBlank()) {
            adListener?.onAdFailedToLoad(LoadAdError("No banner ad unit id"))
        } else {
            text = "AdMob banner"
            adListener?.onAdLoaded()
        }
    }
}
