package com.kotlin.base.widgets

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher with empty bodies, so a listener overrides only the callback it needs
 * (CommonUtils' bindButtonEnabled / bindVisibility / bindEnabled override onTextChanged).
 */
open class SimpleTextWatcher : TextWatcher {

    /**
     * All three are left empty: TextWatcher requires every callback, and subclasses override only
     * the ones they use.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
