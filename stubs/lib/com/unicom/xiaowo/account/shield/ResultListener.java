// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield;

/** Gets the SDK's answer as a JSON text (resultCode, resultMsg, resultData, ...). */
public interface ResultListener {
    void onResult(String result);
}
