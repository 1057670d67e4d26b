/*
 * Shows a four-page swipeable intro whose dot indicators follow the current page and can also move
 * it, then picks the next screen when the user leaves. onCreate inflates one view per layout id
 * and gives them to GuidePagerAdapter. It routes both PageChangeListener and dot clicks into
 * updateIndicator, which keeps currentIndex as the single enabled dot. The enter button on the
 * last page and the back key both go through initSwipeBack, which runs navigateNext, sets
 * first_open and finishes. navigateNext reads the injected checkVersion and appProvider, so
 * injection has to run before the user leaves.
 */
package com.pelvatix.huaxiaobao.ui.activity

import android.content.Context
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.githang.statusbar.StatusBarCompat
import com.pelvatix.base.common.UrlConfig
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.base.utils.VersionUtils
import com.pelvatix.huaxiaobao.R
import com.pelvatix.provider.common.data.CheckVersion
import com.pelvatix.provider.common.isLoggedIn
import com.pelvatix.provider.common.router.service.PelvatixAppProvider
import com.pelvatix.provider.common.runIfLoggedIn
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_guide.*

@Route(path = "/hualalapay_app/welcome_guide")
class WelcomeGuideActivity : BaseActivity(), View.OnClickListener {

    // Set from the "ad_page" intent extra; when it is null, navigateNext falls through to
    // checkLogin.
    @JvmField
    @Autowired(name = "ad_page")
    var checkVersion: CheckVersion? = null
    // navigateNext uses its appName as the installed version that the offered version is compared
    // against.
    @JvmField
    @Autowired(name = "/hualalapay_app/app_provider")
    var appProvider: PelvatixAppProvider? = null


    private lateinit var views: MutableList<View>
    private lateinit var pagerAdapter: GuidePagerAdapter
    private lateinit var enterButton: Button
    // One dot per guide page, taken in order from the children of the ll layout; each dot's tag
    // holds its page index.
    private lateinit var indicators: Array<ImageView?>

    private var currentIndex: Int = 0

    companion object {
        /**
         * List order is page order; the last layout must contain btn_enter, and ll needs at least
         * this many ImageView children.
         */
        private val layoutIds = intArrayOf(R.layout.guide_view1, R.layout.guide_view2, R.layout.guide_view3, R.layout.guide_view4)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        // Turns off the base class's swipe-back gesture on this screen.
        swipeBackHelper?.setEnableGesture(false)

        setStatusBarTransparent()

        views = mutableListOf()
        for (i in 0..layoutIds.lastIndex) {
            val view = LayoutInflater.from(this).inflate(layoutIds[i], null, false)
            // Only the last page has the enter button; its String tag "enter" lets onClick tell it
            // apart from the dots, whose tags are Ints.
            if (i == layoutIds.lastIndex) {
                enterButton = view.findViewById<View>(R.id.btn_enter) as Button
                enterButton.tag = "enter"
                enterButton.setOnClickListener(this)
            }
            views.add(view)
        }

        pagerAdapter = GuidePagerAdapter(views, this)
        vp_guide!!.adapter = pagerAdapter
        vp_guide!!.addOnPageChangeListener(PageChangeListener())
        initIndicators()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Sets first_open whenever the screen leaves the foreground, even if the enter button is
        // never pressed.
        PrefsStore.saveBoolean("first_open", true)
    }

    fun initIndicators() {
        val ll = findViewById<View>(R.id.ll) as LinearLayout
        indicators = arrayOfNulls(layoutIds.size)
        for (i in 0 until indicators.size) {
            indicators[i] = ll.getChildAt(i) as ImageView
            // All dots start disabled, and then only dot 0 is enabled to match the pager's first
            // page.
            indicators[i]!!.isEnabled = false
            indicators[i]!!.setOnClickListener(this)
            indicators[i]!!.tag = i
        }
        currentIndex = 0
        indicators[currentIndex]!!.isEnabled = true
    }

    fun goToPage(position: Int) {
        // Out-of-range positions are ignored; with four layouts, only 0 to 3 move the pager.
        if (position < 0 || position >= layoutIds.size) {
            return
        }

        vp_guide!!.currentItem = position
    }

    fun updateIndicator(index: Int) {
        if (index < 0 || index > layoutIds.size) {
            return
        }
        // The same index needs no change, and returning here also stops the enable-then-disable
        // below from switching the only lit dot off.
        if (currentIndex == index) {
            return
        }

        // Enable the new dot before disabling the old one; moving from 0 to 2 lights dot 2, clears
        // dot 0 and stores 2.
        indicators[index]!!.isEnabled = true
        indicators[currentIndex]!!.isEnabled = false

        currentIndex = index
    }

    // Only page selection matters here; scroll events are ignored.
    inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(arg0: Int) {

        }

        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {

        }

        override fun onPageSelected(position: Int) {
            updateIndicator(position)
        }
    }

    // Serves the pre-inflated views directly, so each page's key object is the view itself; a null
    // list gives zero pages.
    inner class GuidePagerAdapter(private val views: List<View>?, private val context: Context) : PagerAdapter() {
        override fun getCount(): Int {
            return views?.size ?: 0
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // An identity check works because instantiateItem returns the exact view it added.
            return view === `object` as View
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            (container as ViewPager).addView(views!![position])
            return views[position]
        }

        /**
         * The view is removed from the pager but kept in the list, so the same instance is added
         * again later.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            (container as ViewPager).removeView(views!![position])
        }
    }

    override fun onClick(v: View) {
        // Any view without the "enter" tag is treated as a dot whose tag is a page index.
        if (v.tag == "enter") {
            initSwipeBack()
        } else {
            val tag = v.tag as Int
            goToPage(tag)
            // Changing pages also reaches onPageSelected, so this call may find currentIndex
            // already equal and return early.
            updateIndicator(tag)
        }
    }

    // Shared exit path for the enter button and the back key.
    fun initSwipeBack() {
        navigateNext()
        PrefsStore.saveBoolean("first_open", true)
        finish()
    }

    fun navigateNext() {
        // Home is opened only for a logged-in user; the update checks below run either way.
        runIfLoggedIn {
            ARouter.getInstance().build("/hualalapay_order/home").navigation()
        }

        // Only the first record is read; a null checkVersion or empty records sends every branch
        // to checkLogin.
        val newVersionNo = checkVersion?.records?.firstOrNull()?.versionNo
        val appName = appProvider!!.appName
        // The version number saved when an optional update was last offered.
        val string = PrefsStore.getString(UrlConfig.getNewVersionNoKey())
        // The dialog opens only when an update is flagged, isMustUpdate is set, the version is
        // non-empty and the comparison gives 1; every other case calls checkLogin.
        if (checkVersion?.records?.firstOrNull()?.isExistsNewUpdate == "1") {
            if (checkVersion?.records?.firstOrNull()?.isMustUpdate != null) {
                val isMustUpdate = checkVersion?.records?.firstOrNull()?.isMustUpdate as String
                if (!newVersionNo.isNullOrEmpty()) {
                    if (VersionUtils.compareVersions(newVersionNo!!, appName) == 1) {
                        // A forced update shows the dialog without checking the saved version.
                        if (isMustUpdate == "1") {
                            ARouter.getInstance().build("/hualalapay_app/version_update_dialog")
                                .withSerializable("checkVersion", checkVersion)
                                .navigation()

                        } else {
                            // An optional update is offered once per version: the number is saved
                            // before navigating, so a later run with the same version goes to
                            // checkLogin.
                            if (string != newVersionNo!!) {
                                PrefsStore.saveString(UrlConfig.getNewVersionNoKey(), newVersionNo)
                                ARouter.getInstance().build("/hualalapay_app/version_update_dialog")
                                        .withSerializable("checkVersion", checkVersion)
                                        .withString("checkVersion_from", "StartupAdPageActivity")
                                        .navigation()
                            } else {
                                checkLogin()
                            }
                        }
                    } else {
                        checkLogin()
                    }
                } else {
                    checkLogin()
                }
            } else {
                checkLogin()
            }
        } else {
            checkLogin()
        }
        // Closes the guide whichever branch ran.
        finish()
    }

    fun checkLogin() {
        isLoggedIn()
    }

    fun setStatusBarTransparent() {
        // Makes the status bar translucent and uses dark status-bar icons, so the pages draw
        // behind the bar.
        StatusBarCompat.setTranslucent(window, true)
        StatusBarCompat.setLightStatusBar(window, true)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, it takes the same exit path as the enter button.
        initSwipeBack()
    }



}
