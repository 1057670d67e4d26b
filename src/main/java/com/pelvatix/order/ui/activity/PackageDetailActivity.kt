/*
 * Edits a package made of named food groups, each holding items with a typed quantity, and returns
 * it to the caller. foodList is filled either from the incoming packageInfo or with one empty
 * group, and FoodGroupAdapter shows it in listView. Group names and quantities live in EditTexts
 * inside list rows, so every action that rebuilds or leaves the list first copies that text back
 * into foodList. Row i is matched to foodList[i] and nested row x to items[x]. Adding or removing
 * a group rebuilds the adapter, request code 1007 replaces one group's items, and the header's
 * right button validates and returns the package.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseTakePhotoActivity
import com.pelvatix.base.widgets.WrapContentListView
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.PackageDetailResponse
import com.pelvatix.order.data.protocol.response.SideFoodRes
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.FoodCategoryPresenter2
import com.pelvatix.order.presenter.view.StubView
import com.pelvatix.order.ui.adapter.FoodGroupAdapter
import kotlinx.android.synthetic.main.activity_package_detail.*

@Route(path = "/hualalapay_order/package_detail")
class PackageDetailActivity : BaseTakePhotoActivity<FoodCategoryPresenter2>(), StubView, FoodGroupAdapter.Listener {


    // The presenter is only set after inject() runs, so assigning mView must come after the Dagger
    // component is built.
    override fun initView() {
        DaggerOrderComponent
                .builder()
                .appComponent((activityComponent))
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject((this@PackageDetailActivity))
        mPresenter.mView = this@PackageDetailActivity
    }

    // Marked for ARouter injection under the "package_info" key. null means a new package is being
    // created, and on save the field is replaced by the rebuilt package.
    @JvmField
    @Autowired(name = "package_info")
    var packageInfo: PackageDetailResponse? = null

    // Replaced by a fresh instance whenever groups are added or removed, so its listener must be
    // set again each time.
    private var adapter: FoodGroupAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_package_detail)
        // Must follow setContentView because setupListeners reads the layout's synthetic views.
        setupListeners()
    }

    // Holds the groups. Its index must line up with listView's row index, because each sync loop
    // writes row i into foodList[i].
    val foodList = ArrayList<PackageDetailResponse.FoodList>()

    private fun setupListeners() {
        mHeaderBar.getRightView().setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // With no groups, the save is refused before any row is read.
                        if (foodList.size == 0) {
                            Toast.makeText(this@PackageDetailActivity, "请添加套餐分组", Toast.LENGTH_SHORT).show()
                            return
                        } else {
                            // Walks the row views currently attached to listView and uses each
                            // row's index as the index into foodList.
                            for (i in 0 until listView.childCount) {
                                val listViewGroup = listView.getChildAt(i).findViewById<View>(R.id.listView) as WrapContentListView
                                val grounpName = (listView.getChildAt(i).findViewById<View>(R.id.mGroupNameNameET) as EditText).text.toString()
                                // A blank name aborts the whole save. Names and counts already
                                // written for earlier rows stay in foodList.
                                if (grounpName.trim().isNullOrEmpty()) {
                                    Toast.makeText(this@PackageDetailActivity, "请输入套餐分组名称", Toast.LENGTH_SHORT).show()
                                    return
                                } else {
                                    foodList[i].foodCategoryName = grounpName.trim()
                                    // Quantity rows of this group's nested list. Row x updates
                                    // only items[x].
                                    for (x in 0 until listViewGroup.childCount) {
                                        val count = (listViewGroup.getChildAt(x).findViewById<View>(R.id.mNumTv) as EditText).text.toString()
                                        if (count.trim().isNullOrEmpty()) {
                                            Toast.makeText(this@PackageDetailActivity, "请输入数量", Toast.LENGTH_SHORT).show()
                                            return
                                        } else {
                                            foodList[i].items?.let {
                                                // Scans all items for the one whose index equals x.
                                                // For example, with x = 2 only items[2].number is
                                                // set.
                                                for ((t, data: PackageDetailResponse.FoodList.Items) in it.withIndex()) {
                                                    if (x == t) {
                                                        data.number = count.trim()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Reached only after every visited group name and quantity was
                            // non-blank.
                            packageInfo = PackageDetailResponse(foodList)

                            val intent = Intent()
                            // Sent back under the same key the package arrived with.
                            intent.putExtra("package_info", packageInfo)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                })
        if (packageInfo != null) {
            //编辑套餐
            packageInfo?.foodLst?.let {
                for (data in it) {
                    foodList.add(data)
                }
            }
        } else {
            //新建套餐
            val data =PackageDetailResponse.FoodList(0,"套餐分组1","", ArrayList<PackageDetailResponse.FoodList.Items>())
            foodList.add(data)
        }
        mAddGroupBt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Saves the typed names and counts before the adapter is rebuilt so they are not
                // lost. Unlike on save, blank fields are skipped here instead of rejected.
                for (i in 0 until listView.childCount) {
                    val listViewGroup = listView.getChildAt(i).findViewById<View>(R.id.listView) as WrapContentListView
                    val grounpName = (listView.getChildAt(i).findViewById<View>(R.id.mGroupNameNameET) as EditText).text.toString()
                    if (!grounpName.trim().isNullOrEmpty()) {
                        foodList[i].foodCategoryName = grounpName.trim()
                    }
                    // Shadows the foodList field inside the loop, so from here foodList means the
                    // group at index i.
                    val foodList = foodList[i]
                    for (x in 0 until listViewGroup.childCount) {
                        val count = (listViewGroup.getChildAt(x).findViewById<View>(R.id.mNumTv) as EditText).text.toString()
                        if (!count.trim().isNullOrEmpty()) {
                            foodList?.items?.let {
                                for ((t, data: PackageDetailResponse.FoodList.Items) in it.withIndex()) {
                                    if (x == t) {
                                        data.number = count.trim()
                                    }
                                }
                            }
                        }
                    }
                }
                // The id and title come from the row count. For example, with 2 rows the new group
                // gets id 2 and the title "套餐分组3", which keeps the id equal to its position.
                val info = PackageDetailResponse.FoodList(listView.childCount, "套餐分组" + (listView.childCount + 1),"", ArrayList<PackageDetailResponse.FoodList.Items>())
                foodList.add(info)
                adapter = FoodGroupAdapter(this@PackageDetailActivity, foodList)
                listView.adapter = adapter

                adapter?.setListener(this@PackageDetailActivity)
            }
        })
        // Initial adapter over the list filled above.
        adapter = FoodGroupAdapter(this@PackageDetailActivity, foodList)
        listView.adapter = adapter

        adapter?.setListener(this)

    }

    //删除分组
    override fun removeGroup(position: Int) {
        // The same sync as before adding a group, so edits survive the adapter rebuild below.
        for (i in 0 until listView.childCount) {
            val listViewGroup = listView.getChildAt(i).findViewById<View>(R.id.listView) as WrapContentListView
            var grounpName = (listView.getChildAt(i).findViewById<View>(R.id.mGroupNameNameET) as EditText).text.toString()
            if (!grounpName.trim().isNullOrEmpty()) {
                foodList[i].foodCategoryName = grounpName.trim()
            }
            val foodList = foodList[i]
            for (x in 0 until listViewGroup.childCount) {
                val count = (listViewGroup.getChildAt(x).findViewById<View>(R.id.mNumTv) as EditText).text.toString()
                if (!count.trim().isNullOrEmpty()) {
                    foodList?.items?.let {
                        for ((t, data: PackageDetailResponse.FoodList.Items) in it.withIndex()) {
                            if (x == t) {
                                data.number = count.trim()
                            }
                        }
                    }
                }
            }
        }
        try {
            // An out-of-range position throws here. The exception is caught below, and the old
            // adapter stays in place.
            foodList.removeAt(position)
            var j = 0
            // Renumbers the remaining groups so each id again equals its index. For example,
            // removing the middle one of ids 0, 1, 2 leaves ids 0, 1 with titles "套餐分组1" and
            // "套餐分组2".
            for (`object` in foodList) {
                j++
                `object`.id = j - 1 //使这两个属性同步
                `object`.title = "套餐分组$j"
            }
            adapter = FoodGroupAdapter(this@PackageDetailActivity, foodList)
            listView.adapter = adapter
            adapter?.setListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only counts are synced here, not group names, before one group's items are replaced.
        if (requestCode == 1007) {
            for (i in 0 until listView.childCount) {
                val foodList = foodList[i]
                val listViewGroup = listView.getChildAt(i).findViewById<View>(R.id.listView) as WrapContentListView
                for (x in 0 until listViewGroup.childCount) {
                    var count = (listViewGroup.getChildAt(x).findViewById<View>(R.id.mNumTv) as EditText).text.toString()
                    if (!count.trim().isNullOrEmpty()) {
                        foodList?.items?.let {
                            for ((t, data: PackageDetailResponse.FoodList.Items) in it.withIndex()) {
                                if (x == t) {
                                    data.number = count.trim()
                                }
                            }
                        }
                    }
                }

            }
            // Without result data, only the count sync above takes effect.
            data?.let {

                val sideGroupInfo = it.getSerializableExtra("side_group_info")
                sideGroupInfo?.let {

                    val sideGroupInfo = it as SideFoodRes

                    for (i in foodList) {
                        // Because ids are kept equal to list positions, matching on position picks
                        // the group at that index.
                        if (i.id == sideGroupInfo.position) {
                            val items = i.items
                            // Cleared and refilled, so the returned selection fully replaces the
                            // old items, including any quantities just synced for this group.
                            items?.clear()
                            sideGroupInfo.foodInfo?.let {
                                for (food in it) {
                                    // Copies each returned food's fields into a new item, number
                                    // included.
                                    val itemsInfo = PackageDetailResponse.FoodList.Items(food.foodKey, food.foodID, food.unitKey, food.foodName, food.price, food.unit, food.itemID, food.foodEstimateCost, food.number, food.addPrice, food.fulfilledPrice, food.selected, food.limitCount, food.key)
                                    items?.add(itemsInfo)
                                }
                            }


                        }
                    }
                    // The group count is unchanged, so a notify is enough instead of a new
                    // adapter.
                    adapter?.notifyDataSetChanged()
                }
            }


        }


    }

}
