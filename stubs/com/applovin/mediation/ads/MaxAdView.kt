// Stand-in for the AppLovin MAX SDK: a banner view that names its network once loaded.
package com.applovin.mediation.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.TextView

class MaxAdView(private val adUnitId: String?, activity: Activity) : TextView(activity) {
    /**
     * Ignored here, whereas the SDK applies the parameter.
     */
    fun setExtraParameter(key: String, value: String) {}

    fun loadAd() = Handler(Looper.getMainLooper()).post {
        if (!adUnitId.isNullOrBlank()) text = "AppLovin MAX banner"
    }
}
