// Stand-in for the Kuaishou ad SDK's loader. After KsAdSDK.init with an app id, a positive
// position id fills on the main looper; otherwise the load fails with NO_FILL.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

public class KsLoadManager {
    public static final int NO_FILL = 40027;

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    private static void request(KsScene scene, Runnable fill, BiConsumer<Integer, String> noFill) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean inited = KsAdSDK.config != null && KsAdSDK.config.appId != null && !KsAdSDK.config.appId.isEmpty();
            if (inited && scene.posId > 0) {
                fill.run();
            } else {
                noFill.accept(NO_FILL, "no fill: " + scene.posId);
            }
        });
    }

    private static <T> List<T> ads(KsScene scene, Supplier<T> ad) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < scene.adNum; i++) {
            ads.add(ad.get());
        }
        return ads;
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        request(scene, () -> listener.onFullScreenVideoAdLoad(ads(scene, KsFullScreenVideoAd::new)), listener::onError);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        request(scene, () -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        }, listener::onError);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        request(scene, () -> {
            List<KsRewardVideoAd> ads = ads(scene, KsRewardVideoAd::new);
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        }, listener::onError);
    }
}
