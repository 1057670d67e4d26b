/*
 * The screen contract that presenters and observers call to show or hide a loading indicator and
 * to show toast messages; `showLoading`'s state defaults to an empty string.
 */
package com.pelvatix.base.mvp

interface BaseView {

    fun showLoading(state: String="")

    fun hideLoading()

    fun showToast(error: String)

}
