// Stand-in for the AppLovin adapter of Google's mediation (an Android archive, not served by Maven
// Central): loads a banner for the "zone_id" through the "sdkKey"'s AppLovin SDK; the banner is a
// plain placeholder view of the asked size, and a tap on it is a click that leaves the app.
package com.applovin.mediation;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;

public class ApplovinAdapter implements MediationBannerAdapter {
    private View bannerView;

    @Override
    public void requestBannerAd(final Context context, final MediationBannerListener listener, Bundle serverParameters,
                                final AdSize adSize, Bundle mediationExtras, Bundle networkExtras) {
        // Always builds a gray placeholder banner, unlike AppLovin's adapter, which shows the ad
        // in an AppLovinAdView.
        AppLovinSdk sdk = AppLovinSdk.getInstance(serverParameters.getString("sdkKey"), new AppLovinSdkSettings(), context);
        sdk.getAdService().loadNextAdForZoneId(serverParameters.getString("zone_id"), new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                float density = context.getResources().getDisplayMetrics().density;
                bannerView = new View(context);
                bannerView.setBackgroundColor(Color.LTGRAY);
                bannerView.setLayoutParams(new ViewGroup.LayoutParams(
                        Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density)));
                bannerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked(ApplovinAdapter.this);
                        listener.onAdLeftApplication(ApplovinAdapter.this);
                    }
                });
                listener.onAdLoaded(ApplovinAdapter.this);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                listener.onAdFailedToLoad(ApplovinAdapter.this, errorCode);
            }
        });
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public void onDestroy() {
        bannerView = null;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
