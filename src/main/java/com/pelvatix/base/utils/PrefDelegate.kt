package com.pelvatix.base.utils

import android.content.Context
import com.google.gson.Gson
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept as JSON in the app's preferences (the file PrefsStore uses) under name; reads
 * give default while nothing is stored.
 */
class PrefDelegate<T : Any>(context: Context, private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    /**
     * The file is named after the package, the same one PrefsStore uses.
     */
    private val prefs = context.getSharedPreferences(context.packageName, Context.MODE_MULTI_PROCESS)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val json = prefs.getString(name, "")
        // Decoded as the runtime class of default, e.g. a default of 0 reads back as an Int. A
        // missing or empty value gives default.
        return if (json.isNullOrEmpty()) default else gson.fromJson(json, default.javaClass)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // commit() writes synchronously and blocks the calling thread until the write ends.
        prefs.edit().putString(name, gson.toJson(value)).commit()
    }

    companion object {
        private val gson = Gson()
    }
}
