// Stand-in for the IronSource SDK: banner sizes and a banner view that names its network once loaded.
package com.ironsource.mediationsdk

import android.app.Activity
import android.widget.TextView

enum class ISBannerSize { BANNER }

/**
 * A TextView, not the SDK's FrameLayout.
 */
class IronSourceBannerLayout(activity: Activity) : TextView(activity)
