package com.valvivia.skintools.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.MediumNativeAdBinding

class NativeStoreBinderLarge(
    private val binding: MediumNativeAdBinding,
    private val ad: NativeAd,
    adBinding: androidx.transition.q
) : () -> Unit {
    /**
     * Copies the store name; an ad without one leaves the view empty.
     */
    override fun invoke() {
        binding.adStore.run {
            val current = binding.adStore
            current.text = ad.store
        }
    }

}
