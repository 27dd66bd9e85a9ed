// Stand-in for Tencent GDT's SDK manager: initWith keeps the app id; the ad stand-ins fill only
// after it.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return true;
    }

    /**
     * Runs on the main looper: fill when the SDK is initialised and the position id is made of
     * digits, else noFill.
     */
    public void request(String posId, Runnable fill, Runnable noFill) {
        new Handler(Looper.getMainLooper()).post(appId != null && posId != null && posId.matches("\\d+") ? fill : noFill);
    }
}
