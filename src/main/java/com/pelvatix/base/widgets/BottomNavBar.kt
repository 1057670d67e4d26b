package com.pelvatix.base.widgets

import android.content.Context
import android.util.AttributeSet
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.pelvatix.base.R

class BottomNavBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BottomNavigationBar(context, attrs, defStyleAttr) {
    init {
        // Each item takes its focused icon in the constructor; the chained calls set the other
        // icon and two colors for it.
        val homeBottemNavigationItem = BottomNavigationItem(R.drawable.icon_home_focus, resources.getString(R.string.nav_bar_home))
                .a(R.drawable.icon_home)
                .b(R.color.color_cfaa6f)
                .c(R.color.color_999ba3)
        val accountBottemNavigationItem = BottomNavigationItem(R.drawable.icon_account_focus, resources.getString(R.string.nav_bar_account))
                .a(R.drawable.icon_account)
                .b(R.color.color_cfaa6f)
                .c(R.color.color_999ba3)
        val myBottemNavigationItem = BottomNavigationItem(R.drawable.icon_my_focus, resources.getString(R.string.nav_bar_user))
                .a(R.drawable.icon_my)
                .b(R.color.color_cfaa6f)
                .c(R.color.color_999ba3)
        // These settings are applied before the items are added and before the final a() call.
        a(BottomNavigationBar.MODE_FIXED)
        b(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
        c(R.color.common_white)
        // Items are added in this order, so index 0 in d(0) means the home tab.
        a(homeBottemNavigationItem)
                .a(accountBottemNavigationItem)
                .a(myBottemNavigationItem)
                .d(0)
                .a()
    }
}
