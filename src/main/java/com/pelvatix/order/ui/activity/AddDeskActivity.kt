/*
 * Screen for adding, editing or deleting a shop table: deskInfo from the route picks add or edit
 * mode, TablePresenter loads the shop's areas, and the save button checks the name and seat count
 * before calling addTable or updateTable. The selected area comes from showAreas or from the area
 * picker screen, which returns through onActivityResult under request code 0x3f9. Group and shop
 * ids are read from PrefsStore on each request. The presenter reports back through AreaToggleView;
 * each callback except showAreas ends with finish().
 */
package com.pelvatix.order.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryGroupbyAreaResponse
import com.pelvatix.order.data.protocol.response.QueryTableNewResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.TablePresenter
import com.pelvatix.order.presenter.view.AreaToggleView
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.activity_add_desk.*
import java.math.BigDecimal
import java.util.regex.Pattern
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/add_desk")
class AddDeskActivity : BaseMvpActivity<TablePresenter>(), AreaToggleView {

    /**
     * Null means add mode, and a non-null value with a tableID means edit mode; a value without a
     * tableID stays in add mode but its areaName can preselect an area in showAreas.
     */
    @JvmField
    @Autowired(name = "desk_info")
    var deskInfo: QueryTableNewResponse.ShopTable? = null
    /**
     * Built only in edit mode. The delete listener that shows it is registered before the dialog
     * is assigned, which works because clicks arrive only after initView3 returns.
     */
    private lateinit var alertDialog: AlertDialog
    /**
     * Area the save uses; saving is refused while it is null or has a null areaID.
     */
    var selectedArea: QueryGroupbyAreaResponse.ShopAreaGroup? = null

    /**
     * Injects the presenter through Dagger and binds this view, so presenter calls work only after
     * this has run.
     */
    override fun initView() {
        DaggerOrderComponent
                .builder()
                .appComponent(appComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_desk)
        // Runs after setContentView because the synthetic view references need the inflated
        // layout.
        initView3()
    }

    private fun initView3() {
        if (deskInfo == null) {
            mHeaderBar.setTitleText("添加桌台")
        } else {
            if (deskInfo?.tableID != null) {
                //编辑桌台
                mHeaderBar.setTitleText("编辑桌台")
                mHeaderBar.rightView.text = "删除"
                mHeaderBar.rightView.setTextColor(Color.parseColor("#666666"))
                mHeaderBar.rightView.setOnClickListener {
                    alertDialog.show()
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF9B2A"))
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"))
                }
                mAreaName.text = deskInfo?.areaName
                mDeskNameTv.setText(deskInfo?.tableName)
                // Moves the cursor to the end of the prefilled text; the guard skips empty names.
                if (!deskInfo?.tableName.isNullOrEmpty()) {
                    mDeskNameTv.setSelection(deskInfo?.tableName?.length ?: 0)
                }
                mSeatTv.setText(deskInfo?.person)
                if (!deskInfo?.person.isNullOrEmpty()) {
                    mSeatTv.setSelection(deskInfo?.person?.length ?: 0)
                }

                alertDialog = AlertDialog.Builder(this)
                        .setMessage("确定删除吗?")
                        .setPositiveButton(R.string.dailog_exit_btn_confirm) { _, _ ->
                            if (deskInfo != null && deskInfo?.tableID != null) {
                                val groupId = PrefsStore.getInt("groupID")
                                val shopId = PrefsStore.getString("shopId");
                                // Confirming does nothing when tableID or shopId is empty.
                                if (!deskInfo!!.tableID.isNullOrEmpty() && !shopId.isNullOrEmpty()) {
                                    presenter.deleteTable(groupId.toString(), shopId, deskInfo!!.tableID!!)
                                }

                            }
                        }
                        .setNegativeButton(R.string.dailog_exit_btn_cancel) { _, _ -> }
                        .create()

            } else {
                //添加桌台
                mHeaderBar.setTitleText("添加桌台")
            }
        }
        val groupId = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        // The area list arrives in showAreas, which fills selectedArea when the table's area
        // matches or when no deskInfo was passed.
        presenter.queryGroupbyArea(groupId.toString(), shopId)
        mSaveBn.setOnClickListener {
            if (selectedArea == null) {
                Toast.makeText(this@AddDeskActivity, "请选择所属区域", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (selectedArea?.areaID == null) {
                Toast.makeText(this@AddDeskActivity, "请选择所属区域", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val deskName = mDeskNameTv.text.toString().trim()
            if (deskName.isEmpty()) {
                Toast.makeText(this@AddDeskActivity, "请输入桌台名称", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The pattern matches any character other than an ASCII letter, a digit, an underscore
            // or a CJK ideograph, so find() succeeds on the first such character: "A 1" is
            // rejected for its space, while "桌_3" passes.
            val deskNameRegex = "[^a-zA-Z0-9\\u4E00-\\u9FA5_]"
            val pattern = Pattern.compile(deskNameRegex)
            val matcher = pattern.matcher(deskName)
            if (matcher.find()) {
                Toast.makeText(this@AddDeskActivity, "桌台名称只能由汉字、数字或者英文字母组成", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Length counts UTF-16 units, so 15 Chinese characters pass and 16 are rejected.
            if (deskName.length > 15) {
                Toast.makeText(this@AddDeskActivity, "桌台名称不能多于15个字符", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val seat = mSeatTv.text.toString().trim()
            if (seat.isEmpty()) {
                Toast.makeText(this@AddDeskActivity, "请输入席位数", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // compareTo ignores scale, so "0" and "0.00" are both treated as zero.
            if (BigDecimal(seat).compareTo(BigDecimal("0")) == 0) {
                Toast.makeText(this@AddDeskActivity, "席位数必须大于0", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // compareTo returns 1 only when the seat count is larger, so "1000" is rejected while
            // "999" and "999.0" pass.
            if (BigDecimal(seat).compareTo(BigDecimal("999")) == 1) {
                Toast.makeText(this@AddDeskActivity, "席位数最多不能超过999", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val groupId = PrefsStore.getInt("groupID")
            val shopId = PrefsStore.getString("shopId")

            // With no tableID the table is added; otherwise the existing table is updated under
            // the same validated inputs.
            if (deskInfo == null || deskInfo?.tableID == null) {
                if (selectedArea != null) {
                    if (!selectedArea!!.areaID.isNullOrEmpty()) {
                        val groupId = PrefsStore.getInt("groupID")
                        val shopId = PrefsStore.getString("shopId")
                        if (!shopId.isNullOrEmpty()) {
                            presenter.addTable(groupId.toString(), shopId, selectedArea!!.areaID!!, deskName, seat)
                        }
                    } else {
                        Toast.makeText(this@AddDeskActivity, "请选择打印机", Toast.LENGTH_SHORT).show()
                    }

                }
            } else {
                if (selectedArea != null) {
                    if (!selectedArea!!.areaID.isNullOrEmpty()) {
                        if (!deskInfo!!.tableID.isNullOrEmpty() && !shopId.isNullOrEmpty()) {
                            presenter.updateTable(groupId.toString(), shopId, selectedArea!!.areaID!!, deskInfo!!.tableID!!, deskName, seat)
                        }
                    }
                }
            }
        }
        mPrinters.setOnClickListener {
            // Passes the current area so the picker can show it; the choice comes back to
            // onActivityResult with request code 0x3f9.
            ARouter.getInstance().build("/hualalapay_order/area_manager_list")
                    .withSerializable("area_info", selectedArea)
                    .navigation(this@AddDeskActivity, 0x3f9)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            0x3f9 -> {
                if (data == null) {
                    return
                }
                // Updates selectedArea and the label only when a result intent carries the area.
                val areaInfo = data.getSerializableExtra("area_info") as QueryGroupbyAreaResponse.ShopAreaGroup
                if (areaInfo != null) {
                    mAreaName.text = areaInfo.areaName
                    selectedArea = areaInfo
                }
            }
        }
    }

    /**
     * Shows the save-success toast only when the flag is true, but closes the screen in both
     * cases.
     */
    override fun setAreaLoading(isLoading: Boolean) {
        if (isLoading) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
        }
        finish()
    }

    override fun setAreaEmpty(isEmpty: Boolean) {
        if (isEmpty) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
        }
        finish()
    }

    /**
     * Shows the delete-success toast when the flag is true and always closes the screen.
     */
    override fun setAreaError(isError: Boolean) {
        if (isError) {
            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show()
        }
        finish()
    }

    override fun showAreas(result: QueryGroupbyAreaResponse) {
        // In edit mode the area is matched by areaID. If no entry matches, selectedArea stays as
        // it was, and the save is refused when it is still null.
        if (deskInfo != null && deskInfo?.tableID != null) {
            if (!deskInfo?.areaID.isNullOrEmpty()) {
                result.shopAreaList?.forEach {
                    if (it.areaID == deskInfo?.areaID) {
                        mAreaName.text = it.areaName
                        selectedArea = QueryGroupbyAreaResponse.ShopAreaGroup(it.areaName, it.areaID)
                    }
                }
            }
            return
        }
        // A deskInfo without a tableID but with an areaName is matched by name, and the last
        // matching entry wins.
        if (deskInfo != null && !deskInfo?.areaName.isNullOrEmpty()) {

            result.shopAreaList?.forEach {
                if (it.areaName == deskInfo?.areaName) {
                    mAreaName.text = it.areaName
                    selectedArea = QueryGroupbyAreaResponse.ShopAreaGroup(it.areaName, it.areaID)
                }
            }
            return
        }
        // Without deskInfo the first area is the default. An empty or null list gives
        // ShopAreaGroup(null, null), which the save rejects because its areaID is null.
        val first = result.shopAreaList?.getOrNull(0)
        if (first != null && !first.areaName.isNullOrEmpty()) {
            mAreaName.text = first.areaName
        }
        selectedArea = QueryGroupbyAreaResponse.ShopAreaGroup(first?.areaName, first?.areaID)
    }
}
