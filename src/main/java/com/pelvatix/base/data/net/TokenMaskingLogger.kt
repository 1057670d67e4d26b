package com.pelvatix.base.data.net

import okhttp3.logging.HttpLoggingInterceptor

/** Writes OkHttp's log lines with the accessToken query value masked. */
object TokenMaskingLogger : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        // "a=1&accessToken=abc&b=2" is logged as "a=1&accessToken=***&b=2". The value ends at "&"
        // or whitespace.
        HttpLoggingInterceptor.Logger.DEFAULT.log(message.replace(Regex("(accessToken=)[^&\\s]*"), "\$1***"))
    }
}
