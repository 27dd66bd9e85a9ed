// Stand-in for Google Play Billing 1.x's BillingClientStateListener (the library is an Android
// archive): told when the connection to the store is set up or lost.
package xyz.torranor;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
