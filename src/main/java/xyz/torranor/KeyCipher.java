/*
 * Supplies one shared AES decryptor, built with fixed parameters, for every LazyString in these
 * files. If building it fails, the error is printed and null is returned, and the next call tries
 * again.
 */
package xyz.torranor;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class KeyCipher extends AesDecryptor {
    private static KeyCipher instance;

    public KeyCipher() throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException {
        super("AC2DF4FB2A0A3D8F3B6992FDC76C9347", "02F9E4AF0E1833E23DC25B6D5FE5C4A9");
    }

    /**
     * Checks once without a lock, then again under the class lock, so at most one instance is
     * stored.
     */
    public static KeyCipher getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (KeyCipher.class) {
            if (instance != null) {
                return instance;
            }

            try {
                instance = new KeyCipher();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return instance;
        }
    }
}
