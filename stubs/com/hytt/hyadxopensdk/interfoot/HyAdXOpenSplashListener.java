// Stand-in for the Hytt AdX open SDK's splash listener.
package com.hytt.hyadxopensdk.interfoot;

public interface HyAdXOpenSplashListener {
    void onHyAdOpenSplashJsonError(String error);

    void onHyAdOpenSplashLoadSuccess();

    void onHyAdOpenSplashLoadFailure(int failCode);

    void onHyAdOpenSplashShow();

    void onHyAdOpenSplashJump();

    void onHyAdOpenSplashClick();

    void onHyAdOpenSplashCountDown(int time);

    void onHyAdOpenSplashCountDownComplete();
}
