/*
 * A no-argument function that, when invoked, puts a Google native ad's call-to-action text on
 * btnCallToAction of the medium native ad binding.
 */
package com.valvivia.skintools.ads

import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.MediumNativeAdBinding

class NativeCtaBinderLargeWithLayout(
    private val binding: MediumNativeAdBinding,
    private val ad: NativeAd,
    private val layout: FrameLayout
) : () -> Unit {
    override fun invoke() {
        binding.btnCallToAction.run {
            val current = binding.btnCallToAction
            // A null call to action leaves the button label empty.
            current.text = ad.callToAction
        }
    }

}
