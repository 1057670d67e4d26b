/*
 * Shows a shop's ordering-mode settings: four on/off switches and a small-change rounding mode,
 * all loaded from and saved to the server through ShopParamsPresenter. loadShopParams asks for the
 * shop's parameters, and showShopParams keeps each matching item and sets its control from
 * paramValues. Each change is sent back by submitShopParam with the stored item's level, scope and
 * paramName. The rounding mode is kept in wipeType as a code from "0" to "7" and shown as a
 * matching label. It is chosen on a second screen opened with request code 1016, and
 * onActivityResult maps the returned label back to a code.
 */
package com.pelvatix.order.ui.activity

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.refreshlayout.BGARefreshLayout
import com.pelvatix.base.widgets.refreshlayout.RefreshViewStyle
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryOneShopParamsResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.ShopParamsPresenter
import com.pelvatix.order.presenter.view.ShopParamsView
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_order_on_off.*

@Route(path = "/hualalapay_order/order_on_off")
class OrderOnOffActivity : BaseMvpActivity<ShopParamsPresenter>(), BGARefreshLayout.BGARefreshLayoutDelegate, ShopParamsView {

    // Filled only by showShopParams. The whole item is kept so a later save can send back its
    // level, scope and paramName; it stays null if the server list has no matching paramName.
    var memberDetail: QueryOneShopParamsResponse.ShopParamListDetail? = null
        private set

    var productDetail: QueryOneShopParamsResponse.ShopParamListDetail? = null
        private set

    var remarkDetail: QueryOneShopParamsResponse.ShopParamListDetail? = null
        private set

    var evaluateDetail: QueryOneShopParamsResponse.ShopParamListDetail? = null
        private set

    // Holds the onlineMoneyWipeType item; onActivityResult uses it as the target of a
    // rounding-mode save.
    private var wipeTypeDetail: QueryOneShopParamsResponse.ShopParamListDetail? = null

    // Code "0" to "7" of the current rounding mode; it stays "" until the server or the chooser
    // supplies a value, and it is the default value in submitShopParam.
    var wipeType: String = ""


    // mPresenter is only usable after inject, so setView and every later presenter call depend on
    // this running first.
    override fun initView() {
        DaggerOrderComponent.builder()
            .activityComponent(activityComponent)
            .orderServiceProvider(OrderServiceProvider())
            .build()
            .inject(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_on_off)
        initRefreshLayout()
        initViews()
        loadShopParams()
    }

    // Pull-to-refresh calls back into onBGARefreshLayoutBeginRefreshing, which reloads the
    // parameters.
    private fun initRefreshLayout() {
        mRefreshLayout.setDelegate(this)
        val viewStyle = RefreshViewStyle(this, true)
        viewStyle.setRefreshBgColor(com.pelvatix.base.R.color.transparent)
        viewStyle.setLoadMoreBgColor(com.pelvatix.base.R.color.transparent)
        mRefreshLayout.setRefreshViewHolder(viewStyle, true)
    }

    private fun initViews() {
        mHeaderBar.setTitleText("点餐模式")

        // Each switch sends "1" or "0" with its own stored detail; wipeType stays the small-change
        // mode.
        mMemberSc.setOnCheckedChangeListener { buttonView, isChecked ->
            submitShopParam(memberDetail, if (isChecked) "1" else "0")
        }

        mProductSc.setOnCheckedChangeListener { buttonView, isChecked ->
            submitShopParam(productDetail, if (isChecked) "1" else "0")
        }

        mRemarkSc.setOnCheckedChangeListener { buttonView, isChecked ->
            submitShopParam(remarkDetail, if (isChecked) "1" else "0")
        }

        mEvaluateSc.setOnCheckedChangeListener { buttonView, isChecked ->
            submitShopParam(evaluateDetail, if (isChecked) "1" else "0")
        }

        // Turns the current code into its label so the chooser can show the current choice. For
        // example, wipeType "4" sends the fifth label; "" or any code outside "0" to "7" sends an
        // empty string.
        mSmallChangeModeRL.setOnClickListener {
            var mSmallChangeModeType = ""
            if (wipeType == "0") {
                mSmallChangeModeType = "不抹零"
            } else if (wipeType == "1") {
                mSmallChangeModeType = "四舍五入到角"
            } else if (wipeType == "2") {
                mSmallChangeModeType = "向上抹零到角"
            } else if (wipeType == "3") {
                mSmallChangeModeType = "向下抹零到角"
            } else if (wipeType == "4") {
                mSmallChangeModeType = "四舍五入到元"
            } else if (wipeType == "5") {
                mSmallChangeModeType = "向上抹零到元"
            } else if (wipeType == "6") {
                mSmallChangeModeType = "向下抹零到元"
            } else if (wipeType == "7") {
                mSmallChangeModeType = "向下抹零到五角"
            }

            // Request code 1016 must match the check in onActivityResult, or the choice is never
            // read back.
            ARouter.getInstance().build("/hualalapay_order/choose_small_change")
                .withString("bill_info", mSmallChangeModeType)
                .navigation(this@OrderOnOffActivity, 1016)
        }
    }

    // A null detail still calls updateShopParams, passing null for level, scope and paramName. The
    // value sent is the given one, by default the current wipeType.
    private fun submitShopParam(detail: QueryOneShopParamsResponse.ShopParamListDetail?, value: String = wipeType) {
        // groupID is stored as an Int and sent as a String; shopId is read as a String.
        val groupId = PrefsStore.getInt("groupID")
        val shopId: String = PrefsStore.getString("shopId")

        mPresenter.updateShopParams(
            groupId.toString(),
            shopId,
            detail?.level,
            detail?.scope,
            detail?.paramName,
            value
        )
    }

    // A blank shopId skips the query but still stops both refresh indicators.
    private fun loadShopParams() {
        val groupId = PrefsStore.getInt("groupID")
        val shopId: String = PrefsStore.getString("shopId")
        if (!shopId.isNullOrEmpty()) {
            mPresenter.queryOneShopParams(groupId.toString(), shopId)
        }
        // The indicators are stopped as soon as the request is made, without waiting for
        // showShopParams.
        mRefreshLayout.endRefreshing()
        mRefreshLayout.endLoadingMore()
    }

    override fun showShopParams(result: QueryOneShopParamsResponse) {
        // A null list returns at once and leaves every field and control as it was. Items with
        // other paramNames are ignored.
        for (item in result.shopParamList ?: return) {
            if (item.paramName == "showVipEnterance") {
                //详情字段查询成功之后保存起来
                memberDetail = item
                mMemberSc.isChecked = item.paramValues == "1"
                continue
            }
            if (item.paramName == "iSProductRemark") {  //是否商品备注
                //详情字段查询成功之后保存起来
                productDetail = item
                mProductSc.isChecked = item.paramValues == "1"
                continue
            }
            if (item.paramName == "isOrderRemark") {
                //详情字段查询成功之后保存起来
                remarkDetail = item
                mRemarkSc.isChecked = item.paramValues == "1"
                continue
            }
            if (item.paramName == "showEvaluation") {
                //详情字段查询成功之后保存起来
                evaluateDetail = item
                mEvaluateSc.isChecked = item.paramValues == "1"
                continue
            }
            if (item.paramName == "onlineMoneyWipeType") {
                //详情字段查询成功之后保存起来
                wipeTypeDetail = item
                // A null or empty value leaves wipeType as it was. Since no branch below matches
                // it, the label also stays unchanged.
                if (!item.paramValues.isNullOrEmpty()) {
                    wipeType = item.paramValues!!
                }
                // Uses the same code-to-label table as the click handler and onActivityResult. All
                // three must change together.
                if (item.paramValues == "0") {
                    mSmallChangeMode.text = "不抹零"
                } else if (item.paramValues == "1") {
                    mSmallChangeMode.text = "四舍五入到角"
                } else if (item.paramValues == "2") {
                    mSmallChangeMode.text = "向上抹零到角"
                } else if (item.paramValues == "3") {
                    mSmallChangeMode.text = "向下抹零到角"
                } else if (item.paramValues == "4") {
                    mSmallChangeMode.text = "四舍五入到元"
                } else if (item.paramValues == "5") {
                    mSmallChangeMode.text = "向上抹零到元"
                } else if (item.paramValues == "6") {
                    mSmallChangeMode.text = "向下抹零到元"
                } else if (item.paramValues == "7") {
                    mSmallChangeMode.text = "向下抹零到五角"
                }
                continue
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the chooser's result is handled here. A null Intent is ignored, whatever the
        // resultCode.
        if (requestCode == 1016 && data != null) {
            // A missing or empty label returns before anything changes or is saved.
            if (data.getStringExtra("bill_info").isNullOrEmpty()) return
            val smallChange = data.getStringExtra("bill_info")
            mSmallChangeMode.text = smallChange
            // Reverses the label table. For example, the label for "6" sets wipeType to "6".
            wipeType = when (smallChange) {
                "不抹零" -> {
                    "0"
                }
                "四舍五入到角" -> {
                    "1"
                }
                "向上抹零到角" -> {
                    "2"
                }
                "向下抹零到角" -> {
                    "3"
                }
                "四舍五入到元" -> {
                    "4"
                }
                "向上抹零到元" -> {
                    "5"
                }
                "向下抹零到元" -> {
                    "6"
                }
                "向下抹零到五角" -> {
                    "7"
                }
                else -> {
                    // An unknown label keeps the old code, but the label itself is still shown and
                    // a save is still sent.
                    wipeType
                }
            }
            // Uses the default value, so the wipeType just set is the value saved under the
            // onlineMoneyWipeType item.
            submitShopParam(wipeTypeDetail)
        }
    }

    override fun onBGARefreshLayoutBeginRefreshing(p0: BGARefreshLayout?) {
        loadShopParams()
    }

    // Also stops both refresh indicators, so an error shown through this view does not leave a
    // refresh spinning.
    override fun showToast(error: String) {
        super.showToast(error)
        mRefreshLayout.endRefreshing()
        mRefreshLayout.endLoadingMore()
    }

    // Load-more is not handled; only pull-to-refresh reloads the parameters.
    override fun onBGARefreshLayoutBeginLoadingMore(p0: BGARefreshLayout?): Boolean {
        return false
    }
}
