/*
 * Holds an unchanging snapshot of one ad request, built through AdRequestBuilder. The builder
 * takes the context and placement up front and the optional view, renderer and timing settings
 * through chained setters. build then copies all of them into a request whose fields never change.
 * The static factories make the NativeRenderer that setNativeLayout takes. Embedded is a nullable
 * Boolean, so an unset value counts as not embedded in both container checks.
 */
package xyz.torranor;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.sugame.unity.ad.R;

/**
 * One request for a placement: where to show it (container, native layout), whether it is embedded
 * in the game's view, whether it only fills the cache, and how long to wait before and at most.
 */
public class AdRequest {
    private final Context context;
    private final String placement;
    private final ViewGroup container;
    private final NativeRenderer renderer;
    /**
     * Null unless setEmbedded was called; shouldShowContainer and shouldClearContainer both treat
     * null as false.
     */
    private final Boolean embedded;
    private final boolean preloadOnly;
    private final long delay;
    private final long timeout;

    /**
     * Each builder field is copied once, so setter calls made on the builder after build leave
     * this request as it was.
     */
    private AdRequest(AdRequestBuilder builder) {
        this.context = builder.context;
        this.placement = builder.placement;
        this.container = builder.container;
        this.renderer = builder.renderer;
        this.embedded = builder.embedded;
        this.preloadOnly = builder.preloadOnly;
        this.delay = builder.delay;
        this.timeout = builder.timeout;
    }

    /** A renderer that inflates the given native layout. */
    public static NativeRenderer createNativeLayout(Context context, int layoutRes) {
        // The context is not used here; the renderer gets no size, so the inflated layout keeps
        // its own dimensions.
        return new NativeRenderer(layoutRes, null);
    }

    /** The default native template, its root sized to adSize (dp) when one is given. */
    public static NativeRenderer createRenderer(Context context, AdSize adSize) {
        // Always the same bundled template layout, whatever the context; only the size varies
        // between calls.
        return new NativeRenderer(R.layout.unity_ad_layout_native_game, adSize);
    }

    public Context getContext() {
        return context;
    }

    public String getPlacement() {
        return placement;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public NativeRenderer getRenderer() {
        return renderer;
    }

    /** Null when never set. */
    public Boolean getEmbedded() {
        return embedded;
    }

    public boolean isPreloadOnly() {
        return preloadOnly;
    }

    /** Milliseconds to wait before the ad is looked for; 0 for none. */
    public long getDelay() {
        return delay;
    }

    /** Milliseconds after which the load gives up; 0 for no limit. */
    public long getTimeout() {
        return timeout;
    }

    /** An embedded ad makes its container visible. */
    public boolean shouldShowContainer() {
        return Boolean.TRUE.equals(embedded);
    }

    /** An embedded ad owns its container: every other child is removed. */
    public boolean shouldClearContainer() {
        return Boolean.TRUE.equals(embedded);
    }

    /**
     * The request's override of the placement's auto-refresh (mute, border) default. No request
     * sets one, so the MediaRecord's default applies.
     */
    public Boolean getAutoRefresh() {
        return null;
    }

    /**
     * A new builder has no container, renderer or embedded flag, preloadOnly false, and delay and
     * timeout 0, which the getters read as no wait and no limit.
     */
    public static class AdRequestBuilder {
        private final Context context;
        private final String placement;
        private ViewGroup container;
        private NativeRenderer renderer;
        private Boolean embedded;
        private boolean preloadOnly;
        private long delay;
        private long timeout;

        public AdRequestBuilder(Context context, String placement) {
            this.context = context;
            this.placement = placement;
        }

        public AdRequestBuilder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public AdRequestBuilder setNativeLayout(NativeRenderer renderer) {
            this.renderer = renderer;
            return this;
        }

        /**
         * The primitive is boxed here, so once this is called getEmbedded never returns null.
         */
        public AdRequestBuilder setEmbedded(boolean embedded) {
            this.embedded = embedded;
            return this;
        }

        public AdRequestBuilder setPreloadOnly(boolean preloadOnly) {
            this.preloadOnly = preloadOnly;
            return this;
        }

        public AdRequestBuilder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public AdRequestBuilder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * Each call makes a new request, so one builder can produce several requests that differ
         * only in the settings changed between calls.
         */
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
