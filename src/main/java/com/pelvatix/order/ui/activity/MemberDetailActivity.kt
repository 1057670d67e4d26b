/*
 * Shows one member card's details on a screen reached through the member_detail route. The card
 * number and card type and level ids come from the memberInfo extra, and requestMemberData runs on
 * each resume. It asks CardInfoPresenter for two independent loads. The presenter answers through
 * the CardLevelInfoView callbacks: showCardInfo fills the customer, balance and activity rows and
 * stores the first card in cardResult, and showCardLevels fills the level, discount and card
 * colour section. The header's right button and the trade detail button pass cardResult on to
 * other routes.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.GetCardTypeLevelListResponse
import com.pelvatix.order.data.protocol.response.QueryCardInfoResponse
import com.pelvatix.order.data.protocol.response.QueryCustomerInfosResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.CardInfoPresenter
import com.pelvatix.order.presenter.view.CardLevelInfoView
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_member_detail.*
import java.math.BigDecimal

@Route(path = "/hualalapay_order/member_detail")
class MemberDetailActivity: BaseMvpActivity<CardInfoPresenter>(), CardLevelInfoView{
    /**
     * First entry of the latest card info response, which showCardInfo sets. It stays null until
     * that response has at least one entry, so a tap on the header's right button or the trade
     * detail button before then passes null under member_info. An empty response keeps the
     * previous value.
     */
    var cardResult: QueryCardInfoResponse.cardInfoResult? = null
        private set

    /**
     * Autowired marks this for ARouter to fill from the extra named member_info, and JvmField
     * exposes it as a plain field for that injection; every request parameter that identifies the
     * card is read from it.
     */
    @Autowired(name = "member_info")
    @JvmField
    var memberInfo: QueryCustomerInfosResponse.CardInfo? = null

    /**
     * The Dagger build and inject must come before setView because mPresenter is only available
     * after injection.
     */
    override fun initView() {
        DaggerOrderComponent
            .builder()
            .activityComponent(activityComponent)
            .orderServiceProvider(OrderServiceProvider())
            .build()
            .inject(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_detail)
        setListeners()
    }

    /**
     * Loading from onResume rather than onCreate refreshes the screen each time the user comes
     * back, for example after returning from the add_member route.
     */
    override fun onResume() {
        super.onResume()
        requestMemberData()
    }

    private fun setListeners() {
        // Both buttons send the same cardResult object under the key member_info, so the target
        // screens get whatever card info was last loaded.
        mHeaderBar.rightView.setOnClickListener {
            ARouter.getInstance()
                .build("/hualalapay_order/add_member")
                .withSerializable("member_info", cardResult)
                .navigation(this)
        }

        mTradeDetailBn.setOnClickListener {
            ARouter.getInstance()
                .build("/hualalapay_order/member_trade_list")
                .withSerializable("member_info", cardResult)
                .navigation(this)
        }
    }

    private fun requestMemberData() {
        // The group id is stored as an int and the shop id as a string, so the group id is turned
        // into text before it is sent.
        val weChatGroupId = PrefsStore.getInt("groupID")
        val weChatShopId = PrefsStore.getString("shopId")

        var groupId = weChatGroupId.toString()
        var shopId = weChatShopId
        val cardno = memberInfo?.cardNO
        // The card query always asks for the first page with up to 60 entries; showCardInfo only
        // reads entry 0.
        var pageIndex = "0"
        var pageSize = "60"

        // The card info request is skipped when there is no card number or the stored shop id is
        // null or empty, and then the rows keep their layout defaults.
        if (!cardno.isNullOrEmpty()) {
            if (shopId != null && shopId.isNotEmpty()) {


                mPresenter.loadCardInfo(groupId, shopId, pageIndex, pageSize, cardno, true)

            }
        }


        val cardTypeId = memberInfo?.cardTypeID
        val cardLevelId = memberInfo?.cardLevelID

        // The level request runs independently of the card request and needs the shop id plus both
        // the card type id and the card level id; if any is missing, the level section is not
        // updated.
        if (shopId != null && shopId.isNotEmpty() && !cardTypeId.isNullOrEmpty()
            && !cardLevelId.isNullOrEmpty()) {

            mPresenter.loadCardTypeLevelList(groupId, shopId, cardTypeId, cardLevelId)
        }

    }

    /**
     * Each row follows one pattern: a non-empty value is written and its row shown, otherwise the
     * row is set to GONE so the layout closes the gap. Nothing changes when the result list is
     * null or empty.
     */
    override fun showCardInfo(result: QueryCardInfoResponse) {
        val data = result.cardInfoResultList
        if(data != null && data.size > 0 ) {
            cardResult = data.get(0)

            if(cardResult == null) {
                return
            }

            if(!cardResult!!.customerName.isNullOrEmpty()) {
                mMemberName.text = cardResult!!.customerName
                mMemberNameRL.visibility = View.VISIBLE
            } else {
                mMemberNameRL.visibility = View.GONE
            }

            if(!cardResult!!.customerID.isNullOrEmpty()) {
                mMemberNo.text = cardResult!!.customerID
                mMemberNoRL.visibility = View.VISIBLE
            } else {
                mMemberNoRL.visibility = View.GONE
            }

            if(!cardResult!!.customerMobile.isNullOrEmpty()) {
                mPhoneNumber.text = cardResult!!.customerMobile
                mPhoneNumberRL.visibility = View.VISIBLE
            } else {
                mPhoneNumberRL.visibility = View.GONE
            }

            if(!cardResult!!.customerBirthday.isNullOrEmpty()) {
                mBirthDay.text = cardResult!!.customerBirthday
                mBirthDayRL.visibility = View.VISIBLE
            } else {
                mBirthDayRL.visibility = View.GONE
            }

            if(!cardResult!!.cardNO.isNullOrEmpty()) {
                mCardNo.text = cardResult!!.cardNO
                mCardNoRL.visibility = View.VISIBLE
            } else {
               mCardNoRL.visibility = View.GONE
            }

            if(!cardResult!!.cardTypeName.isNullOrEmpty()) {
                mCardType.text = cardResult!!.cardTypeName
                mCardTypeRL.visibility = View.VISIBLE
            } else {
                mCardTypeRL.visibility = View.GONE
            }

            if(!cardResult!!.cardLevelName.isNullOrEmpty()) {
                mCardClass.text = cardResult!!.cardLevelName
                mCardClassRL.visibility = View.VISIBLE
            } else {
                mCardClassRL.visibility = View.GONE
            }

            // A status code outside the listed ones leaves mStatus's previous text in place while
            // the row is still made visible.
            if(!cardResult!!.cardStatus.isNullOrEmpty()) {
                //当前卡状态：10-正常；20-挂失中；30-冻结；40-注销（作废）；50-已过期；
                when (cardResult!!.cardStatus) {
                    "10" -> mStatus.text = "正常"
                    "20" -> mStatus.text = "挂失中"
                    "30" -> mStatus.text = "冻结"
                    "40" -> mStatus.text = "注销（作废）"
                    "50" -> mStatus.text = "已过期"
                }
                mStatusRL.visibility = View.VISIBLE
            } else {
                mStatusRL.visibility = View.GONE
            }


            if(!cardResult!!.createStamp.isNullOrEmpty()) {
                mMemberDate.text = cardResult!!.createStamp
                mMemberDateRL.visibility = View.VISIBLE
            } else {
                mMemberDateRL.visibility = View.GONE
            }

            if(!cardResult!!.createShopName.isNullOrEmpty()) {
                mMemberShop.text = cardResult!!.createShopName
                mMemberShopRL.visibility = View.VISIBLE
            } else {
                mMemberShopRL.visibility = View.GONE
            }

            // Amounts of 1 or more go through formatTwoDecimals and smaller ones through
            // formatMoney; the value is parsed with BigDecimal, so it must be a numeric string.
            if (!cardResult!!.cardBalance.isNullOrEmpty()) {
                val cardBalance = if (BigDecimal(cardResult!!.cardBalance).compareTo(BigDecimal("1")) >= 0) {
                     CommonUtils.formatTwoDecimals(cardResult!!.cardBalance)
                } else {
                     CommonUtils.formatMoney(cardResult!!.cardBalance)
                }
                mCardBalance.text = cardBalance
                mCardBalanceRL.visibility = View.VISIBLE
            } else {
                mCardBalanceRL.visibility = View.GONE
            }

            if(!cardResult!!.moneyBalance.isNullOrEmpty()) {
                val cardMoney = if(BigDecimal(cardResult!!.moneyBalance).compareTo(BigDecimal("1")) >= 0){
                    CommonUtils.formatTwoDecimals(cardResult!!.moneyBalance)
                } else {
                    CommonUtils.formatMoney(cardResult!!.moneyBalance)
                }
                mCardMoney.text = cardMoney
                mCardMoneyRL.visibility = View.VISIBLE
            } else {
                mCardMoneyRL.visibility = View.GONE
            }

            // With no cardAdditionalInfo the safe call yields null, so this row and the
            // consumption total row are hidden.
            if(!cardResult!!.cardAdditionalInfo?.saveMoneyTotal.isNullOrEmpty()) {
                val cardStoreMoney = if(BigDecimal(cardResult!!.cardAdditionalInfo?.saveMoneyTotal).compareTo(BigDecimal("1")) >= 0){
                    CommonUtils.formatTwoDecimals(cardResult!!.cardAdditionalInfo?.saveMoneyTotal)
                } else {
                    CommonUtils.formatMoney(cardResult!!.cardAdditionalInfo?.saveMoneyTotal)
                }
                mStoreMoney.text = cardStoreMoney
                mStoreMoneyRL.visibility = View.VISIBLE
            } else {
                mStoreMoneyRL.visibility = View.GONE
            }

            if(!cardResult!!.cardAdditionalInfo?.consumptionTotal.isNullOrEmpty()) {
                val cardConsumeMoney = if(BigDecimal(cardResult!!.cardAdditionalInfo?.consumptionTotal).compareTo(BigDecimal("1")) >= 0){
                    CommonUtils.formatTwoDecimals(cardResult!!.cardAdditionalInfo?.consumptionTotal)
                } else {
                    CommonUtils.formatMoney(cardResult!!.cardAdditionalInfo?.consumptionTotal)
                }
                mConsumeMoney.text = cardConsumeMoney
                mConsumeMoneyRL.visibility = View.VISIBLE
            } else {
                mConsumeMoneyRL.visibility = View.GONE
            }

            // The count is shown as a whole number with any fraction dropped by toLong; a null
            // count or missing additional info hides the row.
            cardResult!!.cardAdditionalInfo?.consumptionCount?.let {
                mConsumeCount.text = it.toLong().toString()
                mConsumeCountRL.visibility = View.VISIBLE
            } ?: run {
                mConsumeCountRL.visibility = View.GONE
            }


            val cardLastTime = cardResult!!.cardAdditionalInfo?.lastTransTime
            // A last transaction time of "0" is treated the same as an absent one and hides the
            // row.
            if(!cardLastTime.isNullOrEmpty() && cardLastTime != "0") {
                mLastTradeTime.text = formatTime(cardLastTime)
                mLastTradeTimeRL.visibility = View.VISIBLE
            } else {
                mLastTradeTimeRL.visibility = View.GONE
            }

        }
    }

    //时间格式化
    fun formatTime(time: String): String {
        if(time.isEmpty()) {
            return ""
        }
        try {
            if(time.length > 13) {
                var year = time.substring(0, 4)
                var month = time.substring(4, 6)
                var day = time.substring(6, 8)
                var hour = time.substring(8, 10)
                var minute = time.substring(10, 12)
                var s = time.substring(12, 14)

                var formatTime = year + "/" + month + "/" + day + " " + hour + ":" + minute + ":" + s
                return formatTime
            } else {
                return time
            }
        } catch (e: Exception) {
            return time
        }
    }

    /**
     * Only the first level entry is used. Each nullable field that is null leaves its view as it
     * was, so earlier text or visibility remains.
     */
    override fun showCardLevels(result: GetCardTypeLevelListResponse) {
        val data = result.cardTypeLevelDetailList
        if(data != null && data.size > 0 ) {
            val cardLevel = data.get(0)
            if (cardLevel == null) {
                return
            }

            if(cardLevel.cardLevelName != null) {
                mGrade.text = cardLevel.cardLevelName
            }

            // A true flag shows the member price message and a false one shows the message that
            // member prices do not apply.
            if(cardLevel.isVipPrice != null) {
                if(cardLevel.isVipPrice!!) {
                    mIsMemberPriceTV.text = "享受会员价"
                } else {
                    mIsMemberPriceTV.text = "不享受会员价"
                }
            }

            if(cardLevel.discountRange != null) {
                // True shows the whole order discount label, and false shows the partial discount
                // label.
                if(cardLevel.discountRange!!) {
                    mZheKouType.text = "全单"
                } else {
                    mZheKouType.text = "部分打折"
                }
            }

            // Any fractional part is cut off before comparison, so "85.00" is handled as "85".
            // Then 0 or below shows free and hides the unit label. From 1 to 9 the value is scaled
            // by 0.1, so "8" shows 0.8. Exactly 10 shows "1", exactly 100 shows the no discount
            // text, and anything else, such as "85", is shown as is with the unit label.
            cardLevel.discountRate?.let {
                var  zhekou = it
                // 去掉小数点
                if(zhekou.contains(".")) {
                    zhekou = zhekou.split(".")[0]
                }


                // A rate such as ".5" splits to an empty string and lands in the else branch,
                // which clears the text and hides the unit label.
                if(!zhekou.isNullOrEmpty()) {
                    if(BigDecimal(zhekou).compareTo(BigDecimal("0")) <= 0) {
                        mZheKouLvTv.text = "免费"
                        mZheTv.visibility = View.INVISIBLE
                    } else if(BigDecimal(zhekou).compareTo(BigDecimal("10")) < 0) {
                        val value = zhekou.toInt()
                        val zhekouByxieshu = BigDecimal(value).multiply(BigDecimal("0.1"))
                        mZheKouLvTv.text = zhekouByxieshu.toString()
                        mZheTv.visibility = View.VISIBLE
                    } else if(BigDecimal(zhekou) == BigDecimal("10")) {
                        mZheKouLvTv.text = "1"
                        mZheTv.visibility = View.VISIBLE
                    } else if(BigDecimal(zhekou) == BigDecimal("100")) {
                        mZheKouLvTv.text = "不打折"
                        mZheTv.visibility = View.INVISIBLE
                    } else {
                        mZheKouLvTv.text = zhekou
                        mZheTv.visibility = View.VISIBLE
                    }
                } else {
                    mZheKouLvTv.text = ""
                    mZheTv.visibility = View.INVISIBLE
                }
            }

            // Only a true flag shows the default level marker; false makes it INVISIBLE, so it
            // keeps its space in the layout.
            if(cardLevel.isDefaultLevel != null) {
                if(cardLevel.isDefaultLevel!!) {
                    mDefaultGrade.visibility = View.VISIBLE
                } else {
                    mDefaultGrade.visibility = View.INVISIBLE
                }
            }

            // The colour value is matched by substring in a fixed order, and the first match picks
            // the drawable. A non-empty value with no match falls back to home_color_elevent_bg,
            // while a null or empty value leaves the background unchanged.
            try {
                if(cardLevel.cardBackgroundColor!=null && !cardLevel.cardBackgroundColor.isNullOrEmpty()) {

                    if(cardLevel.cardBackgroundColor!!.contains("63B359")) {
                        mCardRL.setBackgroundResource(R.drawable.hxb_color_one_bg)
                    }else if(cardLevel.cardBackgroundColor!!.contains("2C9F67")) {
                        mCardRL.setBackgroundResource(R.drawable.hxb_color_two_bg)
                    }else if(cardLevel.cardBackgroundColor!!.contains("509FC9")) {
                        mCardRL.setBackgroundResource(R.drawable.hxb_color_three_bg)
                    }else if(cardLevel.cardBackgroundColor!!.contains("9062C0")) {
                        mCardRL.setBackgroundResource(R.drawable.hxb_color_four_bg)
                    }else if(cardLevel.cardBackgroundColor!!.contains("D09A45")) {
                        mCardRL.setBackgroundResource(R.drawable.hxb_color_five_bg)
                    }else if(cardLevel.cardBackgroundColor!!.contains("E4B138")) {
                        mCardRL.setBackgroundResource(R.drawable.hxb_color_six_bg)
                    }else if(cardLevel.cardBackgroundColor!!.contains("EE903C")) {
                        mCardRL.setBackgroundResource(R.drawable.hxb_color_seven_bg)
                    }else if(cardLevel.cardBackgroundColor!!.contains("DD6549")) {
                        mCardRL.setBackgroundResource(R.drawable.hxb_color_eight_bg)
                    }else if(cardLevel.cardBackgroundColor!!.contains("CF3E36")) {
                        mCardRL.setBackgroundResource(R.drawable.hxb_color_nine_bg)
                    }else if(cardLevel.cardBackgroundColor!!.contains("5E6671")) {
                        mCardRL.setBackgroundResource(R.drawable.hxb_color_ten_bg)
                    }else {
                        mCardRL.setBackgroundResource(R.drawable.home_color_elevent_bg)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        }
    }
}
