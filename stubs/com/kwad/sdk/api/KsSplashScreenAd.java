// Stand-in for the Kuaishou ad SDK's splash: its fragment shows a plain placeholder view; once
// the view is attached the splash starts, and it ends on the next turn of the main looper.
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String message);

        void onAdShowEnd();

        void onAdShowStart();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();

        void onSkippedAd();
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        return new Fragment() {
            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                View view = new View(inflater.getContext());
                view.setBackgroundColor(Color.DKGRAY);
                view.setOnClickListener(v -> listener.onAdClicked());
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        listener.onAdShowStart();
                        new Handler(Looper.getMainLooper()).post(listener::onAdShowEnd);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                return view;
            }
        };
    }
}
