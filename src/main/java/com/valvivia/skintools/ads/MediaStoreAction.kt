/*
 * A function object that fills the store line of a medium native ad. Being a () -> Unit, it fits
 * AdViewUtils.showIf's action parameter.
 */
package com.valvivia.skintools.ads

import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.MediumNativeAdBinding

class MediaStoreAction(
    private val binding: MediumNativeAdBinding,
    private val ad: NativeAd,
    private val layout: FrameLayout
) : () -> Unit {
    /**
     * Copies the store name into the medium layout; an ad without one leaves it empty.
     */
    override fun invoke() {
        binding.tvStore.text = ad.store
    }

}
