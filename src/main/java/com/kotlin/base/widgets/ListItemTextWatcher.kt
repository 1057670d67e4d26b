package com.kotlin.base.widgets

import android.text.Editable

/**
 * Keeps items[position] equal to a list row's text as it is typed, so the list holds what the user
 * typed even for rows scrolled out of view.
 */
class ListItemTextWatcher(private val items: MutableList<String>, private val position: Int) : SimpleTextWatcher() {

    override fun afterTextChanged(s: Editable?) {
        // A row removed after its watcher was attached must not write past the end of the list.
        if (position < items.size) {
            items[position] = s.toString()
        }
    }
}
