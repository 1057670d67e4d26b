/*
 * Screen for adding or editing a top-up package, switching to edit mode when a chargePackage has
 * been injected by the router. In edit mode it fills the three text fields from that package and
 * builds a delete confirmation dialog. The save button checks that all three fields are non-empty,
 * reads the group and shop IDs from PrefsStore, and asks the presenter to update or add the
 * package. The presenter reports the result through the three TripleToggleView callbacks, each of
 * which closes the screen.
 */
package com.pelvatix.order.ui.activity

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.presenter.GroupSaveMoneyPresenter
import com.pelvatix.order.presenter.view.TripleToggleView
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.data.protocol.response.QueryCrmSaveMoneySetsNewResponse
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_add_member_charge_package.*
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 添加充值套餐页面
 */
@Route(path = "/hualalapay_order/add_charge_package")
class AddChargePackageActivity : BaseMvpActivity<GroupSaveMoneyPresenter>(), TripleToggleView {

    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null

    @Autowired(name = "charge_package")
    @JvmField
    var chargePackage: QueryCrmSaveMoneySetsNewResponse.CardTypeLevelDetail? = null

    /**
     * Assigned only in the edit branch of initActivityComponent. The header click listener that
     * shows it is also set only in that branch, and a click can only arrive after
     * initActivityComponent has returned and the dialog exists.
     */
    private lateinit var mAlertView: AlertDialog

    /**
     * Builds the Dagger component that injects mPresenter, then attaches this activity as the
     * presenter's view so that results come back to the set*Enabled callbacks.
     */
    override fun initView() {
        DaggerOrderComponent.builder().activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_member_charge_package)
        // Runs after setContentView because the synthetic view properties it uses (mHeaderBar, the
        // text fields and mSaveBn) look their views up in the inflated layout.
        initActivityComponent()
    }

    /**
     * Wires the header and the save button, choosing between edit mode and add mode once, based on
     * whether chargePackage is null at this point.
     */
    private fun initActivityComponent() {
        if (chargePackage != null) {
            mHeaderBar.setTitleText("修改充值套餐")
            mHeaderBar.rightView.text = "删除"
            mHeaderBar.rightView.setOnClickListener {
                mAlertView.show()
                mAlertView.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#ff9b2a"))
                mAlertView.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"))
            }
            chargePackage?.let { detail ->
                mClassifyNameTv.setText(detail.setName)
                // Moves the cursor to the end of the prefilled text. It is skipped when the value
                // is null or its length is 0, so an empty field keeps its default cursor.
                detail.setName?.length?.let {
                    if (it > 0) mClassifyNameTv.setSelection(it)
                }
                mChargeMoneyTv.setText(detail.setSaveMoney)
                detail.setSaveMoney?.length?.let {
                    if (it > 0) mChargeMoneyTv.setSelection(it)
                }
                mGiveMoneyTv.setText(detail.returnMoney)
                detail.returnMoney?.length?.let {
                    if (it > 0) mGiveMoneyTv.setSelection(it)
                }
            }
            mAlertView = AlertDialog.Builder(this)
                    .setMessage("确定删除吗?")
                    .setPositiveButton(R.string.dailog_exit_btn_confirm, DialogInterface.OnClickListener { _, _ ->
                        chargePackage?.let {
                            // The group and shop IDs are read when the user confirms, not when the
                            // screen opens, so they reflect whatever PrefsStore holds at that
                            // moment.
                            val groupID = PrefsStore.getInt("groupID")
                            val shopID = PrefsStore.getString("shopId")
                            val saveMoneySetID = it.saveMoneySetID
                            // The delete request is sent only when both the set ID and the shop ID
                            // are non-empty. Otherwise the dialog closes with no request and no
                            // message.
                            if (!saveMoneySetID.isNullOrEmpty()) {
                                if (!shopID.isNullOrEmpty()) {
                                    mPresenter.deleteGroupSaveMoneySet(groupID.toString(), shopID, saveMoneySetID!!)
                                }
                            }
                        }
                    })
                    .setNegativeButton(R.string.dailog_exit_btn_cancel, DialogInterface.OnClickListener { _, _ -> })
                    .create()
        } else {
            mHeaderBar.setTitleText("添加套餐")
        }

        // Validation stops at the first empty field, in the order name, charge amount, gift
        // amount, and shows one toast for that field. Values are trimmed, so input made only of
        // spaces counts as empty.
        mSaveBn.setOnClickListener {
            val setName = this.mClassifyNameTv.text.toString().trim()//套餐名称
            if (setName.isEmpty()) {
                Toast.makeText(this@AddChargePackageActivity, "请输入套餐名称", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val setSaveMoney = this.mChargeMoneyTv.text.toString().trim()//套餐充值金额
            if (setSaveMoney.isEmpty()) {
                Toast.makeText(this@AddChargePackageActivity, "请输入充值金额", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val returnMoney = this.mGiveMoneyTv.text.toString().trim()//套餐赠送金额
            if (returnMoney.isEmpty()) {
                Toast.makeText(this@AddChargePackageActivity, "请输入赠送金额", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val groupID = PrefsStore.getInt("groupID")
            val shopID = PrefsStore.getString("shopId")
            // The first card type in the provider's list is used. If the provider or list is null or
            // empty, the ID passed on is null.
            val cardTypeID = orderProvider?.cardTypeBaseInfoList?.cardTypeBaseInfoList?.firstOrNull()?.cardTypeID//卡种ID
            // Passing 0 and 0 leaves the month unchanged and selects the compact pattern, giving
            // today's date as eight digits with no separators.
            val beginDate = Calendar.getInstance().formatCalendarDate(0, 0)//开始时间

            val saveMoneySetID = chargePackage?.saveMoneySetID//套餐ID
            // An update is sent only when chargePackage exists and has a non-empty set ID. If the
            // package exists but its ID is null or empty, the code falls through and sends an add
            // request instead.
            if (chargePackage != null) {
                if (!saveMoneySetID.isNullOrEmpty()) {
                    mPresenter.updateGroupSaveMoneySet(groupID.toString(), shopID, saveMoneySetID!!, setName, null, setSaveMoney, returnMoney)
                    return@setOnClickListener
                }
            }
            mPresenter.addGroupSaveMoneySet(groupID.toString(), shopID, setName, null, null, setSaveMoney, returnMoney,
                    "1", beginDate, "20990101", null, null, "1", "0", "1")
        }
    }

    /**
     * The success toast appears only when enable is true. The screen finishes in both cases, so a
     * false result closes it without a message.
     */
    override fun setFirstEnabled(enable: Boolean) {
        if (enable) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
        }
        finish()
    }

    override fun setSecondEnabled(enable: Boolean) {
        if (enable) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
        }
        finish()
    }

    /**
     * Shows the deletion message on success and, like the other two callbacks, always finishes the
     * activity.
     */
    override fun setThirdEnabled(enable: Boolean) {
        if (enable) {
            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show()
        }
        finish()
    }

    /**
     * Mutates the receiver by adding addCal months, then copies its year, month and day into a
     * fresh Calendar. A showDate of 0 gives the yyyyMMdd pattern and any other value gives
     * yyyy-MM-dd. For example, addCal 1 with showDate 1 yields next month's date with dashes, and
     * the receiver stays one month ahead afterwards.
     */
    fun Calendar.formatCalendarDate(addCal: Int, showDate: Int): String {
        add(Calendar.MONTH, addCal)
        //用于格式化日期
        var formatter: SimpleDateFormat? = null
        if (showDate == 0) {
            val year = get(Calendar.YEAR)
            val month = get(Calendar.MONTH)
            val day = get(Calendar.DATE)
            val hour = 0
            val minute = 0
            val c = Calendar.getInstance()
            // Only year, month, day, hour and minute are set, so seconds and milliseconds stay at
            // the current time. The hour and minute chosen here never appear in the output because
            // neither pattern formats a time.
            c.set(year, month, day, hour, minute)
            formatter = SimpleDateFormat("yyyyMMdd")
            return formatter.format(c.getTime())
        } else {
            val year = get(Calendar.YEAR)
            val month = get(Calendar.MONTH)
            val day = get(Calendar.DATE)
            val hour = 23
            val minute = 59
            val c = Calendar.getInstance()
            c.set(year, month, day, hour, minute)
            formatter = SimpleDateFormat("yyyy-MM-dd")
            return formatter.format(c.getTime())
        }
    }
}
