/*
 * Holds the MAX native loader, ad config and MAX interstitial as public, unset fields that other
 * classes read and assign. The constructor only null-checks its context.
 */
package com.valvivia.skintools.ads;

import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.valvivia.skintools.modelkasin.AdConfig;

import kotlin.jvm.internal.Intrinsics;

public final class AdUnitHolder {
    public MaxNativeAdLoader nativeAdLoader;
    public AdConfig adUnitConfig;
    public MaxInterstitialAd interstitialAd;
    public AdUnitHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
