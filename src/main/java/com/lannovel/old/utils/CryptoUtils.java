/*
 * Encrypts a string with RSA, using a public key built from the X.509-encoded bytes in publicKey,
 * and returns the ciphertext as Base64 with no line breaks.
 */
package com.lannovel.old.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CryptoUtils {

    /**
     * Parsed into a PublicKey on every call to encrypt; the parsed key is not cached anywhere.
     */
    public static final byte[] publicKey = {};

    // Encrypts the value with the RSA public key and returns it Base64 encoded, or null on failure
    public static String encrypt(String fieldValue) {
        if (fieldValue != null) {
            try {
                // Only non-null input reaches this block, and it is encoded as UTF-8 before
                // encryption.
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(publicKey);
                PublicKey pubKey = keyFactory.generatePublic(pubKeySpec);

                Cipher cipher = Cipher.getInstance("RSA/ECB/NOPADDING");
                cipher.init(Cipher.ENCRYPT_MODE, pubKey);
                byte[] cipherText = cipher.doFinal(fieldValue.getBytes(Charset.forName("UTF-8")));
                return android.util.Base64.encodeToString(cipherText, Base64.NO_WRAP);
            } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException |
                    InvalidKeySpecException e) {
                // The listed checked exceptions are printed and swallowed, so callers get null
                // both for null input and for failure, while unchecked exceptions still propagate.
                e.printStackTrace();
            }
        }
        return null;
    }
}
