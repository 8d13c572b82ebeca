/*
 * Drives a MAX interstitial whose loading is covered by an optional LoadingDialog. Once the ad
 * loads, the dialog is dismissed and the interstitial stored on adUnitHolder is shown straight
 * away. A load failure, a display failure and the ad being hidden each dismiss the dialog and
 * report false to callback, so the caller hears false however the ad ends. Click and display
 * events are ignored.
 */
package com.valvivia.skintools.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.valvivia.skintools.viewkasin.LoadingDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdListener implements MaxAdListener {
    public final LoadingDialog dialog;
    @Override
    public void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // dialog may be null when the caller shows no loading screen, so each handler checks
        // before dismissing.
        if (dialog != null) {
            dialog.dismiss();
        }
        callback.invoke(Boolean.FALSE);
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        if (dialog != null) {
            dialog.dismiss();
        }
        callback.invoke(Boolean.FALSE);
    }

    public InterstitialAdListener(AdUnitHolder adUnitHolder, LoadingDialog loadingDialog, Function1<? super Boolean, Unit> callback) {
        this.adUnitHolder = adUnitHolder;
        this.dialog = loadingDialog;
        this.callback = callback;
    }
    public final AdUnitHolder adUnitHolder;

    @Override
    public void onAdLoadFailed(String str, MaxError maxError) {
        if (dialog != null) {
            dialog.dismiss();
        }
        callback.invoke(Boolean.FALSE);
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The interstitial must be assigned on the holder before loading starts; if it is still
        // null, a Kotlin UninitializedPropertyAccessException is thrown.
        MaxInterstitialAd maxInterstitialAd = adUnitHolder.interstitialAd;
        if (maxInterstitialAd != null) {
            maxInterstitialAd.showAd();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
            throw null;
        }
    }
    public final Function1<? super Boolean, Unit> callback;
}
