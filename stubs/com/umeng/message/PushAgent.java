// Stand-in for Umeng push's agent (the SDK is not rebuilt): registration hands out this device's
// token, made once per process, on the main thread; app starts are recorded.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import xyz.torranor.SdkCalls;

public class PushAgent {
    private static PushAgent instance;
    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        SdkCalls.record("PushAgent.register", deviceToken);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(deviceToken));
    }

    public void onAppStart() {
        SdkCalls.record("PushAgent.onAppStart");
    }
}
