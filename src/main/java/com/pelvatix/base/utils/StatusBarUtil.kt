/*
 * Sets the status bar colour and switches its icons between light and dark across API levels.
 * setStatusBarColor treats defaultColor as a request for white. On Lollipop and later it sets the
 * colour on the window; on 19 and 20 it adds a coloured view to the content layout instead. Two
 * reflection-based methods flip a vendor dark-icon flag and report whether that worked.
 * setLightStatusBar uses the platform light-status-bar flag from API 23 on.
 */
package com.pelvatix.base.utils

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

object StatusBarUtil {
    // the name some screens reach the object by
    val instance: StatusBarUtil get() = this

    /**
     * This is a sentinel: passing it to setStatusBarColor paints the bar white rather than this
     * value.
     */
    var defaultColor: Int = -0x6f
        private set

    private val whiteColor = Color.parseColor("#ffffff")

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun setStatusBarColor(activity: Activity, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (color != defaultColor) {
                val window = activity.window
                window.statusBarColor = color
            } else {
                val window = activity.window
                window.statusBarColor = whiteColor
            }
        } else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            val view = activity.findViewById<ViewGroup>(android.R.id.content)
            val colorToUse = if (color == defaultColor) whiteColor else color
            val statusBarView = View(activity)
            val layoutParams = ViewGroup.LayoutParams(-1, getStatusBarHeight(activity))
            statusBarView.setBackgroundColor(colorToUse)
            view.addView(statusBarView, layoutParams)
        }
    }

    fun setDefaultStatusBarColor(activity: Activity) {
        setStatusBarColor(activity, defaultColor)
    }

    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        // The platform dimen is looked up by name, and 0 is returned when it is missing.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    fun setMiuiStatusBarDark(window: Window?, dark: Boolean): Boolean {
        if (window != null) {
            val clazz = window.javaClass
            try {
                // Any reflection failure here, such as the class not existing, returns false
                // before the decor view is touched.
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                val darkModeFlag = field.getInt(layoutParams)
                val extraFlagField = clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE)
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag)
                }
            } catch (ignored: Exception) {
                return false
            }
            // Once the flag call has succeeded the result is true, even if the visibility update
            // below throws.
            return try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (dark) {
                        val decorView = window.decorView
                        // With dark set, this replaces every visibility flag with
                        // LAYOUT_FULLSCREEN and LIGHT_STATUS_BAR; with it clear, every flag is
                        // cleared.
                        decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    } else {
                        val decorView = window.decorView
                        decorView.systemUiVisibility = 0
                    }
                }
                true
            } catch (ignored: Exception) {
                true
            }
        }
        return false
    }

    fun setMeizuStatusBarDark(window: Window?, dark: Boolean): Boolean {
        var result = false
        if (window != null) {
            try {
                val lp = window.attributes
                val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                val bit = darkFlag.getInt(null)
                var value = meizuFlags.getInt(lp)
                // Only the dark-icon bit is set or cleared, and the other bits are kept; the
                // attributes are then written back so the window applies them.
                value = if (dark) value or bit else value and bit.inv()
                meizuFlags.setInt(lp, value)
                window.attributes = lp
                result = true
            } catch (ignored: Exception) {
            }
        }
        return result
    }

    /**
     * Replaces every system UI visibility flag with LIGHT_STATUS_BAR and makes the bar
     * transparent; below API 23 nothing happens.
     */
    fun setLightStatusBar(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.TRANSPARENT
        }
    }
}
