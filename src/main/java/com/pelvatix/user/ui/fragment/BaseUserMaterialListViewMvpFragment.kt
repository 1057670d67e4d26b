/*
 * Abstract base for MVP fragments that show a Material card list. createView inflates a layout
 * holding mMaterialListView, and subclasses push cards into that list through addCard.
 */
package com.pelvatix.user.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dexafree.materialList.card.Card
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.mvp.BaseView
import com.pelvatix.user.R
import com.kotlin.base.ui.fragment.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_base_material.*

/**
 * Material card列表
 */
abstract class BaseUserMaterialListViewMvpFragment<T : BasePresenter<*>> : BaseMvpFragment<T>(), BaseView {

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_base_material, container, false)

    /**
     * 添加卡片
     */
    protected fun addCard(card: Card) {
        // The synthetic lookup resolves mMaterialListView from the fragment's view, so call this
        // only after createView's view exists.
        mMaterialListView.adapter.add(card)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
