/*
 * Shows taste notes as one row per group, either to manage them (edit, delete) or to pick one and
 * return it to the caller. Each onResume asks the presenter for records. The presenter answers
 * through FoodRemarkFlagView.showFoodRemarks, which folds the records into tasteList and binds a
 * new TasteAdapter. A non-empty "source" extra switches to picker mode: add, edit and delete are
 * hidden, the row matching selectedTaste is checked, and tapping a row returns it as the result.
 * Otherwise edit opens the add-taste route with the row, and delete calls the presenter and drops
 * the row locally.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.dexafree.materialList.view.ExpandableHeightListView
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryFoodRemarkResponse
import com.pelvatix.order.data.protocol.response.TasteResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.FoodRemarkPresenter2
import com.pelvatix.order.presenter.view.FoodRemarkFlagView
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.HeaderBar
import kotlinx.android.synthetic.main.activity_hxb_taste_manager.*

@Route(path = "/hualalapay_order/taste_manager_list")
class HXBTasteManagerListActivity : BaseMvpActivity<FoodRemarkPresenter2>(), FoodRemarkFlagView {


    // Filled by the generated ARouter syringe from "taste_info"; @JvmField exposes a plain field
    // for it to set. In picker mode, its groupIngID decides which row shows the check icon.
    @JvmField
    @Autowired(name = "taste_info")
    var selectedTaste: TasteResponse? = null

    // Non-empty means picker mode; null or empty means manage mode.
    @JvmField
    @Autowired(name = "source")
    var source: String? = ""

    override fun initView() {
        // The component is built and injected before mPresenter.setView, which hands the presenter
        // this activity as its view.
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        mPresenter.setView(this)
    }

    override fun showFoodRemarks(result: QueryFoodRemarkResponse) {

        // A null list and an empty list both show the empty-state layout and hide the list.
        result.records?.let {
            if (it.size > 0)
            {
                findViewById<LinearLayout>(R.id.mEmptyLL).visibility = View.GONE

                findViewById<ExpandableHeightListView>(R.id.listView).visibility = View.VISIBLE

                // one entry per taste group, in the order the groups first appear
                var tasteResponseList = ArrayList<TasteResponse>()

                // Seeds the group list with the first record's group, so the loop below appends
                // only when the group id differs from the last one seen; records in groups A, A, B
                // give entries A and B.
                var groupId = it.get(0).groupIngID
                var groupName = it.get(0).groupName
                // The note text starts empty here and is filled in by the second pass.
                var tasteResponse = TasteResponse("", groupId, groupName)

                tasteResponseList.add(tasteResponse)

                it.forEach {

                    if (groupId != it.groupIngID) {
                        var tasteResponse = TasteResponse("", it.groupIngID, it.groupName);
                        tasteResponseList.add(tasteResponse)
                        groupId = it.groupIngID
                    }

                }

                // Clearing first stops rows from an earlier query from surviving a reload.
                tasteList.clear()

                // join the note names of each group with "/"
                tasteResponseList.forEach {

                    var inggroupid = it.groupIngID
                    var groupNname = it.groupName
                    var notesName = ""

                    // Scans every record for each group, so all notes of the group are joined;
                    // notes x and y in group A give "x/y".
                    result.records?.forEach {

                        if (inggroupid == it.groupIngID) {

                            if (notesName.isEmpty()) {
                                notesName = it.notesName!!
                            } else {
                                notesName = notesName + "/" + it.notesName
                            }

                        }
                    }

                    var taste = TasteResponse(notesName, inggroupid, groupNname);

                    tasteList.add(taste)
                }

                // A new adapter is built for each result instead of notifying the old one.
                adapter = TasteAdapter(this, tasteList, R.layout.item_taste_manager_list)

                findViewById<ExpandableHeightListView>(R.id.listView).adapter = adapter

            }else{
                findViewById<LinearLayout>(R.id.mEmptyLL).visibility = View.VISIBLE
                findViewById<ExpandableHeightListView>(R.id.listView).visibility = View.GONE
            }
        } ?: kotlin.run {
            findViewById<LinearLayout>(R.id.mEmptyLL).visibility = View.VISIBLE
            findViewById<ExpandableHeightListView>(R.id.listView).visibility = View.GONE
        }
    }

    // Only a successful result shows a short toast; false shows nothing.
    override fun onResult(success: Boolean) {
        if (success) {
            var toast = Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT);
            toast.show()
        }
    }

    private var adapter: BaseAdapter? = null

    // Shared with TasteAdapter, which renders it and removes rows from it on delete.
    val tasteList = ArrayList<TasteResponse>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_taste_manager)
        setupHeader()
    }

    // Querying on every resume reloads the list after returning from the add or edit screen.
    override fun onResume() {
        queryTastes()
        super.onResume()
    }

    private fun queryTastes() {
        // Group and shop ids come from stored preferences; the int group id is sent as a string.
        val groupId = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        mPresenter.queryFoodRemark(groupId.toString(), shopId, "30")
    }

    private fun setupHeader() {

        // In picker mode the header's add button is hidden; its click listener is still attached
        // below.
        if (!source.isNullOrEmpty()) {
            mHeaderBar.rightView.visibility = View.GONE
        }

        mHeaderBar.rightView.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/add_taste").navigation()
        }
    }

    // Inner, so it can read source, selectedTaste, tasteList and mPresenter of the activity.
    inner class TasteAdapter(context: Context, datas: List<TasteResponse>, layoutId: Int) : BaseListAdapter<TasteResponse>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, item: TasteResponse, position: Int) {

            // Setting empty text explicitly clears anything a reused row view showed before.
            if (!item.groupName.isNullOrEmpty()) {
                holder.setText2(R.id.mTasteTypeTv, item.groupName)
            } else {
                holder.setText2(R.id.mTasteTypeTv, "")
            }

            if (!item.notesName.isNullOrEmpty()) {
                holder.setText2(R.id.mTastesTv, item.notesName)
            } else {
                holder.setText2(R.id.mTastesTv, "")
            }



            // Edit opens the add-taste route with this row as "taste_info"; the onResume reload
            // picks up any change.
            holder.getView<ImageView>(R.id.mEditTv).setOnClickListener {

                ARouter.getInstance().build("/hualalapay_order/add_taste")
                        .withSerializable("taste_info", item).navigation()

            }

            // Deletion is requested by the row's groupIngID, so it targets the whole group; the
            // row is removed locally at once and the list redrawn.
            holder.getView<ImageView>(R.id.mDelTv).setOnClickListener {
                val groupId = PrefsStore.getInt("groupID")
                val shopId = PrefsStore.getString("shopId")
                mPresenter.deleteFoodRemark(groupId.toString(), shopId, item.groupIngID!!)

                // position is the value captured when this row was bound.
                tasteList.remove(tasteList.get(position))

                notifyDataSetChanged()

            }

            // Each icon's visibility is set in both branches, so a reused row view never keeps
            // icons from another mode or item.
            if (!source.isNullOrEmpty()) {
                holder.getView<ImageView>(R.id.mDelTv).visibility = View.GONE
                holder.getView<ImageView>(R.id.mEditTv).visibility = View.GONE
                if (selectedTaste != null) {
                    if (selectedTaste!!.groupIngID == item.groupIngID) {
                        holder.getView<ImageView>(R.id.mSelectIV).visibility = View.VISIBLE
                    } else {
                        holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                    }
                } else {
                    holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                }
            } else {
                holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                holder.getView<ImageView>(R.id.mDelTv).visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.mEditTv).visibility = View.VISIBLE
            }

            // A tap acts only in picker mode: it returns the row as "taste_info" with result -1,
            // which is Activity.RESULT_OK, and closes the screen.
            holder.getView<RelativeLayout>(R.id.mDeviceRL).setOnClickListener {

                if (!source.isNullOrEmpty()) {
                    val intent = Intent()
                    intent.putExtra("taste_info", item)
                    this@HXBTasteManagerListActivity.setResult(-1, intent)
                    this@HXBTasteManagerListActivity.finish()
                }

            }
        }
    }
}
