/*
 * Hosts a pager of verification steps whose tabs show each page and whose swiping is turned off,
 * so pages change only when OnVerifyCallBack methods jump to fixed indices. The injected company
 * type picks the header title and, with the re-edit flag, configures the adapter. The database is
 * opened in onCreate and closed in onDestroy. The companion keeps one entity that every caller
 * shares.
 */
package com.pelvatix.user.ui.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.db.DbManager
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.greendao.CompanySettleEntity
import com.pelvatix.provider.common.callback.OnVerifyCallBack
import com.pelvatix.user.R
import com.pelvatix.user.ui.adapter2.TradingFlowPagerAdapter
import kotlinx.android.synthetic.main.activity_name_verify.*

@Route(path = "/hualalapay_user/verify_real_name")
class RNameVerifyActivity : BaseActivity(), OnVerifyCallBack {

    // Read from the intent extra of this key; "1" selects the first title, any other value
    // including null the second, and null reaches the adapter as "".
    @Autowired(name = "/hualalapay_user/verify_company_type")
    @JvmField
    var companyType: String? = ""

    // The injector passes this value as the getBooleanExtra default, so it must be non-null
    // beforehand; an absent extra leaves false.
    @Autowired(name = "/hualalapay_user/verify_company_reedit")
    @JvmField
    var companyReedit: Boolean? = false


    companion object {
        /**
         * Static, so one entity is shared by every instance and survives each activity; onDestroy
         * does not clear it.
         */
        internal var cachedSession: CompanySettleEntity? = null
        fun getCachedSession(): CompanySettleEntity? = cachedSession
        fun setCachedSession(session: CompanySettleEntity?) {
            cachedSession = session
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_name_verify)
        // Paired with close in onDestroy, so database access spans the activity's lifetime.
        DbManager.getInstance().open()
        initViews()
    }

    private fun initViews() {
        if (companyType == "1") {
            mHeaderBar.setTitleText("企业实名认证")
        } else {
            mHeaderBar.setTitleText("个体工商户实名认证")
        }
        mTradingFlowTypeTl.setTabMode(TabLayout.MODE_FIXED)
        mTradingFlowTypeVp.adapter = TradingFlowPagerAdapter(companyType ?: "", companyReedit, supportFragmentManager, this)
        // With page indices 0 to 5 used below, a limit of 6 keeps every step page created while
        // jumping between them.
        mTradingFlowTypeVp.setOffscreenPageLimit(6)
        mTradingFlowTypeVp.noScroll = true
        mTradingFlowTypeTl.setupWithViewPager(mTradingFlowTypeVp)
    }

    override fun onDestroy() {
        super.onDestroy()
        DbManager.getInstance().close()

    }

    // The callbacks map to pages: showFirstPage 0, onRefresh 1, showThirdPage 2, onPause2 3,
    // onError 4, onResume2 5.
    override fun onRefresh() {
        mTradingFlowTypeVp.setCurrentItem(1, true)
    }

    override fun showFirstPage() {
        mTradingFlowTypeVp.setCurrentItem(0, true)

    }

    override fun onResume2() {
        mTradingFlowTypeVp.setCurrentItem(5, true)

    }

    override fun onPause2() {
        mTradingFlowTypeVp.setCurrentItem(3, true)
    }

    override fun onError() {
        mTradingFlowTypeVp.setCurrentItem(4, true)
    }

    override fun showThirdPage() {
        mTradingFlowTypeVp.setCurrentItem(2, true)
    }

}
