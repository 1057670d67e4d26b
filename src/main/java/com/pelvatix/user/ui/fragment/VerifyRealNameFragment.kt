/*
 * Collects business licence details for the shop whose id is kept under "shopId" in PrefsStore,
 * and saves them as a CompanySettleEntity through DbManager. The fragment fills its fields from
 * any record already stored for that shop, from text recognised in a licence photo, and from what
 * the user types or picks. A picked photo is shown, decoded and handed to the presenter both as a
 * file and as Base64 PNG text. The presenter can report back through showUploadResult, which sets
 * imageUrl, and showLicense, which fills the fields. The next button validates every field in a
 * fixed order, writes the record and then asks a host activity that implements OnVerifyCallBack to
 * refresh.
 */
package com.pelvatix.user.ui.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.pelvatix.base.db.DbManager
import com.pelvatix.base.ui.fragment.BaseTakePhotoFragment
import com.pelvatix.base.widgets.BottomButtonDialog
import com.pelvatix.greendao.CompanySettleEntity
import com.pelvatix.provider.common.callback.OnVerifyCallBack
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.user.R
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.OcrLicense
import com.pelvatix.user.inject.UserComponent
import com.pelvatix.user.di.UserServiceProvider
import com.pelvatix.user.presenter.LicenseOcrPresenter
import com.pelvatix.user.presenter.view.LicenseView
import com.jph.takephoto.model.TResult
import com.kotlin.base.util.ImageLoader
import com.kotlin.base.util.PrefsStore
import kotlinx.android.synthetic.main.card_real_name_verify.*
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.regex.Pattern

class VerifyRealNameFragment : BaseTakePhotoFragment<LicenseOcrPresenter>(), LicenseView {


    override fun initViews() {
        // The user component is built and injected first, and only then is presenter given this
        // fragment as its LicenseView.
        UserComponent.builder()
                .activityComponent(activityComponent)
                .userServiceProvider(UserServiceProvider())
                .build().inject(this)
        presenter.setView(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.card_real_name_verify, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            // The argument only seeds companyType; injectDependencies, called next, replaces it
            // when the stored record holds "1" or "2".
            this@VerifyRealNameFragment.companyType = getString("/hualalapay_user/verify_company_type")
        }
        // Every view here is looked up through activity rather than this fragment's own view, so
        // it has to run after super.onViewCreated has produced the inflated layout.
        injectDependencies()
    }

    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null

    /**
     * Only one dialog is kept at a time; opening the picker again dismisses any dialog that is
     * still showing before a new one is built.
     */
    private var companyTypeDialog: BottomButtonDialog? = null
    /**
     * Holds "1" or "2" once a type is picked or restored; an empty value blocks the next button.
     */
    private var companyType = ""
    /**
     * Wires up every listener, syncs the long-term checkbox and the end date, defines the submit
     * validation, and then fills the fields from the stored record and the order provider.
     */
    private fun injectDependencies() {
        activity!!.ed_company_name.setOnEditorActionListener(DoneEditorActionListener)
        activity!!.ed_register_place.setOnEditorActionListener(RegisterPlaceEditorActionListener)
        activity!!.ed_operating_period_start.setOnEditorActionListener(PeriodStartEditorActionListener)
        activity!!.ed_operating_period_end.setOnEditorActionListener(PeriodEndEditorActionListener)
        activity!!.ed_tv_business_scope.setOnEditorActionListener(ScopeEditorActionListener)
        // Turning off long click on the six text fields stops the long-press selection and
        // copy/paste menu from opening on them.
        activity!!.findViewById<EditText>(R.id.ed_unified_social_credit_code).isLongClickable = false
        activity!!.findViewById<EditText>(R.id.ed_company_name).isLongClickable = false
        activity!!.findViewById<EditText>(R.id.ed_register_place).isLongClickable = false
        activity!!.findViewById<EditText>(R.id.ed_operating_period_start).isLongClickable = false
        activity!!.findViewById<EditText>(R.id.ed_operating_period_end).isLongClickable = false
        activity!!.findViewById<EditText>(R.id.ed_tv_business_scope).isLongClickable = false


        activity!!.mPictureFl.setOnClickListener {
            showPickDialog()
        }

        // The first dialog button sets type "1", the second sets "2", and the fifth only closes
        // the dialog without changing companyType.
        activity!!.Rl_left_company.setOnClickListener {
            if (companyTypeDialog != null && companyTypeDialog!!.isShowing) {
                companyTypeDialog?.dismiss()
            }
            companyTypeDialog = BottomButtonDialog(context)
            companyTypeDialog?.setFirstClickListener {
                companyType = "1"
                activity!!.tv_company_type.setText(R.string.dailog_btn_company)
                activity!!.tv_company_type.setTextColor(Color.parseColor("#222222"))
                companyTypeDialog?.dismiss()
            }
            companyTypeDialog?.setSecondClickListener {
                companyType = "2"
                activity!!.tv_company_type.setText(R.string.dailog_btn_individual_industrialists)
                activity!!.tv_company_type.setTextColor(Color.parseColor("#222222"))
                companyTypeDialog?.dismiss()
            }
            companyTypeDialog?.setFifthClickListener {
                companyTypeDialog?.dismiss()
            }
            companyTypeDialog?.show()
        }
        // This reads whatever the end field holds at this point, before the stored record is
        // loaded further down, and sets the checkbox and the field's enabled state to match.
        val end_time = activity!!.findViewById<EditText>(R.id.ed_operating_period_end).text.toString().trim()
        if (end_time == "长期") {
            activity!!.findViewById<CheckBox>(R.id.mPeriodLongTermCB).isChecked = true
            activity!!.findViewById<EditText>(R.id.ed_operating_period_end).isEnabled = false
            activity!!.ed_operating_period_end.setSelection(end_time.length)
        } else {
            activity!!.findViewById<CheckBox>(R.id.mPeriodLongTermCB).isChecked = false
            activity!!.findViewById<EditText>(R.id.ed_operating_period_end).isEnabled = true
            if (end_time.isNotEmpty()) {
                activity!!.ed_operating_period_end.setSelection(end_time.length)
            }
        }
        // Checking the box writes the long-term marker into the end field and locks it. Unchecking
        // unlocks the field and clears it, so the user has to enter a real date.
        activity!!.mPeriodLongTermCB.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                activity!!.ed_operating_period_end.setText("长期")
                activity!!.findViewById<EditText>(R.id.ed_operating_period_end).isEnabled = false
                activity!!.ed_operating_period_end.setSelection("长期".length)

            } else {
                activity!!.findViewById<EditText>(R.id.ed_operating_period_end).isEnabled = true
                activity!!.ed_operating_period_end.setText("")
            }
        }

        // Checks run in this order: photo, credit code, name, address, company type, start date,
        // end date and business scope. The first check that fails shows a toast and stops, so
        // nothing is saved.
        activity!!.mRealNameNextBn.setOnClickListener {
            if (imageUrl.isEmpty()) {
                Toast.makeText(requireActivity(), context!!.getText(R.string.tv_business_picture_is_not_null), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val reg_num = activity!!.findViewById<EditText>(R.id.ed_unified_social_credit_code).text.toString()
            if (reg_num.isEmpty()) {
                Toast.makeText(requireActivity(), context!!.getText(R.string.tv_unified_social_credit_code_is_not_null), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val name = activity!!.findViewById<EditText>(R.id.ed_company_name).text.toString()
            if (name.isEmpty()) {
                Toast.makeText(requireActivity(), "商户名称不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val address = activity!!.findViewById<EditText>(R.id.ed_register_place).text.toString()
            if (address.isEmpty()) {
                Toast.makeText(requireActivity(), "注册地址不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (companyType.isEmpty()) {
                Toast.makeText(requireActivity(), context!!.getText(R.string.tv_company_typee_is_not_null), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val establish = activity!!.findViewById<EditText>(R.id.ed_operating_period_start).text.toString()
            if (establish.isEmpty()) {
                Toast.makeText(requireActivity(), "营业执照起始日期不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // An eight-digit yyyyMMdd date with a year from 1000 to 9999, a month from 01 to 12
            // and a day from 01 to 31. For example, 20150301 matches, while 2015-03-01 and 2015031
            // do not.
            val formatStart = "^[1-9]\\d{3}(0[1-9]|1[0-2])(0[1-9]|[1-2][0-9]|3[0-1])$"
            if (!Pattern.matches(formatStart, establish)) {
                Toast.makeText(requireActivity(), "营业执照起始日期输入格式不正确", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            var valid_to = activity!!.findViewById<EditText>(R.id.ed_operating_period_end).text.toString()
            if (valid_to.isEmpty()) {
                Toast.makeText(requireActivity(), "营业执照结束日期不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // "长期" (long term) is stored as the date 99991231
            if (valid_to == "长期") {
                // With this mapping, a long-term end date passes the same regex and the same
                // numeric comparison as an ordinary date.
                valid_to = "99991231"
            }
            val formatEnd = "^[1-9]\\d{3}(0[1-9]|1[0-2])(0[1-9]|[1-2][0-9]|3[0-1])$"
            if (!Pattern.matches(formatEnd, valid_to)) {
                Toast.makeText(requireActivity(), "营业执照结束日期输入格式不正确", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Both values are eight digits that matched the regex, so they parse as ints (99991231
            // is below Int.MAX_VALUE), and their numeric order matches calendar order. For
            // example, 20150301 is not greater than 20250228, so that pair passes.
            if (Integer.parseInt(establish) > Integer.parseInt(valid_to)) {
                Toast.makeText(requireActivity(), context!!.getText(R.string.tv_begin_bigger_end_data_format), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val business = activity!!.findViewById<EditText>(R.id.ed_tv_business_scope).text.toString()
            if (business.isEmpty()) {
                Toast.makeText(requireActivity(), "营业范围不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // When no shopId is stored, nothing is written, yet the callback below still runs.
            val currentShopId = PrefsStore.getString("shopId")
            if (!currentShopId.isNullOrEmpty()) {
                // An existing record for this shop is updated in place; otherwise a new entity is
                // created with the same fields and saved.
                val companySettlement = DbManager.getInstance()[currentShopId]
                if (companySettlement != null) {
                    if (imageUrl.isNotEmpty()) {
                        companySettlement.imgLicense = imageUrl
                    }
                    companySettlement.socialCreditCode = reg_num
                    companySettlement.companyName = name
                    companySettlement.registerAddress = address
                    companySettlement.businessScope = business
                    companySettlement.licenseStartDate = establish
                    companySettlement.licenseEndDate = valid_to
                    companySettlement.companyType = companyType
                    companySettlement.shopId = currentShopId
                    DbManager.getInstance().save(companySettlement)
                } else {
                    val settlement = CompanySettleEntity()
                    if (imageUrl.isNotEmpty()) {
                        settlement.imgLicense = imageUrl
                    }
                    settlement.socialCreditCode = reg_num
                    settlement.companyName = name
                    settlement.registerAddress = address
                    settlement.businessScope = business
                    settlement.licenseStartDate = establish
                    settlement.licenseEndDate = valid_to
                    settlement.companyType = companyType
                    settlement.shopId = currentShopId
                    DbManager.getInstance().save(settlement)
                }
            }
            // The refresh callback is sent only when the host activity implements
            // OnVerifyCallBack.
            if (activity is OnVerifyCallBack) {
                (activity as OnVerifyCallBack).onRefresh()
            }
        }
        // Stored values are restored once during setup. A field is filled only when its stored
        // value is non-empty, and the cursor is placed at the end of the text.
        val currentShopId = PrefsStore.getString("shopId")
        if (!currentShopId.isNullOrEmpty()) {
            val verifiedTable = DbManager.getInstance()[currentShopId]
            if (verifiedTable != null) {
                if (!verifiedTable.imgLicense.isNullOrEmpty()) {
                    // Restoring imageUrl here lets the next button pass the photo check without
                    // taking a new picture.
                    imageUrl = verifiedTable.imgLicense
                    // A stored value that starts with "http", in any letter case, is loaded as it
                    // is; any other value is treated as a relative path and appended to a fixed
                    // base URL.
                    if (verifiedTable.imgLicense.startsWith("http", true)) {
                        ImageLoader.loadImageCropped(context!!,
                                verifiedTable.imgLicense, activity!!.findViewById(R.id.imgView))
                    } else {
                        ImageLoader.loadImageCropped(context!!, "http://res.shop.example/" +
                                verifiedTable.imgLicense, activity!!.findViewById(R.id.imgView))
                    }
                }
                if (!verifiedTable.socialCreditCode.isNullOrEmpty()) {
                    activity!!.ed_unified_social_credit_code.setText(verifiedTable.socialCreditCode)
                    activity!!.ed_unified_social_credit_code.setSelection(verifiedTable.socialCreditCode.length)
                }
                if (!verifiedTable.companyName.isNullOrEmpty()) {
                    activity!!.ed_company_name.setText(verifiedTable.companyName)
                    activity!!.ed_company_name.setSelection(verifiedTable.companyName.length)
                }

                if (!verifiedTable.registerAddress.isNullOrEmpty()) {
                    activity!!.ed_register_place.setText(verifiedTable.registerAddress)
                    activity!!.ed_register_place.setSelection(verifiedTable.registerAddress.length)
                }

                if (!verifiedTable.licenseStartDate.isNullOrEmpty()) {
                    activity!!.ed_operating_period_start.setText(verifiedTable.licenseStartDate)
                    activity!!.ed_operating_period_start.setSelection(verifiedTable.licenseStartDate!!.length)
                }
                if (!verifiedTable.licenseEndDate.isNullOrEmpty()) {
                    // The stored value 99991231 is shown as the long-term marker, which reverses
                    // the mapping done on submit.
                    if (verifiedTable.licenseEndDate == "99991231") {
                        activity!!.ed_operating_period_end.setText("长期")
                    } else {
                        activity!!.ed_operating_period_end.setText(verifiedTable.licenseEndDate)
                    }
                    if (verifiedTable.licenseEndDate == "99991231") {
                        activity!!.ed_operating_period_end.setSelection("长期".length)
                    } else {
                        activity!!.ed_operating_period_end.setSelection(verifiedTable.licenseEndDate.length)
                    }
                }

                if (!verifiedTable.businessScope.isNullOrEmpty()) {
                    activity!!.ed_tv_business_scope.setText(verifiedTable.businessScope)
                    activity!!.ed_tv_business_scope.setSelection(verifiedTable.businessScope.length)
                }
                // Only "1" and "2" are recognised; any other stored value leaves companyType and
                // the label unchanged.
                if (!verifiedTable.companyType.isNullOrEmpty()) {
                    if (verifiedTable.companyType == "1") {
                        companyType = "1"
                        activity!!.tv_company_type.setText(R.string.dailog_btn_company)
                        activity!!.tv_company_type.setTextColor(Color.parseColor("#222222"))
                    } else if (verifiedTable.companyType == "2") {
                        companyType = "2"
                        activity!!.tv_company_type.setText(R.string.dailog_btn_individual_industrialists)
                        activity!!.tv_company_type.setTextColor(Color.parseColor("#222222"))
                    }
                }
            }
        }

        // Both orderProvider and its settle value have to be non-null before settleUnitName is
        // copied into the settle name field.
        orderProvider?.run {
            settle?.run {
                activity!!.ed_settle_name.setText(settleUnitName)
            }
        }
    }

    /**
     * Handles a photo result from the take-photo base class. The file at originalPath is decoded;
     * if decoding fails, an error toast is shown and nothing is uploaded.
     */
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        result?.run {
            image?.run {
                File(originalPath).apply {
                    BitmapFactory.decodeFile(this.path)?.run {
                        activity!!.imgView.setImageBitmap(this)
                        // Inside the apply block, this@apply is the File, while this is the
                        // decoded Bitmap.
                        uploadImage(this, this@apply)
                    } ?: Toast.makeText(requireActivity(), "图片异常", Toast.LENGTH_SHORT).show()
                }
            }
        }

    }

    /**
     * Both requests are started here without waiting for either result. The file upload can end
     * with showUploadResult setting imageUrl, and the recognition request sends the Base64 text of
     * the bitmap.
     */
    private fun uploadImage(bitmap: Bitmap, file: File) {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // PNG is lossless, so Bitmap.compress ignores the quality value 80 for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream)
        val byteArray: ByteArray = byteArrayOutputStream.toByteArray()
        // Base64.DEFAULT inserts line breaks into the encoded text, and the presenter receives
        // that text unchanged.
        val encode: String = String(Base64.encode(byteArray, Base64.DEFAULT))
        presenter.uploadFile(file)
        presenter.recognizeLicense(encode)
    }

    /**
     * Every non-null recognised value overwrites the matching field, even when it is an empty
     * string. The two dates are written only when they are non-empty. The long-term checkbox and
     * companyType are never changed here.
     */
    override fun showLicense(ocrLicense: OcrLicense) {
        ocrLicense.reg_num?.run {
            activity!!.ed_unified_social_credit_code.setText(this)
            activity!!.ed_unified_social_credit_code.setSelection(this.length)
        }
        ocrLicense.name?.run {
            activity!!.ed_company_name.setText(this)
            activity!!.ed_company_name.setSelection(this.length)
        }
        ocrLicense.address?.run {
            activity!!.ed_register_place.setText(this)
            activity!!.ed_register_place.setSelection(this.length)
        }

        ocrLicense.establish_date?.run {
            if (this.isNotEmpty()) {
                activity!!.ed_operating_period_start.setText(this)
                activity!!.ed_operating_period_start.setSelection(this.length)
            }
        }
        ocrLicense.valid_period?.run {
            if (this.isNotEmpty()) {
                // A recognised period is written without conversion, so it is checked on submit
                // like any typed value.
                activity!!.ed_operating_period_end.setText(this)
                activity!!.ed_operating_period_end.setSelection(this.length)
            }
        }

        ocrLicense.business?.run {
            activity!!.ed_tv_business_scope.setText(this)
            activity!!.ed_tv_business_scope.setSelection(this.length)
        }

    }

    override fun showUploadResult(appUploadResponse: AppUploadResponse) {
        // This URL is what the next button checks for and what it saves as imgLicense.
        imageUrl = appUploadResponse.url
    }

    /**
     * Stays empty until a stored record or an upload result sets it; while it is empty, submitting
     * is refused.
     */
    private var imageUrl: String = ""

    /**
     * Returning true for an Enter key event consumes it. An editor action delivered without a
     * key event is not consumed.
     */
    private object DoneEditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }

    /**
     * Handles editor actions for the register place field in the same way as
     * DoneEditorActionListener.
     */
    private object RegisterPlaceEditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }

    /**
     * Handles editor actions for the start date field in the same way as DoneEditorActionListener.
     */
    private object PeriodStartEditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }

    /**
     * Handles editor actions for the end date field in the same way as DoneEditorActionListener.
     */
    private object PeriodEndEditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }

    /**
     * Handles editor actions for the business scope field in the same way as
     * DoneEditorActionListener.
     */
    private object ScopeEditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }
}
