package xyz.torranor;

/** A native ad: show renders it with the request's NativeRenderer into the request's container. */
public interface NativeAdapter extends AdEvent {
}
