// Stand-in for the China Unicom login plugin (com.unicom.xiaowo.login, loaded by the Unicom one-key login SDK; vendor code, not on Maven Central): a plain stand-in with only the members the SDK calls.
package com.unicom.xiaowo.login;

/** Gets the plugin's answer as a JSON text. */
public interface ResultListener {
    void onResult(String result);
}
