package com.valvivia.skintools.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.lifecycle.LifecycleObserver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.valvivia.skintools.App;

import kotlin.Unit;

/**
 * Holds the activity most recently started or resumed, so a loaded app-open ad has somewhere to
 * show. adShowing is static, so every instance shares it.
 */
public final class AppOpenAds implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public String adUnitId;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;

    public final App app;
    public long loadTime = 0;

    public static boolean adShowing = false;


    public AppOpenAds(App app) {
        this.app = app;
        this.adUnitId = "";
        app.registerActivityLifecycleCallbacks(this);
    }

    public final void initialize(String unitId) {
        adUnitId = unitId;
        loadCallback = new AppOpenLoadCallback(this, result -> Unit.INSTANCE);
        AppOpenAd.load(app, unitId, new AdRequest.Builder().build(), loadCallback);
    }

    // A loaded ad is only usable for one hour after loading
    public final boolean isAdAvailable() {
        if (appOpenAd != null) {
            // loadTime is stamped from this same call when an ad loads, so the difference is
            // compared against an hour in the same units.
            long elapsed = System.currentTimeMillis() - loadTime;
            if (elapsed < DateUtils.HOUR_IN_MILLIS) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the tracked activity is destroyed; it then stays null until the next
        // start or resume.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
