/*
 * Base screen for white-themed card lists, which shows the material list layout and lets
 * subclasses add cards to it.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import com.dexafree.materialList.card.Card
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.mvp.BaseView
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import kotlinx.android.synthetic.main.fragment_fortune_white_base_material.*

abstract class BaseFortuneWhiteMaterialListViewMvpActivity<T : BasePresenter<*>> : BaseMvpActivity<T>(), BaseView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_fortune_white_base_material)
    }

    // The given cards are added to the list's adapter in one call.
    protected fun addCards(cards: MutableList<Card>) {
        mMaterialListView.adapter.addAll(cards)
    }
}
