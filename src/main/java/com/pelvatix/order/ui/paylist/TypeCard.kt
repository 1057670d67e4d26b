/*
 * Renders a filter card holding an optional divider and a TagFlowLayout of tags. render sizes or
 * hides the divider from segmentHeight given in dp. It then wires the tag layout to the supplied
 * adapter with a selection limit and any stored listeners, and preselects tags 0 and/or 1 from the
 * FilteringAccount's selectTypeIndex. A listener passed to setSelectListener is attached only by a
 * later render.
 */
package com.pelvatix.order.ui.paylist

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.order.R
import com.pelvatix.provider.common.data.FilteringAccount
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * 条件过滤
 */
class TypeCard<T>(private val segmentHeight: Float,
           private val maxSelectCount: Int,
           private val tagAdapter: TagAdapter<T>,
                  private var filteringAccount: FilteringAccount)
    : CardProvider<TypeCard<T>>() {

    /**
     * Stored listeners are applied only during render; when one is null, the layout's current
     * listener is left in place.
     */
    private var onTagClickListener: TagFlowLayout.OnTagClickListener? = null
    private var onSelectListener: TagFlowLayout.OnSelectListener? = null

    override fun render(view: View, card: Card) {
        super.render(view, card)

        view.let {
            // A segmentHeight of zero or less hides the divider. Otherwise it is converted from dp
            // to pixels and truncated. For example, 1 on a density-3.0 screen gives 3 px, with the
            // width matching the parent.
            it.findViewById<TextView>(R.id.mSegmentingLineTv)?.run {
                //设置分割线的显示和高度
                if (segmentHeight <= 0) {
                    it.findViewById<TextView>(R.id.mSegmentingLineTv).visibility = View.GONE
                } else {
                    it.findViewById<TextView>(R.id.mSegmentingLineTv).visibility = View.VISIBLE
                    val params = it.findViewById<TextView>(R.id.mSegmentingLineTv).layoutParams as LinearLayout.LayoutParams
                    params?.height = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, segmentHeight, this@TypeCard.context.resources.displayMetrics).toInt()
                    params?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    it.findViewById<TextView>(R.id.mSegmentingLineTv).layoutParams = params
                }
            }

            it.findViewById<TagFlowLayout>(R.id.mTagFlowLayout)?.run {
                setMaxSelectCount(this@TypeCard.maxSelectCount)
                this.adapter = tagAdapter

                if (onTagClickListener != null) {
                    setOnTagClickListener(onTagClickListener)
                }
                if (onSelectListener != null) {
                    this.setOnSelectListener(onSelectListener)
                }
            }
            tagAdapter.run {
                filteringAccount.run {
                    // selectTypeIndex is checked by substring. For example, "0,1" selects both
                    // tags, "1" selects only the second, and "10" also matches both. Only indices
                    // 0 and 1 can be preselected. When selectTypeIndex is null, the adapter's
                    // selection is not touched.
                    val set = hashSetOf<Int>()
                    if (this.selectTypeIndex != null) {
                        if (this.selectTypeIndex!!.contains("0")) {
                            set.add(0)
                        }
                        if (this.selectTypeIndex!!.contains("1")) {
                            set.add(1)
                        }
                        tagAdapter.setSelectedList(set)
                    }
                }
            }
        }
    }

    /**
     * Returns the same card so the call can be chained onto construction.
     */
    fun setSelectListener(listener: TagFlowLayout.OnSelectListener): TypeCard<T> {
        this.onSelectListener = listener
        return this
    }
}
