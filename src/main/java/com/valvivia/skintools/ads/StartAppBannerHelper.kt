package com.valvivia.skintools.ads

import android.content.Context

/**
 * Holds the context StartApp ads are built on; StartApp takes no unit ids.
 */
class StartAppBannerHelper(@JvmField val context: Context)
