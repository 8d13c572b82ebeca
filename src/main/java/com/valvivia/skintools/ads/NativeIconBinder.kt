package com.valvivia.skintools.ads

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.valvivia.skintools.databinding.NativeAdViewBinding

class NativeIconBinder(
    private val binding: NativeAdViewBinding,
    private val ad: NativeAd,
    holder: RecyclerView.ViewHolder
) : () -> Unit {
    /**
     * Shows the ad icon. A null icon throws, and adAppIcon must be an ImageView.
     */
    override fun invoke() {
        binding.adAppIcon.run {
            val current = binding.adAppIcon as ImageView
            current.setImageDrawable(ad.icon!!.drawable)
        }
    }
}
