/*
 * Base screen for card lists with a button. onCreate sets the layout first and then calls the
 * subclass's initActivityComponent, and subclasses add cards through addCards.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import com.dexafree.materialList.card.Card
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.mvp.BaseView
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import kotlinx.android.synthetic.main.fragment_base_with_btn_material.*

abstract class BaseMaterialListViewMvpActivity<T : BasePresenter<*>> : BaseMvpActivity<T>(), BaseView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_base_with_btn_material)
        // This runs after setContentView, so the subclass's setup can already reach the layout's
        // views.
        initActivityComponent()
    }

    // Each subclass supplies its own setup here, which onCreate calls once.
    protected abstract fun initActivityComponent()

    // The given cards are added to mMaterialListView's adapter in one call.
    protected fun addCards(cards: MutableList<Card>) {
        mMaterialListView.adapter.addAll(cards)
    }

}
