// Stand-in for the TopOn (AnyThink) SDK's native loader: load fills or fails as ATSDK decides;
// after a fill getAdResult gives the ad.
package xyz.torranor;

import android.content.Context;

import java.util.Map;

public class NativeAd {
    private final Context context;
    private final String unitId;
    private final NativeAdListener listener;
    private Map<String, Object> localExtra;
    private NativeAdResult result;

    public NativeAd(Context context, String unitId, NativeAdListener listener) {
        this.context = context;
        this.unitId = unitId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void load() {
        ATSDK.request(unitId, () -> {
            result = new NativeAdResult(context, unitId);
            listener.onAdLoaded();
        }, listener::onAdLoadFailed);
    }

    public NativeAdResult getAdResult() {
        return result;
    }
}
