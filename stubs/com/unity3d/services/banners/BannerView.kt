// Stand-in for the Unity Ads SDK: banner sizes and a banner view that names its network once loaded.
package com.unity3d.services.banners

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView

class UnityBannerSize {
    companion object {
        @JvmStatic
        fun getDynamicSize(context: Context) = UnityBannerSize()
    }
}

class BannerView(activity: Activity, private val placementId: String?, size: UnityBannerSize) : TextView(activity) {
    /**
     * Only sets its text; the SDK requests and shows a banner ad.
     */
    fun load() = Handler(Looper.getMainLooper()).post {
        if (!placementId.isNullOrBlank()) text = "Unity banner"
    }
}
