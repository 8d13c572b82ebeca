/*
 * Handles the full-screen events of an app-open ad, reaching the shared AppOpenAds state through
 * the load callback that created it. Showing sets the static adShowing flag. Dismissal clears the
 * stored ad and the flag and reports false. A failed show only logs and reports true, leaving the
 * stored ad and flag unchanged.
 */
package com.valvivia.skintools.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenLoadCallback loadOwner;

    public AppOpenFullScreenCallback(AppOpenLoadCallback appOpenLoadCallback) {
        this.loadOwner = appOpenLoadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        loadOwner.appOpenAds.appOpenAd = null;
        AppOpenAds.adShowing = false;
        loadOwner.resultCallback.invoke(Boolean.FALSE);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("AppOpenAd", "failed: " + (adError != null ? adError.getMessage() : null));
        loadOwner.resultCallback.invoke(Boolean.TRUE);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenAds.adShowing = true;
    }
}
