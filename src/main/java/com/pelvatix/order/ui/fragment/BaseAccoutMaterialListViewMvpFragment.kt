/*
 * Base fragment for card-list screens. createView inflates a layout holding a MaterialListView,
 * and subclasses append cards to it one at a time through addCard after the view exists.
 */
package com.pelvatix.order.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.view.MaterialListView
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.R
import com.kotlin.base.ui.fragment.BaseMvpFragment

/**
 * 这里统一封装Fragment
 */
abstract class BaseAccoutMaterialListViewMvpFragment<T : BasePresenter<*>> : BaseMvpFragment<T>(), BaseView {


    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_base_putforward_detail_material, container, false)
    }



    protected fun addCard(card: Card) {
      // requireView throws before the view is created or after it is destroyed, and the cast fails
      // if the layout lacks mMaterialListView.
      val  materialListView: MaterialListView = requireView().findViewById(R.id.mMaterialListView) as MaterialListView
       materialListView.adapter.add(card)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
