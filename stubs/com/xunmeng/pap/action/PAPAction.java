// Stand-in for Xunmeng's PAP action SDK (the SDK is not rebuilt): records its init.
package com.xunmeng.pap.action;

import android.content.Context;

import xyz.torranor.SdkCalls;

public final class PAPAction {
    private PAPAction() {
    }

    public static void init(Context context, String appId, String secretKey, boolean debug) {
        SdkCalls.record("PAPAction.init", appId, secretKey, debug);
    }
}
