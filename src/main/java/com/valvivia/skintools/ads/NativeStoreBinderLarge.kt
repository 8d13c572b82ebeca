/*
 * A no-argument function that, when invoked, writes a Google native ad's store name into tvStore
 * of the medium native ad binding.
 */
package com.valvivia.skintools.ads

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.MediumNativeAdBinding

class NativeStoreBinderLarge(
    private val binding: MediumNativeAdBinding,
    private val ad: NativeAd,
    holder: RecyclerView.ViewHolder
) : () -> Unit {
    override fun invoke() {
        binding.tvStore.run {
            val current = binding.tvStore
            // A null store leaves the text empty.
            current.text = ad.store
        }
    }

}
