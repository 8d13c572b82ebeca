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

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * AdMob banner listener. It adds the banner only after it loads, and on failure swaps in a backup
 * network chosen by the ad rule.
 */
public final class BannerAdListener extends AdListener {
    public final AdView adView;
    public final AdManager adManager;
    public final FrameLayout container;
    public final Activity activity;

    public BannerAdListener(AdView adView, AdManager adManager, FrameLayout container, Activity activity) {
        this.adView = adView;
        this.adManager = adManager;
        this.container = container;
        this.activity = activity;
    }


    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        String bannerBackup = null;
        // With no ad rule, or a backup name that matches no AdType, nothing is added and the
        // container keeps its current views.
        AdRule adRule = adManager.appPreference.getRemoteAdRule();
        if (adRule != null) {
            bannerBackup = adRule.getBannerBackup();
        }
        // Backup names must equal the AdType enum names exactly, case included.
        if (Intrinsics.areEqual(bannerBackup, AdType.Fan.name())) {
            InterstitialAdHolder facebookAdsHelper = adManager.fanAds;
            FrameLayout adContainer = container;
            // Throws NullPointerException if the Fan helper is not set on adManager. Each branch
            // below checks its own helper the same way.
            Objects.requireNonNull(facebookAdsHelper);
            Intrinsics.checkNotNullParameter(adContainer, "adContainer");
            AdConfig adConfig = facebookAdsHelper.config;
            // A null config passes a null placement id to the banner.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(facebookAdsHelper.context, adConfig != null ? adConfig.adUnitId : null, AdSize.BANNER_HEIGHT_50);
            // Every branch clears the container first so the backup replaces any earlier banner.
            adContainer.removeAllViews();
            adContainer.addView(adView, AdManager.FULL_WIDTH_PARAMS);
            adView.loadAd();
        } else if (Intrinsics.areEqual(bannerBackup, AdType.Unity.name())) {
            UnityBannerHelper unityBannerHelper = adManager.unityAds;
            Activity activity = this.activity;
            FrameLayout adContainer = container;
            Objects.requireNonNull(unityBannerHelper);
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(adContainer, "adContainer");
            AdConfig unityConfig = unityBannerHelper.adUnitConfig;
            // The Unity banner size is computed from the helper's context, while the view itself
            // is built on the activity.
            BannerView bannerView = new BannerView(activity, unityConfig != null ? unityConfig.adUnitId : null, UnityBannerSize.getDynamicSize(unityBannerHelper.context));
            adContainer.removeAllViews();
            adContainer.addView(bannerView, AdManager.FULL_WIDTH_PARAMS);
            bannerView.load();
        } else if (Intrinsics.areEqual(bannerBackup, AdType.ApplovinMax.name())) {
            AdUnitHolder adUnitHolder = adManager.applovinMaxAds;
            Activity activity = this.activity;
            FrameLayout adContainer = container;
            Objects.requireNonNull(adUnitHolder);
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(adContainer, "adContainer");
            AdConfig maxConfig = adUnitHolder.adUnitConfig;
            MaxAdView maxAdView = new MaxAdView(maxConfig != null ? maxConfig.adUnitId : null, activity);
            // The adaptive height comes in dp and is converted to pixels. A width of -1 is
            // MATCH_PARENT.
            AppLovinSdkUtils.Size adaptiveSize = MaxAdFormat.BANNER.getAdaptiveSize(activity);
            Intrinsics.checkNotNullExpressionValue(adaptiveSize, "MaxAdFormat.BANNER.getAdaptiveSize(activity)");
            int pxHeight = AppLovinSdkUtils.dpToPx(activity, adaptiveSize.getHeight());
            maxAdView.setLayoutParams(new FrameLayout.LayoutParams(-1, pxHeight));
            // Asks MAX for an adaptive banner matching the height set above.
            maxAdView.setExtraParameter("adaptive_banner", "true");
            adContainer.removeAllViews();
            adContainer.addView(maxAdView);
            maxAdView.loadAd();
        } else if (Intrinsics.areEqual(bannerBackup, AdType.IronSource.name())) {
            IronSourceBannerHelper ironSourceBannerHelper = adManager.ironSourceAds;
            Activity activity = this.activity;
            FrameLayout adContainer = container;
            Objects.requireNonNull(ironSourceBannerHelper);
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(adContainer, "adContainer");
            IronSourceBannerLayout bannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);
            Intrinsics.checkNotNullExpressionValue(bannerLayout, "IronSource.createBanner(\u2026nnerSize.BANNER\n        )");
            AdConfig ironSourceConfig = ironSourceBannerHelper.adUnitConfig;
            // IronSource is initialised for the banner unit after createBanner and before
            // loadBanner.
            IronSource.init(activity, ironSourceConfig != null ? ironSourceConfig.adUnitId : null, IronSource.AD_UNIT.BANNER);
            adContainer.removeAllViews();
            adContainer.addView(bannerLayout);
            IronSource.loadBanner(bannerLayout);
        } else if (Intrinsics.areEqual(bannerBackup, AdType.StartApp.name())) {
            StartAppBannerHelper startAppBannerHelper = adManager.startAppAds;
            Activity activity = this.activity;
            FrameLayout adContainer = container;
            Objects.requireNonNull(startAppBannerHelper);
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(adContainer, "adContainer");
            // The StartApp banner takes no id here and is shown straight after being added.
            BannerStandard bannerStandard = new BannerStandard(activity);
            adContainer.removeAllViews();
            adContainer.addView(bannerStandard, AdManager.FULL_WIDTH_PARAMS);
            bannerStandard.showBanner();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // This listener adds the AdMob view to the container only once it has loaded.
        container.removeAllViews();
        FrameLayout adContainer = container;
        AdView loadedView = this.adView;
        adContainer.addView(loadedView, AdManager.FULL_WIDTH_PARAMS);
    }
}
