/*
 * Collects three store photos for a locally saved settlement record (CompanySettleEntity) keyed by
 * the shop id in preferences, uploads each picked image through the presenter and, on "Next",
 * submits the whole record for audit. Each time the fragment becomes visible, injectDependencies
 * wires the click handlers and prefills the URLs and images from the stored record. A tile click
 * sets exactly one of three selection flags. takeSuccess and showUploadResult read those flags to
 * choose which image view and which URL field receive the picture. showAuditSubmitResult hands
 * control back to the host activity.
 */
package com.pelvatix.user.ui.fragment

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.pelvatix.base.db.DbManager as DBManager
import com.pelvatix.base.ui.fragment.BaseTakePhotoFragment
import com.pelvatix.base.utils.StringListUtil
import com.pelvatix.greendao.CompanySettleEntity
import com.pelvatix.provider.common.callback.OnVerifyCallBack
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.user.R
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.SumbitAuditDocumentRes
import com.pelvatix.user.inject.component.DaggerUserComponent
import com.pelvatix.user.di.UserServiceProvider
import com.pelvatix.user.presenter.RealNameSubmitPresenter
import com.pelvatix.user.presenter.view.AuditDocumentView
import com.jph.takephoto.model.TResult
import com.kotlin.base.util.ImageLoader
import com.kotlin.base.util.PrefsStore
import java.io.File

class StoreInfoFragment : BaseTakePhotoFragment<RealNameSubmitPresenter>(), AuditDocumentView {

    /**
     * Populated by the ARouter injector class in this package, which resolves the same route path.
     */
    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null

    /**
     * A tile click leaves exactly one of these true, and it stays set until another tile is
     * clicked. Both the local preview and the later upload URL go to the slot chosen last. Before
     * any click, all three are false.
     */
    private var mStorePicOneSelected = false
    private var mStorePicTwoSelected = false
    private var mStorePicThreeSelected = false

    /**
     * Per-slot image URL, either from an upload response or copied from the stored record. Empty
     * means the photo is still missing: "Next" refuses to submit, and saving leaves that record
     * field unchanged.
     */
    private var mStorePicOneUrl = ""
    private var mStorePicTwoUrl = ""
    private var mStorePicthreeUrl = ""

    /**
     * Injection must come first, because mPresenter is only available once Dagger has injected it.
     */
    override fun initViews() {
        DaggerUserComponent.builder()
                .initialize(activityComponent)
                .userServiceProvider(UserServiceProvider())
                .build().inject(this)
        mPresenter.setView(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.card_store_info_certificate, container, false)
    }

    /**
     * Wiring runs on every visible transition. setOnClickListener replaces any earlier handler, so
     * repeats do not stack, and the prefill re-reads the record each time.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            injectDependencies()
        }
    }

    /**
     * Views are looked up on the host activity rather than on this fragment's view, so the
     * activity must be attached and its layout must contain these ids.
     */
    fun injectDependencies() {

        //上传门店照
        activity!!.findViewById<FrameLayout>(R.id.mStorePicOneFl).setOnClickListener {
            mStorePicOneSelected = true
            mStorePicTwoSelected = false
            mStorePicThreeSelected = false
            showPickDialog()
        }

        //上传门店环境照
        activity!!.findViewById<FrameLayout>(R.id.mStorePicTwoFl).setOnClickListener {
            mStorePicOneSelected = false
            mStorePicTwoSelected = true
            mStorePicThreeSelected = false
            showPickDialog()
        }

        //上传收银台照
        activity!!.findViewById<FrameLayout>(R.id.mStorePicThree).setOnClickListener {
            mStorePicOneSelected = false
            mStorePicTwoSelected = false
            mStorePicThreeSelected = true
            showPickDialog()
        }

        // Saves whichever slot URLs are non-empty without checking that all three exist. The
        // record is only touched when a shop id and a stored record are found. The callback runs
        // either way.
        activity!!.findViewById<Button>(R.id.mStoreLastBn).setOnClickListener {
            val shopId = PrefsStore.getString("shopId")
            if (!shopId.isNullOrEmpty()) {
                val verifiedTable = DBManager.instance().get(shopId)
                if (verifiedTable != null) {
                    if (mStorePicOneUrl.isNotEmpty()) {
                        verifiedTable.imgBusiDoor = mStorePicOneUrl
                    }
                    if (mStorePicTwoUrl.isNotEmpty()) {
                        verifiedTable.imgBusiEnv = mStorePicTwoUrl
                    }
                    if (mStorePicthreeUrl.isNotEmpty()) {
                        verifiedTable.imgBusiCounter = mStorePicthreeUrl
                    }
                    DBManager.instance().save(verifiedTable)
                }
            }
            if (activity is OnVerifyCallBack) {
                (activity as OnVerifyCallBack).onPause2()
            }
        }


        activity!!.findViewById<Button>(R.id.mStoreNextBn).setOnClickListener {
            // The slots are checked in order, so the toast names the first missing photo. Saving
            // and submitting happen only when all three URLs are non-empty.
            if (mStorePicOneUrl.isEmpty()) {
                Toast.makeText(requireActivity(), context!!.getText(R.string.tv_upload_store_door_picture), Toast.LENGTH_SHORT).show()
            } else if (mStorePicTwoUrl.isEmpty()) {
                Toast.makeText(requireActivity(), context!!.getText(R.string.tv_upload_store_environment_picture), Toast.LENGTH_SHORT).show()
            } else if (mStorePicthreeUrl.isEmpty()) {
                Toast.makeText(requireActivity(), "请重新上传收银台照", Toast.LENGTH_SHORT).show()
            } else {

                val shopId = PrefsStore.getString("shopId")
                if (!shopId.isNullOrEmpty()) {
                    val verifiedTable = DBManager.instance().get(shopId)
                    if (verifiedTable != null) {
                        if (mStorePicOneUrl.isNotEmpty()) {
                            verifiedTable.imgBusiDoor = mStorePicOneUrl
                        }
                        if (mStorePicTwoUrl.isNotEmpty()) {
                            verifiedTable.imgBusiEnv = mStorePicTwoUrl
                        }
                        if (mStorePicthreeUrl.isNotEmpty()) {
                            verifiedTable.imgBusiCounter = mStorePicthreeUrl
                        }
                        DBManager.instance().save(verifiedTable)
                        // The photos have already been saved above, so failing this completeness
                        // check still keeps them in the record.
                        if (verifiedTable.lpCardType.isNullOrEmpty() || verifiedTable.lpIDCardPeriodBeginDate.isNullOrEmpty() || verifiedTable.lpIDCardPeriodEndDate.isNullOrEmpty() || verifiedTable.businessAddress.isNullOrEmpty()) {
                            Toast.makeText(requireActivity(), R.string.tv_param_is_not_all, Toast.LENGTH_SHORT).show()
                        } else {
                            val businessAddress = verifiedTable.businessAddress
                            // Only the first two dash-separated segments are joined, with the dash
                            // removed: "X-Y-Z" becomes "XY" and "X-Y" becomes "XY". An address
                            // without a dash is used whole.
                            val companyShortName79 = if (businessAddress.contains("-")) {
                                val split1 = businessAddress.split("-")
                                split1[0] + split1[1]
                            } else {
                                businessAddress
                            }
                            // operatorInfo is read as comma-separated key=value entries. For
                            // example, "operatorName=A,operatorMobile=1" gives lpName78 "A" and
                            // lpName78Num "1". Keys are matched with contains, so a later matching
                            // entry overwrites an earlier one. Empty values are skipped, which
                            // leaves the default empty string.
                            var lpName78 = ""
                            var lpName78Num = ""
                            var IDCardNum = ""
                            val data = verifiedTable.operatorInfo
                            if (!data.isNullOrEmpty()) {
                                val split = StringListUtil.splitByComma(data)
                                for (index in split) {
                                    if (index.contains("operatorName")) {
                                        if (index.split("=")[1].isNotEmpty()) {
                                            lpName78 = index.split("=")[1]
                                        }
                                    }
                                    if (index.contains("operatorMobile")) {
                                        if (index.split("=")[1].isNotEmpty()) {
                                            lpName78Num = index.split("=")[1]
                                        }
                                    }
                                    if (index.contains("contactIDCardNo")) {
                                        if (index.split("=")[1].isNotEmpty()) {
                                            IDCardNum = index.split("=")[1]
                                        }
                                    }
                                }
                            }

                            // Each optional code string becomes null when empty and is otherwise
                            // parsed as an Int.
                            val provinceIssuingAuthority =
                                if (verifiedTable.legalPersonSource.isNullOrEmpty()) null else verifiedTable.legalPersonSource.toInt()
                            val mainLeaderIDCardCityId =
                                if (verifiedTable.lpCardType.isNullOrEmpty()) null else verifiedTable.lpCardType.toInt()
                            val mainLeaderLegalCardNo =
                                if (verifiedTable.receiverType.isNullOrEmpty()) null else verifiedTable.receiverType.toInt()
                            val companyBranchProvinceID =
                                if (verifiedTable.bankPersonType.isNullOrEmpty()) null else verifiedTable.bankPersonType.toInt()

                            // For "A-B" the result is "B". With more dashes only the second
                            // segment survives, so "A-B-C" gives "B".
                            var lpIDCardPeriodEndDate = verifiedTable.lpIDCardPeriodEndDate
                            try {
                                // keep only the part after the first "-"
                                if (lpIDCardPeriodEndDate.contains("-")) {
                                    lpIDCardPeriodEndDate = lpIDCardPeriodEndDate.split("-")[1]
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The arguments are positional, so their order must follow
                            // submitRealNameDocument's parameter list. The image fields already
                            // hold this fragment's URLs from the save just above. The reply
                            // arrives in showAuditSubmitResult.
                            mPresenter.submitRealNameDocument(
                                    verifiedTable.unitType,
                                    verifiedTable.licenseCode,
                                    verifiedTable.companyName,
                                    verifiedTable.companyShortName,
                                    verifiedTable.licenseAddress,
                                    verifiedTable.licenseBeginDate,
                                    verifiedTable.licensePeriod,
                                    verifiedTable.licenseProvinceCode,
                                    verifiedTable.licenseCityCode,
                                    verifiedTable.licenseDistrictCode,
                                    verifiedTable.licenseProvinceName,
                                    verifiedTable.licenseCityName,
                                    verifiedTable.licenseDistrictName,
                                    verifiedTable.imgLicense,
                                    verifiedTable.busiScope,
                                    null,
                                    companyShortName79,
                                    provinceIssuingAuthority,
                                    mainLeaderIDCardCityId,
                                    verifiedTable.lpName,
                                    verifiedTable.lpIDCardNo,
                                    verifiedTable.imgLPIDCardFront,
                                    verifiedTable.imgLPIDCardBack,
                                    verifiedTable.lpPhone,
                                    verifiedTable.lpAddress,
                                    verifiedTable.lpIDCardPeriodBeginDate,
                                    lpIDCardPeriodEndDate,
                                    lpName78,
                                    verifiedTable.operatorEmail,
                                    lpName78Num,
                                    IDCardNum,
                                    mainLeaderLegalCardNo,
                                    verifiedTable.receiverName,
                                    verifiedTable.bankAccount,
                                    verifiedTable.bankName,
                                    verifiedTable.bankNo,
                                    verifiedTable.bankCode,
                                    verifiedTable.proxyProtocol,
                                    verifiedTable.imgProxyContract,
                                    verifiedTable.imgBankLicense,
                                    verifiedTable.imgBusiDoor,
                                    verifiedTable.imgBusiEnv,
                                    verifiedTable.imgBusiCounter,
                                    verifiedTable.imgMerchantEntry,
                                    null,
                                    null,
                                    companyBranchProvinceID
                            )
                        }
                    }
                }
            }
        }

        // Prefill runs after the handlers are attached, so the previously stored URLs count as
        // present when "Next" validates.
        val shopId = PrefsStore.getString("shopId")
        if (!shopId.isNullOrEmpty()) {
            val verifiedTable = DBManager.instance().get(shopId)
            if (verifiedTable != null) {
                dataPreFilling(verifiedTable)
            }
        }
    }

    /**
     * 数据预填充
     *
     */
    fun dataPreFilling(verifiedTable: CompanySettleEntity) {

        //签门店门头照
        val storeDoorPicUrl = verifiedTable.imgBusiDoor
        // Setting the slot URL from the record lets "Next" pass without re-uploading. The "http"
        // check ignores case, so "https" and "HTTP" values load as-is. Any other value is treated
        // as a relative path and given a fixed base.
        if (!storeDoorPicUrl.isNullOrEmpty()) {
            mStorePicOneUrl = storeDoorPicUrl
            var url = storeDoorPicUrl
            if (!url.startsWith("http", true)) {
                url = "http://res.example/" + url
            }
            ImageLoader.loadImage(context!!, url, activity!!.findViewById<ImageView>(R.id.storeImgViewOne))
        }

        //门店环境照
        val storeEnvironmentPicUrl = verifiedTable.imgBusiEnv
        // The same prefill rule as the first slot, here for the record's environment image.
        if (!storeEnvironmentPicUrl.isNullOrEmpty()) {
            mStorePicTwoUrl = storeEnvironmentPicUrl
            var url = storeEnvironmentPicUrl
            if (!url.startsWith("http", true)) {
                url = "http://res.example/" + url
            }
            ImageLoader.loadImage(context!!, url, activity!!.findViewById<ImageView>(R.id.storeImgViewTwo))
        }

        //收银台
        val counterPicUrl = verifiedTable.imgBusiCounter
        // The same prefill rule again, here for the record's counter image.
        if (!counterPicUrl.isNullOrEmpty()) {
            mStorePicthreeUrl = counterPicUrl
            var url = counterPicUrl
            if (!url.startsWith("http", true)) {
                url = "http://res.example/" + url
            }
            ImageLoader.loadImage(context!!, url, activity!!.findViewById<ImageView>(R.id.storeImgViewThree))
        }
    }

    /**
     * A null result, a null image or an empty path returns before the preview and the upload.
     * Otherwise the decoded file is shown at once as a local preview, and the slot's URL only
     * changes when showUploadResult arrives.
     */
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        if (result == null) return
        if (result.image == null) return
        val publicPath = result.image.originalPath
        if (publicPath.isNullOrEmpty()) return
        val file = File(publicPath)
        val bitmap = BitmapFactory.decodeFile(file.path)
        if (mStorePicOneSelected) {
            activity!!.findViewById<ImageView>(R.id.storeImgViewOne).setImageBitmap(bitmap)
        } else if (mStorePicTwoSelected) {
            activity!!.findViewById<ImageView>(R.id.storeImgViewTwo).setImageBitmap(bitmap)
        } else if (mStorePicThreeSelected) {
            activity!!.findViewById<ImageView>(R.id.storeImgViewThree).setImageBitmap(bitmap)
        }
        // The response is routed by the selection flags as they stand when it arrives, not as they
        // stood when the upload began.
        mPresenter.uploadFile(file)
    }

    /**
     * The URL is kept only in memory. It reaches the stored record when "Last" or "Next" is
     * pressed.
     */
    override fun showUploadResult(appUploadResponse: AppUploadResponse) {
        if (mStorePicOneSelected) {
            mStorePicOneUrl = appUploadResponse.url
        } else if (mStorePicTwoSelected) {
            mStorePicTwoUrl = appUploadResponse.url
        } else if (mStorePicThreeSelected) {
            mStorePicthreeUrl = appUploadResponse.url
        }
    }

    /**
     * The response body is not inspected. Receiving it only triggers onResume2 on an activity that
     * implements OnVerifyCallBack.
     */
    override fun showAuditSubmitResult(sumbitAuditDocumentRes: SumbitAuditDocumentRes) {
        if (activity is OnVerifyCallBack) {
            (activity as OnVerifyCallBack).onResume2()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
