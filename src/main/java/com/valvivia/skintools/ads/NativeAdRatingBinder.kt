/*
 * Copies a native ad's star rating into the medium layout's rating bar when invoked, converting it
 * to Float; starRating must be non-null, or the !! throws.
 */
package com.valvivia.skintools.ads

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.MediumNativeAdBinding

internal class NativeAdRatingBinder(private val binding:MediumNativeAdBinding,
                                    private val nativeAd: NativeAd,
                                    holder: RecyclerView.ViewHolder
) : () -> Unit {
        override  operator fun invoke() {
            binding.ratingBar.rating = nativeAd.starRating!!.toFloat()
        }
    }
