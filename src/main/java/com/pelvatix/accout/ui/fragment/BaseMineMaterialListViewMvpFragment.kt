/*
 * Base for MVP fragments that show one material card list: createView inflates the shared list
 * layout, and subclasses call addCard to append cards to the adapter of its mMaterialListView, so
 * cards can be added only after the view exists.
 */
package com.pelvatix.accout.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dexafree.materialList.card.Card
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.R
import com.kotlin.base.ui.fragment.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_base_material.*

abstract class BaseMineMaterialListViewMvpFragment<T : BasePresenter<*>> : BaseMvpFragment<T>(), BaseView {

    // The layout is inflated with attachToRoot false because the fragment framework attaches the
    // returned view itself.
    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_base_material, parent, false)
    }

    /**
     * 添加Card
     * @param card Card
     */
    protected fun addCard(card: Card) {
        mMaterialListView.let {
            it.adapter.add(card)
        }
    }


}
