package com.valvivia.skintools.modelkasin

/**
 * The remote ad rule: the interstitial interval in clicks and the backup network per ad kind.
 */
data class AdRule(
    val interval: Int,
    val interstitialBackup: String?,
    val rewardBackup: String?,
    val bannerBackup: String?,
    val nativeBackup: String?
)
