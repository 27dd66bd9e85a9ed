// Stand-in for Tencent GDT's interstitial (regular or full screen): a position id made of digits
// loads on the main looper (after GDTADManager.initWith), else no fill; showing opens, exposes
// and closes it on the main looper.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        GDTADManager.getInstance().request(posId, () -> {
            listener.onADReceive();
            listener.onVideoCached();
        }, () -> listener.onNoAD(AdError.noFill(posId)));
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            listener.onADClosed();
        });
    }

    public void show(Activity activity) {
        show();
    }

    public void showFullScreenAD(Activity activity) {
        show();
    }
}
