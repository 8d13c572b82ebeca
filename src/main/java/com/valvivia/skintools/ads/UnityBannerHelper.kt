/*
 * adUnitConfig stays null until assigned; the context is fixed at construction.
 */
package com.valvivia.skintools.ads

import android.content.Context
import com.valvivia.skintools.modelkasin.AdConfig

/**
 * Holds the Unity config and the context its banner size is computed from.
 */
class UnityBannerHelper(@JvmField val context: Context) {
    @JvmField
    var adUnitConfig: AdConfig? = null
}
