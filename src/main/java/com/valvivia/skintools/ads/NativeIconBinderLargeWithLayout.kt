/*
 * A no-argument function that, when invoked, shows a Google native ad's icon drawable in adAppIcon
 * of the medium native ad binding.
 */
package com.valvivia.skintools.ads

import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.MediumNativeAdBinding

class NativeIconBinderLargeWithLayout(
    private val binding: MediumNativeAdBinding,
    private val ad: NativeAd,
    private val layout: FrameLayout
) : () -> Unit {
    override fun invoke() {
        binding.adAppIcon.run {
            val current = binding.adAppIcon
            // The !! throws NullPointerException when the ad has no icon.
            current.setImageDrawable(ad.icon!!.drawable)
        }
    }

}
