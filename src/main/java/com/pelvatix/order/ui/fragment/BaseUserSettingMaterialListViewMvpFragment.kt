/*
 * Base fragment for user-setting card-list screens. createView inflates a layout holding a
 * MaterialListView, and subclasses append a batch of cards to it through addCards after the view
 * is created.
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
abstract class BaseUserSettingMaterialListViewMvpFragment<T : BasePresenter<*>> : BaseMvpFragment<T>(), BaseView {


    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_user_set_base_material, container, false)
    }



    protected fun addCards(cards: List<Card>) {
      // requireView throws before creation or after destruction of the view, and the cast fails if
      // the layout lacks mMaterialListView; the cards are appended in list order.
      val  materialListView: MaterialListView = requireView().findViewById(R.id.mMaterialListView) as MaterialListView
       materialListView.adapter.addAll(cards)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
