// Stand-in for Tencent GDT's rewarded video: a position id made of digits loads on the main looper
// (after GDTADManager.initWith), else no fill; showing plays it through on the main looper (shown,
// exposed, complete, rewarded, closed).
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        GDTADManager.getInstance().request(posId, () -> {
            listener.onADLoad();
            listener.onVideoCached();
        }, () -> listener.onError(AdError.noFill(posId)));
    }

    /**
     * Fires onReward with no playback at all, whereas GDT rewards only after the viewer has
     * watched enough of the video.
     */
    public void showAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward();
            listener.onADClose();
        });
    }

    public void showAD(Activity activity) {
        showAD();
    }
}
