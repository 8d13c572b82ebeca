package com.valvivia.skintools.modelkasin

/**
 * One network's ad unit ids, as the backend serves them; adUnitId is the banner unit.
 */
data class AdConfig(
    val adType: String,
    @JvmField val adUnitId: String?,
    val interstitialAdUnitId: String?,
    val rewardedAdUnitId: String?,
    val nativeUnitId: String?,
    val appOpenAdUnitId: String?
)
