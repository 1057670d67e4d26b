/*
 * Reads app and device identity: the installed package's version name and a device identifier.
 * getDeviceId2 prefers the telephony device id and otherwise uses getHashedDeviceId, which returns
 * the MD5 hex digest of the id from InstallationId. If MD5 is unavailable, it returns the raw
 * installation id instead. Failures are caught and turned into fallback values rather than thrown.
 */
package com.kotlin.base.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.telephony.TelephonyManager

import com.pelvatix.base.utils.InstallationId

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object DeviceInfo {
    private val ROM_EMUI = "sys_emui"
    private val ROM_MIUI = "sys_miui"
    private val ROM_FLYME = "sys_flyme"
    private val ROM_OTHER = "sys_other"
    private val MIUI_VERSION_CODE_KEY = "ro.miui.ui.version.code"
    private val MIUI_VERSION_NAME_KEY = "ro.miui.ui.version.name"
    private val MIUI_STORAGE_KEY = "ro.miui.internal.storage"
    private val EMUI_API_LEVEL_KEY = "ro.build.hw_emui_api_level"
    private val EMUI_VERSION_KEY = "ro.build.version.emui"
    private val HW_SYSTEM_VERSION_KEY = "ro.confg.hw_systemversion"

    /**
     * Returns "1.1" when package info is null, because the !! throws and is caught, or when any
     * other exception occurs.
     */
    fun getAppVersionName(context: Context): String {
        try {
            return getPackageInfo2(context)!!.versionName
        } catch (e: Exception) {

        }

        return "1.1"
    }

    /**
     * Returns null instead of throwing when the package manager lookup fails.
     */
    fun getPackageInfo2(context: Context): PackageInfo? {
        var pi: PackageInfo? = null

        try {
            val pm = context.packageManager
            pi = pm.getPackageInfo(context.packageName,
                    PackageManager.GET_CONFIGURATIONS)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return pi
    }

    /**
     * The telephony id is used only when it is non-null and non-empty. Otherwise, or on any
     * exception such as a denied permission, the hashed installation id is returned.
     */
    @SuppressLint("MissingPermission")
    fun getDeviceId2(context: Context): String {
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            var deviceId: String? = tm.deviceId
            if (deviceId == null || deviceId.isEmpty()) {
                deviceId = getHashedDeviceId(context)
            }
            deviceId
        } catch (e: Exception) {
            e.printStackTrace()
            getHashedDeviceId(context)
        }

    }

    fun getHashedDeviceId(context: Context): String {
        val installationId = InstallationId.getInstallationId(context)
        try {
            return md5(installationId)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        // Reached only when MD5 is unavailable, so the caller gets the unhashed installation id.
        return installationId
    }

    private fun md5(s: String): String {
        val digest = MessageDigest.getInstance("MD5")
        digest.update(s.toByteArray())
        val messageDigest = digest.digest()
        // Create Hex String
        val hexString = StringBuilder()
        for (b in messageDigest) {
            // Masking with 0xFF maps signed bytes to 0..255, so byte -1 gives "ff". Byte 10 gives
            // "a", which the next step pads to "0a", so every byte yields two hex chars and the
            // result has 32.
            val h = Integer.toHexString((0xFF and b.toInt()))
            if (h.length < 2)
                hexString.append(0)
            hexString.append(h)
        }
        return hexString.toString()
    }
}
