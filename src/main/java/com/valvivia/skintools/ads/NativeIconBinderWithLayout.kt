package com.valvivia.skintools.ads

import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.NativeAdViewBinding

class NativeIconBinderWithLayout(
    private val binding: NativeAdViewBinding,
    private val ad: NativeAd,
    private val layout: FrameLayout
) : () -> Unit {
    /**
     * Shows the icon; throws if the ad has no icon or adAppIcon is not an ImageView.
     */
    override fun invoke() {
        binding.adAppIcon.run {
            val current = binding.adAppIcon as ImageView
            current.setImageDrawable(ad.icon!!.drawable)
        }
    }

}
