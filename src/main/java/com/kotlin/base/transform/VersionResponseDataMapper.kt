/*
 * Unwraps a version reply into its data when resultcode is "000". Otherwise it emits a
 * ResponseException built from resultcode and resultmsg.
 */
package com.kotlin.base.transform

import com.pelvatix.base.data.protocol.BaseVersionRespone
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * 数据转换，如果code为000，直接返回内部的data数据，否则返回异常
 */
class VersionResponseDataMapper<T> : Function<BaseVersionRespone<T>, ObservableSource<T>> {

    /**
     * Reads resultcode and resultmsg instead of code and message, and applies no fallback, so
     * resultmsg passes through as is.
     */
    override fun apply(t: BaseVersionRespone<T>): ObservableSource<T> = if("000" == t.resultcode) Observable.just(t.data) else Observable.error(ResponseException(t.resultcode,t.resultmsg))
}
