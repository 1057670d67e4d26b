package com.sytarex.callback;

/** Called when the user leaves the carrier login page for another way of logging in. */
public interface FallbackCallback {
    /**
     * No arguments, so the chosen login method is not passed.
     */
    void onFallback();
}
