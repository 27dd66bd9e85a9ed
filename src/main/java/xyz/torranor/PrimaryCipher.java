/*
 * Binds AesDecryptor to one fixed pair of hex arguments and shares a single instance through a
 * double-checked getInstance.
 */
package xyz.torranor;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/**
 * Shared decryptor, created lazily under the class lock. If the constructor throws, the trace is
 * printed, null is returned, and the next call tries again.
 */
public class PrimaryCipher extends AesDecryptor{
     public PrimaryCipher()
             throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
         // Every literal decrypted through this class depends on these two arguments.
         super("660E76322C0F1DA276CA10A2CDDD4A32", "EE8D99B7EE6115EAAAA65FB98E6F0F78");
     }

     private static PrimaryCipher instance;

     public static PrimaryCipher getInstance(){
         // Once an instance exists, this fast path skips the lock. The second check inside the
         // lock stops two threads that both saw null from each building one.
         if(instance != null){
             return instance;
         }

         synchronized (PrimaryCipher.class){
             if(instance != null){
                 return instance;
             }
             try{
                // On any exception instance stays null, so this call returns null and callers must
                // handle that.
                instance = new PrimaryCipher();
             }catch(Exception e){
                 e.printStackTrace();
             }
             return instance;
         }
     }
}
