/*
 * Fragment for the withdrawal detail page, built on a material list base fragment with a
 * WithdrawNoticePresenter. After Dagger injection links the presenter to this view, onViewCreated
 * sets up the header and list, then asks the presenter for withdrawal notices. Each notice the
 * presenter delivers becomes a card with the put_forward_detail layout, added to the list.
 */
package com.pelvatix.order.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.view.MaterialListView
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.view.WithdrawNoticeView
import com.pelvatix.order.ui.paylist.WithdrawNoticeCard
import com.pelvatix.provider.common.data.WithdrawNoticeNew
import com.kotlin.base.widgets.HeaderBar
import com.kotlin.order.notice.WithdrawNoticePresenter

/**
 * 文件描述：明细
 */
class PutForwardDetailFragment: BaseAccoutMaterialListViewMvpFragment<WithdrawNoticePresenter>(), WithdrawNoticeView {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkNetwork()

    }

    override fun injectComponent() {
        DaggerOrderComponent
            .builder()
            .activityComponent(activityComponent)
            .orderServiceProvider(OrderServiceProvider())
            .build()
            .inject(this)
        mPresenter.setView(this)
    }

    /**
     * Each delivered notice adds one card; nothing clears earlier cards, so repeated deliveries
     * accumulate.
     */
    override fun showWithdrawNotice(result: WithdrawNoticeNew) {
       addCard(buildWithdrawCard(result))
    }
    /**
     * Uses view!!, so it may only run after the view exists, as it does from onViewCreated; it
     * sets the title, shows the back view, paints the list white, then starts the fetch.
     */
    private fun checkNetwork() {
        val mHeaderBar = view!!.findViewById<HeaderBar>(R.id.mHeaderBar)
        val mMaterialListView = view!!.findViewById<MaterialListView>(R.id.mMaterialListView)
        mHeaderBar.setTitleText(R.string.tv_title_detial)
        mHeaderBar.leftView.visibility = View.VISIBLE
        mMaterialListView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        mPresenter.fetchWithdrawNotice()
    }
    /**
     * Requires an attached context because of context!!; the card's content comes from
     * WithdrawNoticeCard wrapping the notice.
     */
    private fun buildWithdrawCard(notice: WithdrawNoticeNew): Card {
        val card = Card.Builder(context!!)
            .withProvider(WithdrawNoticeCard(notice))
            .setLayout(R.layout.card_put_forward_detail)
            .endConfig()
            .build()
        return card
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
