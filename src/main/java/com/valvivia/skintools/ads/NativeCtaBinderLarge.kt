/*
 * A no-argument function that, when invoked, puts a Google native ad's call-to-action text on
 * btnCallToAction of the medium native ad binding.
 */
package com.valvivia.skintools.ads

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.MediumNativeAdBinding

class NativeCtaBinderLarge(
    private val binding: MediumNativeAdBinding,
    private val ad: NativeAd,
    holder: RecyclerView.ViewHolder
) : () -> Unit {
    override fun invoke() {
        binding.btnCallToAction.run {
            val current = binding.btnCallToAction
            // A null call to action leaves the button label empty.
            current.text = ad.callToAction
        }
    }

}
