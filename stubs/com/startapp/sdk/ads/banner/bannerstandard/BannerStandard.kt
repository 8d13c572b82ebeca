// Stand-in for the StartApp SDK: a banner view that names its network once shown.
package com.startapp.sdk.ads.banner.bannerstandard

import android.app.Activity
import android.widget.TextView

class BannerStandard(activity: Activity) : TextView(activity) {
    /**
     * Only sets its text; fetches no ad.
     */
    fun showBanner() {
        text = "StartApp banner"
    }
}
