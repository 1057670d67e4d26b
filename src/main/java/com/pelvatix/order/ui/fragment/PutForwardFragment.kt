/*
 * Runs a bank-card withdrawal screen by implementing the WithdrawView callbacks that receive
 * presenter results. After the view is created it requests the settle bank list. showCardInfoList
 * keeps the list, picks a default card and asks for the T1 balance. showBalance either stays on T1
 * or asks for the D0 balance, then loads settle info, which showSettle uses to repeat the card
 * choice and to wire the amount field and submit button. Submitting checks the amount and queries
 * the fee; showFee withdraws at once or opens a confirmation dialog whose onSubmit withdraws, and
 * showPair routes the outcome. Mutable fields (bankCardType, settleType, withdrawType,
 * withdrawAmount, selectedCard, fee) carry state between these callbacks, so each step reads what
 * earlier callbacks last wrote.
 */
package com.pelvatix.order.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.data.protocol.response.CardInfoListResponse
import com.pelvatix.base.data.protocol.response.TransferPayResult
import com.pelvatix.base.utils.NumberParser
import com.pelvatix.base.utils.StringListUtil
import com.pelvatix.base.widgets.BankCardDialog
import com.pelvatix.base.widgets.DecimalInputFilter2
import com.pelvatix.base.widgets.RemarkInputFilter
import com.pelvatix.base.widgets.WithdrawDialog
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.view.WithdrawView
import com.pelvatix.order.presenter.WithdrawPresenter
import com.pelvatix.order.data.protocol.response.BalanceRes
import com.pelvatix.order.data.protocol.response.WithDrawFeeRes
import com.pelvatix.order.data.protocol.response.WithdrawTipsRes
import com.pelvatix.provider.common.data.NewSettle
import com.pelvatix.provider.common.data.Settle
import com.pelvatix.provider.common.data.WithdrawNoticeNew
import com.pelvatix.provider.common.router.RouterPath
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.kotlin.base.ui.fragment.BaseMvpFragment
import com.kotlin.base.util.ImageLoader
import com.kotlin.base.util.PrefsStore
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.put_forward_fragment.*

import java.math.BigDecimal

import kotlin.Pair
import kotlin.Triple
import kotlin.jvm.JvmField

/**
 * Also acts as the submit listener of WithdrawDialog and the selection listener of BankCardDialog,
 * so both dialogs report back into this fragment's shared fields.
 */
class PutForwardFragment : BaseMvpFragment<WithdrawPresenter>(),
    WithdrawDialog.WithdrawSubmitListener, BankCardDialog.BankCardSelectedListener, WithdrawView {

    /**
     * Its settleUnitID feeds the explain-page URL and the card cache key in onCardSelected.
     * showSettle fills it from the settle result, while the explain click and showBalance
     * overwrite it from orderProvider, which leaves it null when that provider is null.
     */
    private var settle :Settle? =null
    /**
     * Exposed as a plain field so ARouter's Autowired injection can assign it by the given name;
     * every read in this class goes through a null-safe call.
     */
    @JvmField
    @Autowired(name = "/hualalapay_order/order_provider")
    var orderProvider : PelvatixOrderProvider ? =null
    /**
     * Inflates without attaching; the container only supplies layout parameters, and the fragment
     * manager attaches the returned view.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.put_forward_fragment, container, false)
    }
    /**
     * 0 when the chosen card has isBankMasterCard == "1" or the list holds at most one card, 1
     * otherwise. It picks between the put-forward and forward texts, and only type 0 reaches
     * withdrawMoney.
     */
    var bankCardType = 0
    var bankCardDialog : BankCardDialog? = null
    /**
     * Account number of the current card, passed to BankCardDialog to mark the current choice and
     * to the success result page. The default-card logic sets it only when the list has more than
     * one card.
     */
    var selectedAccountNo : String? =null
    /**
     * Last card list accepted by showCardInfoList with code "000", read by both default-card
     * passes and by the switch-card dialog.
     */
    var cardInfoResponse : CardInfoListResponse? = null
    /**
     * Card whose accountNo, bankName, bankId and accountType are sent to queryWithdrawFee; when it
     * is null the submit button stops after validation without a message.
     */
    var selectedCard : CardInfoListResponse.CardInfoList? = null
    /**
     * At most one confirmation dialog is kept, because showFee dismisses a showing one before
     * creating the next.
     */
    private var withdrawDialog : WithdrawDialog? = null
    /**
     * Builds the Dagger order component from the activity component and a new OrderServiceProvider
     * and injects this fragment; setView comes after inject so the presenter that receives the
     * view is the injected one.
     */
    override fun injectComponent() {

        DaggerOrderComponent.builder()
            .activityComponent(activityComponent)
            .orderServiceProvider(OrderServiceProvider())
            .build()
            .inject(this)

        presenter.setView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs before loadSettleBankList so the default texts and static listeners
        // exist before any card or balance data is shown.
        setupViews()
        presenter.loadSettleBankList()
        mExplainLL.setOnClickListener {
            // The settle is read again from orderProvider on each click, so the link uses the
            // provider's current settle rather than the one stored by showSettle.
            settle = orderProvider?.settle
            val settleUnitId = settle?.settleUnitID

            // Type 0 maps to outMoneyType 1 and type 1 to 2; settleType goes into the URL as
            // showBalance last set it.
            val outMoneyType = if (bankCardType == 0) 1 else 2

            // Without a settle unit id no page is opened and the click does nothing.
            settleUnitId?.let { id ->

                ARouter.getInstance().build("/providerlayer/webview_with_title")
                    .withString("url", "https://pay.example/#/rateNotice?settleID=$id&outMoneyType=$outMoneyType&settleType=$settleType")
                    .navigation()
            }


        }
    }

    /**
     * Both tips start with the same text and are replaced together by showTips.
     */
    private var normalWithdrawTips : String = "预计两小时内到账"
    private var quickWithdrawTips : String = "预计两小时内到账"

    private fun setupViews() {

        mHeaderBar.setTitleText(R.string.tv_title_put_forward)
        mHeaderBar.setRightText("提现记录")
        mHeaderBar.rightView.setTextColor(Color.parseColor("#CD8D28"))
        mHeaderBar.rightView.setOnClickListener(TransferHistoryClickListener)

        // These are the type 0 texts; onCardSelected swaps them for the forward texts when a type
        // 1 card is picked and back again for type 0.
        mTitleTV.setText(R.string.tv_title_put_forward_rate)
        mAllPutForwardAmountTv.setText(R.string.tv_title_all_put_forward)
        mPutForwardBn.setText(R.string.bn_immediately_put_forward)
        mMarkedWords.text = "当前为待结算金额提现，可能会产生手续费，具体金额以页面展示为准"
        mHintTv.text = "提现方式和额度说明"
        mHeaderBar.leftView.visibility = View.VISIBLE

        // The notice row opens the withdraw-notice route; its text and visibility come from
        // showWithdrawNotice.
        mNoticeTv.setOnClickListener {
            ARouter.getInstance().build(RouterPath.Order.KEY_WITH_DRAW_NOTICE).navigation()
        }

        mRemark.isLongClickable = false
        // Assigning filters replaces any filters declared in the layout, so RemarkInputFilter(30)
        // becomes the only filter on the remark.
        mRemark.filters = arrayOf<InputFilter>(RemarkInputFilter(30))

        // Hides the keyboard on any editor action and returns false, so the action is not consumed
        // and the field's default handling still runs.
        mRemark.setOnEditorActionListener { v, _, _ ->
            val imm : InputMethodManager = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
            false
        }

        //全部提现
        mAllPutForwardAmountTv.setOnClickListener {

            // Fills the field with the full balance as BigDecimal prints it, e.g. a balance of
            // 123.4 gives "123.4"; a zero balance, which is also the value before any balance
            // arrives, gives "0.00".
            val maxAmount = if(withdrawAmount.compareTo(BigDecimal("0"))!=0){
                withdrawAmount.toString()
            }else {
                val maxMoneyString = "0.00"
                 maxMoneyString
            }
            mPutForwardAmountEt.setText(maxAmount.toCharArray(), 0, maxAmount.length)

            // Moving the cursor to the end after setText lets the user keep editing after the
            // inserted amount.
            if (maxAmount.isNotEmpty())
                mPutForwardAmountEt.setSelection(maxAmount.length)
        }

    }

    /**
     * Only stores the texts; nothing here redisplays them.
     */
    override fun showTips(result: WithdrawTipsRes)  {
        normalWithdrawTips = result.normalWithdrawTips
        quickWithdrawTips = result.quickWithdrawTips
    }

    /**
     * Type sent to queryWithdrawFee: "2" after a positive T1 balance, "1" whenever showBalance
     * handles a non-T1 reply.
     */
    var withdrawType : String = "2"
    /**
     * Chooses the business code for withdrawMoney (203 for T1, 206 otherwise), goes into the
     * explain URL, and makes the fee notice visible only for D0.
     */
    var settleType : String = "T1"


    /**
     * Card selection repeats the logic in showCardInfoList, because settle info can arrive or be
     * reloaded after the card list, for example after S1009.
     */
    override fun showSettle(result: NewSettle) {
        // Replaces settle with the unit from the settle result, so onCardSelected's cache key uses
        // it until showBalance or the explain click reads the provider again.
        this.settle = result.fsmSettleUnit
        //1I符合已添加一张银行卡，默认为该银行卡，不可操作
        var defaultCard : CardInfoListResponse.CardInfoList? = null
        mSwitchBankRl.isEnabled = false

        // With no accepted card list, defaultCard stays null and the whole block under the null
        // check below is skipped, including the amount listeners and the tips and notice loads.
        cardInfoResponse?.cardInfoList?.let {
            when {
                // Zero or one card gives type 0 with the only card, or null for an empty list;
                // selectedAccountNo is left unchanged in this branch.
                it.size <= 1 -> {
                    bankCardType = 0
                    defaultCard = it.getOrNull(0)
                    mRightIv.visibility = View.INVISIBLE
                    mSwitchBankRl.isEnabled = false
                }
                it.size > 1 -> {
                    mRightIv.visibility = View.INVISIBLE
                    mSwitchBankRl.isEnabled = false
                    // Later master cards overwrite earlier ones, so the last card flagged "1"
                    // wins: [A:0, B:1, C:1] picks C with type 0, while [A:0, B:0] falls back to A
                    // with type 1.
                    for (item in it) {
                        if (item.isBankMasterCard == "1") {
                            defaultCard = item
                        }
                    }
                    if (defaultCard == null)
                        defaultCard = it[0]

                    if (defaultCard!!.isBankMasterCard == "1")
                        bankCardType = 0
                    else
                        bankCardType = 1
                    selectedAccountNo = defaultCard!!.accountNo
                }
            }
        }


        //2.1 符合 可点击切换银行卡
        mSwitchBankRl.setOnClickListener {
            // A dialog still showing is closed before a new one is built from a fresh copy of the
            // card list, so only one card dialog is on screen.
            if (bankCardDialog != null && bankCardDialog!!.isShowing)
                bankCardDialog!!.dismiss()

            val cardList = ArrayList<CardInfoListResponse.CardInfoList>()
            cardInfoResponse!!.cardInfoList!!.onEach { cardList.add(it) }
            bankCardDialog = BankCardDialog(context, cardList, selectedAccountNo)
            // Registering this fragment routes the user's pick to onCardSelected.
            bankCardDialog?.setOnBankCardSelectedListener(this)
            bankCardDialog?.show()
        }
        // Assigned even when null, so a missing default clears any earlier selection.
        selectedCard = defaultCard
        //4判断是否选择了银行卡
        if (defaultCard != null) {
            //5 默认卡信息赋值
            if (!defaultCard!!.bankLogo.isNullOrEmpty()) {
                // A card without a logo leaves the previous image in place here, whereas
                // onCardSelected resets it to bank_p.
                ImageLoader.loadBlurredImage(
                    context!!,
                    defaultCard!!.bankLogo!!,
                    mBankLogoIv,
                    com.pelvatix.base.R.drawable.bank_p
                )
            }

            defaultCard!!.bankName?.let { mBankName.text = it }

            // Shows only the last four characters, e.g. "6222021234567890" gives "7890". A null,
            // blank or shorter-than-four account shows the empty-bank-no text, which the submit
            // button later rejects.
            if (defaultCard!!.accountNo.isNullOrEmpty() || defaultCard!!.accountNo!!.trim().isEmpty() || defaultCard!!.accountNo!!.length < 4)
                mBankInfo.text = getContext()!!.getString(R.string.tv_title_empty_bank_no)
            else
                mBankInfo.text = defaultCard!!.accountNo!!.substring(defaultCard!!.accountNo!!.length - 4)

            (if (bankCardType == 0) {
                // Amounts of at least 1 go through formatTwoDecimals and smaller ones through
                // formatMoney; type 0 uses the put-forward label format, type 1 the forward one.
                // withdrawAmount is whatever showBalance last stored, or 0.
                if (withdrawAmount >= BigDecimal("1")) {
                    val allAmount  = withdrawAmount.toString()
                    val amount = CommonUtils.formatTwoDecimals(allAmount)
                    String.format(getContext()!!.getString(R.string.tv_title_put_forward_amount), amount)
                } else {
                    String.format(getContext()!!.getString(R.string.tv_title_put_forward_amount), CommonUtils.formatMoney(withdrawAmount.toString()))
                }
            } else {
                if (withdrawAmount >= BigDecimal("1")) {
                    String.format(getContext()!!.getString(R.string.tv_title_forward_amount), CommonUtils.formatTwoDecimals(withdrawAmount.toString()))
                } else {
                    String.format(getContext()!!.getString(R.string.tv_title_forward_amount), CommonUtils.formatMoney(withdrawAmount.toString()))}

            }).run {
                mPutForwardAmountTv.text = this
            }
            //6 提现输入框
            var beforeText = ""
            mPutForwardAmountEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    if (s.toString().contentEquals(beforeText)) return
                    beforeText = s.toString()
                }
            })
            // The decimal filter replaces all earlier filters on the amount field.
            mPutForwardAmountEt.filters = arrayOf<InputFilter>(DecimalInputFilter2())
            //7 立即提现
            mPutForwardBn.setOnClickListener {
                // Masked card text, compared below with the empty-bank-no string to catch a card
                // without a usable account number.
                val mInfo = mBankInfo.text.toString().trim()
                //7.1 银行卡校验
                if (bankCardType == 0) {
                    //判空
                    if (mPutForwardAmountEt.text.toString().isEmpty()) {
                        Toast.makeText(
                            requireActivity(),
                            getContext()!!.getString(R.string.ed_hit_please_input_amount),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }

                    //合法性判断
                    if (!NumberParser.isValidDecimal(mPutForwardAmountEt.text.toString())) {
                        Toast.makeText(
                            requireActivity(),
                            getContext()!!.getString(R.string.ed_hit_please_input_correct_amount),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }

                    // BigDecimal.compareTo ignores scale, so "0", "0.0" and "0.00" are all caught
                    // here.
                    if (BigDecimal(mPutForwardAmountEt.text.toString()).compareTo(BigDecimal("0")) == 0) {
                        Toast.makeText(
                            requireActivity(),
                            "金额不能小于等于0", Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }

                    if (mInfo == getContext()!!.getString(R.string.tv_title_empty_bank_no)) {
                        Toast.makeText(requireActivity(), "银行卡信息异常", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                } else {
                    //判空
                    if (mPutForwardAmountEt.text.toString().isEmpty()) {
                        // The type 1 branch runs the same four checks as type 0, differing only in
                        // the forward-wording messages.
                        Toast.makeText(
                            requireActivity(),
                            getContext()!!.getString(R.string.ed_hit_please_input_forward_amount),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }

                    //合法性判断
                    if (!NumberParser.isValidDecimal(mPutForwardAmountEt.text.toString())) {
                        Toast.makeText(
                            requireActivity(),
                            getContext()!!.getString(R.string.ed_hit_please_input_forward_correct_amount),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }

                    if (BigDecimal(mPutForwardAmountEt.text.toString()).compareTo(BigDecimal("0")) == 0) {
                        Toast.makeText(
                            requireActivity(),
                            "金额不能小于等于0", Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }


                    if (mInfo == getContext()!!.getString(R.string.tv_title_empty_bank_no)) {
                        Toast.makeText(requireActivity(), "银行卡信息异常", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }

                // The analytics event is recorded only after all amount and card-text checks pass,
                // before the card fields are checked.
                MobclickAgent.onEvent(context,"withDraw")
                //7.2 合法的参数
                selectedCard?.run {
                    // All four card fields must be non-empty before the fee query, whose result
                    // this class handles in showFee. A null selectedCard skips this block and no
                    // message appears.
                    if (!(accountNo.isNullOrEmpty() || bankName.isNullOrEmpty() || bankId.isNullOrEmpty() || accountType.isNullOrEmpty())) {

                        //7.2.1 调用接口
                        presenter.queryWithdrawFee(
                            mPutForwardAmountEt.text.toString(),
                            withdrawType,
                            accountNo!!, bankName!!, bankId!!, accountType!!
                        )
                        // Returning here keeps the parameter-error toast below from showing after
                        // the query was sent.
                        return@setOnClickListener
                    }
                    //7.2.2 提示 参数错误
                    Toast.makeText(requireActivity(), "参数异常，请稍后重试", Toast.LENGTH_SHORT).show()
                }
            }

            //8 提现输入框的清空按钮
            mDeleteSearchIv.setOnClickListener { mPutForwardAmountEt.setText("") }
            // Tips and notice are requested only when showSettle finds a default card.
            presenter.loadWithdrawTips()
            presenter.loadWithdrawNotice()
        }
    }

    /**
     * first is a result code, second a message and third the card list. Code "000" stores the
     * list, and every reply then requests the T1 balance. The same default-card choice as in
     * showSettle then updates the card labels, but without attaching the amount and submit
     * listeners.
     */
    override fun showCardInfoList(result: Triple<String, String, CardInfoListResponse>) {

        result.first?.run {
            if (isNotEmpty()) {
                // A non-empty code other than "000" keeps any earlier list, shows the message if
                // there is one and closes the activity; with no message the screen stays open.
                if (this == "000") {

                    cardInfoResponse = result.third
                    cardInfoResponse?.cardInfoList?.run {
                        // An empty list leaves nothing to withdraw to, so an error shows and the
                        // activity closes after 500 ms; the activity check covers the fragment
                        // being detached by then.
                        if (size == 0) {
                            Toast.makeText(requireActivity(), "银行卡信息异常", Toast.LENGTH_SHORT).show()
                            Handler().postDelayed({
                                if (activity != null)
                                    activity!!.finish()
                            }, 500)

                        }
                    }

                } else {
                    if (!result.second.isNullOrEmpty()) {
                        Toast.makeText(requireActivity(), result.second, Toast.LENGTH_SHORT).show()
                        Handler().postDelayed({
                            if (activity != null)
                                activity!!.finish()
                        }, 500)

                    }

                }
            }
        }


        // Runs for every reply, including those about to close the screen; balances start with T1,
        // and showBalance decides whether to ask for D0.
        presenter.loadBalance("T1")
        //1I符合已添加一张银行卡，默认为该银行卡，不可操作
        var defaultCard : CardInfoListResponse.CardInfoList? = null
        mSwitchBankRl.isEnabled = false

        // Uses the stored response, so an error reply reuses a previously accepted list or, with
        // none, chooses no card.
        cardInfoResponse?.cardInfoList?.let {
            when {
                it.size <= 1 -> {
                    bankCardType = 0
                    defaultCard = it.getOrNull(0)
                    mRightIv.visibility = View.INVISIBLE
                    mSwitchBankRl.isEnabled = false
                }
                it.size > 1 -> {
                    mRightIv.visibility = View.INVISIBLE
                    mSwitchBankRl.isEnabled = false
                    for (item in it) {
                        if (item.isBankMasterCard == "1") {
                            defaultCard = item
                        }
                    }
                    if (defaultCard == null)
                        defaultCard = it[0]

                    if (defaultCard!!.isBankMasterCard == "1")
                        bankCardType = 0
                    else
                        bankCardType = 1
                    selectedAccountNo = defaultCard!!.accountNo
                }
            }
        }


        //2.1 符合 可点击切换银行卡
        mSwitchBankRl.setOnClickListener {
            if (bankCardDialog != null && bankCardDialog!!.isShowing)
                bankCardDialog!!.dismiss()

            val cardList = ArrayList<CardInfoListResponse.CardInfoList>()
            cardInfoResponse!!.cardInfoList!!.onEach { cardList.add(it) }
            bankCardDialog = BankCardDialog(context, cardList, selectedAccountNo)
            bankCardDialog?.setOnBankCardSelectedListener(this)
            bankCardDialog?.show()
        }
        selectedCard = defaultCard
        //4判断是否选择了银行卡
        if (defaultCard != null) {
            //5 默认卡信息赋值
            if (!defaultCard!!.bankLogo.isNullOrEmpty()) {
                ImageLoader.loadBlurredImage(
                    context!!,
                    defaultCard!!.bankLogo!!,
                    mBankLogoIv,
                    com.pelvatix.base.R.drawable.bank_p
                )
            }

            defaultCard!!.bankName?.let { mBankName.text = it }

            if (defaultCard!!.accountNo.isNullOrEmpty() || defaultCard!!.accountNo!!.trim().isEmpty() || defaultCard!!.accountNo!!.length < 4)
                mBankInfo.text = getContext()!!.getString(R.string.tv_title_empty_bank_no)
            else
                mBankInfo.text = defaultCard!!.accountNo!!.substring(defaultCard!!.accountNo!!.length - 4)

            (if (bankCardType == 0) {
                if (withdrawAmount >= BigDecimal("1")) {
                    val allAmount  = withdrawAmount.toString()
                    val amount = CommonUtils.formatTwoDecimals(allAmount)
                    String.format(getContext()!!.getString(R.string.tv_title_put_forward_amount), amount)
                } else {
                    String.format(getContext()!!.getString(R.string.tv_title_put_forward_amount), CommonUtils.formatMoney(withdrawAmount.toString()))
                }
            } else {
                if (withdrawAmount >= BigDecimal("1")) {
                    String.format(getContext()!!.getString(R.string.tv_title_forward_amount), CommonUtils.formatTwoDecimals(withdrawAmount.toString()))
                } else {
                    String.format(getContext()!!.getString(R.string.tv_title_forward_amount), CommonUtils.formatMoney(withdrawAmount.toString()))
                }

            }).run {
                mPutForwardAmountTv.text = this
            }

        }


    }

    var withdrawAmount : BigDecimal = BigDecimal("0")

    /**
     * For a non-null amount: a positive T1 balance keeps T1 with type "2"; a zero T1 balance
     * requests the D0 balance; any other type sets "1" and uses D0 only when positive. E.g. T1 0
     * then D0 50 gives D0, T1 0 then D0 0 gives T1. Each path except the D0 request loads settle
     * info.
     */
    override fun showBalance(result: BalanceRes, type: String) {
        // A null amount returns before assignment, so withdrawAmount keeps its previous value and
        // neither the mode nor the notice visibility changes.
        withdrawAmount = result.withdrawAmount?.run {
           BigDecimal(this)
        }?:return
        //判断余额
        if (type == "T1") {
            if (withdrawAmount > BigDecimal("0")) {
                //展示提现
                withdrawType = "2"
                settleType = "T1"
                settle = orderProvider?.settle
                presenter.loadSettleInfo()
            } else {
                // withdrawType and settleType stay as they were until the D0 reply is handled.
                presenter.loadBalance("D0")
            }
        } else {
            if (withdrawAmount > BigDecimal("0")) {
                withdrawType = "1"
                settleType = "D0"
                settle = orderProvider?.settle
                presenter.loadSettleInfo()
            } else {
                withdrawType = "1"
                settleType = "T1"
                settle = orderProvider?.settle
                presenter.loadSettleInfo()
            }
        }

        // Runs on every non-null reply, so right after the D0 request the notice still follows the
        // earlier settleType.
        if (settleType == "D0") {
           mMarkedWords.visibility =View.VISIBLE
        } else {
            mMarkedWords.visibility =View.GONE
        }


    }


    /**
     * Remembers the chosen card per settle unit in PrefsStore, then makes it current, deriving its
     * type from isBankMasterCard and refreshing the texts, logo, masked number and amount label.
     */
    override fun onCardSelected(cardInfo : CardInfoListResponse.CardInfoList?) {

        // String templates turn a null account or settle id into the text "null", so both key and
        // value are non-null strings.
        var add_cardno ="${cardInfo?.accountNo}"
        var add_settleid ="${settle?.settleUnitID}"
        // The cache holds comma-joined "settleId=accountNo" entries.
        var bankcache= PrefsStore.getString("accountBankList")
        if (bankcache.isNullOrEmpty()){
            PrefsStore.saveString("accountBankList",add_settleid+"="+add_cardno)
        }else{
            // Entries with the same settle id are removed before appending, so each unit keeps one
            // entry and the newest moves to the end: "A=111,B=222" with card 333 under A becomes
            // "B=222,A=333".
            val list = StringListUtil.splitByComma(bankcache)
            val newlist= list as ArrayList<String>
            val iterator = newlist.iterator()
            while (iterator.hasNext()){
                // Only the part before the first "=" is compared as the settle id.
                val cache=iterator.next().split("=")
                if (cache[0]==add_settleid){
                    iterator.remove()
                }
            }
            newlist.add(add_settleid+"="+add_cardno)
            val newbankcache=StringListUtil.joinWithComma(newlist)!!
            PrefsStore.saveString("accountBankList",newbankcache)
        }
        // A null card is still stored, which makes later submits stop after validation while the
        // labels keep showing the previous card.
        this.selectedCard = cardInfo
        cardInfo?.let { card ->
            bankCardType = if (card.isBankMasterCard == "1") {
                0
            } else {
                1
            }
            this.selectedAccountNo = card.accountNo

            // Type 0 uses the put-forward string resources and type 1 the forward ones, each with
            // its own fee notice.
            if (bankCardType == 0) {
                mHeaderBar.setTitleText(R.string.tv_title_put_forward)
                mTitleTV.setText(R.string.tv_title_put_forward_rate)
                mAllPutForwardAmountTv.setText(R.string.tv_title_all_put_forward)
                mPutForwardBn.setText(R.string.bn_immediately_put_forward)
                mMarkedWords.text = "当前为待结算金额提现，可能会产生手续费，具体金额以页面展示为准"
            } else {
                mHeaderBar.setTitleText(R.string.tv_title_forward)
                mTitleTV.setText(R.string.tv_title_put_forward_money)
                mAllPutForwardAmountTv.setText(R.string.tv_title_all_forward)
                mPutForwardBn.setText(R.string.bn_immediately_forward)
                mMarkedWords.text = "当前为待结算金额转账，可能会产生手续费，具体金额以页面展示为准"
            }

            // A missing logo resets the image to bank_p so the previous card's logo does not stay
            // on screen.
            if (!card.bankLogo.isNullOrEmpty()) {
                ImageLoader.loadBlurredImage(
                        context!!,
                        card.bankLogo!!,
                        mBankLogoIv,
                        com.pelvatix.base.R.drawable.bank_p
                )
            } else {
                mBankLogoIv.setImageResource(com.pelvatix.base.R.drawable.bank_p)
            }
            //加载卡名
           card.bankName?.let { mBankName.text = it }
            //加载卡号
            if (card.accountNo.isNullOrEmpty() || card.accountNo!!.trim().isEmpty() || card.accountNo!!.length < 4)
                mBankInfo.text = getContext()!!.getString(R.string.tv_title_empty_bank_no)
            else
                mBankInfo.text = card.accountNo!!.substring(card.accountNo!!.length - 4)
            (if (bankCardType == 0) {
                if (withdrawAmount >= BigDecimal("1")) {
                    val allAmount  = withdrawAmount.toString()
                    val amount = CommonUtils.formatTwoDecimals(allAmount)
                    String.format(getContext()!!.getString(R.string.tv_title_put_forward_amount), amount)
                } else {
                    String.format(getContext()!!.getString(R.string.tv_title_put_forward_amount), CommonUtils.formatMoney(withdrawAmount.toString()))
                }
            } else {
                if (withdrawAmount >= BigDecimal("1")) {
                    String.format(getContext()!!.getString(R.string.tv_title_forward_amount), CommonUtils.formatTwoDecimals(withdrawAmount.toString()))
                } else {
                    String.format(getContext()!!.getString(R.string.tv_title_forward_amount), CommonUtils.formatMoney(withdrawAmount.toString()))
                }

            }).run {
                mPutForwardAmountTv.text = this
            }
        }

    }

    var fee : String  ="0"


    /**
     * An empty or zero fee skips the confirmation dialog and calls withdrawMoney directly. A
     * non-zero fee opens the dialog, and onSubmit makes the call after confirmation.
     */
    override fun showFee(result: WithDrawFeeRes) {
        // Stored for onSubmit, which recomputes the arrival amount from it once the dialog is
        // confirmed.
        fee = result.fee


        // An empty fee is passed on as the fee argument and ends here without a dialog, whatever
        // the card type.
        if (result.fee.isNullOrEmpty()) {
            // Only card type 0 goes through withdrawMoney. Business code 203 is used for T1 and
            // 206 for any other settle type.
            if (bankCardType == 0) {
                if (settleType == "T1") {
                    presenter.withdrawMoney(mPutForwardAmountEt.text.toString(), fee, 203, null,mRemark.text.toString(),null)
                } else {
                    presenter.withdrawMoney(mPutForwardAmountEt.text.toString(), fee, 206, null,mRemark.text.toString(),null)
                }
            }
            return
        } else {
            //0.2判断手续费
            if (java.lang.Float.parseFloat(result.fee!!) == 0f) {
                //0.3手续费为0 直接请求提现接口 [免提示页]
                if (bankCardType == 0) {
                    // A fee such as "0.00" parses to 0 and takes this path.
                    if (settleType == "T1") {
                        presenter.withdrawMoney(mPutForwardAmountEt.text.toString(), fee, 203, null,mRemark.text.toString(),null)
                    } else {
                        presenter.withdrawMoney(mPutForwardAmountEt.text.toString(), fee, 206, null,mRemark.text.toString(),null)
                    }
                }
                return
            }
        }


        // An earlier dialog is closed first so only one confirmation is on screen.
        withdrawDialog?.run { if (isShowing) dismiss() }
        // Each of the three displayed amounts uses formatTwoDecimals when at least 1 and
        // formatMoney below 1.
        val bottomTransferAmount = (if (BigDecimal(mPutForwardAmountEt.text.toString())
                .compareTo(BigDecimal("1"))>=0) {
            CommonUtils.formatTwoDecimals(mPutForwardAmountEt.text.toString())
        } else {
            CommonUtils.formatMoney(mPutForwardAmountEt.text.toString())
        })
        val bottomWithdrawFee = (if (BigDecimal(result.fee).compareTo(BigDecimal("1"))>=0) CommonUtils.formatTwoDecimals(result.fee!!)
            else CommonUtils.formatMoney(result.fee!!))
        val bottomArrivalAmount : String

        // Amount "100" with fee "1.50" gives 98.50; amount "1" with fee "1.50" gives -0.50, which
        // onSubmit then refuses.
        val arrivalAmount =
            BigDecimal(mPutForwardAmountEt.text.toString()).subtract(BigDecimal(result.fee!!))

        bottomArrivalAmount = if (arrivalAmount.compareTo(BigDecimal("1")) >= 0) {
            CommonUtils.formatTwoDecimals(arrivalAmount.toString())
        } else {
            CommonUtils.formatMoney(arrivalAmount.toString())
        }
        // The card type is passed as the text "0" or "1"; confirming calls onSubmit on this
        // fragment.
        withdrawDialog =
            WithdrawDialog(context, "$bankCardType", bottomTransferAmount, bottomWithdrawFee, bottomArrivalAmount)
        withdrawDialog?.setOnSubmitListener(this)
        withdrawDialog?.show()
    }

    /**
     * Subtracts the stored fee from the entered amount and withdraws only when the result is above
     * zero; the dialog is dismissed in every case, including the refused one.
     */
    override fun onSubmit() {
        // With an empty fee or amount nothing is sent and only the dismissal below runs.
        if (!fee.isNullOrEmpty() && !mPutForwardAmountEt.text.toString().isNullOrEmpty()){
            val arrivalAmount =
                BigDecimal(mPutForwardAmountEt.text.toString()).subtract(BigDecimal(fee))
            if(arrivalAmount.compareTo(BigDecimal("0"))<=0){
                Toast.makeText(requireActivity(), "到账金额不能小于等于0", Toast.LENGTH_SHORT).show()
            }else{
                if (bankCardType == 0) {
                    if (settleType == "T1") {
                        presenter.withdrawMoney(mPutForwardAmountEt.text.toString(), fee, 203, null,mRemark.text.toString(),null)
                    } else {
                        presenter.withdrawMoney(mPutForwardAmountEt.text.toString(), fee, 206, null,mRemark.text.toString(),null)
                    }
                }
            }
        }

        withdrawDialog?.run { if (isShowing) dismiss() }
    }


    private var noticeMessage: String =""
    private var noticeTitle: String ="到账说明"
    /**
     * p.first is the result code and p.second the message; editMoney is compared with the balance
     * on S1009. Success and other failures open the result screen and close the activity, while
     * S1009 keeps the screen open and reloads settle info.
     */
    override fun showPair(p: Pair<String,String>,editMoney:String) {
        p.first?.run {
            //6判断提现结果
            if (isNotEmpty()) {
                if (p.first == "000") {
                    //7 成功，跳转提现结果页，携带提现金额 卡号 银行名称
                    var tmpAmount = mPutForwardAmountEt.text.toString()
                    // Amount, account number and bank name are read when the reply arrives, so
                    // they reflect the current card and field contents.
                    var tmpCardNo = selectedAccountNo
                    var tmpBankName = mBankName.text.toString()
                    val myTransferPayResult = TransferPayResult("SUCCESS", tmpAmount, tmpCardNo, tmpBankName, "", "bank")
                    // noticeMessage and noticeTitle keep their defaults unless showWithdrawNotice
                    // ran before this reply.
                    ARouter.getInstance().build("/hualalapay_order/pay_result_fortune")
                        .withString("pay_result_fortune_info_type","putforward")
                        .withString("pay_result_fortune_info_notice",noticeMessage)
                        .withString("pay_result_fortune_info_notice_title",noticeTitle)
                        .withSerializable("pay_result_fortune_info", myTransferPayResult).navigation()
                    //页面关闭
                    if (activity != null)
                        activity!!.finish()

                    activity?.finish()
                } else {
                    // Matches a five-character code equal to S1009, ignoring case.
                    if (p.first.length == 5 && p.first.contains("S1009",true)) {
                        //1 提现金额不足
                        if (BigDecimal(editMoney).compareTo(withdrawAmount)>0)
                        // An entered amount above the stored balance, e.g. 200 against 150, is
                        // reported as insufficient; otherwise the balance is treated as changed.
                        Toast.makeText(requireActivity(), "账户可提现余额不足", Toast.LENGTH_SHORT).show()
                        else
                        //2 状态发生变化 弹出提示并重新刷新页面
                            Toast.makeText(requireActivity(), "您的可提现金额发生变化,请重新执行该操作", Toast.LENGTH_SHORT).show()
                        // Runs after either message.
                        presenter.loadSettleInfo()
                    } else {
                        //8 失败，跳转提现结果页，携带错误信息
                        var tmpFailureMsg = ""

                        // A missing message leaves the failure text empty.
                        if (!p.second.isNullOrEmpty()) {
                            tmpFailureMsg = p.second!!
                        }

                        val myTransferPayResult = TransferPayResult("FAIL", "", "", "", tmpFailureMsg, "bank")
                        ARouter.getInstance().build("/hualalapay_order/pay_result_fortune")
                            .withString("pay_result_fortune_info_type","putforward")
                            .withString("pay_result_fortune_info_notice_title",noticeTitle)
                            .withString("pay_result_fortune_info_notice",noticeMessage)
                            .withSerializable("pay_result_fortune_info", myTransferPayResult).navigation()

                        if (activity != null)
                            activity!!.finish()
                    }
                }


            }
        }
    }

    /**
     * Stores the message and title passed to the result screen and shows the notice row only when
     * festivalAbstracts is non-null.
     */
    override fun showWithdrawNotice(result: WithdrawNoticeNew) {

        // A null message keeps the earlier value, and a null or empty title keeps the default
        // title.
        if(result.noticeMessage!=null){
            noticeMessage =result.noticeMessage!!
        }

        result.title?.run {
            if(isNotEmpty()){
                noticeTitle=result.title!!
            }
        }

        if (result.festivalAbstracts != null) {
            mNoticeItemLl.visibility = View.VISIBLE
            mNoticeTv.text = result.festivalAbstracts
            // Selecting the TextView is what lets a marquee ellipsize scroll, if the layout sets
            // one.
            mNoticeTv.isSelected = true
        } else {
            mNoticeItemLl.visibility = View.GONE
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
