// Stand-in for the TopOn (AnyThink) SDK's banner view: a plain placeholder view. load fills or
// fails as ATSDK decides; attached to a window it is shown, a tap clicks it.
package xyz.torranor;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    private String unitId;
    private BannerAdListener listener;

    public BannerView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(new AdInfo(unitId));
        });
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        ATSDK.request(unitId, () -> {
            if (listener != null) listener.onAdLoaded();
        }, error -> {
            if (listener != null) listener.onAdLoadFailed(error);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) listener.onAdShown(new AdInfo(unitId));
    }

    public void destroy() {
        listener = null;
    }
}
