// Stand-in for Google Play Billing 1.x's ConsumeResponseListener (the library is an Android
// archive).
package xyz.torranor;

public interface ConsumeResponseListener {
    void onConsumeResponse(int responseCode, String purchaseToken);
}
