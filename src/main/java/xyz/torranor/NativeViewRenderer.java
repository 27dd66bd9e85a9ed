/*
 * Builds the on-screen view for a native ad supplied as a Google mediation mapper. renderAd
 * dispatches on the mapper type. The app-install path inflates a holder through the NativeRenderer
 * and fills its text, icon, rating and media views from the mapper. It then wraps the root in a
 * NativeAdLayout and registers as clickable the views selected by assetIds. The asset ids come
 * from the constructor string.
 */
package xyz.torranor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.ads.mediation.NativeAppInstallAdMapper;
import com.google.android.gms.ads.mediation.NativeContentAdMapper;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.HashMap;
import java.util.Map;

public class NativeViewRenderer {

    /**
     * Asset keys registered as clickable by default
     */
    private static final String[] ASSET_KEYS = new String[]{
            StringConstants.ASSET_CALL_TO_ACTION
    };

    /**
     * Create new instance of a renderer
     *
     * @param assetKeys Asset keys whose views are registered as clickable
     */
    public NativeViewRenderer(final String assetKeys) {
        // The key string is split into asset ids with ASSET_KEYS as the default, so by default the
        // call-to-action asset decides clickability.
        assetIds = StringUtils.splitOrDefault(assetKeys, ASSET_KEYS);
    }

    private View renderInstallAd(final NativeRenderer renderer, ViewGroup parent, NativeAppInstallAdMapper adMapper) {
        View root;
        // The holder's getters can return null when the layout lacks a view, so each fill step
        // below checks for null first.
        NativeViewHolder holder = renderer.createViewHolder(parent);
        root = holder.getRootView();

        Context context = root.getContext();
        // The NativeAdLayout, not the holder's root, is what trackViews receives and what this
        // method returns; root is added into it below.
        NativeAdLayout adLayout = new NativeAdLayout(context);

        View iconView = holder.getIconView();
        if (iconView != null) {
            ImageLoader.load(adMapper.getIcon(), iconView);
        }

        // Setting the Text.
        TextView titleTextView = (TextView) holder.getTitleView();
        if (titleTextView != null) {
            titleTextView.setText(adMapper.getHeadline());
        }
        TextView bodyTextView = (TextView) holder.getDescView();
        if (bodyTextView != null) {
            bodyTextView.setText(adMapper.getBody());
        }
        TextView btnTextView = (TextView) holder.getCtaView();
        if (btnTextView != null) {
            btnTextView.setText(adMapper.getCallToAction());
        }

        TextView storeTextView = (TextView) holder.getStoreView();
        if (storeTextView != null) {
            storeTextView.setText(adMapper.getStore());
        }

        TextView priceTextView = (TextView) holder.getPriceView();
        if (priceTextView != null) {
            priceTextView.setText(adMapper.getPrice());
        }

        // Setting the rating bar.
        View ratingBar = holder.getRatingView();
        // The rating is applied through the holder; the rating view itself is only checked for
        // presence.
        if (ratingBar != null) {
            holder.setStarRating(adMapper.getStarRating());
        }

        Bundle adMapperBundle = adMapper.getExtras();
        View socialContextTextView = holder.getSocialContextView();
        // Social context is read from the mapper's extras under the social_context key; when that
        // key is missing, the text is set to null, which clears any earlier text.
        if (socialContextTextView instanceof TextView) {
            CharSequence socialContext = null;
            if (adMapperBundle != null
                    && adMapperBundle.containsKey("social_context")) {
                socialContext = adMapperBundle.getCharSequence("social_context");
            }
            ((TextView) socialContextTextView).setText(socialContext);
        }

        ViewGroup mediaContainer = holder.getMediaContainer();
        // The mapper's media view is used as a MediaView and is moved out of any earlier parent
        // before it is added to the media container.
        MediaView mediaView = (MediaView) adMapper.zzvy();
        if (mediaContainer != null && mediaView != null) {
            ViewUtils.removeFromParent(mediaView);
            mediaContainer.addView(mediaView);
        }

        adLayout.addView(root);

        // Each view is keyed by a fixed numeric string and is added when it exists and assetIds
        // contains ASSET_ALL, ASSET_ANY or the view's own asset key; with the default ids, the
        // call-to-action view is registered under 2002.
        Map<String, View> clickableViews = new HashMap<>();
        if (titleTextView != null && containsAnyOf(StringConstants.ASSET_ALL, StringConstants.ASSET_ANY, StringConstants.ASSET_HEADLINE)) {
            clickableViews.put(Integer.toString(2001), titleTextView);
        }
        if (btnTextView != null && containsAnyOf(StringConstants.ASSET_ALL, StringConstants.ASSET_ANY, StringConstants.ASSET_CALL_TO_ACTION)) {
            clickableViews.put(Integer.toString(2002), btnTextView);
        }
        if (iconView != null && containsAnyOf(StringConstants.ASSET_ALL, StringConstants.ASSET_ANY, StringConstants.ASSET_ICON)) {
            clickableViews.put(Integer.toString(2003), iconView);
        }
        if (bodyTextView != null && containsAnyOf(StringConstants.ASSET_ALL, StringConstants.ASSET_ANY, StringConstants.ASSET_BODY)) {
            clickableViews.put(Integer.toString(2004), bodyTextView);
        }
        if (storeTextView != null && containsAnyOf(StringConstants.ASSET_ALL, StringConstants.ASSET_ANY, StringConstants.ASSET_STORE)) {
            clickableViews.put(Integer.toString(2005), storeTextView);
        }
        if (priceTextView != null && containsAnyOf(StringConstants.ASSET_ALL, StringConstants.ASSET_ANY, StringConstants.ASSET_PRICE)) {
            clickableViews.put(Integer.toString(2006), priceTextView);
        }
        if (ratingBar != null && containsAnyOf(StringConstants.ASSET_ALL, StringConstants.ASSET_ANY, StringConstants.ASSET_STAR_RATING)) {
            clickableViews.put(Integer.toString(2008), ratingBar);
        }
        if (mediaView != null && containsAnyOf(StringConstants.ASSET_ALL, StringConstants.ASSET_ANY, StringConstants.ASSET_MEDIA)) {
            clickableViews.put(Integer.toString(2011), mediaView);
        }

        // An empty map is passed as the non-clickable views, so only the views in clickableViews
        // are registered as clickable assets.
        adMapper.trackViews(adLayout, clickableViews, new HashMap<String, View>());

        // The AdChoices content replaces whatever the container held, but only when both the
        // container and the content exist.
        ViewGroup adChoicesContainer = holder.getAdChoicesContainer();
        View adChoicesView = adMapper.getAdChoicesContent();
        if (adChoicesContainer != null
                && adChoicesView != null) {
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adChoicesView);
        }
        return adLayout;
    }

    private View renderContentAd(NativeRenderer renderer, ViewGroup parent, NativeContentAdMapper adMapper) {
        View root = null;

        return root;
    }

    /**
     * Returns true as soon as any given key is in assetIds; a null argument array gives false.
     */
    private boolean containsAnyOf(String... keys) {
        if (keys == null)
            return false;

        for (String key : keys) {
            if (ListUtils.contains(assetIds, key))
                return true;
        }
        return false;
    }

    private final String[] assetIds;

    public View renderCustomTemplateAd(NativeRenderer renderer, ViewGroup parent, NativeCustomTemplateAd customTemplateAd) {
        View root = null;

        return root;
    }

    /**
     * Dispatches on the concrete mapper type; a mapper of neither handled type returns null.
     */
    public View renderAd(NativeRenderer renderer, ViewGroup parent, NativeAdMapper adMapper) {
        View root = null;
        if (adMapper instanceof NativeAppInstallAdMapper) {
            root = renderInstallAd(renderer, parent, (NativeAppInstallAdMapper) adMapper);
        } else if (adMapper instanceof NativeContentAdMapper) {
            root = renderContentAd(renderer, parent, (NativeContentAdMapper) adMapper);
        }
        return root;
    }

    public View renderUnifiedAd(NativeRenderer renderer, ViewGroup parent, UnifiedNativeAdMapper unifiedNativeAdMapper) {
        View root = null;
        return root;
    }
}
