/*
 * Small view helpers: detaching a view from its parent, emptying a container except for one child,
 * and converting dp to pixels with the display density.
 */
package xyz.torranor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * View helpers for the adapters and AdBridge.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Detaches view from its parent; a null view or one without a parent is left alone. */
    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** Removes every child of container but keep. */
    public static void clearContainer(ViewGroup container, View keep) {
        // Walks from the last index down, so removing a child does not shift the indexes still to
        // visit; with keep null, every child goes.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) != keep) {
                container.removeViewAt(i);
            }
        }
    }

    public static int toPx(Context context, int dp) {
        // Rounds to the nearest pixel: 50 dp at density 2.75 is 137.5, which gives 138.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
