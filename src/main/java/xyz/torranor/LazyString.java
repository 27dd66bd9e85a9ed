/*
 * Pairs a field's type code and id with its JSON key, which is held in cipher form and decrypted
 * on the first getDecryptedText call, then kept.
 */
package xyz.torranor;

/**
 * A field descriptor of the tagged binary protocol: the value's type code, the field id and the
 * field's hidden name, decrypted on first use (the name is the field's JSON key). A descriptor read
 * from the wire has no name.
 */
public class LazyString {
    public final byte type;
    public final short id;
    private final String hexText;
    private final AesDecryptor cipher;
    /**
     * volatile, so text set by one thread is seen by the others.
     */
    private volatile String text;

    public LazyString(String hexText, byte type, short id, AesDecryptor cipher) {
        this.hexText = hexText;
        this.type = type;
        this.id = id;
        this.cipher = cipher;
    }

    public LazyString(byte type, short id) {
        this("", type, id, null);
    }

    public String getDecryptedText() {
        if (text == null) {
            // Without a cipher the stored text is returned as it is.
            text = cipher == null ? hexText : cipher.decryptText(hexText);
        }
        return text;
    }
}
