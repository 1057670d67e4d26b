/*
 * Hosts the main screen's four fragments in one container and switches between them from a bottom
 * tab bar by hiding them all and showing one. At creation it adds every fragment once and records
 * them in fragmentStack in tab order, so a tab position indexes straight into that list; that
 * order depends on the stored "loginSubject" preference. It also starts the MQTT service, turns
 * off swipe-back, and makes the back key send the app to the launcher instead of finishing. After
 * each state save it calls the fragment controller's noteStateNotSaved through reflection, caching
 * the object and method it finds.
 */
package com.pelvatix.order.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.mqtt.MQTTService
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.base.widgets.bottomtabbar.BottomTabBar
import com.pelvatix.order.R
import com.pelvatix.order.ui.fragment.BillListFragment
import com.pelvatix.order.ui.fragment.HomeFragment
import com.pelvatix.order.ui.fragment.MineFragment
import com.pelvatix.order.ui.fragment.ReportFragment
import com.pelvatix.provider.common.callback.ActionCallback
import com.pelvatix.provider.common.callback.LoadCallback
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_home_xb.*
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Stack

/**
 * 主页面，通过底部导航切换各个 fragment
 */
@Route(path = "/hualalapay_order/home")
class HomeXBActivity : BaseActivity(), LoadCallback {

    /**
     * Value of the superclass's mFragments field, cached together with noteStateNotSavedMethod so
     * the reflective lookup stops once both are found.
     */
    private var mFragmentsObject: Any? = null

    private var noteStateNotSavedMethod: Method? = null

    /**
     * Fragments in tab order: index i belongs to tab i, so showFragment only works while this
     * order matches the tabs added in setupBottomTabBar.
     */
    private val fragmentStack = Stack<Fragment>()

    /**
     * Each lazy holder yields one instance, so the fragment added to the transaction, the one
     * pushed onto fragmentStack and the one refreshed in onLoaded are the same object.
     */
    private val homeFragmentLazy: Lazy<HomeFragment> = lazy { HomeFragment() }
    private val billFragmentLazy: Lazy<BillListFragment> = lazy { BillListFragment() }
    private val reportFragmentLazy: Lazy<ReportFragment> = lazy { ReportFragment() }
    private val mineFragmentLazy: Lazy<MineFragment> = lazy { MineFragment() }

    /**
     * Simple class names that end the superclass walk in fixFragmentStateNotSaved.
     */
    private val superClassNames = arrayOf("Activity", "FragmentActivity")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_xb)
        initViews()
        // 启动mqtt服务（登录后接收收款推送和强制退出）
        startService(Intent(this, MQTTService::class.java))
        swipeBackHelper?.setSwipeBackEnable(false)
    }

    private fun initViews() {
        setupFragments()
        setupBottomTabBar()
        // The first tab is shown with isComplete false, so its ActionCallback.onComplete is not
        // fired on initial display.
        showFragment(0, false)
        mBottomNavBar.setCurrentTab(0)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // Runs after super has saved state, so noteStateNotSaved is called on the controller once
        // saving has finished.
        fixFragmentStateNotSaved()
    }

    // 反射调用 mFragments 的 noteStateNotSaved 方法，找到的方法会被缓存复用
    private fun fixFragmentStateNotSaved() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return
        }
        try {
            // Fast path once both the controller object and its method have been found on an
            // earlier save.
            if (noteStateNotSavedMethod != null && mFragmentsObject != null) {
                noteStateNotSavedMethod!!.invoke(mFragmentsObject)
                return
            }
            var activityClass: Class<*> = this.javaClass
            // 向上查找父类，直到 Activity 或 FragmentActivity
            do {
                // Starts at the direct superclass and climbs until the simple name is "Activity"
                // or "FragmentActivity"; the field is looked up there because getDeclaredField
                // only sees fields declared by that exact class.
                activityClass = activityClass.superclass
            } while (superClassNames[0] != activityClass.simpleName && superClassNames[1] != activityClass.simpleName)
            val fragmentsField = findField(activityClass, "mFragments")
            if (fragmentsField != null) {
                mFragmentsObject = fragmentsField.get(this)
                // Searches from the controller's runtime class up to Object for a declared
                // no-argument method of this name, returning null if none exists.
                noteStateNotSavedMethod = findMethod(mFragmentsObject!!, "noteStateNotSaved")
                if (noteStateNotSavedMethod != null) {
                    noteStateNotSavedMethod!!.invoke(mFragmentsObject)
                    return
                }
            }
        } catch (e: Exception) {
        }
    }

    @Throws(NoSuchFieldException::class)
    private fun findField(instance: Class<*>?, name: String): Field? {
        if (instance == null) {
            throw NoSuchFieldException()
        }
        try {
            // A missing field throws NoSuchFieldException out to fixFragmentStateNotSaved, where
            // its catch swallows it and the caches stay unset, so the lookup is tried again on the
            // next save.
            val field = instance.getDeclaredField(name)
            field.isAccessible = true
            return field
        } finally {
            instance.superclass
        }
    }

    private fun findMethod(instance: Any, name: String, vararg parameterTypes: Class<*>): Method? {
        var clazz: Class<*> = instance.javaClass
        while (clazz != Any::class.java) {
            try {
                return clazz.getDeclaredMethod(name, *parameterTypes)
            } catch (e: Exception) {
                // ignore and search next
            }
            clazz = clazz.superclass
        }
        return null
    }

    /**
     * 其实现方法为隐式启动Home activity
     *  下面的方法是按HOME键
     */
    override fun onBackPressed() {
        try {
            // Starts the launcher via ACTION_MAIN with CATEGORY_HOME in a new task instead of
            // calling super, so this activity is left in the background rather than finished.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupFragments() {
        //预加载所有fragment并添加到管理栈中
        if (PrefsStore.getString("loginSubject") == "4") {
            supportFragmentManager.beginTransaction().run {
                add(R.id.mContainer, getHomeFragment())
                add(R.id.mContainer, getBillFragment())
                add(R.id.mContainer, getReportFragment())
                add(R.id.mContainer, getMineFragment())
                commitAllowingStateLoss()
            }
            fragmentStack.add(getHomeFragment())
            fragmentStack.add(getBillFragment())
            fragmentStack.add(getReportFragment())
            fragmentStack.add(getMineFragment())
        } else {
            supportFragmentManager.beginTransaction().run {
                add(R.id.mContainer, getBillFragment())
                add(R.id.mContainer, getHomeFragment())
                add(R.id.mContainer, getReportFragment())
                add(R.id.mContainer, getMineFragment())
                commitAllowingStateLoss()
            }
            fragmentStack.add(getBillFragment())
            fragmentStack.add(getHomeFragment())
            fragmentStack.add(getReportFragment())
            fragmentStack.add(getMineFragment())
        }
    }

    private fun setupBottomTabBar() {
        if (PrefsStore.getString("loginSubject") == "4") {
            // Each tab click passes its position to showFragment with isComplete true; positions
            // are used directly as fragmentStack indexes.
            mBottomNavBar.init(supportFragmentManager)
                .addTab(getString(R.string.nav_bar_home), R.drawable.icon_home, getHomeFragment().javaClass)
                .addTab("账单", R.drawable.icon_fortune_focus, getReportFragment().javaClass)
                .addTab("报表", R.drawable.icon_fortune_focus, getReportFragment().javaClass)
                .addTab("我的", R.drawable.icon_account_focus, getMineFragment().javaClass)
                .setOnTabClickListener(object : BottomTabBar.OnTabClickListener {
                    override fun onTabClick(position: Int, tag: String?, view: View?) {
                        showFragment(position, true)
                    }
                })
        } else {
            mBottomNavBar.init(supportFragmentManager)
                .addTab("账单", R.drawable.icon_fortune_focus,getBillFragment().javaClass)
                .addTab("功能配置", R.drawable.icon_home, getHomeFragment().javaClass)
                .addTab("报表", R.drawable.icon_fortune_focus, getReportFragment().javaClass)
                .addTab("我的", R.drawable.icon_account_focus, getMineFragment().javaClass)
                .setOnTabClickListener(object : BottomTabBar.OnTabClickListener {
                    override fun onTabClick(position: Int, tag: String?, view: View?) {
                        showFragment(position, true)
                    }
                })
        }
    }

    private fun showFragment(position: Int, isComplete: Boolean) {
        val ft = supportFragmentManager.beginTransaction()
        // Every fragment is hidden in the same transaction before the chosen one is shown, so only
        // that one ends up visible; a position outside 0..3 makes the stack lookup throw.
        fragmentStack.forEach {
            ft.hide(it)
        }
        val fragment = fragmentStack[position]
        // Only tab clicks trigger onComplete, and only on fragments that implement ActionCallback.
        if (isComplete && fragment is ActionCallback) {
            (fragment as ActionCallback).onComplete()
        }
        ft.show(fragment)
        // Allowing state loss lets a switch made after the state was saved commit without
        // throwing.
        ft.commitAllowingStateLoss()
    }

    override fun onLoaded() {
        // Selects the tab that holds the bill list (index 1 for "4", index 0 otherwise, per
        // setupFragments) and asks that fragment to refresh.
        if (PrefsStore.getString("loginSubject") == "4") {
            mBottomNavBar.setCurrentTab(1)
            getBillFragment().onPullRefresh()
        } else {
            mBottomNavBar.setCurrentTab(0)
            getBillFragment().onPullRefresh()
        }

    }

    private fun getHomeFragment(): HomeFragment {
        return homeFragmentLazy.value
    }

    private fun getBillFragment(): BillListFragment {
        return billFragmentLazy.value
    }

    private fun getReportFragment(): ReportFragment {
        return reportFragmentLazy.value
    }

    private fun getMineFragment(): MineFragment {
        return mineFragmentLazy.value
    }

}
