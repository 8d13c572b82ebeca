/*
 * A no-argument function that, when invoked, copies a Google native ad's body text into adBody of
 * the native ad view binding.
 */
package com.valvivia.skintools.ads

import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.NativeAdViewBinding

class NativeBodyBinderWithLayout(
    private val binding: NativeAdViewBinding,
    private val ad: NativeAd,
    private val layout: FrameLayout
) : () -> Unit {
    override fun invoke() {
        binding.adBody.run {
            // Throws if adBody is not a TextView; a null body leaves it empty.
            val current = binding.adBody as TextView
            current.text = ad.body
        }
    }

}
