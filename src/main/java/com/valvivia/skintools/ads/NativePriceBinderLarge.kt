/*
 * A no-argument function that, when invoked, writes a Google native ad's price into tvPrice of the
 * medium native ad binding.
 */
package com.valvivia.skintools.ads

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.MediumNativeAdBinding

class NativePriceBinderLarge(
    private val binding: MediumNativeAdBinding,
    private val ad: NativeAd,
    holder: RecyclerView.ViewHolder
) : () -> Unit {
    override fun invoke() {
        binding.tvPrice.run {
            val current = binding.tvPrice
            // A null price leaves the text empty.
            current.text = ad.price
        }
    }

}
