// Stand-in for the Google Mobile Ads SDK: a native ad's media, which here carries no video.
package com.google.android.gms.ads

class MediaContent {
    val videoController = VideoController()
}
