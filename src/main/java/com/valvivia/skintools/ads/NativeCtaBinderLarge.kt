package com.valvivia.skintools.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.MediumNativeAdBinding

class NativeCtaBinderLarge(
    private val binding: MediumNativeAdBinding,
    private val ad: NativeAd,
    adBinding: androidx.transition.q
) : () -> Unit {
    /**
     * Copies the call-to-action text; a null value leaves the view empty.
     */
    override fun invoke() {
        binding.adCallToAction.run {
            val current = binding.adCallToAction
            current.text = ad.callToAction
        }
    }

}
