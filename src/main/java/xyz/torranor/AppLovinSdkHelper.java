/*
 * Builds the AppLovin SDK instance for the AppLovin adapters: it uses the extras' "sdkKey" when
 * present and the context's default instance otherwise, then tags the instance with a plugin
 * version and "admob" as mediation provider.
 */
package xyz.torranor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

public class AppLovinSdkHelper {

    static AppLovinSdk createSdk(Bundle extras, Context context) {
        String sdkKey = extras.getString("sdkKey");

        AppLovinSdk sdk;
        if (!TextUtils.isEmpty(sdkKey)) {
            sdk = AppLovinSdk.getInstance(sdkKey, new AppLovinSdkSettings(), context);
        } else {
            sdk = AppLovinSdk.getInstance(context);
        }
        sdk.setPluginVersion("8.1.4.0");
        sdk.setMediationProvider("admob");
        return sdk;
    }

}
