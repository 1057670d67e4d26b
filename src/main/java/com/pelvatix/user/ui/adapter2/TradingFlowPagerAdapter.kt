/*
 * Supplies the six pages of a step-by-step real-name verification flow to a ViewPager. getItem
 * indexes RealNameVerifyType.values() by position, so titles must list the same steps in the
 * enum's declaration order, and getCount is the title count. Each call builds a new fragment. Only
 * the company certificate page and the settlement account page receive arguments: both get
 * companyType, and the settlement page also gets a re-edit flag.
 */
package com.pelvatix.user.ui.adapter2

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import com.pelvatix.user.R
import com.pelvatix.user.data.protocol.response.RealNameVerifyType
import com.pelvatix.user.ui.fragment.LegalPersonCertificateFragment
import com.pelvatix.user.ui.fragment.PiecesInfoFragment
import com.pelvatix.user.ui.fragment.SettleAccountFragment
import com.pelvatix.user.ui.fragment.StoreInfoFragment
import com.pelvatix.user.ui.fragment.VerifyFinishFragment
import com.pelvatix.user.ui.fragment.VerifyRealNameFragment

class TradingFlowPagerAdapter(private var companyType: String,
                              private var isReedit: Boolean?,
                              fm: FragmentManager,
                              context: Context) : FragmentStatePagerAdapter(fm) {

    /**
     * Entry i titles the page built by getItem(i); adding a step needs a new title and a new enum
     * constant at matching positions.
     */
    private val titles: Array<String>

    init {
        titles = arrayOf(
                context.getString(R.string.tv_real_name_verify_company_certificate),
                context.getString(R.string.tv_real_name_verify_legal_person_certificate),
                context.getString(R.string.tv_real_name_verify_pieces_info),
                context.getString(R.string.tv_real_name_verify_settle_name),
                context.getString(R.string.tv_real_name_verify_shop_info),
                context.getString(R.string.tv_real_name_verify_finish)
        )
    }

    override fun getItem(position: Int): Fragment {

        // A position past the last constant throws ArrayIndexOutOfBoundsException, so titles and
        // the enum must have the same length; for example, position 3 yields values()[3].
        val realNameVerifyType = RealNameVerifyType.values()[position]
        return when (realNameVerifyType) {
            RealNameVerifyType.COMPANY_CERTIFICATE -> {
                val verifyRealNameFragment = VerifyRealNameFragment()
                var bundle = Bundle()
                // A String is Serializable, so putSerializable accepts it; the path-like text is
                // only the bundle key.
                bundle.putSerializable("/hualalapay_user/verify_company_type", companyType)
                verifyRealNameFragment.arguments = bundle
                verifyRealNameFragment
            }
            RealNameVerifyType.PERSON_CERTIFICATE -> {
                LegalPersonCertificateFragment()
            }
            RealNameVerifyType.PIECES_INFO -> {
                PiecesInfoFragment()
            }
            RealNameVerifyType.SETTLE_NAME -> {
                val speSettleFragment = SettleAccountFragment()
                // A null isReedit is treated as false: null becomes false, and true stays true.
                val reEditFlag = (isReedit ?: false)
                var bundle = Bundle()
                bundle.putSerializable("/hualalapay_user/verify_company_type", companyType)
                bundle.putBoolean("/hualalapay_user/verify_company_reedit", reEditFlag)
                speSettleFragment.arguments = bundle
                speSettleFragment
            }
            RealNameVerifyType.SHOP_INFO -> {
                StoreInfoFragment()
            }
            RealNameVerifyType.FINISH -> {
                VerifyFinishFragment()
            }
        }
    }

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
