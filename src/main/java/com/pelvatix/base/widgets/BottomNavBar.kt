/*
 * A bottom navigation bar that builds its own three tabs (home, account and user) in its
 * constructor, so it is ready as soon as it is inflated or created in code. Each tab shows a
 * focused icon while selected and a plain icon otherwise. All three tabs share the same active and
 * inactive colours. The bar uses fixed mode with a static background. The initialise() call at the
 * end of init is what turns the added items and settings into the visible bar.
 */
package com.pelvatix.base.widgets

import android.content.Context
import android.util.AttributeSet
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.pelvatix.base.R

class BottomNavBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BottomNavigationBar(context, attrs, defStyleAttr) {
    init {
        // The constructor icon is shown while the tab is selected, and setInactiveIconResource
        // gives the icon for the unselected state.
        val homeBottemNavigationItem = BottomNavigationItem(R.drawable.icon_home_focus, resources.getString(R.string.nav_bar_home))
                .setInactiveIconResource(R.drawable.icon_home)
                .setActiveColorResource(R.color.color_cfaa6f)
                .setInActiveColorResource(R.color.color_999ba3)
        val accountBottemNavigationItem = BottomNavigationItem(R.drawable.icon_account_focus, resources.getString(R.string.nav_bar_account))
                .setInactiveIconResource(R.drawable.icon_account)
                .setActiveColorResource(R.color.color_cfaa6f)
                .setInActiveColorResource(R.color.color_999ba3)
        val myBottemNavigationItem = BottomNavigationItem(R.drawable.icon_my_focus, resources.getString(R.string.nav_bar_user))
                .setInactiveIconResource(R.drawable.icon_my)
                .setActiveColorResource(R.color.color_cfaa6f)
                .setInActiveColorResource(R.color.color_999ba3)
        // These settings are applied before the items are added and before the final initialise() call.
        setMode(BottomNavigationBar.MODE_FIXED)
        setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
        // Takes a colour resource id, not a resolved colour value.
        setBarBackgroundColor(R.color.common_white)
        // Items are added in this order, so index 0 in setFirstSelectedPosition(0) means the home tab.
        addItem(homeBottemNavigationItem)
                .addItem(accountBottemNavigationItem)
                .addItem(myBottemNavigationItem)
                .setFirstSelectedPosition(0)
                .initialise()
    }
}
