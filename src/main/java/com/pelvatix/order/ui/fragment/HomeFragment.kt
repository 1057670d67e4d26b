/*
 * Drives the shop home screen: it shows the current shop's name and today's paid and unpaid
 * totals, and routes grid taps to other pages by ARouter path. loadData asks ShopReportPresenter
 * for settle info, the current shop and the shop list, and the presenter answers through the
 * ShopStatsView callbacks (showSettle, showShop, showShops, showShopCount, showCardTypes), which
 * fill the views. showSettle stores the settle unit on the injected orderProvider. That stored
 * processStatus then decides the amount label and the pages opened by the receipt-account and
 * turnover taps. Group and shop ids are read from PrefsStore at each use rather than cached in
 * fields.
 */
package com.pelvatix.order.ui.fragment

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.githang.statusbar.StatusBarCompat
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.utils.statusbar.StatusBarUtils
import com.pelvatix.base.widgets.refreshlayout.BGARefreshLayout
import com.pelvatix.base.widgets.refreshlayout.RefreshViewStyle
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.CountByShopRes
import com.pelvatix.order.data.protocol.response.QueryShopListResponse
import com.pelvatix.order.data.protocol.response.QueryShopResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.ShopReportPresenter
import com.pelvatix.order.presenter.view.ShopStatsView
import com.pelvatix.provider.common.callback.ActionCallback
import com.pelvatix.provider.common.callback.LoadCallback
import com.pelvatix.provider.common.data.NewSettle
import com.pelvatix.provider.common.data.QueryCardTypeBaseInfoListResponse
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.kotlin.base.ui.fragment.BaseMvpFragment
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.fragment_home_xb.*
import java.math.BigDecimal
import java.util.Calendar
import kotlin.jvm.JvmField

/**
 * Pull-to-refresh reaches loadData through the BGARefreshLayout delegate, and
 * ActionCallback.onComplete reaches it too, after re-applying the status bar.
 */
class HomeFragment : BaseMvpFragment<ShopReportPresenter>(), BGARefreshLayout.BGARefreshLayoutDelegate, ShopStatsView, ActionCallback {

    /**
     * Assigned only by showShops when the response lists more than one shop, and it stays null
     * otherwise; it is the extra passed when the shop-name row is tapped.
     */
    var shopList: QueryShopListResponse? = null
        private set

    /**
     * Sent as the "source" extra to the same take-out bind route, so the opened page can tell
     * which of the two entries launched it.
     */
    val meituanSource = "0"
    val elemeSource = "1"

    /**
     * Passed to loadCardTypeBaseInfoList and handed back as page in showCardTypes, where
     * memberManagerType opens the member manager page and any other value opens the member grade
     * page.
     */
    val memberManagerType = "1"
    val memberGradeType = "2"

    /**
     * Each read null-checks it, so if it stays null the settle-dependent taps do nothing and
     * showSettle changes no text.
     */
    @JvmField
    @Autowired(name = "/hualalapay_order/order_provider")
    var orderProvider: PelvatixOrderProvider? = null



    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        // The view is attached right after injection because the presenter instance exists only
        // once inject(this) has run; its callbacks land on this fragment.
        presenter.setView(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home_xb, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The refresh layout gets its delegate before loadData, which calls endRefreshing and
        // endLoadingMore on it.
        initStatusBar()
        // 下拉刷新控件
        initRefreshLayout()
        initClickListeners()

        loadData()
    }

    private fun initRefreshLayout() {
        mRefreshLayout.setDelegate(this)
        val refreshViewStyle = RefreshViewStyle(context, true)
        refreshViewStyle.setBackgroundColorRes(com.pelvatix.base.R.color.transparent)
        refreshViewStyle.setBorderColorRes(com.pelvatix.base.R.color.transparent)
        mRefreshLayout.setRefreshViewHolder(refreshViewStyle, false)
    }

    /**
     * Re-applies the status-bar styling and reloads all three data sources, matching a
     * pull-to-refresh.
     */
    override fun onComplete() {
        initStatusBar()
        loadData()
    }

    private fun initClickListeners() {
        // Read once, when the listeners are set; the printer label and the printer tap both use
        // this captured value, so a later change to loginSubject is not seen until this method
        // runs again.
        val userType = PrefsStore.getString("loginSubject")
        if (userType == "4") {
            mPrinterNameTv.text = "打印机"
        } else {
            mPrinterNameTv.text = "云打印机"
        }
        // 会员管理
        mMemberManagerTv.setOnClickListener {
            // Ids are read at tap time, and an empty or missing shopId makes the tap a no-op; the
            // result comes back in showCardTypes, which does the navigation.
            val groupId = PrefsStore.getInt("groupID")
            val shopId = PrefsStore.getString("shopId")
            if (!shopId.isNullOrEmpty()) {
                // The request only loads data, and navigation waits for showCardTypes; that is why
                // the page type travels with the request.
                presenter.loadCardTypeBaseInfoList(groupId.toString(), shopId, memberManagerType)
            }
        }
        // 卡类型管理
        mMemberGradeTv.setOnClickListener {
            val groupId = PrefsStore.getInt("groupID")
            val shopId = PrefsStore.getString("shopId")
            if (!shopId.isNullOrEmpty()) {
                presenter.loadCardTypeBaseInfoList(groupId.toString(), shopId, memberGradeType)
            }
        }

        // 储值管理
        mMemberPackageTv.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/charge_package").navigation()
        }

        // 美团外卖
        mMeiTuanLL.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/take_out_bind")
                    .withString("source", meituanSource)
                    .navigation()
        }

        // 饿了么
        mELeMeLL.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/take_out_bind")
                    .withString("source", elemeSource)
                    .navigation()
        }

        //订餐上下线
        mOrderModelTv.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/order_on_off").navigation()
        }

        //桌码管理
        mDeskCodeTv.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/desk_code").navigation()
        }

        //餐桌码管理
        mStoreCodeTv.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/table_code").navigation()
        }

        // 扫一扫
        mScanIv.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/scan").navigation()
        }

        //我的订单
        mMyOrder.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/myOrder").navigation()
        }
        // 口味
        mTasteTv.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/taste_manager_list").navigation()
        }

        // 分类管理
        mClassifyManagerLL.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/classify_manager").navigation()
        }

        //配菜
        mContornoTv.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/contorno_manager_list").navigation()
        }

        // 添加套餐
        mAddCombo.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/add_package").navigation()
        }

        // 员工管理
        mEmployeeManager.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/employee_manager").navigation()
        }

        // 店内信息
        mStoreInfoTv.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/desk_manager").navigation()
        }
        // 打印机管理
        mPrinter.setOnClickListener {

            // The branch uses the userType captured when the listeners were set, not a fresh read.
            if (userType == "4") {
                ARouter.getInstance().build("/hualalapay_order/printer_manager")
                        .navigation()
            } else {
                ARouter.getInstance().build("/hualalapay_order/bind_printer_home")
                        .navigation()
            }
        }
        // 收款账户
        mReceiptAccountTv.setOnClickListener {
            // Taking a local copy lets the null check hold for the provider; settle is still read
            // through the property with !! in every branch.
            val provider = orderProvider
            if (provider != null && provider.settle != null) {
                when {
                    // The same processStatus value decides both this click and the turnover click
                    // below; statuses 0, 2/6, 3, 5 and 4 are handled, and any other value does
                    // nothing. Clicking before showSettle has filled settle on the provider does
                    // nothing.
                    provider.settle!!.processStatus == 0 -> {
                        ARouter.getInstance().build("/hualalapay_order/receipt_account").navigation()
                    }
                    provider.settle!!.processStatus == 2 || provider.settle!!.processStatus == 6 -> {
                        ARouter.getInstance().build("/hualalapay_user/real_name_verify_status")
                                .withInt("status", 0)
                                .navigation()
                    }
                    provider.settle!!.processStatus == 3 -> {
                        ARouter.getInstance().build("/hualalapay_order/account").navigation()
                    }
                    provider.settle!!.processStatus == 5 -> {
                        ARouter.getInstance().build("/hualalapay_order/account").navigation()
                    }
                    provider.settle!!.processStatus == 4 -> {
                        ARouter.getInstance().build("/hualalapay_user/real_name_verify_status")
                                .withInt("status", 1)
                                .navigation()
                    }
                }
            }
        }
        // 营业额
        mLL.setOnClickListener {
            val provider = orderProvider
            if (provider != null && provider.settle != null) {
                when {
                    // Mirrors the receipt-account branches, except statuses 3 and 5 hand off to
                    // the hosting activity through LoadCallback instead of opening the account
                    // page; if the activity does not implement it, the click is ignored.
                    provider.settle!!.processStatus == 0 -> {
                        ARouter.getInstance().build("/hualalapay_order/receipt_account").navigation()
                    }
                    provider.settle!!.processStatus == 2 || provider.settle!!.processStatus == 6 -> {
                        ARouter.getInstance().build("/hualalapay_user/real_name_verify_status")
                                .withInt("status", 0)
                                .navigation()
                    }
                    provider.settle!!.processStatus == 3 -> {
                        if (activity is LoadCallback)
                            (activity as LoadCallback).onLoaded()
                    }
                    provider.settle!!.processStatus == 5 -> {
                        if (activity is LoadCallback)
                            (activity as LoadCallback).onLoaded()
                    }
                    provider.settle!!.processStatus == 4 -> {
                        ARouter.getInstance().build("/hualalapay_user/real_name_verify_status")
                                .withInt("status", 1)
                                .navigation()
                    }
                }
            }
        }
        // The row is enabled only after showShops has seen more than one shop, and in that case
        // shopList holds that response.
        mShopNameLL.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/account_list")
                    .withSerializable("shop_shop_list_info", shopList)
                    .withSerializable("source", "MineFragment")
                    .navigation()
        }
    }

    /**
     * Three requests are issued in sequence, and both refresh indicators are stopped as soon as
     * they are sent, not when the responses arrive; showToast also stops them on the error path.
     */
    private fun loadData() {
        // The settle callback may trigger a further loadCountByShop request, so today's totals
        // depend on this call.
        presenter.loadSettleInfo()
        val groupId = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        // If there is no shop id the current-shop request is skipped and the shop name keeps its
        // previous text, but the shop list is still requested.
        if (!shopId.isNullOrEmpty())
            presenter.loadShop(groupId.toString(), shopId)
        presenter.loadShopList()
        // reset the refresh layout state
        mRefreshLayout.endRefreshing()
        mRefreshLayout.endLoadingMore()
    }

    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        loadData()
    }

    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
        // Returning false tells BGARefreshLayout there is nothing more to load, so only
        // pull-to-refresh is active.
        return false
    }

    override fun showToast(error: String) {
        // Stopping both indicators here keeps a failed request from leaving the refresh spinner
        // running.
        super.showToast(error)
        mRefreshLayout.endRefreshing()
        mRefreshLayout.endLoadingMore()
    }

    override fun showSettle(settle: NewSettle) {
        // The provider's settle is replaced only when both the provider and fsmSettleUnit are
        // non-null; otherwise the previous settle stays and drives the branches below.
        if (null != orderProvider && settle.fsmSettleUnit != null)
            orderProvider!!.settle = settle.fsmSettleUnit!!

        val provider = orderProvider
        if (provider != null && provider.settle != null) {
            // Status 3 is the only branch that fetches figures; it sets the colour to black and
            // leaves the text for showShopCount. Statuses 0, 2, 4, 5 and 6 set the same fixed text
            // in orange, and any other status leaves the label untouched.
            when {
                provider.settle!!.processStatus == 0 -> {
                    mAmountncomeTv.text = "开业大吉"
                    mAmountncomeTv.setTextColor(Color.parseColor("#FF9B2A"))
                }
                provider.settle!!.processStatus == 2 || provider.settle!!.processStatus == 6 -> {
                    mAmountncomeTv.text = "开业大吉"
                    mAmountncomeTv.setTextColor(Color.parseColor("#FF9B2A"))
                }
                provider.settle!!.processStatus == 3 -> {
                    val groupId = PrefsStore.getInt("groupID")
                    val shopId = PrefsStore.getString("shopId")
                    if (!shopId.isNullOrEmpty())
                        // Start and end are both today's date, so the count covers a single day;
                        // getTodayDate is called twice and would differ only if the day changed
                        // between the calls.
                        presenter.loadCountByShop(groupId.toString(), shopId, getTodayDate(), getTodayDate())
                    mAmountncomeTv.setTextColor(Color.parseColor("#000000"))
                }
                provider.settle!!.processStatus == 5 -> {
                    mAmountncomeTv.text = "开业大吉"
                    mAmountncomeTv.setTextColor(Color.parseColor("#FF9B2A"))
                }
                provider.settle!!.processStatus == 4 -> {
                    mAmountncomeTv.text = "开业大吉"
                    mAmountncomeTv.setTextColor(Color.parseColor("#FF9B2A"))
                }
            }
        }

    }


    /**
     * A null countShop leaves every label unchanged. Each amount is formatted by size: paid 1234.5
     * is at least 1 and goes through formatThousands, while 0.5, 0 or a negative value goes
     * through formatMoney. The unpaid amount uses formatTwoDecimals in place of formatThousands. A
     * non-numeric, non-empty amount makes the BigDecimal constructor throw NumberFormatException.
     */
    override fun showShopCount(result: CountByShopRes) {
        result.countShop?.let {
            // A null or empty amount is still passed to formatMoney, so the text shown for a
            // missing amount depends on that helper.
            if (null == it.paidAmount || it.paidAmount!!.isEmpty()) {
                mAmountncomeTv.text = CommonUtils.formatMoney(it.paidAmount)
            } else {
                if (BigDecimal(it.paidAmount).compareTo(BigDecimal("1")) >= 0) {
                    mAmountncomeTv.text = CommonUtils.formatThousands(it.paidAmount)
                } else {
                    mAmountncomeTv.text = CommonUtils.formatMoney(it.paidAmount)
                }
            }
            // Counts are shown as received, and a null or empty count is shown as "0".
            if (null == it.paidCount || it.paidCount!!.isEmpty()) {
                mOrderNumTv.text = "0"
            } else {
                mOrderNumTv.text = it.paidCount
            }
            if (null == it.unpaidAmount || it.unpaidAmount!!.isEmpty()) {
                mUncollectedMoneyTv.text = CommonUtils.formatMoney(it.unpaidAmount)
            } else {
                if (BigDecimal(it.unpaidAmount).compareTo(BigDecimal("1")) >= 0) {
                    mUncollectedMoneyTv.text = CommonUtils.formatTwoDecimals(it.unpaidAmount)
                } else {
                    mUncollectedMoneyTv.text = CommonUtils.formatMoney(it.unpaidAmount)
                }
            }
            if(null == it.unpaidCount || it.unpaidCount!!.isEmpty()){
                mUnSettleOrderTv.text = "0"
            }else{
                mUnSettleOrderTv.text = it.unpaidCount
            }
        }
    }

    /**
     * Builds a yyyyMMdd string in the device's default time zone. Calendar.MONTH counts from zero,
     * so it adds 1 and pads to two digits: month index 2 becomes "03" and day 5 becomes "05",
     * giving the year followed by "0305".
     */
    private fun getTodayDate(): String {
        val c = Calendar.getInstance()
        var month = ""
        var day = ""
        month = if (c.get(Calendar.MONTH) + 1 < 10) {
            "0" + (c.get(Calendar.MONTH) + 1)
        } else {
            "" + (c.get(Calendar.MONTH) + 1)
        }
        day = if (c.get(Calendar.DATE) < 10) {
            "0" + c.get(Calendar.DATE)

        } else {
            "" + c.get(Calendar.DATE)
        }
        return "" + c.get(Calendar.YEAR) + month + day
    }

    /**
     * Makes the status bar transparent and lets the content lay out behind it, with
     * light-status-bar mode turned off. Any exception is caught and printed, including the
     * NullPointerException from activity!! or context!! when the fragment is detached, so a
     * failure leaves the bar as it was.
     */
    fun initStatusBar() {
        try {
            StatusBarCompat.setTranslucent(activity!!.window, true)
            if (Build.VERSION.SDK_INT >= 21) {
                val window = activity!!.window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // The translucent flag that StatusBarCompat may have set is cleared here, so the
                // transparent statusBarColor and the fullscreen layout flags decide the look on
                // API 21 and above.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                StatusBarUtils.setLightStatusBar(context!!, false)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * A null or empty list changes nothing. One shop disables the row and leaves shopList
     * untouched. Two or more shops show the drop icon, enable the row and store the response.
     * Nothing here hides the icon again.
     */
    override fun showShops(result: QueryShopListResponse) {
        result.shopList?.let {
            if (it.size > 0) {
                if (it.size > 1) {
                    mDropIv.visibility = View.VISIBLE
                    shopList = result
                    mShopNameLL.isEnabled = true
                } else {
                    mShopNameLL.isEnabled = false
                }
            }

        }
    }

    override fun showShop(result: QueryShopResponse) {
        // Every shop in the response is visited, so the last one with a non-null shopName sets the
        // label.
        result.shop?.let { shops ->
            for (shop in shops) {
                shop.shopName?.let {
                    mShopName.text = it
                }
            }
        }
    }

    /**
     * The whole response is stored on the provider only when its list is non-null, but navigation
     * happens either way; if the list is null the provider keeps whatever it held before.
     */
    override fun showCardTypes(result: QueryCardTypeBaseInfoListResponse, page: String) {
        result?.let {
            if (it.cardTypeBaseInfoList != null)
                orderProvider?.cardTypeBaseInfoList = it
        }
        if (page == memberManagerType) {
            ARouter.getInstance().build("/hualalapay_order/member_manager").navigation()
        } else {
            ARouter.getInstance().build("/hualalapay_order/member_grade").navigation()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
