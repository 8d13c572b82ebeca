// Stand-in for the AppLovin MAX SDK: ad formats and the adaptive banner size.
package com.applovin.mediation

import android.content.Context
import com.applovin.sdk.AppLovinSdkUtils

enum class MaxAdFormat {
    BANNER;

    /**
     * Ignores the context and always returns -1 by 50, unlike the SDK, which computes an adaptive
     * size for the screen.
     */
    fun getAdaptiveSize(context: Context) = AppLovinSdkUtils.Size(-1, 50)
}
