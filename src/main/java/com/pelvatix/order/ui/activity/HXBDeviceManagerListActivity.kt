/*
 * Lists the devices of the stored shop and opens the detail screen for a tapped one. On create it
 * asks the presenter for the list using groupID and shopId from PrefsStore. The presenter replies
 * through showDevices, which either binds a new DeviceAdapter or shows the empty placeholder. Each
 * row's click listener serializes its device into the device_info extra and routes to the detail
 * path, where the Autowired syringe reads it back.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.GetDeviceInfoLstResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.DeviceInfoListPresenter
import com.pelvatix.order.presenter.view.DeviceListView
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_hxb_device_manager.*

@Route(path = "/hualalapay_order/device_manager_list")
class HXBDeviceManagerListActivity : BaseMvpActivity<DeviceInfoListPresenter>(), DeviceListView {


    override fun initView() {
        DaggerOrderComponent
                .builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)

        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_device_manager)
        initView8()
        initActivityComponent()
    }

    private fun initActivityComponent() {
        val groupId = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        // With no stored shop the query is skipped, so showDevices is never called and the list
        // and empty views keep their layout visibility.
        if (!shopId.isNullOrEmpty()) {
            mPresenter!!.queryDeviceInfoList(groupId.toString(), shopId)
        }
    }

    private var adapter: BaseAdapter? = null

    // A null list and an empty list both show the placeholder; a non-empty list gets a fresh
    // adapter on each call rather than updating the old one.
    override fun showDevices(result: GetDeviceInfoLstResponse) {
        if (result.deviceInfoList != null) {
            if (result.deviceInfoList.size > 0) {
                mEmptyLL.visibility = View.GONE
                listView.visibility = View.VISIBLE
                adapter = DeviceAdapter(this, result.deviceInfoList, R.layout.item_device_manager_list)
                listView.adapter = adapter
            } else {
                mEmptyLL.visibility = View.VISIBLE
                listView.visibility = View.GONE
            }
        } else {
            mEmptyLL.visibility = View.VISIBLE
            listView.visibility = View.GONE
        }
    }


    private fun initView8() {

    }

    inner class DeviceAdapter(context: Context, datas: List<GetDeviceInfoLstResponse.DeviceInfo>,
                              layoutId: Int) : BaseListAdapter<GetDeviceInfoLstResponse.DeviceInfo>(context, datas, layoutId) {

        override fun convert(holder: ViewHolder, result: GetDeviceInfoLstResponse.DeviceInfo, position: Int) {
            // A null or empty name is written as blank text, so the row never keeps a name from an
            // earlier binding.
            if (!result.deviceName.isNullOrEmpty()) {
                holder.setText2(R.id.mDeviceNameTv, result.deviceName)
            } else {
                holder.setText2(R.id.mDeviceNameTv, "")
            }

            val deviceRL = holder.findView(R.id.mDeviceRL) as RelativeLayout

            // A new listener is made for each binding and captures this row's device, so a tap
            // opens the device currently shown at this position.
            deviceRL.setOnClickListener(DeviceClickListener(result))

        }

        internal inner class DeviceClickListener(private val item: GetDeviceInfoLstResponse.DeviceInfo?) : View.OnClickListener {

            override fun onClick(v: View) {
                if (item != null) {

                    // The path and extra key must match HXBDeviceDetailActivity's Route and
                    // Autowired name, or the detail screen opens with no device and a blank form.
                    ARouter.getInstance()
                            .build("/hualalapay_order/device_detail")
                            .withSerializable("device_info", item)
                            .navigation()
                }
            }

        }
    }

}
