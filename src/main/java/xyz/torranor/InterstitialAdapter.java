package xyz.torranor;

/** A full-screen interstitial ad; a splash is an interstitial shown into the request's container. */
public interface InterstitialAdapter extends AdEvent {
}
