/*
 * Emits every money reply as one (code, message) pair without checking the code. Failed replies
 * therefore reach subscribers as ordinary values.
 */
package com.kotlin.base.transform

import com.pelvatix.base.data.protocol.BaseMoneyRespone
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * 将BaseMoneyRespone对象转换成Pair对象
 */
class MoneyResponseToPairMapper<T> : Function<BaseMoneyRespone<T>, ObservableSource<Pair<String, String>>> {

    /**
     * The pair's first value is the code and its second is the message.
     */
    override fun apply(t: BaseMoneyRespone<T>): ObservableSource<Pair<String, String>> = Observable.just(Pair<String,String>(t.code, t.message))
}
