/*
 * Builds a fresh view tree for each shown native ad from one layout resource and an optional fixed
 * size.
 */
package xyz.torranor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;

/**
 * Inflates a native ad layout (the native game layouts' view ids) and hands back its views.
 */
public class NativeRenderer {
    private final int layoutRes;
    private final AdSize size;

    NativeRenderer(int layoutRes, AdSize size) {
        this.layoutRes = layoutRes;
        this.size = size;
    }

    /** Inflates a new layout with parent's layout params, not attached to parent. */
    public NativeViewHolder createViewHolder(ViewGroup parent) {
        // With parent given and attachToRoot false, the root gets layout params of the parent's
        // type, which the size lines below then edit.
        View root = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        if (size != null) {
            // The ad size is converted through ViewUtils.toPx; with no size the layout's own
            // params stay.
            root.getLayoutParams().width = ViewUtils.toPx(parent.getContext(), size.getWidth());
            root.getLayoutParams().height = ViewUtils.toPx(parent.getContext(), size.getHeight());
        }
        return new NativeViewHolder(root);
    }
}
