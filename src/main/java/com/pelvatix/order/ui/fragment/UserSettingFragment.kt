/*
 * Shows the real-name reporting screen as up to three cards: Alipay report status, WeChat report
 * status and real-name guidance. Each time the fragment resumes it asks the presenter to load
 * settle info, and the presenter answers through showSettle. showSettle stores the settle unit,
 * shares it with orderProvider, clears the list and calls refreshCards. refreshCards turns the
 * report list into the status fields and rebuilds the cards. The card click listeners read those
 * same fields later to choose an ARouter destination, so every click sees the state from the last
 * refresh.
 */
package com.pelvatix.order.ui.fragment

import android.view.View
import android.widget.AdapterView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.provider.ListCardProvider
import com.dexafree.materialList.view.MaterialListView
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.SettleInfoPresenter
import com.pelvatix.order.presenter.view.SettleView
import com.pelvatix.order.ui.paylist.GuidanceAdapter
import com.pelvatix.order.ui.paylist.WeixinReportAdapter
import com.pelvatix.order.ui.paylist.ZfbReportAdapter
import com.pelvatix.provider.common.data.NewSettle
import com.pelvatix.provider.common.data.Settle
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.kotlin.base.widgets.HeaderBar
import kotlin.jvm.JvmField

/**
 * @function : 上报设置
 */
class UserSettingFragment : BaseUserSettingMaterialListViewMvpFragment<SettleInfoPresenter>(), AdapterView.OnItemClickListener, SettleView {

    /**
     * Set to 1 when the report list has entries and to 0 when it is null or empty.
     */
    private var hasReport: Int = 0
    /**
     * Holds 20, 30 or 40, taken from the Alipay report status string, and is 30 when there are no
     * reports; the Alipay card's click handler branches on it.
     */
    var aliStatus = 0
        private set
    var weixinStatus = 0
        private set
    /**
     * The first real-name auth entry of a WeChat report; the WeChat card uses its status to choose
     * between the merchant screen and the reporting screen.
     */
    var weixinRealnameAuth: Settle.ReportInfo.WeixinRealnameauthBean? = null
        private set
    /**
     * Last settle unit passed to showSettle; while it is null, refreshCards adds no cards.
     */
    private var settle: Settle? = null
    /**
     * Fail messages are copied only from status-30 reports with a non-null message and are never
     * cleared, so an older message survives later refreshes.
     */
    var aliFailMsg = ""
        private set
    var weixinFailMsg = ""
        private set
    /**
     * Assigned only in refreshCards when settle is non-null; the guidance card, whose clicks reach
     * onItemClick, is built after the assignment.
     */
    lateinit var authenticationText: String

    /**
     * The path must match the one the generated injector builds, or a different provider or none
     * is injected.
     */
    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null

    /**
     * Builds the Dagger component from the activity component and injects this fragment, which
     * supplies presenter.
     */
    override fun injectComponent() {
        DaggerOrderComponent
                .builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        // setView runs after injection so that presenter callbacks such as showSettle reach this
        // fragment.
        presenter.setView(this)

    }

    /**
     * Only position 0 is handled, and the route is chosen by comparing authenticationText with
     * string resources. For example, processStatus 4 gives the fail text and opens the status
     * screen with status 1, while 2 and 6 both open it with status 0.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (position) {
            0 -> {
                when (authenticationText) {
                    context!!.getString(R.string.tv_item_authentication_no) -> {
                        ARouter.getInstance().build("/hualalapay_user/real_name_verify_option").navigation()
                    }
                    context!!.getString(R.string.tv_item_authenticationing) -> {
                        ARouter.getInstance().build("/hualalapay_user/real_name_verify_status").withInt("status", 0).navigation()
                    }
                    context!!.getString(R.string.tv_item_authentication_success) -> {
                        ARouter.getInstance().build("/hualalapay_user/authenticationReport").withInt("authenticationReport", 1).navigation()
                    }
                    // The no-need text leads to no navigation.
                    context!!.getString(R.string.tv_item_authentication_no_need) -> {
                    }

                    context!!.getString(R.string.tv_item_authentication_fail) -> {
                        ARouter.getInstance().build("/hualalapay_user/real_name_verify_status").withInt("status", 1).navigation()

                    }
                }
            }
        }
    }


    /**
     * Reloading on every resume means that returning from any routed screen fetches fresh statuses
     * and rebuilds the cards.
     */
    override fun onResume() {
        super.onResume()
        presenter.loadSettleInfo()
    }


    /**
     * Requires the fragment view to exist, since it calls view!!. The status fields are not reset
     * first, so a report whose status is not 20, 30 or 40 leaves the previous value in place.
     */
    private fun refreshCards() {

        val headerBar = view!!.findViewById<HeaderBar>(R.id.mHeaderBar)
        headerBar.leftView.visibility = View.VISIBLE
        headerBar.titleText = "实名报备"
        val cards = ArrayList<Card>()
        // A null or empty report list gives both channels status 30. That is the same value as a
        // failed report, so the card clicks then open the failure-status screen.
        if (settle != null) {
            if (settle!!.reportList == null) {
                aliStatus = 30
                weixinStatus = 30
                hasReport = 0

            } else {
                if (settle!!.reportList!!.isEmpty()) {
                    aliStatus = 30
                    weixinStatus = 30
                    hasReport = 0
                } else {
                    hasReport = 1
                    if (settle != null && settle!!.reportList != null) {
                        // Later reports for the same payMethod overwrite earlier ones. For
                        // example, [ALIPAY "40", WEIXINPAY "30" with message "x"] yields aliStatus
                        // 40, weixinStatus 30 and weixinFailMsg "x".
                        for (reportInfo in settle!!.reportList!!) {
                            if (reportInfo.payMethod == "ALIPAY") {
                                if (reportInfo.reportStatus == "40") {
                                    aliStatus = 40
                                } else if (reportInfo.reportStatus == "30") {
                                    reportInfo.reportFailMsg?.let {
                                        aliFailMsg = it
                                    }
                                    aliStatus = 30
                                } else if (reportInfo.reportStatus == "20") {
                                    aliStatus = 20
                                }

                            } else if (reportInfo.payMethod == "WEIXINPAY") {
                                if (reportInfo.reportStatus == "40") {
                                    weixinStatus = 40
                                } else if (reportInfo.reportStatus == "30") {
                                    reportInfo.reportFailMsg?.let {
                                        weixinFailMsg = it
                                    }
                                    weixinStatus = 30
                                } else if (reportInfo.reportStatus == "20") {
                                    weixinStatus = 20
                                }

                                // Only the first auth entry is used; an empty or null list keeps
                                // whatever entry an earlier refresh stored.
                                if (reportInfo.weixinRealnameauthList != null && reportInfo.weixinRealnameauthList!!.size > 0) {
                                    weixinRealnameAuth = reportInfo.weixinRealnameauthList!![0]
                                }
                            }
                        }
                    }
                }
            }

            // Each report adapter receives a one-element list holding just that channel's status.
            val list = ArrayList<Int>()
            list.add(aliStatus)
            cards.add(buildZfbCard(list))

            val list1 = ArrayList<Int>()
            list1.add(weixinStatus)
            cards.add(buildWeixinCard(list1))

            // Maps processStatus as follows: 0 is not verified, 2 and 6 are in progress, 3 is
            // success, 4 is fail, and 1 or any other value gives an empty text that matches no
            // branch in onItemClick.
            authenticationText =
                    when (settle!!.processStatus) {
                        0 -> {
                            context!!.getString(R.string.tv_item_authentication_no)
                        }
                        1 -> {
                            ""
                        }
                        2 -> {
                            context!!.getString(R.string.tv_item_authenticationing)
                        }
                        3 -> {
                            context!!.getString(R.string.tv_item_authentication_success)
                        }
                        4 -> {
                            context!!.getString(R.string.tv_item_authentication_fail)
                        }
                        6 -> {
                            context!!.getString(R.string.tv_item_authenticationing)
                        }
                        else -> {
                            ""
                        }
                    }

            // The guidance adapter gets the raw processStatus rather than the text.
            val authenticationList = ArrayList<Int>()
            authenticationList.add(settle!!.processStatus)
            cards.add(buildGuidanceCard(authenticationList))
        }
        // When settle is null the list passed here is empty, so the screen shows only the header.
        addCards(cards)
    }

    /**
     * 创建微信card
     */
    private fun buildWeixinCard(mList: List<Int>): Card {
        val adapter = WeixinReportAdapter(context!!, mList, R.layout.card_wx_report_item)
        return Card.Builder(context!!)
                .withProvider(ListCardProvider())
                .setLayout(R.layout.card_weixin_report)
                .setAdapter(adapter)
                .setOnItemClickListener(object : AdapterView.OnItemClickListener {
                    // Status 30 opens the failure-status screen with the WeChat status, 9999 for
                    // the Alipay status and both fail messages. Status 40 does nothing. Any other
                    // value, such as 20 or the initial 0, goes on to the real-name check below.
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        when (weixinStatus) {
                            30 -> {
                                when (weixinStatus) {
                                    30 -> {
                                        weixinStatus
                                    }
                                }
                                ARouter.getInstance().build("/hualalapay_user/authenticationReportStatus")
                                        .withInt("authenticationALiReportFailStatus", 9999)
                                        .withInt("authenticationWeiXinReportFailStatus", weixinStatus)
                                        .withString("authenticationReportFailWeiXin", weixinFailMsg)
                                        .withString("authenticationReportFailALI", aliFailMsg).navigation()
                            }

                            40 -> {

                            }

                            else -> {
                                // A pending-authorize entry opens the merchant screen with its
                                // bank merchant code and channel id; otherwise, or with no entry,
                                // the reporting screen opens.
                                if (weixinRealnameAuth != null) {
                                    if (weixinRealnameAuth!!.status == "PENDING_AUTHORIZE") {
                                        ARouter.getInstance().build("/hualalapay_app/weixin_merchants")
                                                .withString("bankMerchantCode", weixinRealnameAuth!!.bankMerchantCode)
                                                .withString("channelId", weixinRealnameAuth!!.channelId).navigation()

                                    } else {
                                        ARouter.getInstance().build("/hualalapay_user/authenticationReporting").navigation()
                                    }
                                } else {
                                    ARouter.getInstance().build("/hualalapay_user/authenticationReporting").navigation()
                                }
                            }
                        }
                    }
                })
                .endConfig().build()
    }

    /**
     * 创建支付宝card
     */
    private fun buildZfbCard(mList: List<Int>): Card {
        val adapter = ZfbReportAdapter(context!!, mList, R.layout.card_zfb_report_item)
        return Card.Builder(context!!)
                .withProvider(ListCardProvider())
                .setLayout(R.layout.card_zfb_report)
                .setAdapter(adapter)
                .setOnItemClickListener(object : AdapterView.OnItemClickListener {
                    // Follows the WeChat handler with the channel roles swapped, passing 9999 for
                    // the WeChat status and skipping the real-name check in the default case.
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        when (aliStatus) {
                            30 -> {
                                when (aliStatus) {
                                    30 -> {
                                        aliStatus
                                    }
                                }
                                ARouter.getInstance().build("/hualalapay_user/authenticationReportStatus")
                                        .withInt("authenticationALiReportFailStatus", aliStatus)
                                        .withInt("authenticationWeiXinReportFailStatus", 9999)
                                        .withString("authenticationReportFailWeiXin", weixinFailMsg)
                                        .withString("authenticationReportFailALI", aliFailMsg).navigation()
                            }

                            40 -> {

                            }

                            else -> {
                                ARouter.getInstance().build("/hualalapay_user/authenticationReporting").navigation()
                            }
                        }
                    }
                })
                .endConfig()
                .build()
    }

    /**
     * 创建实名认证引导card
     */
    private fun buildGuidanceCard(mList: MutableList<Int>): Card {
        // Uses the fragment itself as the click listener, so taps on this card are handled by
        // onItemClick.
        val adapter = GuidanceAdapter(context!!, mList, R.layout.card_guidance_item)
        return Card.Builder(context!!)
                .withProvider(ListCardProvider())
                .setLayout(R.layout.card_guidance)
                .setAdapter(adapter)
                .setOnItemClickListener(this)
                .endConfig()
                .build()
    }

    /**
     * The provider gets the settle unit only when both are non-null. this.settle is assigned even
     * when the unit is null, and the list is cleared before refreshCards, so stale cards are
     * removed.
     */
    override fun showSettle(settle: NewSettle) {
        if (orderProvider != null && settle.fsmSettleUnit != null) {
            orderProvider!!.settle = settle.fsmSettleUnit!!
        }
        this.settle = settle.fsmSettleUnit
        // Clearing first stops repeated loads on each resume from stacking duplicate cards, and
        // view!! throws if this runs after the view is destroyed.
        view!!.findViewById<MaterialListView>(R.id.mMaterialListView).adapter.clearAll()
        refreshCards()
    }

    /**
     * Only delegates to the superclass and adds no cleanup of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
