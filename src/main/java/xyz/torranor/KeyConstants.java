/*
 * Holds string constants whose text is produced when the class loads, by decrypting hex literals
 * through SecondaryCipher. The field names sort them into events, parameters, preference entries,
 * actions and settings. Each field keeps only the decrypted String.
 */
package xyz.torranor;

/**
 * Each initializer is a method call, so none of these fields is a compile-time constant. The first
 * read of any field loads the class and decrypts all of them in declaration order. If a decryption
 * throws during that step, the failure surfaces as ExceptionInInitializerError, and the class
 * stays unusable afterwards.
 */
public class KeyConstants{
    /**
     * Every entry here passes the same arguments after the hex text: type tag 11, the tag
     * ConfigData reads as a string, and field id 0. The literal must be produced with the key
     * behind SecondaryCipher. ConfigKeys decrypts through PrimaryCipher, so a literal cannot move
     * between the two classes unless it is re-encrypted.
     */
    public static final String TAG = new LazyString("4953D142CC53AAE18018418985BB73A2", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    /**
     * The LazyString built here is not kept; the field holds only its decrypted text, so later
     * reads do no further decryption.
     */
    public static final String ADB_ENABLED_SETTING = new LazyString("A6CDEBA60C376E79B45F732955FE7584CACB522CC56D22C9BB8C935BF0E3042B", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String EVENT_SESSION_RESUME = new LazyString("4C5D5B8171FD797B7F680DDCBEAC1F7E", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String EVENT_SESSION_DURATION = new LazyString("FC5EDE6B72F7B307B3D1C76A37944671", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String PARAM_SESSION_ID = new LazyString("3638951971591A9E93901F5AD6131256", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String PREFS_NAME = new LazyString("D9E9263EEA8CDC96760C0B430E9EA701", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String PARAM_NETWORK_TYPE = new LazyString("EA41E23F2528A96F93290189BEA6E5681854E0D279ABC7F33E5D8BBB8FF57394", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String PARAM_AIRPLANE_MODE = new LazyString("4D34165AECF5345C22E6BA69114E36269B814C1C4DA56EBE8008029215B07B0D", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String PARAM_ADB_ENABLED = new LazyString("F9F0B2218FF2353E7945C9A22F582015", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String PREF_LEVEL_START_ELAPSED = new LazyString("FC2676C46530CBE0ADCEA78393A6EB91F30008B74149C6CA5AFE05F27F5EF2DB", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String PREF_LEVEL_START_WALL = new LazyString("FC2676C46530CBE0ADCEA78393A6EB9174AE8AFDF436ED66A3FCB019EB6F9227", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String PARAM_LEVEL = new LazyString("7B13B1F9E96D2BE704BE875DA6F98861", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String PARAM_SESSION_ELAPSED = new LazyString("F14AE78E03C10308BCAADA93A7B63F102A70266946294C5C41109F22814F9EFB", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String PARAM_SESSION_WALL = new LazyString("F14AE78E03C10308BCAADA93A7B63F107508A6E0B54A97EF95D3E804B0B559B8", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String EVENT_LEVEL_START = new LazyString("5FA589A6012AA14C6329A821C8A86F18", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String EVENT_LEVEL_FINISH = new LazyString("E733D9468EFB015E297637D38A5603AF", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String EVENT_LEVEL_FAIL = new LazyString("BA13CAFA8196A280BF61D8F84C9FBC09A3AD17459438D118D4668170A348E73C", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String PARAM_NUMERIC_ID = new LazyString("62886A736D56BB9E5D7B6419ED596F73", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String PARAM_NUMERIC_COUNT = new LazyString("F0442C8B243C872E8E8C55B88E0774757EAFBB3D5EC354C105EA65DD28A5858F", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String PARAM_LEVEL_ELAPSED = new LazyString("1684D570D095A7A3AB3745475DC68C2DEB974E0AECBD312C0A061E88E20724DE", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String PARAM_LEVEL_WALL = new LazyString("1684D570D095A7A3AB3745475DC68C2D0315FBB5D0B5E1A6D0FEFE30C90268E9", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String PARAM_NUMERIC_VALUE = new LazyString("B52FDB642268305470573C031D2A254A137F770887F88FB76FEB518DE1B8C4E6", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String EVENT_NUMERIC = new LazyString("B2B097D62F9BE0CF9DB4D007D8D446C928237B91878F4595E9BFAC2087214F7F", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String PARAM_COUNT_ID = new LazyString("5C24A208D6A5BE3CC45A4C710654EC65", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String PARAM_COUNT = new LazyString("DA9672449C40A0AD8E7E1CFAAB47A7E9", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String EVENT_COUNT = new LazyString("03036685D94D2273603BB4A79A98AA3E72D804B27CE3240BFF77095CB35899AA", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String PARAM_COUNT_VALUE = new LazyString("57760F02DDFF4BB49C2B4300F492476D", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String EVENT_COUNT_STRING = new LazyString("C060F042F99FA78F7455EDC8B6DB8A6D", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String PARAM_EVENT_NAME = new LazyString("FC97CB8994AE135C6C62BF804587752E", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String ACTION_RESUME = new LazyString("FBC2C29E584CE99187495A3CC4202D17", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String ACTION_PAUSE = new LazyString("34A58862BE1CC1C4ADA44BAD46386A25777F6EE6B8D745B0B90FF99564203821", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    /**
     * Only the decrypted prefix text is stored; anything combined with it is added where the
     * constant is used.
     */
    public static final String EVENT_INSTALL_DAY_PREFIX = new LazyString("49FE30CD543D8DD6E0AA951FB385CA37", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String PREF_FIRST_START = new LazyString("1B09F25FC20DC1B35265329A6248AA6A", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String EVENT_ACTIVE_DAY_PREFIX = new LazyString("CC976F9E92C112C09D642A0688A51361", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String EVENT_ACTIVE_HOUR_PREFIX = new LazyString("BA87FD2B821CD94DACD586B44821145D07F9E98C58A3575B7270885724B9CC1E", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    /**
     * Built exactly like its neighbours, with type tag 11 and field id 0.
     */
    public static final String settingKey36 = new LazyString("E228FBFA29F24267ADFF5B263C215541C056067A84436DD16213BA3595937340", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String PARAM_LEVEL_SESSION_ELAPSED = new LazyString("0DAB1DB16BAB20C251AA16A936D562317A6387AAF8552F8C200C26F5D4E615CF", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String PARAM_LEVEL_SESSION_WALL = new LazyString("0DAB1DB16BAB20C251AA16A936D5623181C7DE0ADF0717676740B4559EF2AE29", (byte)11, (short)0, SecondaryCipher.getInstance()).getDecryptedText();

}
