/*
 * Loads and submits withdrawal data for WithdrawView: the withdrawal itself, settlement info,
 * notices and tips, the settlement card list, the fee quote and the balance. Each method returns
 * early when checkNetwork() is false and shows a loading indicator. It then subscribes one
 * OrderApiService call via CommonUtils.subscribeWithLifecycle, with a BaseObserver tied to the
 * view and the result of hideLoading(). The reply goes to a single view method. If that call
 * throws, the exception goes to ErrorReporter with an endpoint path and the request as text, or an
 * empty string for calls without input.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.data.protocol.response.CardInfoListResponse
import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.request.BalanceReq
import com.pelvatix.order.data.protocol.request.WithDrawFeeReq
import com.pelvatix.order.data.protocol.request.WithdrawMoneyWithPasswordReq
import com.pelvatix.order.data.protocol.response.BalanceRes
import com.pelvatix.order.data.protocol.response.WithDrawFeeRes
import com.pelvatix.order.data.protocol.response.WithdrawTipsRes
import com.pelvatix.order.presenter.view.WithdrawView
import com.pelvatix.order.service.OrderApiService
import com.pelvatix.provider.common.data.NewSettle
import com.pelvatix.provider.common.data.WithdrawNoticeNew
import com.kotlin.base.util.ErrorReporter
import javax.inject.Inject

class WithdrawPresenter : BasePresenter<WithdrawView>() {
    /**
     * Set by the injector; reading this lateinit property before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * 提现
     */
    fun withdrawMoney(volume: String, type: String?, payMode: Int, password: String?, bankId: String?, cardId: Int?) {
        if (!checkNetwork()) return
        // The loading text comes from the R.string.tv_title_state resource, so it follows the
        // device locale, unlike the literal text in queryWithdrawFee.
        val string = context.getString(R.string.tv_title_state)
        view.showLoading(string)

        // All six arguments, including the nullable password, bankId and cardId, go to
        // queryStringPairs as given; no check on volume is made here.
        CommonUtils.subscribeWithLifecycle(
                orderService.queryStringPairs(volume, type, payMode, password, bankId, cardId),
                object : BaseObserver<Pair<String, String>>(view) {
                    override fun onNext(t: Pair<String, String>) {
                        handleResult(t)
                    }

                    fun handleResult(pair: Pair<String, String>) {
                        try {
                            // showPair receives volume alongside the reply, since the Pair itself
                            // is passed on unread.
                            view.showPair(pair, volume)
                        } catch (ex: Exception) {
                            // The report passes null where the password goes, so the password text
                            // does not appear in the reported request string.
                            ErrorReporter.reportError(
                                    "/v2/withdrawMoney",
                                    WithdrawMoneyWithPasswordReq(volume, type, payMode, null, bankId, cardId).toString(),
                                    ex
                            )
                        }
                    }

                }, hideLoading())
    }

    /**
     * 查询结算信息
     */
    fun loadSettleInfo() {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.querySettle(),
                object : BaseObserver<NewSettle>(view) {
                    override fun onNext(t: NewSettle) {
                        handleResult(t)
                    }

                    fun handleResult(settleUnitInfo: NewSettle) {
                        try {
                            // The NewSettle reply is passed on unchanged; a failing view call is
                            // reported with an empty payload because the request has no input.
                            view.showSettle(settleUnitInfo)
                        } catch (ex: Exception) {
                            ErrorReporter.reportError(
                                    "/v2/getSettleInfo",
                                    "",
                                    ex
                            )
                        }
                    }

                }, hideLoading())

    }

    /**
     * 获取提现提示
     */
    fun loadWithdrawNotice() {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryWithdrawNotice(),
                object : BaseObserver<WithdrawNoticeNew>(view) {
                    override fun onNext(t: WithdrawNoticeNew) {
                        handleResult(t)
                    }

                    fun handleResult(withdrawNotice: WithdrawNoticeNew) {
                        try {
                            view.showWithdrawNotice(withdrawNotice)
                        } catch (ex: Exception) {
                            ErrorReporter.reportError(
                                    "getWithdrawNotice",
                                    "",
                                    ex
                            )
                        }
                    }
                }, hideLoading())

    }

    /**
     * 查询结算银行卡列表
     */
    fun loadSettleBankList() {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryCardInfoList(),
                object : BaseObserver<Triple<String, String, CardInfoListResponse>>(view) {
                    override fun onNext(t: Triple<String, String, CardInfoListResponse>) {
                        handleResult(t)
                    }

                    fun handleResult(result: Triple<String, String, CardInfoListResponse>) {
                        try {
                            // The whole Triple goes to the view, so interpreting its first two
                            // strings is left to showCardInfoList, unlike in the registration
                            // poll.
                            view.showCardInfoList(result)
                        } catch (ex: Exception) {
                            ErrorReporter.reportError(
                                    "/querySettleBankList",
                                    "",
                                    ex
                            )
                        }
                    }
                }, hideLoading())

    }

    /**
     * Takes six strings that are forwarded to queryWithdrawFee in this order; WithDrawFeeReq is
     * built in the same order only for the error report.
     */
    fun queryWithdrawFee(
            volume: String,
            type: String,
            accountNo: String,
            bankBraName: String,
            bankId: String,
            accountType: String
    ) {
        if (!checkNetwork()) return
        // Uses literal loading text rather than a string resource.
        view.showLoading("加载中")
        CommonUtils.subscribeWithLifecycle(
                orderService.queryWithdrawFee(volume, type, accountNo, bankBraName, bankId, accountType),
                object : BaseObserver<WithDrawFeeRes>(view) {
                    override fun onNext(t: WithDrawFeeRes) {
                        handleResult(t)
                    }

                    fun handleResult(result: WithDrawFeeRes) {
                        try {
                            view.showFee(result)
                        } catch (ex: Exception) {
                            ErrorReporter.reportError(
                                    "/withDrawFee",
                                    WithDrawFeeReq(volume, type, accountNo, bankBraName, bankId, accountType).toString(),
                                    ex
                            )
                        }
                    }

                }, hideLoading())
    }

    /**
     * 获取提现提示
     */
    fun loadWithdrawTips() {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryWithdrawTips(),
                object : BaseObserver<WithdrawTipsRes>(view) {
                    override fun onNext(t: WithdrawTipsRes) {
                        handleResult(t)
                    }

                    fun handleResult(result: WithdrawTipsRes) {
                        try {
                            // WithdrawTipsRes goes to showTips; loadWithdrawNotice above is a
                            // separate request with its own reply type and view method.
                            view.showTips(result)
                        } catch (ex: Exception) {
                            ErrorReporter.reportError(
                                    "/getWithdrawTips",
                                    "",
                                    ex
                            )
                        }
                    }
                }, hideLoading())

    }

    /**
     * settleType selects the balance to query and is passed back to showBalance with the reply, so
     * the view can tell which balance it received.
     */
    fun loadBalance(settleType: String) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryBalance(settleType),
                object : BaseObserver<BalanceRes>(view) {
                    override fun onNext(t: BalanceRes) {
                        handleResult(t)
                    }

                    fun handleResult(result: BalanceRes) {
                        try {
                            view.showBalance(result, settleType)
                        } catch (ex: Exception) {
                            ErrorReporter.reportError(
                                    "/queryBalance",
                                    BalanceReq(settleType).toString(),
                                    ex
                            )
                        }
                    }
                }, hideLoading())

    }


}
