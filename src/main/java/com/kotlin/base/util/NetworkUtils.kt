/*
 * Answers two connectivity questions from the ConnectivityManager's active network: whether one
 * exists and is connected, and whether that connection is Wi-Fi. Each call looks the service up
 * again and caches nothing.
 */
package com.kotlin.base.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络状态工具类
 */
object NetworkUtils {

    /**
     * 是否有可用网络
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        // Having no active network gives false rather than an exception.
        return info != null && info.isConnected
    }

    /**
     * 是否连接的是WIFI
     */
    fun isWifiConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }
}
