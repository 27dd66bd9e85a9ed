// Stand-in for Google Play Billing 1.x's PurchaseHistoryResponseListener (the library is an
// Android archive).
package xyz.torranor;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesList);
}
