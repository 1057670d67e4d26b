/*
 * Passes a reply through whole when its code is "000" and turns any other code into an error, so
 * callers keep the wrapper.
 */
package com.kotlin.base.transform

import com.pelvatix.base.data.protocol.BaseRespone
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * 数据返回码检查，如果code为000，则会直接返回原始的BaseRespone对象，否则返回异常
 */
class ResponseCodeCheckMapper<T> : Function<BaseRespone<T>, ObservableSource<BaseRespone<T>>> {

    /**
     * The raw message goes into the exception unchanged, with no fallback text.
     */
    override fun apply(t: BaseRespone<T>): ObservableSource<BaseRespone<T>> = if("000" == t.code) Observable.just(t) else Observable.error(ResponseException(t.code,t.message))
}
