/*
 * Verifies RSA signatures over SHA-256 for text content.
 */
package com.belbevo.sdk.channel;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class CipherUtil {

    /**
     * Checks a SHA256WithRSA signature (Base64) of content against a Base64 X.509 public key;
     * false on any error.
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        // Key and signature are both Base64 with default flags. A bad key, bad Base64 and a
        // mismatch all give false, so a caller cannot tell an error from a wrong signature.
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initVerify(key);
            // Content is hashed as UTF-8 bytes, so the signer must have used UTF-8 as well.
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
