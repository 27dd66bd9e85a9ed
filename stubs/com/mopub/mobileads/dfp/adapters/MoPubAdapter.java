// Stand-in for MoPub's adapter in Google's mediation (an Android archive, not served by Maven
// Central): loads the "adUnitId" of its server parameters as MoPub.request decides. The banner is
// a plain placeholder view of the asked size, a tap on it a click that leaves the app; the native
// ad is an app-install mapper with a placeholder icon and media view, whose tracked views click it.
package com.mopub.mobileads.dfp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.MediaView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.NativeAppInstallAdMapper;
import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

public class MoPubAdapter implements MediationBannerAdapter, MediationNativeAdapter {
    private View bannerView;

    @Override
    public void requestBannerAd(final Context context, final MediationBannerListener listener, Bundle serverParameters,
                                final AdSize adSize, Bundle mediationExtras, Bundle networkExtras) {
        MoPub.request(serverParameters.getString("adUnitId"), () -> {
            float density = context.getResources().getDisplayMetrics().density;
            bannerView = new View(context);
            bannerView.setBackgroundColor(Color.LTGRAY);
            bannerView.setLayoutParams(new ViewGroup.LayoutParams(
                    Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density)));
            bannerView.setOnClickListener(v -> {
                listener.onAdClicked(this);
                listener.onAdLeftApplication(this);
            });
            listener.onAdLoaded(this);
        }, () -> listener.onAdFailedToLoad(this, MoPubErrorCode.NO_FILL.getIntCode()));
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public void requestNativeAd(final Context context, final MediationNativeListener listener, Bundle serverParameters,
                                Bundle mediationExtras) {
        final String adUnitId = serverParameters.getString("adUnitId");
        MoPub.request(adUnitId, () -> {
            NativeAppInstallAdMapper mapper = new NativeAppInstallAdMapper() {
                @Override
                public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {
                    for (View view : clickableAssetViews.values()) {
                        view.setOnClickListener(v -> listener.onAdClicked(MoPubAdapter.this));
                    }
                }
            };
            mapper.setHeadline("MoPub " + adUnitId);
            mapper.setBody("Native ad of unit " + adUnitId);
            mapper.setCallToAction("Open");
            mapper.setIcon(new NativeAd.Image() {
                @Override
                public Drawable getDrawable() {
                    return new ColorDrawable(Color.LTGRAY);
                }

                @Override
                public Uri getUri() {
                    return null;
                }
            });
            mapper.setMediaView(new MediaView(context));
            listener.onAdLoaded(this, mapper);
        }, () -> listener.onAdFailedToLoad(this, MoPubErrorCode.NO_FILL.getIntCode()));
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
