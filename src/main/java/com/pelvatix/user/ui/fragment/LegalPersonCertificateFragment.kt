/*
 * Collects the legal representative's identity details for one step of a multi-page verification
 * flow: region, document type, document photos, name, number, validity period and phone. Picked
 * photos come back through takeSuccess and are uploaded; ID card sides are also sent for
 * recognition. The presenter answers through showUploadResult, which records the returned URL, and
 * showIdCard, which fills text fields. Both callbacks read the three photo flags when they run.
 * Data lives in two places: the database row for the stored shop id, written only by the next
 * button, and the shared RNameVerifyActivity.cachedSession entity, written by both navigation
 * buttons and applied after the database row when the page is refilled.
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
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.pelvatix.base.db.DbManager
import com.pelvatix.base.ui.fragment.BaseTakePhotoFragment
import com.pelvatix.base.utils.DoubleClickGuard
import com.pelvatix.base.widgets.BottomButtonDialog
import com.pelvatix.greendao.CompanySettleEntity
import com.pelvatix.provider.common.callback.OnVerifyCallBack
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.user.R
import com.pelvatix.user.inject.component.DaggerUserComponent
import com.pelvatix.user.di.UserServiceProvider
import com.pelvatix.user.presenter.IdCardPresenter
import com.pelvatix.user.presenter.view.IdCardView
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.OcrIDCard
import com.pelvatix.user.ui.activity.RNameVerifyActivity
import com.jph.takephoto.model.TResult
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.util.ImageLoader
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.regex.Pattern
import kotlin.jvm.JvmField

/**
 * 法人证件
 */
class LegalPersonCertificateFragment : BaseTakePhotoFragment<IdCardPresenter>(),
        IdCardView {

    @Autowired(name = "/hualalapay_order/order_provider") @JvmField var orderProvider: PelvatixOrderProvider? = null

    /**
     * Only one dialog is kept; a showing one is dismissed before a new one is built on the next
     * tap of the area row.
     */
    private var areaDialog: BottomButtonDialog? = null //选择证件所属地区
    /**
     * Exactly one of the three photo flags is true after any slot tap. All start false, so a photo
     * result arriving before any tap updates no image and triggers no recognition.
     */
    private var isFrontPhoto: Boolean = false //法人正面，证件正面
    private var isBackPhoto: Boolean = false //证件反面
    private var isPassportPhoto: Boolean = false //护照
    /**
     * "0" selects the two-sided ID layout and the front/back URL fields; any other value selects
     * the single-photo layout and passportImageUrl.
     */
    private var legalPersonSource: String = "0"  //法人类型 0 :中国大陆，2:中国香港，3:中国澳门，4:中国台湾，9:海外
    /**
     * The area dialog always sets this to the same code it gives legalPersonSource, but a stored
     * entity can load the two separately.
     */
    private var cardType = "0" //证件类型 0：身份证，2、3：内地通行证，4：台胞证，9：护照
    /**
     * An empty value means no photo is recorded for the slot. The value is either an upload result
     * or a stored value, which may be a bare path that fillVerifiedData prefixes before loading.
     */
    private var frontImageUrl: String = ""
    private var backImageUrl: String = ""
    private var passportImageUrl: String = ""

    /**
     * The presenter must be injected and given this view before any photo is picked, since uploads
     * and recognition results come back through the IdCardView callbacks.
     */
    override fun initViews() {
        DaggerUserComponent.builder()
                .activityComponent(mActivityComponent)
                .userServiceProvider(UserServiceProvider()).build().inject(this)
        mPresenter.setView(this)
    }

    override fun createView(inflater: LayoutInflater, containe: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.card_legal_person_certificate, containe, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // First population of the page; setUserVisibleHint repeats it on later visits.
        initView()
    }


    /**
     * initView runs again each time the page becomes visible after its view exists. This re-registers
     * the listeners and refills the fields from the database and the session.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Requiring a view keeps initView from running before the layout exists, when the activity
        // lookups would return null and the non-null calls would throw.
        if (isVisibleToUser && view != null && activity != null) initView()
    }

    /**
     * Every widget is looked up through the activity, so the fragment's layout must already be
     * attached to the activity's view tree. Calling it again replaces each listener rather than
     * adding another. Order matters: listeners first, then the database fill, then the session
     * fill, which overrides it, then the long-term checkbox sync, and the checkbox listener last.
     */
    fun initView() {
        // Returning false leaves each keyboard action to the default handling.
        activity!!.findViewById<EditText>(R.id.ed_legal_person).setOnEditorActionListener { _, _, _ -> false }
        activity!!.findViewById<EditText>(R.id.ed_credentials_number).setOnEditorActionListener { _, _, _ -> false }
        activity!!.findViewById<EditText>(R.id.ed_credentials_period_start).setOnEditorActionListener { _, _, _ -> false }
        activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).setOnEditorActionListener { _, _, _ -> false }
        activity!!.findViewById<EditText>(R.id.ed_legal_person_phone_number).setOnEditorActionListener { _, _, _ -> false }
        // Long-press is turned off on all five inputs, so the text selection menu cannot be opened
        // that way.
        activity!!.findViewById<EditText>(R.id.ed_legal_person).setLongClickable(false)
        activity!!.findViewById<EditText>(R.id.ed_credentials_number).setLongClickable(false)
        activity!!.findViewById<EditText>(R.id.ed_credentials_period_start).setLongClickable(false)
        activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).setLongClickable(false)
        activity!!.findViewById<EditText>(R.id.ed_legal_person_phone_number).setLongClickable(false)
        //证件正面
        activity!!.findViewById<FrameLayout>(R.id.mPictureOneFl).setOnClickListener {
            // Taps that DoubleClickGuard reports as double clicks are ignored, so the picker opens
            // once. The flags are set before the dialog so the later photo callbacks know which
            // slot to update.
            if (!DoubleClickGuard.isDoubleClick()) {
                isFrontPhoto = true
                isBackPhoto = false
                isPassportPhoto = false
                showPickDialog()
            }
        }

        //证件反面
        activity!!.findViewById<FrameLayout>(R.id.mPictureTwoFl).setOnClickListener {
            if (!DoubleClickGuard.isDoubleClick()) {
                isFrontPhoto = false
                isBackPhoto = true
                isPassportPhoto = false
                showPickDialog()
            }
        }

        //护照
        activity!!.findViewById<FrameLayout>(R.id.mMainlandFlPictureFl).setOnClickListener {
            if (!DoubleClickGuard.isDoubleClick()) {
                isFrontPhoto = false
                isBackPhoto = false
                isPassportPhoto = true
                showPickDialog()
            }
        }

        activity!!.findViewById<RelativeLayout>(R.id.legal_person_area).setOnClickListener {
            // Closes any dialog still showing before it is replaced by a fresh one.
            if (areaDialog != null && areaDialog!!.isShowing()) {
                areaDialog!!.dismiss()
            }

            // Button order fixes the mapping used by the listeners below: mainland, Hong Kong,
            // Macau, Taiwan, overseas, then cancel.
            areaDialog = BottomButtonDialog(context, getContext()!!.getString(R.string.tv_legal_person_china), getContext()!!.getString(R.string.tv_legal_person_hongkong),
                    getContext()!!.getString(R.string.tv_legal_person_macau), getContext()!!.getString(R.string.tv_legal_person_taiwan),
                    getContext()!!.getString(R.string.tv_legal_person_overseas), getContext()!!.getString(R.string.dailog_btn_cancel))


            // The mainland choice sets code "0" for both source and card type and shows the
            // front/back ID layout. Every other choice shows the single-photo layout instead.
            areaDialog?.setFirstClickListener(View.OnClickListener {
                legalPersonSource = "0"
                activity!!.findViewById<TextView>(R.id.tv_legal_person_area).setText(R.string.tv_legal_person_china)
                activity!!.findViewById<LinearLayout>(R.id.mNotMainlandLL).setVisibility(View.GONE)
                activity!!.findViewById<LinearLayout>(R.id.mMainlandLL).setVisibility(View.VISIBLE)
                cardType = "0"
                activity!!.findViewById<TextView>(R.id.tv_legal_person_certificate).setText(R.string.tv_identity_card)
                areaDialog?.dismiss()
            })
            // Hong Kong and Macau (codes "2" and "3") share the same certificate label and differ
            // only in the stored code.
            areaDialog?.setSecondClickListener(View.OnClickListener {
                legalPersonSource = "2"
                activity!!.findViewById<TextView>(R.id.tv_legal_person_area).setText(R.string.tv_legal_person_hongkong)
                activity!!.findViewById<LinearLayout>(R.id.mNotMainlandLL).setVisibility(View.VISIBLE)
                activity!!.findViewById<LinearLayout>(R.id.mMainlandLL).setVisibility(View.GONE)
                cardType = "2"
                activity!!.findViewById<TextView>(R.id.tv_legal_person_certificate).setText(R.string.tv_mainland_license_number)
                areaDialog?.dismiss()
            })
            areaDialog?.setThirdClickListener(View.OnClickListener {
                legalPersonSource = "3"
                activity!!.findViewById<TextView>(R.id.tv_legal_person_area).setText(R.string.tv_legal_person_macau)
                activity!!.findViewById<LinearLayout>(R.id.mNotMainlandLL).setVisibility(View.VISIBLE)
                activity!!.findViewById<LinearLayout>(R.id.mMainlandLL).setVisibility(View.GONE)
                cardType = "3"
                activity!!.findViewById<TextView>(R.id.tv_legal_person_certificate).setText(R.string.tv_mainland_license_number)
                areaDialog?.dismiss()
            })
            areaDialog?.setFourthClickListener(View.OnClickListener {
                legalPersonSource = "4"
                activity!!.findViewById<TextView>(R.id.tv_legal_person_area).setText(R.string.tv_legal_person_taiwan)
                activity!!.findViewById<LinearLayout>(R.id.mNotMainlandLL).setVisibility(View.VISIBLE)
                activity!!.findViewById<LinearLayout>(R.id.mMainlandLL).setVisibility(View.GONE)
                cardType = "4"
                activity!!.findViewById<TextView>(R.id.tv_legal_person_certificate).setText(R.string.tv_taiwan_compatriots_number)
                areaDialog?.dismiss()
            })
            // Overseas uses code "9" for both fields and the passport number label.
            areaDialog?.setFifthClickListener(View.OnClickListener {
                legalPersonSource = "9"
                activity!!.findViewById<TextView>(R.id.tv_legal_person_area).setText(R.string.tv_legal_person_overseas)
                activity!!.findViewById<LinearLayout>(R.id.mNotMainlandLL).setVisibility(View.VISIBLE)
                activity!!.findViewById<LinearLayout>(R.id.mMainlandLL).setVisibility(View.GONE)
                cardType = "9"
                activity!!.findViewById<TextView>(R.id.tv_legal_person_certificate).setText(R.string.tv_passport_no)
                areaDialog?.dismiss()
            })
            // Cancel changes nothing.
            areaDialog?.setSixthClickListener(View.OnClickListener {
                areaDialog?.dismiss()
            })

            areaDialog?.show()
        }
        //点击上一步
        activity!!.findViewById<Button>(R.id.mLastBn).setOnClickListener {

            // The previous-page button saves whatever is filled into the shared session only, with
            // no validation and no database write. It then returns to the first page.
            if (RNameVerifyActivity.cachedSession != null) {
                val verifiedTable = RNameVerifyActivity.cachedSession!!
                verifiedTable.legalPersonSource = legalPersonSource
                verifiedTable.lpCardType = cardType
                // Only the photos that belong to the current region are copied. For non-mainland
                // regions the single photo goes into the front-image field and the back image is
                // left as it was.
                if (legalPersonSource == "0") {
                    if (!frontImageUrl.isNullOrEmpty()) verifiedTable.imgLPIDCardFront = frontImageUrl
                    if (!backImageUrl.isNullOrEmpty()) verifiedTable.imgLPIDCardBack = backImageUrl
                } else {
                    if (!passportImageUrl.isNullOrEmpty()) verifiedTable.imgLPIDCardFront = passportImageUrl
                }
                val legalPersonName = activity!!.findViewById<EditText>(R.id.ed_legal_person).text.toString().trim()
                // Empty inputs leave the entity's existing values untouched, so data saved earlier
                // is not erased by blank fields.
                if (legalPersonName.isNotEmpty()) verifiedTable.legalPersonName = legalPersonName

                val credentialsNumber = activity!!.findViewById<EditText>(R.id.ed_credentials_number).text.toString().trim()
                if (!credentialsNumber.isEmpty()) verifiedTable.credentialsNumber = credentialsNumber

                var credentialsPeriodStart = activity!!.findViewById<EditText>(R.id.ed_credentials_period_start).text.toString().trim()
                var credentialsPeriodEnd = activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).text.toString().trim()
                // Empty dates are stored as "-1" so the period string keeps two parts. For
                // example, a blank start and an end of 20301231 give "-1-20301231", which
                // fillVerifiedData later splits back into a blank start field.
                if (credentialsPeriodStart.isEmpty()) credentialsPeriodStart = "-1"
                if (credentialsPeriodEnd.isEmpty()) credentialsPeriodEnd = "-1"
                if (credentialsPeriodStart.isNotEmpty() && credentialsPeriodEnd.isNotEmpty()) verifiedTable.lpIDCardPeriod = credentialsPeriodStart + "-" + credentialsPeriodEnd

                val legalPersonPhone = activity!!.findViewById<EditText>(R.id.ed_legal_person_phone_number).text.toString().trim()
                if (legalPersonPhone.isNotEmpty()) verifiedTable.legalPersonPhone = legalPersonPhone

                RNameVerifyActivity.cachedSession = verifiedTable
            } else {
                // With no session yet, a fresh entity holds the partial data and becomes the
                // session.
                val verifiedTable = CompanySettleEntity()
                verifiedTable.legalPersonSource = legalPersonSource
                verifiedTable.lpCardType = cardType
                if (legalPersonSource == "0") {
                    if (!frontImageUrl.isNullOrEmpty()) verifiedTable.imgLPIDCardFront = frontImageUrl
                    if (!backImageUrl.isNullOrEmpty()) verifiedTable.imgLPIDCardBack = backImageUrl
                } else {
                    if (!passportImageUrl.isNullOrEmpty()) verifiedTable.imgLPIDCardFront = passportImageUrl
                }
                val legalPersonName = activity!!.findViewById<EditText>(R.id.ed_legal_person).text.toString().trim()
                if (legalPersonName.isNotEmpty()) verifiedTable.legalPersonName = legalPersonName

                val credentialsNumber = activity!!.findViewById<EditText>(R.id.ed_credentials_number).text.toString().trim()
                if (!credentialsNumber.isEmpty()) verifiedTable.credentialsNumber = credentialsNumber

                var credentialsPeriodStart = activity!!.findViewById<EditText>(R.id.ed_credentials_period_start).text.toString().trim()
                var credentialsPeriodEnd = activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).text.toString().trim()
                if (credentialsPeriodStart.isEmpty()) credentialsPeriodStart = "-1"
                if (credentialsPeriodEnd.isEmpty()) credentialsPeriodEnd = "-1"
                if (credentialsPeriodStart.isNotEmpty() && credentialsPeriodEnd.isNotEmpty()) verifiedTable.lpIDCardPeriod = credentialsPeriodStart + "-" + credentialsPeriodEnd

                val legalPersonPhone = activity!!.findViewById<EditText>(R.id.ed_legal_person_phone_number).text.toString().trim()
                if (legalPersonPhone.isNotEmpty()) verifiedTable.legalPersonPhone = legalPersonPhone

                RNameVerifyActivity.cachedSession = verifiedTable
            }
            // Navigation happens only if the hosting activity implements OnVerifyCallBack.
            if (activity is OnVerifyCallBack) (activity as OnVerifyCallBack).showFirstPage()
        }

        //点击下一步
        activity!!.findViewById<Button>(R.id.mNextBn).setOnClickListener {
            // Checks run in a fixed order: photos, name, number, start date, end date, date
            // format, date order, phone. The first failure shows a toast and abandons the click.
            if (legalPersonSource == "0") {
                if (frontImageUrl.isEmpty()) {
                    val toast = Toast.makeText(requireActivity(), getContext()!!.getText(R.string.tv_upload_front_identity_card_item), Toast.LENGTH_SHORT)
                    toast.show()
                    return@setOnClickListener
                }

                if (backImageUrl.isEmpty()) {
                    val toast = Toast.makeText(requireActivity(), getContext()!!.getText(R.string.tv_upload_contrary_identity_card_item), Toast.LENGTH_SHORT)
                    toast.show()
                    return@setOnClickListener
                }
            } else {
                if (passportImageUrl.isEmpty()) {
                    val toast = Toast.makeText(requireActivity(), getContext()!!.getText(R.string.tv_upload_passport_item), Toast.LENGTH_SHORT)
                    toast.show()
                    return@setOnClickListener
                }
            }

            val mLegalPersonName = activity!!.findViewById<EditText>(R.id.ed_legal_person).text.toString().trim()
            if (mLegalPersonName.isEmpty()) {
                val toast = Toast.makeText(requireActivity(), getContext()!!.getText(R.string.tv_legal_person_name_is_not_null), Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }

            val mCredentialsNumber = activity!!.findViewById<EditText>(R.id.ed_credentials_number).text.toString().trim()
            if (mCredentialsNumber.isEmpty()) {
                val toast = Toast.makeText(requireActivity(), getContext()!!.getText(R.string.tv_credentials_number_is_not_null), Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }

            val mCredentialsStartTime = activity!!.findViewById<EditText>(R.id.ed_credentials_period_start).text.toString().trim()
            var mCredentialsEndTime = activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).text.toString().trim()

            if (mCredentialsStartTime.isEmpty()) {
                val toast = Toast.makeText(requireActivity(), getContext()!!.getText(R.string.tv_credentials_period_start_is_not_null), Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }

            if (mCredentialsEndTime.isEmpty()) {
                val toast = Toast.makeText(requireActivity(), getContext()!!.getText(R.string.tv_credentials_period_end_is_not_null), Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }

            // The long-term marker becomes 99991231 so it passes the date pattern and sorts after
            // any real end date.
            if (mCredentialsEndTime == "长期") mCredentialsEndTime = "99991231"

            //日期格式 yyyyMMdd
            val patternStart = Pattern.matches("^[1-9]\\d{3}(0[1-9]|1[0-2])(0[1-9]|[1-2][0-9]|3[0-1])$", mCredentialsStartTime)
            // The pattern requires eight digits in the form yyyyMMdd: a first digit of 1–9, a
            // month of 01–12 and a day of 01–31. For example, 20200101 passes, while 2020-01-01
            // and 20201301 fail.
            val patternEnd = Pattern.matches("^[1-9]\\d{3}(0[1-9]|1[0-2])(0[1-9]|[1-2][0-9]|3[0-1])$", mCredentialsEndTime)
            if (!(patternStart && patternEnd)) {
                val toast = Toast.makeText(requireActivity(), getContext()!!.getText(R.string.tv_credentials_period_format), Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }

            // Both strings are eight validated digits no larger than 99991231, so they fit in an
            // Int and numeric order equals date order. For example, 20250101 > 20201231 rejects
            // the pair.
            if (Integer.parseInt(mCredentialsStartTime) > Integer.parseInt(mCredentialsEndTime)) {
                val toast = Toast.makeText(requireActivity(), getContext()!!.getText(R.string.tv_credentials_period_begin_bigger_end_data_format), Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }

            // The phone is only checked for being empty; unlike the other fields it is not
            // trimmed.
            val mLegalPersonPhoneNumber = activity!!.findViewById<EditText>(R.id.ed_legal_person_phone_number).text.toString()

            if (mLegalPersonPhoneNumber.isEmpty()) {
                val toast = Toast.makeText(requireActivity(), getContext()!!.getText(R.string.tv_legal_phone_is_not_null), Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }

            // Saving needs a shop id in preferences and an existing database row for it. Without
            // either, the click does nothing after passing validation, with no message and no page
            // change.
            val shopId = PrefsStore.getString("shopId")
            if (!shopId.isNullOrEmpty()) {
                var verifiedTable = DbManager.getInstance().query(shopId)
                if (verifiedTable != null) {

                    verifiedTable.legalPersonSource = legalPersonSource
                    verifiedTable.lpCardType = cardType
                    if (legalPersonSource == "0") {
                        if (frontImageUrl.isNotEmpty()) {
                            verifiedTable.imgLPIDCardFront = frontImageUrl
                        }
                        if (backImageUrl.isNotEmpty()) verifiedTable.imgLPIDCardBack = backImageUrl
                    } else {
                        if (passportImageUrl.isNotEmpty()) {
                            verifiedTable.imgLPIDCardFront = passportImageUrl
                            // For non-mainland documents the single photo URL fills both image
                            // columns of the database row.
                            verifiedTable.imgLPIDCardBack = passportImageUrl
                        }
                    }

                    verifiedTable.legalPersonName = mLegalPersonName
                    verifiedTable.credentialsNumber = mCredentialsNumber
                    // The database row keeps the begin date and the end date in separate columns,
                    // with lpIDCardPeriod holding only the end date. This is the layout
                    // fillVerifiedData reads when isFill is true.
                    verifiedTable.lpIDCardPeriodBeginDate = mCredentialsStartTime
                    verifiedTable.lpIDCardPeriod = if (mCredentialsEndTime == "长期") "99991231" else mCredentialsEndTime
                    verifiedTable.legalPersonPhone = mLegalPersonPhoneNumber
                    // The database row is saved before the session is updated; the session entity
                    // is separate and gets its own copy of the values.
                    DbManager.getInstance().save(verifiedTable)

                    // The session keeps the period as one "start-end" string built from the raw
                    // field text, so a long-term card stores e.g. "20200101-长期" here, not the
                    // 99991231 value saved above.
                    if (RNameVerifyActivity.cachedSession != null) {
                        verifiedTable = RNameVerifyActivity.cachedSession!!

                        verifiedTable.legalPersonSource = legalPersonSource
                        verifiedTable.lpCardType = cardType
                        if (legalPersonSource == "0") {
                            if (frontImageUrl.isNotEmpty()) {
                                verifiedTable.imgLPIDCardFront = frontImageUrl
                            }
                            if (backImageUrl.isNotEmpty()) verifiedTable.imgLPIDCardBack = backImageUrl
                        } else {
                            if (passportImageUrl.isNotEmpty()) {
                                // Unlike the database row, the session's back image is not set for
                                // non-mainland documents.
                                verifiedTable.imgLPIDCardFront = passportImageUrl
                            }
                        }

                        verifiedTable.legalPersonName = mLegalPersonName
                        verifiedTable.credentialsNumber = mCredentialsNumber
                        val credentialsPeriodBeginDate = activity!!.findViewById<EditText>(R.id.ed_credentials_period_start).text.toString().trim()
                        val credentialsPeriod = activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).text.toString().trim()
                        if (credentialsPeriodBeginDate.isNotEmpty() && credentialsPeriod.isNotEmpty()) verifiedTable.lpIDCardPeriod = credentialsPeriodBeginDate + "-" + credentialsPeriod
                        verifiedTable.legalPersonPhone = mLegalPersonPhoneNumber

                        RNameVerifyActivity.cachedSession = verifiedTable
                    } else {
                        verifiedTable = CompanySettleEntity()

                        verifiedTable.legalPersonSource = legalPersonSource
                        verifiedTable.lpCardType = cardType
                        if (legalPersonSource == "0") {
                            if (frontImageUrl.isNotEmpty()) {
                                verifiedTable.imgLPIDCardFront = frontImageUrl
                            }
                            if (backImageUrl.isNotEmpty()) verifiedTable.imgLPIDCardBack = backImageUrl
                        } else {
                            if (passportImageUrl.isNotEmpty()) {
                                verifiedTable.imgLPIDCardFront = passportImageUrl
                            }
                        }

                        verifiedTable.legalPersonName = mLegalPersonName
                        verifiedTable.credentialsNumber = mCredentialsNumber
                        val credentialsPeriodBeginDate = activity!!.findViewById<EditText>(R.id.ed_credentials_period_start).text.toString().trim()
                        val credentialsPeriod = activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).text.toString().trim()
                        if (credentialsPeriodBeginDate.isNotEmpty() && credentialsPeriod.isNotEmpty()) verifiedTable.lpIDCardPeriod = credentialsPeriodBeginDate + "-" + credentialsPeriod
                        verifiedTable.legalPersonPhone = mLegalPersonPhoneNumber

                        RNameVerifyActivity.cachedSession = verifiedTable
                    }
                    // The third page is shown only after both the database row and the session
                    // have been written.
                    if (activity is OnVerifyCallBack) (activity as OnVerifyCallBack).showThirdPage()
                }
            }
        }


        // The database row is applied first with isFill true; the session entity is applied after
        // it with isFill false, so any non-empty session value overrides the stored one.
        val shopId = PrefsStore.getString("shopId")
        if (!shopId.isNullOrEmpty()) {
            val verifiedTable = DbManager.getInstance().query(shopId)
            if (verifiedTable != null) fillVerifiedData(verifiedTable, true)
        }
        val cachedTable = RNameVerifyActivity.cachedSession
        if (cachedTable != null) {
            fillVerifiedData(cachedTable, false)
        }
        // After both fills, the end field's text decides the checkbox state: "长期" means a
        // long-term card, and the end field is then locked.
        val credentialsPeriodEnd = activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).text.toString().trim()
        if (credentialsPeriodEnd == "长期") {
            // On the first call no checkbox listener is attached yet, so this sync does not itself
            // rewrite the field.
            activity!!.findViewById<CheckBox>(R.id.mLongTermCB).setChecked(true)
            activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).setEnabled(false)
            // Places the cursor after the existing text.
            activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).setSelection(credentialsPeriodEnd.length)
        } else {
            activity!!.findViewById<CheckBox>(R.id.mLongTermCB).setChecked(false)
            activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).setEnabled(true)
            try {
                // setSelection can throw if the length does not fit the field's text, so the
                // failure is only logged.
                if (credentialsPeriodEnd.isNotEmpty()) activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).setSelection(credentialsPeriodEnd.length)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Checking writes the long-term marker and locks the end field. Unchecking unlocks it and
        // clears it, so the user must type a date again.
        activity!!.findViewById<CheckBox>(R.id.mLongTermCB).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).setText("长期")
                activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).setEnabled(false)
                activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).setSelection("长期".length)
            } else {
                activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).setEnabled(true)
                activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).setText("")
            }
        }
    }

    /**
     * Copies a stored entity into the fields and the tracked state. Only non-empty values
     * overwrite, so a later call adds to or replaces what an earlier one set. With isFill true,
     * the period is read in the database layout (separate begin date, end in lpIDCardPeriod). With
     * isFill false, it is read in the session's "start-end" string.
     */
    fun fillVerifiedData(verifiedTable: CompanySettleEntity, isFill: Boolean) {

        //法人所属地区
        if (!verifiedTable.legalPersonSource.isNullOrEmpty()) {
            // The code is kept even if it matches none of the branches below; such a code leaves
            // the area label unchanged.
            legalPersonSource = verifiedTable.legalPersonSource
            when (verifiedTable.legalPersonSource) {
                "0" -> {
                    activity!!.findViewById<TextView>(R.id.tv_legal_person_area).setText(getContext()!!.getString(R.string.tv_legal_person_china))
                }
                "2" -> {
                    activity!!.findViewById<TextView>(R.id.tv_legal_person_area).setText(getContext()!!.getString(R.string.tv_legal_person_hongkong))
                }
                "3" -> {
                    activity!!.findViewById<TextView>(R.id.tv_legal_person_area).setText(getContext()!!.getString(R.string.tv_legal_person_macau))
                }
                "4" -> {
                    activity!!.findViewById<TextView>(R.id.tv_legal_person_area).setText(getContext()!!.getString(R.string.tv_legal_person_taiwan))
                }
                "9" -> {
                    activity!!.findViewById<TextView>(R.id.tv_legal_person_area).setText(getContext()!!.getString(R.string.tv_legal_person_overseas))
                }
            }
        }

        //证件类型
        if (!verifiedTable.lpCardType.isNullOrEmpty()) {
            cardType = verifiedTable.lpCardType
            // Codes "2" and "3" both map to the mainland travel permit label.
            when (cardType) {
                "0" -> {
                    activity!!.findViewById<TextView>(R.id.tv_legal_person_certificate).setText(R.string.tv_identity_card)
                }
                "2", "3" -> {
                    activity!!.findViewById<TextView>(R.id.tv_legal_person_certificate).setText(R.string.tv_mainland_license_number)
                }
                "4" -> {
                    activity!!.findViewById<TextView>(R.id.tv_legal_person_certificate).setText(R.string.tv_taiwan_compatriots_number)
                }
                "9" -> {
                    activity!!.findViewById<TextView>(R.id.tv_legal_person_certificate).setText(R.string.tv_passport_no)
                }
            }
        }

        //法人照片
        if (!verifiedTable.legalPersonSource.isNullOrEmpty() && verifiedTable.legalPersonSource != "0") {
            // Any non-mainland source shows only the passport slot, and the stored front image is
            // treated as the passport photo.
            activity!!.findViewById<LinearLayout>(R.id.mNotMainlandLL).setVisibility(View.VISIBLE)
            activity!!.findViewById<LinearLayout>(R.id.mMainlandLL).setVisibility(View.GONE)
            if (!verifiedTable.imgLPIDCardFront.isNullOrEmpty()) {
                passportImageUrl = verifiedTable.imgLPIDCardFront
                // Values starting with "http" in any letter case are loaded as they are. Anything
                // else is treated as a path and loaded under the fixed base address.
                if(verifiedTable.imgLPIDCardFront.startsWith("http", true)) {
                    ImageLoader.loadImageCropped(getContext()!!, verifiedTable.imgLPIDCardFront, activity!!.findViewById<ImageView>(R.id.imgViewPassport))
                } else {
                    ImageLoader.loadImageCropped(getContext()!!, "http://res.cdn.example/" + verifiedTable.imgLPIDCardFront, activity!!.findViewById<ImageView>(R.id.imgViewPassport))
                }

            }

        } else {
            activity!!.findViewById<LinearLayout>(R.id.mNotMainlandLL).setVisibility(View.GONE)
            activity!!.findViewById<LinearLayout>(R.id.mMainlandLL).setVisibility(View.VISIBLE)

            //证件正面
            if (!verifiedTable.imgLPIDCardFront.isNullOrEmpty()) {
                // Restoring the URL here lets the next button pass its photo check without a new
                // upload.
                frontImageUrl = verifiedTable.imgLPIDCardFront
                if(verifiedTable.imgLPIDCardFront.startsWith("http", true)) {
                    ImageLoader.loadImageCropped(getContext()!!, verifiedTable.imgLPIDCardFront, activity!!.findViewById<ImageView>(R.id.imgViewOne))
                } else {
                    ImageLoader.loadImageCropped(getContext()!!, "http://res.cdn.example/" + verifiedTable.imgLPIDCardFront, activity!!.findViewById<ImageView>(R.id.imgViewOne))
                }
            }
            //证件反面
            if (!verifiedTable.imgLPIDCardBack.isNullOrEmpty()) {
                backImageUrl = verifiedTable.imgLPIDCardBack
                if(verifiedTable.imgLPIDCardBack.startsWith("http", true)) {
                    ImageLoader.loadImageCropped(getContext()!!, verifiedTable.imgLPIDCardBack, activity!!.findViewById<ImageView>(R.id.imgViewTwo))
                } else {
                    ImageLoader.loadImageCropped(getContext()!!, "http://res.cdn.example/" + verifiedTable.imgLPIDCardBack, activity!!.findViewById<ImageView>(R.id.imgViewTwo))
                }
            }
        }

        //法人姓名
        if (!verifiedTable.legalPersonName.isNullOrEmpty()) {
            activity!!.findViewById<EditText>(R.id.ed_legal_person).setText(verifiedTable.legalPersonName)
            activity!!.findViewById<EditText>(R.id.ed_legal_person).setSelection(verifiedTable.legalPersonName.length)
        }

        //证件号码
        if (!verifiedTable.credentialsNumber.isNullOrEmpty()) {
            activity!!.findViewById<EditText>(R.id.ed_credentials_number).setText(verifiedTable.credentialsNumber)
            activity!!.findViewById<EditText>(R.id.ed_credentials_number).setSelection(verifiedTable.credentialsNumber.length)
        }

        if(isFill) {
            //证件有效期起始时间
            if (!verifiedTable.lpIDCardPeriodBeginDate.isNullOrEmpty() && !verifiedTable.lpIDCardPeriod.isNullOrEmpty()) {
                // The period is restored only when both the begin date and the end date are
                // present.
                activity!!.findViewById<EditText>(R.id.ed_credentials_period_start).setText(verifiedTable.lpIDCardPeriodBeginDate)
                // The stored 99991231 is shown as the long-term marker, which initView then uses
                // to tick the checkbox.
                if (verifiedTable.lpIDCardPeriod == "99991231") {
                    activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).setText("长期")
                } else {
                    activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).setText(verifiedTable.lpIDCardPeriod)
                }
                if (verifiedTable.lpIDCardPeriodBeginDate.length > 0)
                    activity!!.findViewById<EditText>(R.id.ed_credentials_period_start).setSelection(verifiedTable.lpIDCardPeriodBeginDate.length)
                if (verifiedTable.lpIDCardPeriod.length > 0) {
                    // The cursor goes after the shown text, which for long-term is the marker, not
                    // the stored eight digits.
                    if (verifiedTable.lpIDCardPeriod == "99991231") {
                        activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).setSelection("长期".length)
                    } else {
                        activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).setSelection(verifiedTable.lpIDCardPeriod.length)
                    }

                }
            }
        } else {
            //证件有效期
            if (!verifiedTable.lpIDCardPeriod.isNullOrEmpty()) {
                // A period without "-" is not in the session format and is ignored here.
                if (verifiedTable.lpIDCardPeriod.contains("-")) {
                    val period = verifiedTable.lpIDCardPeriod
                    //空的起止日期以"-1"保存，不能直接按"-"拆分
                    val start = if (period.startsWith("-1-")) "-1" else period.split("-")[0]
                    // The end is whatever follows the start and one separator. For example,
                    // "20200101-20301231" gives start 20200101 and end 20301231. "20200101--1"
                    // gives end "-1", and "-1--1" gives "-1" for both.
                    val end = period.substring(start.length + 1)

                    // "-1" marks a date that was blank when saved, so the field is cleared rather
                    // than showing it.
                    if (start == "-1") {
                        activity!!.findViewById<EditText>(R.id.ed_credentials_period_start).setText("")
                    } else {
                        activity!!.findViewById<EditText>(R.id.ed_credentials_period_start).setText(start)
                        if (start.length > 0) activity!!.findViewById<EditText>(R.id.ed_credentials_period_start).setSelection(start.length)
                    }

                    if (end == "-1") {
                        activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).setText("")
                    } else {
                        activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).setText(end)
                        if (end.length > 0) activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).setSelection(end.length)
                    }
                }
            }
        }

        //法人手机号码
        if (!verifiedTable.legalPersonPhone.isNullOrEmpty()) {
            // Phone is filled by both modes; an empty value leaves the current text.
            activity!!.findViewById<EditText>(R.id.ed_legal_person_phone_number).setText(verifiedTable.legalPersonPhone)
            activity!!.findViewById<EditText>(R.id.ed_legal_person_phone_number).setSelection(verifiedTable.legalPersonPhone.length)
        }

    }

    /**
     * Decodes the picked file, shows it in the slot chosen by the flags, then uploads it. Any
     * exception, including one raised when decoding returns null and uploadImage's non-null
     * parameter is checked, ends in the failure toast.
     */
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        result?.let {
            try {
                val image = it.image
                if (image != null) {
                    val imagePath = image.originalPath
                    if (imagePath != null) {
                        val file = File(imagePath)
                        val bitmap = BitmapFactory.decodeFile(file.path)
                        //显示获取的图片
                        if (isFrontPhoto) {
                            // With no flag set, no image is shown but the upload still runs.
                            activity!!.findViewById<ImageView>(R.id.imgViewOne).setImageBitmap(bitmap)
                        } else if (isBackPhoto) {
                            activity!!.findViewById<ImageView>(R.id.imgViewTwo).setImageBitmap(bitmap)
                        } else if (isPassportPhoto) {
                            activity!!.findViewById<ImageView>(R.id.imgViewPassport).setImageBitmap(bitmap)
                        }
                        // The upload and recognition run with the flags as they are now; their
                        // results are routed by the flags at the time each result arrives.
                        uploadImage(bitmap, file)
                    }
                }
            } catch (e: Exception) {
                Toast.makeText(requireActivity(), "图片获取失败", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends the original file for storage and, for ID card sides, a Base64 copy of the decoded
     * bitmap for recognition. The two presenter calls are independent; each answers through its
     * own view callback.
     */
    private fun uploadImage(bitmap: Bitmap, file: File) {
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument of 80 has no effect on the bytes produced.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos)
        val bitmapBytes: ByteArray = baos.toByteArray()
        // Base64.DEFAULT inserts line breaks into the encoded text.
        val cardImgBase64 = String(Base64.encode(bitmapBytes, Base64.DEFAULT))
        mPresenter.uploadFile(file)
        if (isFrontPhoto) {
            // "face" and "back" tell recognition which side of the card the image shows; the
            // passport slot sends nothing.
            mPresenter.recognizeIdCard(cardImgBase64, "face")
        } else if (isBackPhoto) {
            mPresenter.recognizeIdCard(cardImgBase64, "back")
        } else if (isPassportPhoto) {
            //护照不做识别
        }
    }

    /**
     * A front result fills name and number; a back result fills the validity dates. If the user
     * tapped another slot before the result arrived, the current flags decide which branch runs.
     */
    override fun showIdCard(ocrIDCard: OcrIDCard) {
        if (isFrontPhoto) {
            val name = ocrIDCard.name
            if (name != null) {
                activity!!.findViewById<EditText>(R.id.ed_legal_person).setText(name)
                activity!!.findViewById<EditText>(R.id.ed_legal_person).setSelection(name.length)
            }
            val num = ocrIDCard.num
            if (num != null) {
                activity!!.findViewById<EditText>(R.id.ed_credentials_number).setText(num)
                activity!!.findViewById<EditText>(R.id.ed_credentials_number).setSelection(num.length)
            }
        } else if (isBackPhoto) {
            // Dates are written only when both are present, so a half-read back side leaves the
            // existing period untouched.
            if (!ocrIDCard.start_date.isNullOrEmpty() && !ocrIDCard.end_date.isNullOrEmpty()) {
                activity!!.findViewById<EditText>(R.id.ed_credentials_period_start).setText(ocrIDCard.start_date)
                activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).setText(ocrIDCard.end_date)
                if (!ocrIDCard.start_date.isNullOrEmpty())
                    activity!!.findViewById<EditText>(R.id.ed_credentials_period_start).setSelection(ocrIDCard.start_date!!.length)
                if (!ocrIDCard.end_date.isNullOrEmpty()) {
                    activity!!.findViewById<EditText>(R.id.ed_credentials_period_end).setSelection(ocrIDCard.end_date!!.length)
                }
            }
        }
    }

    /**
     * Records the returned URL for the slot selected by the flags. An empty URL is ignored, so the
     * slot keeps any earlier value and the next button keeps treating it as uploaded or missing
     * accordingly.
     */
    override fun showUploadResult(appUploadResponse: AppUploadResponse) {
        val url = appUploadResponse.url
        if (!url.isNullOrEmpty()) {
            if (isFrontPhoto) {
                frontImageUrl = appUploadResponse.url
            } else if (isBackPhoto) {
                backImageUrl = appUploadResponse.url
            } else if (isPassportPhoto) {
                passportImageUrl = appUploadResponse.url
            }

        }
    }
}
