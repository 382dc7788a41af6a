/*
 * Computes the lower-case hexadecimal MD5 digest of a string's UTF-8 bytes, reached through one
 * shared instance.
 */
package com.peltavan.pcg.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Signs the game page's score reports: the lower-case MD5 hex of the parameters plus the secret. */
public class SignUtils {
    private static final SignUtils instance = new SignUtils();

    public static SignUtils getInstance() {
        return instance;
    }

    public String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff and the %02x format gives exactly two digits per byte, so the
                // 16-byte digest always yields 32 characters; a byte 0x0a becomes "0a", not "a" or
                // "-".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on Java platforms, so this is not expected; it is
            // rethrown unchecked so callers need no try.
            throw new IllegalStateException(e);
        }
    }
}
