/*
 * Supplies the five pages of a second verification flow, indexed by XWRealNameVerifyType. getItem
 * maps each position to values()[position] and returns a new fragment without arguments for that
 * step. titles, kept in the same step order, give both the page titles and getCount. Unlike the
 * six-page adapter, no company type or re-edit flag is passed.
 */
package com.pelvatix.user.ui.adapter2

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import com.pelvatix.user.R
import com.pelvatix.user.data.protocol.response.XWRealNameVerifyType
import com.pelvatix.user.ui.fragment.BindInfoFragment
import com.pelvatix.user.ui.fragment.BusinessInfoFragment
import com.pelvatix.user.ui.fragment.XWLegalPersonCertificateFragment
import com.pelvatix.user.ui.fragment.XWPiecesInfoFragment
import com.pelvatix.user.ui.fragment.XWVerifyFinishFragment

class TradingFlowPagerAdapter2(fm: FragmentManager,
                               context: Context) : FragmentStatePagerAdapter(fm) {

    /**
     * Entry order must match the enum's declaration order, because the same position indexes both.
     */
    private val titles: Array<String>

    init {
        titles = arrayOf(
                context.getString(R.string.tv_xw_real_name_verify_legal_person_info),
                context.getString(R.string.tv_xw_real_name_verify_bind_card_info),
                context.getString(R.string.tv_xw_real_name_verify_legal_pieces_info),
                context.getString(R.string.tv_xw_real_name_verify_business_info),
                context.getString(R.string.tv_xw_real_name_verify_finish)
        )
    }

    override fun getItem(position: Int): Fragment {

        // The when is used as an expression and covers every constant, so it needs no else; adding
        // a constant stops compilation here until the new step is mapped.
        return when (XWRealNameVerifyType.values()[position]) {
            XWRealNameVerifyType.LEGAL_PERSON_INFO -> XWLegalPersonCertificateFragment()
            XWRealNameVerifyType.BIND_CARD_INFO -> BindInfoFragment()
            XWRealNameVerifyType.PIECES_INFO -> XWPiecesInfoFragment()
            XWRealNameVerifyType.BUSINESS_INFO -> BusinessInfoFragment()
            XWRealNameVerifyType.FINISH -> XWVerifyFinishFragment()
        }
    }

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
