// Stand-in for the Google Mobile Ads SDK: the video of a native ad's media.
package com.google.android.gms.ads

class VideoController {
    var videoLifecycleCallbacks: VideoLifecycleCallbacks? = null

    /**
     * Always false here, whatever the media.
     */
    fun hasVideoContent() = false

    abstract class VideoLifecycleCallbacks
}
