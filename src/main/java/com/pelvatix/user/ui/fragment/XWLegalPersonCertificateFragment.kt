/*
 * Collects a legal person's identity document details for a shop verification step: the user picks
 * a document origin, takes or chooses photos of the document, and enters name, number, validity
 * dates and phone. injectDependencies wires every view listener and then prefills the form from
 * the VerifiedTable row stored for the shop id in PrefsStore, through fillVerifiedData. Each photo
 * goes through takeSuccess into uploadImage, which asks the presenter to upload the file and, for
 * the two ID card sides, to run OCR. The presenter answers through showUploadResult, which stores
 * the returned URL, and through showIdCard, which fills text fields. The three selection flags set
 * by the photo tiles are shared by all of these steps and decide which slot a photo, URL or OCR
 * result belongs to, while the next button validates the form and writes it back to the same table
 * row before notifying the host activity.
 */
package com.pelvatix.user.ui.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.pelvatix.base.db.DbManager
import com.pelvatix.base.utils.DoubleClickGuard
import com.pelvatix.base.ui.fragment.BaseTakePhotoFragment
import com.pelvatix.base.widgets.BottomButtonDialog
import com.pelvatix.greendao.VerifiedTable
import com.pelvatix.provider.common.callback.ViewEventListener as OnXWVerifyCallBack
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.user.R
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.OcrIDCard
import com.pelvatix.user.inject.UserComponent
import com.pelvatix.user.di.UserServiceProvider
import com.pelvatix.user.presenter.IdCardOcrPresenter
import com.pelvatix.user.presenter.view.IdCardUploadView
import com.jph.takephoto.model.TResult
import com.kotlin.base.util.ImageLoader
import com.kotlin.base.util.PrefsStore
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.regex.Pattern
import kotlin.jvm.JvmField

/**
 * The presenter field, typed by the generic argument, is injected in initViews. The class
 * implements IdCardUploadView so the presenter can call showIdCard and showUploadResult back on
 * it.
 */
class XWLegalPersonCertificateFragment : BaseTakePhotoFragment<IdCardOcrPresenter>(), IdCardUploadView {

    //是否选择正面照片
    private var frontSelected: Boolean = false

    //是否选择反面照片
    private var backSelected: Boolean = false

    //是否选择护照照片
    private var passportSelected: Boolean = false

    //证件类型
    private var lpCardType: String = "0"
    //法人来源
    private var legalPersonSource: String = "0"

    //正面照url
    private var frontImageUrl: String = ""
    //反面照url
    private var backImageUrl: String = ""
    //护照照url
    private var passportImageUrl: String = ""

    /**
     * Holds the origin picker most recently built, if any. Each tap on the document-type row
     * dismisses one that is still showing and builds a fresh dialog, so at most one is open at a
     * time.
     */
    private var pickerDialog: BottomButtonDialog? = null

    /**
     * Filled by route-based injection under the given path, and it may stay null. fillVerifiedData
     * reads it only through a safe call, to prefill the phone field.
     */
    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null

    /**
     * The component must inject the presenter before setView is called on it, so the order of
     * these two statements matters.
     */
    override fun initViews() {
        UserComponent.builder()
                .activityComponent(activityComponent)
                .userServiceProvider(UserServiceProvider())
                .build().inject(this)
        presenter.setView(this)
    }


    /**
     * Inflates the form layout without attaching it. Widgets are later looked up through the
     * activity, not through this returned view.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.card_xw_legal_person_certificate, container, false)
    }

    /**
     * Listeners and prefill run only once the view exists, because injectDependencies looks up
     * every widget by id.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        injectDependencies()
    }


    /**
     * Wires every listener on the form, then restores saved data and syncs the long-term checkbox
     * with the end date field. Every lookup goes through activity!!, so this needs the fragment
     * attached and the layout's ids present in the activity's view tree.
     */
    fun injectDependencies() {
        // Each editor-action listener returns false, so the keyboard action is not consumed and
        // the default handling still runs.
        activity!!.findViewById<EditText>(R.id.xw_ed_legal_person)
                .setOnEditorActionListener { _, _, _ -> false }
        activity!!.findViewById<EditText>(R.id.xw_ed_credentials_number)
                .setOnEditorActionListener { _, _, _ -> false }
        activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_start)
                .setOnEditorActionListener { _, _, _ -> false }
        activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_end)
                .setOnEditorActionListener { _, _, _ -> false }

        activity!!.findViewById<EditText>(R.id.xw_ed_legal_person_phone_number)
                .setOnEditorActionListener { _, _, _ -> false }
        // With long click turned off on these five inputs, a long press does not start text
        // selection or the copy-paste menu on them.
        activity!!.findViewById<EditText>(R.id.xw_ed_legal_person).isLongClickable = false
        activity!!.findViewById<EditText>(R.id.xw_ed_credentials_number).isLongClickable = false
        activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_start).isLongClickable = false
        activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_end).isLongClickable = false
        activity!!.findViewById<EditText>(R.id.xw_ed_legal_person_phone_number).isLongClickable = false

        // Each photo tile sets exactly one of the selection flags and clears the other two before
        // opening the picker. takeSuccess, uploadImage, showIdCard and showUploadResult all read
        // these flags later to route their result, so the flags must not change while a photo is
        // still being processed.
        activity!!.findViewById<FrameLayout>(R.id.mXWPictureOneFl).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A tap that DoubleClickGuard reports as a double click is ignored, and the flags
                // stay as they were.
                if (!DoubleClickGuard.isDoubleClick()) {
                    frontSelected = true
                    backSelected = false
                    passportSelected = false
                    showPickDialog()
                }
            }
        })
        // The back tile mirrors the front one. Its OCR result fills only the two validity dates.
        activity!!.findViewById<FrameLayout>(R.id.mXWPictureTwoFl).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!DoubleClickGuard.isDoubleClick()) {
                    frontSelected = false
                    backSelected = true
                    passportSelected = false
                    showPickDialog()
                }
            }
        })
        // This tile holds the single-document photo used by every origin except "0". On submit,
        // its URL is saved into both image columns.
        activity!!.findViewById<FrameLayout>(R.id.mXWMainlandFlPictureFl).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!DoubleClickGuard.isDoubleClick()) {
                    frontSelected = false
                    backSelected = false
                    passportSelected = true
                    showPickDialog()
                }
            }
        })

        // The origin row opens a six-button bottom dialog. Buttons one to five each set
        // legalPersonSource and lpCardType to the same code ("0", "2", "3", "4" or "9"), swap
        // which photo area is visible and relabel the document type; the sixth button only closes
        // the dialog.
        activity!!.findViewById<RelativeLayout>(R.id.xw_legal_person_type).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The !! on isShowing cannot throw here, because the null check runs first and &&
                // short-circuits.
                if (pickerDialog != null && pickerDialog?.isShowing!!) {
                    pickerDialog!!.dismiss()
                }
                // A new dialog replaces the field on every tap. The button listeners dismiss
                // whatever pickerDialog holds when they are clicked, which is this dialog unless a
                // later tap has replaced it.
                pickerDialog = BottomButtonDialog(context, getContext()!!.getString(R.string.tv_legal_person_china),
                        getContext()!!.getString(R.string.tv_legal_person_hongkong), getContext()!!.getString(R.string.tv_legal_person_macau),
                        getContext()!!.getString(R.string.tv_legal_person_taiwan), getContext()!!.getString(R.string.tv_legal_person_overseas), getContext()!!.getString(R.string.dailog_btn_cancel))
                pickerDialog?.setFirstClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // "0" is the only origin that shows the two-sided ID card area. Switching
                        // origin does not clear photo URLs taken for the other area, so both sets
                        // can be held at once, and submit picks between them by legalPersonSource.
                        legalPersonSource = "0"
                        activity!!.findViewById<TextView>(R.id.tv_legal_xw_person_area).setText(R.string.tv_legal_person_china)
                        activity!!.findViewById<LinearLayout>(R.id.mXWNotMainlandLL).setVisibility(View.GONE)
                        activity!!.findViewById<LinearLayout>(R.id.mXWMainlandLL).setVisibility(View.VISIBLE)
                        lpCardType = "0"
                        activity!!.findViewById<TextView>(R.id.tv_xw_legal_person_type).setText(R.string.tv_xw_select_legal_person_id_card)
                        pickerDialog?.dismiss()
                    }
                })
                pickerDialog?.setSecondClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Codes "2" and "3" use the same document label resource and differ only
                        // in the area label.
                        legalPersonSource = "2"
                        activity!!.findViewById<TextView>(R.id.tv_legal_xw_person_area).setText(R.string.tv_legal_person_hongkong)
                        activity!!.findViewById<LinearLayout>(R.id.mXWNotMainlandLL).setVisibility(View.VISIBLE)
                        activity!!.findViewById<LinearLayout>(R.id.mXWMainlandLL).setVisibility(View.GONE)
                        lpCardType = "2"
                        activity!!.findViewById<TextView>(R.id.tv_xw_legal_person_type).setText(R.string.tv_mainland_license_number)
                        pickerDialog?.dismiss()
                    }
                })
                pickerDialog?.setThirdClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        legalPersonSource = "3"
                        activity!!.findViewById<TextView>(R.id.tv_legal_xw_person_area).setText(R.string.tv_legal_person_macau)
                        activity!!.findViewById<LinearLayout>(R.id.mXWNotMainlandLL).setVisibility(View.VISIBLE)
                        activity!!.findViewById<LinearLayout>(R.id.mXWMainlandLL).setVisibility(View.GONE)
                        lpCardType = "3"
                        activity!!.findViewById<TextView>(R.id.tv_xw_legal_person_type).setText(R.string.tv_mainland_license_number)
                        pickerDialog?.dismiss()
                    }
                })
                pickerDialog?.setFourthClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        legalPersonSource = "4"
                        activity!!.findViewById<TextView>(R.id.tv_legal_xw_person_area).setText(R.string.tv_legal_person_taiwan)
                        activity!!.findViewById<LinearLayout>(R.id.mXWNotMainlandLL).setVisibility(View.VISIBLE)
                        activity!!.findViewById<LinearLayout>(R.id.mXWMainlandLL).setVisibility(View.GONE)
                        lpCardType = "4"
                        activity!!.findViewById<TextView>(R.id.tv_xw_legal_person_type).setText(R.string.tv_taiwan_compatriots_number)
                        pickerDialog?.dismiss()
                    }
                })
                pickerDialog?.setFifthClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Code "9" switches to the passport label. Like "2", "3" and "4", it shows
                        // the single-photo area.
                        legalPersonSource = "9"
                        activity!!.findViewById<TextView>(R.id.tv_legal_xw_person_area).setText(R.string.tv_legal_person_overseas)
                        activity!!.findViewById<LinearLayout>(R.id.mXWNotMainlandLL).setVisibility(View.VISIBLE)
                        activity!!.findViewById<LinearLayout>(R.id.mXWMainlandLL).setVisibility(View.GONE)
                        lpCardType = "9"
                        activity!!.findViewById<TextView>(R.id.tv_xw_legal_person_type).setText(R.string.tv_xw_select_legal_person_passport)
                        pickerDialog?.dismiss()
                    }
                })
                pickerDialog?.setSixthClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        pickerDialog?.dismiss()
                    }
                })
                pickerDialog?.show()

            }
        })

        // Checks photos first, then name, number and both dates. The first failing check shows its
        // toast and returns early, and only when every check passes is the VerifiedTable row
        // updated or created. The phone field is read but never checked.
        activity!!.findViewById<Button>(R.id.mXWRealNameNextBn).setOnClickListener { view ->
            run {
                // Origin "0" needs both the front and back URLs, and any other origin needs only
                // passportImageUrl. These URLs are set by showUploadResult, so a photo whose
                // upload has not answered yet still counts as missing.
                if (legalPersonSource == "0") {
                    when {
                        frontImageUrl.isNullOrEmpty() -> {
                            Toast.makeText(requireActivity(), getContext()!!.getText(R.string.tv_upload_front_identity_card_item), Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }
                        backImageUrl.isNullOrEmpty() -> {
                            Toast.makeText(requireActivity(), getContext()!!.getText(R.string.tv_upload_contrary_identity_card_item), Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }
                    }
                }else{
                    if (passportImageUrl.isNullOrEmpty()) {
                        Toast.makeText(requireActivity(), getContext()!!.getText(R.string.tv_upload_passport_item), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }
                // Inputs are trimmed, so a field holding only spaces counts as empty.
                val legalPersonName = activity!!.findViewById<EditText>(R.id.xw_ed_legal_person).getText().toString().trim()
                if (legalPersonName.isNullOrEmpty()) {
                    Toast.makeText(requireActivity(), getContext()!!.getText(R.string.tv_legal_person_name_is_not_null), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                val credentialsNumber = activity!!.findViewById<EditText>(R.id.xw_ed_credentials_number).getText().toString().trim()
                if (credentialsNumber.isNullOrEmpty()) {
                    Toast.makeText(requireActivity(), getContext()!!.getText(R.string.tv_credentials_number_is_not_null), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                val credentialsPeriodStart = activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_start).getText().toString().trim()
                val credentialsPeriodEnd = activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_end).getText().toString().trim()
                // The start date is checked before the end date, so at most one date message is
                // shown per tap.
                when {
                    credentialsPeriodStart.isNullOrEmpty() -> {
                        Toast.makeText(requireActivity(), getContext()!!.getText(R.string.tv_credentials_period_start_is_not_null), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    credentialsPeriodEnd.isNullOrEmpty() -> {
                        Toast.makeText(requireActivity(), getContext()!!.getText(R.string.tv_credentials_period_end_is_not_null), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }

                // The "长期" text written by the long-term checkbox is stored as 99991231. That
                // value passes the same date pattern and compares later than any real end date.
                var longtime = credentialsPeriodEnd
                if (credentialsPeriodEnd == "长期") {
                    longtime = "99991231"
                }
                //正则表达式验证日期是否合法
                val regularExpression = "^[1-9]\\d{3}(0[1-9]|1[0-2])(0[1-9]|[1-2][0-9]|3[0-1])$"
                // The pattern accepts eight digits as yyyyMMdd, with year 1000 to 9999, month 01
                // to 12 and day 01 to 31. It does not check the day against the month, so 20230231
                // passes, while 20231301 and 2023-01-01 fail.
                if (!Pattern.matches(regularExpression, credentialsPeriodStart) || !Pattern.matches(regularExpression, longtime)) {
                    Toast.makeText(requireActivity(), getContext()!!.getText(R.string.tv_credentials_period_format), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // Both strings have passed the pattern, so parseInt cannot fail and the result
                // stays below Int.MAX_VALUE. With fixed-width yyyyMMdd, numeric order equals date
                // order: a start of 20200115 against an end of 20191231 is rejected, and any valid
                // start passes against 99991231.
                if (Integer.parseInt(credentialsPeriodStart) > Integer.parseInt(longtime)) {
                    Toast.makeText(requireActivity(), getContext()!!.getText(R.string.tv_credentials_period_begin_bigger_end_data_format), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                //查询数据库中的店铺信息
                val lastShopId = PrefsStore.getString("shopId")
                // Everything is keyed by the shop id saved in PrefsStore. When that id is missing
                // or empty, the form has been validated but nothing is written and onShow is not
                // called.
                if (!lastShopId.isNullOrEmpty()) {
                    // An existing row is updated in place, so its other columns are kept. Only the
                    // legal person fields and the step and state codes are overwritten.
                    val verifiedTable = DbManager.getInstance().queryVerifiedTable(lastShopId)
                    if (verifiedTable != null) {
                        verifiedTable.lpCardType = lpCardType
                        verifiedTable.legalPersonSource = legalPersonSource
                        // Only the photo set that matches the chosen origin is written. An image
                        // column is left as it was when the matching URL is empty.
                        if (legalPersonSource == "0") {
                            if (!frontImageUrl.isNullOrEmpty()) {
                                verifiedTable.imgLPIDCardFront = frontImageUrl
                            }
                            if (!backImageUrl.isNullOrEmpty()) {
                                verifiedTable.imgLPIDCardBack = backImageUrl
                            }
                        } else {
                            // The single document photo goes into both the front and back columns.
                            // fillVerifiedData reads it back from the front column only.
                            if (!passportImageUrl.isNullOrEmpty()) {
                                verifiedTable.imgLPIDCardFront = passportImageUrl
                                verifiedTable.imgLPIDCardBack = passportImageUrl
                            }
                        }
                        verifiedTable.legalPersonName = legalPersonName
                        verifiedTable.lpIDCardNo = credentialsNumber
                        verifiedTable.lpIDCardPeriodBeginDate = credentialsPeriodStart
                        verifiedTable.lpIDCardPeriod = longtime
                        // The phone number is read again here and saved as typed, which may be
                        // empty.
                        verifiedTable.lpPhoneNumber = activity!!.findViewById<EditText>(R.id.xw_ed_legal_person_phone_number).getText().toString().trim()
                        // The fixed step "4" and state "2" are written on every successful submit,
                        // in both the update branch and the insert branch.
                        verifiedTable.verifyStep = "4"
                        verifiedTable.verifyState = "2"
                        DbManager.getInstance().saveVerifiedTable(verifiedTable)
                        // The host activity is told to move on only if it implements the callback
                        // interface. Otherwise the data is still saved, but nothing visible
                        // happens.
                        if (activity is OnXWVerifyCallBack) {
                            val verifyCallBack = activity as OnXWVerifyCallBack
                            verifyCallBack.onShow()
                        }
                    } else {
                        // When no row exists yet for this shop, a new one gets the same values as
                        // the update branch, plus shopId so that later queryVerifiedTable calls
                        // find it.
                        val verifiedTable = VerifiedTable()
                        verifiedTable.lpCardType = lpCardType
                        verifiedTable.legalPersonSource = legalPersonSource
                        if (legalPersonSource == "0") {
                            if (!frontImageUrl.isNullOrEmpty()) {
                                verifiedTable.imgLPIDCardFront = frontImageUrl
                            }
                            if (!backImageUrl.isNullOrEmpty()) {
                                verifiedTable.imgLPIDCardBack = backImageUrl
                            }
                        } else {
                            if (!passportImageUrl.isNullOrEmpty()) {
                                verifiedTable.imgLPIDCardFront = passportImageUrl
                                verifiedTable.imgLPIDCardBack = passportImageUrl
                            }
                        }
                        verifiedTable.legalPersonName = legalPersonName
                        verifiedTable.lpIDCardNo = credentialsNumber
                        verifiedTable.lpIDCardPeriodBeginDate = credentialsPeriodStart
                        verifiedTable.lpIDCardPeriod = longtime
                        verifiedTable.lpPhoneNumber = activity!!.findViewById<EditText>(R.id.xw_ed_legal_person_phone_number).getText().toString().trim()
                        verifiedTable.shopId = lastShopId
                        verifiedTable.verifyStep = "4"
                        verifiedTable.verifyState = "2"
                        DbManager.getInstance().saveVerifiedTable(verifiedTable)
                        if (activity is OnXWVerifyCallBack) {
                            val verifyCallBack = activity as OnXWVerifyCallBack
                            verifyCallBack.onShow()
                        }
                    }
                }

            }
        }

        // Saved data is restored here, before the checkbox listener below is attached.
        val lastShopId = PrefsStore.getString("shopId")
        if (!lastShopId.isNullOrEmpty()) {
            val verifiedTable = DbManager.getInstance().queryVerifiedTable(lastShopId)
            if (verifiedTable != null) {
                fillVerifiedData(verifiedTable)
            }
        }

        // The end field may now hold the "长期" marker restored by fillVerifiedData, and the
        // checkbox and the field's enabled state are synced to it. setChecked runs before the
        // change listener is registered, so it does not rewrite the field.
        val credentialsPeriodEnd2 = activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_end).getText().toString().trim()
        if (credentialsPeriodEnd2 == "长期") {
            activity!!.findViewById<CheckBox>(R.id.mXWLongTermCB).setChecked(true)
            activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_end).setEnabled(false)
            activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_end).setSelection(credentialsPeriodEnd2.length)
        } else {
            activity!!.findViewById<CheckBox>(R.id.mXWLongTermCB).setChecked(false)
            activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_end).setEnabled(true)
            // setSelection is skipped on an empty field. Otherwise the cursor goes to the end of
            // the restored text.
            if (!credentialsPeriodEnd2.isNullOrEmpty())
                activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_end).setSelection(credentialsPeriodEnd2.length)
        }

        // Checking the box writes the "长期" marker and locks the field. Unchecking only re-enables
        // the field and leaves the marker text in place, so submit still treats it as 99991231
        // until the user edits it.
        activity!!.findViewById<CheckBox>(R.id.mXWLongTermCB).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_end).setText("长期")
                    activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_end).setEnabled(false)
                    activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_end).setSelection("长期".length)
                } else {
                    activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_end).setEnabled(true)
                }
            }
        })
    }

    /**
     * 数据库数据填充
     */
    fun fillVerifiedData(mXWVerifiedTable: VerifiedTable) {
        // Restores origin, document type, photos, text fields and phone from a saved row. Each
        // part is applied only when its column is non-empty, so a partial row leaves the other
        // widgets at their layout defaults. An unrecognised origin code still replaces
        // legalPersonSource but leaves the area label unchanged.
        if (!mXWVerifiedTable.legalPersonSource.isNullOrEmpty()) {
            legalPersonSource = mXWVerifiedTable.legalPersonSource
            when (mXWVerifiedTable.legalPersonSource) {
                "0" -> activity!!.findViewById<TextView>(R.id.tv_legal_xw_person_area).setText(getContext()!!.getString(R.string.tv_legal_person_china))
                "2" -> activity!!.findViewById<TextView>(R.id.tv_legal_xw_person_area).setText(getContext()!!.getString(R.string.tv_legal_person_hongkong))
                "3" -> activity!!.findViewById<TextView>(R.id.tv_legal_xw_person_area).setText(getContext()!!.getString(R.string.tv_legal_person_macau))
                "4" -> activity!!.findViewById<TextView>(R.id.tv_legal_xw_person_area).setText(getContext()!!.getString(R.string.tv_legal_person_taiwan))
                "9" -> activity!!.findViewById<TextView>(R.id.tv_legal_xw_person_area).setText(getContext()!!.getString(R.string.tv_legal_person_overseas))
            }
        }
        // Codes "2" and "3" share one label. An unrecognised code is kept in lpCardType without
        // changing the label.
        if (!mXWVerifiedTable.lpCardType.isNullOrEmpty()) {
            lpCardType = mXWVerifiedTable.lpCardType
            when {
                lpCardType == "0" -> activity!!.findViewById<TextView>(R.id.tv_xw_legal_person_type).setText(R.string.tv_identity_card)
                lpCardType == "4" -> activity!!.findViewById<TextView>(R.id.tv_xw_legal_person_type).setText(R.string.tv_taiwan_compatriots_number)
                lpCardType == "9" -> activity!!.findViewById<TextView>(R.id.tv_xw_legal_person_type).setText(R.string.tv_passport_no)
                lpCardType == "2" || lpCardType == "3" -> activity!!.findViewById<TextView>(R.id.tv_xw_legal_person_type).setText(R.string.tv_mainland_license_number)
            }
        }

        if (!mXWVerifiedTable.legalPersonSource.isNullOrEmpty()) legalPersonSource = mXWVerifiedTable.legalPersonSource
        // A row with no origin is treated as origin "0": the two-sided area is shown, and the
        // front and back columns fill frontImageUrl and backImageUrl. Any other origin shows the
        // single-photo area and fills passportImageUrl from the front column.
        if (mXWVerifiedTable.legalPersonSource.isNullOrEmpty() || mXWVerifiedTable.legalPersonSource == "0"){
            activity!!.findViewById<LinearLayout>(R.id.mXWNotMainlandLL).setVisibility(View.GONE)
            activity!!.findViewById<LinearLayout>(R.id.mXWMainlandLL).setVisibility(View.VISIBLE)

            if (!mXWVerifiedTable.imgLPIDCardFront.isNullOrEmpty()) {
                frontImageUrl = mXWVerifiedTable.imgLPIDCardFront
                // A stored value starting with "http", in any letter case, is loaded as a full
                // URL; anything else is treated as a relative path and given the fixed resource
                // host prefix. Restoring the URL fields here lets submit pass its photo checks
                // without a new upload.
                if (mXWVerifiedTable.imgLPIDCardFront.startsWith("http",true)) {
                    ImageLoader.loadImageCropped(getContext()!!, mXWVerifiedTable.imgLPIDCardFront, activity!!.findViewById<ImageView>(R.id.XWImgViewOne))
                } else {
                    ImageLoader.loadImageCropped(getContext()!!, "http://res.images.example/" + mXWVerifiedTable.imgLPIDCardFront, activity!!.findViewById<ImageView>(R.id.XWImgViewOne))
                }
            }
            if (!mXWVerifiedTable.imgLPIDCardBack.isNullOrEmpty()) {
                backImageUrl = mXWVerifiedTable.imgLPIDCardBack
                if (mXWVerifiedTable.imgLPIDCardBack.startsWith("http",true)) {
                    ImageLoader.loadImageCropped(getContext()!!, mXWVerifiedTable.imgLPIDCardBack, activity!!.findViewById<ImageView>(R.id.XWImgViewTwo))
                } else {
                    ImageLoader.loadImageCropped(getContext()!!, "http://res.images.example/" + mXWVerifiedTable.imgLPIDCardBack, activity!!.findViewById<ImageView>(R.id.XWImgViewTwo))
                }

            }
        }else{
            activity!!.findViewById<LinearLayout>(R.id.mXWNotMainlandLL).setVisibility(View.VISIBLE)
            activity!!.findViewById<LinearLayout>(R.id.mXWMainlandLL).setVisibility(View.GONE)
            if (!mXWVerifiedTable.imgLPIDCardFront.isNullOrEmpty()) {
                passportImageUrl = mXWVerifiedTable.imgLPIDCardFront
                if (mXWVerifiedTable.imgLPIDCardFront.startsWith("http", true)) {
                    ImageLoader.loadImageCropped(getContext()!!, mXWVerifiedTable.imgLPIDCardFront, activity!!.findViewById<ImageView>(R.id.XWImgViewPassport))
                } else {
                    ImageLoader.loadImageCropped(getContext()!!, "http://res.images.example/" + mXWVerifiedTable.imgLPIDCardFront, activity!!.findViewById<ImageView>(R.id.XWImgViewPassport))
                }
            }
        }

        if (!mXWVerifiedTable.legalPersonName.isNullOrEmpty()) {
            activity!!.findViewById<EditText>(R.id.xw_ed_legal_person).setText(mXWVerifiedTable.legalPersonName)
            activity!!.findViewById<EditText>(R.id.xw_ed_legal_person).setSelection(mXWVerifiedTable.legalPersonName.length)
        }
        if (!mXWVerifiedTable.lpIDCardNo.isNullOrEmpty()) {
            activity!!.findViewById<EditText>(R.id.xw_ed_credentials_number).setText(mXWVerifiedTable.lpIDCardNo)
            activity!!.findViewById<EditText>(R.id.xw_ed_credentials_number).setSelection(mXWVerifiedTable.lpIDCardNo.length)
        }
        // Dates are restored only when both begin and end are present. An end of 99991231 is shown
        // as the "长期" marker, which reverses the mapping done on submit.
        if (!mXWVerifiedTable.lpIDCardPeriodBeginDate.isNullOrEmpty() && !mXWVerifiedTable.lpIDCardPeriod.isNullOrEmpty()) {
            activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_start).setText(mXWVerifiedTable.lpIDCardPeriodBeginDate)
            if (mXWVerifiedTable.lpIDCardPeriod == "99991231") activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_end).setText("长期")
            else activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_end).setText(mXWVerifiedTable.lpIDCardPeriod)
            if (mXWVerifiedTable.lpIDCardPeriodBeginDate.length > 0)
                activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_start).setSelection(mXWVerifiedTable.lpIDCardPeriodBeginDate.length)
            if (mXWVerifiedTable.lpIDCardPeriod.length > 0) {
                if (mXWVerifiedTable.lpIDCardPeriod == "99991231") activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_end).setSelection("长期".length)
                else activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_end).setSelection(mXWVerifiedTable.lpIDCardPeriod.length)
            }
        }
        // With no saved phone number, the field falls back to orderProvider?.orderTitle, but only
        // when the provider was injected and that value is non-empty.
        if (!mXWVerifiedTable.lpPhoneNumber.isNullOrEmpty()) {
            activity!!.findViewById<EditText>(R.id.xw_ed_legal_person_phone_number).setText(mXWVerifiedTable.lpPhoneNumber)
            activity!!.findViewById<EditText>(R.id.xw_ed_legal_person_phone_number).setSelection(mXWVerifiedTable.lpPhoneNumber.length)
        } else {
            val phoneNumber = orderProvider?.orderTitle
            if (!phoneNumber.isNullOrEmpty()) {
                activity!!.findViewById<EditText>(R.id.xw_ed_legal_person_phone_number).setText(phoneNumber)
                activity!!.findViewById<EditText>(R.id.xw_ed_legal_person_phone_number).setSelection(phoneNumber!!.length)
            }
        }

    }


    /**
     * Receives the taken or picked image. The bitmap is decoded from the original file, shown in
     * the tile chosen by the selection flags, and passed on to uploadImage. Any exception on this
     * path shows a failure toast and is printed rather than thrown on.
     */
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        if (result != null) {
            try {
                val image = result.image
                if (image != null) {
                    // A null path from image.originalPath yields no file and ends the handling here.
                    val file = image.originalPath?.let { File(it) }
                    if (file != null) {
                        // If decodeFile returns null, the tile is cleared, and uploadImage then
                        // throws on compress, which ends in the catch below. When no flag is set,
                        // no tile changes, but the upload still starts.
                        val bitmap = BitmapFactory.decodeFile(file.path)
                        if (this.frontSelected) {
                            activity!!.findViewById<ImageView>(R.id.XWImgViewOne).setImageBitmap(bitmap)
                        } else if (this.backSelected) {
                            activity!!.findViewById<ImageView>(R.id.XWImgViewTwo).setImageBitmap(bitmap)
                        } else if (this.passportSelected) {
                            activity!!.findViewById<ImageView>(R.id.XWImgViewPassport).setImageBitmap(bitmap)
                        }
                        this.uploadImage(bitmap, file)
                    }
                }
            } catch (e: Exception) {
                Toast.makeText(requireActivity(), "图片获取失败", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }

        }
    }


    /**
     * Encodes the bitmap as Base64 text for OCR and uploads the original file separately. Both
     * presenter calls start here, and their answers arrive later through showIdCard and
     * showUploadResult.
     */
    private fun uploadImage(bitmap: Bitmap, file: File) {
        //生产base64编码图片
        val baos = ByteArrayOutputStream()
        // The bitmap is re-encoded as PNG in memory, and Base64.DEFAULT wraps the output with line
        // breaks. The OCR request receives this text, not the original file bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos)
        val bytes = baos.toByteArray()
        val base64Str = String(Base64.encode(bytes, Base64.DEFAULT))

        // Every photo is uploaded, but OCR runs only for the ID card front ("face") and back
        // ("back"). A photo from the passport tile is uploaded without OCR.
        presenter.uploadFile(file)
        if (this.frontSelected) {
            presenter.recognizeIdCard(base64Str, "face")
        } else if (this.backSelected) {
            presenter.recognizeIdCard(base64Str, "back")
        }

    }

    /**
     * Applies OCR results according to the selection flags as they stand when the answer arrives.
     * The front fills name and number when each is present, and the back fills the dates only if
     * start and end are both non-empty. The end date is written as returned, and the long-term
     * checkbox is not touched.
     */
    override fun showIdCard(ocrIDCard: OcrIDCard) {
        if (this.frontSelected) {
            if (ocrIDCard.name != null) {
                activity!!.findViewById<EditText>(R.id.xw_ed_legal_person).setText(ocrIDCard.name)
                activity!!.findViewById<EditText>(R.id.xw_ed_legal_person).setSelection(ocrIDCard.name!!.length)
            }
            if (ocrIDCard.num != null) {
                activity!!.findViewById<EditText>(R.id.xw_ed_credentials_number).setText(ocrIDCard.num)
                activity!!.findViewById<EditText>(R.id.xw_ed_credentials_number).setSelection(ocrIDCard.num!!.length)
            }
        } else if (this.backSelected) {
            if (!ocrIDCard.start_date.isNullOrEmpty() && !ocrIDCard.end_date.isNullOrEmpty()) {
                activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_start).setText(ocrIDCard.start_date)
                activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_end).setText(ocrIDCard.end_date)
                if (!ocrIDCard.start_date.isNullOrEmpty())
                    activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_start).setSelection(ocrIDCard.start_date!!.length)
                if (!ocrIDCard.end_date.isNullOrEmpty()) {
                    activity!!.findViewById<EditText>(R.id.xw_ed_credentials_period_end).setSelection(ocrIDCard.end_date!!.length)
                }
            }
        }
    }


    /**
     * Stores the uploaded URL in the slot named by the current selection flags. A null or empty
     * URL is ignored, so any earlier URL for that slot stays, and submit still sees it.
     */
    override fun showUploadResult(appUploadResponse: AppUploadResponse) {
        if (!appUploadResponse.url.isNullOrEmpty()) {
            if (this.frontSelected) {
                frontImageUrl = appUploadResponse.url
            } else if (this.backSelected) {
                backImageUrl = appUploadResponse.url
            } else if (this.passportSelected) {
                passportImageUrl = appUploadResponse.url
            }
        }
    }

    /**
     * Only delegates to the base class; no field or listener is reset here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
