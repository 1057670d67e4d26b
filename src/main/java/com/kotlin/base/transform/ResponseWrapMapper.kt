/*
 * Emits each reply unchanged as a single item, whatever its code, and leaves all success and
 * failure checks to the subscriber.
 */
package com.kotlin.base.transform

import com.pelvatix.base.data.protocol.BaseRespone
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * 原始数据转换，直接返回原始的BaseRespone对象
 */
class ResponseWrapMapper<T> : Function<BaseRespone<T>, ObservableSource<BaseRespone<T>>> {

    override fun apply(t: BaseRespone<T>): ObservableSource<BaseRespone<T>> = Observable.just(t)
}
