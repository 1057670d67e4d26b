/*
 * Shows the card levels of the shop's first card type as a tappable list and returns the tapped
 * level to the caller as an activity result. On each resume, queryCardTypeLevels reads the group
 * and shop IDs from PrefsStore and asks CardTypeLevelPresenter3 for the levels. The presenter
 * answers through showCardLevels, which appends the levels to memberList and refreshes
 * MemberAdapter. Because memberList is the adapter's own backing list, it is cleared before every
 * reload, and the row matching the passed-in memberInfo gets a check icon.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.GetCardTypeLevelListResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.CardTypeLevelPresenter3
import com.pelvatix.order.presenter.view.CardLevelListView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_select_member.*

@Route(path = "/hualalapay_order/select_member")
class SelectMemberActivity : BaseMvpActivity<CardTypeLevelPresenter3>(), CardLevelListView, XListView.XListViewListener {
    @Autowired(name = "/hualalapay_order/order_provider")@JvmField
    var orderProvider: PelvatixOrderProvider? = null

    // The level the caller chose earlier, read under the key "member_info"; when it is null, no
    // row shows a check mark.
    @Autowired(name = "member_info")@JvmField
    var memberInfo: GetCardTypeLevelListResponse.CardTypeLevelDetail? = null

    private var adapter: BaseAdapter? = null
    // MemberAdapter uses this list as its data, so it must be changed in place; assigning a new
    // list here would leave the adapter showing the old one.
    private var memberList = ArrayList<GetCardTypeLevelListResponse.CardTypeLevelDetail>()

    // mPresenter is usable only after this Dagger injection; setView then lets the presenter call
    // back showCardLevels.
    override fun initView() {
        DaggerOrderComponent.builder()
                .appComponet(appComponent)
                .orderServiceModule(OrderServiceProvider())
                .build()
                .inject(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_member)
        initViews()
    }

    private fun initViews() {
        adapter = MemberAdapter(this, memberList, R.layout.item_select_member)
        listView.setAdapter(adapter)
        listView.adapter=adapter
        listView.setOnOff(false)
        listView.setXListViewListener(this)
        // Loading more is turned off, which matches the empty onLoadMore, so pull-to-refresh is
        // the only way to reload.
        listView.setPullLoadEnable(false)
    }

    override fun onResume() {
        // Clearing first is needed because showCardLevels appends; without it, each return to this
        // screen would add the same levels again.
        memberList.clear()
        adapter?.notifyDataSetChanged()
        queryCardTypeLevels()
        super.onResume()
    }

    // Loads the levels of the first card type offered by the order provider for the current shop
    private fun queryCardTypeLevels() {
        val groupID = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        val cardTypeLevels = orderProvider?.cardTypeBaseInfoList?.cardTypeBaseInfoList
        if (!shopId.isNullOrEmpty() && cardTypeLevels != null) {
            // Only the first card type's ID is used. If the shop ID is missing, there are no card
            // types, or the ID is empty, no request is made and the list stays empty.
            val cardTypeLevel = cardTypeLevels.getOrNull(0)
            if (cardTypeLevel != null) {
                var cardTypeId = cardTypeLevel.cardTypeID
                if (!cardTypeId.isNullOrEmpty())
                    mPresenter.queryCardTypeLevelList(groupID.toString(), shopId, cardTypeId!!)
            }
        }
    }

    // MemberAdapter reads the size from here to decide which row is the last one.
    fun getMemberList(): ArrayList<GetCardTypeLevelListResponse.CardTypeLevelDetail> {
        return memberList
    }

    override fun showCardLevels(result: GetCardTypeLevelListResponse) {
        // A null list and an empty list both show the empty layout; only a non-empty list is
        // appended and shown.
        if (result.cardTypeLevelDetailList != null) {
            if (result.cardTypeLevelDetailList.size > 0) {
                mEmptyLL.visibility = View.GONE
                listView.visibility = View.VISIBLE
                result.cardTypeLevelDetailList?.forEach {
                    memberList.add(it)
                }
                adapter?.notifyDataSetChanged()
            } else {
                mEmptyLL.visibility = View.VISIBLE
                listView.visibility = View.GONE
            }
        } else {
            mEmptyLL.visibility = View.VISIBLE
            listView.visibility = View.GONE
        }
    }

    // Pull-to-refresh: reload the list and close the refresh header
    override fun onRefresh() {
        // The rows are cleared without notifying the adapter, and the header closes at once,
        // before the presenter answers; new rows appear when showCardLevels calls
        // notifyDataSetChanged.
        memberList.clear()
        queryCardTypeLevels()
        listView.stopRefresh()
    }

    override fun onLoadMore(footer: XListViewFooter?) {
    }

    inner class MemberAdapter(context: Context, datas: List<GetCardTypeLevelListResponse.CardTypeLevelDetail>, layoutId: Int) : BaseListAdapter<GetCardTypeLevelListResponse.CardTypeLevelDetail>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, result: GetCardTypeLevelListResponse.CardTypeLevelDetail, i: Int) {

            val name = result.cardLevelName
            if (!name.isNullOrEmpty()) {
                holder.setText(R.id.mSelectPrinterTv, result.cardLevelName)
            } else {
                holder.setText(R.id.mSelectPrinterTv, "")
            }
            // Only the last row loses its divider: with three levels, i == 2 hides it, and rows 0
            // and 1 keep theirs.
            if (i == getMemberList().size - 1) {
                holder.getView<View>(R.id.mDivider).visibility = View.GONE
            } else {
                holder.getView<View>(R.id.mDivider).visibility = View.VISIBLE
            }
            holder.setImageResource(R.id.mSelectPrinterIv, R.drawable.hxb_icon_check)
            // The property is copied to a local so that the null check holds while the
            // cardLevelIDs are compared.
            var info = memberInfo
            if (info == null) {
                holder.getView<ImageView>(R.id.mSelectPrinterIv).visibility = View.GONE
            } else {
                if (info.cardLevelID == result.cardLevelID) {
                    holder.getView<ImageView>(R.id.mSelectPrinterIv).visibility = View.VISIBLE
                } else {
                    holder.getView<ImageView>(R.id.mSelectPrinterIv).visibility = View.GONE
                }
            }

            // Tapping a row returns that level under "member_info", the same key memberInfo is
            // read from, and then closes the screen.
            holder.getView<LinearLayout>(R.id.mItemRl).setOnClickListener {
                val intent = Intent()
                intent.putExtra("member_info", result)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

    }
}
