package com.pelvatix.base.data.net.response

/**
 * Parameters handed to a web page as JSON in its URL.
 */
data class WebViewReq(val groupID: String, val osversion: String, val uid: String)
