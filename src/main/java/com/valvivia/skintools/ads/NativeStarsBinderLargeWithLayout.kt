/*
 * A no-argument function that, when invoked, sets ratingBar from a Google native ad's star rating
 * in the medium native ad binding.
 */
package com.valvivia.skintools.ads

import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.MediumNativeAdBinding

class NativeStarsBinderLargeWithLayout(
    private val binding: MediumNativeAdBinding,
    private val ad: NativeAd,
    private val layout: FrameLayout
) : () -> Unit {
    override fun invoke() {
        binding.ratingBar.run {
            val current = binding.ratingBar
            // Throws when the ad has no rating; a rating of 4.5 becomes 4.5f.
            current.rating = ad.starRating!!.toFloat()
        }
    }

}
