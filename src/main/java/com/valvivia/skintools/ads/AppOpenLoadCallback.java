/*
 * Receives the result of AppOpenAd.load and, on success, tries to show the ad at once in the
 * activity AppOpenAds last saw start or resume. A load stores the ad and a millisecond timestamp
 * on the shared AppOpenAds. It then shows the ad only when no app-open ad is on screen and
 * isAdAvailable holds. A load failure logs and reports false to resultCallback.
 */
package com.valvivia.skintools.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAds appOpenAds;
    public final Function1<? super Boolean, Unit> resultCallback;

    public AppOpenLoadCallback(AppOpenAds appOpenAds, Function1<? super Boolean, Unit> resultCallback) {
        this.appOpenAds = appOpenAds;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.d("AppOpenAd", "failed: " + (loadAdError != null ? loadAdError.getMessage() : null));
        this.resultCallback.invoke(Boolean.FALSE);
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        appOpenAds.appOpenAd = appOpenAd;
        appOpenAds.loadTime = System.currentTimeMillis();
        Log.d("AppOpenAd", "loaded");
        // loadTime was stamped two lines above, so isAdAvailable is true here, and in practice the
        // static adShowing flag decides.
        if (!AppOpenAds.adShowing && this.appOpenAds.isAdAvailable()) {
            Log.d("AppOpenAd", "will show ad");
            // The full-screen callback is attached before show so dismissal and show failure reach
            // AppOpenFullScreenCallback, which clears the stored ad and flag.
            AppOpenFullScreenCallback appOpenFullScreenCallback = new AppOpenFullScreenCallback(this);
            AppOpenAd currentAd = this.appOpenAds.appOpenAd;
            if (currentAd != null) {
                currentAd.setFullScreenContentCallback(appOpenFullScreenCallback);
            }
            AppOpenAds owner = this.appOpenAds;
            AppOpenAd adToShow = owner.appOpenAd;
            if (adToShow != null) {
                adToShow.show(owner.currentActivity);
                return;
            }
            return;
        }
        Log.d("AppOpenAd", "can't show ad");
    }
}
