// Stand-in for Google Play Billing 1.x's SkuDetails (the library is an Android archive): one
// product the store sells, kept as its JSON form.
package xyz.torranor;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String sku;
    private final String type;
    private final String originalJson;

    /**
     * The library's constructor parses the JSON it is given; this one builds JSON with only
     * productId and type.
     */
    public SkuDetails(String type, String sku) {
        this.sku = sku;
        this.type = type;
        try {
            originalJson = new JSONObject().put("productId", sku).put("type", type).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    String getSku() {
        return sku;
    }

    String getType() {
        return type;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
