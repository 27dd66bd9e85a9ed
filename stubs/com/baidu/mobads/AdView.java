// Stand-in for the Baidu ad SDK's banner: a plain placeholder view that starts loading once made.
// After setAppSid, an ad place id made of digits gets ready on the main looper; otherwise it
// fails. Attaching shows it, a tap clicks.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import org.json.JSONObject;

public class AdView extends FrameLayout {
    public static final String NO_FILL = "no fill";

    static String appSid;

    private AdViewListener listener;

    public static void setAppSid(Context context, String appSid) {
        AdView.appSid = appSid;
    }

    /** Runs on the main looper: fill when the app sid is set and the id is made of digits. */
    public static void request(String adPlaceId, Runnable fill, Runnable noFill) {
        // Decides fill locally from the form of the ids, unlike Baidu's SDK, which asks its
        // servers.
        boolean fills = appSid != null && !appSid.isEmpty() && adPlaceId != null && adPlaceId.matches("\\d+");
        new Handler(Looper.getMainLooper()).post(fills ? fill : noFill);
    }

    public AdView(Context context, String adPlaceId) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> {
            if (listener != null) listener.onAdClick(new JSONObject());
        });
        request(adPlaceId, () -> {
            if (listener != null) listener.onAdReady(this);
        }, () -> {
            if (listener != null) listener.onAdFailed(NO_FILL);
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) listener.onAdShow(new JSONObject());
    }

    public void destroy() {
        listener = null;
    }
}
