/*
 * Handles store registration: submitting the form, polling for its outcome and loading area data.
 * submitRegister forwards seventeen form fields to submitSettlement and hands the SubmitResponse
 * to RegisterView.showSubmit. queryRegisterResult runs a six-tick timer, and each tick fires a
 * queryRegister request while polling is live. The first success opens the success route. The
 * timer's completion opens the fail route only while state is still "fail" and polling is live.
 * Both routes post a MESSAGE_WHAT message to the caller's Handler and finish the context when it
 * is an Activity.
 */
package com.pelvatix.order.presenter

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.protocol.request.QueryAreaReq
import com.pelvatix.base.data.protocol.response.AreaModel
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.data.protocol.request.QueryRegisterReq
import com.pelvatix.order.data.protocol.request.SubmitReq
import com.pelvatix.order.data.protocol.response.RegisterQueryResponse
import com.pelvatix.order.data.protocol.response.SubmitResponse
import com.pelvatix.order.presenter.view.RegisterView
import com.pelvatix.order.service.OrderApiService
import com.kotlin.base.util.ErrorReporter
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RegisterPresenter : BasePresenter<RegisterView>() {
    @Inject
    lateinit var orderService: OrderApiService
    /**
     * Set as Message.what on the message posted to the caller's Handler when polling ends on the
     * success route or the fail route.
     */
    val MESSAGE_WHAT = 0x001
    /**
     * Arguments are passed by position to submitSettlement and to SubmitReq in the same order, so
     * adding or reordering a field means changing all three lists together. The map coordinates
     * travel as strings.
     */
    fun submitRegister(
            mobile: String,
            license: String,
            shopName: String,
            brandBusinessType: String,
            operationMode: String,
            provinceCode: Long,
            provinceName: String,
            cityCode: Long,
            cityName: String,
            districtCode: Long,
            districtName: String,
            townCode: Long,
            townName: String,
            address: String,
            mapLongitudeValueBaiDu: String,
            mapLatitudeValueBaiDu: String,
            businessHours: String
    ) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
                orderService.submitSettlement(
                    mobile,
                    license,
                    shopName,
                    brandBusinessType,
                    operationMode,
                    provinceCode,
                    provinceName,
                    cityCode,
                    cityName,
                    districtCode,
                    districtName,
                    townCode,
                    townName,
                    address,
                    mapLongitudeValueBaiDu,
                    mapLatitudeValueBaiDu,
                    businessHours
                ),
                object : BaseObserver<SubmitResponse>(view) {
                    override fun onNext(t: SubmitResponse) {
                        handleResult(t)
                    }

                    fun handleResult(result: SubmitResponse) {
                        try {
                            view.showSubmit(result)
                        } catch (ex: Exception) {
                            // SubmitReq repeats the seventeen arguments only to give the error
                            // report a readable payload.
                            ErrorReporter.reportError(
                                    "/register/submit.svc",
                                    SubmitReq(
                                            mobile,
                                            license,
                                            shopName,
                                            brandBusinessType,
                                            operationMode,
                                            provinceCode,
                                            provinceName,
                                            cityCode,
                                            cityName,
                                            districtCode,
                                            districtName,
                                            townCode,
                                            townName,
                                            address,
                                            mapLongitudeValueBaiDu,
                                            mapLatitudeValueBaiDu,
                                            businessHours
                                    ).toString(),
                                    ex
                            )
                        }
                    }
                },
                hideLoading()
        )
    }

    // Polls the registration result once per second, at most six times
    fun queryRegisterResult(businessNo: String?, businessPhone: String?, cardNumber: String?, mHandler: Handler) {
        // Holds the latest tick value; intervalRange(1, 6, ...) emits 1 through 6, so it reaches 6
        // once the last tick has run.
        var cycle_time = 0L
        // Stays "fail" until a success reply arrives; onComplete reads it to decide the fail
        // route, and handleResult reads it to drop a second success.
        var state = "fail"
        // Set to false when a response is a success or any code other than QSS000008. Later ticks
        // then send no query, and the fail route is skipped.
        var isAlive = true
        // intervalRange with start 1, count 6, initial delay 0 and a period of 1 second fires the
        // first query at once and the sixth about five seconds later, then completes.
        CommonUtils.subscribeWithLifecycle(Observable.intervalRange(1, 6, 0, 1, TimeUnit.SECONDS)
                .doOnNext { t ->

                    if (t != null) cycle_time = t; if (isAlive) {
                    // Each tick starts its own request and nothing waits for the previous one, so
                    // several replies may be in flight at once; a duplicate success is dropped by
                    // the state check below.
                    CommonUtils.subscribeWithLifecycle(
                        orderService.queryRegister(
                            businessNo,
                            businessPhone,
                            cardNumber
                        ),
                        object :
                                BaseObserver<Triple<String, String, RegisterQueryResponse>>(view) {
                            override fun onNext(t: Triple<String, String, RegisterQueryResponse>) {
                                handleResult(t)
                            }

                            fun handleResult(result: Triple<String, String, RegisterQueryResponse>) {
                                try {
                                    // Success needs code "000" and a non-null body. Example:
                                    // replies QSS000008, QSS000008, 000 on ticks 1 to 3 reach this
                                    // branch on the third reply, which stops queries on ticks 4 to
                                    // 6 and opens the success route.
                                    if (result.first == "000" && result.third != null) {
                                        if (state == "SUCCESS") return
                                        state = "SUCCESS"
                                        isAlive = false
                                        view.showRegisterQuery(result.third)
                                        val message = Message()
                                        message.what = MESSAGE_WHAT;
                                        mHandler.sendMessage(message)
                                        // The response is attached as the serializable extra
                                        // "register_info" for the success route.
                                        ARouter.getInstance().build("/hualalapay_order/register_success").withSerializable("register_info", result.third)
                                                .navigation()
                                        // Finishing applies only when context is an Activity; any
                                        // other context is left as it is.
                                        if (context is Activity) (context as Activity).finish()
                                    } else if (result.first != "QSS000008") {
                                        // Any code other than "000" and QSS000008 ends polling,
                                        // including "000" with a null body, and the fail route is
                                        // then skipped as well.
                                        isAlive = false
                                        // A null or empty server message ends the handling with no
                                        // toast at all.
                                        if (result.second == null || result.second.isEmpty()) return
                                        Toast.makeText(context, result.second, Toast.LENGTH_SHORT).show()
                                    }

                                } catch (ex: Exception) {
                                    ErrorReporter.reportError(
                                            "/register/query.svc",
                                            QueryRegisterReq(
                                                    businessNo,
                                                    businessPhone,
                                                    cardNumber
                                            ).toString(),
                                            ex
                                    )
                                }
                            }
                        },
                        hideLoading()
                    )
                }
                }, object : BaseObserver<Long>(view) {
            // Runs once the timer has emitted its sixth tick, whether or not that tick's request
            // has answered yet.
            override fun onComplete() {
                super.onComplete()
                // Example: six QSS000008 replies leave state "fail", isAlive true and cycle_time
                // 6, so the fail route opens. One success or one other code makes this condition
                // false, and nothing happens here.
                if (cycle_time == 6L && state == "fail" && isAlive) {
                    val message = Message()
                    message.what = MESSAGE_WHAT;
                    mHandler.sendMessage(message)
                    ARouter.getInstance().build("/hualalapay_order/register_fail")
                        .navigation()
                    if (context is Activity) (context as Activity).finish()
                }

            }
        }, hideLoading())


    }

    /**
     * areaType and areaParentId are forwarded unchanged and the AreaModel reply goes to showArea;
     * the same pair is rebuilt as QueryAreaReq only if that view call throws.
     */
    fun queryArea(areaType: Int, areaParentId: String) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
                orderService.queryArea(areaType, areaParentId),
                object : BaseObserver<AreaModel>(view) {
                    override fun onNext(t: AreaModel) {
                        handleResult(t)
                    }

                    fun handleResult(area: AreaModel) {
                        try {
                            view.showArea(area)
                        } catch (ex: Exception) {
                            ErrorReporter.reportError(
                                    "/queryArea",
                                    QueryAreaReq(areaType, areaParentId).toString(),
                                    ex
                            )
                        }
                    }
                },
                hideLoading()
        )
    }
}
