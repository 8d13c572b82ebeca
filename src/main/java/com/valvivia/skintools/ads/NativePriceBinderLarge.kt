package com.valvivia.skintools.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.MediumNativeAdBinding

class NativePriceBinderLarge(
    private val binding: MediumNativeAdBinding,
    private val ad: NativeAd,
    adBinding: androidx.transition.q
) : () -> Unit {
    /**
     * Copies the price; an ad without a price leaves the view empty.
     */
    override fun invoke() {
        binding.adPrice.run {
            val current = binding.adPrice
            current.text = ad.price
        }
    }

}
