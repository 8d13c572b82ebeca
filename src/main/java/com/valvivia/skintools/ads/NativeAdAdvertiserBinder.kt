/*
 * Fills the advertiser text of a medium native ad layout from a loaded NativeAd when invoked; the
 * holder argument is accepted but not stored.
 */
package com.valvivia.skintools.ads

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.MediumNativeAdBinding

internal class NativeAdAdvertiserBinder(
        private val binding:MediumNativeAdBinding,
        private val nativeAd: NativeAd,
        holder: RecyclerView.ViewHolder
    ) : () -> Unit {
        override operator fun invoke() {
            binding.adAdvertiser.text = nativeAd.advertiser
        }
    }
