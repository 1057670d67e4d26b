package com.sytarex.callback;

/**
 * Result of a one-key login: code "000" with the server's messageToken as msg, or a failure code
 * with its message.
 */
public interface AuthCallback {
    /**
     * Compare code as text: "000" and "0" are different codes.
     */
    void onResult(String code, String msg);
}
