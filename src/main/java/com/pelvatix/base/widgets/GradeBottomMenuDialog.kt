/*
 * Shows a bottom-anchored dialog that lists BusinessModeRes.List entries. Each row gets a text
 * color and circle icon chosen from its value, plus a check mark when its value equals selectData.
 * The constructor stores the list and the selection, and onCreate sets up the window and hands the
 * list to a GradeAdapter, whose rows read both through the enclosing instance. Tapping a row
 * passes its entry to the ItemClickListener without closing the dialog. The cancel text, or a
 * touch that no view inside consumes, closes it.
 */
package com.pelvatix.base.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelvatix.base.R
import com.pelvatix.base.data.net.response.BusinessModeRes
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter

class GradeBottomMenuDialog constructor(context: Context,
                                        data: ArrayList<BusinessModeRes.List>,
                                        selectData: String?) : Dialog(context,
        R.style.dialogFullscreen), View.OnClickListener {


    private var cancelTv: TextView? = null

    private val dataList = data
    private val selectData = selectData
    /**
     * Read when a row is tapped, not when rows are bound, so a listener set after the list is
     * shown still receives clicks; while null, taps do nothing.
     */
    private var itemClickListener: ItemClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_dialog_bottom_grade)
        var window = window
        val lp = window!!.attributes
        // Assigning flags replaces any existing window flags with just the dim flag, which is what
        // makes dimAmount take effect behind the dialog.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lp.dimAmount = 0.5f//设置灰度
        window.setGravity(Gravity.BOTTOM)
        // Color 0 is fully transparent, so no window background is drawn around the layout;
        // setLayout below then makes the dialog full width and only as tall as its content.
        window.setBackgroundDrawable(ColorDrawable(0))
        window.attributes = lp
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        cancelTv = findViewById<View>(R.id.mCancelTV) as TextView

        cancelTv!!.setOnClickListener(this)

        var adapter = GradeAdapter(context)
        var listView = findViewById<View>(R.id.mListView) as ListView
        listView.adapter = adapter
        adapter.data = dataList
    }

    /**
     * A dialog receives this only for touches that no view inside it consumed, so such touches
     * close it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dismiss()
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCancelTV -> dismiss()
        }
    }

    fun getItemClickListener(): ItemClickListener? {
        return itemClickListener
    }

    fun setItemClickListener(itemClick: ItemClickListener) {
        this.itemClickListener = itemClick
    }


    inner class GradeAdapter (context: Context) : PagerListAdapter<BusinessModeRes.List>(context) {

        override fun getLayoutId(position: Int): Int {
            return R.layout.item_grade_color_list
        }

        /**
         * This only binds the non-null convertView it is given. The ViewHolder is cached in the
         * view's tag, so the child lookups run once per row view.
         */
        override fun getView(position: Int, convertView: View, parent: ViewGroup): View {
            var holder: ViewHolder? = null
            if (convertView.tag != null) {
                holder = convertView.tag as ViewHolder
            }
            if (holder == null) {
                holder = ViewHolder(convertView)
                convertView.tag = holder
            }
            try {
                if (getItem(position) != null) {
                    val data = getItem(position) as BusinessModeRes.List
                    if (null!=data){
                        val label = data.label
                        holder.nameTv.text = if (!label.isNullOrEmpty()) label else ""
                        val value = data.value
                        // The first hex code in this chain that value contains picks the color and
                        // icon, so order decides when several match. A value containing none
                        // leaves the color and icon the row view already had, for example from a
                        // recycled row.
                        if (!value.isNullOrEmpty()){
                            if (value!!.contains("63B359")){
                                holder.nameTv.setTextColor(Color.parseColor("#63B359"))
                                holder.iconIv.setImageResource(R.drawable.circle_color_one)
                            }else if (value!!.contains("2C9F67")){
                                holder.nameTv.setTextColor(Color.parseColor("#2C9F67"))
                                holder.iconIv.setImageResource(R.drawable.circle_color_two)
                            }else if (value!!.contains("509FC9")){
                                holder.nameTv.setTextColor(Color.parseColor("#509FC9"))
                                holder.iconIv.setImageResource(R.drawable.circle_color_three)
                            }else if (value!!.contains("9062C0")){
                                holder.nameTv.setTextColor(Color.parseColor("#9062C0"))
                                holder.iconIv.setImageResource(R.drawable.circle_color_four)
                            }else if (value!!.contains("D09A45")){
                                holder.nameTv.setTextColor(Color.parseColor("#D09A45"))
                                holder.iconIv.setImageResource(R.drawable.circle_color_five)
                            }else if (value!!.contains("E4B138")){
                                holder.nameTv.setTextColor(Color.parseColor("#E4B138"))
                                holder.iconIv.setImageResource(R.drawable.circle_color_six)
                            }else if (value!!.contains("EE903C")){
                                holder.nameTv.setTextColor(Color.parseColor("#EE903C"))
                                holder.iconIv.setImageResource(R.drawable.circle_color_seven)
                            }else if (value!!.contains("DD6549")){
                                holder.nameTv.setTextColor(Color.parseColor("#DD6549"))
                                holder.iconIv.setImageResource(R.drawable.circle_color_eight)
                            }else if (value!!.contains("CF3E36")){
                                holder.nameTv.setTextColor(Color.parseColor("#CF3E36"))
                                holder.iconIv.setImageResource(R.drawable.circle_color_nine)
                            }else if (value!!.contains("5E6671")){
                                holder.nameTv.setTextColor(Color.parseColor("#5E6671"))
                                holder.iconIv.setImageResource(R.drawable.circle_color_ten)
                            }
                        }
                        // Visibility is set only when a selection exists; with null or empty
                        // selectData, the check icon keeps whatever state the layout or a recycled
                        // row gave it.
                        if (!selectData.isNullOrEmpty()){
                            holder.selectIv.visibility = if (selectData.equals(data.value)) View.VISIBLE else View.GONE
                        }

                        // A new listener is attached on every bind, so a recycled row reports the
                        // entry it currently shows.
                        holder.rootLayout.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(view: View) {
                                itemClickListener?.onItemClick(data)
                            }
                        })
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            return convertView
        }
    }



    /**
     * The casts throw if the row layout lacks these ids or they are of other view types.
     */
    private inner class ViewHolder constructor(convertView: View){
        val rootLayout = convertView.findViewById<View>(R.id.mRL) as RelativeLayout
        val nameTv = convertView.findViewById<View>(R.id.mNameTv) as TextView
        val iconIv = convertView.findViewById<View>(R.id.mIV) as ImageView
        val selectIv = convertView.findViewById<View>(R.id.mSelectIv) as ImageView
    }

    /**
     * Receives the entry of the tapped row.
     */
    public interface ItemClickListener{
        public fun onItemClick(item:BusinessModeRes.List)
    }


}
