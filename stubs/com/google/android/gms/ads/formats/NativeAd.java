// Stand-in for Google Mobile Ads' native ad (play-services-ads is not served by Maven Central):
// its image asset, a drawable or the address of one.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }
}
