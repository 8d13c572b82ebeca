// Stand-in for the Google Mobile Ads SDK: banner sizes.
package com.google.android.gms.ads

enum class AdSize { BANNER }
