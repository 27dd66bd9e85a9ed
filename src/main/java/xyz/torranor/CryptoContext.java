/*
 * Supplies one shared AesDecryptor instance, created on the first getInstance call and passed to
 * every LazyString field constant built in the struct classes.
 */
package xyz.torranor;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class CryptoContext extends AesDecryptor {

    private static CryptoContext instance = null;

    /**
     * Returns null if the constructor throws: the stack trace is printed, instance stays null, and
     * the next call tries to build it again.
     */
    public static CryptoContext getInstance() {
        if (null != instance) {
            return instance;
        }
        synchronized (CryptoContext.class) {
            if (null != instance) {
                return instance;
            }
            try {
                instance = new CryptoContext();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return instance;
        }
    }

    /**
     * The superclass constructor receives two fixed hex strings and can throw any of the declared
     * cryptography exceptions.
     */
    public CryptoContext() throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException {
        super("3B3621EAF3472E3051058A3CA0EBB441",
                "CAD798860965ED2BEB8AFF6D79569358");
    }

}
