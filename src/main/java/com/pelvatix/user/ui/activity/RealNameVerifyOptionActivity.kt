/*
 * Lets a merchant pick one of three real-name verification kinds and routes to the matching form,
 * keeping the current pick in verifyType ("1" micro merchant, "2" enterprise, "3" individual
 * business, empty for none). onCreate derives the starting pick from the injected type and
 * unitType and decides whether the micro option is offered; initSwipeBack, called from onCreate,
 * wires the three option clicks; onResume redraws the check marks from verifyType each time the
 * screen returns. Choosing a kind other than the current one asks for confirmation, deletes the
 * old kind's saved draft for the shop and clears its cached in-memory data before navigating.
 */
package com.pelvatix.user.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.db.DbManager
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.base.utils.DoubleClickGuard
import com.pelvatix.base.widgets.MessageDialog2
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.user.R
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_real_name_verify_option.*
import kotlin.jvm.JvmField

/**
 * 小微 / 企业 / 个体工商实名认证
 */
@Route(path = "/hualalapay_user/real_name_verify_option")
class RealNameVerifyOptionActivity : BaseActivity() {

    // 公司类型
    var verifyType: String = ""
    /**
     * Injected from the intent extra keyed "tpye", so the key must match the sender's spelling
     * exactly. An empty value means no existing verification kind was passed, which switches every
     * click handler to its second set of rules and leaves the micro option shown.
     */
    @Autowired(name = "tpye")
    @JvmField
    var type: String = ""
    /**
     * Injected from "unit_type" and only read when type is "1", where "1" picks enterprise and "2"
     * picks individual business.
     */
    @Autowired(name = "unit_type")
    @JvmField
    var unitType: String = ""

    /**
     * Injected with the service registered at this path; nullable, so it stays null if the lookup
     * yields nothing.
     */
    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_name_verify_option)
        initSwipeBack()
        // Maps the passed-in kind to verifyType. Example: type "1" with unitType "2" gives
        // verifyType "3", hides the micro option and, in onResume, shows only mPriIV. With type
        // "1" and any other unitType, verifyType stays empty, so no check mark shows and every
        // option click then goes through a confirmation prompt.
        if (type == "2") {
            verifyType = "1"
            // A passed-in type of "2" hides the micro option even though micro becomes the current
            // pick; mXWVerifyFL is shown only when type is neither "1" nor "2".
            mXWVerifyFL.visibility = View.GONE
        } else if (type == "1") {
            if (unitType == "1") {
                verifyType = "2"
            } else if (unitType == "2") {
                verifyType = "3"
            }
            mXWVerifyFL.visibility = View.GONE
        } else {
            mXWVerifyFL.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and again whenever the user comes back from a verification form, so
        // the check mark follows any verifyType set by a confirmed switch. Any other value,
        // including empty, hides all three marks.
        when (verifyType) {
            "1" -> {
                mXWIV.visibility = View.VISIBLE
                mCompanyIV.visibility = View.GONE
                mPriIV.visibility = View.GONE
            }
            "2" -> {
                mXWIV.visibility = View.GONE
                mCompanyIV.visibility = View.VISIBLE
                mPriIV.visibility = View.GONE
            }
            "3" -> {
                mXWIV.visibility = View.GONE
                mCompanyIV.visibility = View.GONE
                mPriIV.visibility = View.VISIBLE
            }
            else -> {
                mCompanyIV.visibility = View.GONE
                mPriIV.visibility = View.GONE
                mXWIV.visibility = View.GONE
            }
        }
    }


    /**
     * 设置标题及各认证方式的点击事件
     */
    private fun initSwipeBack() {
        mHeaderBar.setTitleText("实名认证")
        // Read once here and captured by all three click handlers, so they keep deleting drafts
        // for the shop id stored when the screen was created.
        val shopId = PrefsStore.getString("shopId")
        // Micro option. When verifyType is already "1" the form opens without a prompt; otherwise
        // confirming deletes the shop's company settlement draft, which enterprise and individual
        // business both use, and clears RNameVerifyActivity's cached session before switching to
        // "1".
        mXWVerifyLL.setOnClickListener {
            // Drops a click the guard treats as a repeat, before any database reset or navigation.
            if (DoubleClickGuard.isDoubleClick()) return@setOnClickListener
            // The reset runs on every accepted click, before and regardless of whether the user
            // later confirms a switch.
            DbManager.getInstance().reset()
            if (type.isNotEmpty ()){
                if (verifyType == "1") {//原来就是小微
                    verifyType = "1"
                    ARouter.getInstance().build("/hualalapay_user/xiao_wei_verify_real_name")
                            .navigation()
                } else {
                    // Also reached when verifyType is empty, since on this path only "1" skips the
                    // prompt.
                    MessageDialog2(this@RealNameVerifyOptionActivity, "确认要切换为 小微商户 吗？", "小微商户", null, object : MessageDialog2.SureListener {
                        override fun onSure(view: View) {
                            // Failures while deleting are only printed; the switch and navigation
                            // still go ahead.
                            try {
                                val companySettle = DbManager.getInstance().queryCompanySettle(shopId)
                                DbManager.getInstance().deleteCompanySettle(companySettle)
                                RNameVerifyActivity.setCachedSession(null)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // verifyType changes only inside onSure, so a prompt that never calls
                            // it leaves the pick and its check mark as they were.
                            verifyType = "1"
                            ARouter.getInstance().build("/hualalapay_user/xiao_wei_verify_real_name")
                                    .navigation()
                        }
                    }).show()
                }
            }else{
                //小微商户实名认证
                if (verifyType != "1" && verifyType.isNotEmpty()) {
                    // Without a passed-in type, an empty verifyType skips the prompt because there
                    // is no earlier pick to discard; only "2" or "3" triggers it.
                    MessageDialog2(this@RealNameVerifyOptionActivity, "确认要切换为 小微商户 吗？", "小微商户", null, object : MessageDialog2.SureListener {
                        override fun onSure(view: View) {
                            try {
                                val companySettle = DbManager.getInstance().queryCompanySettle(shopId)
                                DbManager.getInstance().deleteCompanySettle(companySettle)
                                RNameVerifyActivity.setCachedSession(null)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            verifyType = "1"
                            ARouter.getInstance().build("/hualalapay_user/xiao_wei_verify_real_name")
                                    .navigation()
                        }
                    }).show()
                } else {
                    verifyType = "1"
                    ARouter.getInstance().build("/hualalapay_user/xiao_wei_verify_real_name")
                            .navigation()
                }
            }
        }
        // Enterprise option, opening the shared form with verify_company_type "1". A confirmed
        // switch clears the data of whatever kind was current: from "1" the shop's verified table
        // and XiaoWeiRNameVerifyActivity.userInfo, from "3" the company settlement draft and
        // cached session. The reedit flag is passed as true only after such a switch.
        mVerifyLL.setOnClickListener {
            if (DoubleClickGuard.isDoubleClick()) return@setOnClickListener
            DbManager.getInstance().reset()
            if (type.isNotEmpty ()) {
                when {
                    verifyType == "2" -> {//原来就是企业
                        verifyType = "2"
                        ARouter.getInstance().build("/hualalapay_user/verify_real_name")
                                .withString("/hualalapay_user/verify_company_type", "1").navigation()
                    }
                    else -> {
                        // With a passed-in type, an empty verifyType also reaches this prompt, and
                        // confirming then deletes nothing because neither branch below matches.
                        MessageDialog2(this@RealNameVerifyOptionActivity, "确认要切换为 企业 吗？", "企业", null, object : MessageDialog2.SureListener {
                            override fun onSure(view: View) {
                                if (verifyType == "1") {
                                    try {
                                        val verifiedTable = DbManager.getInstance().queryVerifiedTable(shopId)
                                        DbManager.getInstance().deleteVerifiedTable(verifiedTable)
                                        XiaoWeiRNameVerifyActivity.userInfo = null
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else if (verifyType == "3") {
                                    try {
                                        val companySettle = DbManager.getInstance().queryCompanySettle(shopId)
                                        DbManager.getInstance().deleteCompanySettle(companySettle)
                                        RNameVerifyActivity.setCachedSession(null)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                verifyType = "2"
                                ARouter.getInstance().build("/hualalapay_user/verify_real_name")
                                        .withString("/hualalapay_user/verify_company_type", "1")
                                        .withBoolean("/hualalapay_user/verify_company_reedit", true)
                                        .navigation()
                            }
                        }).show()
                    }
                }
            }else{
                //企业实名认证
                when {
                    verifyType == "1" -> {//原来是小微商户，提示并清除小微商户的内容，进入实名认证填写页面
                        MessageDialog2(this@RealNameVerifyOptionActivity, "确认要切换为 企业 吗？", "企业", null, object : MessageDialog2.SureListener {
                            override fun onSure(view: View) {
                                try {
                                    val verifiedTable = DbManager.getInstance().queryVerifiedTable(shopId)
                                    DbManager.getInstance().deleteVerifiedTable(verifiedTable)
                                    XiaoWeiRNameVerifyActivity.userInfo = null
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                verifyType = "2"
                                ARouter.getInstance().build("/hualalapay_user/verify_real_name")
                                        .withString("/hualalapay_user/verify_company_type", "1")
                                        .withBoolean("/hualalapay_user/verify_company_reedit", true)
                                        .navigation()
                            }
                        }).show()
                    }
                    // Since "1" is taken by the branch above and this class only assigns "1" to
                    // "3", this branch in practice handles "3".
                    verifyType != "2" && verifyType.isNotEmpty() -> {
                        if (verifyType == "3") {
                            MessageDialog2(this@RealNameVerifyOptionActivity, "确认要切换为 企业 吗？", "企业", null, object : MessageDialog2.SureListener {
                                override fun onSure(view: View) {
                                    try {
                                        val companySettle = DbManager.getInstance().queryCompanySettle(shopId)
                                        DbManager.getInstance().deleteCompanySettle(companySettle)
                                        RNameVerifyActivity.setCachedSession(null)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    verifyType = "2"
                                    ARouter.getInstance().build("/hualalapay_user/verify_real_name")
                                            .withString("/hualalapay_user/verify_company_type", "1")
                                            .withBoolean("/hualalapay_user/verify_company_reedit", true)
                                            .navigation()
                                }
                            }).show()
                        }
                    }
                    else -> {
                        // Reached when verifyType is "2" or empty: there is nothing to discard, so
                        // the form opens directly without the reedit flag.
                        verifyType = "2"
                        ARouter.getInstance().build("/hualalapay_user/verify_real_name")
                                .withString("/hualalapay_user/verify_company_type", "1").navigation()
                    }
                }
            }
        }
        // Individual business option, using verify_company_type "2" on the same form as
        // enterprise. Unlike the other two handlers, DbManager.reset is called before the
        // repeat-click guard, so it also runs for a click the guard drops.
        mindividualBusinessLL.setOnClickListener {
            DbManager.getInstance().reset()
            if (DoubleClickGuard.isDoubleClick()) return@setOnClickListener
            if (type.isNotEmpty ()) {
                when {
                    verifyType == "3" -> {
                        verifyType = "3"
                        ARouter.getInstance().build("/hualalapay_user/verify_real_name")
                                .withString("/hualalapay_user/verify_company_type", "2").navigation()
                    }
                    else -> {
                        MessageDialog2(this@RealNameVerifyOptionActivity, "确认要切换为 个体工商户 吗？", "个体工商户", null, object : MessageDialog2.SureListener {
                            override fun onSure(view: View) {
                                // Confirming clears the old kind's data: the verified table and
                                // userInfo when coming from micro, the company settlement draft
                                // and cached session when coming from enterprise. An empty
                                // verifyType clears nothing.
                                if (verifyType == "1") {//小微商户切换到个体工商户
                                    try {
                                        val verifiedTable = DbManager.getInstance().queryVerifiedTable(shopId)
                                        DbManager.getInstance().deleteVerifiedTable(verifiedTable)
                                        XiaoWeiRNameVerifyActivity.userInfo = null
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else if (verifyType == "2") {//企业切换到个体工商户
                                    try {
                                        val companySettle = DbManager.getInstance().queryCompanySettle(shopId)
                                        DbManager.getInstance().deleteCompanySettle(companySettle)
                                        RNameVerifyActivity.setCachedSession(null)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                verifyType = "3"
                                ARouter.getInstance().build("/hualalapay_user/verify_real_name")
                                        .withString("/hualalapay_user/verify_company_type", "2")
                                        .withBoolean("/hualalapay_user/verify_company_reedit", true)
                                        .navigation()
                            }
                        }).show()
                    }
                }
            } else {
                //个体工商户实名认证
                when {
                    // Without a passed-in type, the branches cover "1", "2", and "3" or empty. The
                    // when has no else, so any other value makes the click do nothing beyond the
                    // reset.
                    verifyType == "1" -> {//原来是小微商户，提示并清除小微商户的内容
                        MessageDialog2(this@RealNameVerifyOptionActivity, "确认要切换为 个体工商户 吗？", "个体工商户", null, object : MessageDialog2.SureListener {
                            override fun onSure(view: View) {
                                try {
                                    val verifiedTable = DbManager.getInstance().queryVerifiedTable(shopId)
                                    DbManager.getInstance().deleteVerifiedTable(verifiedTable)
                                    XiaoWeiRNameVerifyActivity.userInfo = null
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                verifyType = "3"
                                ARouter.getInstance().build("/hualalapay_user/verify_real_name")
                                        .withString("/hualalapay_user/verify_company_type", "2")
                                        .withBoolean("/hualalapay_user/verify_company_reedit", true)
                                        .navigation()

                            }
                        }).show()
                    }
                    verifyType == "2" -> {//原来是企业，提示并清除企业的内容
                        MessageDialog2(this@RealNameVerifyOptionActivity, "确认要切换为 个体工商户 吗？", "个体工商户", null, object : MessageDialog2.SureListener {
                            override fun onSure(view: View) {
                                try {
                                    val companySettle = DbManager.getInstance().queryCompanySettle(shopId)
                                    DbManager.getInstance().deleteCompanySettle(companySettle)
                                    RNameVerifyActivity.setCachedSession(null)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                verifyType = "3"
                                ARouter.getInstance().build("/hualalapay_user/verify_real_name")
                                        .withString("/hualalapay_user/verify_company_type", "2")
                                        .withBoolean("/hualalapay_user/verify_company_reedit", true)
                                        .navigation()
                            }
                        }).show()
                    }
                    // Same kind already chosen, or none yet: opens the form without a prompt or
                    // the reedit flag.
                    verifyType == "3" || verifyType.isEmpty() -> {
                        verifyType = "3"
                        ARouter.getInstance().build("/hualalapay_user/verify_real_name")
                                .withString("/hualalapay_user/verify_company_type", "2").navigation()
                    }
                }
            }
        }
        // The enterprise option is shown only when the stored loginSubject is "4"; otherwise
        // mVerifyLL is hidden and its handler cannot be reached.
        if (PrefsStore.getString("loginSubject") == "4") {
            mVerifyLL.visibility = View.VISIBLE
        } else {
            mVerifyLL.visibility = View.GONE
        }
    }
}
