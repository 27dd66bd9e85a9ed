/*
 * Gathers static helpers for network adapters. The readers pull typed values out of the params map
 * through one private read. That method gives null for a missing key, a null map or a value of the
 * wrong class, and the struct readers then turn null into a fresh default. The size helpers pass a
 * nullable AdSize through to dp or pixel points. trackView attaches a listener that reports show
 * and impression events from a view's window attachment.
 */
package xyz.torranor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter helpers: the readers of the params map the core hands to AdEvent.load (never null where
 * a struct is read), size conversion, view tracking and small view helpers.
 */
public final class AdUtils {
    private AdUtils() {
    }

    /** The row's AdConfig; a default one when the map has none. */
    public static AdConfig getAdConfig(Map<String, Object> params) {
        // Because read also gives null for a value of the wrong class, a misfiled entry yields a
        // default AdConfig here too; the caller never sees null.
        AdConfig config = read(params, StringConstants.KEY_AD_CONFIG, AdConfig.class);
        return config != null ? config : new AdConfig();
    }

    /** The network keys; a default CacheConfig when the map has none. */
    public static CacheConfig getCacheConfig(Map<String, Object> params) {
        CacheConfig config = read(params, StringConstants.KEY_CACHE_CONFIG, CacheConfig.class);
        return config != null ? config : new CacheConfig();
    }

    /** The placement's MediaRecord; a default one when the map has none. */
    public static MediaRecord getMediaRecord(Map<String, Object> params) {
        MediaRecord record = read(params, StringConstants.KEY_MEDIA_RECORD, MediaRecord.class);
        return record != null ? record : new MediaRecord();
    }

    /** The requested size in dp, or null when the row gives none. */
    public static AdSize getSizeSpec(Map<String, Object> params) {
        // Unlike the struct readers, this has no default; toPoint and toAdSize both accept the
        // null.
        return read(params, StringConstants.KEY_SIZE, AdSize.class);
    }

    /** The row's custom targeting, or null. */
    public static String getTargeting(Map<String, Object> params) {
        return read(params, StringConstants.KEY_TARGETING, String.class);
    }

    /** The size in dp; (0, 0), which leaves the size to the network, without a spec. */
    public static Point toPoint(AdSize spec) {
        // For example, a 320 by 50 spec gives Point(320, 50), still in dp rather than pixels.
        return spec == null ? new Point(0, 0) : new Point(spec.getWidth(), spec.getHeight());
    }

    /** The size in pixels, or null without a spec. */
    public static Point toPoint(Context context, AdSize spec) {
        // Each side goes through ViewUtils.toPx on its own. Unlike the dp overload, a missing spec
        // gives null rather than (0, 0), so callers must check the result.
        return spec == null ? null
                : new Point(ViewUtils.toPx(context, spec.getWidth()), ViewUtils.toPx(context, spec.getHeight()));
    }

    public static AdSize toAdSize(AdSize spec, AdSize fallback) {
        // The fallback is returned as given and may itself be null.
        return spec != null ? spec : fallback;
    }

    /** The mediation extras of a banner request. */
    public static Bundle createExtras(boolean testMode) {
        Bundle extras = new Bundle();
        extras.putBoolean("testMode", testMode);
        return extras;
    }

    public static Bundle createExtras(String targeting) {
        Bundle extras = new Bundle();
        // Bundle accepts a null string value, so a missing targeting still yields a bundle holding
        // the one key.
        extras.putString("targeting", targeting);
        return extras;
    }

    /**
     * Reports an embedded ad view shown, with its impression, once it is attached to a window: the
     * first time, or every time when autoRefresh is on (each new showing counts). listener, if
     * any, hears the attach and detach as well.
     */
    public static void trackView(final Logger logger, final int kind, View view, final AdEvent ad,
                                 final CallbackList<AdEvent> callbacks, final boolean autoRefresh,
                                 final View.OnAttachStateChangeListener listener) {
        // The listener only fires on later attach changes. A view that is already attached when
        // this runs is reported at its next attach, not now.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            // Each trackView call makes its own listener, so this flag is per view; it starts
            // false, so the first attach always reports.
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                // For example, attach, detach, attach reports shown and impression once when
                // autoRefresh is false and twice when it is true.
                if (!shown || autoRefresh) {
                    shown = true;
                    logger.debug("trackView shown kind:" + kind);
                    // onShown always comes before onImpression, and both go to whatever show
                    // callback callbacks holds at the moment of attach.
                    callbacks.onShown(ad);
                    callbacks.onImpression(ad);
                }
                // The caller's listener hears every attach, whether or not this one was reported.
                if (listener != null) {
                    listener.onViewAttachedToWindow(v);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (listener != null) {
                    listener.onViewDetachedFromWindow(v);
                }
            }
        });
    }

    /** The Activity a context is or wraps, or null. */
    public static Activity findActivity(Context context) {
        // Unwraps one base context at a time. A base that is not a ContextWrapper, or a null
        // context, ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void setText(View view, CharSequence text) {
        // A null view or a view that is not a TextView is ignored, with no error.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /** The views given, without the nulls. */
    public static List<View> collectViews(View... views) {
        // The order of the arguments is kept; with no arguments the list is empty.
        List<View> result = new ArrayList<>();
        for (View view : views) {
            if (view != null) {
                result.add(view);
            }
        }
        return result;
    }

    private static <T> T read(Map<String, Object> params, String key, Class<T> type) {
        // type.isInstance(null) is false, so a null stored value comes out as null without
        // reaching cast.
        Object value = params == null ? null : params.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
