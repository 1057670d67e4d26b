/*
 * Lists the shop's payment subjects, each with a switch, and lets the user turn them on or off.
 * onCreate sets up the header and asks the presenter for subjects, using the group and shop ids
 * stored in PrefsStore. Results arrive through showShopSubjects, which fills the list or shows the
 * empty view. Toggling a row's switch sends the new active flag through the presenter and records
 * it on that row's item.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.Switch
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.ShopSubjectQueryResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.ShopSubjectPresenter
import com.pelvatix.order.presenter.view.ShopSubjectView
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.HeaderBar
import kotlinx.android.synthetic.main.activity_choose_employee.*

@Route(path = "/hualalapay_order/payment_method")
class PaymentMethodActivity : BaseMvpActivity<ShopSubjectPresenter>(),ShopSubjectView {

    // A new adapter replaces this one each time showShopSubjects receives a non-empty result.
    private var adapter : BaseAdapter? = null

    override fun initView() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_choose_employee)
        initActivityComponent()
        loadShopSubjects()
    }

    private fun initActivityComponent() {

        (mHeaderBar as HeaderBar).setTitleText("结账方式")
        (mHeaderBar as HeaderBar).leftView.visibility = View.VISIBLE

    }

    override fun showShopSubjects(result: ShopSubjectQueryResponse) {

        val mShopSubjectDetail = result.records
        // A null records list and an empty one both show the empty view and hide the list.
        if (mShopSubjectDetail != null) {
            if (mShopSubjectDetail.size > 0) {
                mEmptyLL.visibility = View.GONE
                listView.visibility = View.VISIBLE
                // 加载服务器端数据
                val datas = ArrayList<ShopSubjectQueryResponse.ShopSubjectDetail>()
                for (i in mShopSubjectDetail.indices) {
                    datas.add(mShopSubjectDetail[i])
                }
                adapter = PaymentMethodAdapter(this@PaymentMethodActivity, datas, R.layout.card_payment_method_item)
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

    private fun loadShopSubjects() {

        val groupID = PrefsStore.getInt("groupID")
        val shopID = PrefsStore.getString("shopId")

        // With no stored shop id, no query is made, so showShopSubjects never runs and the views
        // keep their layout defaults. The group id is sent as text, so 12 becomes "12".
        if (!shopID.isNullOrEmpty()) {
            mPresenter.queryShopSubject(groupID.toString(),shopID)
        }
    }

    inner class PaymentMethodAdapter(context: Context, datas: List<ShopSubjectQueryResponse.ShopSubjectDetail>, layoutId: Int) :
            BaseListAdapter<ShopSubjectQueryResponse.ShopSubjectDetail>(context, datas, layoutId) {

        override fun convert(holder: ViewHolder, item: ShopSubjectQueryResponse.ShopSubjectDetail, position: Int) {

            val subjectName = item.subjectName

            // A null or empty subject name is shown as an empty string.
            if (!subjectName.isNullOrEmpty()) {
                holder.setText2(R.id.mPaymentTv,subjectName)
            } else {
                holder.setText2(R.id.mPaymentTv,"")
            }

            val mSc = holder.getView<Switch>(R.id.mSc)

            // Only the exact string "1" counts as active. Null or any other value leaves the
            // switch off.
            if (item.isActive == "1") mSc.isChecked = true
            else mSc.isChecked = false

            // A Switch flips its checked state before its click listener runs, so isChecked here
            // already holds the state the user chose.
            mSc.setOnClickListener {

                val isClick:Boolean = mSc.isChecked

                if (isClick) {
                    mSc.isChecked = true
                } else {
                    mSc.isChecked = false
                }

                val groupID = PrefsStore.getInt("groupID")
                val shopID = PrefsStore.getString("shopId")
                val subjectCode = item.subjectCode
                val itemID = item.itemID
                val active: String
                if (mSc.isChecked) active = "1"
                else active = "0"

                // The request goes out only when shopID, subjectCode and itemID are all non-empty,
                // which also keeps the !! calls from failing. active is "1" for a checked switch
                // and "0" otherwise.
                if (!shopID.isNullOrEmpty() && !subjectCode.isNullOrEmpty() && !itemID.isNullOrEmpty()) {
                    mPresenter.setSubjectActive(groupID.toString(),shopID,subjectCode!!,itemID!!,active)
                }

                // The item is updated whether or not a request was sent, so rebinding this row
                // shows the toggled state.
                item.isActive = active
            }
        }
    }

    // Results reported here are ignored, because the click handler has already changed the row's
    // state.
    override fun onResult(success: Boolean) {

    }
}
