// Stand-in for the China Mobile one-key login SDK (com.cmic.sso.sdk, vendor jar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.cmic.sso.sdk.auth;

public interface BackPressedListener {
    void onBackPressed();
}
