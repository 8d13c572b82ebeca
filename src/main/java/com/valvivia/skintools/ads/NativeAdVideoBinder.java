/*
 * Binds a loaded Google native ad into a RecyclerView row whose itemView must be a FrameLayout,
 * which is cleared and given the filled NativeAdView. On each load, the ad held in
 * AdManager.nativeAd is destroyed and replaced. The layout is picked by comparing "medium" with
 * "small", which never match, so the medium binding runs unless mediumLayout is null. Each
 * optional asset is toggled through AdViewUtils.showIf with a binder that receives the holder.
 * Once the view is attached, video lifecycle callbacks are added only when the media content
 * reports video.
 */
package com.valvivia.skintools.ads;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valvivia.skintools.databinding.MediumNativeAdBinding;
import com.valvivia.skintools.databinding.NativeAdViewBinding;
import com.valvivia.skintools.utilkasin.AdViewUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same binding as NativeAdBinder, except the target frame comes from holder.itemView. Video
 * lifecycle callbacks are attached when the ad carries video.
 */
public final class NativeAdVideoBinder implements NativeAd.OnNativeAdLoadedListener {
    public final AdManager adManager;
    public final RecyclerView.ViewHolder holder;
    public final MediumNativeAdBinding mediumLayout;
    public final NativeAdViewBinding smallLayout;

    public NativeAdVideoBinder(AdManager adManager, RecyclerView.ViewHolder holder, MediumNativeAdBinding mediumNativeAdBinding, NativeAdViewBinding nativeAdViewBinding) {
        this.adManager = adManager;
        this.holder = holder;
        this.mediumLayout = mediumNativeAdBinding;
        this.smallLayout = nativeAdViewBinding;
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // The old ad is destroyed first because the field is overwritten next and nothing else
        // here keeps the old ad.
        NativeAd previousAd = this.adManager.nativeAd;
        if (previousAd != null) {
            previousAd.destroy();
        }
        this.adManager.nativeAd = nativeAd;
        MediumNativeAdBinding mediumNativeAdBinding = this.mediumLayout;
        NativeAdViewBinding nativeAdViewBinding = this.smallLayout;
        // Constant strings that differ, so this small-layout branch is not taken and the medium
        // branch runs.
        if (Intrinsics.areEqual("medium", "small")) {
            // A missing small binding leaves the new ad stored on AdManager but not shown.
            if (nativeAdViewBinding == null) {
                return;
            }
            TextView headlineView = (TextView) nativeAdViewBinding.adHeadline;
            // Throws if the binding has no headline view; the headline is set without a presence
            // check.
            Intrinsics.checkNotNullExpressionValue(headlineView, "adHeadline");
            headlineView.setText(nativeAd.getHeadline());
            TextView bodyView = (TextView) nativeAdViewBinding.adBody;
            // These binders receive the ViewHolder instead of a container, unlike the ones
            // NativeAdBinder uses.
            AdViewUtils.showIf(bodyView, nativeAd.getBody() != null, new NativeBodyBinder(nativeAdViewBinding, nativeAd, holder));
            Button ctaButton = (Button) nativeAdViewBinding.adCallToAction;
            AdViewUtils.showIf(ctaButton, nativeAd.getCallToAction() != null, new NativeCtaBinder(nativeAdViewBinding, nativeAd, holder));
            ImageView iconView = (ImageView) nativeAdViewBinding.adAppIcon;
            AdViewUtils.showIf(iconView, nativeAd.getIcon() != null, new NativeIconBinder(nativeAdViewBinding, nativeAd, holder));
            TextView advertiserView = (TextView) nativeAdViewBinding.adAdvertiser;
            AdViewUtils.showIf(advertiserView, nativeAd.getAdvertiser() != null, new NativeAdvertiserBinder(nativeAdViewBinding, nativeAd, holder));
            ((NativeAdView) nativeAdViewBinding.root).setNativeAd(nativeAd);
            NativeAdView firstCtaRoot = (NativeAdView) nativeAdViewBinding.root;
            Intrinsics.checkNotNullExpressionValue(firstCtaRoot, "root");
            firstCtaRoot.setCallToActionView((Button) nativeAdViewBinding.adCallToAction);
            ((NativeAdView) nativeAdViewBinding.root).setNativeAd(nativeAd);
            NativeAdView ctaRoot = (NativeAdView) nativeAdViewBinding.root;
            Intrinsics.checkNotNullExpressionValue(ctaRoot, "root");
            ctaRoot.setCallToActionView((Button) nativeAdViewBinding.adCallToAction);
            // Icon, headline and body views are registered on the same root so the SDK maps each
            // asset to its view.
            NativeAdView iconRoot = (NativeAdView) nativeAdViewBinding.root;
            Intrinsics.checkNotNullExpressionValue(iconRoot, "root");
            iconRoot.setIconView((ImageView) nativeAdViewBinding.adAppIcon);
            NativeAdView headlineRoot = (NativeAdView) nativeAdViewBinding.root;
            Intrinsics.checkNotNullExpressionValue(headlineRoot, "root");
            headlineRoot.setHeadlineView((TextView) nativeAdViewBinding.adHeadline);
            NativeAdView bodyRoot = (NativeAdView) nativeAdViewBinding.root;
            Intrinsics.checkNotNullExpressionValue(bodyRoot, "root");
            bodyRoot.setBodyView((TextView) nativeAdViewBinding.adBody);
            // The holder is not a view itself. holder.itemView is cast to FrameLayout, which throws
            // ClassCastException if it holds anything else.
            FrameLayout adFrame = (FrameLayout) holder.itemView;
            // Clearing the row's frame first makes a recycled row show only this ad view.
            adFrame.removeAllViews();
            adFrame.addView((NativeAdView) nativeAdViewBinding.root);
            MediaContent mediaContent = nativeAd.getMediaContent();
            // Throws if the ad returns no media content, before the video check and after the view
            // is already attached.
            Intrinsics.checkNotNullExpressionValue(mediaContent, "nativeAd.mediaContent");
            VideoController videoController = mediaContent.getVideoController();
            // An ad without video returns here, and its view has already been placed in the row.
            if (!videoController.hasVideoContent()) {
                return;
            }
            // The small path installs SmallVideoCallback and the medium path installs
            // MediumVideoCallback, each a fresh instance per load.
            videoController.setVideoLifecycleCallbacks(new SmallVideoCallback());
        } else if (mediumNativeAdBinding != null) {
            // Media content goes into the MediaView before the root registers that view as its
            // media view.
            mediumNativeAdBinding.mediaView.setMediaContent(nativeAd.getMediaContent());
            TextView headlineView = mediumNativeAdBinding.adHeadline;
            Intrinsics.checkNotNullExpressionValue(headlineView, "adHeadline");
            headlineView.setText(nativeAd.getHeadline());
            TextView bodyView = mediumNativeAdBinding.adBody;
            // Each medium asset has its own binder built with the binding, the ad and the holder,
            // so the binders can reach the row.
            AdViewUtils.showIf(bodyView, nativeAd.getBody() != null, new NativeBodyBinderLarge(mediumNativeAdBinding, nativeAd, holder));
            Button ctaButton = mediumNativeAdBinding.btnCallToAction;
            AdViewUtils.showIf(ctaButton, nativeAd.getCallToAction() != null, new NativeCtaBinderLarge(mediumNativeAdBinding, nativeAd, holder));
            ImageView iconView = mediumNativeAdBinding.adAppIcon;
            AdViewUtils.showIf(iconView, nativeAd.getIcon() != null, new NativeIconBinderLarge(mediumNativeAdBinding, nativeAd, holder));
            TextView priceView = mediumNativeAdBinding.tvPrice;
            AdViewUtils.showIf(priceView, nativeAd.getPrice() != null, new NativePriceBinderLarge(mediumNativeAdBinding, nativeAd, holder));
            TextView storeView = mediumNativeAdBinding.tvStore;
            // Store, star rating and advertiser are shown only when the ad supplies them, as with
            // price above.
            AdViewUtils.showIf(storeView, nativeAd.getStore() != null, new NativeStoreBinderLarge(mediumNativeAdBinding, nativeAd, holder));
            RatingBar ratingBar = mediumNativeAdBinding.ratingBar;
            AdViewUtils.showIf(ratingBar, nativeAd.getStarRating() != null, new NativeAdRatingBinder(mediumNativeAdBinding, nativeAd, holder));
            TextView advertiserView = mediumNativeAdBinding.adAdvertiser;
            AdViewUtils.showIf(advertiserView, nativeAd.getAdvertiser() != null, new NativeAdAdvertiserBinder(mediumNativeAdBinding, nativeAd, holder));
            NativeAdView mediaRoot = mediumNativeAdBinding.root;
            Intrinsics.checkNotNullExpressionValue(mediaRoot, "root");
            // Registering the MediaView lets the SDK render images or video for the ad there.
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
            // The ad is set once every asset view is registered, so clicks on them count as ad clicks.
            mediumNativeAdBinding.root.setNativeAd(nativeAd);
            // The cast to FrameLayout throws ClassCastException if the row's itemView is some
            // other view type.
            FrameLayout adFrame = (FrameLayout) holder.itemView;
            adFrame.removeAllViews();
            // The root is added after removeAllViews so a recycled row holds just the current ad.
            adFrame.addView(mediumNativeAdBinding.root);
            MediaContent mediaContent = nativeAd.getMediaContent();
            Intrinsics.checkNotNullExpressionValue(mediaContent, "nativeAd.mediaContent");
            VideoController videoController = mediaContent.getVideoController();
            // Ads with only an image stop here; video callbacks would have nothing to report.
            if (!videoController.hasVideoContent()) {
                return;
            }
            // Registered after the view is attached, so video events come from the ad now on
            // screen.
            videoController.setVideoLifecycleCallbacks(new MediumVideoCallback());
        }
    }
}
