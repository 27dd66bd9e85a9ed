/*
 * Wraps the root view of one inflated native ad layout and finds its parts by fixed resource ids
 * from the ad library's R class. Nothing is cached: each getter runs findViewById over the root's
 * subtree on every call. A getter therefore returns null when the layout has no view with that id,
 * and it reflects any views later added or replaced under the root.
 */
package xyz.torranor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.sugame.unity.ad.R;

/**
 * The views of one inflated native layout; a view the layout lacks is null.
 */
public class NativeViewHolder {
    private final View root;

    NativeViewHolder(View root) {
        this.root = root;
    }

    public View getRootView() {
        return root;
    }

    public View getIconView() {
        return root.findViewById(R.id.unity_ad_native_icon);
    }

    public View getImageView() {
        return root.findViewById(R.id.unity_ad_native_main_image);
    }

    public View getTitleView() {
        return root.findViewById(R.id.unity_ad_native_title);
    }

    public View getDescView() {
        return root.findViewById(R.id.unity_ad_native_body);
    }

    public View getCtaView() {
        return root.findViewById(R.id.unity_ad_native_cta);
    }

    public ViewGroup getMediaContainer() {
        return root.findViewById(R.id.unity_ad_native_media);
    }

    public ViewGroup getAdChoicesContainer() {
        return root.findViewById(R.id.unity_ad_native_ad_choices);
    }

    public View getStoreView() {
        return root.findViewById(R.id.unity_ad_native_store);
    }

    public View getPriceView() {
        return root.findViewById(R.id.unity_ad_native_price);
    }

    public View getRatingView() {
        return root.findViewById(R.id.unity_ad_native_rating);
    }

    public View getSocialContextView() {
        return root.findViewById(R.id.unity_ad_native_social_context);
    }

    /**
     * Does nothing when rating is null or when the rating view is absent or not a RatingBar.
     * Otherwise the Double is narrowed to float, so 4.5 sets 4.5 stars.
     */
    public void setStarRating(Double rating) {
        View view = getRatingView();
        if (view instanceof RatingBar && rating != null) {
            ((RatingBar) view).setRating(rating.floatValue());
        }
    }
}
