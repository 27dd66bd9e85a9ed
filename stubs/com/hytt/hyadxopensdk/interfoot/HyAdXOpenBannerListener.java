// Stand-in for the Hytt AdX open SDK's banner listener.
package com.hytt.hyadxopensdk.interfoot;

public interface HyAdXOpenBannerListener {
    void onHyAdOpenImageJsonError(String error);

    void onHyAdOpenImageLoadComplete();

    void onHyAdOpenLoadSuccess();

    void onHyAdOpenLoadError(int errorCode);

    void onHyAdOpenLoadShow();

    void onHyAdOpenClick();

    void onHyAdOpenRenderedFail(int failCode, String failMsg);

    void onHyAdOpenClose();
}
