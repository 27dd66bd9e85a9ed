// Stand-in for Google Play Billing 1.x's SkuDetailsResponseListener (the library is an Android
// archive).
package xyz.torranor;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
