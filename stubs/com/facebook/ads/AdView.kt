// Stand-in for the Facebook Audience Network SDK: a banner view that names its network once loaded.
package com.facebook.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView

enum class AdSize { BANNER_HEIGHT_50 }

class AdView(context: Context, private val placementId: String?, size: AdSize) : TextView(context) {
    /**
     * Ignores the size, and no listener hears of a load or an error.
     */
    fun loadAd() = Handler(Looper.getMainLooper()).post {
        if (!placementId.isNullOrBlank()) text = "Facebook Audience Network banner"
    }
}
