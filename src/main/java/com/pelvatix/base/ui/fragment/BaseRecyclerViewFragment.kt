/*
 * Abstract MVP fragment base for list screens, keeping a private LinkedList of items of any type.
 */
package com.pelvatix.base.ui.fragment

import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.mvp.BaseView
import com.kotlin.base.ui.fragment.BaseMvpFragment
import java.util.LinkedList

abstract class BaseRecyclerViewFragment<T : BasePresenter<*>> : BaseMvpFragment<T>(), BaseView {
    private val items = LinkedList<Any>()
}
