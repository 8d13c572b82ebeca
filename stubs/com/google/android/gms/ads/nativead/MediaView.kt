// Stand-in for the Google Mobile Ads SDK: shows a native ad's media, here a text naming the network.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.gms.ads.MediaContent

class MediaView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    var mediaContent: MediaContent? = null
        set(value) {
            field = value
            // Sets a fixed label in place of rendering the media.
            text = "AdMob media"
        }
}
