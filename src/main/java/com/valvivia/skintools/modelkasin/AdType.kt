package com.valvivia.skintools.modelkasin

/**
 * Ad networks; AdConfig.adType and the AdRule backups hold these names.
 */
enum class AdType { AdMob, Fan, Unity, ApplovinMax, IronSource, StartApp }
