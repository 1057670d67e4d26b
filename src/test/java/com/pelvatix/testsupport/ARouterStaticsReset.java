package com.pelvatix.testsupport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric gives every test a new Application, but ARouter 1.5.2 keeps its state in statics
 * (ARouter.hasInit, _ARouter.hasInit/mContext, Warehouse maps) that live as long as the sandbox
 * class loader, i.e. across tests. Then ARouter.init(newApp) is skipped and navigation() without a
 * context starts activities on the previous test's Application. Robolectric calls this plugin
 * before it creates each test's Application, so each test starts with an uninitialised ARouter,
 * as a freshly started app process would. QrTable, which the Application initialises once per
 * process, is reset the same way.
 */
public class ARouterStaticsReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ClassLoader loader = ARouterStaticsReset.class.getClassLoader();
        try {
            // Loaded without running static initialisers, so the reset itself initialises nothing.
            Class<?> aRouter = Class.forName("com.alibaba.android.arouter.launcher.ARouter", false, loader);
            Class<?> aRouterCore = Class.forName("com.alibaba.android.arouter.launcher._ARouter", false, loader);
            Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse", false, loader);
            // Both hasInit flags must be cleared; with either left true the new init is skipped.
            setStatic(aRouter, "hasInit", false);
            setStatic(aRouterCore, "hasInit", false);
            // Emptying the Warehouse maps makes the next init fill them again for the new
            // Application.
            Method clear = warehouse.getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
        } catch (ClassNotFoundException notOnClassPath) {
            // ARouter not used by this test module
        } catch (ReflectiveOperationException e) {
            // Any other reflective failure stops the run, since tests would otherwise go on with
            // the previous test's ARouter state.
            throw new IllegalStateException("cannot reset ARouter state (not arouter-api 1.5.2?)", e);
        }
        try {
            // QrTable's instance holds a main-thread Handler: before the first test has a main
            // looper, no instance can exist yet, and touching it would build one too early
            if (Class.forName("android.os.Looper", false, loader).getMethod("getMainLooper").invoke(null) == null) {
                return;
            }
            // Initialised here on purpose: the holder's static init makes the instance if none
            // exists yet.
            Class<?> holder = Class.forName("com.pelvatix.base.utils.qrcode.QrTable$InstanceHolder", true, loader);
            Field instance = holder.getDeclaredField("instance");
            instance.setAccessible(true);
            Object qrTable = instance.get(null);
            Field width = qrTable.getClass().getDeclaredField("width");
            width.setAccessible(true);
            // Only width is reset; the instance and its Handler are kept.
            width.setInt(qrTable, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot reset QrTable", e);
        }
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
