// Stand-in for the China Telecom one-key login SDK (cn.com.chinatelecom.account, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package cn.com.chinatelecom.account.sdk;

/** Gets the SDK's answer as a JSON text. */
public interface ResultListener {
    void onResult(String result);
}
