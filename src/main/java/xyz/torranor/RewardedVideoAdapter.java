package xyz.torranor;

/** A rewarded video ad: it reports onRewarded before it is dismissed. */
public interface RewardedVideoAdapter extends AdEvent {
}
