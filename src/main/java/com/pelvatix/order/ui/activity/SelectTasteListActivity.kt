/*
 * Lets the user tick taste groups and returns the ticked groups to the caller. On each resume the
 * presenter is queried with the stored group and shop ids and the fixed argument "30".
 * showFoodRemarks folds the returned records into one row per group, joining each group's note
 * names. It then works out which rows to tick from the earlier ticks plus the incoming
 * "taste_info" extra. Ticks live in checkedMap, keyed by row index: the adapter writes it on
 * clicks and reads it on every bind. The save button turns the ticked indices back into TasteList
 * entries and finishes with them as the result.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.CheckBox
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryFoodRemarkResponse
import com.pelvatix.order.data.protocol.response.TasteListResponse
import com.pelvatix.order.data.protocol.response.TasteResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.FoodRemarkQueryPresenter
import com.pelvatix.order.presenter.view.FoodRemarkView
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_hxb_select_taste.*
import kotlin.jvm.JvmField

/**
 * @Note 口味选择
 */
@Route(path = "/hualalapay_order/select_taste")
class SelectTasteListActivity : BaseMvpActivity<FoodRemarkQueryPresenter>(), FoodRemarkView {

    /**
     * Rebuilt on every non-empty load.
     */
    private var adapter: BaseAdapter? = null
    /**
     * Ticks passed in by the caller. They are read on the first load that has records and then set
     * to null, so later reloads keep the user's own ticks instead.
     */
    @Autowired(name = "taste_info")
    @JvmField
    var tasteInfo: TasteListResponse? = null

    /**
     * Maps a row index to true for each ticked row. Unticked rows are removed rather than set to
     * false, so a key being present means the row is ticked.
     */
    private val checkedMap = HashMap<Int, Boolean>()
    /**
     * Holds one entry per taste group, in row order. Its indices are the keys of checkedMap.
     */
    private val tasteList = ArrayList<TasteResponse>()

    override fun initView() {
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
        setContentView(R.layout.activity_hxb_select_taste)
        initViews()
    }

    override fun onResume() {
        // Reloading on resume picks up tastes added on the add-taste screen. Ticks survive because
        // showFoodRemarks re-maps them by group id.
        requestTastes()
        super.onResume()
    }

    private fun requestTastes() {
        val groupId = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        presenter.queryFoodRemark(groupId.toString(), shopId, "30")
    }

    private fun initViews() {
        mHeaderBar.getRightView().setOnClickListener(AddTasteClickListener)
        mSaveBn.setOnClickListener {
            // Only entries whose value is true count. Both the adapter and showFoodRemarks store
            // only true values.
            val indexList = ArrayList<Int>()
            getCheckedMap().forEach {
                if (it.value) {
                    indexList.add(it.key)
                }
            }

            // When nothing is ticked or no rows are loaded, the caller still gets RESULT_OK, but
            // with a TasteListResponse holding a null list.
            if (indexList.size > 0 && getTasteList().size > 0) {
                val checkedTastes = ArrayList<TasteListResponse.TasteList>()
                indexList.forEach {
                    // Each ticked row becomes one TasteList carrying the joined note names, the
                    // group id and the group name. Entries follow the map's iteration order.
                    getTasteList().get(it)?.let { taste ->
                        checkedTastes.add(TasteListResponse.TasteList(taste.notesName, taste.groupIngID, taste.groupName))
                    }
                }
                val result = TasteListResponse(checkedTastes)
                val intent = Intent()
                intent.putExtra("taste_info", result)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                val result = TasteListResponse(null)
                val intent = Intent()
                intent.putExtra("taste_info", result)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Accessors over the activity's own fields. The save handler reads its state through them.
     */
    fun getCheckedMap() = this.checkedMap
    fun getTasteList() = this.tasteList

    override fun showFoodRemarks(result: QueryFoodRemarkResponse) {
        result.records?.let {
            if (it.size > 0) {
                mEmptyLL.visibility = View.GONE
                listView.visibility = View.VISIBLE

                // Groups are found by walking the records in order, starting a new group whenever
                // the id differs from the previous record's. For example, records with ids A, A, B
                // give groups A and B. The first record always opens a group, and these entries
                // carry empty note names until merged below.
                var currentGroupID = it[0].groupIngID
                var groupList = ArrayList<TasteResponse>()
                groupList.add(TasteResponse("", it[0].groupIngID, it[0].groupName))
                it.forEach {
                    if (currentGroupID != it.groupIngID) {
                        currentGroupID = it.groupIngID
                        groupList.add(TasteResponse("", currentGroupID, it.groupName))
                    }
                }

                // 数据展示
                val checkedGroupIDs = HashSet<Any?>()
                // Collect the group ids of rows ticked before this reload, because row indices can
                // shift when groups are added. A set keeps the ids unique.
                tasteList.forEachIndexed { index, taste -> if (checkedMap[index] == true) checkedGroupIDs.add(taste.groupIngID) }
                // The caller's choices are merged in as well, then dropped so they apply only
                // once.
                tasteInfo?.list?.forEach { checkedGroupIDs.add(it.groupIngID) }
                tasteInfo = null
                // Cleared in place because the adapter created below is given this same list.
                tasteList.clear()
                groupList.forEach {
                    val groupID = it.groupIngID
                    val groupName = it.groupName
                    var notesName = ""
                    it.let {
                        // The note names of every record in the group are joined with "/". For
                        // example, records Spicy and Mild in one group give "Spicy/Mild".
                        it -> result.records?.forEach {
                        if (groupID == it.groupIngID) {
                            if (notesName.isEmpty()) {
                                notesName = it.notesName!!
                            } else {
                                notesName += "/${it.notesName}"
                            }
                        }
                    }
                    }
                    val taste = TasteResponse(notesName, groupID, groupName)
                    tasteList.add(taste)
                }

                // Ticks are rebuilt from the collected group ids, so a group stays ticked at its
                // new index. Ids that no longer appear are dropped.
                checkedMap.clear()
                tasteList.forEachIndexed { index, taste -> if (checkedGroupIDs.contains(taste.groupIngID)) checkedMap[index] = true }
                // A fresh adapter over tasteList. Its convert reads checkedMap by position.
                adapter = TasteAdapter(this, tasteList, R.layout.item_add_taste_list)
                listView.setAdapter(adapter)
            } else {
                mEmptyLL.visibility = View.VISIBLE
                listView.visibility = View.GONE
            }
        }
            ?: run {
                mEmptyLL.visibility = View.VISIBLE
                listView.visibility = View.GONE
            }
    }

    /**
     * Holds no state, so one shared object serves as the listener. It opens the add-taste screen
     * without asking for a result.
     */
    private object AddTasteClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            ARouter
                    .getInstance()
                    .build("/hualalapay_order/add_taste")
                    .navigation()
        }
    }

    /**
     * @Note 口味列表
     */
    inner class TasteAdapter(context: Context, datas: MutableList<TasteResponse>, layoutId: Int) : BaseListAdapter<TasteResponse>(context, datas, layoutId) {

        override fun convert(holder: ViewHolder, result: TasteResponse, position: Int) {
            // 口味类型
            if (result.groupName.isNullOrEmpty()) {
                holder.setText2(R.id.mTasteTypeTv, "")
            } else {
                holder.setText2(R.id.mTasteTypeTv, result.groupName)
            }

            // 口味
            if (result.notesName.isNullOrEmpty()) {
                holder.setText2(R.id.mTastesTv, "")
            } else {
                holder.setText2(R.id.mTastesTv, result.notesName)
            }

            // A click writes the box's new state into checkedMap at this row's position, so the
            // tick survives view recycling.
            holder.getView<CheckBox>(R.id.mSelectCb).setOnClickListener {
                val checkBox = holder.getView<CheckBox>(R.id.mSelectCb)
                if (checkBox.isChecked) {
                    checkedMap[position] = true
                } else {
                    checkedMap.remove(position)
                }
            }

            // Rows are recycled, so the box is set from checkedMap on every bind. setChecked does
            // not fire the click listener above.
            if (checkedMap.containsKey(position)) {
                holder.getView<CheckBox>(R.id.mSelectCb).setChecked(true)
            } else {
                holder.getView<CheckBox>(R.id.mSelectCb).setChecked(false)
            }
        }

    }

}
