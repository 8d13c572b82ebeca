/*
 * Listens to a Google banner AdView and puts it in the container once it loads. On failure, it
 * reads the remote rule's bannerBackup name and builds a banner from the network whose AdType name
 * matches it. Each fallback clears the container, adds its own banner view and starts loading,
 * taking its unit id from the matching helper on AdManager. When the rule is null, its backup is
 * null, or the name matches none of the five branches, nothing changes in the container.
 */
package com.valvivia.skintools.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.valvivia.skintools.modelkasin.AdConfig;
import com.valvivia.skintools.modelkasin.AdRule;
import com.valvivia.skintools.modelkasin.AdType;
import com.startapp.sdk.ads.banner.bannerstandard.BannerStandard;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdListener extends AdListener {
    public final AdView adView;
    public final AdManager adManager;
    public final FrameLayout adContainer;
    public final Activity activity;

    public BannerAdListener(AdView adView, AdManager adManager, FrameLayout container, Activity activity) {
        this.adView = adView;
        this.adManager = adManager;
        this.adContainer = container;
        this.activity = activity;
    }


    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Stays null when no remote rule exists; Intrinsics.areEqual compares nulls without
        // throwing, so that case falls through every branch.
        String bannerBackup = null;
        AdRule adRule = adManager.appPreference.getRemoteAdRule();
        if (adRule != null) {
            bannerBackup = adRule.getBannerBackup();
        }
        if (Intrinsics.areEqual(bannerBackup, AdType.Fan.name())) {
            InterstitialAdHolder facebookAdsHelper = adManager.fanAds;
            AdConfig adConfig = facebookAdsHelper.config;
            // The Audience Network banner is built with the helper's context rather than the
            // activity, and a null config passes a null placement id.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(facebookAdsHelper.context, adConfig != null ? adConfig.adUnitId : null, AdSize.BANNER_HEIGHT_50);
            adContainer.removeAllViews();
            adContainer.addView(adView, AdManager.FULL_WIDTH_PARAMS);
            adView.loadAd();
        } else if (Intrinsics.areEqual(bannerBackup, AdType.Unity.name())) {
            UnityBannerHelper unityBannerHelper = adManager.unityAds;
            AdConfig unityConfig = unityBannerHelper.adUnitConfig;
            // The Unity banner size is derived from the helper's context through getDynamicSize,
            // while the view itself gets the activity.
            BannerView bannerView = new BannerView(activity, unityConfig != null ? unityConfig.adUnitId : null, UnityBannerSize.getDynamicSize(unityBannerHelper.context));
            adContainer.removeAllViews();
            adContainer.addView(bannerView, AdManager.FULL_WIDTH_PARAMS);
            bannerView.load();
        } else if (Intrinsics.areEqual(bannerBackup, AdType.ApplovinMax.name())) {
            AdUnitHolder adUnitHolder = adManager.applovinMaxAds;
            AdConfig maxConfig = adUnitHolder.adUnitConfig;
            // The MAX view receives the unit id and the activity; a null config gives it a null
            // unit id.
            MaxAdView maxAdView = new MaxAdView(maxConfig != null ? maxConfig.adUnitId : null, activity);
            // The adaptive height comes in dp and is converted to pixels.
            AppLovinSdkUtils.Size adaptiveSize = MaxAdFormat.BANNER.getAdaptiveSize(activity);
            // Example: an adaptive height of 50 dp on a 3x density screen becomes 150 px, with the
            // width matching the parent.
            int pxHeight = AppLovinSdkUtils.dpToPx(activity, adaptiveSize.getHeight());
            maxAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, pxHeight));
            // Tells MAX to serve an adaptive banner, matching the adaptive height set in the
            // layout params above.
            maxAdView.setExtraParameter("adaptive_banner", "true");
            adContainer.removeAllViews();
            // Added without FULL_WIDTH_PARAMS because the view already carries the layout params
            // set above.
            adContainer.addView(maxAdView);
            maxAdView.loadAd();
        } else if (Intrinsics.areEqual(bannerBackup, AdType.IronSource.name())) {
            IronSourceBannerHelper ironSourceBannerHelper = adManager.ironSourceAds;
            // The IronSource banner layout is created first, then IronSource.init runs for the
            // BANNER unit with the configured id, and loadBanner fills the layout after it is in
            // the container.
            IronSourceBannerLayout bannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);
            AdConfig ironSourceConfig = ironSourceBannerHelper.adUnitConfig;
            IronSource.init(activity, ironSourceConfig != null ? ironSourceConfig.adUnitId : null, IronSource.AD_UNIT.BANNER);
            adContainer.removeAllViews();
            adContainer.addView(bannerLayout);
            IronSource.loadBanner(bannerLayout);
        } else if (Intrinsics.areEqual(bannerBackup, AdType.StartApp.name())) {
            // StartApp takes no unit id here, and showBanner starts it instead of a load call.
            BannerStandard bannerStandard = new BannerStandard(activity);
            adContainer.removeAllViews();
            adContainer.addView(bannerStandard, AdManager.FULL_WIDTH_PARAMS);
            bannerStandard.showBanner();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Clearing first makes the Google view replace whatever the container held instead of
        // stacking beside it.
        adContainer.removeAllViews();
        adContainer.addView(adView, AdManager.FULL_WIDTH_PARAMS);
    }
}
