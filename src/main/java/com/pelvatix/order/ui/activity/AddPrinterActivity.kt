/*
 * Provides a screen for adding a new printer or editing an existing one. The user picks the paper
 * type, the paper dimensions and the connection mode, and the result goes to a PrinterPresenter.
 * onCreate inflates the layout, and initPrinterViews then prefills the widgets from printerInfo in
 * edit mode before it attaches any listeners. The listeners keep the mutable fields printerType,
 * paperWidth, labelLength, labelWidth and portType in step with the widgets. The save button reads
 * those fields to choose between insertPrinter and updatePrinter, and setVisible(true) closes the
 * screen.
 */
package com.pelvatix.order.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v4.graphics.drawable.DrawableCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QuerySaasPrinterResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.di.module.OrderServiceProvider
import com.pelvatix.order.presenter.PrinterPresenter
import com.pelvatix.order.presenter.view.VisibilityView
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.HeaderBar
import kotlinx.android.synthetic.main.activity_add_printer.*

import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/add_printer")
class AddPrinterActivity : BaseMvpActivity<PrinterPresenter>(), VisibilityView {

    /**
     * Filled from the printer_info extra. A null value selects add mode and a non-null value
     * selects edit mode. It also supplies the itemID that every update and delete call requires.
     */
    @Autowired(name = "printer_info")
    @JvmField
    var printerInfo: QuerySaasPrinterResponse.Printers? = null

    /**
     * Builds the Dagger component, injects mPresenter, and then registers this activity as the
     * presenter's VisibilityView. The presenter must not be used before this has run.
     */
    override fun initView() {
        DaggerOrderComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceProvider(OrderServiceProvider())
                .build()
                .inject(this)
        mPresenter.setView(this)
    }


    /**
     * Paper type code sent on save: "0" for thermal, "1" for label and "2" for dot-matrix, as the
     * branch comments below show. Only "1" makes save send labelLength and labelWidth; the other
     * codes send paperWidth instead.
     */
    var printerType: String = "0"
    // 标签纸长度
    var labelLength: Int = 40
    // 标签纸宽度
    var labelWidth: Int = 30
    // 热敏纸打印机的 纸张宽度
    var paperWidth: String = "58"
    // 1网口 4USB
    var portType = 1
    // 品牌
    var brand = "爱普生"
        /**
         * The setter is private, so only the edit-mode prefill changes brand. Only updatePrinter
         * reads it, because insertPrinter always passes a fixed literal.
         */
        private set
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_printer)
        // This must follow setContentView, because the synthetic view properties used inside
        // resolve against the inflated layout.
        initPrinterViews()
    }

    private fun initPrinterViews() {
        if (null != printerInfo) {
            // 编辑打印机
            mHeaderBar.setTitleText("编辑打印机")
            mHeaderBar.setRightText("删除")
            // The right header text acts as a delete button, and it exists only in edit mode. The
            // tap does nothing, with no message, unless itemID and the stored shopId are both
            // non-empty.
            mHeaderBar.getRightView().setOnClickListener {
                //删除打印机
                if (null != printerInfo) {
                    val groupId = PrefsStore.getInt("groupID")
                    val shopId = PrefsStore.getString("shopId")
                    if (!printerInfo!!.itemID.isNullOrEmpty() && !shopId.isNullOrEmpty()) {
                        mPresenter.deletePrinter(groupId.toString(), shopId, printerInfo?.itemID!!)
                    }
                }
            }
            // 打印机名字
            val printerName = printerInfo?.printerName
            mPrinterNameET.setText(printerName)
            if (!printerName.isNullOrEmpty()) {
                mPrinterNameET.setSelection(printerName!!.length)
            }
            // The radio buttons are checked here before their listeners are attached further down,
            // so those listeners do not fire during the prefill. For that reason each branch
            // repeats the visibility changes and the printerType assignment that the matching
            // listener would make. A type other than "0", "1" or "2" leaves printerType at "0" and
            // checks no type radio here.
            val type = printerInfo?.printerType
            // 打印机类型
            if (type == "0") {
                // 热敏纸类型
                mReMinRadio.isChecked = true

                // The server value replaces the "58" default only when it is non-empty. A value
                // other than "58" or "80" is kept and sent back on save, but it checks neither
                // width radio.
                if (!printerInfo?.printerPaperSize.isNullOrEmpty()) {
                    paperWidth = printerInfo?.printerPaperSize!!
                }
                // 纸张宽度
                if (paperWidth == "58") {
                    mWidthOneRadio.isChecked = true
                } else if (paperWidth == "80") {
                    mWidthTwoRadio.isChecked = true
                }
                mBiaoQianChangduRL.visibility = View.GONE
                mBiaoQianWidthRL.visibility = View.GONE
                mDivider.visibility = View.GONE
                mWidthRL.visibility = View.VISIBLE
                mWidthTitle.text = "热敏纸宽度 *"
                printerType = "0"
            } else if (type == "1") {
                // 标签纸
                mBiaoQianRadio.isChecked = true
                // 纸张长度
                if (!printerInfo?.printerPaperLength.isNullOrEmpty()) {
                    labelLength = printerInfo?.printerPaperLength!!.toInt()
                }
                // 纸张宽度
                if (!printerInfo?.printerPaperSize.isNullOrEmpty()) {
                    // For label printers, printerPaperSize carries the width and
                    // printerPaperLength carries the length.
                    labelWidth = printerInfo?.printerPaperSize!!.toInt()
                }
                mBiaoQianChangduRL.visibility = View.VISIBLE
                mBiaoQianWidthRL.visibility = View.VISIBLE
                // The label type swaps the single width row for the two stepper rows. mWidthTitle
                // is not touched because its row is hidden.
                mWidthRL.visibility = View.GONE
                mDivider.visibility = View.GONE
                printerType = "1"
            } else if (type == "2") {
                // 针式纸
                mZhenShiRadio.isChecked = true
                // 纸张宽度
                if (!printerInfo?.printerPaperSize.isNullOrEmpty()) {
                    paperWidth = printerInfo?.printerPaperSize!!
                }
                if (paperWidth == "58") {
                    mWidthOneRadio.isChecked = true
                } else if (paperWidth == "80") {
                    mWidthTwoRadio.isChecked = true
                }
                printerType = "2"
                mBiaoQianChangduRL.visibility = View.GONE
                mBiaoQianWidthRL.visibility = View.GONE
                mDivider.visibility = View.GONE
                mWidthRL.visibility = View.VISIBLE
                // Dot-matrix reuses the thermal width row and radios, and only the title text
                // differs.
                mWidthTitle.text = "针式纸宽度 *"
            }
            // 品牌
            if (!printerInfo?.printerName.isNullOrEmpty()) {
                brand = printerInfo?.printerName!!
            }
            // 连接方式
            val portType = printerInfo?.printerPortType
            // This local shadows the Int field of the same name, which is why the branches write
            // this.portType. A value other than "1" or "4" leaves the field at 1 (network) and
            // checks no connection radio.
            if (portType == "1") {
                // 选中网口
                this.portType = 1
                mNetWorkRadio.isChecked = true
                // The IP text comes from printerPort. USB printers are saved with "USB" in that
                // slot, so their value is never copied into the IP field.
                if (!printerInfo?.printerPort.isNullOrEmpty()) {
                    mIPNameET.setText(printerInfo?.printerPort)
                    mIPNameET.setSelection(printerInfo?.printerPort!!.length)
                }
                mSecondDivider.visibility = View.VISIBLE
                mIPRelative.visibility = View.VISIBLE
            } else if (portType == "4") {
                // 选中USB
                this.portType = 4
                mUsbRadio.isChecked = true
                mSecondDivider.visibility = View.GONE
                mIPRelative.visibility = View.GONE
            }

        } else {
            // 添加打印机
            mHeaderBar.setTitleText("添加打印机")
        }
        // 切换 打印机类型
        mReMinRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Same layout as the thermal prefill branch; from here on, the listener alone
                // keeps printerType in sync.
                mBiaoQianChangduRL.visibility = View.GONE
                mBiaoQianWidthRL.visibility = View.GONE
                mDivider.visibility = View.GONE
                mWidthRL.visibility = View.VISIBLE
                mWidthTitle.text = "热敏纸宽度 *"
                printerType = "0"
            }
        }
        mBiaoQianRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mBiaoQianChangduRL.visibility = View.VISIBLE
                mBiaoQianWidthRL.visibility = View.VISIBLE
                mWidthRL.visibility = View.GONE
                mDivider.visibility = View.GONE
                printerType = "1"
            }
        }
        mZhenShiRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mBiaoQianChangduRL.visibility = View.GONE
                mBiaoQianWidthRL.visibility = View.GONE
                mDivider.visibility = View.GONE
                mWidthRL.visibility = View.VISIBLE
                mWidthTitle.text = "针式纸宽度 *"
                printerType = "2"
            }
        }
        // 标签纸长度
        mLongNum.setText(labelLength.toString())
        // The text is set before the TextWatcher below is added, so this first write does not pass
        // through the watcher. The call that follows tints the icons for the starting value.
        mLongNum.setSelection(labelLength.toString().length)
        // 更新加减按钮颜色
        updateLabelLengthIcons()

        // 第一个 减  按钮
        mLongMinus.setOnClickListener {
            labelLength--
            if (labelLength < 1) {
                // Clamps at the floor. For example, 1 becomes 0 and is reset to 1 with a toast. A
                // typed 0 or negative value also lands on 1 after a single press.
                labelLength = 1
                val toast1 = Toast.makeText(this, "最少标签纸长度为1", Toast.LENGTH_SHORT)
                toast1.show()
            }
            // setText fires the watcher, which parses the same number back into labelLength, so
            // the field and the text stay equal.
            mLongNum.setText(labelLength.toString())
            // 更新加减按钮颜色
            updateLabelLengthIcons()
        }
        // 加 按钮
        mLongAdd.setOnClickListener {
            // There is no upper bound on the length.
            labelLength++
            mLongNum.setText(labelLength.toString())
            // 更新加减按钮颜色
            updateLabelLengthIcons()
        }
        // 监听手动输入
        mLongNum.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    // Empty text is skipped, so clearing the field keeps the last value.
                    // Non-numeric text makes toIntOrNull return null, which also keeps it. Typed
                    // values are not clamped: "0" stores 0 and dims the minus icon.
                    labelLength = s.toString().toIntOrNull() ?: labelLength
                    // 加减按钮颜色 变化
                    updateLabelLengthIcons()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // 标签纸宽度
        mWidthNum.setText(labelWidth.toString())
        // The width stepper mirrors the length stepper. It has the same floor of 1, no ceiling,
        // and the same watcher behaviour.
        mWidthNum.setSelection(labelWidth.toString().length)
        // 更新加减按钮颜色
        updateLabelWidthIcons()

        // 第二个 减 按钮
        mWidthMinus.setOnClickListener {
            labelWidth--
            if (labelWidth < 1) {
                // For example, a width of 1 becomes 0 and is reset to 1 with a toast.
                labelWidth = 1
                val toast1 = Toast.makeText(this, "最少标签纸宽为1", Toast.LENGTH_SHORT)
                toast1.show()
            }
            mWidthNum.setText(labelWidth.toString())
            // 更新加减按钮颜色
            updateLabelWidthIcons()
        }
        // 加 按钮
        mWidthAdd.setOnClickListener {
            labelWidth++
            mWidthNum.setText(labelWidth.toString())
            // 更新加减按钮颜色
            updateLabelWidthIcons()
        }
        // 监听手动输入
        mWidthNum.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    // Blank or non-numeric input keeps the previous labelWidth.
                    labelWidth = s.toString().toIntOrNull() ?: labelWidth
                    // 加减按钮颜色 变化
                    updateLabelWidthIcons()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // 切换 纸张宽度
        mWidthOneRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // These two radios are shared by the thermal and dot-matrix types, so switching
                // between those types keeps the chosen width.
                paperWidth = "58"
            }
        }
        mWidthTwoRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                paperWidth = "80"
            }
        }

        // 切换 连接方式
        mNetWorkRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Only network mode shows the IP row, and only network mode requires an IP on
                // save.
                mSecondDivider.visibility = View.VISIBLE
                mIPRelative.visibility = View.VISIBLE
                portType = 1
            }
        }
        mUsbRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mSecondDivider.visibility = View.GONE
                mIPRelative.visibility = View.GONE
                portType = 4
            }
        }

        // 保存 按钮
        mSaveBn.setOnClickListener {
            // 判断名称是否为空
            val printerName = mPrinterNameET.text.toString().trim()
            // Checks run in order: name first, then IP for network mode only. The first failure
            // shows a toast and returns without calling the presenter.
            if (printerName.isEmpty()) {
                val toast1 = Toast.makeText(this, "打印机名称不能为空", Toast.LENGTH_SHORT)
                toast1.show()
                return@setOnClickListener
            }
            // ip地址
            val ipAddress = mIPNameET.text.toString().trim()
            // In USB mode the IP check is skipped. Any text left in the hidden IP field is
            // ignored, because "USB" is sent in its place.
            if (portType == 1) {
                if (ipAddress.isEmpty()) {
                    val toast1 = Toast.makeText(this, "IP地址不能为空", Toast.LENGTH_SHORT)
                    toast1.show()
                    return@setOnClickListener
                }
            }
            // 保存(添加)打印机
            val groupId = PrefsStore.getInt("groupID")
            val shopId = PrefsStore.getString("shopId")
            // If no shopId is stored, nothing is sent and no message appears. In edit mode, an
            // empty itemID likewise ends the save without any feedback.
            if (!shopId.isNullOrEmpty()) {
                if (null != printerInfo) {
                    if (!printerInfo!!.itemID.isNullOrEmpty()) {
                        // 编辑
                        if (printerType == "1") {
                            // Four branches cover label versus other types and network versus USB.
                            // Label printers send length and width as strings, and the other types
                            // send null for the length and paperWidth for the size.
                            if (portType == 1) {
                                mPresenter.updatePrinter(groupId.toString(), shopId, printerInfo?.itemID!!, brand, printerName, printerType
                                        , labelLength.toString(), labelWidth.toString(), portType.toString(), ipAddress)
                            } else {
                                // 如果 此时名称包不包含 usb 就自动给打印机名称 末尾加上 usb
                                val printerName1 = if (printerName.contains("usb", true)) {
                                    // USB naming example: "Kitchen" is sent as "KitchenUSB". "Bar
                                    // usb" is sent unchanged because the contains check ignores
                                    // case.
                                    printerName
                                } else {
                                    printerName + "USB"
                                }
                                // USB updates put "USB" in the address slot where network updates
                                // put the IP.
                                mPresenter.updatePrinter(groupId.toString(), shopId, printerInfo?.itemID!!, brand, printerName1, printerType
                                        , labelLength.toString(), labelWidth.toString(), portType.toString(), "USB")
                            }
                        } else {
                            if (portType == 1) {
                                // For non-label types, the length slot is null and the size slot
                                // carries paperWidth ("58" or "80" from the radios).
                                mPresenter.updatePrinter(groupId.toString(), shopId, printerInfo?.itemID!!, brand, printerName, printerType
                                        , null, paperWidth, portType.toString(), ipAddress)
                            } else {
                                // 如果 此时名称包不包含 usb 就自动给打印机名称 末尾加上 usb
                                val printerName1 = if (printerName.contains("usb", true)) {
                                    printerName
                                } else {
                                    printerName + "USB"
                                }
                                mPresenter.updatePrinter(groupId.toString(), shopId, printerInfo?.itemID!!, brand, printerName1, printerType
                                        , null, paperWidth, portType.toString(), "USB")
                            }
                        }
                    }
                } else {
                    // 保存
                    if (printerType == "1") {
                        if (portType == 1) {
                            // Add mode has no itemID and passes a fixed brand literal instead of
                            // the brand field. Otherwise it follows the same branch structure and
                            // name rule as the update calls.
                            mPresenter.insertPrinter(groupId.toString(), shopId, "爱普生", printerName, printerType
                                    , labelLength.toString(), labelWidth.toString(), portType.toString(), ipAddress)
                        } else {
                            // 如果 此时名称包不包含 usb 就自动给打印机名称 末尾加上 usb
                            val printerName1 = if (printerName.contains("usb", true)) {
                                printerName
                            } else {
                                printerName + "USB"
                            }
                            mPresenter.insertPrinter(groupId.toString(), shopId, "爱普生", printerName1, printerType
                                    , labelLength.toString(), labelWidth.toString(), portType.toString(), "USB")
                        }
                    } else {
                        if (portType == 1) {
                            mPresenter.insertPrinter(groupId.toString(), shopId, "爱普生", printerName, printerType
                                    , null, paperWidth, portType.toString(), ipAddress)
                        } else {
                            // 如果 此时名称包不包含 usb 就自动给打印机名称 末尾加上 usb
                            val printerName1 = if (printerName.contains("usb", true)) {
                                printerName
                            } else {
                                printerName + "USB"
                            }
                            // Non-label USB insert: null length, paperWidth as the size, the
                            // adjusted name and "USB" as the address.
                            mPresenter.insertPrinter(groupId.toString(), shopId, "爱普生", printerName1, printerType
                                    , null, paperWidth, portType.toString(), "USB")
                        }
                    }
                }
            }

        }

    }


    /**
     * Only true is handled. A false value leaves the screen open without any message.
     */
    override fun setVisible(visible: Boolean) {
        if (visible) {
            // 添加(保存)成功
            val toast1 = Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT)
            toast1.show()
            // Finishing returns to the previous screen after a successful save.
            finish()
        }
    }

    /**
     * Tints the length stepper icons. At or below 1, the minus icon is drawn with alpha 0x80,
     * which makes it half-transparent to signal the floor, while the add icon stays fully opaque.
     * Above 1, both icons are opaque. A drawable is loaded and wrapped afresh on every call.
     */
    fun updateLabelLengthIcons() {
        if (labelLength <= 1) {
            val drawable1 = DrawableCompat.wrap(resources.getDrawable(R.drawable.hxb_minus_num))
            DrawableCompat.setTint(drawable1, Color.parseColor("#80c4a169"))
            mLongMinus.setImageDrawable(drawable1)

            val drawable2 = DrawableCompat.wrap(resources.getDrawable(R.drawable.hxb_add_num))
            DrawableCompat.setTint(drawable2, Color.parseColor("#FFc4a169"))
            mLongAdd.setImageDrawable(drawable2)
        } else {
            val drawable1 = DrawableCompat.wrap(resources.getDrawable(R.drawable.hxb_add_num))
            DrawableCompat.setTint(drawable1, Color.parseColor("#FFc4a169"))
            mLongAdd.setImageDrawable(drawable1)

            val drawable2 = DrawableCompat.wrap(resources.getDrawable(R.drawable.hxb_minus_num))
            DrawableCompat.setTint(drawable2, Color.parseColor("#FFc4a169"))
            mLongMinus.setImageDrawable(drawable2)
        }
    }

    /**
     * Same tinting rule as updateLabelLengthIcons, applied to the width stepper and driven by
     * labelWidth.
     */
    fun updateLabelWidthIcons() {
        if (labelWidth <= 1) {
            val drawable1 = DrawableCompat.wrap(resources.getDrawable(R.drawable.hxb_minus_num))
            DrawableCompat.setTint(drawable1, Color.parseColor("#80c4a169"))
            mWidthMinus.setImageDrawable(drawable1)

            val drawable2 = DrawableCompat.wrap(resources.getDrawable(R.drawable.hxb_add_num))
            DrawableCompat.setTint(drawable2, Color.parseColor("#FFc4a169"))
            mWidthAdd.setImageDrawable(drawable2)
        } else {
            val drawable1 = DrawableCompat.wrap(resources.getDrawable(R.drawable.hxb_add_num))
            DrawableCompat.setTint(drawable1, Color.parseColor("#FFc4a169"))
            mWidthAdd.setImageDrawable(drawable1)

            val drawable2 = DrawableCompat.wrap(resources.getDrawable(R.drawable.hxb_minus_num))
            DrawableCompat.setTint(drawable2, Color.parseColor("#FFc4a169"))
            mWidthMinus.setImageDrawable(drawable2)
        }
    }


}
