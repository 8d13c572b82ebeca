/*
 * A no-argument function that, when invoked, copies a Google native ad's advertiser text into
 * adAdvertiser of the native ad view binding.
 */
package com.valvivia.skintools.ads

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.NativeAdViewBinding

class NativeAdvertiserBinder(
    private val binding: NativeAdViewBinding,
    private val ad: NativeAd,
    holder: RecyclerView.ViewHolder
) : () -> Unit {
    override fun invoke() {
        binding.adAdvertiser.run {
            // Throws if adAdvertiser is not a TextView; a null advertiser leaves the text empty.
            val current = binding.adAdvertiser as TextView
            current.text = ad.advertiser
        }
    }
}
