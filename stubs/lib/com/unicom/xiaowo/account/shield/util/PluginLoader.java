// Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo, vendor aar, not on Maven Central): a plain stand-in with only the members this app calls.
package com.unicom.xiaowo.account.shield.util;

import dalvik.system.DexClassLoader;

/**
 * The class loader of the carrier's login plugin (com.unicom.xiaowo.login). There is no plugin to
 * fetch here: the loader has no dex file of its own and finds the stand-ins of
 * com.unicom.xiaowo.login among the app's classes.
 */
public class PluginLoader {
    private static DexClassLoader loader;

    public static synchronized DexClassLoader getClassLoader() {
        if (loader == null) {
            loader = new DexClassLoader("", null, null, PluginLoader.class.getClassLoader());
        }
        return loader;
    }
}
