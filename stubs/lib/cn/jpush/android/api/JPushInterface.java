// Stand-in for the JPush Android SDK (cn.jiguang.sdk:jpush; not served by Maven Central): only the constants this app uses.
package cn.jpush.android.api;

/** Broadcast actions and extras of push messages (the app's receiver filters on the actions). */
public final class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    /** The receiver also reads this extra by its literal name. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private JPushInterface() {
    }
}
