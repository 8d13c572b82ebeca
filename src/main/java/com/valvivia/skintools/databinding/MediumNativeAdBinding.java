/*
 * Inflates or wraps the medium native ad layout and looks up each child once, so callers fill an
 * AdMob NativeAdView through fields instead of repeated lookups. The private constructor means
 * instances come only from inflate or bind.
 */
package com.valvivia.skintools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valvivia.skintools.mod_ff.R;

/**
 * View binding of layout/medium_native_ad.xml.
 */
public final class MediumNativeAdBinding {
    public final NativeAdView root;
    public final MediaView mediaView;
    public final TextView adHeadline;
    public final TextView adBody;
    public final TextView tvPrice;
    public final TextView tvStore;
    public final TextView adAdvertiser;
    public final Button btnCallToAction;
    public final ImageView adAppIcon;
    public final RatingBar ratingBar;

    /**
     * Each lookup searches only this root; an id missing from the layout leaves its field null.
     */
    private MediumNativeAdBinding(NativeAdView root) {
        this.root = root;
        this.mediaView = root.findViewById(R.id.media_view);
        this.adHeadline = root.findViewById(R.id.ad_headline);
        this.adBody = root.findViewById(R.id.ad_body);
        this.tvPrice = root.findViewById(R.id.tv_price);
        this.tvStore = root.findViewById(R.id.tv_store);
        this.adAdvertiser = root.findViewById(R.id.ad_advertiser);
        this.btnCallToAction = root.findViewById(R.id.btn_call_to_action);
        this.adAppIcon = root.findViewById(R.id.ad_app_icon);
        this.ratingBar = root.findViewById(R.id.rating_bar);
    }

    public static MediumNativeAdBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied until the view is
        // added to a container.
        return bind(inflater.inflate(R.layout.medium_native_ad, null, false));
    }

    public static MediumNativeAdBinding bind(View rootView) {
        // The root must be a NativeAdView, or the cast throws.
        return new MediumNativeAdBinding((NativeAdView) rootView);
    }
}
