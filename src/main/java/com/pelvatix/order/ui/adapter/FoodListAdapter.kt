/*
 * Binds shop food records to the rows of a paged list. Each row shows an image, the name, a
 * set-meal or multi-spec label, a price with its unit, and a trailing icon chosen by drag mode.
 * Rows reuse a ViewHolder kept in the view tag. addItems appends to the data list, and setDragMode
 * changes the flag that the next bind reads.
 */
package com.pelvatix.order.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryShopFoodInfoListResponse
import com.kotlin.base.util.ImageLoader
import java.math.BigDecimal
import java.util.ArrayList

/**
 * 右边列表 Adapter
 */
class FoodListAdapter(context: Context) : PagerListAdapter<QueryShopFoodInfoListResponse.Records>(context) {
    /**
     * 拖拽模式
     */
    private var dragMode: Boolean = false

    /**
     * Appends after the existing items; this method triggers no redraw itself.
     */
    fun addItems(items: List<QueryShopFoodInfoListResponse.Records>) {
        mDataList.addAll(items)
    }

    override fun getLayoutId(i: Int): Int {
        return R.layout.item_right_list
    }

    /**
     * Only stores the flag, so rows that are already bound keep their old icon until they are
     * bound again.
     */
    fun setDragMode(dragMode: Boolean) {
        this.dragMode = dragMode
    }

    override fun bindView(position: Int, convertView: View, parent: ViewGroup): View {
        var holder: ViewHolder? = null
        // The tag holds the ViewHolder from an earlier bind, so the findViewById lookups run once
        // per row view.
        if (convertView.tag != null) {
            holder = convertView.tag as ViewHolder
        }
        if (holder == null) {
            holder = ViewHolder(convertView)
            convertView.tag = holder
        }
        // Any parse failure, such as a non-numeric price, is printed and swallowed; the price,
        // unit and icon are then reset.
        try {
            if (getDataItem(position) != null) {
                val item = getDataItem(position) as QueryShopFoodInfoListResponse.Records
                val imgePath = item.imgePath
                if (!imgePath.isNullOrEmpty()) {
                    val realPath: String
                    if (!(imgePath?.startsWith("http", true) as Boolean)) {
                        realPath = "http://res.example/" + imgePath
                    } else {
                        realPath = imgePath
                    }
                    ImageLoader.loadImageWithTransform(mContext, realPath, holder.picView, R.drawable.hxb_default_img)
                } else {
                    holder.picView.setImageResource(R.drawable.hxb_default_img)
                }

                // A null name leaves whatever text the reused view already had.
                if (item.foodName != null) {
                    holder.nameView.text = item.foodName
                }
                // The set-meal label wins: a record with both flags equal to 1 shows only "套餐".
                val setFood = item.isSetFood
                if (setFood == 1) {
                    holder.typeView.text = "套餐"
                    holder.typeView.visibility = View.VISIBLE
                } else {
                    val mutiSpec = item.isMutiSpec
                    if (mutiSpec == 1) {
                        holder.typeView.text = "多规格"
                        holder.typeView.visibility = View.VISIBLE
                    } else {
                        holder.typeView.visibility = View.GONE
                    }
                }
                val mutiSpec = item.isMutiSpec
                // 多规格
                if (mutiSpec == 1) {
                    // Collects every non-empty spec price as a Double. A non-numeric entry throws
                    // NumberFormatException, which the catch below handles.
                    val priceList: MutableList<Double> = ArrayList()
                    val priceProperty = item.priceList
                    if (priceProperty != null && priceProperty.size > 0) {
                        for (i in priceProperty.indices) {
                            val property = priceProperty[i]
                            if (!property.isNullOrEmpty()) {
                                priceList.add(property!!.toDouble())
                            }
                        }
                    }
                    // Sorts the prices from low to high, so index 0 holds the cheapest spec.
                    priceList.sortWith(PriceComparator())

                    // An empty list throws here, and the catch then clears the price. Otherwise
                    // Double.toString gives text such as "8.5" or "12.0", which BigDecimal parses.
                    val minPrice = priceList.get(0).toString()
                    // Prices of at least 1 go through formatTwoDecimals and lower ones through
                    // formatMoney. For spec prices 12 and 8.5, the row shows 8.5 formatted,
                    // followed by "/起".
                    if (!minPrice.isNullOrEmpty() && BigDecimal(minPrice).compareTo(BigDecimal("1")) >= 0) {
                        holder.priceView.text = "¥" + CommonUtils.formatTwoDecimals(minPrice)
                        holder.unitView.text = "/起"
                    } else {
                        holder.priceView.text = "¥" + CommonUtils.formatMoney(minPrice)
                        holder.unitView.text = "/起"
                    }
                } else {
                    val price = item.price
                    val unit = item.unit
                    // When price or unit is missing, both price views are cleared.
                    if (!price.isNullOrEmpty() && !unit.isNullOrEmpty()) {
                        // BigDecimal compares by value, so "1.00" counts as at least 1. A
                        // non-numeric price throws and lands in the catch.
                        if (BigDecimal(price).compareTo(BigDecimal("1")) >= 0) {
                            holder.priceView.text = "¥" + CommonUtils.formatTwoDecimals(price)
                            holder.unitView.text = "/" + unit
                        } else {
                            holder.priceView.text = "¥" + CommonUtils.formatMoney(price)
                            holder.unitView.text = "/" + unit
                        }
                    } else {
                        holder.priceView.text = ""
                        holder.unitView.text = ""
                    }
                }
                if (dragMode) {
                    holder.rightView.setImageResource(R.drawable.hxb_drag_img)
                } else {
                    holder.rightView.setImageResource(R.drawable.icon_right)
                }
            }
        } catch (e: Exception) {
            // The throw may come before the icon is set, so the icon is set again here. The image,
            // name and label keep whatever was bound before the failure.
            e.printStackTrace()
            holder.priceView.text = ""
            holder.unitView.text = ""
            holder.rightView.setImageResource(if (dragMode) R.drawable.hxb_drag_img else R.drawable.icon_right)
        }

        return convertView
    }

    private class ViewHolder(convertView: View) {
        val picView: ImageView = convertView.findViewById<View>(R.id.mPic) as ImageView
        val nameView: TextView = convertView.findViewById<View>(R.id.mNameTv) as TextView
        val typeView: TextView = convertView.findViewById<View>(R.id.mTypeTv) as TextView
        val priceView: TextView = convertView.findViewById<View>(R.id.mPriceTv) as TextView
        val unitView: TextView = convertView.findViewById<View>(R.id.mUnitTv) as TextView
        val rightView: ImageView = convertView.findViewById<View>(R.id.mRightIv) as ImageView
    }

    /**
     * 价格低->高 排序
     */
    private class PriceComparator : kotlin.Comparator<Double> {
        /**
         * Returns 1 only when o1 is larger and -1 in every other case. The !! unboxing relies on
         * the list holding only parsed, non-null values.
         */
        override fun compare(o1: Double?, o2: Double?): Int {
            return if (o1!! > o2!!) 1 else -1
        }
    }

}
