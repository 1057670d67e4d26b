/*
 * Shows toasts through one shared Toast instance, created on the first call with that call's
 * context. Later calls update its text and duration and show it again.
 */
package com.pelvatix.base.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static Toast toast;

    /**
     * 显示Toast，复用同一个实例
     *
     * @param context
     * @param text     文本
     * @param duration 显示长度
     */
    public static void show(Context context, String text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }
}
