/*
 * Lists the shop's areas in one of two modes: with no area_info extra a row tap opens the add-area
 * screen with that area, and with one the matching row gets a check mark and a tap hands the
 * chosen area back to the caller and closes. initView sets up injection and attaches this activity
 * as the presenter's view, and onCreate wires the list. onResume and pull-to-refresh both call
 * loadData, and showAreas, the AreaView callback, fills the adapter.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryGroupbyAreaResponse
import com.pelvatix.order.data.protocol.response.QueryGroupbyAreaResponse.ShopAreaGroup
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.GroupAreaPresenter
import com.pelvatix.order.presenter.view.AreaView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_hxb_area_manager.*

@Route(path = "/hualalapay_order/area_manager_list")
class AreaManagerListActivity : BaseMvpActivity<GroupAreaPresenter>(), AreaView, XListView.XListViewListener {

    // Filled from the "area_info" route extra through ARouter's @Autowired; null means edit mode,
    // and non-null means picking mode, where its areaID decides which row is checked.
    @Autowired(name = "area_info")
    @JvmField
    var areaInfo: ShopAreaGroup? = null

    private var adapter: AreaAdapter? = null

    override fun initView() {
        // The component is built from this activity's activityComponent and a new
        // OrderServiceProvider and injects into this activity before the presenter is given this
        // view.
        DaggerOrderComponent
                .builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_area_manager)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume shows areas added or edited on the add-area screen once the
        // user comes back.
        loadData()
    }

    private fun loadData() {
        // The group id is stored as an int but sent as a string, while the shop id is read as a
        // string.
        val groupID = PrefsStore.getInt("groupID")
        val shopID = PrefsStore.getString("shopId")
        presenter.queryGroupbyArea(groupID.toString(), shopID)
    }

    private fun initViews() {
        mHeaderBar.getRightView().setOnClickListener(AddAreaClickListener)
        adapter = AreaAdapter(this)
        listView.setAdapter(adapter)
        listView.setOnOff(false)
        listView.setXListViewListener(this)
        // Load-more is off because a single query returns the whole list, so onLoadMore has
        // nothing to do.
        listView.setPullLoadEnable(false)
        // mEmptyLL is shown in place of the list whenever the adapter has no rows.
        listView.setEmptyView(mEmptyLL)
    }

    override fun showAreas(result: QueryGroupbyAreaResponse) {
        val list = result.shopAreaList
        // A null or empty result leaves the adapter as it was, so rows from an earlier load stay
        // on screen.
        if (adapter != null && list != null && list.size > 0) {
            adapter!!.setData(list)
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onRefresh() {
        loadData()
        // The refresh indicator stops as soon as loadData returns, not when showAreas later
        // receives the answer.
        listView.stopRefresh()
    }

    override fun onLoadMore(footer: XListViewFooter?) {

    }

    inner class AreaAdapter(context: Context) : PagerListAdapter<ShopAreaGroup>(context) {

        /**
         * The holder is cached in the row's tag, so a recycled row reuses its looked-up views
         * instead of calling findViewById again.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            var holder: ViewHolder? = null
            if (convertView.tag != null) {
                holder = convertView.tag as ViewHolder
            }
            if (holder == null) {
                holder = ViewHolder(convertView)
                convertView.tag = holder
            }
            // Any exception while binding is printed and swallowed, and the row view is still
            // returned as it stands.
            try {
                if (getDataItem(position) != null) {
                    val areaGroup = getDataItem(position) as ShopAreaGroup
                    if (areaGroup != null) {
                        holder.nameText.setText(
                                if (!areaGroup.areaName.isNullOrEmpty()) areaGroup.areaName else "")
                        holder.rootLayout.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (areaGroup != null) {
                                    // Edit mode: the tapped area goes to the add-area screen as
                                    // "area_info", unlike the header's add button, which sends
                                    // none.
                                    if (areaInfo == null) {
                                        ARouter.getInstance()
                                                .build("/hualalapay_order/add_area")
                                                .withSerializable("area_info", areaGroup)
                                                .navigation()
                                    } else {
                                        // Picking mode: hand the chosen area back to the caller
                                        val intent = Intent()
                                        intent.putExtra("area_info", areaGroup)
                                        setResult(RESULT_OK, intent)
                                        this@AreaManagerListActivity.finish()
                                    }
                                }
                            }
                        })
                        // In picking mode only the row whose areaID equals areaInfo.areaID shows
                        // the check icon. For example, with areaInfo.areaID 7, the row with ID 7
                        // is checked and the others hide the image. In edit mode every row shows
                        // the right arrow.
                        if (areaInfo != null) {
                            if (areaInfo!!.areaID == areaGroup.areaID) {
                                holder.rightImage.visibility = ImageView.VISIBLE
                                holder.rightImage.setImageResource(R.drawable.hxb_icon_check)
                            } else {
                                holder.rightImage.visibility = ImageView.GONE
                            }
                        } else {
                            holder.rightImage.visibility = ImageView.VISIBLE
                            holder.rightImage.setImageResource(R.drawable.hxb_icon_right)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return convertView
        }

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_area_manager_list
        }

    }

    // Looks up the name text, the clickable row layout and the right-hand icon once for each
    // inflated row.
    private class ViewHolder(convertView: View) {
        val nameText: TextView = convertView.findViewById<View>(R.id.mSideNameTv) as TextView
        val rootLayout: RelativeLayout = convertView.findViewById<View>(R.id.mRL) as RelativeLayout
        val rightImage: ImageView = convertView.findViewById<View>(R.id.mRight) as ImageView
    }
}
