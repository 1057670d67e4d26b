package com.pelvatix.provider.common.callback

/**
 * What a page of the enterprise / individual verification wizard asks its host to do: each
 * call moves the wizard to a fixed page.
 */
interface OnVerifyCallBack {
    /**
     * No call takes arguments or returns anything, so pages pass no data through it.
     */
    fun showFirstPage()
    fun onRefresh()
    fun showThirdPage()
    fun onPause2()
    fun onError()
    fun onResume2()
}
