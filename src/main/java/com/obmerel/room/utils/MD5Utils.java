/*
 * Computes the hex MD5 digest of a string, which EncryptUtils applies twice to sign a request
 * body.
 */
package com.obmerel.room.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class MD5Utils {

    /**
     * The 32 character lower-case hex MD5 of the UTF-8 bytes of source.
     */
    public static String get32MD5Value(String source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(Charset.forName("UTF-8")));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte 0 to 255, so every byte gives exactly two
                // digits: byte -1 gives ff, byte 10 gives 0a.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
