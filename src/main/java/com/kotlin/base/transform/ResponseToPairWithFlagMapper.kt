/*
 * Never emits an error. Each reply becomes a (data, flag) pair, and the flag is true only when the
 * code is exactly "000".
 */
package com.kotlin.base.transform

import com.pelvatix.base.data.protocol.BaseRespone
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * 将BaseRespone对象转换成Pair对象
 */
class ResponseToPairWithFlagMapper<T> : Function<BaseRespone<T>, ObservableSource<Pair<T,Boolean>>> {

    /**
     * Data is passed along even on failure, so subscribers must check the flag before using it.
     */
    override fun apply(t: BaseRespone<T>): ObservableSource<Pair<T,Boolean>> = if("000" == t.code) Observable.just(Pair<T,Boolean>(t.data,true)) else Observable.just(Pair<T,Boolean>(t.data,false))
}
