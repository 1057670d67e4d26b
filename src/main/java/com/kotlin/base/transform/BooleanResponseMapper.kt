/*
 * Turns a boolean-style server reply into a single true when its code is "000". Any other code
 * becomes a ResponseException that carries the code and the best message available.
 */
package com.kotlin.base.transform

import com.pelvatix.base.data.protocol.BaseHXBBooleanRespone
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class BooleanResponseMapper<T> : Function<BaseHXBBooleanRespone<T>, ObservableSource<Boolean>> {

    override fun apply(t: BaseHXBBooleanRespone<T>): ObservableSource<Boolean> {
        // Takes message first, then msg, then the fixed fallback text. For example, message "" and
        // msg "busy" give "busy". Every branch yields a non-empty string, so msg!! below cannot
        // throw.
        val msg = when {
            t.message.isNullOrEmpty() -> when {
                !t.msg.isNullOrEmpty() -> t.msg
                else -> "服务器忙，请稍后重试"
            }
            else -> t.message
        }

        // Any code other than exactly "000" goes to the error branch, and the reply's data is
        // never emitted.
        return when("000" == t.code){
            true -> Observable.just(true)
            else -> Observable.error(ResponseException(t.code,msg!!))
        }
    }
}
