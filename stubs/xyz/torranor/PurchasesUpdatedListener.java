// Stand-in for Google Play Billing 1.x's PurchasesUpdatedListener (the library is an Android
// archive): told how a purchase flow ended.
package xyz.torranor;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
