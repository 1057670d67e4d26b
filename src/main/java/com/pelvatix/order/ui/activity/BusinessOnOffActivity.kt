/*
 * Shows a shop's business switches and sends each change back to the server. onCreate calls
 * loadShopData, which runs presenter.queryShop. showShop stores that result and requests the shop
 * parameters, and showShopParams fills the screen and the per-setting detail fields from them.
 * Every edit works the same way: a click listener, switch or activity result writes the new code
 * into the shared paramValue, then sendShopParam submits it with the matching detail's level,
 * scope and paramName. The small-change mode is edited on a separate routed screen and comes back
 * through onActivityResult with request code 1016.
 */
package com.pelvatix.order.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelvatix.base.data.net.response.BusinessModeRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.BottomButtonDialog
import com.pelvatix.base.widgets.PickerDialog
import com.pelvatix.base.widgets.refreshlayout.BGARefreshLayout
import com.pelvatix.base.widgets.refreshlayout.RefreshViewStyle
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryOneShopParamsResponse
import com.pelvatix.order.data.protocol.response.QueryShopResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.ShopPresenter2
import com.pelvatix.order.presenter.view.ShopView2
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.HeaderBar
import kotlinx.android.synthetic.main.activity_business_on_off.*

/**
 * 业务开关
 */
@Route(path = "/hualalapay_order/business_on_off")
class BusinessOnOffActivity : BaseMvpActivity<ShopPresenter2>(), BGARefreshLayout.BGARefreshLayoutDelegate, ShopView2 {

    // Both dialogs are kept in fields so a tap can dismiss the previous instance before building a
    // new one; pickerDialog is shared by the function-limit row and the page row.
    private var settleModeDialog: BottomButtonDialog? = null
    private var pickerDialog: PickerDialog? = null
    // Each detail field holds the server entry for one paramName and is assigned in
    // showShopParams. sendShopParam reads level, scope and paramName from it, so these fields stay
    // null until the parameters have loaded.
    var payBeforeCommitDetail: QueryOneShopParamsResponse.ShopParamListDetail? = null
    var orderingAndPaymentDetail: QueryOneShopParamsResponse.ShopParamListDetail? = null
    var spotOrderEnterPageDetail: QueryOneShopParamsResponse.ShopParamListDetail? = null
    var showEvaluationDetail: QueryOneShopParamsResponse.ShopParamListDetail? = null
    var takeMealNoDetail: QueryOneShopParamsResponse.ShopParamListDetail? = null
    private var moneyWipeZeroDetail: QueryOneShopParamsResponse.ShopParamListDetail? = null
    private var shopResponse: QueryShopResponse? = null

    // One value serves every setting. Each handler writes its new code here right before
    // sendShopParam, and showShopParams overwrites it for every parsed entry with a non-empty
    // paramValues.
    var paramValue = ""

    // These option lists are rebuilt from the value JSON of the orderingAndPayment and
    // spotOrderEnterPage entries and handed to PickerDialog.
    val functionModes = arrayListOf<BusinessModeRes.List>()
    val pageModes = arrayListOf<BusinessModeRes.List>()

    override fun initView() {
        // This fills the injected presenter field, so it has to run before presenter.setView.
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)

        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_on_off)

        initRefreshLayout()
        initClickListeners()

        // Starts the chain queryShop, then showShop, then queryOneShopParams, then showShopParams.
        loadShopData()
    }

    private fun initRefreshLayout() {
        mRefreshLayout.setDelegate(this)
        val refreshViewHolder = RefreshViewStyle(this, true)
        // Transparent background and border colours keep only the refresh indicator visible, not a
        // coloured header band.
        refreshViewHolder.setBackgroundColor(com.pelvatix.base.R.color.transparent)
        refreshViewHolder.setBorderColor(com.pelvatix.base.R.color.transparent)
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder, true)
    }

    private fun initClickListeners() {
        mHeaderBar.setTitleText("业务开关")

        //结算方式
        mSettleModeRL.setOnClickListener {

            // Any dialog still showing is closed before its reference is replaced; otherwise it
            // would stay on screen with nothing left to dismiss it.
            settleModeDialog?.let {
                if (it.isShowing) it.dismiss()
            }

            settleModeDialog = BottomButtonDialog(this, "餐前结账", "餐后结账", getString(R.string.dailog_btn_cancel))
            // The first button sends "1" and the second sends "0", each with
            // payBeforeCommitDetail. The third button only cancels.
            settleModeDialog?.setFirstClickListener {
                paramValue = "1"
                mMode.text = "餐前结账"

                sendShopParam(payBeforeCommitDetail)
                settleModeDialog?.dismiss()
            }
            settleModeDialog?.setSecondClickListener {
                paramValue = "0"
                mMode.text = "餐后结账"

                sendShopParam(payBeforeCommitDetail)
                settleModeDialog?.dismiss()
            }
            settleModeDialog?.setThirdClickListener { settleModeDialog?.dismiss() }
            settleModeDialog?.show()
        }


        //功能限制
        mFunctionLimitRL.setOnClickListener {

            pickerDialog?.let {
                if (it.isShowing) it.dismiss()
            }

            // A new dialog is built on every tap from the current functionModes, so it shows the
            // options from the latest load.
            pickerDialog = PickerDialog(this, functionModes)
            pickerDialog?.show()
            pickerDialog?.setOnPickListener(object : PickerDialog.OnPickListener {
                override fun onPick(data: BusinessModeRes.List) {
                    // An option with a null or empty value is ignored and the dialog stays open. A
                    // missing label clears the row text but the value is still sent.
                    if (!data.value.isNullOrEmpty()) {

                        paramValue = data.value!!
                        if (!data.label.isNullOrEmpty()) mFunction.text = data.label
                        else mFunction.text = ""

                        sendShopParam(orderingAndPaymentDetail)
                        pickerDialog?.dismiss()
                    }
                }
            })
        }

        //页面跳转
        mPageRL.setOnClickListener {

            // Works like the function-limit row but uses pageModes, mPage and
            // spotOrderEnterPageDetail.
            pickerDialog?.let {
                if (it.isShowing) it.dismiss()
            }

            pickerDialog = PickerDialog(this, pageModes)
            pickerDialog?.show()
            pickerDialog?.setOnPickListener(object : PickerDialog.OnPickListener {
                override fun onPick(data: BusinessModeRes.List) {
                    if (!data.value.isNullOrEmpty()) {
                        paramValue = data.value!!

                        if (!data.label.isNullOrEmpty()) mPage.text = data.label
                        else mPage.text = ""

                        sendShopParam(spotOrderEnterPageDetail)
                        pickerDialog?.dismiss()
                    }
                }
            })

        }

        //评价开关
        mEvaluateSc.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) paramValue = "1"
            else paramValue = "0"

            // Checked maps to "1" and unchecked to "0", sent with showEvaluationDetail; the
            // take-meal switch below follows the same rule with takeMealNoDetail.
            sendShopParam(showEvaluationDetail)
        }

        //取餐号开关
        mTakeFoodNumSc.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) paramValue = "1"
            else paramValue = "0"

            sendShopParam(takeMealNoDetail)
        }


        //小额抹零方式
        mSmallChangeModeRL.setOnClickListener {

            // The label passed to the chooser is looked up from the code in paramValue, covering 0
            // to 7; for example "4" gives 四舍五入到元. Any other value passes an empty string.
            var billInfo = ""

            if (paramValue == "0") {
                billInfo = "不抹零"
            } else if (paramValue == "1") {
                billInfo = "四舍五入到角"
            } else if (paramValue == "2") {
                billInfo = "向上抹零到角"
            } else if (paramValue == "3") {
                billInfo = "向下抹零到角"
            } else if (paramValue == "4") {
                billInfo = "四舍五入到元"
            } else if (paramValue == "5") {
                billInfo = "向上抹零到元"
            } else if (paramValue == "6") {
                billInfo = "向下抹零到元"
            } else if (paramValue == "7") {
                billInfo = "向下抹零到五角"
            }

            // The request code 1016 is what onActivityResult matches to take the chosen label
            // back.
            ARouter.getInstance()
                    .build("/hualalapay_order/choose_small_change")
                    .withString("bill_info", billInfo)
                    .navigation(this, 1016)

        }

    }

    // The group id is stored as an int and sent as a string. A null detail sends null level, scope
    // and paramName alongside paramValue.
    private fun sendShopParam(detail: QueryOneShopParamsResponse.ShopParamListDetail?) {
        val groupId = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        presenter.submitShopSubject(groupId.toString(), shopId,
                detail?.level, detail?.scope, detail?.paramName, paramValue)
    }

    // The query is skipped when no shop id is stored. Either way, the refresh and load-more
    // indicators end right after the request is issued, without waiting for a response.
    private fun loadShopData() {
        val groupId = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        if (!shopId.isNullOrEmpty()) {
            presenter.queryShop(groupId.toString(), shopId)
        }

        mRefreshLayout.endRefreshing()
        mRefreshLayout.endLoadingMore()
    }

    // Walks the parameter list and branches on paramName; names not listed here are ignored, and a
    // null list changes nothing.
    override fun showShopParams(result: QueryOneShopParamsResponse) {
        val shopParamList = result.shopParamList
        if (null != shopParamList) {

            for (detail in shopParamList) {
                if (detail.paramName == "payBeforeCommit") {
                    payBeforeCommitDetail = detail
                    if (!detail.paramValues.isNullOrEmpty()) paramValue = detail.paramValues!!

                    // The mode comes from shopResponse's shop list, where the last shop whose
                    // operationMode is "1" or "0" wins. Example: shops with "0" then "1" give "1",
                    // so the row is forced to pre-meal checkout, its arrow is hidden and it is
                    // disabled. With no shopResponse the mode stays empty and the else branch
                    // runs.
                    var mode = ""
                    shopResponse?.shop?.let {
                        for (shop in it) {
                            if (shop.operationMode == "1") {
                                mode = "1"
                            } else if (shop.operationMode == "0") {
                                mode = "0"
                            }
                        }
                    }
                    if (mode == "1") {
                        mMode.text = "餐前结账"
                        mRightIV.visibility = View.GONE
                        paramValue = "1"
                        mSettleModeRL.isEnabled = false
                    } else {
                        mRightIV.visibility = View.VISIBLE
                        // Only "1" shows pre-meal; any other value, including null, shows
                        // post-meal.
                        if (detail.paramValues == "1") mMode.text = "餐前结账"
                        else mMode.text = "餐后结账"

                        mSettleModeRL.isEnabled = true
                    }

                } else if (detail.paramName == "orderingAndPayment") {
                    orderingAndPaymentDetail = detail
                    if (!detail.paramValues.isNullOrEmpty()) paramValue = detail.paramValues!!

                    // The list is cleared before parsing, so a refresh replaces options instead of
                    // appending to them. Example: value [{"value":"2","label":"A"}] with
                    // paramValues "2" adds one option and sets mFunction to A.
                    functionModes.clear()
                    try {
                        if (!detail.value.isNullOrEmpty()) {
                            val parseArray = JSON.parseArray(detail.value)
                            for (i in parseArray) {
                                val jsonObject = i as JSONObject
                                val value = jsonObject.getString("value")
                                val label = jsonObject.getString("label")
                                val list = BusinessModeRes.List(value, label)
                                functionModes.add(list)

                                // If no entry matches paramValues, the row keeps its previous
                                // text.
                                if (detail.paramValues == value) {
                                    mFunction.text = label
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A parse error or a non-object element is only logged; options added
                        // before the failure remain in the list.
                        e.printStackTrace()
                    }


                } else if (detail.paramName == "spotOrderEnterPage") {
                    spotOrderEnterPageDetail = detail
                    if (!detail.paramValues.isNullOrEmpty()) paramValue = detail.paramValues!!

                    pageModes.clear()
                    try {
                        if (!detail.value.isNullOrEmpty()) {
                            val parseArray = JSON.parseArray(detail.value)
                            for (i in parseArray) {
                                val jsonObject = i as JSONObject
                                val value = jsonObject.getString("value")
                                val label = jsonObject.getString("label")
                                val list = BusinessModeRes.List(value, label)
                                pageModes.add(list)

                                if (detail.paramValues == value) {
                                    mPage.text = label
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (detail.paramName == "showEvaluation") {
                    showEvaluationDetail = detail
                    if (!detail.paramValues.isNullOrEmpty()) paramValue = detail.paramValues!!

                    // The switch is on only for "1"; null or any other value leaves it off.
                    mEvaluateSc.isChecked = detail.paramValues == "1"

                } else if (detail.paramName == "isShowTakeMealNo") {
                    takeMealNoDetail = detail
                    if (!detail.paramValues.isNullOrEmpty()) paramValue = detail.paramValues!!

                    mTakeFoodNumSc.isChecked = detail.paramValues == "1"
                } else if (detail.paramName == "moneyWipeZeroType") {
                    moneyWipeZeroDetail = detail
                    if (!detail.paramValues.isNullOrEmpty()) paramValue = detail.paramValues!!

                    // A code outside 0 to 7 leaves the current text unchanged; onActivityResult
                    // maps these labels back to the same codes.
                    when {
                        detail.paramValues == "0" -> mSmallChangeMode.text = "不抹零"
                        detail.paramValues == "1" -> mSmallChangeMode.text = "四舍五入到角"
                        detail.paramValues == "2" -> mSmallChangeMode.text = "向上抹零到角"
                        detail.paramValues == "3" -> mSmallChangeMode.text = "向下抹零到角"
                        detail.paramValues == "4" -> mSmallChangeMode.text = "四舍五入到元"
                        detail.paramValues == "5" -> mSmallChangeMode.text = "向上抹零到元"
                        detail.paramValues == "6" -> mSmallChangeMode.text = "向下抹零到元"
                        detail.paramValues == "7" -> mSmallChangeMode.text = "向下抹零到五角"
                    }

                }
            }
        }
    }

    // A pull-to-refresh repeats the whole load chain from queryShop.
    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
        loadShopData()
    }

    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
        // Returning false turns down load-more, since this screen has no further pages.
        return false
    }

    override fun showShop(result: QueryShopResponse) {
        // The response is stored before the parameters are requested, so it is already in place
        // when showShopParams reads operationMode.
        shopResponse = result

        val groupId = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        if (!shopId.isNullOrEmpty()) {
            presenter.queryOneShopParams(groupId.toString(), shopId)
        }
    }

    // Error reports also end the refresh and load-more indicators.
    override fun showToast(error: String) {
        super.showToast(error)
        mRefreshLayout.endRefreshing()
        mRefreshLayout.endLoadingMore()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1016 with data is handled. The returned label is shown and mapped back to
        // its code. A label not in the list leaves paramValue unchanged, but a submit is still
        // sent with moneyWipeZeroDetail.
        if (requestCode == 1016 && null != data) {
            val billInfo = data.getStringExtra("bill_info")
            if (!billInfo.isNullOrEmpty()) {
                mSmallChangeMode.text = billInfo

                when {
                    billInfo == "不抹零" -> paramValue = "0"
                    billInfo == "四舍五入到角" -> paramValue = "1"
                    billInfo == "向上抹零到角" -> paramValue = "2"
                    billInfo == "向下抹零到角" -> paramValue = "3"
                    billInfo == "四舍五入到元" -> paramValue = "4"
                    billInfo == "向上抹零到元" -> paramValue = "5"
                    billInfo == "向下抹零到元" -> paramValue = "6"
                    billInfo == "向下抹零到五角" -> paramValue = "7"
                }
                sendShopParam(moneyWipeZeroDetail)
            }
        }
    }
}
