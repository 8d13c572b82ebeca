// Stand-in for the AppLovin SDK: a size in dp and the dp to pixel conversion.
package com.applovin.sdk

import android.content.Context

object AppLovinSdkUtils {
    class Size(val width: Int, val height: Int)

    @JvmStatic
    fun dpToPx(context: Context, dp: Int) = (dp * context.resources.displayMetrics.density).toInt()
}
