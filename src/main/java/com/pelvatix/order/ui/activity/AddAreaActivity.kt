/*
 * Screen for adding, renaming or deleting a table area, depending on whether an area_info extra is
 * routed in. The name is checked locally and then passed, with the stored group and shop IDs, to
 * the TableAreaPresenter. The presenter answers through the ToggleView methods, and a true answer
 * shows a toast and closes the screen. Deletion goes through a confirmation dialog that is built
 * once in initViews and opened from the header's right view.
 */
package com.pelvatix.order.ui.activity

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryGroupbyAreaResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.TableAreaPresenter
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.HeaderBar
import kotlinx.android.synthetic.main.activity_hxb_add_area.*
import java.util.regex.Pattern

@Route(path = "/hualalapay_order/add_area")
class AddAreaActivity : BaseMvpActivity<TableAreaPresenter>(), com.pelvatix.order.presenter.view.ToggleView {

    @JvmField
    @Autowired(name = "area_info")
    var areaInfo: QueryGroupbyAreaResponse.ShopAreaGroup? = null

    /**
     * Built once in initViews and reused on every tap of the header's right view.
     */
    private lateinit var mAlertView: android.support.v7.app.AlertDialog


    override fun initView() {

        // The presenter is injected here, so setView must come after inject, or mPresenter would
        // not yet be assigned.
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_add_area)
        initViews()
        initActivityComponent()
    }

    private fun initViews() {

        // The right-hand header label that opens the delete dialog is set only in edit mode.
        if (areaInfo != null) {
            mHeaderBar.setTitleText("编辑区域")
            mHeaderBar.setRightText("删除")
        } else {
            mHeaderBar.setTitleText("添加区域")
        }
        val builder = android.support.v7.app.AlertDialog.Builder(this)
                .setMessage("确定删除吗?")
                .setPositiveButton(R.string.dailog_exit_btn_confirm) { dialog, which ->
                    try {
                        // Deletion needs an area ID, so with no area or an empty ID the confirm
                        // button does nothing. The group ID is stored as an int and sent as a
                        // string.
                        val areaID = areaInfo?.areaID
                        if (!areaID.isNullOrEmpty() ) {
                            val groupID = PrefsStore.getInt("groupID")

                            val shopID = PrefsStore.getString("shopId")

                            mPresenter.deleteTableArea(groupID.toString(), shopID, areaID!!)

                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                .setNegativeButton(R.string.dailog_exit_btn_cancel, EmptyClickListener)
        mAlertView = builder.create()
        mHeaderBar.rightView.setOnClickListener {
            mAlertView.show()
            // Colors are applied after show because the dialog's buttons exist only once it has
            // been shown.
            mAlertView.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF9B2A"))
            mAlertView.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"))
        }
        areaInfo?.apply {
            if (!areaName.isNullOrEmpty()) {
                mAreaNameET.setText(areaName)
                // Places the cursor after the prefilled name.
                mAreaNameET.setSelection(areaName!!.length)
            }

        }
        mSaveBn.setOnClickListener {
            val txt = mAreaNameET.text.toString()
            val areaName = txt.trim()
            if (areaName.isEmpty()) {
                Toast.makeText(this, "请输入区域名称", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Matches any character that is not an ASCII letter, digit, underscore or CJK
            // ideograph in U+4E00–U+9FA5. One match rejects the name, so "A区_1" passes but "A 1"
            // fails on its inner space.
            val compile = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]")
            val matcher = compile.matcher(areaName)
            if (matcher.find()) {
                Toast.makeText(this, "区域名称只能由汉字、数字或者英文字母组成", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else {
                // Length counts UTF-16 chars of the trimmed name, so 15 pass and 16 are rejected.
                if (areaName.length > 15) {
                    Toast.makeText(this, "区域名称不能多余15个字符", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                val groupID = PrefsStore.getInt("groupID")
                val shopID = PrefsStore.getString("shopId")
                // apply returns the non-null areaInfo, so the elvis branch adds a new area only
                // when areaInfo is null. An existing area with an empty ID sends nothing.
                areaInfo?.apply {
                    val areaID = areaInfo?.areaID
                    if (!areaID.isNullOrEmpty()) {
                        mPresenter.updateTableArea(groupID.toString(), shopID, areaID!!, areaName)
                    }

                } ?: mPresenter.addTableArea(groupID.toString(), shopID, areaName)

            }

        }
    }

    /**
     * Both presenter callbacks act only on true, with the same toast and finish; false is ignored.
     */
    override fun setPrimaryVisible(visible: Boolean) {
        if (visible) {

            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun setSecondaryVisible(visible: Boolean) {
        if (visible) {

            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * No-op listener for the cancel button; the dialog still dismisses itself when it is tapped.
     */
    internal object EmptyClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, p1: Int) {

        }
    }

    private fun initActivityComponent() {
    }


}
