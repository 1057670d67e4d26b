package com.sytarex.callback;

/** Result of registering with the one-key login server: code "000" on success, else a failure code. */
public interface RegisterCallback {
    /**
     * Same code scheme as AuthCallback: success is only the text "000".
     */
    void onResult(String code, String message);
}
