/*
 * adUnitConfig stays null until assigned, so readers must handle a missing config.
 */
package com.valvivia.skintools.ads

import android.content.Context
import com.valvivia.skintools.modelkasin.AdConfig

/**
 * Holds the IronSource config, whose ids are the keys IronSource is initialised with.
 */
class IronSourceBannerHelper(@JvmField val context: Context) {
    @JvmField
    var adUnitConfig: AdConfig? = null
}
