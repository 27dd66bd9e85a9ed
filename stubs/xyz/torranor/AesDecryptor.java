// Stand-in for the missing base of the cipher singletons. It decodes nothing: the hidden strings
// stay their hex literals at run time, which gives every name one distinct value.
package xyz.torranor;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class AesDecryptor {

    public AesDecryptor(String hexKey, String hexIv) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
    }

    /** Hands the hex literal back unchanged. */
    public String decryptText(String hexText) {
        return hexText;
    }
}
