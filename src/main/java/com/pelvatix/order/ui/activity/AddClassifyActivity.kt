/*
 * A screen for adding a food category, or for editing or deleting one when a Records object
 * arrives as classifyInfo. On start it asks the presenter for shop departments; the answer comes
 * back through showDepartments, which preselects a printer into the shared printer field. The save
 * button reads the name and that printer and calls addFoodCategory or updateFoodCategory. Tapping
 * the printer row opens a selector under request code 1001, whose answer replaces printer in
 * onActivityResult. The presenter's result callbacks show a toast and close the screen.
 */
package com.pelvatix.order.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryShopDepartmentResponse
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.ShopFoodCategoryPresenter
import com.pelvatix.order.presenter.view.DepartmentToggleView
import com.kotlin.base.util.PrefsStore

import kotlinx.android.synthetic.main.activity_add_classify.*
import org.jetbrains.anko.toast

import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/add_classify")
class AddClassifyActivity : BaseMvpActivity<ShopFoodCategoryPresenter>(), DepartmentToggleView {
    /**
     * The department currently chosen as the category's printer. It is set by showDepartments and
     * onActivityResult, read by the save button, and handed to the selector so it can show the
     * current choice. It stays null until one of those sets it.
     */
    var printer: QueryShopDepartmentResponse.Department? = null
        private set
    /*数据相关的*/
    @Autowired(name = "classify_info")
    @JvmField
    var classifyInfo: QueryShopFoodClassResponse.Records? = null

    /*提示弹出框*/
    private lateinit var mAlertView: AlertDialog

    /**
     * Builds the Dagger component and injects it before attaching this view, so presenter is
     * populated by the time setView is called.
     */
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
        setContentView(R.layout.activity_add_classify)
        setupViews()
    }

    /**
     * Sets the screen up in one of two modes, chosen by whether classifyInfo is null. Edit mode
     * adds a delete action with a confirmation dialog and prefills the name. Both modes then start
     * the department query and wire the save and printer buttons.
     */
    private fun setupViews() {
        /*分类编辑的话，需要在头部添加'删除'*/

        if (classifyInfo != null) {
            mHeaderBar.setTitleText("编辑")
            mHeaderBar.rightView.text = "删除"

            /*删除按钮的颜色*/
            mHeaderBar.rightView.setTextColor(Color.parseColor("#666666"))

            // This listener is registered before mAlertView is assigned further down. That works
            // because it only runs on a tap, after setupViews has finished. mAlertView is only
            // created in edit mode, and this listener only exists in edit mode too.
            mHeaderBar.rightView.setOnClickListener {
                mAlertView.show()
                // The dialog's buttons only exist once it is shown, so they are recoloured after
                // show().
                mAlertView.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(Color.parseColor("#FF9B2A"))
                mAlertView.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(Color.parseColor("#666666"))
            }

            /*初始化分类名称*/
            classifyInfo?.let {
                mClassifyNameTv.setText(it.foodCategoryName)

                /*设置光标到文字的后面*/
                val content = it.foodCategoryName
                // Puts the cursor after the prefilled name; for a four-character name the
                // selection index is 4.
                if (!content.isNullOrEmpty()) {
                    if (content!!.length > 0) {
                        mClassifyNameTv.setSelection(content.length)
                    }
                }
            }
            /**
             * 设置Dialog
             */
            mAlertView = AlertDialog.Builder(this)
                    .setMessage("确定删除吗?")
                    .setPositiveButton(R.string.dailog_exit_btn_confirm) { _, _ ->
                        if (classifyInfo != null) {
                            val groupId = PrefsStore.getInt("groupID")
                            val shopId = PrefsStore.getString("shopId")
                            val categoryId = classifyInfo!!.foodCategoryID
                            // The delete is only sent when both the category ID and the stored
                            // shop ID are non-empty; otherwise confirming does nothing beyond
                            // closing the dialog.
                            if (!categoryId.isNullOrEmpty()) {
                                if (!shopId.isNullOrEmpty()) {
                                    presenter.deleteFoodCategory(
                                            groupId.toString(),
                                            shopId,
                                            categoryId!!
                                    )
                                }
                            }
                        }
                    }
                    .setNegativeButton(R.string.dailog_exit_btn_cancel,
                            NoOpClickListener)
                    .create()
        } else {
            /*只是单纯的添加分类*/
            mHeaderBar.setTitleText("添加分类")
        }

        /**
         * 查询打印机
         */
        val groupId = PrefsStore.getInt("groupID")
        val shopId = PrefsStore.getString("shopId")
        // Runs in both modes. Its result reaches showDepartments, which picks the initial printer.
        presenter.queryShopDepartment(groupId.toString(), shopId, "1", "1", "0")

        /**
         * 保存按钮
         */
        mSaveBn.setOnClickListener {
            val tip = "请输入分类名称"
            // Trimmed, so a name made only of spaces counts as empty and triggers the tip.
            val classifyName: String = mClassifyNameTv.text.toString().trim()

            if (classifyName.isEmpty()) {
                toast(tip)
                return@setOnClickListener
            }

            val groupId = PrefsStore.getInt("groupID")
            val shopId = PrefsStore.getString("shopId")

            // Copied into a local val so the null checks below can smart-cast it, which the
            // mutable property does not allow.
            val printer = this.printer
            if (classifyInfo != null) {

                /*更新*/
                if (printer != null) {
                    if (!printer.departmentKey.isNullOrEmpty()) {
                        if (!classifyInfo!!.foodCategoryID.isNullOrEmpty()) {
                            if (!shopId.isNullOrEmpty()) {
                                presenter.updateFoodCategory(
                                        groupId.toString(),
                                        shopId,
                                        printer.departmentKey!!,
                                        "ps_51010001",
                                        classifyName,
                                        "0",
                                        0,
                                        classifyInfo!!.foodCategoryID!!
                                )
                            }
                        }
                    }
                } else if (classifyInfo != null) {
                    /*使用老打印机*/
                    if (!classifyInfo!!.departmentKey.isNullOrEmpty()) {
                        if (!classifyInfo!!.foodCategoryID.isNullOrEmpty()) {
                            if (!shopId.isNullOrEmpty()) {
                                presenter.updateFoodCategory(
                                        groupId.toString(),
                                        shopId,
                                        classifyInfo!!.departmentKey!!,
                                        "ps_51010001",
                                        classifyName,
                                        "0",
                                        0,
                                        classifyInfo!!.foodCategoryID!!
                                )
                            }
                        }
                    }
                }
            } else {
                // In add mode nothing is sent while printer is null. If showDepartments set a
                // printer with an empty key, for example from an empty list, the user sees the tip
                // to choose a printer.
                if (printer != null) {
                    if (!printer.departmentKey.isNullOrEmpty()) {
                        val currentGroupId = PrefsStore.getInt("groupID")
                        val currentShopId = PrefsStore.getString("shopId")
                        if (!currentShopId.isNullOrEmpty()) {
                            presenter.addFoodCategory(
                                    currentGroupId.toString(),
                                    currentShopId,
                                    printer.departmentKey!!,
                                    "ps_51010001",
                                    classifyName,
                                    "0",
                                    0
                            )
                        }
                    } else {
                        toast("请选择打印机")
                    }
                }
            }
        }

        // '选择打印机'
        mPrinters.setOnClickListener {
            // Request code 1001 must match the check in onActivityResult for the chosen printer to
            // be picked up.
            ARouter.getInstance()
                    .build("/hualalapay_order/select_printer")
                    .withSerializable("printer_info", printer)
                    .navigation(this, 1001)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any reply with request code 1001 and a non-null intent is read. The "printer_info" extra
        // replaces both the shown name and the stored printer.
        if (requestCode == 1001 && data != null) {
            data.let {
                val printer =
                        it.getSerializableExtra("printer_info") as QueryShopDepartmentResponse.Department
                if (printer != null) {
                    mPrinterName.text = printer.departmentName
                    this.printer = printer
                }
            }
        }
    }

    /**
     * Shows the save toast only when the flag is true, but closes the screen either way.
     */
    override fun setDepartmentLoading(success: Boolean) {
        /*保存成功,并跳转到上级界面*/
        if (success) {

            toast("保存成功")
        }
        finish()
    }

    override fun setDepartmentEmpty(canceled: Boolean) {
        /*保存成功,并跳转到上级界面*/
        if (canceled) {

            toast("保存成功")
        }
        finish()
    }

    /**
     * In edit mode it keeps the department whose key equals the category's stored departmentKey.
     * In add mode it looks for the department named "默认打印机USB"; if there are several, the last one
     * wins because the loop does not stop early. If none is found it falls back to the first
     * entry. For example, a list [A, B] with neither name matching selects A.
     */
    override fun showDepartments(result: QueryShopDepartmentResponse) {
        if (classifyInfo != null) {

            /*老的打印机信息*/
            if (!classifyInfo!!.departmentKey.isNullOrEmpty()) {
                result.departmentList?.forEach {
                    if (it.departmentKey == classifyInfo!!.departmentKey) {
                        mPrinterName.text = it.departmentName
                        printer = QueryShopDepartmentResponse.Department(
                                it.departmentKey, it.departmentName
                        )
                    }
                }
            }
        } else {

            /*这里需要自动查找当前的打印机'默认打印机USB'*/
            var flag = false
            result.departmentList?.forEach {
                if (it.departmentName == "默认打印机USB") {
                    mPrinterName.text = it.departmentName
                    printer = QueryShopDepartmentResponse.Department(
                            it.departmentKey, it.departmentName
                    )

                    /*找到了默认打印机*/
                    flag = true
                }
            }

            if (!flag) {
                // With an empty or null list, department is null. printer then becomes a
                // Department with null key and name, and the label stays unchanged.
                val department = result.departmentList?.firstOrNull()

                if (!department?.departmentName.isNullOrEmpty()) {
                    mPrinterName.text = department?.departmentName
                }

                printer = QueryShopDepartmentResponse.Department(
                        department?.departmentKey, department?.departmentName
                )
            }
        }
    }

    /**
     * Shows the delete toast only when the flag is true and closes the screen in both cases.
     */
    override fun setDepartmentError(canceled: Boolean) {
        /*删除成功之后，跳转到上层界面*/
        if (canceled) {

            toast("删除成功")
        }
        finish()
    }

    /**
     * Click listener that does nothing; the dialog closes by itself
     */
    private object NoOpClickListener : DialogInterface.OnClickListener {
        /**
         * The dialog closes itself when a button is pressed, so the cancel button needs no action.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
        }
    }
}
