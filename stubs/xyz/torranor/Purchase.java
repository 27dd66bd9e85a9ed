// Stand-in for Google Play Billing 1.x's Purchase (the library is an Android archive): one
// purchase of a sku, kept as its JSON form, and the result of a purchases query.
package xyz.torranor;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String purchaseToken;
    private final String originalJson;

    public Purchase(String sku, String purchaseToken) {
        this.purchaseToken = purchaseToken;
        try {
            // The JSON holds only productId and purchaseToken; Google Play's also carries fields
            // such as orderId, packageName and purchaseTime.
            originalJson = new JSONObject().put("productId", sku).put("purchaseToken", purchaseToken).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public static class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchasesList;

        PurchasesResult(int responseCode, List<Purchase> purchasesList) {
            this.responseCode = responseCode;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
