/*
 * Switches the status bar icons and text of an Activity's window between dark and light. From API
 * 23 it toggles the standard light-status-bar flag on the decor view. On API 21 and 22 it sets
 * vendor flags through reflection, but only when RomUtils reports MIUI or Flyme; below 21 it does
 * nothing. Reflection errors are printed and ignored.
 */
package com.pelvatix.base.utils.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelvatix.base.R;
import com.rom.util.RomUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    private final static int fakeStatusBarViewId = R.id.fake_status_bar_view;

    /**
     * 设置状态栏深色浅色切换
     *
     * @param dark true：黑色
     */
    public static void setLightStatusBar(Context activity, boolean dark) {
        // Contexts that are not Activities have no window here, so the call is ignored.
        if (activity instanceof Activity)
            setStatusBarDark(((Activity) activity).getWindow(), dark);
    }

    @TargetApi(23)
    private static void setStatusBarDark(Window window, boolean dark) {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            //android6.0以后可以对状态栏文字颜色和图标进行修改
            View vDecor = window.getDecorView();
            int ui = vDecor.getSystemUiVisibility();
            if (dark) {
                // The light-status-bar flag makes the icons dark, so dark=true sets it and
                // dark=false clears it, leaving the other visibility bits unchanged.
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            vDecor.setSystemUiVisibility(ui);
        } else if (android.os.Build.VERSION.SDK_INT >= 21) {
            // Other ROMs on these API levels get no change.
            switch (RomUtils.getRom()) {
                case MIUI:
                    setMiuiStatusBarDark(window, dark);
                    break;
                case Flyme:
                    setMeizuStatusBarDark(window, dark);
                    break;
            }
        }
    }

    /**
     * 设置小米M的黑色状态栏
     *
     * @param window
     * @param dark   true：黑色
     */
    private static void setMiuiStatusBarDark(Window window, boolean dark) {
        try {
            Class<? extends Window> clazz = window.getClass();
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The flag value is read from the MIUI layout-params class at run time. On other
            // systems Class.forName throws, and the catch skips the change.
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // When dark, the flag is passed as both value and mask; when light, 0 is passed with
            // the same mask.
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置魅族的黑色状态栏
     *
     * @param window
     * @param dark   true：黑色
     */
    private static void setMeizuStatusBarDark(Window window, boolean dark) {
        if (window != null) {
            try {
                WindowManager.LayoutParams params = window.getAttributes();
                Field field = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");

                field.setAccessible(true);
                darkFlag.setAccessible(true);

                // The bit is a static field, so no instance is needed. meizuFlags is read from
                // this window's own attributes.
                int bit = field.getInt(null);
                int value = darkFlag.getInt(params);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                darkFlag.setInt(params, value);
                // Writing the params back makes the window apply the changed flags.
                window.setAttributes(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
