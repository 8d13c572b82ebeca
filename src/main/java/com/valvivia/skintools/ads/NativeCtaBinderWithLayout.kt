/*
 * A no-argument function that, when invoked, puts a Google native ad's call-to-action text on
 * adCallToAction of the native ad view binding.
 */
package com.valvivia.skintools.ads

import android.widget.Button
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.NativeAdViewBinding

class NativeCtaBinderWithLayout(
    private val binding: NativeAdViewBinding,
    private val ad: NativeAd,
    private val layout: FrameLayout
) : () -> Unit {
    override fun invoke() {
        binding.adCallToAction.run {
            // Throws if adCallToAction is not a Button; a null call to action leaves the label
            // empty.
            val current = binding.adCallToAction as Button
            current.text = ad.callToAction
        }
    }

}
