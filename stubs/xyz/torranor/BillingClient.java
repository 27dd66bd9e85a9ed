// Stand-in for Google Play Billing 1.x's BillingClient (the library is an Android archive): it
// connects at once, holds the sku details and purchases that a caller registers, and answers every
// purchase flow unpaid (user canceled). Results reach the listeners on the main looper.
package xyz.torranor;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private static BillingClient lastBuilt;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Map<String, SkuDetails> skuDetails = new HashMap<>();
    private final Map<String, List<Purchase>> purchases = new HashMap<>();
    private final Map<String, List<Purchase>> history = new HashMap<>();
    private BillingClientStateListener stateListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored, so null passes, whereas Google Play Billing's build() throws
        // IllegalArgumentException without one.
        return new Builder();
    }

    /** The client that build() made last, for a caller to register skus and purchases with. */
    public static BillingClient lastBuilt() {
        return lastBuilt;
    }

    /** Puts a product on sale. */
    public synchronized void addSkuDetails(SkuDetails details) {
        skuDetails.put(details.getSku(), details);
    }

    /** Records a paid purchase; only a caller's own call makes one. */
    public synchronized void addPurchase(String skuType, Purchase purchase) {
        purchases.computeIfAbsent(skuType, type -> new ArrayList<>()).add(purchase);
        history.computeIfAbsent(skuType, type -> new ArrayList<>()).add(purchase);
    }

    /** Drops the connection: the state listener hears of it, as after a lost store service. */
    public void disconnect() {
        mainHandler.post(() -> {
            ready = false;
            stateListener.onBillingServiceDisconnected();
        });
    }

    public void startConnection(BillingClientStateListener listener) {
        stateListener = listener;
        mainHandler.post(() -> {
            ready = true;
            // Setup always finishes OK; Google Play Billing can instead report codes such as
            // BILLING_UNAVAILABLE.
            listener.onBillingSetupFinished(BillingResponse.OK);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public int isFeatureSupported(String feature) {
        if (!ready) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        // Only subscriptions counts as supported; Google Play Billing also knows other features,
        // such as subscriptionsUpdate.
        return FeatureType.SUBSCRIPTIONS.equals(feature) ? BillingResponse.OK : BillingResponse.FEATURE_NOT_SUPPORTED;
    }

    public synchronized Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        }
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>(purchases.getOrDefault(skuType, new ArrayList<>())));
    }

    public synchronized void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        int code = ready ? BillingResponse.OK : BillingResponse.SERVICE_DISCONNECTED;
        List<Purchase> list = ready ? new ArrayList<>(history.getOrDefault(skuType, new ArrayList<>())) : null;
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(code, list));
    }

    /** Answers the details of the skus on sale under the type; any other sku makes it unavailable. */
    public synchronized void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            SkuDetails details = skuDetails.get(sku);
            if (details != null && details.getType().equals(params.getSkuType())) {
                list.add(details);
            }
        }
        int code = !ready ? BillingResponse.SERVICE_DISCONNECTED
                : list.size() < params.getSkusList().size() ? BillingResponse.ITEM_UNAVAILABLE : BillingResponse.OK;
        mainHandler.post(() -> listener.onSkuDetailsResponse(code, code == BillingResponse.OK ? list : null));
    }

    /** The flow is shown and the user leaves it unpaid: the purchases listener hears USER_CANCELED. */
    public synchronized int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        if (activity == null || params.getSkuDetails() == null || !skuDetails.containsValue(params.getSkuDetails())) {
            return BillingResponse.DEVELOPER_ERROR;
        }
        // No flow here ever ends paid; Google Play's flow can report a purchase with OK.
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null));
        return BillingResponse.OK;
    }

    public synchronized void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        int code = ready ? BillingResponse.ITEM_NOT_OWNED : BillingResponse.SERVICE_DISCONNECTED;
        for (List<Purchase> list : purchases.values()) {
            if (ready && list.removeIf(purchase -> purchase.getPurchaseToken().equals(purchaseToken))) {
                code = BillingResponse.OK;
            }
        }
        int answer = code;
        mainHandler.post(() -> listener.onConsumeResponse(answer, purchaseToken));
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            // A null listener is accepted; Google Play Billing's build() throws
            // IllegalArgumentException for it.
            lastBuilt = new BillingClient(listener);
            return lastBuilt;
        }
    }

    public static final class BillingResponse {
        /**
         * Only the codes this stub returns are defined; Google Play Billing also has
         * SERVICE_UNAVAILABLE, BILLING_UNAVAILABLE, ERROR and ITEM_ALREADY_OWNED.
         */
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
    }
}
