// Stand-in for the Hytt AdX open SDK's image and video ad listener; the reward, render and close
// events are optional.
package com.hytt.hyadxopensdk.interfoot;

public interface HyAdXOpenListener {
    void onHyAdOpenImageJsonError(String error);

    void onHyAdOpenImageLoadComplete();

    void onHyAdOpenLoadSuccess();

    void onHyAdOpenLoadError(int errorCode);

    void onHyAdOpenLoadShow();

    void onHyAdOpenClick();

    default void onHyAdOpenRewardSuccess() {
    }

    default void onHyAdOpenRewardError(int errorCode) {
    }

    default void onHyAdOpenRenderedFail(int errorCode, String errorMsg) {
    }

    default void onHyAdOpenClose() {
    }
}
