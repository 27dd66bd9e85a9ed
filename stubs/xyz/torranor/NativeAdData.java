// Stand-in for the TopOn (AnyThink) SDK's native ad content: a self-rendered ad whose media is a
// plain placeholder view; it carries no images.
package xyz.torranor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class NativeAdData {
    private final Context context;
    private final String unitId;

    NativeAdData(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public String getAdType() {
        return "image";
    }

    public View getAdMediaView(ViewGroup parent, Object... args) {
        View media = new View(context);
        media.setBackgroundColor(Color.DKGRAY);
        return media;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    /**
     * Title and description are built from the unit id instead of coming from a served ad.
     */
    public String getTitle() {
        return "TopOn " + unitId;
    }

    public String getDescriptionText() {
        return "Native ad of unit " + unitId;
    }

    public String getCallToActionText() {
        return null;
    }

    public String getAdChoiceIconUrl() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }
}
