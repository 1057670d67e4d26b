// Stand-in for the China Telecom one-key login SDK (cn.com.chinatelecom.account, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package cn.com.chinatelecom.account.api;

/** Timeouts, in milliseconds, of a carrier request (no request is ever made here). */
public class CtSetting {

    public CtSetting(int connTimeout, int readTimeout, int totalTimeout) {
    }
}
