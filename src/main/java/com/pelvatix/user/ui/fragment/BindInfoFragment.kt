/*
 * Collects the bank card details for one step of a verification flow: the holder name, the account
 * number, the opening bank with its code and number, and a photo of the card front. Values are
 * prefilled from the local VerifiedTable row for the saved shopId and then from the static table
 * on XiaoWeiRNameVerifyActivity. The scanner activity, the bank search activity, the presenter's
 * bank lookup and the photo upload all write the shared fields BANK_CODE, BANK_NO and
 * BANK_CARD_PIC_URL, which the two buttons then read. The previous button keeps the current inputs
 * in the static table, while the next button validates them, writes them to the database and tells
 * the host activity to move on. Views are looked up through the activity, so updateFieldStates
 * only runs once the layout exists.
 */
package com.pelvatix.user.ui.fragment

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.pelvatix.base.db.DbManager
import com.pelvatix.base.ui.fragment.BaseTakePhotoFragment
import com.pelvatix.base.utils.StringListUtil
import com.pelvatix.greendao.VerifiedTable
import com.pelvatix.provider.common.callback.ViewEventListener as OnXWVerifyCallBack
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.user.R
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.BankInfoResponse
import com.pelvatix.user.inject.UserComponent
import com.pelvatix.user.di.UserServiceProvider
import com.pelvatix.user.presenter.BankInfoPresenter
import com.pelvatix.user.presenter.view.BankInfoUploadView
import com.pelvatix.user.ui.activity.BankSearchActivity
import com.pelvatix.user.ui.activity.XiaoWeiRNameVerifyActivity
import com.jph.takephoto.model.TResult
import com.kotlin.base.util.ImageLoader
import com.kotlin.base.util.PrefsStore
import com.wintone.smartvision_bankCard.ScanCamera

import java.io.File

import kotlin.jvm.JvmField

/**
 * Implements BankInfoUploadView, so the presenter reports back through showBankInfo after a bank
 * lookup and through showUploadResult after a photo upload.
 */
class BindInfoFragment : BaseTakePhotoFragment<BankInfoPresenter>(), BankInfoUploadView {

    /**
     * Read only by updateFieldStates: when this provider, its settle or its processStatus is null,
     * the fields are locked the same way as for any non-zero status.
     */
    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null

    override fun initViews() {
        // The Dagger component must inject the presenter before setView is called on it, so these
        // two steps keep this order.
        UserComponent.builder().activityComponent(activityComponent)
                .userServiceProvider(UserServiceProvider()).build().inject(this)
        presenter.setView(this)
    }

    /**
     * 扫描银行卡的请求码
     */
    private val mScanBankNoRequestCode: Int = 10

    /**
     * Exposes the request code used for the card scanner, which onActivityResult matches against.
     */
    fun getMScanBankNoRequestCode(): Int {
        return mScanBankNoRequestCode
    }

    private var verifiedName: String = ""

    override fun createView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.card_bind_info, group, false)
        return view
    }

    /**
     * 标识银行开户的请求码
     */
    private val BANK_SEARCH_REQUEST_CODE: Int = 1001

    /**
     * Exposes the request code that onActivityResult matches for results from BankSearchActivity.
     */
    fun getBankSearchRequestCode(): Int {
        return BANK_SEARCH_REQUEST_CODE
    }

    /**
     * Holds either a full address or a relative path to the card photo, taken from the business
     * data or from an upload response. While it is empty, the next button refuses to continue.
     */
    private var BANK_CARD_PIC_URL: String = ""


    /**
     * This hint can arrive before the view exists, for example in a pager. The view check skips
     * that case, and onViewCreated then applies the states once the layout is ready.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && view != null) {
            updateFieldStates()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This covers the case where the fragment was already visible before its view was created.
        if (userVisibleHint) {
            updateFieldStates()
        }
    }

    /**
     *  @describe :
     *  根据进件审核流程状态 processStatus 设置各输入项是否可编辑，仅状态为 0 时可修改银行账号和开户银行
     */
    fun updateFieldStates() {
        // A null anywhere in the chain gives null, which falls into the locked branch below.
        val processStatus = orderProvider?.settle?.processStatus
        if (processStatus == null || processStatus != 0) {
            // The holder name field is disabled in both branches, because its value comes from the
            // verified table and cannot be typed.
            activity!!.findViewById<EditText>(R.id.xw_ed_open_account_name).setEnabled(false)
            activity!!.findViewById<EditText>(R.id.mXWbankAccountEt).setEnabled(false)
            activity!!.findViewById<RelativeLayout>(R.id.mXWOpenAccountRl).setEnabled(false)
            activity!!.findViewById<ImageView>(R.id.mXWScanIv).setEnabled(false)
            activity!!.findViewById<EditText>(R.id.xw_ed_open_account_name).setTextColor(Color.parseColor("#DEDEDE"))
            activity!!.findViewById<EditText>(R.id.mXWbankAccountEt).setTextColor(Color.parseColor("#DEDEDE"))
            activity!!.findViewById<TextView>(R.id.mXWOpenAccountBank).setTextColor(Color.parseColor("#DEDEDE"))
        } else {
            activity!!.findViewById<EditText>(R.id.xw_ed_open_account_name).setEnabled(false)
            activity!!.findViewById<EditText>(R.id.mXWbankAccountEt).setEnabled(true)
            activity!!.findViewById<RelativeLayout>(R.id.mXWOpenAccountRl).setEnabled(true)
            activity!!.findViewById<ImageView>(R.id.mXWScanIv).setEnabled(true)
            activity!!.findViewById<EditText>(R.id.xw_ed_open_account_name).setTextColor(Color.parseColor("#222222"))
            activity!!.findViewById<EditText>(R.id.mXWbankAccountEt).setTextColor(Color.parseColor("#222222"))
            activity!!.findViewById<TextView>(R.id.mXWOpenAccountBank).setTextColor(Color.parseColor("#222222"))
        }
        // Returning true consumes only hardware Enter key events. IME actions that arrive without
        // a KeyEvent return false and keep their default handling.
        activity!!.findViewById<EditText>(R.id.xw_ed_open_account_name).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
            }
        })
        activity!!.findViewById<EditText>(R.id.mXWbankAccountEt).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
            }
        })
        //禁止复制粘贴
        activity!!.findViewById<EditText>(R.id.xw_ed_open_account_name).setLongClickable(false)
        activity!!.findViewById<EditText>(R.id.mXWbankAccountEt).setLongClickable(false)

        // The scanned number comes back through onActivityResult under mScanBankNoRequestCode.
        activity!!.findViewById<ImageView>(R.id.mXWScanIv).setOnClickListener {
            val mScanBankNoIntent = Intent(context, ScanCamera::class.java)
            startActivityForResult(mScanBankNoIntent, mScanBankNoRequestCode)
        }

        //开户银行
        activity!!.findViewById<RelativeLayout>(R.id.mXWOpenAccountRl).setOnClickListener {
            val mIntent = Intent(context, BankSearchActivity::class.java)
            // The chosen bank's name, code and number come back through onActivityResult under
            // BANK_SEARCH_REQUEST_CODE.
            startActivityForResult(mIntent, BANK_SEARCH_REQUEST_CODE)
        }

        // 拍摄银行卡照片
        activity!!.findViewById<FrameLayout>(R.id.mBankCardPictureFl).setOnClickListener {
            // The picked image is delivered to takeSuccess, which shows it and starts the upload.
            showPickDialog()
        }

        // Prefill order matters. The database row is applied first, with lpName preferred over
        // receiverName for the holder, and then the static table is applied, so its non-empty
        // values win. For example, if the row has account A and the static table has account B,
        // the field shows B.
        val mShopId = PrefsStore.getString("shopId")
        if (mShopId != null && !mShopId.isNullOrEmpty()) {
            val mVerifiedTable = DbManager.getInstance().queryVerifiedTable(mShopId)
            if (mVerifiedTable != null) {
                if (mVerifiedTable.getLpName() != null && !mVerifiedTable.getLpName().isNullOrEmpty()) {
                    val txt = "只能绑定" + mVerifiedTable.getLpName() + "本人的银行卡"
                    activity!!.findViewById<TextView>(R.id.mXWStateTv).setText(txt)
                    verifiedName = mVerifiedTable.getLpName()
                    activity!!.findViewById<EditText>(R.id.xw_ed_open_account_name).setText(mVerifiedTable.getLpName())
                    activity!!.findViewById<EditText>(R.id.xw_ed_open_account_name).setSelection(mVerifiedTable.getLpName().length)
                } else if (mVerifiedTable.getReceiverName() != null && !mVerifiedTable.getReceiverName().isNullOrEmpty()) {
                    val txt = "只能绑定" + mVerifiedTable.getReceiverName() + "本人的银行卡"
                    activity!!.findViewById<TextView>(R.id.mXWStateTv).setText(txt)
                    verifiedName = mVerifiedTable.getReceiverName()
                    activity!!.findViewById<EditText>(R.id.xw_ed_open_account_name).setText(mVerifiedTable.getReceiverName())
                    activity!!.findViewById<EditText>(R.id.xw_ed_open_account_name).setSelection(mVerifiedTable.getReceiverName().length)
                }
                // Besides filling the views, this also sets BANK_CODE, BANK_NO and
                // BANK_CARD_PIC_URL from the row.
                fillFromVerifiedTable(mVerifiedTable)
            }
        }

        // The static table holds inputs saved earlier by either button, so returning to this step
        // restores them over the database values.
        val mVT = XiaoWeiRNameVerifyActivity.userInfo
        if (mVT != null) {
            fillFromVerifiedTable(mVT)
        }

        // 上一步
        activity!!.findViewById<Button>(R.id.mBindInfoLastBn).setOnClickListener {
            // The activity's table, or a new one, is updated from the current inputs and handed to
            // the activity, so going back keeps unsaved edits without writing them to the database.
            val mVT = XiaoWeiRNameVerifyActivity.userInfo ?: VerifiedTable()
            // Only non-empty inputs overwrite the table, so a cleared field keeps the value saved
            // earlier.
            if (!getBankCode().isNullOrEmpty()) {
                mVT.setBankCode(getBankCode())
            }
            if (!getBankNo().isNullOrEmpty()) {
                mVT.setBankNo(getBankNo())
            }
            val bankOpenAccNameTextSaved = activity!!.findViewById<EditText>(R.id.xw_ed_open_account_name).text.toString().trim()
            if (!bankOpenAccNameTextSaved.isNullOrEmpty()) {
                mVT.setReceiverName(bankOpenAccNameTextSaved)
            }
            val bankNumSaved = activity!!.findViewById<EditText>(R.id.mXWbankAccountEt).text.toString().trim()
            if (!bankNumSaved.isNullOrEmpty()) {
                mVT.setBankAccount(bankNumSaved)
            }
            val bankOpenAccSaved = activity!!.findViewById<TextView>(R.id.mXWOpenAccountBank).text.toString().trim()
            if (!bankOpenAccSaved.isNullOrEmpty()) {
                mVT.setBankName(bankOpenAccSaved)
            }
            // The business data is split into entries, every entry containing "bankCardPic" is
            // dropped, and one entry holding the current URL is appended. For example, entries
            // [a=1, bankCardPic=x] with the URL y become [a=1, bankCardPic=y]. If the URL is
            // empty, "bankCardPic=" is written, and fillFromVerifiedTable skips it later. Any
            // exception is printed, and the table is still stored with its old business data.
            try {
                val bizRs = mVT.getBusinessData()
                if (bizRs != null && !bizRs.isNullOrEmpty()) {
                    val listStrs = StringListUtil.splitByComma(bizRs)
                    val listSets = listStrs as ArrayList<String>
                    val iterator = listSets.iterator()
                    while (iterator.hasNext()) {
                        val value = iterator.next()
                        if (value.contains("bankCardPic")) {
                            iterator.remove()
                        }
                    }
                    listSets.add("bankCardPic=${BANK_CARD_PIC_URL}")
                    mVT.setBusinessData(StringListUtil.joinWithComma(listSets))

                } else {
                    val listSet = ArrayList<String>()
                    listSet.add("bankCardPic=${BANK_CARD_PIC_URL}")
                    mVT.setBusinessData(StringListUtil.joinWithComma(listSet))
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The table is handed to the activity through this static field before the host, if it
            // implements the callback interface, is told via onLoadMore.
            XiaoWeiRNameVerifyActivity.userInfo = mVT
            if (activity is OnXWVerifyCallBack) {
                (activity as OnXWVerifyCallBack).onLoadMore()
            }
        }
        // 下一步
        activity!!.findViewById<Button>(R.id.mBindInfoNextBn).setOnClickListener {
            // Checks run in this order: holder name, account number, bank name, bank code, bank
            // number, then photo URL. The first one that fails shows a toast and stops the click.
            val bankOpenAccNameText = activity!!.findViewById<EditText>(R.id.xw_ed_open_account_name).text.toString().trim()

            if (bankOpenAccNameText.isNullOrEmpty()) {
                Toast.makeText(requireActivity(), context!!.getText(R.string.tv_open_account_name_must_be_not_null), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val bankAccTextSaved = activity!!.findViewById<EditText>(R.id.mXWbankAccountEt).text.toString().trim()
            if (bankAccTextSaved.isNullOrEmpty()) {
                Toast.makeText(requireActivity(), context!!.getText(R.string.tv_bank_account_must_be_not_null), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val bankOpenAccSaved = activity!!.findViewById<TextView>(R.id.mXWOpenAccountBank).text.toString().trim()
            if (bankOpenAccSaved.isNullOrEmpty()) {
                Toast.makeText(requireActivity(), context!!.getText(R.string.tv_account_bank_must_be_not_null), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The code and number come only from the bank search, the scan lookup or the stored
            // table, never from the visible bank name. A bank name shown without them is therefore
            // still rejected here.
            if (getBankCode().isNullOrEmpty()) {
                Toast.makeText(requireActivity(), context!!.getText(R.string.tv_short_pin_check_bank_no), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (getBankNo().isNullOrEmpty()) {
                Toast.makeText(requireActivity(), context!!.getText(R.string.tv_email_no_check_bank_no), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (BANK_CARD_PIC_URL.isNullOrEmpty()) {
                Toast.makeText(requireActivity(), "银行卡正面照片不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Inputs are saved only when a database row exists for the shopId. Without a row,
            // nothing is stored, but onHide is still called below.
            val mShopId = PrefsStore.getString("shopId")
            if (mShopId != null && !mShopId.isNullOrEmpty()) {
                val mVT = DbManager.getInstance().queryVerifiedTable(mShopId)
                if (mVT != null) {
                    val bankOpenAccNameTextSaved = activity!!.findViewById<EditText>(R.id.xw_ed_open_account_name).text.toString()
                    mVT.setReceiverName(bankOpenAccNameTextSaved.trim())
                    mVT.setBankAccount(bankAccTextSaved)
                    mVT.setBankName(bankOpenAccSaved)
                    mVT.setBankCode(getBankCode())
                    mVT.setBankNo(getBankNo())
                    try {

                        // The same bankCardPic replacement as in the previous button, here applied
                        // to the database row.
                        val bizRs = mVT.getBusinessData()
                        if (bizRs != null && !bizRs.isNullOrEmpty()) {
                            val listStrs = StringListUtil.splitByComma(bizRs)
                            val listSets = listStrs as ArrayList<String>
                            val iterator = listSets.iterator()
                            while (iterator.hasNext()) {
                                val value = iterator.next()
                                if (value.contains("bankCardPic")) {
                                    iterator.remove()
                                }
                            }
                            listSets.add("bankCardPic=${BANK_CARD_PIC_URL}")
                            mVT.setBusinessData(StringListUtil.joinWithComma(listSets))

                        } else {
                            val listSet = ArrayList<String>()
                            listSet.add("bankCardPic=${BANK_CARD_PIC_URL}")
                            mVT.setBusinessData(StringListUtil.joinWithComma(listSet))
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The row is persisted and also placed in the static field, so returning to
                    // this step shows what was saved.
                    DbManager.getInstance().updateVerifiedTable(mVT)
                    XiaoWeiRNameVerifyActivity.userInfo = mVT
                }
            }

            if (activity is OnXWVerifyCallBack) {
                (activity as OnXWVerifyCallBack).onHide()
            }
        }
    }


    /**
     * Copies each non-empty field of the table into the views or the shared fields, and leaves the
     * current value unchanged when a field is null or empty. For the photo, every business data
     * entry containing "bankCardPic" is examined, so the last non-empty one sets BANK_CARD_PIC_URL
     * and the image.
     */
    fun fillFromVerifiedTable(mXWVerifiedTable: VerifiedTable) {
        if (mXWVerifiedTable.getBankAccount() != null && !mXWVerifiedTable.getBankAccount().isNullOrEmpty()) {
            activity!!.findViewById<EditText>(R.id.mXWbankAccountEt).setText(mXWVerifiedTable.getBankAccount())
            activity!!.findViewById<EditText>(R.id.mXWbankAccountEt).setSelection(mXWVerifiedTable.getBankAccount().length)
        }
        if (mXWVerifiedTable.getBankName() != null && !mXWVerifiedTable.getBankName().isNullOrEmpty()) {
            activity!!.findViewById<TextView>(R.id.mXWOpenAccountBank).setText(mXWVerifiedTable.getBankName())
        }
        if (mXWVerifiedTable.getBankCode() != null && !mXWVerifiedTable.getBankCode().isNullOrEmpty()) {
            BANK_CODE = mXWVerifiedTable.getBankCode()
        }
        if (mXWVerifiedTable.getBankNo() != null && !mXWVerifiedTable.getBankNo().isNullOrEmpty()) {
            BANK_NO = mXWVerifiedTable.getBankNo()
        }

        val mBusinessObjectStr = mXWVerifiedTable.getBusinessData()
        if (mBusinessObjectStr != null && !mBusinessObjectStr.isNullOrEmpty()) {
            val mSetsComma = StringListUtil.splitByComma(mBusinessObjectStr)
            for (itemCommon in mSetsComma) {
                if (itemCommon.contains("bankCardPic")) {
                    // Takes the second piece of splitting on "=", so "bankCardPic=img/1.jpg" gives
                    // "img/1.jpg" and "bankCardPic=" gives an empty string, which is skipped.
                    val itemsUrl = itemCommon.split("=")[1]
                    if (itemsUrl.isNullOrEmpty()) {
                        continue
                    } else {
                        BANK_CARD_PIC_URL = itemsUrl
                        // The match ignores case, so "HTTP…" and "https…" count as absolute. Any
                        // other value is treated as a path and prefixed with the fixed base below.
                        if (itemsUrl.startsWith("http", true)) {
                            ImageLoader.loadImageCropped(context!!, itemsUrl, activity!!.findViewById<ImageView>(R.id.mBankCardIv))
                        } else {
                            val mBaseUrl = "http://res.storage.example/"
                            ImageLoader.loadImageCropped(context!!, mBaseUrl + itemsUrl, activity!!.findViewById<ImageView>(R.id.mBankCardIv))
                        }
                    }
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both result flows act only when the result code equals 200. Any other code leaves the
        // fields untouched.
        if (resultCode == 200) {
            if (requestCode == mScanBankNoRequestCode) {
                if (data != null && data.hasExtra("BankNo")) {
                    var bankNo: String = data.getStringExtra("BankNo")
                    if (bankNo != null && !bankNo.isNullOrEmpty()) {
                        if (bankNo.contains("\u0000")) {
                            bankNo = bankNo.replace("\u0000", "")
                            if (bankNo.contains(" ")) {
                                bankNo = bankNo.replace(" ", "")
                            }
                        }
                        activity!!.findViewById<EditText>(R.id.mXWbankAccountEt).setText(bankNo)
                        activity!!.findViewById<EditText>(R.id.mXWbankAccountEt).setSelection(bankNo.length)
                        // The lookup answer arrives in showBankInfo, which may then replace the
                        // bank name, code and number that were set earlier.
                        presenter.queryBankInfo(bankNo)
                    }
                }
            } else if (requestCode == BANK_SEARCH_REQUEST_CODE) {
                // All three extras must be present. The code and number are stored even when the
                // returned name is empty, in which case the displayed bank name stays as it was.
                if (data != null && data.hasExtra("bankNo") && data.hasExtra("bankCode") && data.hasExtra("bankName")) {
                    try {
                        BANK_NO = data.getStringExtra("bankNo")
                        BANK_CODE = data.getStringExtra("bankCode")
                        val bankName = data.getStringExtra("bankName")
                        if (bankName != null && !bankName.isNullOrEmpty()) {
                            activity!!.findViewById<TextView>(R.id.mXWOpenAccountBank).setText(bankName)
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    /**
     * Empty until it is set by the bank search, the lookup or the stored table. The next button
     * rejects an empty value.
     */
    private var BANK_CODE: String = ""

    fun getBankCode(): String {
        return BANK_CODE
    }

    /**
     * Follows the same sources and the same empty-means-missing rule as BANK_CODE.
     */
    private var BANK_NO: String = ""

    fun getBankNo(): String {
        return BANK_NO
    }

    /**
     * Each null field in the response leaves the previous value in place, so a partial answer
     * updates only what it carries.
     */
    override fun showBankInfo(response: BankInfoResponse) {
        val bankName = response.bankName
        if (bankName != null) {
            activity!!.findViewById<TextView>(R.id.mXWOpenAccountBank).setText(bankName)
        }
        val mBankCode = response.bankCode
        if (mBankCode != null) {
            BANK_CODE = mBankCode
        }
        val bankNo = response.bankNo
        if (bankNo != null) {
            BANK_NO = bankNo
        }
    }

    /**
     * The full-size file is decoded and shown at once, and then uploaded. BANK_CARD_PIC_URL keeps
     * its old value until showUploadResult arrives, so pressing next before that uses the previous
     * photo or fails if there is none.
     */
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        result?.let { result ->
            result.image?.let { s ->
                val originalFile = File(s.originalPath)
                var mBitmap = BitmapFactory.decodeFile(originalFile.getPath())
                activity!!.findViewById<ImageView>(R.id.mBankCardIv).setImageBitmap(mBitmap)
                presenter.uploadFile(originalFile)
            }
        }
    }

    /**
     * A null URL leaves the previous photo URL, so a failed upload does not clear an earlier one.
     */
    override fun showUploadResult(response: AppUploadResponse) {
        val url = response.url
        if (null != url) {
            BANK_CARD_PIC_URL = url
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
