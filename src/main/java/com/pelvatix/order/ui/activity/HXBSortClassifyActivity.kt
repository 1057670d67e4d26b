/*
 * Screen that lists shop food categories so they can be reordered by dragging and deleted by
 * swiping. Each resume reloads the list through the presenter, using the group and shop ids from
 * PrefsStore, and showFoodClasses fills the shared records list behind the adapter. A swipe
 * records its position and opens a confirmation dialog. Confirming asks the presenter to delete
 * that category, and onResultIndexed then removes the row. A long press turns on dragging, and
 * onReset turns it off again and sends the last drop position as the category's new 1-based sort
 * index.
 */
package com.pelvatix.order.ui.activity

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.MotionEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.FoodCategoryPresenter3
import com.pelvatix.order.presenter.view.FoodClassFlagView
import com.pelvatix.order.ui.adapter.SortClassifyAdapter
import com.pelvatix.order.ui.recycler.DividerItemDecoration
import com.pelvatix.order.ui.recycler.DragTouchHelper
import com.pelvatix.order.ui.recycler.GestureDetectorHelper
import com.pelvatix.order.ui.recycler.ItemTouchCallback
import com.pelvatix.order.ui.recycler.RecyclerTouchListener
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_sort_classify.*

/**
 * description:分类排序
 */
@Route(path = "/hualalapay_order/sort_classify")
class HXBSortClassifyActivity : BaseMvpActivity<FoodCategoryPresenter3>(), FoodClassFlagView,
    RecyclerTouchListener {
    // Set once in initViews and read by the drag and swipe callbacks, so it stays null only before
    // the view is built.
    private var adapter: SortClassifyAdapter? = null
    // Both start with long-press dragging off. onLongPress switches both on, and onReset switches
    // both off again.
    private var dragCallback: ItemTouchCallback? = null
    private var dragController: GestureDetectorHelper? = null
    private lateinit var mAlertView: AlertDialog
    // Last target position reported by onItemMoved, read by onReset to pick the category and its
    // new sort index.
    private var selectedPosition: Int? = null
    // Written by onItemSwiped and read by the dialog's confirm button, so it names the row the
    // user swiped.
    var deletePosition: Int? = null
        private set

    // The adapter holds this same list, so it is changed in place and then the adapter is
    // notified.
    val records = arrayListOf<QueryShopFoodClassResponse.Records>()

    // Injects mPresenter and registers this activity as its view, so presenter results come back
    // through the callbacks below.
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
        setContentView(R.layout.activity_sort_classify)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list after the user returns to this screen.
        loadData()
    }

    private fun loadData() {
        this?.let {
            val groupId = PrefsStore.getInt("groupID")
            val shopId = PrefsStore.getString("shopId")
            val parentId = "0"
            // The stored int group id is sent as a string, and the query asks for categories under
            // parent id "0".
            mPresenter.queryFoodCategories(groupId.toString(), shopId, parentId)
        }
    }

    private fun initViews() {
        // Built once and reused for every swipe, so the confirm button reads deletePosition at
        // click time.
        mAlertView = AlertDialog.Builder(this@HXBSortClassifyActivity)
            .setMessage("确定删除吗?")
            .setPositiveButton(R.string.dailog_exit_btn_confirm, DialogInterface.OnClickListener { dialog, _ ->
                try {
                    // A null deletePosition does nothing, and an out-of-range index throws and is
                    // caught below. The row position is passed along so the result callback can
                    // remove the same row.
                    deletePosition?.let {
                        val foodCategoryID = records[it].foodCategoryID
                        val groupId = PrefsStore.getInt("groupID")
                        val shopId = PrefsStore.getString("shopId")
                        // A category without an id is never sent for deletion.
                        if (!foodCategoryID.isNullOrEmpty()) {
                            mPresenter.deleteFoodCategory(
                                groupId.toString(),
                                shopId,
                                foodCategoryID!!,
                                it
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
            .setNegativeButton(R.string.dailog_exit_btn_cancel, CancelClickListener)
            .create()

        adapter = SortClassifyAdapter(this, records).apply {
            // The activity receives the adapter's move, swipe, long-press and reset events through
            // RecyclerTouchListener.
            setOnItemActionListener(this@HXBSortClassifyActivity)
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            DividerItemDecoration.create(
                this,
                Color.parseColor("#EEEEEE"),
                1
            )
        )
        dragCallback = ItemTouchCallback(adapter!!).apply {
            setLongPressDragEnabled(false)
        }
        val touchHelper = DragTouchHelper(dragCallback!!).apply {
            attachToRecyclerView(recyclerView)
        }

        // Long-press handling starts disabled here and is enabled only through onLongPress.
        dragController = GestureDetectorHelper(touchHelper).apply {
            setLongPressEnabled(false)
        }
    }

    override fun showFoodClasses(result: QueryShopFoodClassResponse) {
        records.clear()
        // A null records field leaves the list empty, which shows the empty view.
        result.records?.forEach {
            records.add(it)
        }
        if (records.size == 0) showEmptyView() else hideEmptyView()
        adapter!!.notifyDataSetChanged()
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // Only the latest target is kept, so steps 0→1, 1→2 and 2→3 leave 3.
        selectedPosition = toPosition
    }

    override fun onItemSwiped(position: Int) {
        deletePosition = position
        mAlertView.show()
        // The buttons are recolored after show(), once the dialog has built them.
        mAlertView.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF9B2A"))
        mAlertView.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"))
    }

    override fun onLongPress(event: MotionEvent?) {
        // Only an ACTION_DOWN event enables dragging, and a null event throws here.
        if (event!!.action == MotionEvent.ACTION_DOWN && dragController != null && dragCallback != null) {
            dragCallback!!.setLongPressDragEnabled(true)
            dragController!!.setLongPressEnabled(true)
        }
    }

    override fun onReset() {
        if (dragController != null && dragCallback != null) {
            dragCallback!!.setLongPressDragEnabled(false)
            dragController!!.setLongPressEnabled(false)
        }
        try {
            selectedPosition?.let {
                // The sort index is 1-based, so a drop at position 2 sends "3" for the category in
                // records[2].
                val index = it+1
                // A null category id throws here and is caught below, so no sort request is sent.
                val foodCategoryID = records[it].foodCategoryID!!
                val groupId = PrefsStore.getInt("groupID")
                val shopId = PrefsStore.getString("shopId")
                mPresenter.setFoodCategorySortIndex(groupId.toString(),shopId,foodCategoryID,index.toString())
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun showEmptyView() {
        recyclerView.visibility = View.GONE
        mEmptyLL.visibility = View.VISIBLE
    }

    fun hideEmptyView() {
        recyclerView.visibility = View.VISIBLE
        mEmptyLL.visibility = View.GONE
    }

    override fun onResult(success: Boolean) {
    }

    override fun onResultIndexed(isDeleted: Boolean, position: Int) {
        // A failed delete leaves the list unchanged.
        if (isDeleted){
            records.removeAt(position)
            adapter!!.notifyDataSetChanged()
        }
    }
}
