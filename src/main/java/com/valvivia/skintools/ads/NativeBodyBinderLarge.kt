/*
 * A no-argument function that, when invoked, writes a Google native ad's body text into adBody of
 * the medium native ad binding.
 */
package com.valvivia.skintools.ads

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.MediumNativeAdBinding

class NativeBodyBinderLarge(
    private val binding: MediumNativeAdBinding,
    private val ad: NativeAd,
    holder: RecyclerView.ViewHolder
) : () -> Unit {
    override fun invoke() {
        binding.adBody.run {
            val current = binding.adBody
            // A null body leaves the text empty.
            current.text = ad.body
        }
    }
}
