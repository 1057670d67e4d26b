/*
 * Shows a form that creates a member card or, when a member record arrives with the route, edits
 * that member; whether memberInfo is null decides the mode. In create mode the presenter loads the
 * card type's levels, and showCardLevels makes the first one the default. In edit mode the level
 * is built from the record's own level name and ID. The level can be replaced on the picker screen
 * started with request code 1001, whose result comes back in onActivityResult. Saving checks the
 * fields, then calls updateCustomerInfo or openCard, and the presenter's loading or empty callback
 * shows a toast and closes the screen.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pickerview.builder.TimePickerBuilder
import com.pelvatix.base.widgets.pickerview.listener.OnPickerSelectListener
import com.pelvatix.base.widgets.pickerview.view.PickerView
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.GetCardTypeLevelListResponse
import com.pelvatix.order.data.protocol.response.GetCardTypeLevelListResponse.CardTypeLevelDetail
import com.pelvatix.order.data.protocol.response.QueryCardInfoResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.CardPresenter
import com.pelvatix.order.presenter.view.CardLevelView2
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_add_member.*
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

@Route(path = "/hualalapay_order/add_member")
class AddMemberActivity : BaseMvpActivity<CardPresenter>(), CardLevelView2 {

    /**
     * Date picker built once in initView4 and reused by every click on the birthday row, so it
     * must be built before that row can be clicked.
     */
    private lateinit var timePicker: PickerView

    /**
     * Filled by route injection from the "member_info" extra; null means create mode and non-null
     * means edit mode.
     */
    @JvmField
    @Autowired(name = "member_info")
    var memberInfo: QueryCardInfoResponse.cardInfoResult? = null

    /**
     * Source of the card type list; the first entry's cardTypeID is used both to load levels and
     * to save.
     */
    @JvmField
    @Autowired(name = "/hualalapay_order/order_provider")
    var orderProvider: PelvatixOrderProvider? = null
    // 会员等级
    var cardTypeLevel: CardTypeLevelDetail? = null
        /**
         * Only this class writes it: from the edit-mode record, from the first loaded level in
         * create mode, or from the level picker result.
         */
        private set
    // 生日
    var birthday: String = ""


    /**
     * Builds the Dagger component that injects presenter, then attaches this screen as its view;
     * initView4 and the click handlers call presenter, so this must already have run.
     */
    override fun initView() {
        DaggerOrderComponent
                .builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        presenter.setView(this)
    }



    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before initView4, which reads the view references from it.
        setContentView(R.layout.activity_add_member)
        initView4()
    }

    private fun initView4(){
        // A local copy lets the compiler smart-cast the mutable property to non-null inside the
        // branch below.
        var memberInfo = this.memberInfo
        when{
            memberInfo != null -> {
                mHeaderBar.setTitleText("编辑会员")
                // 会员等级
                if (memberInfo.cardLevelName != null){
                    mMemberGradeName.setText(memberInfo.cardLevelName)
                }
                // The record supplies only the level name and ID, so every other field is null;
                // the save check needs only cardLevelID.
                cardTypeLevel = CardTypeLevelDetail(memberInfo.cardLevelName,null, memberInfo.cardLevelID,
                        null, null, null, null, null, null, null,
                        null, null, null, null, null, null,
                        null, null, null)
                // 手机号
                if (memberInfo.customerMobile != null){
                    mPhoneNumberEt.setText(memberInfo.customerMobile)
                    if (memberInfo.customerMobile!!.isNotEmpty()){
                        // Puts the cursor at the end of the prefilled text.
                        mPhoneNumberEt.setSelection(memberInfo.customerMobile!!.length)
                    }
                }
                // 姓名
                if (memberInfo.customerName != null){
                    mNameEt.setText(memberInfo.customerName)
                    if (memberInfo.customerName!!.isNotEmpty()){
                        mNameEt.setSelection(memberInfo.customerName!!.length)
                    }
                }
                // 生日
                if (memberInfo.customerBirthday != null) {
                    mSelectDataTV.setText(memberInfo.customerBirthday)
                    if (memberInfo.customerBirthday!!.isNotEmpty()) {
                        if (memberInfo.customerBirthday!!.contains("-")) {
                            // Example: "1990-05-07" splits into 1990, 05 and 07 and becomes
                            // birthday "1990-4-07", the 0-based month form that the birthday row
                            // passes back to the picker. A stored value without a dash leaves
                            // birthday empty, so saving is blocked until a date is picked.
                            val mBirthday = memberInfo.customerBirthday!!.split("-")
                            val year = mBirthday[0]
                            // 月份按 Calendar 的 0 起始值保存
                            val month = mBirthday[1].toInt() - 1
                            val day = mBirthday[2]
                            birthday = "${year}-${month}-${day}"
                        }
                    }
                }

            }
            else -> {
                mHeaderBar.setTitleText("添加会员")
                // Create mode starts with no level; this request leads to showCardLevels, which
                // fills cardTypeLevel.
                loadCardTypeInfo()

            }
        }

        val calendar = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // The picker range runs from 100 years back to today, so no future date can be chosen.
        startDate.add(Calendar.YEAR, -100)
        // setType below turns on only the year, month and day columns.
        timePicker = TimePickerBuilder(this, object : OnPickerSelectListener {
            override fun onTimeSelect(date: Date?, v: View?, index: Int) {
                date?.let {
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    val month = calendar.get(Calendar.MONTH)
                    val year = calendar.get(Calendar.YEAR)
                    val day = calendar.get(Calendar.DAY_OF_MONTH)


                    // birthday keeps the 0-based Calendar month for reopening the picker, while
                    // the label shows a 1-based, zero-padded month and day. Example: 7 May 1990
                    // gives birthday "1990-4-7" and the label "1990-05-07".
                    birthday = "$year-$month-$day"
                    val birthDate = StringBuilder()
                    val australiaYear = year.toString()
                    val australiaMonth = if (month + 1 < 10) "0${month + 1}" else "${month + 1}"
                    val australiaDay = if (day < 10) "0$day" else "$day"
                    birthDate.append(australiaYear)
                            .append("-")
                            .append(australiaMonth)
                            .append("-")
                            .append(australiaDay)

                    mSelectDataTV.setText(birthDate.toString())
                }
            }
        })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setRangeDate(startDate, calendar)
                .build()

        mSaveBn.setOnClickListener(View.OnClickListener {
            // A missing level and a level without an ID both block saving with the same message.
            if (cardTypeLevel == null) {
                Toast.makeText(this@AddMemberActivity, "请输入会员等级", Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }
            if (cardTypeLevel?.cardLevelID == null) {
                Toast.makeText(this@AddMemberActivity, "请输入会员等级", Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }

            val phoneNumber = mPhoneNumberEt.text.toString()
            if (phoneNumber.isEmpty()){
                Toast.makeText(this@AddMemberActivity, "请输入手机号", Toast.LENGTH_SHORT).show()
                return@OnClickListener
            } else if (!isPhoneNumValid(phoneNumber)){
                Toast.makeText(this@AddMemberActivity, "手机号格式不正确", Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }

            val memberNameStr = mNameEt.text.toString()
            if (memberNameStr.isEmpty()){
                Toast.makeText(this@AddMemberActivity, "请输入姓名", Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }

            if (birthday.isEmpty()){
                Toast.makeText(this@AddMemberActivity, "请输入生日", Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }

            val groupId = PrefsStore.getInt("groupID").toString()
            val shopId = PrefsStore.getString("shopId")
            // Takes the first card type, the same entry that loadCardTypeInfo reads.
            val cardTypeID = orderProvider?.cardTypeBaseInfoList?.cardTypeBaseInfoList?.get(0)?.cardTypeID
            val cardLevelID = cardTypeLevel?.cardLevelID


            // These fixed values, together with "60", are sent unchanged by both save branches.
            val time0 = "0"

            val gender = "6100"

            val memberName = memberNameStr

            // Shadows the birthday property: the request gets the label's padded year-MM-dd text,
            // not the internal 0-based string.
            val birthday = mSelectDataTV.text.toString()
            val customerID = this@AddMemberActivity.memberInfo?.customerID
            val cardID = this@AddMemberActivity.memberInfo?.cardID


           // Edit mode also sends customerID and cardID; create mode sends the same fields without
           // them.
           if (this@AddMemberActivity.memberInfo != null) {
               presenter.updateCustomerInfo(groupId, shopId, customerID, cardTypeID, cardTypeLevel?.cardLevelName,
                       cardLevelID, time0, "60",  gender,
                       phoneNumber, memberName, birthday, cardID)
            } else {
               presenter.openCard(groupId, shopId, cardTypeID, cardTypeLevel?.cardLevelName,
                       cardLevelID, time0, "60",  gender,
                       phoneNumber, memberName, birthday)
           }

        })

        // 等级
        mMemberGradeRL.setOnClickListener(View.OnClickListener {
            // Passes the current level, which may be null, so the picker can show it; the picker's
            // choice comes back in onActivityResult under request code 1001.
            val intent = ARouter.getInstance()
                    .build("/hualalapay_order/select_member")
                    .withSerializable("member_info",
                            cardTypeLevel)

            intent.navigation(this@AddMemberActivity, 1001)

        })
        // 生日
        mSelectDataRL.setOnClickListener(View.OnClickListener {
            // Hides the keyboard first so it does not cover the picker.
            hideKeyboard()
            when {
            // 没有数据
                birthday.isEmpty() -> {
                    val date = Calendar.getInstance()
                    timePicker.setDate(date)
                }
                birthday.contains("-") -> {
                    val dates = birthday.split("-")

                    val date = Calendar.getInstance()
                    // The month is already 0-based, so "1990-4-7" sets the picker to 7 May 1990.
                    date.set(dates[0].toInt(), dates[1].toInt(), dates[2].toInt())
                    timePicker.setDate(date)
                }
                else -> {
                    // A birthday without a dash cannot be parsed, so the picker opens on today.
                    val date = Calendar.getInstance()
                    timePicker.setDate(date)
                }
            }

            timePicker.show()
        })
    }

    /**
     * Requests the level list only when a shop ID exists and the first card type has a non-empty
     * cardTypeID; otherwise nothing loads and the level stays null until one is picked.
     */
    private fun loadCardTypeInfo() {
        val groupId = PrefsStore.getInt("groupID").toString()
        val shopId = PrefsStore.getString("shopId")
        val cardTypeBaseInfoList= orderProvider?.cardTypeBaseInfoList?.cardTypeBaseInfoList

        if (!shopId.isNullOrEmpty() && cardTypeBaseInfoList != null && cardTypeBaseInfoList.isNotEmpty()) {
            val cardTypeBaseInfo = cardTypeBaseInfoList[0]
            if (cardTypeBaseInfo != null && !cardTypeBaseInfo.cardTypeID.isNullOrEmpty()) {
                presenter.getCardTypeLevelList(groupId, shopId, cardTypeBaseInfo.cardTypeID!!)
            }
        }
    }

    /**
     * 验证手机号码
     */
    fun isPhoneNumValid(phoneNum: String): kotlin.Boolean {
        // Matches exactly eleven ASCII digits: "12345678901" passes, while a ten-digit number or
        // one starting with "+" fails.
        return Pattern.compile("^[0-9]{11}$").matcher(phoneNum).matches()
    }

    fun hideKeyboard(){
        // Any exception from the window or the input method service is caught and only printed.
        try {
            val view = window.peekDecorView()
            if (view != null) {
                val inputmanger = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputmanger.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // resultCode is not checked, so any return for 1001 that carries data replaces the
            // level and its label.
            requestCode == 1001 && data != null -> {
                val cardTypeLevelDetail = data.getSerializableExtra("member_info") as CardTypeLevelDetail
                if (cardTypeLevelDetail != null) {
                    mMemberGradeName.setText(cardTypeLevelDetail.cardLevelName)
                    cardTypeLevel = cardTypeLevelDetail
                }
            }
        }
    }

    /**
     * Acts as the save-finished callback: it shows the saved toast when the flag is true and
     * closes the screen in every case.
     */
    override fun setCardLevelLoading(pullToRefresh: kotlin.Boolean) {
        if (pullToRefresh) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
        }

        finish()
    }

    /**
     * Behaves the same as setCardLevelLoading: optional saved toast, then finish.
     */
    override fun setCardLevelEmpty(pullToRefresh: kotlin.Boolean) {
        if (pullToRefresh) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
        }

        finish()
    }

    /**
     * Ignored in edit mode. In create mode the first level becomes the default; with an empty or
     * missing list a level whose fields are all null is still stored, so saving stops at the
     * cardLevelID check.
     */
    override fun showCardLevels(result: GetCardTypeLevelListResponse) {
        if (memberInfo == null) {
            val cardTypeLevelDetail: CardTypeLevelDetail? = result.cardTypeLevelDetailList?.getOrNull(0)

            if (cardTypeLevelDetail != null) {
                if (!cardTypeLevelDetail.cardLevelName.isNullOrEmpty()) {
                    mMemberGradeName.setText(cardTypeLevelDetail.cardLevelName)
                }
            }


            // Copies every field of the first level into a new object.
            val cardTypeLevel = CardTypeLevelDetail(cardTypeLevelDetail?.cardLevelName,cardTypeLevelDetail?.discountRate, cardTypeLevelDetail?.cardLevelID,
                    cardTypeLevelDetail?.cardBackgroundColor, cardTypeLevelDetail?.discountRange, cardTypeLevelDetail?.isVipPrice, cardTypeLevelDetail?.isDefaultLevel, cardTypeLevelDetail?.switchLevelByConsumptionTime, cardTypeLevelDetail?.switchLevelUpPoint, cardTypeLevelDetail?.cardTypeID,
                    cardTypeLevelDetail?.switchLevelUpTotalSaveMoney, cardTypeLevelDetail?.switchLevelBySaveCashTotal, cardTypeLevelDetail?.switchLevelByConsumptionTotal, cardTypeLevelDetail?.switchLevelByPointBalance, cardTypeLevelDetail?.switchLevelByPointGetTotal,
                    cardTypeLevelDetail?.switchLevelUpTotalPoint, cardTypeLevelDetail?.switchLevelUpTime, cardTypeLevelDetail?.switchLevelUpBalancePoint, cardTypeLevelDetail?._groupID)
            this.cardTypeLevel = cardTypeLevel
        }

    }
}
