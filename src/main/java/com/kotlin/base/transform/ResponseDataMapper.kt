/*
 * Reduces a reply to its data on success, or to a ResponseException built straight from code and
 * message.
 */
package com.kotlin.base.transform

import com.pelvatix.base.data.protocol.BaseRespone
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * 数据转换，如果code为000，直接返回内部的data数据，否则返回异常
 */
class ResponseDataMapper<T> : Function<BaseRespone<T>, ObservableSource<T>> {

    /**
     * If a "000" reply has null data, Observable.just fails, because RxJava 2 refuses null items.
     */
    override fun apply(t: BaseRespone<T>): ObservableSource<T> = if("000" == t.code) Observable.just(t.data) else Observable.error(ResponseException(t.code,t.message))
}
