// Stand-in for the MoPub SDK's entry class (an Android archive this build can't use): the code
// only checks its presence; the other MoPub stand-ins fill through it on the main looper an ad
// unit id of letters and digits and fail any other with no fill.
package com.mopub.common;

import android.os.Handler;
import android.os.Looper;

public class MoPub {
    public static void request(String adUnitId, Runnable fill, Runnable noFill) {
        boolean fills = adUnitId != null && adUnitId.matches("[A-Za-z0-9]+");
        post(fills ? fill : noFill);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
