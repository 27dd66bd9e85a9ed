/*
 * Holds sixteen string constants. Each one is made at class initialization by wrapping a hex
 * literal in a LazyString with the shared SecondaryCipher and calling getDecryptedText at once.
 * Only the resulting String is stored, and the LazyString is dropped. The first access to any
 * field from any class runs all sixteen decodings together. SecondaryCipher.getInstance is called
 * sixteen times, but after its first success it returns the same cached instance.
 */
package xyz.torranor;

/**
 * All sixteen values are decoded once, in declaration order, when this class is first initialized.
 * An exception while producing any one of them fails initialization of the whole class.
 */
public class NotificationStrings {

    /**
     * Every entry passes byte 11 and short 0 with SecondaryCipher; only the hex text differs, so
     * a new entry should copy those two arguments.
     */
    public static final String logTag = new LazyString("85984A2A51325F94E4FAA2DDA525C63B89C5CD54F3506EDC94908730C3AD855C", (byte) 11, (short) 0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String idKey = new LazyString("0689CFA804371E07E70B73E67DA8234C03A2F53BF1C5D64BD5CC99A5FA7CB635", (byte) 11, (short) 0, SecondaryCipher.getInstance()).getDecryptedText();
    /**
     * These are static final but not compile-time constants, so they are not inlined into other
     * classes. Changing one here takes effect without rebuilding the classes that read it.
     */
    public static final String actionKey = new LazyString("E5205A345D34E43B6204F548F120366E", (byte) 11, (short) 0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String payloadKey = new LazyString("3775B6A550CA884E3D06104D62791111", (byte) 11, (short) 0, SecondaryCipher.getInstance()).getDecryptedText();

    /**
     * No LazyString is kept, so getDecryptedText runs exactly once per field for the life of the
     * class.
     */
    public static final String titleKey = new LazyString("56002E76197826A525FD928FD71B9095", (byte) 11, (short) 0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String subTitleKey = new LazyString("4E13EB2D0E95CCC45ADF8F4472525D21", (byte) 11, (short) 0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String delayKey = new LazyString("D8A7C2B3D5B6C4B514215636AC19D2C1", (byte) 11, (short) 0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String callbackKey = new LazyString("A9F2A68B0C6E282AD1981C372A31218B", (byte) 11, (short) 0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String notifyAction = new LazyString("FDFF3FC650F52FE52801B71E92D8A25E", (byte) 11, (short) 0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String deleteAction = new LazyString("7CB6F637F1AA24071D565B8952A3179894EAAD4D2983AAE75DBFA679D27D8D62", (byte) 11, (short) 0, SecondaryCipher.getInstance()).getDecryptedText();
    /**
     * A null result from getDecryptedText is stored as null, because the fields have no fallback
     * value.
     */
    public static final String eventPrefix = new LazyString("92CD3BE5DFD5DFBD0384DBC540E3C66D", (byte) 11, (short) 0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String cancelEvent = new LazyString("364E48E7BF59E92AF14B49C44588C6C8", (byte) 11, (short) 0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String scheduleEvent = new LazyString("06F4FEA280134D243CCC5940A6CA1916", (byte) 11, (short) 0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String receiveEvent = new LazyString("F0DAFFBDF7BF6B5ABD8871415B46385F", (byte) 11, (short) 0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String dismissEvent = new LazyString("4D553F5571989277B32AEA9C59B821C7", (byte) 11, (short) 0, SecondaryCipher.getInstance()).getDecryptedText();
    public static final String STRING_16 = new LazyString("D208DC8D2E0E09F6BDEBF00001DBF44D", (byte) 11, (short) 0, SecondaryCipher.getInstance()).getDecryptedText();
}
