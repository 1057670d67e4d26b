/*
 * Lets the user pick an address one level at a time, from level 1 down to level 4, with each level
 * shown by its own instance of this screen. onCreate reads the level from the incoming area_info
 * extra, then asks the presenter for that level's list, keyed by the parent's ID; showAddresses
 * hands the answer to AreaAdapter. Tapping a row opens the next level with the choices made so far
 * and closes this one. At level 4 the tap instead leaves for one of two other routes, chosen by
 * source.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.AddressesResponse
import com.pelvatix.order.data.protocol.response.QueryAddressesResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.AddressPresenter
import com.pelvatix.order.presenter.view.AddressView
import kotlinx.android.synthetic.main.activity_select_area.*
import java.io.Serializable

/**
 * Other screens reach this one by this path, and each tap below levels 4 reopens it one level
 * deeper.
 */
@Route(path = "/hualalapay_order/area")
class SelectAreaActivity : BaseMvpActivity<AddressPresenter>(), AddressView {

    /**
     * Replaced by a new AreaAdapter on each non-empty result; it stays null until the first such
     * result arrives.
     */
    private var adapter: BaseAdapter? = null
    /**
     * Filled from the area_info extra. When it is null, level stays 1 and the top-level list loads
     * without needing any parent ID.
     */
    @Autowired(name = "area_info")
    @JvmField
    var areaInfo: AddressesResponse? = null
    /**
     * Forwarded unchanged to each deeper level. At level 4, a null or empty value sends the chosen
     * address to register_finish, and anything else sends it to edit_shop_info.
     */
    @Autowired(name = "source")
    @JvmField
    var source: String? = null

    /**
     * Defaults to 1, and loadAreaInfo may overwrite it. A value outside 1..4 makes loadAreaList
     * query nothing and makes taps and selection markers do nothing.
     */
    private var level = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_area)
        // Must run before loadAreaList, because the query that follows depends on the level set
        // here.
        loadAreaInfo()
        loadAreaList()
    }

    /*读取传入地址的层级*/
    private fun loadAreaInfo() {
        // A missing areaInfo or a null currentType keeps the default level 1; a currentType of 3,
        // for example, makes this screen list level-3 entries.
        if (areaInfo != null) {
            if (areaInfo!!.currentType != null) {
                level = areaInfo!!.currentType!!
            }
        }
    }

    /*获取地址列表*/
    private fun loadAreaList() {
        // Each level queries with its parent's ID and its own number as a string: level 1 uses the
        // fixed code "0000000", and level 3 uses areaInfo.cityID. A missing parent ID throws
        // NullPointerException before any request is made. presenter must already be injected by
        // initView.
        if (level == 1) {
            presenter.queryAddresses("0000000", "1")
        } else if (level == 2) {
            presenter.queryAddresses(areaInfo?.provinceID ?: throw NullPointerException(), "2")
        } else if (level == 3) {
            presenter.queryAddresses(areaInfo?.cityID ?: throw NullPointerException(), "3")
        } else if (level == 4) {
            presenter.queryAddresses(areaInfo?.districtID ?: throw NullPointerException(), "4")
        }

    }

    /**
     * A null or empty dataList leaves the list showing whatever it had before, which is nothing on
     * a fresh screen.
     */
    override fun showAddresses(result: QueryAddressesResponse) {
        if (result.dataList != null && result.dataList.size > 0) {
            adapter = AreaAdapter(this, result.dataList, R.layout.item_select_area_list)
            listView.adapter = adapter
        }
    }

    /**
     * Builds the Dagger component that injects presenter and attaches this screen as its view;
     * both must be done before loadAreaList uses presenter.
     */
    override fun initView() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent).orderServiceProvider(OrderServiceProvider()).build().inject(this)
        presenter.setView(this)
    }

    /**
     * Binds one area per row: its name, a tap action that goes one level deeper, and a marker
     * showing whether the row matches the area already chosen at this level.
     */
    inner class AreaAdapter(context: Context, datas: List<QueryAddressesResponse.DataList>, layoutId: Int) : BaseListAdapter<QueryAddressesResponse.DataList>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, result: QueryAddressesResponse.DataList, position: Int) {
            // A null or empty name is shown as an empty string.
            if (result.name.isNullOrEmpty()) {
                holder.setText(R.id.mNameTv, "")
            } else {
                holder.setText(R.id.mNameTv, result.name)
            }
            // On tap, the IDs and names already held in areaInfo are copied forward, the tapped
            // row's code and name are appended after them, and the last constructor argument is
            // one more than the current level. For example, at level 2 this builds an
            // AddressesResponse with areaInfo's province ID and name, then the row's code and
            // name, four empty strings and 3.
            holder.getView<RelativeLayout>(R.id.mRL).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    result?.let {
                        if (initActivityComponent() == 1) {
                            ARouter.getInstance().build("/hualalapay_order/area")
                                    .withSerializable("area_info", AddressesResponse("\u4e2d\u56fd", "0000000", result.code,
                                            result.name, "", "", "", "", "", "", 2) as Serializable).withString("source", source).navigation()
                            // Each level finishes itself after opening the next, so only one area
                            // screen stays open at a time.
                            finish()
                        } else if (initActivityComponent() == 2) {
                            ARouter.getInstance().build("/hualalapay_order/area")
                                    .withSerializable("area_info", AddressesResponse("\u4e2d\u56fd", "0000000", areaInfo?.provinceID
                                            ?: throw NullPointerException(), areaInfo?.provinceName
                                            ?: throw NullPointerException(), result.code,
                                            result.name, "", "", "", "", 3) as Serializable).withString("source", source).navigation()
                            finish()
                        } else if (initActivityComponent() == 3) {
                            ARouter.getInstance().build("/hualalapay_order/area")
                                    .withSerializable("area_info", AddressesResponse("\u4e2d\u56fd", "0000000", areaInfo?.provinceID
                                            ?: throw NullPointerException(), areaInfo?.provinceName
                                            ?: throw NullPointerException(), areaInfo?.cityID
                                            ?: throw NullPointerException(), areaInfo?.cityName
                                            ?: throw NullPointerException(), result.code,
                                            result.name, "", "", 4) as Serializable).withString("source", source).navigation()
                            finish()
                        } else if (initActivityComponent() == 4) {
                            // Level 4 is the last step: the full chain plus the tapped row, with 5
                            // as the last argument, leaves this screen. source itself is not
                            // passed to either route.
                            if (source.isNullOrEmpty()) {
                                ARouter.getInstance().build("/hualalapay_order/register_finish")
                                        .withSerializable("area_info", AddressesResponse("\u4e2d\u56fd", "0000000", areaInfo?.provinceID
                                                ?: throw NullPointerException(), areaInfo?.provinceName
                                                ?: throw NullPointerException(), areaInfo?.cityID
                                                ?: throw NullPointerException(), areaInfo?.cityName
                                                ?: throw NullPointerException(), areaInfo?.districtID
                                                ?: throw NullPointerException(), areaInfo?.districtName
                                                ?: throw NullPointerException(), result.code,
                                                result.name, 5) as Serializable).navigation()
                            } else {
                                ARouter.getInstance().build("/hualalapay_order/edit_shop_info")
                                        .withSerializable("area_info", AddressesResponse("\u4e2d\u56fd", "0000000", areaInfo?.provinceID
                                                ?: throw NullPointerException(), areaInfo?.provinceName
                                                ?: throw NullPointerException(), areaInfo?.cityID
                                                ?: throw NullPointerException(), areaInfo?.cityName
                                                ?: throw NullPointerException(), areaInfo?.districtID
                                                ?: throw NullPointerException(), areaInfo?.districtName
                                                ?: throw NullPointerException(), result.code,
                                                result.name, 5) as Serializable).navigation()
                            }
                            finish()
                        }

                    }
                }
            })

            // The marker compares the row's code with the areaInfo ID for the level being listed:
            // provinceID at 1, cityID at 2, districtID at 3 and townID at 4. A match shows
            // mSelectIV and hides mRightIV; a mismatch or a null areaInfo does the reverse. Both
            // icons are set in every branch, so a row's icons never depend on what was bound
            // before.
            if (initActivityComponent() == 1) {
                if (areaInfo != null) {
                    if (areaInfo?.provinceID == result.code) {
                        holder.getView<ImageView>(R.id.mSelectIV).visibility = View.VISIBLE
                        holder.getView<ImageView>(R.id.mRightIV).visibility = View.GONE
                    } else {
                        holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                        holder.getView<ImageView>(R.id.mRightIV).visibility = View.VISIBLE
                    }
                } else {
                    holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                    holder.getView<ImageView>(R.id.mRightIV).visibility = View.VISIBLE
                }
            } else if (initActivityComponent() == 2) {
                if (areaInfo != null) {
                    if (areaInfo?.cityID == result.code) {
                        holder.getView<ImageView>(R.id.mSelectIV).visibility = View.VISIBLE
                        holder.getView<ImageView>(R.id.mRightIV).visibility = View.GONE
                    } else {
                        holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                        holder.getView<ImageView>(R.id.mRightIV).visibility = View.VISIBLE
                    }
                } else {
                    holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                    holder.getView<ImageView>(R.id.mRightIV).visibility = View.VISIBLE
                }
            } else if (initActivityComponent() == 3) {
                if (areaInfo != null) {
                    if (areaInfo?.districtID == result.code) {
                        holder.getView<ImageView>(R.id.mSelectIV).visibility = View.VISIBLE
                        holder.getView<ImageView>(R.id.mRightIV).visibility = View.GONE
                    } else {
                        holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                        holder.getView<ImageView>(R.id.mRightIV).visibility = View.VISIBLE
                    }
                } else {
                    holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                    holder.getView<ImageView>(R.id.mRightIV).visibility = View.VISIBLE
                }
            } else if (initActivityComponent() == 4) {
                if (areaInfo != null) {
                    if (areaInfo?.townID == result.code) {
                        holder.getView<ImageView>(R.id.mSelectIV).visibility = View.VISIBLE
                        holder.getView<ImageView>(R.id.mRightIV).visibility = View.GONE
                    } else {
                        holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                        holder.getView<ImageView>(R.id.mRightIV).visibility = View.VISIBLE
                    }
                } else {
                    holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                    holder.getView<ImageView>(R.id.mRightIV).visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Returns level as it is at call time. The adapter calls this on every bind and every tap
     * rather than keeping its own copy.
     */
    fun initActivityComponent(): Int {
        return level
    }

}
