/*
 * Screen for creating or editing a side dish group, which is a name plus a list of chosen foods
 * saved through FoodTagPresenter. An existing group arrives with comma-separated food IDs and
 * names, which are split into FoodInfo entries in foodInfos and wrapped in sideFoodRes for
 * FoodAdapter to show. Choosing more foods opens the select_food route with request code 1007, and
 * onActivityResult merges the returned foods, skipping IDs already listed. Saving joins the IDs
 * with commas and calls update when editing or add when creating, and deletion goes through a
 * confirm dialog. Both presenter view callbacks show a toast and close the screen when passed
 * true.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.BaseListAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryFoodResponse
import com.pelvatix.order.data.protocol.response.SideFoodRes
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.FoodTagPresenter
import com.pelvatix.order.presenter.view.DualToggleView
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.HeaderBar
import kotlinx.android.synthetic.main.activity_hxb_add_side_group.*
import kotlin.jvm.JvmField

/**
 * Adds or edits a side dish group; with [sideGroupInfo] set it edits and can delete the group.
 */
@Route(path = "/hualalapay_order/add_side_group")
class AddSideGroupActivity:BaseMvpActivity<FoodTagPresenter>(),
    DualToggleView {
    override fun initView() {
        // Injects mPresenter through the order component, then attaches this activity as the
        // presenter's view.
        DaggerOrderComponent.builder().activityComponent(getActivityComponent()).orderServiceProvider(OrderServiceProvider()).build().inject(this)
        mPresenter.setView(this)
    }

    /**
     * Non-null puts the screen in edit mode: edit title, delete button, prefilled name and foods,
     * and update instead of add on save.
     */
    @JvmField
    @Autowired(name = "side_groupS_info")
    var sideGroupInfo: QueryFoodResponse.Records? = null

    /**
     * Null for a new group until foods are added; it is sent to the food picker and is created in
     * onActivityResult if still null.
     */
    var sideFoodRes: SideFoodRes? = null
        private set

    companion object {
        /**
         * Used for the delete dialog's cancel button; AlertDialog closes itself on any button
         * press, so nothing else is needed.
         */
        private object NoOpCancelListener : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {}
        }

        // 获取一个无操作的按钮监听器，当不想依赖于某个事件时使用本实例
        val noOpDialogListener: DialogInterface.OnClickListener
            get() = NoOpCancelListener

    }

    /**
     * Built in initViews; the header's right-view click shows it, so initViews must run before
     * that click can happen.
     */
    private lateinit var alertDialog : AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initViews, because the synthetic view properties look up views in this
        // inflated layout.
        setContentView(R.layout.activity_hxb_add_side_group)
        initViews()
        initEmptyHook()
    }

    private var adapter : BaseAdapter?  = null

    /**
     * Holds the foods shown and sent on save; it is changed in place, and each change is followed
     * by notifyDataSetChanged.
     */
    var foodInfos : ArrayList<SideFoodRes.FoodInfo> = arrayListOf()
        private set


    private fun initViews() {
        if (sideGroupInfo != null){
            mHeaderBar.setTitleText("编辑配菜分组")
            mHeaderBar.setRightText("删除")
        }else{
            mHeaderBar.setTitleText("添加配菜分组")
        }

        // One dialog is built and reused for every delete tap.
        alertDialog = AlertDialog.Builder(this)
            .setMessage("确定删除吗?")
            .setPositiveButton(R.string.dailog_exit_btn_confirm) { di, i ->
                try {
                    // Deletes only in edit mode with a non-empty itemID; otherwise the confirm tap
                    // just closes the dialog.
                    if (sideGroupInfo!=null){
                        var itemID = sideGroupInfo!!.itemID
                        if (itemID==null|| itemID.isEmpty()){
                            return@setPositiveButton
                        }
                    }else{
                        return@setPositiveButton
                    }

                    // Group and shop come from stored preferences, and groupID is sent as text.
                    var groupID = PrefsStore.getInt("groupID")
                    var shopId = PrefsStore.getString("shopId")
                    mPresenter.deleteShopFoodTag(groupID.toString(),shopId,sideGroupInfo!!.itemID!!,"PC")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            .setNegativeButton(R.string.dailog_exit_btn_cancel, noOpDialogListener)
            .create()


        mHeaderBar.rightView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                alertDialog.show()
                // Buttons are coloured after show(), because the dialog's buttons are only set up
                // once it is shown.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF9B2A"))
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"))
            }

        })

        adapter = FoodAdapter(this,foodInfos,R.layout.item_slide_food)
        listView.adapter = adapter

        if (sideGroupInfo != null){
            // Places the cursor after the prefilled name.
            if (sideGroupInfo!!.tagName!=null && !sideGroupInfo!!.tagName!!.isEmpty()){
                mSideNameET.setText(sideGroupInfo!!.tagName)
                mSideNameET.setSelection(sideGroupInfo!!.tagName!!.length)
            }

            if (sideGroupInfo!!.foodIDs!=null && !sideGroupInfo!!.foodIDs!!.isEmpty()){
                if (sideGroupInfo!!.foodNames!=null && !sideGroupInfo!!.foodNames!!.isEmpty()){

                    // Splits only when both strings contain a comma. Example: IDs "11,12" and
                    // names "Rice,Soup" give (11, Rice) and (12, Soup). If only one string has a
                    // comma, the else branch keeps both whole as one entry.
                    if (sideGroupInfo!!.foodIDs!!.contains(",") && sideGroupInfo!!.foodNames!!.contains(",")){
                        var tempInfos = ArrayList<SideFoodRes.FoodInfo>()
                        var foodIDs = sideGroupInfo!!.foodIDs!!.split(",")
                        var names = sideGroupInfo!!.foodNames!!.split(",")

                        var index = 0
                        // Pairs each ID with the name at the same position, so names must split
                        // into at least as many parts as foodIDs.
                        foodIDs.forEach {
                            var item = SideFoodRes.FoodInfo(null,it,null,names[index],null,null,null,null,null,null,null,null,null,null)
                            tempInfos.add(item)
                            index++
                        }

                        // skip an entry whose food ID equals the one just added
                        var foodID = ""
                        // Only back-to-back repeats are dropped: IDs 5,5,6 give 5,6, but 5,6,5
                        // keeps all three. While foodID is still empty, each entry is added, so a
                        // blank-ID entry also lets the next one through.
                        tempInfos.forEach {
                            if (foodID.isEmpty()){
                                foodInfos.add(it)
                                if (it.foodID!=null && !it.foodID!!.isEmpty()){
                                    foodID = it.foodID!!
                                }
                            }else{
                                if (foodID != it.foodID){
                                    foodInfos.add(it)
                                    foodID = it.foodID!!
                                }
                            }
                        }

                        // Gives the picker the current list when more foods are added.
                        sideFoodRes = SideFoodRes(null,foodInfos)
                        adapter?.notifyDataSetChanged()

                    }else{
                        var item = SideFoodRes.FoodInfo(null,sideGroupInfo!!.foodIDs!!,null,sideGroupInfo!!.foodNames!!,null,null,null,null,null,null,null,null,null,null)
                        foodInfos.add(item)

                        sideFoodRes = SideFoodRes(null,foodInfos)
                        adapter?.notifyDataSetChanged()

                    }

                }
            }
        }

        mAddNewFoodTv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The result comes back to onActivityResult under request code 1007, and the
                // picker receives this screen's name under "source".
                ARouter.getInstance().build("/hualalapay_order/select_food")
                    .withSerializable( "side_group_info", sideFoodRes)
                    .withString("source","AddSideGroupActivity")
                    .navigation(this@AddSideGroupActivity, 1007)
            }

        })

        mSaveBn.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var name = mSideNameET.text.toString().trim()

                // The name is checked first and then the food list; each failure shows a toast and
                // sends nothing.
                if (name.isEmpty()){
                    Toast.makeText(this@AddSideGroupActivity,"请输入配菜分组名称",Toast.LENGTH_SHORT).show()
                    return
                }

                if (foodInfos.isEmpty()){
                    Toast.makeText(this@AddSideGroupActivity,"请选择菜品",Toast.LENGTH_SHORT).show()
                    return
                }

                var foodIDs = ""
                // Example: IDs 11 and 12 build "11,12,". A null foodID is appended as the text
                // "null".
                foodInfos.forEach {
                    foodIDs += it.foodID + ","
                }

                // foodInfos is non-empty here, so the string ends with a comma and this trims
                // "11,12," to "11,12".
                foodIDs = if (foodIDs.substring(foodIDs.length - 1, foodIDs.length) == ",") {
                    foodIDs.substring(0, foodIDs.length - 1)
                }else{
                    foodIDs
                }


                var groupID = PrefsStore.getInt("groupID")
                var shopId = PrefsStore.getString("shopId")
                // In edit mode with a blank itemID, the save tap returns without sending anything.
                if (sideGroupInfo != null) {
                    if (sideGroupInfo!!.itemID!=null && !sideGroupInfo!!.itemID!!.isEmpty()){
                        mPresenter.updateShopFoodTag(groupID.toString(),shopId,sideGroupInfo!!.itemID!!,name,"PC",1,foodIDs)
                    }else{
                        return
                    }
                }else{
                    // A new group goes to add with the same arguments, minus an item ID.
                    mPresenter.addShopFoodTag(groupID.toString(),shopId,name,"PC",1,foodIDs)
                }


            }

        })

    }


    inner class FoodAdapter(context: Context, datas: List<SideFoodRes.FoodInfo>,layoutId:Int)
        : BaseListAdapter<SideFoodRes.FoodInfo>(context,datas,layoutId) {

        override fun convert(holder: ViewHolder, item: SideFoodRes.FoodInfo, position: Int) {
            // A null or blank name shows as empty text.
            if (item.foodName!=null && !item.foodName!!.isEmpty()){
                holder.setText2(R.id.mFoodNameTv,item.foodName)
            }else{
                holder.setText2(R.id.mFoodNameTv,"")
            }


            val closeView  = holder.findView<ImageView>(R.id.mDeleteIV)
            // Removes every entry with this foodID from sideFoodRes.foodInfo, then removes this
            // item from foodInfos and refreshes the list.
            closeView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {

                    // When sideFoodRes is null, only foodInfos is changed.
                    sideFoodRes?.let {
                        if (sideFoodRes!!.foodInfo!=null && sideFoodRes!!.foodInfo!!.size > 0){
                            val iterator = sideFoodRes!!.foodInfo!!.iterator()
                            while (iterator.hasNext()){
                                val item0 = iterator.next()
                                if (item0.foodID == item.foodID){
                                    iterator.remove()
                                }
                            }
                        }
                    }

                    foodInfos.remove(item)

                    notifyDataSetChanged()
                }
            })
        }
    }


    private fun initEmptyHook() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result code is not checked, so any returned data for request 1007 is merged.
        if (requestCode == 1007){
            if (data!=null){
                // The picker must return this extra, because a missing one fails the non-null
                // cast.
                var sideFoodRes = data.getSerializableExtra("side_group_info") as SideFoodRes
                var foodIDs = ArrayList<String>()

                // Created on the first return for a new group, so later picker launches receive
                // the current list.
                if (this.sideFoodRes == null){
                    this.sideFoodRes = SideFoodRes(null,foodInfos)
                }
                // Existing IDs come from sideFoodRes.foodInfo. Example: with 11 listed and 11,13
                // returned, only 13 is added to foodInfos.
                if (this.sideFoodRes != null && this.sideFoodRes!!.foodInfo!=null){
                    this.sideFoodRes!!.foodInfo!!.forEach {
                        if (it.foodID != null && !it.foodID!!.isEmpty()){
                            foodIDs.add(it.foodID!!)
                        }
                    }
                }

                sideFoodRes.foodInfo?.let {
                    sideFoodRes.foodInfo!!.forEach {

                        var foodID = it.foodID
                        if (foodID!=null && !foodID.isEmpty()){
                            if (!foodIDs.contains(foodID)){
                                foodInfos.add(it)
                            }
                        }
                    }
                }

                adapter?.notifyDataSetChanged()
            }
        }
    }


    /**
     * Called with true after a successful presenter request: shows a toast and closes the screen.
     * False does nothing.
     */
    override fun setVisible(mVisible: Boolean) {
        if (mVisible){
            Toast.makeText(this,"保存成功",Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * Behaves the same as setVisible: true shows the saved toast and finishes, and false does
     * nothing.
     */
    override fun setEnabled(mVisible: Boolean) {
        if (mVisible){
            Toast.makeText(this,"保存成功",Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
