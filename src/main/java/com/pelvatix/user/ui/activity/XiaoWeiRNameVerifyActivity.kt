/*
 * Hosts a pager with five pages, indices 0 to 4, and the ViewEventListener callbacks pick which
 * page shows, each one jumping to a fixed index. onCreate inflates the layout, opens the shared
 * DbManager database and links the tabs to the pager. onDestroy closes that database, so the open
 * and close calls stay paired over the activity's life. The companion userInfo is a static
 * VerifiedTable slot that any code can read or set.
 */
package com.pelvatix.user.ui.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.db.DbManager
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.greendao.VerifiedTable
import com.pelvatix.provider.common.callback.ViewEventListener
import com.pelvatix.user.R
import com.pelvatix.user.ui.adapter2.TradingFlowPagerAdapter2
import kotlinx.android.synthetic.main.xiao_wei_activity_name_verify.*

@Route(path = "/hualalapay_user/xiao_wei_verify_real_name")
class XiaoWeiRNameVerifyActivity : BaseActivity(), ViewEventListener {

    companion object {
        /**
         * Held in the companion object, so it outlives any one activity instance and stays null
         * until some caller assigns it.
         */
        var userInfo: VerifiedTable? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xiao_wei_activity_name_verify)
        DbManager.getInstance().openDb()
        initViews()
    }

    private fun initViews() {
        mXWHeaderBar.setTitleText(R.string.tv_title_xw_real_name_verify)
        mXWTradingFlowTypeTl.tabMode = TabLayout.MODE_FIXED
        mXWTradingFlowTypeVp.adapter = TradingFlowPagerAdapter2(supportFragmentManager, this)
        // A limit of 5 keeps up to five pages on either side of the current one alive, so moving
        // among indices 0 to 4 does not rebuild them.
        mXWTradingFlowTypeVp.offscreenPageLimit = 5
        mXWTradingFlowTypeVp.noScroll = true
        // Called after the adapter is set, so the tab layout builds one tab for each adapter page.
        mXWTradingFlowTypeTl.setupWithViewPager(mXWTradingFlowTypeVp)
    }


    override fun onDestroy() {
        super.onDestroy()
        DbManager.getInstance().closeDb()
    }

    // The callbacks map to pages as follows: onLoadMore 0, onShow 1, onHide 2, onEmpty 3, onRetry
    // 4. Each call scrolls smoothly to its index.
    override fun onLoadMore() {
        mXWTradingFlowTypeVp.setCurrentItem(0, true)
    }

    override fun onShow() {
        mXWTradingFlowTypeVp.setCurrentItem(1, true)
    }

    override fun onHide() {
        mXWTradingFlowTypeVp.setCurrentItem(2, true)
    }

    override fun onEmpty() {
        mXWTradingFlowTypeVp.setCurrentItem(3, true)
    }

    override fun onRetry() {
        mXWTradingFlowTypeVp.setCurrentItem(4, true)
    }
}
