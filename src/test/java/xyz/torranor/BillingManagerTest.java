/*
 * Tests BillingManager against a stub BillingClient. Results reach Unity as text lines in
 * UnityPlayer.MESSAGES of the form TARGET_OBJECT.method(json). Each request method returns a
 * session id, which await matches against those lines and events matches against the analytics
 * reports. Analytics is initialized before each test because billing reports its events through
 * it.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private static final String INAPP = "inapp";

    /** Billing reports its events through analytics, which the game inits first. */
    @Before
    public void initAnalytics() throws Exception {
        // A default ConfigRecord serialized to JSON gives analytics a configuration with every
        // field at its default.
        AnalyticsTracker.init(RuntimeEnvironment.getApplication(), new JSONObject(JsonUtils.toJson(new ConfigRecord())));
        // MESSAGES is static. Clearing it keeps lines from an earlier test from satisfying await.
        // await reads it under the same lock.
        synchronized (UnityPlayer.MESSAGES) {
            UnityPlayer.MESSAGES.clear();
        }
    }

    private static BillingClient init(boolean enabled) throws Exception {
        return init(RuntimeEnvironment.getApplication(), enabled);
    }

    /** Inits billing with the config's own JSON form and waits for the setup-finished message. */
    private static BillingClient init(Context context, boolean enabled) throws Exception {
        JSONObject config = new JSONObject(JsonUtils.toJson(new BillingConfig()));
        BillingManager.init(context,
                config.put(BillingConfig.ENABLED_FIELD.getDecryptedText(), enabled));
        if (enabled) {
            // Only an enabled manager sends setup-finished. A disabled one is not awaited, since
            // no such message would ever come.
            assertEquals(0, await(BillingKeys.SETUP_FINISHED_METHOD, null).getInt(BillingKeys.RESPONSE_CODE_KEY));
        }
        // lastBuilt is the client the manager just built. Tests use it to add purchases and SKU
        // details or to disconnect.
        return BillingClient.lastBuilt();
    }

    /** The payload of the first message to Unity for the method (and session), taken off the list. */
    private static JSONObject await(String method, String sessionId) throws Exception {
        // For method M, a line like "T.M({...})" yields the JSON between the "(" after the prefix
        // and the final ")".
        String prefix = BillingKeys.TARGET_OBJECT + "." + method + "(";
        // The loop runs 500 rounds with a 10 ms sleep, roughly five seconds. Each round first
        // idles the main looper so posted callbacks can add their lines.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (UnityPlayer.MESSAGES) {
                for (String line : UnityPlayer.MESSAGES) {
                    // A null session id accepts the first line for the method. Otherwise the id
                    // may appear anywhere in the line.
                    if (line.startsWith(prefix) && (sessionId == null || line.contains(sessionId))) {
                        // Removing during the for-each is followed at once by return, so the
                        // iteration never continues past the change.
                        UnityPlayer.MESSAGES.remove(line);
                        return new JSONObject(line.substring(prefix.length(), line.length() - 1));
                    }
                }
            }
            Thread.sleep(10);
        }
        fail("no message " + method);
        // fail always throws. The return only satisfies the compiler.
        return null;
    }

    private static int code(JSONObject payload) throws Exception {
        return payload.getInt(BillingKeys.RESPONSE_CODE_KEY);
    }

    @Test
    public void initConnectsAndADisconnectReportsAndReconnects() throws Exception {
        BillingClient client = init(true);
        assertTrue(BillingManager.isReady());
        assertTrue(BillingManager.isSubscriptionSupported());
        client.disconnect();
        JSONObject disconnected = await(BillingKeys.DISCONNECTED_METHOD, null);
        // After the disconnect the manager reports code 2 and then sets itself up again without
        // being asked. Both messages carry the same session id.
        assertEquals(2, code(disconnected));
        JSONObject setup = await(BillingKeys.SETUP_FINISHED_METHOD, null);
        assertEquals(disconnected.getString(BillingKeys.SESSION_ID_KEY), setup.getString(BillingKeys.SESSION_ID_KEY));
        assertTrue(BillingManager.isReady());
    }

    @Test
    public void disabledConfigLeavesIsReadyFalse() throws Exception {
        init(false);
        assertFalse(BillingManager.isReady());
    }

    @Test
    public void purchasesAreThoseATestAddedAndAConsumedOneLeaves() throws Exception {
        BillingClient client = init(true);
        // The session id that queryPurchases returns selects this request's result line.
        JSONObject none = await(BillingKeys.QUERY_PURCHASES_METHOD, BillingManager.queryPurchases(INAPP));
        assertEquals(0, code(none));
        assertEquals(INAPP, none.getString(BillingKeys.SKU_TYPE_KEY));
        assertEquals(0, none.getJSONArray(BillingKeys.PURCHASES_KEY).length());

        client.addPurchase(INAPP, new Purchase("gem", "token-1"));
        JSONArray held = await(BillingKeys.QUERY_PURCHASES_METHOD, BillingManager.queryPurchases(INAPP))
                .getJSONArray(BillingKeys.PURCHASES_KEY);
        assertEquals("token-1", held.getJSONObject(0).getString("purchaseToken"));

        JSONObject consumed = await(BillingKeys.CONSUME_RESULT_METHOD, BillingManager.consumePurchase(INAPP, "gem", "token-1"));
        assertEquals(0, code(consumed));
        assertEquals("token-1", consumed.getString(BillingKeys.PURCHASE_TOKEN_KEY));
        // A second consume of the same token fails with ITEM_NOT_OWNED. The purchase list is then
        // empty, while the history still holds the one purchase.
        JSONObject again = await(BillingKeys.CONSUME_ERROR_METHOD, BillingManager.consumePurchase(INAPP, "gem", "token-1"));
        assertEquals(BillingClient.BillingResponse.ITEM_NOT_OWNED, code(again));
        assertEquals(0, await(BillingKeys.QUERY_PURCHASES_METHOD, BillingManager.queryPurchases(INAPP))
                .getJSONArray(BillingKeys.PURCHASES_KEY).length());
        JSONObject history = await(BillingKeys.PURCHASE_HISTORY_METHOD, BillingManager.queryPurchaseHistory(INAPP));
        assertEquals(0, code(history));
        assertEquals(1, history.getJSONArray(BillingKeys.PURCHASES_KEY).length());
    }

    @Test
    public void skuDetailsOfKnownSkusAndAnErrorForAnUnknownOne() throws Exception {
        BillingClient client = init(true);
        client.addSkuDetails(new SkuDetails(INAPP, "gem"));
        client.addSkuDetails(new SkuDetails(INAPP, "coin"));
        JSONObject details = await(BillingKeys.SKU_DETAILS_RESULT_METHOD,
                BillingManager.querySkuDetails(INAPP, new String[] {"gem", "coin"}));
        assertEquals(0, code(details));
        assertEquals("[\"gem\",\"coin\"]", details.getJSONArray(BillingKeys.SKUS_KEY).toString());
        assertEquals("coin", details.getJSONArray(BillingKeys.SKU_DETAILS_KEY).getJSONObject(1).getString("productId"));

        // A single unknown SKU turns the whole query into an error result rather than a partial
        // list.
        JSONObject error = await(BillingKeys.SKU_DETAILS_ERROR_METHOD,
                BillingManager.querySkuDetails(INAPP, new String[] {"gem", "nothing"}));
        assertEquals(BillingClient.BillingResponse.ITEM_UNAVAILABLE, code(error));
    }

    @Test
    public void startBillingLaunchesOnTheRunningActivityInitWasHandedAndTheFlowEndsUnpaid() throws Exception {
        // Unity's order: its activity runs first, then the game inits billing with it.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        init(activity, true).addSkuDetails(new SkuDetails(INAPP, "gem"));
        JSONObject started = await(BillingKeys.START_BILLING_RESULT_METHOD, BillingManager.startBilling(INAPP, "gem"));
        assertEquals(0, code(started));
        assertEquals("gem", started.getString(BillingKeys.SKU_KEY));
        JSONObject updated = await(BillingKeys.PURCHASES_UPDATED_METHOD, null);
        // The stub flow ends with USER_CANCELED, and the update then has no purchases key at all.
        assertEquals(BillingClient.BillingResponse.USER_CANCELED, code(updated));
        assertFalse(updated.has(BillingKeys.PURCHASES_KEY));

        String unknown = BillingManager.startBilling(INAPP, "nothing");
        assertEquals(BillingClient.BillingResponse.ITEM_UNAVAILABLE, code(await(BillingKeys.ERROR_RESULT_METHOD, unknown)));
        activity.finish();
        // After the activity finishes, launching the same known SKU fails with code 102 instead.
        assertEquals(102, code(await(BillingKeys.ERROR_RESULT_METHOD, BillingManager.startBilling(INAPP, "gem"))));
    }

    /** The names of the analytics events reported with the session id, oldest first. */
    private static List<String> events(String sessionId) {
        List<String> names = new ArrayList<>();
        for (Object[] call : SdkCalls.of("EventReporter.report")) {
            // This keeps only the reports whose parameter map carries the session id under
            // SESSION_ID_KEY, in the order they were reported.
            if (sessionId.equals(((Map<?, ?>) call[3]).get(BillingKeys.SESSION_ID_KEY))) {
                names.add((String) call[0]);
            }
        }
        return names;
    }

    @Test
    public void eachRequestAndItsResultReportAnAnalyticsEvent() throws Exception {
        init(true);
        String[] ids = {BillingManager.queryPurchases(INAPP), BillingManager.queryPurchaseHistory(INAPP),
                BillingManager.startBilling(INAPP, "gem"), BillingManager.consumePurchase(INAPP, "gem", "t"),
                BillingManager.querySkuDetails(INAPP, new String[] {"gem"})};
        // The request events pair with ids by index, so both arrays must keep the same order.
        String[] requestEvents = {BillingKeys.QUERY_PURCHASES_EVENT, BillingKeys.PURCHASE_HISTORY_EVENT,
                BillingKeys.PURCHASE_EVENT, BillingKeys.CONSUME_EVENT, BillingKeys.PURCHASE_RESULT_EVENT};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(requestEvents[i], events(ids[i]).get(0));
        }
        // Waiting for the query result lets its result event be reported. That event follows the
        // request event as the second one for that id.
        await(BillingKeys.QUERY_PURCHASES_METHOD, ids[0]);
        assertTrue(events(ids[0]).get(1).startsWith(BillingKeys.EVENT_PREFIX));
    }
}
