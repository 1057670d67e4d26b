/*
 * Creates a new member grade or edits an existing one: the screen is in edit mode when the router
 * injects grade_info, and in add mode otherwise. bindGradeData fills the form from gradeInfo and
 * stores the discount scope, VIP-price flag and card color in activity fields. It also wires click
 * listeners whose picker dialogs write to those same fields. The save button validates the name
 * and rate, reads the group and shop IDs from PrefsStore and the first card type from the order
 * provider, then asks the presenter to update or add. The presenter answers through the SwitchView
 * callbacks, which close the screen.
 */
package com.pelvatix.order.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.BusinessModeRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.BottomButtonDialog
import com.pelvatix.base.widgets.GradeBottomMenuDialog
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.GetCardTypeLevelListResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.CardTypeLevelPresenter
import com.pelvatix.order.presenter.view.SwitchView
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.kotlin.base.util.PrefsStore
import java.math.BigDecimal
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.activity_add_grade.*

/**
 * @description 添加或编辑会员等级
 */
@Route(path = "/hualalapay_order/add_grade")
class AddGradeActivity : BaseMvpActivity<CardTypeLevelPresenter>(), SwitchView{

    // Injected by the router under "grade_info"; @JvmField exposes a plain field, which ARouter's
    // field injection needs. A non-null value switches the screen to edit mode and supplies
    // cardLevelID and the level-up switch values that the update call sends back.
    @JvmField
    @Autowired(name = "grade_info")
    var gradeInfo : GetCardTypeLevelListResponse.CardTypeLevelDetail? = null

    // Resolved by router path; only the ID of its first card type is read. A null provider leaves
    // cardTypeID null, which blocks adding but not updating.
    @JvmField
    @Autowired(name = "/hualalapay_order/order_provider")
    var orderProvider: PelvatixOrderProvider? = null

    // Each dialog is kept in a field so that an open one can be dismissed before a new one
    // replaces it on the next tap.
    private var scopeDialog : BottomButtonDialog? = null

    private var vipPriceDialog : BottomButtonDialog? = null

    private var cardStyleDialog : GradeBottomMenuDialog? = null


    // "0" means partial discount and "1" means whole order, matching the labels set in
    // bindGradeData and the scope dialog; add mode starts at "0".
    var discountScope = "0"

    // "0" means no member price and "1" means member price, set by bindGradeData and the VIP
    // dialog.
    var vipPriceFlag = "0"

    // Defaults to the first palette color, so a grade saved without picking a style sends
    // "#63B359".
    var cardColor: String? = "#63B359"

    // Builds the Dagger component and injects this activity; setView must come after inject
    // because mPresenter is assigned by the injection.
    override fun initView() {
        DaggerOrderComponent
                .builder()
                .activityComponent(getActivityComponent())
                .orderServiceProvider(OrderServiceProvider())
                .build().inject(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before bindGradeData, because the synthetic view references
        // resolve against the content view.
        setContentView(R.layout.activity_add_grade)
        bindGradeData()
    }

    // Fills the form in edit mode or sets the add title, then attaches all click listeners; it
    // runs once, from onCreate.
    private fun bindGradeData() {
        gradeInfo?.let {
            mHeaderBar.setTitleText("编辑会员等级")
            mNameTv.setText(it.cardLevelName)
            if (!TextUtils.isEmpty(it.cardLevelName) && it.cardLevelName!!.length>0) {
                // Puts the cursor at the end of the prefilled name.
                mNameTv.setSelection(it.cardLevelName!!.length)
            }
            // The rate is shown as a whole number by cutting at the decimal point, not rounding:
            // 85.5 becomes "85" and 99.9 becomes "99". A null discountRate renders as an
            // empty field, and the cursor is only moved when the rate is non-null.
            var rate = if (it.discountRate != null) "${it.discountRate}" else ""
            if (rate.contains(".")) {
                rate = rate.split(".")[0]
            }
            mRateTv.setText(rate)
            if (it.discountRate !=null) {
                mRateTv.setSelection(rate.length)
            }
            // Comparing a nullable Boolean with == false sends a null discountRange to the else
            // branch, so null shows the whole-order label and stores "1"; isVipPrice below behaves
            // the same way.
            if (it.discountRange == false) {
                mScope.setText("部分打折")
                discountScope  = "0"
            } else {
                mScope.setText("全单")
                discountScope  = "1"
            }
            if (it.isVipPrice == false) {
                mIsVIPPrice.setText("不享受")
                vipPriceFlag = "0"
            } else {
                mIsVIPPrice.setText("享受")
                vipPriceFlag = "1"
            }
            // Colors are matched by substring and the first match wins, so the match is
            // case-sensitive: "#2C9F67" selects the second style, but "#2c9f67" falls to else and
            // shows grey text, while cardColor still stores the raw value. An empty background
            // skips this block and cardColor keeps its default.
            if (!TextUtils.isEmpty(it.cardBackgroundColor)) {
                when {
                    it.cardBackgroundColor!!.contains("63B359") -> {
                        mCardStyle.setTextColor(Color.parseColor("#63B359"))
                        mCardStyle.setText("色彩1")
                        mCardRL.setBackgroundResource(R.drawable.home_color_one_bg)
                    }
                    it.cardBackgroundColor!!.contains("2C9F67") -> {
                        mCardStyle.setTextColor(Color.parseColor("#2C9F67"))
                        mCardStyle.setText("色彩2")
                        mCardRL.setBackgroundResource(R.drawable.home_color_two_bg)
                    }
                    it.cardBackgroundColor!!.contains("509FC9") -> {
                        mCardStyle.setTextColor(Color.parseColor("#509FC9"))
                        mCardStyle.setText("色彩3")
                        mCardRL.setBackgroundResource(R.drawable.home_color_three_bg)
                    }
                    it.cardBackgroundColor!!.contains("9062C0") -> {
                        mCardStyle.setTextColor(Color.parseColor("#9062C0"))
                        mCardStyle.setText("色彩4")
                        mCardRL.setBackgroundResource(R.drawable.home_color_four_bg)
                    }
                    it.cardBackgroundColor!!.contains("D09A45") -> {
                        mCardStyle.setTextColor(Color.parseColor("#D09A45"))
                        mCardStyle.setText("色彩5")
                        mCardRL.setBackgroundResource(R.drawable.home_color_five_bg)
                    }
                    it.cardBackgroundColor!!.contains("E4B138") -> {
                        mCardStyle.setTextColor(Color.parseColor("#E4B138"))
                        mCardStyle.setText("色彩6")
                        mCardRL.setBackgroundResource(R.drawable.home_color_six_bg)
                    }
                    it.cardBackgroundColor!!.contains("EE903C") -> {
                        mCardStyle.setTextColor(Color.parseColor("#EE903C"))
                        mCardStyle.setText("色彩7")
                        mCardRL.setBackgroundResource(R.drawable.home_color_seven_bg)
                    }
                    it.cardBackgroundColor!!.contains("DD6549") -> {
                        mCardStyle.setTextColor(Color.parseColor("#DD6549"))
                        mCardStyle.setText("色彩8")
                        mCardRL.setBackgroundResource(R.drawable.home_color_eight_bg)
                    }
                    it.cardBackgroundColor!!.contains("CF3E36") -> {
                        mCardStyle.setTextColor(Color.parseColor("#CF3E36"))
                        mCardStyle.setText("色彩9")
                        mCardRL.setBackgroundResource(R.drawable.home_color_nine_bg)
                    }
                    it.cardBackgroundColor!!.contains("5E6671") -> {
                        mCardStyle.setTextColor(Color.parseColor("#5E6671"))
                        mCardStyle.setText("色彩10")
                        mCardRL.setBackgroundResource(R.drawable.home_color_ten_bg)
                    }
                    else -> {
                        mCardStyle.setTextColor(Color.parseColor("#999999"))
                        mCardStyle.setText("请选择")
                        mCardRL.setBackgroundResource(R.drawable.home_color_elevent_bg)
                    }
                }

                cardColor = it.cardBackgroundColor
            }
            // cardColor is only ever assigned non-empty values, so in edit mode the card preview
            // is always shown; add mode never reaches this line and keeps the layout's visibility.
            if (!TextUtils.isEmpty(cardColor)) {
                mCardRL.visibility = View.VISIBLE
            }
        } ?: mHeaderBar.setTitleText("添加会员等级")
        // Checks run in order, and the first failure shows a toast and leaves the form unchanged.
        mSaveBn.setOnClickListener {
            val levelName = mNameTv.text.toString().trim()
            if (levelName.isEmpty()) {
                Toast.makeText(this, "会员等级名称不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // find() is true when the name holds any character outside ASCII letters, digits, the
            // CJK range U+4E00 to U+9FA5 and underscore: "Gold VIP" is rejected for its space,
            // while "金卡_1" passes.
            val isValid = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]").matcher(levelName).find()
            if (isValid) {
                Toast.makeText(this, "会员等级名称只能由汉字、数字或者英文字母组成", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val reat = mRateTv.text.toString().trim()
            if (reat.isEmpty()) {
                Toast.makeText(this, "享受折扣率不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // BigDecimal.compareTo ignores scale, so "100.00" passes and "100.01" is rejected.
            if  ( BigDecimal(reat).compareTo(BigDecimal("100")) == 1) {
                Toast.makeText(this, "享受折扣率不能高于100%", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Only a value equal to zero at any scale, such as "0" or "0.00", is rejected here.
            if  (BigDecimal(reat).compareTo(BigDecimal("0")) == 0) {
                Toast.makeText(this, "享受折扣率不能低于0%", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val groupId = PrefsStore.getInt("groupID")
            val shopId = PrefsStore.getString("shopId")
            // Only the first card type from the provider is used; an empty list, a null provider
            // or a null list gives a null ID.
            val cardTypeID = orderProvider?.cardTypeBaseInfoList?.cardTypeBaseInfoList?.getOrNull(0)?.cardTypeID
            // In edit mode nothing is sent, and no toast is shown, when shopId or cardLevelID is
            // empty; cardTypeID may still be null on this path.
            gradeInfo?.let {
                if (!TextUtils.isEmpty(shopId)
                        && !TextUtils.isEmpty(it.cardLevelID) ) {
                    // Both the group ID from preferences and the record's own _groupID are passed.
                    // The switchLevel values are forwarded unchanged from gradeInfo, because the
                    // form has no inputs for them.
                    mPresenter.updateCardTypeLevel(groupId.toString(),
                            it._groupID,
                            shopId,
                            cardTypeID,
                            it.cardLevelID!!,
                            levelName, //  会员等级名称
                            reat,  //享受的折扣率
                            discountScope, //1 全单，0 部分打折
                            vipPriceFlag, //是否享受会员价：1 享受，0 不享受
                            cardColor, //卡片背景色
                            it.switchLevelByConsumptionTime,
                            it.switchLevelUpPoint,
                            it.switchLevelUpTotalSaveMoney,
                            it.switchLevelBySaveCashTotal,
                            it.switchLevelByConsumptionTotal,
                            it.switchLevelByPointBalance,
                            it.switchLevelByPointGetTotal,
                            it.switchLevelUpTotalPoint,
                            it.switchLevelUpTime,
                            it.switchLevelUpBalancePoint
                    )

                }
            } ?: run {
                // Reads the same preference keys and provider path as above.
                val groupId = PrefsStore.getInt("groupID")
                val shopId = PrefsStore.getString("shopId")
                val cardTypeID = orderProvider?.cardTypeBaseInfoList?.cardTypeBaseInfoList?.getOrNull(0)?.cardTypeID
                // Adding also needs a non-empty cardTypeID; without one the tap does nothing.
                if (!TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(cardTypeID)) {
                    // The argument order differs from updateCardTypeLevel: here cardTypeID comes
                    // after the name, and the scope comes before the rate.
                    mPresenter.addCardTypeLevel(groupId.toString(),
                            shopId,
                            levelName, //  会员等级名称
                            cardTypeID,
                            discountScope, //1 全单，0 部分打折
                            reat,  //享受的折扣率
                            "0", //固定传值
                            vipPriceFlag, //是否享受会员价：1 享受，0 不享受
                            "0",
                            "登录人|收银助手",
                            "0", //默认 0
                            "0", //默认 0
                            cardColor //卡片背景色
                    )
                }
            }
        }
        // Each tap dismisses any dialog still open and builds a new one. The first and second
        // buttons set "0" and "1" with the same labels bindGradeData uses, and the third only
        // closes the dialog.
        mScopeRL.setOnClickListener {
            scopeDialog?.let {
                if (it.isShowing) it.dismiss()
            }
            scopeDialog = BottomButtonDialog(this,
                    "部分打折","全单",getString(R.string.dailog_btn_cancel))
            scopeDialog?.setFirstClickListener {
                discountScope = "0"
                mScope.setText("部分打折")
                scopeDialog?.dismiss()
            }
            scopeDialog?.setSecondClickListener {
                discountScope = "1"
                mScope.setText("全单")
                scopeDialog?.dismiss()
            }
            scopeDialog?.setThirdClickListener {
                scopeDialog?.dismiss()
            }
            scopeDialog?.show()
        }
        // Works like the scope picker: the first button stores "0", the second stores "1", and the
        // third closes without a change.
        mIsVIPPriceRL.setOnClickListener {
            vipPriceDialog?.let { if (it.isShowing) it.dismiss() }
            vipPriceDialog = BottomButtonDialog(this,"不享受","享受",getString(R.string.dailog_btn_cancel))
            vipPriceDialog?.setFirstClickListener {
                vipPriceFlag = "0"
                mIsVIPPrice.setText("不享受")
                vipPriceDialog?.dismiss()
            }
            vipPriceDialog?.setSecondClickListener {
                vipPriceFlag = "1"
                mIsVIPPrice.setText("享受")
                vipPriceDialog?.dismiss()
            }
            vipPriceDialog?.setThirdClickListener {
                vipPriceDialog?.dismiss()
            }
            vipPriceDialog?.show()
        }

        // Opens the color picker, after first dismissing any picker still showing.
        mCardStyleRL.setOnClickListener {
            cardStyleDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
           // The list order gives the labels 色彩1 to 色彩10; these hex values must stay in step with
           // the when branches in bindGradeData and below.
           val colorList = ArrayList<BusinessModeRes.List>()
            colorList.add(BusinessModeRes.List("#63B359","色彩1"))
            colorList.add(BusinessModeRes.List("#2C9F67","色彩2"))
            colorList.add(BusinessModeRes.List("#509FC9","色彩3"))
            colorList.add(BusinessModeRes.List("#9062C0","色彩4"))
            colorList.add(BusinessModeRes.List("#D09A45","色彩5"))
            colorList.add(BusinessModeRes.List("#E4B138","色彩6"))
            colorList.add(BusinessModeRes.List("#EE903C","色彩7"))
            colorList.add(BusinessModeRes.List("#DD6549","色彩8"))
            colorList.add(BusinessModeRes.List("#CF3E36","色彩9"))
            colorList.add(BusinessModeRes.List("#5E6671","色彩10"))
            // The current cardColor is passed to the dialog together with the palette.
            cardStyleDialog = GradeBottomMenuDialog(this,colorList,cardColor)
            cardStyleDialog?.setItemClickListener(object : GradeBottomMenuDialog.ItemClickListener {
                override fun onItemClick(data: BusinessModeRes.List) {
                    // Entries with an empty value are ignored and the dialog stays open.
                    if (!TextUtils.isEmpty(data.value)) {
                        cardColor = data.value!!
                        if (!TextUtils.isEmpty(data.label)) {
                            mCardStyle.setText(data.label)
                        } else {
                            mCardStyle.setText("")
                        }
                        // The style text takes the picked color, and the card preview is shown
                        // from then on.
                        mCardStyle.setTextColor(Color.parseColor(data.value))
                        mCardRL.visibility = View.VISIBLE
                        // Uses the same substring mapping as bindGradeData to pick the card
                        // background.
                        when {
                            data.value!!.contains("63B359") -> mCardRL.setBackgroundResource(R.drawable.home_color_one_bg)
                            data.value!!.contains("2C9F67") -> mCardRL.setBackgroundResource(R.drawable.home_color_two_bg)
                            data.value!!.contains("509FC9") -> mCardRL.setBackgroundResource(R.drawable.home_color_three_bg)
                            data.value!!.contains("9062C0") -> mCardRL.setBackgroundResource(R.drawable.home_color_four_bg)
                            data.value!!.contains("D09A45") -> mCardRL.setBackgroundResource(R.drawable.home_color_five_bg)
                            data.value!!.contains("E4B138") -> mCardRL.setBackgroundResource(R.drawable.home_color_six_bg)
                            data.value!!.contains("EE903C") -> mCardRL.setBackgroundResource(R.drawable.home_color_seven_bg)
                            data.value!!.contains("DD6549") -> mCardRL.setBackgroundResource(R.drawable.home_color_eight_bg)
                            data.value!!.contains("CF3E36") -> mCardRL.setBackgroundResource(R.drawable.home_color_nine_bg)
                            data.value!!.contains("5E6671") -> mCardRL.setBackgroundResource(R.drawable.home_color_ten_bg)
                            else -> mCardRL.setBackgroundResource(R.drawable.home_color_elevent_bg)
                        }
                        cardStyleDialog?.dismiss()
                    }
                }
            })
            cardStyleDialog?.show()
        }
    }

    // The screen closes whether the flag is true or false; only true shows the saved toast.
    override fun setVisible(visible: Boolean) {
        if (visible) {
            Toast.makeText(this,"保存成功",  Toast.LENGTH_SHORT).show()
        }
        finish()
    }

    // Same as setVisible: the screen always finishes, and the saved toast appears only when enable
    // is true.
    override fun setEnabled(enable: Boolean) {
        if (enable) {
            Toast.makeText(this,"保存成功",  Toast.LENGTH_SHORT).show()
        }
        finish()
    }
}
