package com.valvivia.skintools.ads

import android.widget.ImageView
import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.NativeAdViewBinding

class NativeIconBinder(
    private val binding: NativeAdViewBinding,
    private val ad: NativeAd,
    adBinding: androidx.transition.q
) : () -> Unit {
    /**
     * Shows the ad icon. A null icon throws, and adIcon must be an ImageView.
     */
    override fun invoke() {
        binding.adIcon.run {
            val current = binding.adIcon as ImageView
            current.setImageDrawable(ad.icon!!.drawable)
        }
    }
}
