// Stand-in for the TopOn (AnyThink) SDK's native renderer, which the app implements.
package xyz.torranor;

import android.content.Context;
import android.view.View;

public interface NativeAdRenderer<T> {
    View createView(Context context, int networkType);

    void render(View view, T ad);
}
