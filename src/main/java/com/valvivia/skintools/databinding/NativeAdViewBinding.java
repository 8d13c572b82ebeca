/*
 * Follows the same pattern as MediumNativeAdBinding over a layout with fewer children. It has no
 * media view, price, store or rating, and its button id is ad_call_to_action.
 */
package com.valvivia.skintools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.valvivia.skintools.mod_ff.R;

/**
 * View binding of layout/native_ad_view.xml.
 */
public final class NativeAdViewBinding {
    public final NativeAdView root;
    public final TextView adHeadline;
    public final TextView adBody;
    public final TextView adAdvertiser;
    public final Button adCallToAction;
    public final ImageView adAppIcon;

    /**
     * Ids are shared with the medium layout, but each binding searches only its own root, so the
     * two never read each other's views.
     */
    private NativeAdViewBinding(NativeAdView root) {
        this.root = root;
        this.adHeadline = root.findViewById(R.id.ad_headline);
        this.adBody = root.findViewById(R.id.ad_body);
        this.adAdvertiser = root.findViewById(R.id.ad_advertiser);
        this.adCallToAction = root.findViewById(R.id.ad_call_to_action);
        this.adAppIcon = root.findViewById(R.id.ad_app_icon);
    }

    public static NativeAdViewBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.native_ad_view, null, false));
    }

    public static NativeAdViewBinding bind(View rootView) {
        // Throws on a root that is not a NativeAdView.
        return new NativeAdViewBinding((NativeAdView) rootView);
    }
}
