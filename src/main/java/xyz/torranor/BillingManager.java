/*
 * Static bridge between Unity and the Play billing client. init must run first, because it stores
 * the config, the current activity and the only BillingClient, and it also starts the connection.
 * The five request methods each create a random session id, log a request event, run their billing
 * call through ThreadUtils.runInBackground and return the id at once. Their callbacks build a JSON
 * response with buildResponse and the helpers below, then pass it to sendResult, which logs a
 * result event and posts the message to the TARGET_OBJECT in Unity. Connection changes and
 * purchase updates reach Unity through the same sendResult path.
 */
package xyz.torranor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillingManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(BillingKeys.TARGET_OBJECT);
    private static Context context;
    private static BillingClient billingClient;
    /**
     * Held weakly so the bridge does not keep a destroyed activity alive. It is replaced on every
     * activity start or resume, and startBilling reads it on the billing callback's thread.
     */
    private static WeakReference<Activity> activityRef;
    private static BillingConfig config;
    /**
     * Shared by every connect attempt, including the reconnect after a disconnect.
     */
    private static final BillingClientStateListener billingStateListener = new BillingClientStateListener() {
        // Created once with the listener, so all setup and disconnect messages carry the same
        // session id, unlike the per-request ids.
        final String sessionId = UUID.randomUUID().toString();

        @Override
        public void onBillingServiceDisconnected() {
            LOGGER.debug("onBillingServiceDisconnected");
            // Reports a fixed response code of 2, then starts a new connection at once with this
            // same listener. Each disconnect therefore leads to a new connection attempt.
            BillingManager.sendResult(BillingKeys.DISCONNECTED_METHOD, BillingManager.buildResponse(sessionId, 2));
            billingClient.startConnection(this);
        }

        @Override
        public void onBillingSetupFinished(int responseCode) {
            LOGGER.debug("onBillingSetupFinished responseCode:" + responseCode);
            BillingManager.sendResult(BillingKeys.SETUP_FINISHED_METHOD, BillingManager.buildResponse(sessionId, responseCode));
        }
    };

    public static String queryPurchaseHistory(final String skuType) {
        final String sessionId = UUID.randomUUID().toString();
        LOGGER.debug("queryPurchaseHistory sessionId:" + sessionId + " skuType:" + skuType);
        BillingEvents.logPurchaseHistoryEvent(sessionId, skuType);
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                billingClient.queryPurchaseHistoryAsync(skuType, new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesList) {
                        JSONObject response = BillingManager.buildResponse(sessionId, responseCode);
                        JsonHelper.put(response, BillingKeys.SKU_TYPE_KEY, skuType);
                        // Sets the response code again to the same value and adds the purchases
                        // array only when the list is not null.
                        BillingManager.addPurchasesResult(response, responseCode, purchasesList);
                        BillingManager.sendResult(BillingKeys.PURCHASE_HISTORY_METHOD, response);
                    }
                });
            }
        });
        return sessionId;
    }

    /**
     * A null list returns null, so the caller leaves out the key. Null entries are skipped, and
     * each purchase's original JSON is parsed into a nested object, not kept as a string.
     */
    private static JSONArray purchaseListToJson(List<Purchase> purchases) {
        if (purchases == null) {
            return null;
        }
        JSONArray result = new JSONArray();
        for (Purchase purchase : purchases) {
            if (purchase != null) {
                JsonHelper.put(result, JsonHelper.parseJson(purchase.getOriginalJson()));
            }
        }
        return result;
    }

    /**
     * Returns null for a null array and drops null items, so the output can be shorter than the
     * input.
     */
    private static JSONArray stringArrayToJson(String[] array) {
        if (array == null) {
            return null;
        }

        JSONArray result = new JSONArray();
        for (String item : array) {
            if (item != null) {
                JsonHelper.put(result, item);
            }
        }
        return result;
    }

    /**
     * Has no session id, because purchase updates come from the billing client's listener and not
     * from a request.
     */
    private static JSONObject buildPurchasesResult(final int responseCode, List<Purchase> purchases) {
        return addPurchasesResult(new JSONObject(), responseCode, purchases);
    }

    private static JSONObject buildResponse(final String sessionId, final int responseCode) {
        JSONObject response = new JSONObject();
        JsonHelper.put(response, BillingKeys.SESSION_ID_KEY, sessionId);
        JsonHelper.put(response, BillingKeys.RESPONSE_CODE_KEY, responseCode);
        return response;
    }

    /**
     * Changes and returns the same object that is passed in. The purchases key is written only
     * when the list is not null.
     */
    private static JSONObject addPurchasesResult(final JSONObject response, final int responseCode, List<Purchase> purchases) {
        JsonHelper.put(response, BillingKeys.RESPONSE_CODE_KEY, responseCode);
        if (purchases != null) {
            JsonHelper.put(response, BillingKeys.PURCHASES_KEY, purchaseListToJson(purchases));
        }
        return response;
    }

    /**
     * A null result leaves the response as it was; queryPurchases has then already stored code 4.
     */
    private static JSONObject addPurchaseResult(final JSONObject response, final Purchase.PurchasesResult purchaseResult) {
        if (purchaseResult == null) {
            return response;
        }
        return addPurchasesResult(response, purchaseResult.getResponseCode(), purchaseResult.getPurchasesList());
    }

    /**
     * Analytics logging runs on the calling thread; only the UnityBridge message is posted to the
     * background. payload is serialized when that task runs, so callers must not change it after
     * this call.
     */
    private static void sendResult(final String method, final JSONObject payload) {
        // The event name comes from the method name, and the parameters come from the payload's
        // top-level keys.
        BillingEvents.logEvent(method, payload);
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // A null payload is sent as a null message rather than as text.
                UnityBridge.sendMessage(BillingKeys.TARGET_OBJECT, method, payload != null ? payload.toString() : null);
            }
        });
    }

    public static boolean isSubscriptionSupported() {
        LOGGER.debug("isSubscriptionSupported");
        // false is the fallback passed to callWithDefault. Otherwise the result is true only when
        // the feature check returns OK.
        return ThreadUtils.callWithDefault(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS) == BillingClient.BillingResponse.OK;
            }
        }, false);
    }

    public static String queryPurchases(final String skuType) {
        final String sessionId = UUID.randomUUID().toString();
        LOGGER.debug("queryPurchases sessionId:" + sessionId + " skuType:" + skuType);
        BillingEvents.logQueryEvent(sessionId, skuType);
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // The synchronous query runs inside the background task so the caller's thread is
                // not blocked.
                Purchase.PurchasesResult purchaseResult = billingClient.queryPurchases(skuType);
                // A null result is reported with code 4, and no purchases key is added.
                JSONObject response = BillingManager.buildResponse(sessionId, purchaseResult != null ? purchaseResult.getResponseCode() : 4);
                JsonHelper.put(response, BillingKeys.SKU_TYPE_KEY, skuType);
                BillingManager.addPurchaseResult(response, purchaseResult);
                BillingManager.sendResult(BillingKeys.QUERY_PURCHASES_METHOD, response);
            }
        });
        return sessionId;
    }

    /**
     * Looks up the SKU's details first, then launches the purchase flow on the activity last
     * started or resumed, or else the one init was handed. The purchase outcome itself arrives
     * later through onPurchasesUpdated.
     */
    public static String startBilling(final String skuType, final String sku) {
        final String sessionId = UUID.randomUUID().toString();
        LOGGER.debug("startBilling sessionId:" + sessionId + " skuType:" + skuType + " sku:" + sku);
        BillingEvents.logPurchaseEvent(sessionId, skuType, sku);
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                billingClient.querySkuDetailsAsync(
                        SkuDetailsParams.newBuilder()
                                .setType(skuType)
                                .setSkusList(Arrays.asList(sku))
                                .build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                                if (responseCode == BillingClient.BillingResponse.OK) {
                                    JSONObject response;
                                    String method;
                                    // An empty list has no details, which leads to code 101. Only
                                    // the first entry is used, because one SKU was requested.
                                    SkuDetails skuDetails = skuDetailsList.size() > 0 ? skuDetailsList.get(0) : null;
                                    // 101: no details for the SKU, 102: no usable foreground activity
                                    if (skuDetails == null) {
                                        response = BillingManager.buildResponse(sessionId, 101);
                                        JsonHelper.put(response, BillingKeys.SKU_TYPE_KEY, skuType);
                                        JsonHelper.put(response, BillingKeys.SKU_KEY, sku);
                                        method = BillingKeys.ERROR_RESULT_METHOD;
                                    } else {
                                        Activity activity = BillingManager.activityRef != null ? BillingManager.activityRef.get() : null;
                                        // An activity that is finishing counts as missing, so the
                                        // flow is never launched on it.
                                        if (activity == null || activity.isFinishing()) {
                                            response = BillingManager.buildResponse(sessionId, 102);
                                            JsonHelper.put(response, BillingKeys.SKU_TYPE_KEY, skuType);
                                            JsonHelper.put(response, BillingKeys.SKU_KEY, sku);
                                            method = BillingKeys.ERROR_RESULT_METHOD;
                                        } else {
                                            // responseCode now holds the launch result, not the
                                            // result of the details query.
                                            responseCode = billingClient.launchBillingFlow(activity,
                                                    BillingFlowParams
                                                            .newBuilder()
                                                            .setSkuDetails(skuDetails)
                                                            .build());
                                            if (responseCode != BillingClient.BillingResponse.OK) {
                                                response = BillingManager.buildResponse(sessionId, responseCode);
                                                JsonHelper.put(response, BillingKeys.SKU_TYPE_KEY, skuType);
                                                JsonHelper.put(response, BillingKeys.SKU_KEY, sku);
                                                method = BillingKeys.ERROR_RESULT_METHOD;
                                            } else {
                                                response = BillingManager.buildResponse(sessionId, BillingClient.BillingResponse.OK);
                                                JsonHelper.put(response, BillingKeys.SKU_TYPE_KEY, skuType);
                                                JsonHelper.put(response, BillingKeys.SKU_KEY, sku);
                                                method = BillingKeys.START_BILLING_RESULT_METHOD;
                                            }
                                        }
                                    }
                                    BillingManager.sendResult(method, response);

                                } else {
                                    // The details query itself failed, so its own code is reported
                                    // with the SKU type and SKU.
                                    JSONObject response = BillingManager.buildResponse(sessionId, responseCode);
                                    JsonHelper.put(response, BillingKeys.SKU_TYPE_KEY, skuType);
                                    JsonHelper.put(response, BillingKeys.SKU_KEY, sku);
                                    BillingManager.sendResult(BillingKeys.ERROR_RESULT_METHOD, response);
                                    return;
                                }
                            }
                        });
            }
        });
        return sessionId;
    }

    public static String consumePurchase(final String skuType, final String sku, final String purchaseToken) {
        final String sessionId = UUID.randomUUID().toString();
        LOGGER.debug("consume sessionId:" + sessionId + " skuType:" + skuType + " sku:" + sku + " purchaseToken:" + purchaseToken);
        BillingEvents.logConsumeEvent(sessionId, skuType, sku, purchaseToken);
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // The callback's purchaseToken parameter hides the outer one, so the response
                // echoes the token that the billing client reports.
                billingClient.consumeAsync(purchaseToken, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(int responseCode, String purchaseToken) {
                        JSONObject response;
                        String method;
                        // Both branches build the same payload, and only the method name differs,
                        // so Unity tells success from failure by the method.
                        if (responseCode != BillingClient.BillingResponse.OK) {
                            response = BillingManager.buildResponse(sessionId, responseCode);
                            JsonHelper.put(response, BillingKeys.SKU_TYPE_KEY, skuType);
                            JsonHelper.put(response, BillingKeys.SKU_KEY, sku);
                            JsonHelper.put(response, BillingKeys.PURCHASE_TOKEN_KEY, purchaseToken);
                            method = BillingKeys.CONSUME_ERROR_METHOD;
                        } else {
                            response = BillingManager.buildResponse(sessionId, responseCode);
                            JsonHelper.put(response, BillingKeys.SKU_TYPE_KEY, skuType);
                            JsonHelper.put(response, BillingKeys.SKU_KEY, sku);
                            JsonHelper.put(response, BillingKeys.PURCHASE_TOKEN_KEY, purchaseToken);
                            method = BillingKeys.CONSUME_RESULT_METHOD;
                        }
                        BillingManager.sendResult(method, response);
                    }
                });
            }
        });
        return sessionId;
    }

    public static String querySkuDetails(final String skuType, final String[] skus) {
        final String sessionId = UUID.randomUUID().toString();
        LOGGER.debug("querySkuDetails sessionId:" + sessionId + " skuType:" + skuType + " skus:" + Arrays.toString(skus));
        BillingEvents.logPurchaseResultEvent(sessionId, skuType, Arrays.toString(skus));
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                billingClient.querySkuDetailsAsync(
                        SkuDetailsParams.newBuilder()
                                .setType(skuType)
                                .setSkusList(Arrays.asList(skus))
                                .build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                                JSONObject response;
                                String method;

                                if (responseCode != BillingClient.BillingResponse.OK) {
                                    response = BillingManager.buildResponse(sessionId, responseCode);
                                    JsonHelper.put(response, BillingKeys.SKU_TYPE_KEY, skuType);
                                    // The requested SKUs are echoed on both paths, with null items
                                    // removed by stringArrayToJson.
                                    JsonHelper.put(response, BillingKeys.SKUS_KEY, BillingManager.stringArrayToJson(skus));
                                    method = BillingKeys.SKU_DETAILS_ERROR_METHOD;
                                } else {
                                    response = BillingManager.buildResponse(sessionId, responseCode);
                                    JsonHelper.put(response, BillingKeys.SKU_TYPE_KEY, skuType);
                                    JsonHelper.put(response, BillingKeys.SKUS_KEY, BillingManager.stringArrayToJson(skus));
                                    // Details are added only on success; a null details list gives
                                    // a null value under this key.
                                    JsonHelper.put(response, BillingKeys.SKU_DETAILS_KEY, BillingManager.skuDetailsToJson(skuDetailsList));
                                    method = BillingKeys.SKU_DETAILS_RESULT_METHOD;
                                }
                                BillingManager.sendResult(method, response);
                            }
                        });
            }
        });
        return sessionId;
    }

    public static void init(Context context, JSONObject configJson) {
        // Only the application context is stored, and it is cast to Application to register
        // lifecycle callbacks, so the context passed in must belong to a normal app process.
        Context appContext = context.getApplicationContext();
        BillingManager.context = appContext;
        // Unity inits from its running activity, which no lifecycle callback reports again.
        if (context instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context);
        }
        // Enabled defaults to true in BillingConfig, so a config without the flag still builds and
        // connects the client.
        config = JsonUtils.fromJson(configJson, BillingConfig.class);
        LOGGER.debug("init:" + JsonUtils.toJson(config));
        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Start and resume both update the reference, so startBilling uses the activity
                // that most recently came to the foreground.
                activityRef = new WeakReference<>(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activityRef = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // When the config is disabled, billingClient stays unset; isReady then returns false
        // without touching it.
        if (config.isEnabled()) {
            billingClient = BillingClient.newBuilder(appContext)
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                            // Purchase updates are reported with their code and list, and no
                            // session id or SKU is attached.
                            JSONObject result = BillingManager.buildPurchasesResult(responseCode, purchases);
                            LOGGER.debug("onPurchasesUpdated result:" + result);
                            BillingManager.sendResult(BillingKeys.PURCHASES_UPDATED_METHOD, result);
                        }
                    })
                    .build();

            connectBillingClient();
        }
    }

    public static boolean isReady() {
        LOGGER.debug("isReady");
        // The checks short-circuit, so a missing or disabled config returns false before
        // billingClient is touched.
        return config != null && config.isEnabled() && ThreadUtils.callWithDefault(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return billingClient.isReady();
            }
        }, false);
    }

    private static void connectBillingClient() {
        // Skips startConnection when the client is already connected, so calling this again is
        // harmless.
        if (billingClient.isReady()) {
            return;
        }
        billingClient.startConnection(billingStateListener);
    }

    /**
     * Works like purchaseListToJson: a null list returns null, null entries are skipped and each
     * entry's original JSON becomes a nested object.
     */
    private static JSONArray skuDetailsToJson(List<SkuDetails> skuDetailsList) {
        if (skuDetailsList == null) {
            return null;
        }
        JSONArray result = new JSONArray();
        for (SkuDetails skuDetails : skuDetailsList) {
            if (skuDetails != null) {
                JsonHelper.put(result, JsonHelper.parseJson(skuDetails.getOriginalJson()));
            }
        }
        return result;
    }
}
