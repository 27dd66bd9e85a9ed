// Stand-in for the TopOn (AnyThink) SDK's loaded native ad: prepare with a renderer puts the
// renderer's view into the ad view and renders the content into it; prepare with click views
// makes them click the ad, which is impressed once the ad view is attached to a window.
package xyz.torranor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdView;

import java.util.List;

public class NativeAdResult {
    private final Context context;
    private final String unitId;
    private NativeAdViewListener listener;

    NativeAdResult(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setListener(NativeAdViewListener listener) {
        this.listener = listener;
    }

    public void prepare(ATNativeAdView adView, NativeAdRenderer<NativeAdData> renderer) {
        View view = renderer.createView(context, 0);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        adView.removeAllViews();
        adView.addView(view);
        renderer.render(view, new NativeAdData(context, unitId));
    }

    /**
     * The layout params are never read; the SDK uses them to place the ad choices icon in the ad
     * view.
     */
    public void prepare(ATNativeAdView adView, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(adView, new AdInfo(unitId));
            });
        }
        Runnable impressed = () -> {
            if (listener != null) listener.onAdImpressed(adView, new AdInfo(unitId));
        };
        if (adView.isAttachedToWindow()) {
            impressed.run();
            return;
        }
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                adView.removeOnAttachStateChangeListener(this);
                impressed.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Both lifecycle calls are empty here; the SDK uses them to pause and resume video ads.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
        listener = null;
    }
}
