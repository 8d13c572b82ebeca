// Stand-in for the Google Mobile Ads SDK: an ad request, built and passed to a load.
package com.google.android.gms.ads

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}
