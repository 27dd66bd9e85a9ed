// Stand-in for the Baidu ad SDK's rewarded video: loads like the banner (AdView.request), ready
// from its download until shown; showing plays it through on the main looper (shown, play
// completed, closed at full play scale).
package com.baidu.mobads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mobads.AdView;

public class RewardVideoAd {
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void playCompletion();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public void load() {
        AdView.request(adPlaceId, () -> {
            ready = true;
            listener.onVideoDownloadSuccess();
        }, () -> listener.onAdFailed(AdView.NO_FILL));
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Plays nothing: the listener gets show, completion and close at once, unlike Baidu's SDK,
     * which plays the video.
     */
    public void show() {
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            listener.onAdClose(1f);
        });
    }
}
