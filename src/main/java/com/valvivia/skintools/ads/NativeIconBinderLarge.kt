package com.valvivia.skintools.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.MediumNativeAdBinding

class NativeIconBinderLarge(
    private val binding: MediumNativeAdBinding,
    private val ad: NativeAd,
    adBinding: androidx.transition.q
) : () -> Unit {
    /**
     * Shows the ad icon; throws if the ad carries no icon.
     */
    override fun invoke() {
        binding.adIcon.run {
            val current = binding.adIcon
            current.setImageDrawable(ad.icon!!.drawable)
        }
    }

}
