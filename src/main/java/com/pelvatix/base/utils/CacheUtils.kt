package com.pelvatix.base.utils

import android.content.Context
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

/** The app's cache: its internal and external cache folders. */
object CacheUtils {

    /** Size of the cache as shown to the user, e.g. "0B", "12.50KB", "3.20MB". */
    fun getCacheSize(context: Context): String {
        // externalCacheDir is null when external storage is unavailable; it then counts as 0.
        return formatSize(folderSize(context.cacheDir) + folderSize(context.externalCacheDir))
    }

    /** Deletes everything in the cache folders (the folders themselves stay). */
    fun clearCache(context: Context) {
        clearFolder(context.cacheDir)
        clearFolder(context.externalCacheDir)
    }

    private fun folderSize(file: File?): Long {
        if (file == null || !file.exists()) return 0
        if (file.isFile) return file.length()
        // listFiles() is null for an unreadable folder, which counts as 0. Subfolders are summed
        // recursively.
        return file.listFiles()?.sumOf { folderSize(it) } ?: 0
    }

    private fun clearFolder(folder: File?) {
        folder?.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun formatSize(bytes: Long): String {
        if (bytes < 1024) return "${bytes}B"
        val units = arrayOf("KB", "MB", "GB")
        var value = BigDecimal(bytes)
        var unit = -1
        while (unit < units.size - 1 && value >= BigDecimal(1024)) {
            // 1024 is a power of two, so each quotient ends after a finite number of decimals.
            // divide() with no scale therefore never throws.
            value = value.divide(BigDecimal(1024))
            unit++
        }
        // 1536 bytes gives "1.50KB". The units stop at GB, so larger sizes stay in GB, e.g.
        // "2048.00GB".
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit]
    }
}
