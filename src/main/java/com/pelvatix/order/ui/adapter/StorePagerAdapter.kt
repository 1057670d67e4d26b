/*
 * Pager adapter that builds one EmployeeFragment per store type and passes the type's index as the
 * "store_state" argument. Two pages appear only when the stored loginSubject is "4"; otherwise
 * there is a single page titled "哗小宝".
 */
package com.pelvatix.order.ui.adapter

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.pelvatix.order.data.protocol.response.StoreStateType
import com.pelvatix.order.ui.fragment.EmployeeFragment
import com.kotlin.base.util.PrefsStore

class StorePagerAdapter(fm: FragmentManager, context: Context) : FragmentPagerAdapter(fm) {
    private val titles = arrayOf("哗小宝", "云店")
    override fun getItem(position: Int): Fragment {
        // The position maps to enum declaration order, so page 0 is HUAXIAOBAO and page 1 is
        // YUNDIAN, in step with the titles array.
        val type = StoreStateType.values()[position]
        val fragment = EmployeeFragment()
        val arguments = Bundle()
        when(type) {
            StoreStateType.HUAXIAOBAO -> {
                arguments.putInt("store_state", StoreStateType.HUAXIAOBAO.index)
                fragment.arguments = arguments
            }
            StoreStateType.YUNDIAN -> {
                arguments.putInt("store_state", StoreStateType.YUNDIAN.index)
                fragment.arguments = arguments
            }
        }
        return fragment
    }

    override fun getCount(): Int {
        // getPageTitle checks the same preference, so titles is indexed only when the count allows
        // both pages.
        return if (PrefsStore.getString("loginSubject") == "4") {
            titles.size
        } else {
            1
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (PrefsStore.getString("loginSubject") == "4")
            titles[position]
        else
            "哗小宝"
    }

}
