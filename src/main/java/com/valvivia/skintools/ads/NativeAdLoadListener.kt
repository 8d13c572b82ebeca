/*
 * Loads a backup native ad into the same RecyclerView holder when a Google Mobile Ads native ad
 * fails to load. The remote ad rule's nativeBackup string is compared with AdType names. Fan loads
 * a Facebook NativeAd that reports to FanNativeAdListener. ApplovinMax loads through a new
 * MaxNativeAdLoader that reports to MaxNativeLoadListener. Every other callback only calls super,
 * except onAdLoaded, which also logs.
 */
package com.valvivia.skintools.ads

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.valvivia.skintools.modelkasin.AdType
import kotlin.jvm.internal.Ref

class NativeAdLoadListener(
    private val manager: AdManager,
    private val holder: RecyclerView.ViewHolder,
    private val activity: FragmentActivity?
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdClosed() {
        super.onAdClosed()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // With a null rule or a nativeBackup that matches neither name, both branches are skipped
        // and no backup is loaded.
        val adRule = manager.appPreference.getRemoteAdRule()

        if (adRule?.nativeBackup == AdType.Fan.name) {
            val nativeAd = NativeAd(
                manager.fanAds.context,
                manager.fanAds.config?.nativeUnitId
            )
            val listener = FanNativeAdListener(manager.fanAds,nativeAd, holder)
            // The listener goes in through the load config, and MediaCacheFlag.ALL asks the SDK to
            // cache all of the ad's media as part of the load.
            val loadConfig = nativeAd.buildLoadAdConfig()
                .withAdListener(listener)
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .build()
            nativeAd.loadAd(loadConfig)
        } else if (adRule?.nativeBackup == AdType.ApplovinMax.name) {
            // With a null activity the ApplovinMax backup is skipped and nothing is shown.
            if (activity != null) {
                manager.applovinMaxAds.run {
                    // This replaces AdUnitHolder's shared loader, and the listener later destroys
                    // older ads through it.
                    nativeAdLoader = MaxNativeAdLoader(adUnitConfig?.nativeUnitId, activity)
                    // Each failure gets a fresh ObjectRef, so this listener destroys only ads it
                    // loaded itself, not ads from earlier failures.
                    nativeAdLoader.setNativeAdListener(
                        MaxNativeLoadListener(
                            this,
                            Ref.ObjectRef<MaxAd>(),
                            holder
                        )
                    )
                    nativeAdLoader.loadAd()
                }

            }
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()

    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.d("ADS_MANAGER", "Native Ad loaded")
    }

    override fun onAdOpened() {
        super.onAdOpened()
    }
}
