package app.log

import android.util.Log

/**
 * The app's debug log.
 */
object AppLogger {
    /**
     * Debug-level line under the tag "AppLogger", so logcat can filter the app's lines by that
     * tag.
     */
    private const val TAG = "AppLogger"

    fun log(message: String) {
        Log.d(TAG, message)
    }
}
