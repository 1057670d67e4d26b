package com.sytarex.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Signs a request for the one-key login server: MD5 of the UTF-8 text, in lower-case hex. */
public class SignUtils {

    /**
     * The Java platform must support MD5, so the exception below is not expected in practice. A
     * null text throws NullPointerException.
     */
    public static String sign(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask stops a negative byte printing as "ffffffff": 0xff prints as "ff", and 0x0a
            // as "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
