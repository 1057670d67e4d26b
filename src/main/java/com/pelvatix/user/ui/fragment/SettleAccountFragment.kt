/*
 * Runs the settlement-account step of a company verification flow: the user picks an account type,
 * enters the holder name and account number, picks or scans the bank, and attaches a photo
 * document. refreshAccountViews is the hub: each time the fragment becomes visible it reads the
 * stored CompanySettleEntity for the "shopId" kept in PrefsStore, fills the form, and re-attaches
 * every click listener. The fields accountType, the three document URLs, bankCode and bankNo are
 * shared across the code. The listeners, takeSuccess with showUploadResult, onActivityResult and
 * showBankInfo all write to them, and the two buttons read them back into the entity. A photo goes
 * to presenter.uploadFile, and the URL returned in showUploadResult is stored under the current
 * accountType. A scanned card number goes to presenter.queryBankInfo, whose answer fills the bank
 * fields through showBankInfo. initViews must run before any presenter call, and companyType must
 * be set from the arguments before the first refresh.
 */
package com.pelvatix.user.ui.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.db.DbManager
import com.pelvatix.base.ui.fragment.BaseTakePhotoFragment
import com.pelvatix.base.utils.MediaScanner
import com.pelvatix.base.widgets.BottomButtonDialog
import com.pelvatix.greendao.CompanySettleEntity
import com.pelvatix.provider.common.callback.OnVerifyCallBack
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.user.R
import com.pelvatix.user.inject.component.DaggerUserComponent
import com.pelvatix.user.di.UserServiceProvider
import com.pelvatix.user.presenter.BankInfoPresenter2
import com.pelvatix.user.presenter.view.BankAccountView
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.BankInfoResponse
import com.pelvatix.user.ui.activity.BankSearchActivity
import com.jph.takephoto.model.TResult
import com.kotlin.base.util.ImageLoader
import com.kotlin.base.util.PrefsStore
import com.wintone.smartvision_bankCard.ScanCamera

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Calendar

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Implements BankAccountView so the presenter can hand upload and bank-lookup results back through
 * showUploadResult and showBankInfo.
 */
class SettleAccountFragment : BaseTakePhotoFragment<BankInfoPresenter2>(), BankAccountView {
    override fun initViews() {
        // Injection supplies the presenter; setting presenter.view afterwards is what routes the
        // presenter's callbacks to this fragment, so this has to happen before any uploadFile or
        // queryBankInfo call.
        DaggerUserComponent
                .builder()
                .initialize(activityComponent)
                .userServiceProvider(UserServiceProvider())
                .build()
                .inject(this)
        presenter.view = this
    }

    /**
     * Returns only the scan request code (13). The same constant is used when launching ScanCamera
     * and when matching the result in onActivityResult, so both sides stay in step.
     */
    fun injectDependencies(): Int {
        return scanRequestCode
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.card_settle_account, container, false)
    }

    /**
     * The whole form, including its listeners, is rebuilt from the database each time the fragment
     * turns visible. Values typed but not saved are overwritten by stored ones wherever a stored
     * value exists.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            refreshAccountViews()
        }
    }

    /**
     * companyType keeps "" when no arguments were passed; refreshAccountViews then takes the
     * non-enterprise branches, since only "1" selects the enterprise wording and layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            companyType = it.getString("/hualalapay_user/verify_company_type")
        }
    }

    /**
     * companyName and lpName are filled from the stored entity in refreshAccountViews. The type
     * dialog reads them through these getters to prefill the account name.
     */
    fun getCompanyName(): String {
        return companyName
    }

    fun getLpName(): String {
        return lpName
    }

    fun getBankSearchRequestCode(): Int {
        return bankSearchRequestCode
    }

    /**
     * Filled by ARouter's Autowired injection under the given route name. When it stays null,
     * settle and processStatus are null, and refreshAccountViews then locks the editable fields.
     */
    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null

    /** 企业类型，1企业 */
    private var companyType = ""
    /** 公司名称 */
    private var companyName = ""
    /** 法人姓名 */
    private var lpName = ""
    /** 弹窗 */
    private var dialog: BottomButtonDialog? = null
    /* 重新编辑认证信息时为true */
    @Autowired(name = "/hualalapay_user/verify_company_reedit")
    @JvmField
    var verifyCompanyReedit: Boolean? = false
    private var receiverName = ""

    // 银行开户资格证明
    private var bankLicenseUrl = ""
    /**
     * Exactly one of bankLicenseUrl (type 1), proxyProtocolUrl (type 2) and proxyContractUrl (type
     * 3) is written back to the entity on save, chosen by accountType. Each is set either from the
     * stored entity or from an upload result.
     */
    private var proxyProtocolUrl = ""
    private var proxyContractUrl = ""
    /**
     * bankCode and bankNo come from the bank search screen, from showBankInfo after a card scan,
     * or from the stored entity. The next button refuses to continue while either is empty.
     */
    private var bankCode = ""
    private var bankNo = ""

    /**
     * 添加需要用到的对公对私的类型
     */
    private var accountType: String = ""

    /**
     * 刷新UI
     */
    fun refreshAccountViews() {
        // Enterprise ("1") and other companies get different label strings. The left margins of
        // the name and bank fields are set in dp so each field lines up with its label of a
        // different length.
        if (companyType == "1") {
            activity!!.findViewById<TextView>(R.id.mOpenNameTitle).text = context!!.getString(R.string.tv_open_name)
            setViewMargins(activity!!.findViewById<EditText>(R.id.ed_open_account_name), dpToPx(56), 0, 0, 0)
            activity!!.findViewById<TextView>(R.id.tv_left_open_account_bank).text = context!!.getString(R.string.tv_account_bank)
            setViewMargins(activity!!.findViewById<EditText>(R.id.mOpenAccountBank), dpToPx(56), 0, 0, 0)
        } else {
            activity!!.findViewById<TextView>(R.id.mOpenNameTitle).text = context!!.getString(R.string.tv_bank_open_name)
            setViewMargins(activity!!.findViewById<EditText>(R.id.ed_open_account_name), dpToPx(28), 0, 0, 0)
            activity!!.findViewById<TextView>(R.id.tv_left_open_account_bank).text = context!!.getString(R.string.tv_open_account_bank)
            setViewMargins(activity!!.findViewById<EditText>(R.id.mOpenAccountBank), dpToPx(42), 0, 0, 0)
        }

        // processStatus drives editability below. Only the exact value 0 leaves the fields
        // editable without further checks.
        val settle = orderProvider?.settle
        val processStatus = settle?.processStatus

        // A null status or any value other than 0 disables the type row, name field, scan icon,
        // account field and bank row and greys their text. Example: status 4 with
        // verifyCompanyReedit false keeps them locked, while status 0 enables them whatever the
        // flag holds.
        if (processStatus == null || processStatus != 0) {
            activity!!.findViewById<TextView>(R.id.mStateTv).text = context!!.getString(R.string.tv_settle_account_again_account_state)
            activity!!.findViewById<RelativeLayout>(R.id.mSettleAccountTypeRl).isEnabled = false
            activity!!.findViewById<EditText>(R.id.ed_open_account_name).isEnabled = false
            activity!!.findViewById<ImageView>(R.id.mScanIv).isEnabled = false
            activity!!.findViewById<EditText>(R.id.mbankAccountEt).isEnabled = false
            activity!!.findViewById<RelativeLayout>(R.id.mOpenAccountRl).isEnabled = false
            activity!!.findViewById<TextView>(R.id.tv_settle_account_type).setTextColor(Color.parseColor("#DEDEDE"))
            activity!!.findViewById<EditText>(R.id.ed_open_account_name).setTextColor(Color.parseColor("#DEDEDE"))
            activity!!.findViewById<EditText>(R.id.mbankAccountEt).setTextColor(Color.parseColor("#DEDEDE"))
            activity!!.findViewById<TextView>(R.id.mOpenAccountBank).setTextColor(Color.parseColor("#DEDEDE"))
            // Re-edit mode overrides the lock. With verifyCompanyReedit true, the same controls
            // are re-enabled and shown in the dark text colour, exactly as in the status-0 branch.
            if (verifyCompanyReedit != null) {
                if (verifyCompanyReedit!!) {
                    if (companyType == "1") {
                        activity!!.findViewById<TextView>(R.id.mSettleStateTv).text = context!!.getString(R.string.tv_settle_account_account_state_enterprise)
                    } else {
                        activity!!.findViewById<TextView>(R.id.mSettleStateTv).text = context!!.getString(R.string.tv_settle_account_account_state)
                    }
                    activity!!.findViewById<RelativeLayout>(R.id.mSettleAccountTypeRl).isEnabled = true
                    activity!!.findViewById<EditText>(R.id.ed_open_account_name).isEnabled = true
                    activity!!.findViewById<ImageView>(R.id.mScanIv).isEnabled = true
                    activity!!.findViewById<EditText>(R.id.mbankAccountEt).isEnabled = true
                    activity!!.findViewById<RelativeLayout>(R.id.mOpenAccountRl).isEnabled = true
                    activity!!.findViewById<TextView>(R.id.tv_settle_account_type).setTextColor(Color.parseColor("#222222"))
                    activity!!.findViewById<EditText>(R.id.ed_open_account_name).setTextColor(Color.parseColor("#222222"))
                    activity!!.findViewById<EditText>(R.id.mbankAccountEt).setTextColor(Color.parseColor("#222222"))
                    activity!!.findViewById<TextView>(R.id.mOpenAccountBank).setTextColor(Color.parseColor("#222222"))
                }
            }
        } else {
            // Status 0: the state hint text depends on companyType, and every account control is
            // enabled.
            if (companyType == "1") {
                activity!!.findViewById<TextView>(R.id.mSettleStateTv).text = context!!.getString(R.string.tv_settle_account_account_state_enterprise)
            } else {
                activity!!.findViewById<TextView>(R.id.mSettleStateTv).text = context!!.getString(R.string.tv_settle_account_account_state)
            }
            activity!!.findViewById<RelativeLayout>(R.id.mSettleAccountTypeRl).isEnabled = true
            activity!!.findViewById<EditText>(R.id.ed_open_account_name).isEnabled = true
            activity!!.findViewById<ImageView>(R.id.mScanIv).isEnabled = true
            activity!!.findViewById<EditText>(R.id.mbankAccountEt).isEnabled = true
            activity!!.findViewById<RelativeLayout>(R.id.mOpenAccountRl).isEnabled = true
            activity!!.findViewById<TextView>(R.id.tv_settle_account_type).setTextColor(Color.parseColor("#222222"))
            activity!!.findViewById<EditText>(R.id.ed_open_account_name).setTextColor(Color.parseColor("#222222"))
            activity!!.findViewById<EditText>(R.id.mbankAccountEt).setTextColor(Color.parseColor("#222222"))
            activity!!.findViewById<TextView>(R.id.mOpenAccountBank).setTextColor(Color.parseColor("#222222"))
        }

        // 开户名特殊处理：屏蔽回车键
        val openAccountET = activity!!.findViewById<EditText>(R.id.ed_open_account_name)
        // Returning true consumes hardware Enter key events, so the single-line name cannot gain a
        // newline. IME actions arrive with a null event, return false, and still reach the default
        // handling.
        openAccountET.setOnEditorActionListener { _, _, event -> event != null && event.keyCode == KeyEvent.KEYCODE_ENTER }
        // 添加限制：屏蔽回车键
        val bankAccountET = activity!!.findViewById<EditText>(R.id.mbankAccountEt)
        bankAccountET.setOnEditorActionListener { _, _, event -> event != null && event.keyCode == KeyEvent.KEYCODE_ENTER }

        // 禁用长按(禁止复制和粘贴)
        openAccountET.isLongClickable = false
        bankAccountET.isLongClickable = false
        // Outside re-edit mode, status 4 or 7 shows a toast instead of the picker, whether the
        // flag is false or null. Example: flag null and status 7 gives the toast; flag true opens
        // the picker for any status.
        activity!!.findViewById<FrameLayout>(R.id.mOpenAccountLicencePictureFl).setOnClickListener {
            //重新认证不能修改开户许可证
            if (verifyCompanyReedit != null) {
                if (verifyCompanyReedit!!) {
                    showPickDialog()
                } else {
                    //非重新认证
                    if (processStatus != null && processStatus == 4) {
                        Toast.makeText(requireActivity(), "重新认证不允许修改开户许可证", Toast.LENGTH_SHORT).show()
                    } else if (processStatus != null && processStatus == 7) {
                        Toast.makeText(requireActivity(), "重新认证不允许修改开户许可证", Toast.LENGTH_SHORT).show()
                    } else {
                        showPickDialog()
                    }
                }
            } else {
                if (processStatus != null && processStatus == 4) {
                    Toast.makeText(requireActivity(), "重新认证不允许修改开户许可证", Toast.LENGTH_SHORT).show()
                } else {
                    if (processStatus != null && processStatus == 7) {
                        Toast.makeText(requireActivity(), "重新认证不允许修改开户许可证", Toast.LENGTH_SHORT).show()
                    } else {
                        showPickDialog()
                    }
                }
            }

        }
        // Both document frames open the same picker. takeSuccess later decides which preview
        // receives the photo, based on accountType at that moment.
        activity!!.findViewById<FrameLayout>(R.id.mTakePicturForPrivateFl).setOnClickListener {
            showPickDialog()
        }
        activity!!.findViewById<FrameLayout>(R.id.mTakePictureForNotPrivateFl).setOnClickListener {
            showPickDialog()
        }
        // ScanCamera returns the recognised card number under "BankNo"; onActivityResult handles
        // it only when resultCode is 200.
        activity!!.findViewById<ImageView>(R.id.mScanIv).setOnClickListener {
            val intent = Intent(context, ScanCamera::class.java)
            startActivityForResult(intent, injectDependencies())
        }
        // BankSearchActivity returns bankNo, bankCode and bankName, which onActivityResult stores
        // under request code 1001.
        activity!!.findViewById<RelativeLayout>(R.id.mOpenAccountRl).setOnClickListener {
            val intent = Intent(context, BankSearchActivity::class.java)
            startActivityForResult(intent, getBankSearchRequestCode())
        }
        // A template exists only for types 2 and 3. With type 1 or no type chosen, the click does
        // nothing.
        activity!!.findViewById<LinearLayout>(R.id.mDownAuthorizationDocumentLl).setOnClickListener {
            if (accountType == "2") {
                downloadPicture("http://res.settle-pay.example/group3/M02/C8/AF/wKgVw1v2HIT9nbs3AAclKUXXP1A841.png")
            } else if (accountType == "3") {
                downloadPicture("http://res.settle-pay.example/group3/M00/A8/EE/wKgVwlv2EsuxtdbBAAewYwPKaMU284.png")
            }
        }

        // 根据shopId 更新视图
        val localShopId = PrefsStore.getString("shopId")
        if (!localShopId.isNullOrEmpty()) {
            // The entity is queried once to test for null and again to use it; the second result
            // is assumed non-null because of the first check.
            if (DbManager.getInstance().queryCompanySettle(localShopId!!) != null) {
                val companySettle: CompanySettleEntity = DbManager.getInstance().queryCompanySettle(localShopId)!!
                // The stored type selects one of three layouts. Any other non-empty value matches
                // no branch and leaves accountType unchanged.
                val bankType = companySettle.getSettleAccountType()
                companyName = companySettle.getCompanyName()
                lpName = companySettle.getLpName()
                if (!bankType.isNullOrEmpty()) {
                    when {
                        // Private account (type 2): the name is locked and filled with the legal
                        // person's name, the private document frame is shown, and the scan icon is
                        // visible.
                        bankType == "2" -> {
                            accountType = "2"
                            activity!!.findViewById<TextView>(R.id.tv_settle_account_type).setText(R.string.tv_private_account)
                            activity!!.findViewById<LinearLayout>(R.id.mPictureLL).visibility = View.VISIBLE
                            activity!!.findViewById<LinearLayout>(R.id.mOpenAccountLicencePictureLL).visibility = View.GONE
                            activity!!.findViewById<LinearLayout>(R.id.mAuthorizationDocument).visibility = View.GONE
                            activity!!.findViewById<FrameLayout>(R.id.mTakePicturForPrivateFl).visibility = View.VISIBLE
                            activity!!.findViewById<FrameLayout>(R.id.mTakePictureForNotPrivateFl).visibility = View.GONE
                            activity!!.findViewById<EditText>(R.id.ed_open_account_name).isFocusable = false
                            activity!!.findViewById<EditText>(R.id.ed_open_account_name).isFocusableInTouchMode = false
                            if (lpName.isNotEmpty()) {
                                activity!!.findViewById<EditText>(R.id.ed_open_account_name).setText(lpName)
                                activity!!.findViewById<EditText>(R.id.ed_open_account_name).setSelection(lpName.length)
                            }
                            activity!!.findViewById<TextView>(R.id.mTvPrivateNotLegalPersonDocument).visibility = View.GONE
                            activity!!.findViewById<ImageView>(R.id.mScanIv).visibility = View.VISIBLE
                            activity!!.findViewById<TextView>(R.id.tv_left_bank_account).text = context!!.getString(R.string.tv_bank_account)
                            activity!!.findViewById<TextView>(R.id.mAuthorizationDocumentTv).text = "委托收款授权书"
                            activity!!.findViewById<TextView>(R.id.mAuthorizationDocumentContentTv).text = "请将委托收款授权书保存到相册，打印填写并加盖公章，拍照或者扫描成电子版上传即可。"
                            activity!!.findViewById<TextView>(R.id.mModel).text = "下载模板"

                        }
                        // Corporate account (type 1): the licence picture row is shown, the name
                        // is locked to the company name, and the scan icon is hidden because
                        // corporate numbers are entered by hand.
                        bankType == "1" -> {
                            accountType = "1"
                            activity!!.findViewById<TextView>(R.id.tv_settle_account_type).setText(R.string.tv_corporate_account)
                            activity!!.findViewById<LinearLayout>(R.id.mPictureLL).visibility = View.VISIBLE
                            activity!!.findViewById<LinearLayout>(R.id.mOpenAccountLicencePictureLL).visibility = View.VISIBLE
                            activity!!.findViewById<LinearLayout>(R.id.mAuthorizationDocument).visibility = View.GONE
                            activity!!.findViewById<EditText>(R.id.ed_open_account_name).isFocusable = false
                            activity!!.findViewById<EditText>(R.id.ed_open_account_name).isFocusableInTouchMode = false
                            if (companyName.isNotEmpty()) {
                                activity!!.findViewById<EditText>(R.id.ed_open_account_name).setText(companyName)
                                activity!!.findViewById<EditText>(R.id.ed_open_account_name).setSelection(companyName.length)
                            }
                            activity!!.findViewById<TextView>(R.id.mTvPrivateNotLegalPersonDocument).visibility = View.GONE
                            activity!!.findViewById<ImageView>(R.id.mScanIv).visibility = View.GONE
                            if (companyType == "1") {
                                activity!!.findViewById<TextView>(R.id.tv_left_bank_account).text = context!!.getString(R.string.tv_to_account)
                            } else {
                                activity!!.findViewById<TextView>(R.id.tv_left_bank_account).text = context!!.getString(R.string.tv_bank_account)
                            }
                            setViewMargins(activity!!.findViewById<View>(R.id.mbankAccountEt), dpToPx(42), 0, 0, 0)
                        }
                        // Type 3: the name is editable and cleared here. The stored receiver name
                        // is put back further down, after this block has run.
                        bankType == "3" -> {
                            accountType = "3"
                            activity!!.findViewById<TextView>(R.id.tv_settle_account_type).setText(R.string.tv_private_unincorporated_accounts)
                            activity!!.findViewById<LinearLayout>(R.id.mPictureLL).visibility = View.VISIBLE
                            activity!!.findViewById<LinearLayout>(R.id.mOpenAccountLicencePictureLL).visibility = View.GONE
                            activity!!.findViewById<LinearLayout>(R.id.mAuthorizationDocument).visibility = View.GONE
                            activity!!.findViewById<FrameLayout>(R.id.mTakePicturForPrivateFl).visibility = View.GONE
                            activity!!.findViewById<FrameLayout>(R.id.mTakePictureForNotPrivateFl).visibility = View.VISIBLE
                            activity!!.findViewById<EditText>(R.id.ed_open_account_name).isFocusable = true
                            activity!!.findViewById<EditText>(R.id.ed_open_account_name).isFocusableInTouchMode = true
                            activity!!.findViewById<EditText>(R.id.ed_open_account_name).requestFocus()
                            activity!!.findViewById<EditText>(R.id.ed_open_account_name).setText("")
                            activity!!.findViewById<TextView>(R.id.mTvPrivateNotLegalPersonDocument).visibility = View.VISIBLE
                            activity!!.findViewById<ImageView>(R.id.mScanIv).visibility = View.VISIBLE
                            activity!!.findViewById<TextView>(R.id.tv_left_bank_account).text = context!!.getString(R.string.tv_bank_account)
                            setViewMargins(activity!!.findViewById<View>(R.id.mbankAccountEt), dpToPx(70), 0, 0, 0)
                            activity!!.findViewById<TextView>(R.id.mAuthorizationDocumentTv).text = "企业付款开通说明书"
                            activity!!.findViewById<TextView>(R.id.mAuthorizationDocumentContentTv).text = "请将企业付款开通说明书保存到相册，打印填写并加盖公章，拍照或者扫描成电子版上传即可。"
                            activity!!.findViewById<TextView>(R.id.mModel).text = "下载模板"
                        }
                    }
                    // A stored document path that does not start with "http" (case-insensitive) is
                    // treated as relative and prefixed with the resource host before loading. For
                    // example "a/b.png" becomes the host followed by "a/b.png". Only type 1 uses
                    // the cropped loader.
                    if (bankType == "2") {
                        if (!companySettle.getProxyProtocol().isNullOrEmpty()) {
                            proxyProtocolUrl = companySettle.getProxyProtocol()
                            if (proxyProtocolUrl.startsWith("http", true)) {
                                ImageLoader.loadImage(context!!, companySettle.getProxyProtocol(), activity!!.findViewById(R.id.mTakePictureForPrivateIV))
                            } else {
                                ImageLoader.loadImage(context!!, "http://res.settle-pay.example/" + companySettle.getProxyProtocol(), activity!!.findViewById(R.id.mTakePictureForPrivateIV))
                            }
                        }
                    } else if (bankType == "1") {
                        if (!companySettle.getImgBankLicense().isNullOrEmpty()) {
                            bankLicenseUrl = companySettle.getImgBankLicense()
                            if (bankLicenseUrl.startsWith("http", true)) {
                                ImageLoader.loadImageCropped(context!!, bankLicenseUrl, activity!!.findViewById(R.id.mOpenAccountLicenceIv))
                            } else {
                                ImageLoader.loadImageCropped(context!!, "http://res.settle-pay.example/" + companySettle.getImgBankLicense(), activity!!.findViewById(R.id.mOpenAccountLicenceIv))
                            }

                        }
                    } else if (bankType == "3") {
                        if (!companySettle.getImgProxyContract().isNullOrEmpty()) {
                            proxyContractUrl = companySettle.getImgProxyContract()
                            if (proxyContractUrl.startsWith("http", true)) {
                                ImageLoader.loadImage(context!!, proxyContractUrl, activity!!.findViewById(R.id.mTakePictureForNotPrivateIV))
                            } else {
                                ImageLoader.loadImage(context!!, "http://res.settle-pay.example/" + companySettle.getImgProxyContract(), activity!!.findViewById(R.id.mTakePictureForNotPrivateIV))
                            }

                        }
                    }
                }
                // An enterprise (companyType "1") is always forced to corporate, even if the
                // stored type said otherwise. The type row and divider are hidden so the user
                // cannot switch. Example: a stored type "2" first builds the private layout above,
                // and this block then leaves accountType at "1".
                if (companyType == "1") {
                    accountType = "1"
                    activity!!.findViewById<TextView>(R.id.tv_settle_account_type).setText(R.string.tv_corporate_account)
                    activity!!.findViewById<LinearLayout>(R.id.mPictureLL).visibility = View.VISIBLE
                    activity!!.findViewById<LinearLayout>(R.id.mOpenAccountLicencePictureLL).visibility = View.VISIBLE
                    activity!!.findViewById<LinearLayout>(R.id.mAuthorizationDocument).visibility = View.GONE
                    activity!!.findViewById<EditText>(R.id.ed_open_account_name).isFocusable = false
                    activity!!.findViewById<EditText>(R.id.ed_open_account_name).isFocusableInTouchMode = false
                    if (companyName.isNotEmpty()) {
                        activity!!.findViewById<EditText>(R.id.ed_open_account_name).setText(companyName)
                        activity!!.findViewById<EditText>(R.id.ed_open_account_name).setSelection(companyName.length)

                    }
                    activity!!.findViewById<TextView>(R.id.mTvPrivateNotLegalPersonDocument).visibility = View.GONE
                    activity!!.findViewById<ImageView>(R.id.mScanIv).visibility = View.GONE
                    if (companyType == "1") {
                        activity!!.findViewById<TextView>(R.id.tv_left_bank_account).text = context!!.getString(R.string.tv_to_account)
                    } else {
                        activity!!.findViewById<TextView>(R.id.tv_left_bank_account).text = context!!.getString(R.string.tv_bank_account)
                    }
                    setViewMargins(activity!!.findViewById<View>(R.id.mbankAccountEt), dpToPx(42), 0, 0, 0)
                    activity!!.findViewById<RelativeLayout>(R.id.mSettleAccountTypeRl).visibility = View.GONE
                    activity!!.findViewById<TextView>(R.id.mSettleAccountDivider).visibility = View.GONE
                } else {
                    // Non-enterprise companies get the type row back, since an earlier enterprise
                    // refresh may have hidden it.
                    activity!!.findViewById<RelativeLayout>(R.id.mSettleAccountTypeRl).visibility = View.VISIBLE
                    activity!!.findViewById<TextView>(R.id.mSettleAccountDivider).visibility = View.VISIBLE
                }

                // The stored receiver name is restored only for type 3. Types 1 and 2 always show
                // the company or legal person name set above.
                if (!companySettle.getReceiverName().isNullOrEmpty() && bankType == "3") {
                    receiverName = companySettle.getReceiverName()
                    activity!!.findViewById<EditText>(R.id.ed_open_account_name).setText(companySettle.getReceiverName())
                    activity!!.findViewById<EditText>(R.id.ed_open_account_name).setSelection(companySettle.getReceiverName().length)
                }

                // Each stored value is copied only when non-empty, so blank columns never clear
                // values already held in the views or fields.
                if (!companySettle.getReceiverAccount().isNullOrEmpty()) {
                    activity!!.findViewById<EditText>(R.id.mbankAccountEt).setText(companySettle.getReceiverAccount())
                    activity!!.findViewById<EditText>(R.id.mbankAccountEt).setSelection(companySettle.getReceiverAccount().length)
                }
                if (!companySettle.getBankName().isNullOrEmpty()) {
                    activity!!.findViewById<TextView>(R.id.mOpenAccountBank).setText(companySettle.getBankName())
                }

                if (!companySettle.getBankCode().isNullOrEmpty()) {
                    bankCode = companySettle.getBankCode()
                }
                if (!companySettle.getBankNo().isNullOrEmpty()) {
                    bankNo = companySettle.getBankNo()
                }
            }
        }

        // Any open dialog is dismissed before a new one is built, so repeated taps never stack
        // sheets. The sheet offers only corporate and private; type 3 can only come from stored
        // data.
        activity!!.findViewById<RelativeLayout>(R.id.mSettleAccountTypeRl).setOnClickListener {
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            }
            dialog = BottomButtonDialog(context, context!!.getString(R.string.tv_corporate_account), context!!.getString(R.string.tv_private_account), context!!.getString(R.string.dailog_btn_cancel))
            // Switching to corporate clears the bank name, account number, bankCode and bankNo.
            // The next button then fails its bank checks until a bank is chosen again for the new
            // type.
            dialog?.setFirstClickListener {
                accountType = "1"
                activity!!.findViewById<TextView>(R.id.tv_settle_account_type).setText(R.string.tv_corporate_account)
                activity!!.findViewById<LinearLayout>(R.id.mPictureLL).visibility = View.VISIBLE
                activity!!.findViewById<LinearLayout>(R.id.mOpenAccountLicencePictureLL).visibility = View.VISIBLE
                activity!!.findViewById<LinearLayout>(R.id.mAuthorizationDocument).visibility = View.GONE
                activity!!.findViewById<EditText>(R.id.ed_open_account_name).isFocusable = false
                activity!!.findViewById<EditText>(R.id.ed_open_account_name).isFocusableInTouchMode = false
                if (getCompanyName().isNotEmpty()) {
                    activity!!.findViewById<EditText>(R.id.ed_open_account_name).setText(getCompanyName())
                    activity!!.findViewById<EditText>(R.id.ed_open_account_name).setSelection(getCompanyName().length)
                }
                activity!!.findViewById<TextView>(R.id.mTvPrivateNotLegalPersonDocument).visibility = View.GONE
                activity!!.findViewById<ImageView>(R.id.mScanIv).visibility = View.GONE
                if (companyType == "1") {
                    activity!!.findViewById<TextView>(R.id.tv_left_bank_account).text = context!!.getString(R.string.tv_to_account)
                } else {
                    activity!!.findViewById<TextView>(R.id.tv_left_bank_account).text = context!!.getString(R.string.tv_bank_account)
                }
                activity!!.findViewById<TextView>(R.id.mOpenAccountBank).text = ""
                activity!!.findViewById<EditText>(R.id.mbankAccountEt).setText("")
                setBankCode("")
                setBankNo("")
                dialog?.dismiss()
            }
            // Switching to private does the same reset, shows the private document frame and the
            // scan icon, and sets the template title and instructions for type 2.
            dialog?.setSecondClickListener {
                accountType = "2"
                activity!!.findViewById<TextView>(R.id.tv_settle_account_type).setText(R.string.tv_private_account)
                activity!!.findViewById<LinearLayout>(R.id.mPictureLL).visibility = View.VISIBLE
                activity!!.findViewById<LinearLayout>(R.id.mOpenAccountLicencePictureLL).visibility = View.GONE
                activity!!.findViewById<LinearLayout>(R.id.mAuthorizationDocument).visibility = View.GONE
                activity!!.findViewById<FrameLayout>(R.id.mTakePicturForPrivateFl).visibility = View.VISIBLE
                activity!!.findViewById<FrameLayout>(R.id.mTakePictureForNotPrivateFl).visibility = View.GONE
                activity!!.findViewById<EditText>(R.id.ed_open_account_name).isFocusable = false
                activity!!.findViewById<EditText>(R.id.ed_open_account_name).isFocusableInTouchMode = false
                if (getLpName().isNotEmpty()) {
                    activity!!.findViewById<EditText>(R.id.ed_open_account_name).setText(getLpName())
                    activity!!.findViewById<EditText>(R.id.ed_open_account_name).setSelection(getLpName().length)
                }
                activity!!.findViewById<TextView>(R.id.mTvPrivateNotLegalPersonDocument).visibility = View.GONE
                activity!!.findViewById<ImageView>(R.id.mScanIv).visibility = View.VISIBLE
                activity!!.findViewById<TextView>(R.id.tv_left_bank_account).text = context!!.getString(R.string.tv_bank_account)
                activity!!.findViewById<TextView>(R.id.mOpenAccountBank).text = ""
                activity!!.findViewById<EditText>(R.id.mbankAccountEt).setText("")
                setBankCode("")
                setBankNo("")
                activity!!.findViewById<TextView>(R.id.mAuthorizationDocumentTv).text = "委托收款授权书"
                activity!!.findViewById<TextView>(R.id.mAuthorizationDocumentContentTv).text = "请将委托收款授权书保存到相册，打印填写并加盖公章，拍照或者扫描成电子版上传即可。"
                activity!!.findViewById<TextView>(R.id.mModel).text = "下载模板"
                dialog?.dismiss()
            }
            dialog?.setThirdClickListener {
                // 取消
                dialog?.dismiss()
            }
            // 展示弹窗
            dialog?.show()
        }

        // The back button saves a partial draft: the type, account nature ("1" for types 2 and 3,
        // "2" otherwise) and only the non-empty field values are written. bankCode and bankNo are
        // not written. It then asks the host activity to show its third page, whether or not
        // anything was saved.
        activity!!.findViewById<Button>(R.id.mSettleAccountLastBn).setOnClickListener {
            val shopId = PrefsStore.getString("shopId")
            if (!shopId.isNullOrEmpty()) {
                val companySettle = DbManager.getInstance().queryCompanySettle(shopId!!)
                if (companySettle != null) {
                    if (accountType.isNotEmpty()) {
                        companySettle.setSettleAccountType(accountType)
                        if (accountType == "2" || accountType == "3") {
                            companySettle.setAccountNature("1")
                        } else {
                            companySettle.setAccountNature("2")
                        }
                    }
                    // 开户名称
                    val openAccountName = activity!!.findViewById<EditText>(R.id.ed_open_account_name).text.toString().trim()
                    if (openAccountName.isNotEmpty()) {
                        companySettle.setReceiverName(openAccountName)
                    }
                    // 开户账号
                    val openAccountNumber = activity!!.findViewById<EditText>(R.id.mbankAccountEt).text.toString().trim()
                    if (openAccountNumber.isNotEmpty()) {
                        companySettle.setReceiverAccount(openAccountNumber)
                    }
                    // 开户银行
                    val openAccountBank = activity!!.findViewById<TextView>(R.id.mOpenAccountBank).text.toString().trim()
                    if (openAccountBank.isNotEmpty()) {
                        companySettle.setBankName(openAccountBank)
                    }
                    if (accountType == "2") {
                        if (proxyProtocolUrl.isNotEmpty()) {
                            companySettle.setProxyProtocol(proxyProtocolUrl)
                        }
                    } else if (accountType == "1") {
                        if (bankLicenseUrl.isNotEmpty()) {
                            companySettle.setImgBankLicense(bankLicenseUrl)
                        }
                    } else if (accountType == "3") {
                        if (proxyContractUrl.isNotEmpty()) {
                            companySettle.setImgProxyContract(proxyContractUrl)
                        }
                    }
                    DbManager
                            .getInstance()
                            .saveCompanySettle(companySettle)
                }
            }
            if (activity is OnVerifyCallBack) {
                (activity as OnVerifyCallBack).showThirdPage()
            }
        }
        // Checks run in a fixed order, and the first failure shows a toast and stops: name,
        // account number, bank name, the licence URL for type 1, bankCode, then bankNo.
        activity!!.findViewById<Button>(R.id.mmSettleAccountNextBn).setOnClickListener {
            // 开户名称
            val openAccountName = activity!!.findViewById<EditText>(R.id.ed_open_account_name).text.toString().trim()
            // 开户账号
            val openAccountNumber = activity!!.findViewById<EditText>(R.id.mbankAccountEt).text.toString().trim()

            //  开户账户名称、账号、开户银行不能为空
            if (companyType == "1") {
                if (openAccountName.isEmpty()) {
                    Toast.makeText(requireActivity(), "开户名不能为空", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (openAccountNumber.isEmpty()) {
                    Toast.makeText(requireActivity(), "对公账号不能为空", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            } else {
                // For non-enterprise companies, "type chosen" means the type label has text, not
                // that accountType is set.
                val settleAccType = activity!!.findViewById<TextView>(R.id.tv_settle_account_type).text.toString().trim()
                if (settleAccType.isEmpty()) {
                    Toast.makeText(requireActivity(), "请选择账户类型", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (openAccountName.isEmpty()) {
                    Toast.makeText(requireActivity(), "银行开户名不能为空", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (openAccountNumber.isEmpty()) {
                    Toast.makeText(requireActivity(), context!!.getText(R.string.tv_bank_account_must_be_not_null), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            val openAccountBank = activity!!.findViewById<TextView>(R.id.mOpenAccountBank).text.toString().trim()
            if (companyType == "1") {
                if (openAccountBank.isEmpty()) {
                    Toast.makeText(requireActivity(), "开户行不能为空", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            } else {
                if (openAccountBank.isEmpty()) {
                    Toast.makeText(requireActivity(), "开户银行不能为空", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            // Only the corporate type must have an uploaded document. Types 2 and 3 pass with an
            // empty URL, which is then saved as empty.
            if (accountType == "1") {
                if (bankLicenseUrl.isEmpty()) {
                    Toast.makeText(requireActivity(), "开户凭证不能为空", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }

            if (getBankCode().isEmpty()) {
                Toast.makeText(requireActivity(), context!!.getText(R.string.tv_short_pin_check_bank_no), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (getBankNo().isEmpty()) {
                Toast.makeText(requireActivity(), context!!.getText(R.string.tv_email_no_check_bank_no), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Unlike the back button, this save overwrites every field, even with empty values,
            // and also stores bankCode and bankNo. The host's onError is then called whether or
            // not an entity was found.
            val shopId = PrefsStore.getString("shopId")
            if (!shopId.isNullOrEmpty()) {
                val companySettle = DbManager.getInstance().queryCompanySettle(shopId!!)
                if (companySettle != null) {
                    companySettle.setSettleAccountType(accountType)
                    if (accountType == "2" || accountType == "3") {
                        companySettle.setAccountNature("1")
                    } else {
                        companySettle.setAccountNature("2")
                    }
                    companySettle.setReceiverName(activity!!.findViewById<EditText>(R.id.ed_open_account_name).text.toString().trim())
                    companySettle.setReceiverAccount(openAccountNumber)
                    companySettle.setBankName(openAccountBank)
                    if (accountType == "2") {
                        companySettle.setProxyProtocol(proxyProtocolUrl)
                    } else if (accountType == "1") {
                        companySettle.setImgBankLicense(bankLicenseUrl)
                    } else if (accountType == "3") {
                        companySettle.setImgProxyContract(proxyContractUrl)
                    }
                    companySettle.setBankCode(getBankCode())
                    companySettle.setBankNo(getBankNo())
                    DbManager.getInstance().saveCompanySettle(companySettle)
                }
            }
            if (activity is OnVerifyCallBack) {
                (activity as OnVerifyCallBack).onError()
            }
        }
    }

    /**
     * The photo is always handed to presenter.uploadFile, even when decoding fails or no type is
     * set; the preview is shown only for a decoded bitmap and a known type. Example: accountType
     * "3" puts the bitmap in the non-private preview.
     */
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        result?.image?.let {
            val file = File(it.originalPath)
            val bitmap = BitmapFactory.decodeFile(file.path)

            if (accountType == "2" && activity != null && bitmap != null) {
                activity!!.findViewById<ImageView>(R.id.mTakePictureForPrivateIV).setImageBitmap(bitmap)
            } else if (accountType == "1" && activity != null && bitmap != null) {
                activity!!.findViewById<ImageView>(R.id.mOpenAccountLicenceIv).setImageBitmap(bitmap)
                val bao = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bao)
                val bytes = bao.toByteArray()
                Base64.encodeToString(bytes, Base64.NO_WRAP)
            } else if (accountType == "3" && activity != null && bitmap != null) {
                activity!!.findViewById<ImageView>(R.id.mTakePictureForNotPrivateIV).setImageBitmap(bitmap)
            }
            presenter.uploadFile(file)
        }
    }

    /**
     * The URL goes into the slot for accountType at the time the response arrives, not when the
     * photo was taken. With no type set, the URL is dropped.
     */
    override fun showUploadResult(appUploadResponse: AppUploadResponse) {
        if (accountType == "2") {
            proxyProtocolUrl = appUploadResponse.url
        } else if (accountType == "1") {
            bankLicenseUrl = appUploadResponse.url
        } else if (accountType == "3") {
            proxyContractUrl = appUploadResponse.url
        }
    }

    /** 扫码请求码  */
    private val scanRequestCode = 13
    /** 用于接受用户选择银行时传回的银行码及银行信息  */
    private val bankSearchRequestCode = 1001

    /**
     * Only resultCode 200 is acted on, so a result of RESULT_OK (-1) is ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 200) {
            if (requestCode == scanRequestCode) {
                if (data != null && data.hasExtra("BankNo")) {
                    var bankNo: String = data.getStringExtra("BankNo")
                    if (!bankNo.isNullOrEmpty()) {
                        // 去除扫描结果中的空字符和空格
                        if (bankNo.contains("\u0000")) {
                            bankNo = bankNo.replace("\u0000", "")
                            if (bankNo.contains(" ")) {
                                bankNo = bankNo.replace(" ", "")
                            }
                        }
                        activity!!.findViewById<EditText>(R.id.mbankAccountEt).setText(bankNo)
                        activity!!.findViewById<EditText>(R.id.mbankAccountEt).setSelection(bankNo.length)
                        // The bank lookup answers through showBankInfo, which fills the bank name,
                        // bankCode and bankNo for the scanned number.
                        presenter.queryBankInfo(bankNo)
                    }
                }
            } else if (requestCode == bankSearchRequestCode) {
                // All three extras must be present; otherwise nothing changes. The bank name label
                // is replaced only when the returned name is non-empty.
                if (data != null && data.hasExtra("bankNo") && data.hasExtra("bankCode") && data.hasExtra("bankName")) {
                    try {
                        // 接收开户银行的银行码
                        val bankNo = data.getStringExtra("bankNo")
                        this.setBankNo(bankNo)
                        val bankCode = data.getStringExtra("bankCode")
                        this.setBankCode(bankCode)
                        // 接收开户银行的银行名称
                        val bankName: String = data.getStringExtra("bankName")
                        if (!bankName.isNullOrEmpty()) {
                            activity!!.findViewById<TextView>(R.id.mOpenAccountBank).setText(bankName)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Plain accessors for bankCode and bankNo. The type dialog calls the setters with "" to clear
     * them, and the next button reads them through the getters.
     */
    fun setBankCode(bankCode: String) {
        this.bankCode = bankCode
    }

    fun getBankCode(): String {
        return bankCode
    }

    fun setBankNo(bankNo: String) {
        this.bankNo = bankNo
    }

    fun getBankNo(): String {
        return bankNo
    }

    /**
     * Only non-null fields of the lookup are applied, so a null field leaves the earlier bank
     * name, code or number in place.
     */
    override fun showBankInfo(bankInfoResponse: BankInfoResponse) {

        if (bankInfoResponse.bankName != null) {
            activity!!.findViewById<TextView>(R.id.mOpenAccountBank).setText(bankInfoResponse.bankName)
        }
        bankInfoResponse.bankCode?.let {
            bankCode = it
        }
        bankInfoResponse.bankNo?.let {
            bankNo = it
        }
    }


    /**
     * 下载图片
     */
    private fun downloadPicture(imgPath: String) {
        // The request is queued on OkHttp's own threads, so both callbacks run off the main
        // thread. Every toast is posted with runOnUiThread and skipped when the fragment has no
        // activity.
        try {
            val client = OkHttpClient()
            val call = client.newCall(Request.Builder().url(imgPath).build())
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    activity?.let { act ->
                        act.runOnUiThread {
                            Toast.makeText(act, R.string.tv_download_picture_fail, Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // Any non-2xx status counts as failure: a toast is shown and nothing is
                    // written.
                    if (!response.isSuccessful) { // 下载失败
                        activity?.let { act ->
                            act.runOnUiThread {
                                Toast.makeText(act, R.string.tv_download_picture_fail, Toast.LENGTH_SHORT).show()
                            }
                        }
                        return
                    }

                    val inputStream: InputStream?
                    val total: Long?
                    val fos: FileOutputStream?
                    var file: File? = null
                    var sum: Long = 0

                    total = response.body()?.contentLength()
                    inputStream = response.body()?.byteStream()
                    try {
                        // Without mounted external storage, the thrown exception goes to the catch
                        // below and no file is created. Otherwise the file is named "<current
                        // millis>.png" in the external storage root.
                        val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
                        if (!sdCardExist) {
                            throw Exception("创建文件失败!")
                        }
                        val file_path = Environment.getExternalStorageDirectory()
                        val calendar = Calendar.getInstance()
                        val file_name = calendar.timeInMillis.toString() + ".png"
                        file = File(file_path, file_name)
                        file!!.createNewFile()
                        fos = FileOutputStream(file)
                        // The body is copied in 4096-byte chunks until read returns -1. Then the
                        // stream is flushed and closed, and the success toast is posted.
                        while (true) {
                            val data = ByteArray(4096)
                            val len = inputStream!!.read(data)
                            if (len != -1) {
                                fos!!.write(data, 0, len)
                                sum += len
                                val progress = (sum * 100 / total!!).toInt()
                            } else {
                                fos!!.flush()
                                fos!!.close()
                                activity?.let { act ->
                                    act.runOnUiThread {
                                        Toast.makeText(act, R.string.toast_download_picture_success, Toast.LENGTH_SHORT).show()
                                    }
                                }
                                break
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // 通知图库更新
                    if (file != null) {
                        val file = file
                        if (file != null) {
                            try {
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                    broadcastMediaScan(file)
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    scanFileToMediaStore(file)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            })
        } catch (e: Exception) {
            // This catch covers failures while building or queuing the request, such as a
            // malformed URL, and shows the failure toast on the UI thread.
            requireActivity().runOnUiThread {
                Toast.makeText(requireActivity(), R.string.tv_download_picture_fail, Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * 更新数据库
     */
    private fun broadcastMediaScan(file: File) {
        val absolutePath = file.absolutePath
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://$absolutePath"))
        BaseApplication.getInstance().sendBroadcast(intent)
    }

    /**
     * 更新数据库 4.4及以上
     */
    private fun scanFileToMediaStore(file: File) {
        val absolutePath = file.absolutePath
        // Hands the single path with the PNG MIME type, resolved from the "png" extension, to
        // MediaScanner.
        val mk = MediaScanner(BaseApplication.getInstance())
        mk.scanFiles(arrayOf(absolutePath), arrayOf(MimeTypeMap.getSingleton().getMimeTypeFromExtension("png")))
    }

    /**
     * 设置RelativeLayout 或 LinearLayout 里的控件的边距
     */
    fun setViewMargins(v: View, left: Int, top: Int, right: Int, bottom: Int) {
        // Margins change only when the view's params support them; otherwise the call does
        // nothing. requestLayout makes the new margins take effect on the next layout pass.
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = v.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(left, top, right, bottom)
            v.requestLayout()
        }
    }


    /**
     * dp 转 px
     */
    private fun dpToPx(dp: Int): Int {
        // Rounds to the nearest pixel by adding 0.5 before truncating. Example: 42 dp at density
        // 2.75 gives 115.5 + 0.5 = 116 px.
        val density = context!!.resources.displayMetrics.density
        return (dp.toFloat() * density + 0.5f).toInt()
    }

    /**
     * Only delegates to the base class; the views are looked up through the activity each time, so
     * no references are held to release.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }

}
