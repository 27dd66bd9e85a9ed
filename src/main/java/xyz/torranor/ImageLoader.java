/*
 * Fills a view with an image from a network address or a native ad image. The address path starts
 * one new thread per call, reads and decodes the bitmap there, then posts the drawable to a
 * main-looper handler, since views are changed only on the main thread. set picks the image or the
 * background. A native image that already has a drawable never starts a thread.
 */
package xyz.torranor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.formats.NativeAd;

import java.io.InputStream;
import java.net.URL;

/**
 * Puts a native ad's image into a view: an ImageView shows it as its image, any other view as its
 * background. An address is read on a worker thread and the image set on the main thread; an
 * empty address, or one that gives no image, leaves the view as it is.
 */
public final class ImageLoader {
    private static final Logger LOG = LoggerFactory.getLogger(StringConstants.LOG_TAG);
    /**
     * Built on the main looper, so posted work runs on the UI thread whichever thread called load.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ImageLoader() {
    }

    public static void load(final String url, final View view) {
        if (TextUtils.isEmpty(url) || view == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // try-with-resources closes the stream on success or failure; a bad address, a
                // network error or a failed decode all end in a null bitmap and a debug log.
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    LOG.debug("image not read: " + url, e);
                }
                if (bitmap == null) {
                    return;
                }
                // Built here, off the main thread; only set runs on it.
                final Drawable drawable = new BitmapDrawable(view.getResources(), bitmap);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        set(view, drawable);
                    }
                });
            }
        }, "image-loader").start();
    }

    /** A native image's own drawable, else the image at its address. */
    public static void load(NativeAd.Image image, View view) {
        if (image == null || view == null) {
            return;
        }
        // A drawable already held wins over the address, so no thread starts when the image is in
        // memory.
        if (image.getDrawable() != null) {
            set(view, image.getDrawable());
        } else if (image.getUri() != null) {
            load(image.getUri().toString(), view);
        }
    }

    private static void set(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }
}
