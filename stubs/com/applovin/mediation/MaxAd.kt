// Stand-in for the AppLovin MAX SDK: a loaded ad, its error and its reward.
package com.applovin.mediation

class MaxAd

class MaxError(val message: String)

class MaxReward
