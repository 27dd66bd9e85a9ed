/*
 * Supplies one shared AesDecryptor built from two fixed hex strings passed to the superclass
 * constructor. getInstance creates it lazily on first call and returns the same object afterwards.
 */
package xyz.torranor;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class CipherConfig extends xyz.torranor.AesDecryptor {

    public CipherConfig() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {

        super("E2851415E8D2A9F82FAC31DD76C2575A",
                "E575C926CD57056569B9F6D24C6E070A");

    }

    private static CipherConfig instance;

    /**
     * Uses a check outside the lock, then a second check inside it, so two threads racing on first
     * use still construct only one instance. If the constructor throws, the exception is printed,
     * the field stays null, null is returned, and the next call tries again.
     */
    public static CipherConfig getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (CipherConfig.class) {
            if (instance != null) {
                return instance;
            }
            try {
                instance = new CipherConfig();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return instance;
        }
    }


}
