/*
 * Collects a store's door and environment photos, store name, service phone and agreement consent,
 * and either stashes them for the previous step or submits the whole stored verification record
 * through the presenter. Each time the fragment becomes visible, injectDependencies rebinds every
 * click listener and refills the form. It reads first from the database row keyed by the saved
 * shopId and then from the activity's shared userInfo record, so non-empty in-memory values win.
 * Picking a photo sets one of two slot flags; takeSuccess shows the local image and starts the
 * upload, and showUploadResult stores the returned URL in whichever slot flag is still set. The
 * mXWStoreLastBn handler writes into userInfo and hides the step, while mXWStoreNextBn validates,
 * saves the row to the database and submits, and a submit result calls onRetry on the activity.
 */
package com.pelvatix.user.ui.fragment

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.db.DbManager
import com.pelvatix.base.ui.fragment.BaseTakePhotoFragment
import com.pelvatix.base.utils.StringListUtil
import com.pelvatix.base.widgets.ListenerLinkSpan
import com.pelvatix.greendao.VerifiedTable
import com.pelvatix.provider.common.callback.ViewEventListener as OnXWVerifyCallBack
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.user.R
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.SumbitAuditDocumentRes
import com.pelvatix.user.inject.UserComponent
import com.pelvatix.user.di.UserServiceProvider
import com.pelvatix.user.presenter.RealNameSubmitV2Presenter
import com.pelvatix.user.presenter.view.AuditSubmitView
import com.pelvatix.user.ui.activity.XiaoWeiRNameVerifyActivity
import com.jph.takephoto.model.TResult
import com.kotlin.base.util.ImageLoader
import com.kotlin.base.util.PrefsStore
import java.io.File
import java.util.regex.Pattern

/**
 * Implements AuditSubmitView so the presenter can report upload and submit results back through
 * showUploadResult and showAuditSubmitResult.
 */
class BusinessInfoFragment : BaseTakePhotoFragment<RealNameSubmitV2Presenter>(), AuditSubmitView {


    /**
     * Slot flags set just before the pick dialog, so exactly one is true after any photo tap. Both
     * takeSuccess and showUploadResult read them to choose the image view and URL field; before
     * any tap both are false.
     */
    private var picOneSelected: Boolean = false
    private var picTwoSelected: Boolean = false

    /**
     * Time in milliseconds of the previous agreement-link tap, read and overwritten by
     * isRapidClick. Starting at 0 means the first tap is never treated as rapid.
     */
    private var lastClickTime: Long = 0

    /**
     * Uploaded or restored photo paths for the door and environment slots; an empty string means
     * no photo yet, which makes the next button stop with a toast.
     */
    private var storePicOneUrl = ""
    private var storePicTwoUrl = ""

    @JvmField
    @Autowired(name = "/hualalapay_order/order_provider")
    var orderProvider: PelvatixOrderProvider? = null


    /**
     * Dependency injection runs first, then the presenter is given this fragment as its view for
     * upload and submit callbacks.
     */
    override fun initViews() {
        UserComponent.builder()
                .activityComponent(activityComponent)
                .userServiceProvider(UserServiceProvider())
                .build()
                .inject(this)
        presenter.setView(this)
    }

    /**
     * Inflates the certificate card layout without attaching it; its views are later found through
     * the activity.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.card_business_info_certificate, container, false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs on every change to visible, not once, so listeners are replaced and the form is
        // refilled each time the page is shown; stored non-empty values overwrite what is on
        // screen.
        if (isVisibleToUser) {
            injectDependencies()
        }
    }

    /**
     * Wires the two photo slots, the agreement links and both buttons, then loads saved data into
     * the form. It needs the fragment attached, since every lookup goes through activity!!.
     */
    fun injectDependencies() {
        activity!!.findViewById<FrameLayout>(R.id.mXWStorePicOneFl).setOnClickListener {
            picOneSelected = true
            picTwoSelected = false
            showPickDialog()
        }

        activity!!.findViewById<FrameLayout>(R.id.mXWStorePicTwoFl).setOnClickListener {
            picOneSelected = false
            picTwoSelected = true
            showPickDialog()
        }

        val tvAgreeCb = activity!!.findViewById<TextView>(R.id.mAgreeTv)
        // An alpha of 0 makes the touch highlight behind a tapped link invisible.
        tvAgreeCb.setHighlightColor(Color.parseColor("#00000000"))
        // Both key phrases must occur verbatim in the full sentence for their spans to be set;
        // each one opens its agreement page in the titled web view route.
        highlightClickableText(tvAgreeCb,
                "勾选表示已阅读并签约“智慧支付”支付服务协议及“开放平台授权”协议",
                "“智慧支付”支付服务协议",
                "“开放平台授权”协议",
                View.OnClickListener {
                    // Taps within a second of the previous tap on either link are ignored.
                    if (!isRapidClick())
                        ARouter.getInstance()
                                .build("/providerlayer/webview_with_title")
                                .withString("url", "https://mp.merchant.example/smartPayment.html")
                                .navigation()
                },
                View.OnClickListener {
                    if (!isRapidClick())
                        ARouter.getInstance()
                                .build("/providerlayer/webview_with_title")
                                .withString("url", "https://mp.merchant.example/openPlatform.html")
                                .navigation()
                })

        // Saves the photos into the other-outdoor and other-indoor fields of the shared userInfo
        // record, not the door and environment fields the next button uses. It then asks the
        // activity to hide this step, and nothing is written to the database here.
        activity!!.findViewById<Button>(R.id.mXWStoreLastBn).setOnClickListener {
            val mVerifiedData = XiaoWeiRNameVerifyActivity.userInfo
            if (mVerifiedData != null) {
                if (!storePicOneUrl.isNullOrEmpty()) mVerifiedData.setOtherOutdoorPic(storePicOneUrl)
                if (!storePicTwoUrl.isNullOrEmpty()) mVerifiedData.setOtherIndoorPic(storePicTwoUrl)


                copyStoreNameAndPhone(mVerifiedData)

                try {
                    // Replace any stored agreement state with the current checkbox state
                    if (!mVerifiedData.getOrderCustomParam().isNullOrEmpty()) {
                        // Every item containing checkStatus is removed before one fresh item is
                        // added, so the list ends with exactly one; for example [a=1,
                        // checkStatus=false] becomes [a=1, checkStatus=true] when the box is
                        // checked.
                        val keyArray = StringListUtil.instance.splitByComma(mVerifiedData.getOrderCustomParam()) as ArrayList<String>
                        val etor = keyArray.iterator()
                        while (etor.hasNext()) {
                            val key = etor.next()
                            if (key.contains("checkStatus"))
                                etor.remove()
                        }
                        keyArray.add("checkStatus=${activity!!.findViewById<CheckBox>(R.id.mAgreeCB).isChecked}")
                        mVerifiedData.setOrderCustomParam(StringListUtil.instance.joinWithComma(keyArray))
                    } else {
                        val keyArray = ArrayList<String>()
                        keyArray.add("checkStatus=${activity!!.findViewById<CheckBox>(R.id.mAgreeCB).isChecked}")
                        mVerifiedData.setOrderCustomParam(StringListUtil.instance.joinWithComma(keyArray))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {

                // No record exists yet, so a fresh one is built with the same steps and published
                // as userInfo for later steps to read.
                val mVerifiedData = VerifiedTable()
                if (!storePicOneUrl.isNullOrEmpty()) mVerifiedData.setOtherOutdoorPic(storePicOneUrl)
                if (!storePicTwoUrl.isNullOrEmpty()) mVerifiedData.setOtherIndoorPic(storePicTwoUrl)


                copyStoreNameAndPhone(mVerifiedData)

                try {
                    if (!mVerifiedData.getOrderCustomParam().isNullOrEmpty()) {
                        val keyArray = StringListUtil.instance.splitByComma(mVerifiedData.getOrderCustomParam()) as ArrayList<String>
                        val etor = keyArray.iterator()
                        while (etor.hasNext()) {
                            val key = etor.next()
                            if (key.contains("checkStatus"))
                                etor.remove()
                        }
                        keyArray.add("checkStatus=${activity!!.findViewById<CheckBox>(R.id.mAgreeCB).isChecked}")
                        mVerifiedData.setOrderCustomParam(StringListUtil.instance.joinWithComma(keyArray))
                    } else {
                        val keyArray = ArrayList<String>()
                        keyArray.add("checkStatus=${activity!!.findViewById<CheckBox>(R.id.mAgreeCB).isChecked}")
                        mVerifiedData.setOrderCustomParam(StringListUtil.instance.joinWithComma(keyArray))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                XiaoWeiRNameVerifyActivity.userInfo = mVerifiedData
            }

            // The activity is told to hide this step only if it implements the callback interface;
            // otherwise the tap just saves.
            if (activity is OnXWVerifyCallBack) {
                (activity as OnXWVerifyCallBack).onHide()
            }
        }


        // Checks run in order: door photo, environment photo, then agreement box, and each one
        // stops with a toast. With no saved shopId or no stored row, the tap then does nothing.
        activity!!.findViewById<Button>(R.id.mXWStoreNextBn).setOnClickListener {
            if (storePicOneUrl.isNullOrEmpty()) {
                val msg = context!!.getText(R.string.tv_upload_store_door_picture)
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (storePicTwoUrl.isNullOrEmpty()) {
                val msg = context!!.getText(R.string.tv_upload_store_environment_picture)
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (!activity!!.findViewById<CheckBox>(R.id.mAgreeCB).isChecked) {
                Toast.makeText(requireActivity(), "请勾选服务协议", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }


            val shopId = PrefsStore.getString("shopId")
            if (!shopId.isNullOrEmpty()) {
                // Submission reads the database row, not userInfo, so values held only in the
                // in-memory record are not sent.
                val mVerifiedData: VerifiedTable? = DbManager.getInstance().loadData(shopId)

                if (mVerifiedData != null) {
                    // Here the photos go to the door and environment image fields, which are the
                    // ones passed to the submit call as imgBusiDoor and imgBusiEnv.
                    if (!storePicOneUrl.isNullOrEmpty()) mVerifiedData.setImgBusiDoor(storePicOneUrl)
                    if (!storePicTwoUrl.isNullOrEmpty()) mVerifiedData.setImgBusiEnv(storePicTwoUrl)
                    copyStoreNameAndPhone(mVerifiedData)
                    // Photo URLs and typed values are written back to the stored row before the
                    // completeness check, so they are kept even when the submit stops for missing fields.
                    DbManager.getInstance().insertData(mVerifiedData)

                    // If any of these five fields is null or empty, the submit stops with a toast.
                    if (mVerifiedData.getLpCardType().isNullOrEmpty()
                            || mVerifiedData.getManagementFormBank().isNullOrEmpty()
                            || mVerifiedData.getLpIDCardPeriodEndDate().isNullOrEmpty()
                            || mVerifiedData.getManagementFormAddress().isNullOrEmpty()
                            || mVerifiedData.getOrderCustomParam().isNullOrEmpty()
                    ) {
                        Toast.makeText(requireActivity(), R.string.tv_param_is_not_all, Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                    val businessAddress = mVerifiedData.getManagementFormAddress()
                    // Joins the first two dash-separated parts and drops the rest, so "a-b-c"
                    // gives "ab"; text without a dash is used as is.
                    val businessAddressCode: String = if (businessAddress.contains("-"))
                        businessAddress.split("-")[0] + businessAddress.split("-")[1] else businessAddress

                    // Null or empty strings become null for the four numeric fields; a non-empty
                    // value is parsed with toInt.
                    val legalPersonSource = mVerifiedData.getLegalPersonSource()
                            .takeIf {
                                !it.isNullOrEmpty()
                            }?.toInt()
                    val lpCardType = mVerifiedData.getLpCardType()
                            .takeIf {
                                !it.isNullOrEmpty()
                            }?.toInt()
                    val receiverType = mVerifiedData.getReceiverType()
                            .takeIf {
                                !it.isNullOrEmpty()
                            }?.toInt()
                    val bankPersonType = mVerifiedData.getBankPersonType()
                            .takeIf {
                                !it.isNullOrEmpty()
                            }?.toInt()

                    // Keeps the last non-empty bankCardPic value
                    val keyArray = StringListUtil.instance.splitByComma(mVerifiedData.getOrderCustomParam())
                    var bankCardPi = ""
                    keyArray.forEach {
                        if (it.contains("bankCardPic")) {
                            // Takes the part after the first '=' up to any next '=', so
                            // "bankCardPic=p1" gives "p1"; an empty value does not overwrite one
                            // found earlier.
                            val cardPic = it.split("=")[1]
                            if (!cardPic.isNullOrEmpty()) bankCardPi = cardPic
                        }
                    }

                    // Keeps only what follows the first dash, so "start-end" becomes "end"; a
                    // value without a dash is sent unchanged.
                    var lpIDCardPeriodEndDate = mVerifiedData.getLpIDCardPeriodEndDate()
                    try {
                        if (lpIDCardPeriodEndDate.contains("-")) {
                            lpIDCardPeriodEndDate = lpIDCardPeriodEndDate.split("-")[1]
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Arguments are positional, so their order must match the presenter method's
                    // parameters exactly.
                    presenter.submitRealNameDocument(
                            mVerifiedData.getUnitType(),
                            mVerifiedData.getBizStoreId(),
                            mVerifiedData.getManagementFormRealName(),
                            mVerifiedData.getManagementFormCardNo(),
                            mVerifiedData.getManagementFormPhone(),
                            mVerifiedData.getManagementFormEffective(),
                            mVerifiedData.getManagementFormExpire(),
                            mVerifiedData.getManagementFormBranchBank(),
                            mVerifiedData.getMediaStoreCategory(),
                            mVerifiedData.getMediaStoreSmallCategory(),
                            mVerifiedData.getMediaStoreProvince(),
                            mVerifiedData.getMediaStoreCity(),
                            mVerifiedData.getMediaStoreArea(),
                            mVerifiedData.getMediaStoreProvinceCode(),
                            mVerifiedData.getMediaStoreCityCode(),
                            mVerifiedData.getMediaStoreAreaCode(),
                            businessAddressCode,
                            legalPersonSource,
                            lpCardType,
                            mVerifiedData.getManagementFormLicense(),
                            mVerifiedData.getFrontImageUrlOne(),
                            mVerifiedData.getBackImageUrlTwo(),
                            mVerifiedData.getManagementFormPermit(),
                            mVerifiedData.getManagementFormId(),
                            mVerifiedData.getManagementFormName(),
                            mVerifiedData.getManagementFormBank(),
                            lpIDCardPeriodEndDate,
                            mVerifiedData.getManagementFormBankLicense(),
                            mVerifiedData.getManagementFormProtocol(),
                            mVerifiedData.getOutdoorPic(),
                            mVerifiedData.getIndoorPic(),
                            receiverType,
                            mVerifiedData.getAccountType(),
                            mVerifiedData.getMerchantShortName(),
                            mVerifiedData.getMediaStoreAddress(),
                            mVerifiedData.getManagementFormCommitGuide(),
                            mVerifiedData.getManagementFormOpenGuide(),
                            mVerifiedData.getContactName(),
                            mVerifiedData.getContactPhone(),
                            mVerifiedData.getContactEmail(),
                            mVerifiedData.getImgBusiDoor(),
                            mVerifiedData.getImgBusiEnv(),
                            mVerifiedData.getBankAccountName(),
                            mVerifiedData.getBankAccountNo(),
                            mVerifiedData.getServiceTel(),
                            mVerifiedData.getMediaStoreName(),
                            bankPersonType,
                            bankCardPi
                    )
                }

            }
        }

        // The database row is applied first with the checkbox left alone, then userInfo is applied
        // with its checkStatus, so non-empty in-memory values replace stored ones.
        val shopId = PrefsStore.getString("shopId")
        if (!shopId.isNullOrEmpty()) {
            val mVerifiedData: VerifiedTable? = DbManager.getInstance().loadData(shopId)

            if (mVerifiedData != null) {
                fillVerifiedData(mVerifiedData, true)
            }
        }

        val mVerifiedDate1 = XiaoWeiRNameVerifyActivity.userInfo
        if (mVerifiedDate1 != null) {
            fillVerifiedData(mVerifiedDate1, false)
        }
    }


    /** Writes the typed store name and phone into the record; an empty field keeps its value. */
    private fun copyStoreNameAndPhone(mVerifiedData: VerifiedTable) {
        val etStoreName = activity!!.findViewById<EditText>(R.id.ed_xw_store_name)
        if (!etStoreName.text.toString().isNullOrEmpty())
            mVerifiedData.setMediaStoreName(etStoreName.text.toString())

        val etStorePhoneNumber = activity!!.findViewById<EditText>(R.id.ed_xw_phone_number)
        if (!etStorePhoneNumber.text.toString().isNullOrEmpty())
            mVerifiedData.setServiceTel(etStorePhoneNumber.text.toString())
    }

    /**
     * Copies non-empty record values into the form and the photo URL fields; empty values leave
     * the current screen content untouched. The checkbox is set only when skipCheckStatus is
     * false.
     */
    fun fillVerifiedData(verifiedTable: VerifiedTable, skipCheckStatus: Boolean) {

        // The store name falls back to the real name field when the record has no store name, and
        // the cursor is moved to the end of the text that was set.
        if (!verifiedTable.getMediaStoreName().isNullOrEmpty()) {
            activity!!.findViewById<EditText>(R.id.ed_xw_store_name).setText(verifiedTable.getMediaStoreName())
            activity!!.findViewById<EditText>(R.id.ed_xw_store_name).setSelection(verifiedTable.getMediaStoreName().length)
        } else if (!verifiedTable.getManagementFormRealName().isNullOrEmpty()) {
            activity!!.findViewById<EditText>(R.id.ed_xw_store_name).setText(verifiedTable.getManagementFormRealName())
            activity!!.findViewById<EditText>(R.id.ed_xw_store_name).setSelection(verifiedTable.getManagementFormRealName().length)
        }


        if (!verifiedTable.getImgBusiDoor().isNullOrEmpty()) {
            // Restored paths also become the slot URL, so the next button accepts a restored photo
            // without a new upload.
            storePicOneUrl = verifiedTable.getImgBusiDoor()
            if (verifiedTable.getImgBusiDoor().startsWith("http", ignoreCase = true)) {
                ImageLoader.loadImage(context!!, verifiedTable.getImgBusiDoor(),
                        activity!!.findViewById<ImageView>(R.id.XWStoreImgViewOne))
            } else {
                // Paths that do not start with http, in any letter case, are treated as relative
                // and prefixed with the fixed resource host before loading.
                ImageLoader.loadImage(context!!, "http://res.merchant.example/${verifiedTable.getImgBusiDoor()}",
                        activity!!.findViewById<ImageView>(R.id.XWStoreImgViewOne))
            }
        }
        if (!verifiedTable.getImgBusiEnv().isNullOrEmpty()) {
            storePicTwoUrl = verifiedTable.getImgBusiEnv()
            if (verifiedTable.getImgBusiEnv().startsWith("http", ignoreCase = true)) {
                ImageLoader.loadImage(context!!, verifiedTable.getImgBusiEnv(),
                        activity!!.findViewById<ImageView>(R.id.xwStoreImgViewTwo))
            } else {
                ImageLoader.loadImage(context!!, "http://res.merchant.example/${verifiedTable.getImgBusiEnv()}",
                        activity!!.findViewById<ImageView>(R.id.xwStoreImgViewTwo))
            }
        }

        if (!verifiedTable.getServiceTel().isNullOrEmpty()) {
            activity!!.findViewById<EditText>(R.id.ed_xw_phone_number).setText(verifiedTable.getServiceTel())
            activity!!.findViewById<EditText>(R.id.ed_xw_phone_number).setSelection(verifiedTable.getServiceTel().length)
        }

        if (!skipCheckStatus) {

            if (!verifiedTable.getOrderCustomParam().isNullOrEmpty()) {
                val keyArray = StringListUtil.instance.splitByComma(verifiedTable.getOrderCustomParam())
                keyArray.forEach {
                    if (it.contains("checkStatus")) {
                        // Only the exact value "true" ticks the box; any other non-empty value
                        // unticks it, and an empty value leaves it as is.
                        val customStatus = it.split("=")[1]
                        if (!customStatus.isNullOrEmpty())
                            activity!!.findViewById<CheckBox>(R.id.mAgreeCB).isChecked = customStatus == "true"
                    }
                }
            }
        }

    }


    /**
     * Shows the picked file at once, then uploads it. The slot URL is set only when
     * showUploadResult arrives, so tapping next before that still reports the photo as missing.
     */
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        if (result != null && result.image != null) {
            if (!result.image.originalPath.isNullOrEmpty()) {
                val outputFile = File(result.image.originalPath)
                // decodeFile returns null for an unreadable file, which clears the image view
                // while the upload still goes ahead.
                val bitmap = BitmapFactory.decodeFile(outputFile.path)
                if (picOneSelected) {
                    activity!!.findViewById<ImageView>(R.id.XWStoreImgViewOne).setImageBitmap(bitmap)
                } else if (picTwoSelected) {
                    activity!!.findViewById<ImageView>(R.id.xwStoreImgViewTwo).setImageBitmap(bitmap)
                }
                presenter.uploadFile(outputFile)
            }
        }
    }

    /**
     * The URL goes to whichever slot flag is set when the response arrives; with neither flag set,
     * it is dropped.
     */
    override fun showUploadResult(appUploadResponse: AppUploadResponse) {
        if (picOneSelected) {
            storePicOneUrl = appUploadResponse.url
        } else if (picTwoSelected) {
            storePicTwoUrl = appUploadResponse.url
        }
    }

    /**
     * Takes no action beyond asking an activity that implements the callback interface to retry.
     */
    override fun showAuditSubmitResult(sumbitAuditDocumentRes: SumbitAuditDocumentRes) {
        if (activity is OnXWVerifyCallBack) {
            (activity as OnXWVerifyCallBack).onRetry()
        }
    }

    /**
     * Makes each match of the two keywords in text a tappable span with its own listener. Keywords
     * are compiled as regex patterns, so regex metacharacters in them would change what matches.
     */
    fun highlightClickableText(tv: TextView, text: String, firstKeyWord: String, secondKeyWord: String, listener: View.OnClickListener, slistener: View.OnClickListener) {
        tv.isClickable = true
        tv.movementMethod = LinkMovementMethod.getInstance()

        val contentSpannable = SpannableString(text)
        val pattern = Pattern.compile(firstKeyWord)
        val matcher = pattern.matcher(contentSpannable)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
            contentSpannable.setSpan(ListenerLinkSpan(listener),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val patternS = Pattern.compile(secondKeyWord)
        val matcherS = patternS.matcher(contentSpannable)
        while (matcherS.find()) {
            val startS = matcherS.start()
            val endS = matcherS.end()
            contentSpannable.setSpan(ListenerLinkSpan(slistener),
                    startS, endS, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        tv.text = contentSpannable

    }

    /**
     * Returns true when this tap comes within 1000 ms of the last one, and records the time even
     * then. For example, taps at 5000, 5900 and 6800 ms are all rapid after the first, because
     * each tap resets the mark.
     */
    private fun isRapidClick(): Boolean {
        val curClick = System.currentTimeMillis()
        val isRapid = curClick - lastClickTime <= 1000
        lastClickTime = curClick
        return isRapid
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
