/*
 * Lists the levels of the first card type on the order provider, for the shop and group held in
 * PrefsStore. The presenter, injected in initView, is asked for the list on every onResume and
 * answers through showCardLevels. That callback refills levels in place; LevelAdapter draws from
 * the same list and the item click indexes into it, so a row's position is its index in levels.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.data.protocol.response.GetCardTypeLevelListResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.CardTypeLevelPresenter2
import com.pelvatix.order.presenter.view.CardLevelView
import com.pelvatix.order.R
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_member_grade.*

/**
 * 会员等级: the levels of the card type HomeFragment put on the order provider before opening
 * this screen. A level opens its editor; the header's right text adds one.
 */
@Route(path = "/hualalapay_order/member_grade")
class MemberGradeActivity : BaseMvpActivity<CardTypeLevelPresenter2>(), CardLevelView {

    // Set by the router injector through a route lookup, not an intent extra; a null here makes
    // onResume show the empty text.
    @JvmField
    @Autowired(name = "/hualalapay_order/order_provider")
    var orderProvider: PelvatixOrderProvider? = null

    private val levels = ArrayList<GetCardTypeLevelListResponse.CardTypeLevelDetail>()

    override fun initView() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        // Registers this activity as the CardLevelView that receives showCardLevels.
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_grade)
        mListView.adapter = LevelAdapter()
        // The clicked level travels to the editor as a Serializable under "grade_info".
        mListView.setOnItemClickListener { _, _, position, _ ->
            ARouter.getInstance().build("/hualalapay_order/add_grade")
                    .withSerializable("grade_info", levels[position]).navigation()
        }
        mHeaderBar.rightView.setOnClickListener {
            // No extra here: the editor opens without a level, unlike the row click.
            ARouter.getInstance().build("/hualalapay_order/add_grade").navigation()
        }
    }

    /** Reloads on every return, so a level added or changed in the editor shows up. */
    override fun onResume() {
        super.onResume()
        // Only the first card type is used; any null step or an empty list gives null, which the
        // check below treats as missing.
        val cardTypeID = orderProvider?.cardTypeBaseInfoList?.cardTypeBaseInfoList?.firstOrNull()?.cardTypeID
        val shopId = PrefsStore.getString("shopId")
        // groupID is stored as an int but sent as text, e.g. 12 becomes "12".
        if (!cardTypeID.isNullOrEmpty() && shopId.isNotEmpty()) {
            mPresenter.loadCardTypeLevelList(PrefsStore.getInt("groupID").toString(), shopId, cardTypeID)
        } else {
            // Only the empty text changes here; levels and the list keep whatever an earlier load
            // put there.
            mEmptyTv.visibility = View.VISIBLE
        }
    }

    override fun showCardLevels(response: GetCardTypeLevelListResponse) {
        levels.clear()
        // A null level list leaves levels empty, so the check below shows the empty text.
        response.cardTypeLevelDetailList?.let { levels.addAll(it) }
        (mListView.adapter as BaseAdapter).notifyDataSetChanged()
        mEmptyTv.visibility = if (levels.isEmpty()) View.VISIBLE else View.GONE
    }

    /** One level a row: its name (marked when it is the default level), then its discount. */
    private inner class LevelAdapter : BaseListAdapter<GetCardTypeLevelListResponse.CardTypeLevelDetail>(this, levels, R.layout.item_member_grade) {
        override fun convert(holder: ViewHolder, level: GetCardTypeLevelListResponse.CardTypeLevelDetail, position: Int) {
            val name = level.cardLevelName ?: ""
            // Comparing with true makes a null isDefaultLevel count as not default.
            holder.setText2(R.id.mNameTv, if (level.isDefaultLevel == true) "$name（默认）" else name)
            // Without this check, a missing rate would print "折扣 null"; here the cell is left
            // blank instead.
            holder.setText2(R.id.mRateTv, if (level.discountRate.isNullOrEmpty()) "" else "折扣 ${level.discountRate}")
        }
    }
}
