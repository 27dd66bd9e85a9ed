package xyz.torranor;

/** A banner ad: show puts its view into the request's container. */
public interface BannerAdapter extends AdEvent {
}
