/*
 * A no-argument function that, when invoked, puts a Google native ad's call-to-action text on
 * adCallToAction of the native ad view binding.
 */
package com.valvivia.skintools.ads

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.NativeAdViewBinding

class NativeCtaBinder(
    private val binding: NativeAdViewBinding,
    private val ad: NativeAd,
    holder: RecyclerView.ViewHolder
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
