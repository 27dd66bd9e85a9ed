// Stand-in for Tencent GDT's splash: a position id made of digits loads on the main looper (after
// GDTADManager.initWith), else no fill; showing puts a plain placeholder view into the container,
// presents and exposes it, and dismisses it (removing the view) on the next turn of the looper.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private static final long LIFETIME_MILLIS = 30 * 60 * 1000L;

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    /**
     * fetchDelay is ignored here; in GDT it limits how long fetching may take before the splash
     * gives up.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        GDTADManager.getInstance().request(posId,
                () -> listener.onADLoaded(SystemClock.elapsedRealtime() + LIFETIME_MILLIS),
                () -> listener.onNoAD(AdError.noFill(posId)));
    }

    public void showAd(ViewGroup container) {
        View view = new View(activity);
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(0);
            handler.post(() -> {
                container.removeView(view);
                listener.onADDismissed();
            });
        });
    }
}
