/*
 * Binds AesDecryptor to its own fixed pair of hex arguments, separate from PrimaryCipher's, and
 * shares one instance through a double-checked getInstance.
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
public class SecondaryCipher extends AesDecryptor{
     public SecondaryCipher()
             throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
         // Every literal decrypted through this class depends on these two arguments.
         super("D8F5CA43264230941ACC4F5C1DCCAC8A", "73CB3BD956EB22B8F309EBA334A310D7");
     }

     private static SecondaryCipher instance;

     public static SecondaryCipher getInstance(){
         // After the first success this unlocked path returns at once; the recheck inside the lock
         // keeps racing threads from building two instances.
         if(instance != null){
             return instance;
         }

         synchronized (SecondaryCipher.class){
             if(instance != null){
                 return instance;
             }
             try{
                // Any constructor exception leaves instance null, so this call returns null and
                // callers must be ready for that.
                instance = new SecondaryCipher();
             }catch(Exception e){
                 e.printStackTrace();
             }
             return instance;
         }
     }
}
