/*
 * Employee management screen with a header bar, a search action and a tabbed ViewPager backed by
 * StorePagerAdapter. When the stored loginSubject is "4", two visible tabs are shown; otherwise
 * there is a single hidden tab. Tab changes are stored in employeeType. The search button passes
 * that value as the "employee_type" string to the search route, so tapping the second tab and then
 * search sends "1".
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.base.widgets.EnhanceTabLayout
import com.pelvatix.base.widgets.NoScrollViewPager
import com.pelvatix.order.R
import com.pelvatix.order.ui.adapter.StorePagerAdapter
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.HeaderBar

@Route(path = "/hualalapay_order/employee_manager")
class EmployeeManagementActivity : BaseActivity(), EnhanceTabLayout.OnTabChangeListener {
    /**
     * The listener is registered after the initial tab select, so employeeType stays 0 until the
     * user changes tab.
     */
    override fun onTabChanged(position: Int) {
        employeeType = position
    }

    /**
     * Always 0 here, so the first tab is selected at start.
     */
    private var tabIndex = 0
    private var employeeType = 0

    /**
     * Read inside the click listener, so search uses the tab current at click time.
     */
    fun getEmployeeType() = employeeType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_employee_management)

        initSwipeBack()
    }

    private fun initSwipeBack() {
        findViewById<HeaderBar>(R.id.mHeaderBar).setTitleText("员工管理")

        findViewById<HeaderBar>(R.id.mHeaderBar).setRightText("搜索")

        findViewById<HeaderBar>(R.id.mHeaderBar).rightView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ARouter.getInstance().build("/hualalapay_order/search_employee")
                        .withString("employee_type", getEmployeeType().toString())
                        .navigation()
            }
        })

        //set table ViewPager
        findViewById<NoScrollViewPager>(R.id.mStoreManagemenTypeVp).adapter = StorePagerAdapter(supportFragmentManager, this)
        findViewById<NoScrollViewPager>(R.id.mStoreManagemenTypeVp).noScroll = false
        // Page swipes move the tab indicator; the next line binds the other direction.
        findViewById<NoScrollViewPager>(R.id.mStoreManagemenTypeVp).addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(findViewById<EnhanceTabLayout>(R.id.mStoreManagemenTypeTl).tabLayout))
        findViewById<EnhanceTabLayout>(R.id.mStoreManagemenTypeTl).setupWithViewPager(findViewById(R.id.mStoreManagemenTypeVp))

        if (PrefsStore.getString("loginSubject") == "4") {
            findViewById<EnhanceTabLayout>(R.id.mStoreManagemenTypeTl).addTab("哗小宝")
            findViewById<EnhanceTabLayout>(R.id.mStoreManagemenTypeTl).addTab("云店")
            // Keeps both pages alive, so switching tabs does not rebuild them.
            findViewById<NoScrollViewPager>(R.id.mStoreManagemenTypeVp).offscreenPageLimit = 2
            findViewById<EnhanceTabLayout>(R.id.mStoreManagemenTypeTl).visibility = View.VISIBLE
        } else {
            // A blank tab that stays hidden still gives the pager its single page.
            findViewById<EnhanceTabLayout>(R.id.mStoreManagemenTypeTl).addTab("")
            findViewById<NoScrollViewPager>(R.id.mStoreManagemenTypeVp).offscreenPageLimit = 1
            findViewById<EnhanceTabLayout>(R.id.mStoreManagemenTypeTl).visibility = View.GONE
        }
        findViewById<EnhanceTabLayout>(R.id.mStoreManagemenTypeTl).tabLayout.getTabAt(tabIndex)?.select()
        findViewById<EnhanceTabLayout>(R.id.mStoreManagemenTypeTl).setListener(this)
    }

}
