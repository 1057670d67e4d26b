/*
 * Checks the Rx operators that unwrap the server's response envelopes. Code "000" passes the
 * envelope's data on, and any other code ends the stream with a ResponseException that carries the
 * code and a message. The money mapper instead always emits the code and the message as a pair.
 * failure() subscribes a test observer and pulls out the one error.
 */
package com.pelvatix.base

import com.kotlin.base.transform.ResponseException
import com.pelvatix.base.data.protocol.BaseHXBBooleanRespone
import com.pelvatix.base.data.protocol.BaseHXBRespone
import com.pelvatix.base.data.protocol.BaseMoneyRespone
import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.base.util.applyBaseResponse
import com.pelvatix.base.util.applyHXBBooleanResponse
import com.pelvatix.base.util.applyHXBResponse
import com.pelvatix.base.util.applyMoneyResponse
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResponseMapperTest {

    /**
     * single() fails the test if the stream raised no error or more than one; the cast fails if
     * the error is of another type.
     */
    private fun <T> failure(o: Observable<T>): ResponseException =
            o.test().errors().single() as ResponseException

    @Test
    fun successCodePassesTheData() {
        Observable.just(BaseRespone("000", "", "shop", false)).applyBaseResponse().test().assertValue("shop")
        Observable.just(BaseHXBRespone("000", null, null, 7)).applyHXBResponse().test().assertValue(7)
        // The boolean envelope emits true on success even though its data is null.
        Observable.just(BaseHXBBooleanRespone<Any>("000", null, null, null)).applyHXBBooleanResponse().test().assertValue(true)
    }

    @Test
    fun otherCodeBecomesResponseExceptionWithTheServersMessage() {
        val e = failure(Observable.just(BaseRespone("QSS_000001", "验证码错误", "", false)).applyBaseResponse())
        assertEquals("QSS_000001", e.code)
        assertEquals("验证码错误", e.msg)
    }

    @Test
    fun errorTextIsMessageThenMsgThenDefault() {
        // The message field wins, msg is used when message is empty or null, and the fixed default
        // text is used when both are missing. For example, ("", "m2") gives "m2".
        assertEquals("m1", failure(Observable.just(BaseHXBRespone("1", "m1", "m2", 0)).applyHXBResponse()).msg)
        assertEquals("m2", failure(Observable.just(BaseHXBRespone("1", "", "m2", 0)).applyHXBResponse()).msg)
        assertEquals("服务器忙，请稍后重试", failure(Observable.just(BaseHXBRespone("1", null, null, 0)).applyHXBResponse()).msg)
        assertEquals("m2", failure(Observable.just(BaseHXBBooleanRespone<Any>("1", null, "m2", null)).applyHXBBooleanResponse()).msg)
    }

    @Test
    fun moneyResponseGivesCodeAndMessageWhateverTheCode() {
        // "E01" does not end the stream here: code and message come out as a Pair.
        Observable.just(BaseMoneyRespone<Any>("E01", "余额不足", null)).applyMoneyResponse().test()
                .assertValue(Pair("E01", "余额不足"))
    }
}
