// Stand-in for the Google Mobile Ads SDK: the errors a load or a show reports.
package com.google.android.gms.ads

open class AdError(val message: String)

class LoadAdError(message: String) : AdError(message)
