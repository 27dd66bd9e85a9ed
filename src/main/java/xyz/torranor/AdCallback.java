package xyz.torranor;

import com.google.android.gms.ads.reward.RewardItem;

/**
 * What a load and a show report; every method does nothing unless overridden. A load gives onLoad,
 * then onLoaded or onFailed; a show gives onShown, onImpression, onClicked, onLeave, onRewarded and
 * onDismissed, or onFailed.
 * Renamed from the adapters' aliases: onLoadFailed → onFailed; the IronSource wrappers'
 * onLoaded(AdInstance) → onLoaded(T), onDismissed(AdInstance, AdEvent) and
 * onFinished(AdInstance, AdEvent) → onDismissed(T).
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

    public void onRewarded(T ad, RewardItem reward) {
    }
}
