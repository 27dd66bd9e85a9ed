// Stand-in for the Pangle (Bytedance) SDK's ad loader. A code id made of digits loads on the main
// looper; an empty or other id fails with NO_FILL.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    public static final int NO_FILL = 20001;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);

        void onError(int code, String message);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onError(int code, String message);
    }

    /**
     * Fill depends only on the code id being all digits, unlike Pangle's SDK, which asks its
     * servers; every load that fills returns exactly one ad.
     */
    private static boolean fills(AdSlot slot) {
        return slot.codeId != null && slot.codeId.matches("\\d+");
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        handler.post(() -> {
            if (fills(slot)) {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
            } else {
                listener.onError(NO_FILL, "no fill: " + slot.codeId);
            }
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadBannerExpressAd(slot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        handler.post(() -> {
            if (fills(slot)) {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            } else {
                listener.onError(NO_FILL, "no fill: " + slot.codeId);
            }
        });
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        handler.post(() -> {
            if (fills(slot)) {
                // onTimeout is never called here, unlike Pangle's SDK, which calls it when a
                // splash load runs too long.
                listener.onSplashAdLoad(new TTSplashAd(context));
            } else {
                listener.onError(NO_FILL, "no fill: " + slot.codeId);
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        handler.post(() -> {
            if (fills(slot)) {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                listener.onRewardVideoCached();
            } else {
                listener.onError(NO_FILL, "no fill: " + slot.codeId);
            }
        });
    }
}
