/*
 * Fills a native ad layout when a Google native ad loads and places it in the given FrameLayout.
 * Each load destroys the ad held in AdManager.nativeAd and stores the new one there, so the
 * previous ad is released before it is replaced. The layout is chosen by comparing the literals
 * "medium" and "small", which never match, so the medium binding runs, and nothing is shown when
 * mediumLayout is null. Each optional asset goes through AdViewUtils.showIf with a null check on
 * that asset and a binder object holding the binding, the ad and the container.
 */
package com.valvivia.skintools.ads;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valvivia.skintools.databinding.MediumNativeAdBinding;
import com.valvivia.skintools.databinding.NativeAdViewBinding;
import com.valvivia.skintools.utilkasin.AdViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final AdManager adManager;
    public final FrameLayout container;
    public final MediumNativeAdBinding mediumLayout;
    public final NativeAdViewBinding smallLayout;

    public NativeAdBinder(AdManager adManager, FrameLayout container, MediumNativeAdBinding mediumNativeAdBinding, NativeAdViewBinding nativeAdViewBinding) {
        this.adManager = adManager;
        this.container = container;
        this.mediumLayout = mediumNativeAdBinding;
        this.smallLayout = nativeAdViewBinding;
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAd previousAd = this.adManager.nativeAd;
        if (previousAd != null) {
            previousAd.destroy();
        }
        this.adManager.nativeAd = nativeAd;
        FrameLayout adContainer = this.container;
        MediumNativeAdBinding mediumNativeAdBinding = this.mediumLayout;
        NativeAdViewBinding nativeAdViewBinding = this.smallLayout;
        // Both operands are constant strings that differ, so this branch is not taken and the
        // medium branch below runs.
        if (Intrinsics.areEqual("medium", "small")) {
            // Without a small binding, the new ad stays stored on AdManager but is never
            // displayed.
            if (nativeAdViewBinding == null) {
                return;
            }
            TextView headlineView = (TextView) nativeAdViewBinding.adHeadline;
            // Throws if the binding has no headline view; the headline is the one asset set
            // unconditionally.
            Intrinsics.checkNotNullExpressionValue(headlineView, "adHeadline");
            headlineView.setText(nativeAd.getHeadline());
            TextView bodyView = (TextView) nativeAdViewBinding.adBody;
            // Body, call to action, icon and advertiser each get their own binder class, built
            // with the binding, the ad and the container.
            AdViewUtils.showIf(bodyView, nativeAd.getBody() != null, new NativeBodyBinderWithLayout(nativeAdViewBinding, nativeAd, adContainer));
            Button ctaButton = (Button) nativeAdViewBinding.adCallToAction;
            AdViewUtils.showIf(ctaButton, nativeAd.getCallToAction() != null, new NativeCtaBinderWithLayout(nativeAdViewBinding, nativeAd, adContainer));
            ImageView iconView = (ImageView) nativeAdViewBinding.adAppIcon;
            AdViewUtils.showIf(iconView, nativeAd.getIcon() != null, new NativeIconBinderWithLayout(nativeAdViewBinding, nativeAd, adContainer));
            TextView advertiserView = (TextView) nativeAdViewBinding.adAdvertiser;
            AdViewUtils.showIf(advertiserView, nativeAd.getAdvertiser() != null, new NativeAdvertiserBinderWithLayout(nativeAdViewBinding, nativeAd, adContainer));
            ((NativeAdView) nativeAdViewBinding.root).setNativeAd(nativeAd);
            // The root NativeAdView is told which child views hold each asset so the SDK can
            // attribute clicks and impressions.
            NativeAdView ctaRoot = (NativeAdView) nativeAdViewBinding.root;
            Intrinsics.checkNotNullExpressionValue(ctaRoot, "root");
            ctaRoot.setCallToActionView((Button) nativeAdViewBinding.adCallToAction);
            NativeAdView iconRoot = (NativeAdView) nativeAdViewBinding.root;
            Intrinsics.checkNotNullExpressionValue(iconRoot, "root");
            iconRoot.setIconView((ImageView) nativeAdViewBinding.adAppIcon);
            NativeAdView headlineRoot = (NativeAdView) nativeAdViewBinding.root;
            Intrinsics.checkNotNullExpressionValue(headlineRoot, "root");
            headlineRoot.setHeadlineView((TextView) nativeAdViewBinding.adHeadline);
            NativeAdView bodyRoot = (NativeAdView) nativeAdViewBinding.root;
            Intrinsics.checkNotNullExpressionValue(bodyRoot, "root");
            bodyRoot.setBodyView((TextView) nativeAdViewBinding.adBody);
            // Clearing the container first makes the new ad view replace any earlier one instead
            // of stacking.
            adContainer.removeAllViews();
            adContainer.addView((NativeAdView) nativeAdViewBinding.root);
        } else if (mediumNativeAdBinding != null) {
            // The media content is handed to the MediaView before the view is registered on the
            // root below.
            mediumNativeAdBinding.mediaView.setMediaContent(nativeAd.getMediaContent());
            TextView headlineView = mediumNativeAdBinding.adHeadline;
            Intrinsics.checkNotNullExpressionValue(headlineView, "adHeadline");
            headlineView.setText(nativeAd.getHeadline());
            TextView bodyView = mediumNativeAdBinding.adBody;
            // The medium layout adds price, store and star rating to the small layout's assets,
            // each behind its own null check.
            AdViewUtils.showIf(bodyView, nativeAd.getBody() != null, new NativeBodyBinderLargeWithLayout(mediumNativeAdBinding, nativeAd, adContainer));
            Button ctaButton = mediumNativeAdBinding.btnCallToAction;
            AdViewUtils.showIf(ctaButton, nativeAd.getCallToAction() != null, new NativeCtaBinderLargeWithLayout(mediumNativeAdBinding, nativeAd, adContainer));
            ImageView iconView = mediumNativeAdBinding.adAppIcon;
            AdViewUtils.showIf(iconView, nativeAd.getIcon() != null, new NativeIconBinderLargeWithLayout(mediumNativeAdBinding, nativeAd, adContainer));
            TextView priceView = mediumNativeAdBinding.tvPrice;
            AdViewUtils.showIf(priceView, nativeAd.getPrice() != null, new NativePriceBinderLargeWithLayout(mediumNativeAdBinding, nativeAd, adContainer));
            TextView storeView = mediumNativeAdBinding.tvStore;
            // The store asset uses MediaStoreAction instead of a Native*Binder class, but with the
            // same three arguments.
            AdViewUtils.showIf(storeView, nativeAd.getStore() != null, new MediaStoreAction(mediumNativeAdBinding, nativeAd, adContainer));
            RatingBar ratingBar = mediumNativeAdBinding.ratingBar;
            // getStarRating returns a Double that is null when the ad has no rating, and the check
            // keys off that.
            AdViewUtils.showIf(ratingBar, nativeAd.getStarRating() != null, new NativeStarsBinderLargeWithLayout(mediumNativeAdBinding, nativeAd, adContainer));
            TextView advertiserView = mediumNativeAdBinding.adAdvertiser;
            AdViewUtils.showIf(advertiserView, nativeAd.getAdvertiser() != null, new NativeAdvertiserBinderLargeWithLayout(mediumNativeAdBinding, nativeAd, adContainer));
            NativeAdView mediaRoot = mediumNativeAdBinding.root;
            Intrinsics.checkNotNullExpressionValue(mediaRoot, "root");
            // setMediaView and the remaining asset views are registered before setNativeAd, so
            // clicks on them count as ad clicks.
            mediaRoot.setMediaView(mediumNativeAdBinding.mediaView);
            NativeAdView ctaRoot = mediumNativeAdBinding.root;
            Intrinsics.checkNotNullExpressionValue(ctaRoot, "root");
            ctaRoot.setCallToActionView(mediumNativeAdBinding.btnCallToAction);
            NativeAdView iconRoot = mediumNativeAdBinding.root;
            Intrinsics.checkNotNullExpressionValue(iconRoot, "root");
            iconRoot.setIconView(mediumNativeAdBinding.adAppIcon);
            NativeAdView headlineRoot = mediumNativeAdBinding.root;
            Intrinsics.checkNotNullExpressionValue(headlineRoot, "root");
            headlineRoot.setHeadlineView(mediumNativeAdBinding.adHeadline);
            NativeAdView ratingRoot = mediumNativeAdBinding.root;
            Intrinsics.checkNotNullExpressionValue(ratingRoot, "root");
            ratingRoot.setStarRatingView(mediumNativeAdBinding.ratingBar);
            NativeAdView bodyRoot = mediumNativeAdBinding.root;
            Intrinsics.checkNotNullExpressionValue(bodyRoot, "root");
            bodyRoot.setBodyView(mediumNativeAdBinding.adBody);
            // Binding the ad last, after every asset view is registered, lets the SDK track all of
            // them.
            mediumNativeAdBinding.root.setNativeAd(nativeAd);
            adContainer.removeAllViews();
            // The binding's root is reused on each load, so removeAllViews above detaches it from
            // any earlier position in this container.
            adContainer.addView(mediumNativeAdBinding.root);
        }
    }
}
