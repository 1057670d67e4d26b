/*
 * Renders a pay-way tag card: an optional corner icon, an optional divider, a TagFlowLayout of
 * tags and the selection restored from a FilteringBillDataList. expandMode decides both which
 * saved indices are reselected and which icon the corner image shows, so the two always match for
 * a given mode. The flow layout gets its selection cap, its adapter and any listener that was set
 * before render() runs.
 */
package com.pelvatix.order.ui.paylist

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.util.TypedValue
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.FilteringBillDataList
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class PayWayTagCard<T> constructor(
        private val dividerDp: Float,
        private val maxSelectCount: Int,
        private val tagAdapter: TagAdapter<T>,
        private var filteringAccount: FilteringBillDataList,
        private var expandMode: Int,
        private var showSubscript: Boolean) :
        CardProvider<PayWayTagCard<T>>() {

    private var selectListener: TagFlowLayout.OnSelectListener? = null
    private var tagClickListener: TagFlowLayout.OnTagClickListener? = null

    /**
     * The layout must contain mSubScriptIV, because it is looked up without a null check here and
     * again when the icon is chosen.
     */
    override fun render(view: View, card: Card) {
        super.render(view, card)

        if(showSubscript){
            view.findViewById<ImageView>(R.id.mSubScriptIV).visibility = View.VISIBLE
        }else{
            view.findViewById<ImageView>(R.id.mSubScriptIV).visibility = View.GONE
        }

        if (view.findViewById<TextView>(R.id.mSegmentingLineTv) != null) {
            if (dividerDp <= 0) {
                view.findViewById<TextView>(R.id.mSegmentingLineTv).visibility = View.GONE
            } else {
                view.findViewById<TextView>(R.id.mSegmentingLineTv).visibility = View.VISIBLE
                val lp = view.findViewById<TextView>(R.id.mSegmentingLineTv).layoutParams as LinearLayout.LayoutParams
                // This is the same dp-to-pixel conversion as in the other tag card. The result is
                // truncated, so 1.2dp at density 1.5 (1.8px) becomes 1px.
                lp.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerDp, context.resources.displayMetrics).toInt()
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                view.findViewById<TextView>(R.id.mSegmentingLineTv).layoutParams = lp
            }
        }

        val flowLayout = view.findViewById<TagFlowLayout>(R.id.mTagFlowLayout)
        flowLayout?.run {
            setMaxSelectCount(maxSelectCount)
            adapter = tagAdapter
            tagClickListener?.let { setOnTagClickListener(it) }
            selectListener?.let { setOnSelectListener(it)  }
        }

        if(tagAdapter != null && filteringAccount != null){
            val set = HashSet<Int>()
            // In mode 1 only indices below 4 are restored, so saved values 1, 5 and 2 select {1,
            // 2}. Any other mode restores all of them as {1, 2, 5}.
            if(expandMode == 1) { //折叠
                if(filteringAccount.selectPayWay != null){
                    filteringAccount.selectPayWay?.forEach {
                        val p = it.toInt()
                        if(p < 4){
                            set.add(p)
                        }
                    }
                }
            }else{ //展开
                if(filteringAccount.selectPayWay != null){
                    filteringAccount.selectPayWay?.forEach {
                        set.add(it.toInt())
                    }
                }
            }

            // With no saved pay ways the set is empty, and any earlier selection is cleared.
            tagAdapter.setSelectedList(set)
        }

        // The icon is set even when showSubscript has hidden the view, so making it visible later
        // shows the right image.
        if(expandMode == 1) {
            view.findViewById<ImageView>(R.id.mSubScriptIV).setImageResource(R.drawable.hxb_expand)
        }else{
            view.findViewById<ImageView>(R.id.mSubScriptIV).setImageResource(R.drawable.hxb_pack_up)
        }

    }


    /**
     * The listener is applied only inside render(), so set it before the card is bound.
     */
    fun setTagClickListener(listener: TagFlowLayout.OnTagClickListener): PayWayTagCard<T> {
        tagClickListener = listener
        return this@PayWayTagCard
    }

}
