package xyz.torranor;

/**
 * Loading this class creates PrimaryCipher first. logTag names the loggers and the Unity target,
 * and initEvent is the first key ConfigCache.init fetches.
 */
public class ConfigKeys{
    public static final String logTag = new LazyString("6BB585881629ECF73434C031F3F82667", (byte)11, (short)0, PrimaryCipher.getInstance()).getDecryptedText();
    public static final String eventName = new LazyString("ED747C2EAB4891DA974544F500DAB6DF", (byte)11, (short)0, PrimaryCipher.getInstance()).getDecryptedText();
    public static final String initEvent = new LazyString("FB2E31949CEBE1B52D06ADEAFFFF30D0", (byte)11, (short)0, PrimaryCipher.getInstance()).getDecryptedText();
    public static final String valueKey = new LazyString("3AE60DAF764B33BC391D17218BAEDC7D", (byte)11, (short)0, PrimaryCipher.getInstance()).getDecryptedText();
    public static final String paramKey = new LazyString("8D809B0FEADE9F1E6035CBA077E269CD", (byte)11, (short)0, PrimaryCipher.getInstance()).getDecryptedText();

}
