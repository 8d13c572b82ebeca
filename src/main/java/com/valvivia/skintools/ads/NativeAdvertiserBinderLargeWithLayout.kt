/*
 * A no-argument function that, when invoked, writes a Google native ad's advertiser text into
 * adAdvertiser of the medium native ad binding.
 */
package com.valvivia.skintools.ads

import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.MediumNativeAdBinding

class NativeAdvertiserBinderLargeWithLayout(
    private val binding: MediumNativeAdBinding,
    private val ad: NativeAd,
    private val layout: FrameLayout
) : () -> Unit {
    override fun invoke() {
        binding.adAdvertiser.run {
            val current = binding.adAdvertiser
            // A null advertiser leaves the text empty.
            current.text = ad.advertiser
        }
    }

}
