/*
 * Unwraps a reply into its data when the code is "000". Any other code emits a ResponseException
 * whose message falls back from message to msg to a fixed text.
 */
package com.kotlin.base.transform

import com.pelvatix.base.data.protocol.BaseHXBRespone
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * 数据转换，如果code为000，直接返回内部的data数据，否则返回异常
 */
class HXBResponseDataMapper<T> : Function<BaseHXBRespone<T>, ObservableSource<T>> {

    override fun apply(t: BaseHXBRespone<T>):ObservableSource<T>{
        // A null or empty message gives way to msg, and when both are empty the fixed text is
        // used.
        val msg = when {
            t.message.isNullOrEmpty() -> when {
                !t.msg.isNullOrEmpty() -> t.msg
                else -> "服务器忙，请稍后重试"
            }
            else -> t.message
        }

        return when("000" == t.code){
            // In RxJava 2, Observable.just rejects null with a NullPointerException, so a "000"
            // reply must carry non-null data.
            true -> Observable.just(t.data)
            else -> Observable.error(ResponseException(t.code,msg!!))
        }
    }
}
