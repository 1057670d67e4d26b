// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield.util;

import com.unicom.xiaowo.account.shield.ui.LifecycleCallback;

import java.util.ArrayList;
import java.util.List;

/** The open unicom login pages, so that UniAccountHelper.quitAuthActivity can close them. */
public class ListenerHub {
    private static ListenerHub instance;
    private final List<LifecycleCallback> callbacks = new ArrayList<>();

    private ListenerHub() {
    }

    public static synchronized ListenerHub getInstance() {
        if (instance == null) {
            instance = new ListenerHub();
        }
        return instance;
    }

    public synchronized void addLifecycleCallback(LifecycleCallback callback) {
        callbacks.add(callback);
    }

    /** Closes every page added so far and forgets them. */
    public synchronized void finishAll() {
        for (LifecycleCallback callback : callbacks) {
            callback.finish();
        }
        callbacks.clear();
    }
}
