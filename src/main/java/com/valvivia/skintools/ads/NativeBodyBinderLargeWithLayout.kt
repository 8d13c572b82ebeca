/*
 * A no-argument function that, when invoked, writes a Google native ad's body text into adBody of
 * the medium native ad binding.
 */
package com.valvivia.skintools.ads

import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.MediumNativeAdBinding

class NativeBodyBinderLargeWithLayout(
    private val binding: MediumNativeAdBinding,
    private val ad: NativeAd,
    private val layout: FrameLayout
) : () -> Unit {
    override fun invoke() {
        binding.adBody.run {
            val current = binding.adBody
            // A null body leaves the text empty.
            current.text = ad.body
        }
    }

}
