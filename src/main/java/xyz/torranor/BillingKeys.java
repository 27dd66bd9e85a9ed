/*
 * Holds the string constants for the billing bridge. Each one is decrypted once, while the class
 * initializes, from a LazyString built with the shared KeyCipher. Type 11 and id 0 are the same
 * for every entry here, so only the key text matters. The constants fall into four groups: the
 * Unity target object and method names used by BillingManager.sendResult, JSON keys for requests
 * and responses, analytics event names used by BillingEvents, and the prefix that BillingEvents
 * adds to derived event names.
 */
package xyz.torranor;

public class BillingKeys {
    /**
     * Used both as the UnityBridge target object for every result message and as the logger tag in
     * BillingManager.
     */
    public static final String TARGET_OBJECT = new LazyString("FC4656A0253E5BF5C6767241549ECB12", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    /**
     * The names ending in METHOD are passed to UnityBridge.sendMessage as method names.
     * BillingEvents.logEvent also turns them into analytics event names, so renaming one changes
     * both the message and the event.
     */
    public static final String PURCHASES_UPDATED_METHOD = new LazyString("B8CF772188199DC544E5CD2BE014C18AFFADF7774466DA249B2159D4E41820EB", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    public static final String SETUP_FINISHED_METHOD = new LazyString("4FA8ED919BEE8FAD8A7F18F604B18A94B66409EC19E016595BDDD85C7E23A40A", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    public static final String DISCONNECTED_METHOD = new LazyString("52AC0CD502D665FA1E5E68FD185FBB842DB1532EFDE5991804B22ECA15FB8FF1", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();

    /**
     * Every response built by BillingManager.buildResponse carries this key, so Unity can match a
     * result to the session id that the request returned.
     */
    public static final String SESSION_ID_KEY = new LazyString("A435B150E645277CE6EBC12288495DF5", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    /**
     * Written by both buildResponse and addPurchasesResult, and the later write overwrites the
     * earlier one under the same key.
     */
    public static final String RESPONSE_CODE_KEY = new LazyString("BF1B49F3102B9634CDE685325A0A64A4", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    /**
     * Present only when the billing library returned a non-null purchase list.
     */
    public static final String PURCHASES_KEY = new LazyString("5FDF79CB2EBFD567251AAE0B1986DDCE", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    public static final String SKU_TYPE_KEY = new LazyString("06391A381F2CFEC11DF64B9E93EA5BED", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    public static final String QUERY_PURCHASES_METHOD = new LazyString("789A969180771C7E951E1C1D622206330EE0AC639F6579C987F074E0DA7BF771", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    public static final String PURCHASE_HISTORY_METHOD = new LazyString("22F1A4620BD1A9746B3B0ED141257DD67CEB1EEF2C4E2D2577FF15FD706405F0", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    public static final String SKU_KEY = new LazyString("CF4B2701CC74C9A59B1B8793CCA5F820", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    public static final String SKUS_KEY = new LazyString("51A7782971B89EE306FE163574532D7F", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    public static final String SKU_DETAILS_KEY = new LazyString("2D216F67CE871E39F7EB496AD2E8E7A9", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    public static final String SKU_DETAILS_RESULT_METHOD = new LazyString("77B99EF7683E7A7EF88A3BE6B4C094FCEC7B3BDF0EB335AE48BEDA813D8DE070", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    public static final String SKU_DETAILS_ERROR_METHOD = new LazyString("77B99EF7683E7A7EF88A3BE6B4C094FC3231EF60C733829C1FDC8582516EFDE7", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    /**
     * startBilling sends every failure path under this one method name. The response code tells
     * the paths apart: 101, 102, or a code from the billing library.
     */
    public static final String ERROR_RESULT_METHOD = new LazyString("5F6A99202A2A66633EC67FA8D6BC3742", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    /**
     * Sent once the purchase flow has launched; the purchase outcome itself arrives later under
     * PURCHASES_UPDATED_METHOD.
     */
    public static final String START_BILLING_RESULT_METHOD = new LazyString("97F27E1319FB3C997FD8E7BF6E70C066", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    public static final String PURCHASE_TOKEN_KEY = new LazyString("1D87A96B16ABDD31D0F9938E46340131", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    public static final String CONSUME_ERROR_METHOD = new LazyString("E15FC3D3B25ABAFA6D7C178950F88175", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    public static final String CONSUME_RESULT_METHOD = new LazyString("25E83F4867F54DE0156FBB6287E951E0", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    /**
     * Fixed event names for request-side analytics. Each is used by one logger in BillingEvents,
     * with no prefix added.
     */
    public static final String QUERY_PURCHASES_EVENT = new LazyString("378F15D62651EBD30E10C48D42DEA87E28F12CF41D2E54CBFAB91AAAE4DE4386", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    public static final String PURCHASE_HISTORY_EVENT = new LazyString("378F15D62651EBD30E10C48D42DEA87E8C46756F1771456D870DA7821BA1EAB76BB00059A0A92F00E49C49C176563D7A", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    public static final String PURCHASE_RESULT_EVENT = new LazyString("D29D2893596402EB04B69B78FC85AE5703E7C7F1525DD385E9CCA3EAAA40D2B4", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    public static final String PURCHASE_EVENT = new LazyString("69B9D71773BDA4A4F3C585B224B1D2588810E411627E0CCC968ADB733A198D94", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    public static final String CONSUME_EVENT = new LazyString("E497BCA1D0B0B2F3E13B0D4396779CFFA220C78ABE990D4B48ECE12B782825E8", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
    /**
     * Put at the front of every name derived by BillingEvents.toSnakeCase.
     */
    public static final String EVENT_PREFIX = new LazyString("2F59FEC181D43D3789AFB09B8801FA22", (byte) 11, (short) 0, KeyCipher.getInstance()).getDecryptedText();
}
