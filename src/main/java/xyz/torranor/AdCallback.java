/*
 * Base listener for ad events, typed by the ad object T. Subclasses override only the events they
 * need, because every default body is empty.
 */
package xyz.torranor;

import com.google.android.gms.ads.reward.RewardItem;

/**
 * What a load and a show report; every method does nothing unless overridden. A load gives onLoad,
 * then onLoaded or onFailed; a show gives onShown, onImpression, onClicked, onLeave, onRewarded and
 * onDismissed, or onFailed.
 */
public abstract class AdCallback<T> {
    public void onLoad(T ad) {
    }

    public void onLoaded(T ad) {
    }

    public void onFailed(T ad, int code) {
    }

    public void onShown(T ad) {
    }

    public void onImpression(T ad) {
    }

    public void onClicked(T ad) {
    }

    public void onDismissed(T ad) {
    }

    public void onLeave(T ad) {
    }

    /**
     * The reward item comes from the Google Mobile Ads reward API.
     */
    public void onRewarded(T ad, RewardItem reward) {
    }
}
