/*
 * Shows the outcome of a real-name verification and lets the user submit it again. The int status
 * picks the layout: 0 shows the waiting panel, and any other value shows the failure panel. The
 * failure panel also shows the provider's failure reason and asks the presenter for the document
 * submitted before. showRealNameDocument, the RealNameView callback, copies that document into one
 * of two held entities and sets verifyType: VerifiedTable for unit type 4, CompanySettleEntity for
 * anything else. The re-upload button then merges the held entity into the row stored for the
 * current shopId, or saves it as a new row, and opens the upload screen for that type.
 */
package com.pelvatix.user.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.db.DbManager
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.utils.StringListUtil
import com.pelvatix.greendao.CompanySettleEntity
import com.pelvatix.greendao.VerifiedTable
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.user.R
import com.pelvatix.user.data.protocol.response.RealNameDocument
import com.pelvatix.user.inject.component.DaggerUserComponent
import com.pelvatix.user.di.UserServiceProvider
import com.pelvatix.user.presenter.RealNamePresenter
import com.pelvatix.user.presenter.view.RealNameView
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.HeaderBar

/**
 * ARouter opens this screen by this path; callers pass the int extra "status", which the syringe
 * copies into status.
 */
@Route(path = "/hualalapay_user/real_name_verify_status")
class RealNameVerifyStatusActivity : BaseMvpActivity<RealNamePresenter>(), RealNameView {

    /**
     * 0 selects the verifying panel and any other value the failure panel. It is read only once,
     * in initViews, so changing it later does not switch the layout.
     */
    @JvmField
    @Autowired(name = "status")
    var status: Int = 0

    /**
     * Filled by the syringe from this route path, not from an intent extra. When it is null, or
     * its settle data or failure reason is null or empty, the failure panel keeps the reason text
     * from the layout.
     */
    @JvmField
    @Autowired(name = "/hualalapay_order/order_provider")
    var orderProvider: PelvatixOrderProvider? = null

    /**
     * Holds a company document copied in by showRealNameDocument (verifyType "1"). It stays empty
     * until a document arrives; the re-upload button copies its non-null fields onto the stored
     * row, or saves it whole when the shop has no row yet.
     */
    val unitEntity = CompanySettleEntity()
    /**
     * Counterpart of unitEntity for documents whose unit type is 4 (verifyType "2"); it is saved
     * through saveVerifiedTable.
     */
    val individualEntity =VerifiedTable()
    /**
     * Empty until showRealNameDocument sets "1" (company) or "2" (unit type 4). The button tests
     * only for "1", so both "2" and the empty start value take the individual branch.
     */
    var verifyType =""
        private set


    /**
     * The layout must be set before initViews, which finds every view by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_name_verify_status)
        initViews()
    }

    /**
     * Reads status and orderProvider, so both must already hold their injected values. The failure
     * branch also needs presenter, which initView sets up.
     */
    private fun initViews() {
        findViewById<HeaderBar>(R.id.mHeaderBar).setTitleText(R.string.tv_title_verify)
        // The header's left view is made visible on both panels.
        val headerCenter = findViewById<HeaderBar>(R.id.mHeaderBar).leftView
        headerCenter.visibility = View.VISIBLE
        // Exactly 0 means still verifying; negative and positive values alike show the failure
        // panel.
        if (status == 0) {
            // Verifying
            findViewById<LinearLayout>(R.id.mVerifyingLL).visibility = View.VISIBLE
            findViewById<ScrollView>(R.id.mVerifyFailSV).visibility = View.GONE
        } else {
            // Verify Failed
            findViewById<LinearLayout>(R.id.mVerifyingLL).visibility = View.GONE
            findViewById<ScrollView>(R.id.mVerifyFailSV).visibility = View.VISIBLE
            //get verify fail reason
            val processFailReason = orderProvider?.settle?.processFailReason
            // An empty reason is treated like null, so the layout's default reason text is not
            // blanked.
            if (!processFailReason.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_verify_fail_reason).text = processFailReason
            }
            // Only the failure panel asks for the submitted document. If the button is clicked
            // while status is 0, the entities are still empty and verifyType is still "", so the
            // click takes the individual branch with an empty VerifiedTable.
            presenter.queryRealNameDocument()

        }

        // A click does nothing unless a non-empty shopId is stored; that id keys both the database
        // lookup and the rows saved below.
        findViewById<Button>(R.id.mReUploadBn).setOnClickListener {
            // Runs on every click, before any query or save in this listener.
            DbManager.getInstance().initDb()
            val shopId = PrefsStore.getString("shopId")
            if (!shopId.isNullOrEmpty()){
                // Company branch; any other verifyType, including "" and "2", falls to the
                // individual branch below.
                if (verifyType.equals("1")){
                    // A null result means the shop has no stored company row, which the else
                    // branch handles.
                    val settleEntity  =DbManager.getInstance().queryCompanySettle(shopId)
                    if (settleEntity!=null){
                        // Merge rule for every field below: only non-null values in unitEntity
                        // overwrite the stored row, so a null keeps the stored value. For example,
                        // a stored bankName "B1" with a null bankName in unitEntity leaves "B1" in
                        // the saved row, while a non-null "" would replace it.
                        unitEntity.getUnitType()?.let { it->
                            settleEntity.setUnitType(it)
                        }
                        unitEntity.getLicenseCode()?.let{
                            settleEntity.setLicenseCode(it)
                        }
                        unitEntity.getCompanyName()?.let{
                            settleEntity.setCompanyName(it)
                        }
                        unitEntity.getCompanyShortName()?.let{
                            settleEntity.setCompanyShortName(it)
                        }
                        unitEntity.getLicenseAddress()?.let{
                            settleEntity.setLicenseAddress(it)
                        }
                        // Begin dates and periods arrive as the toString text of the document's
                        // values, set in showRealNameDocument.
                        unitEntity.getLicenseBeginDate()?.let{
                            settleEntity.setLicenseBeginDate(it)
                        }
                        unitEntity.getLicensePeriod()?.let{
                            settleEntity.setLicensePeriod(it)
                        }
                        unitEntity.getLicenseProvinceCode()?.let{
                            settleEntity.setLicenseProvinceCode(it)
                        }
                        unitEntity.getLicenseCityCode()?.let{
                            settleEntity.setLicenseCityCode(it)
                        }
                        unitEntity.getLicenseDistrictCode()?.let{
                            settleEntity.setLicenseDistrictCode(it)
                        }
                        unitEntity.getLicenseProvinceName()?.let{
                            settleEntity.setLicenseProvinceName(it)
                        }
                        unitEntity.getLicenseCityName()?.let{
                            settleEntity.setLicenseCityName(it)
                        }

                        unitEntity.getLicenseDistrictName()?.let{
                            settleEntity.setLicenseDistrictName(it)
                        }
                        // Image fields are copied as whatever strings the document carried;
                        // nothing here checks them.
                        unitEntity.getImgLicense()?.let{
                            settleEntity.setImgLicense(it)
                        }
                        unitEntity.getBusiScope()?.let{
                            settleEntity.setBusiScope(it)
                        }
                        unitEntity.getBusinessAddress()?.let{
                            settleEntity.setBusinessAddress(it)
                        }
                        unitEntity.getLegalPersonSource()?.let{
                            settleEntity.setLegalPersonSource(it)
                        }
                        // Legal person card type and source also arrive as toString text from
                        // showRealNameDocument.
                        unitEntity.getLpCardType()?.let{
                            settleEntity.setLpCardType(it)
                        }
                        unitEntity.getLpName()?.let{
                            settleEntity.setLpName(it)
                        }
                        unitEntity.getLpIDCardNo()?.let{
                            settleEntity.setLpIDCardNo(it)
                        }
                        unitEntity.getImgLPIDCardFront()?.let{
                            settleEntity.setImgLPIDCardFront(it)
                        }
                        unitEntity.getImgLPIDCardBack()?.let{
                            settleEntity.setImgLPIDCardBack(it)
                        }
                        unitEntity.getLpPhone()?.let{
                            settleEntity.setLpPhone(it)
                        }
                        unitEntity.getLpAddress()?.let{
                            settleEntity.setLpAddress(it)
                        }
                        unitEntity.getLpIDCardPeriodBeginDate()?.let{
                            settleEntity.setLpIDCardPeriodBeginDate(it)
                        }
                        unitEntity.getLpIDCardPeriod()?.let{
                            settleEntity.setLpIDCardPeriod(it)
                        }
                        unitEntity.getOperatorEmail()?.let{
                            settleEntity.setOperatorEmail(it)
                        }

                        unitEntity.getReceiverName()?.let{
                            settleEntity.setReceiverName(it)
                        }
                        // The bank name below may hold the document's settleBankName when its
                        // bankName was null or empty.
                        unitEntity.getBankAccount()?.let{
                            settleEntity.setBankAccount(it)
                        }
                        unitEntity.getBankName()?.let{
                            settleEntity.setBankName(it)
                        }
                        unitEntity.getBankNo()?.let{
                            settleEntity.setBankNo(it)
                        }
                        unitEntity.getBankCode()?.let{
                            settleEntity.setBankCode(it)
                        }
                        unitEntity.getProxyProtocol()?.let{
                            settleEntity.setProxyProtocol(it)
                        }
                        unitEntity.getImgProxyContract()?.let{
                            settleEntity.setImgProxyContract(it)
                        }
                        unitEntity.getImgBankLicense()?.let{
                            settleEntity.setImgBankLicense(it)
                        }
                        // Shop photos (door, environment, counter) and the merchant entry image
                        // merge under the same non-null rule.
                        unitEntity.getImgBusiDoor()?.let{
                            settleEntity.setImgBusiDoor(it)
                        }
                        unitEntity.getImgBusiEnv()?.let{
                            settleEntity.setImgBusiEnv(it)
                        }
                        unitEntity.getImgBusiCounter()?.let{
                            settleEntity.setImgBusiCounter(it)
                        }
                        unitEntity.getImgMerchantEntry()?.let{
                            settleEntity.setImgMerchantEntry(it)
                        }
                        // Set in showRealNameDocument, either from the document or inferred from
                        // the receiver name.
                        unitEntity.getBankPersonType()?.let{
                            settleEntity.setBankPersonType(it)
                        }
                        // The joined operator and contact list built in showRealNameDocument.
                        unitEntity.getContactInfo()?.let{
                            settleEntity.setContactInfo(it)
                        }
                        // Saves the merged stored row, so values that only the stored row had are
                        // kept.
                        DbManager.getInstance().saveCompanySettle(settleEntity)

                    }else{
                        // With no stored row, unitEntity itself is saved, carrying the shopId set
                        // in showRealNameDocument.
                        DbManager.getInstance().saveCompanySettle(unitEntity)
                    }
                    // Taken from unitEntity rather than the merged row, so it is null when the
                    // document had no unit type, even if the stored row has one.
                    val companyType =unitEntity.getUnitType()
                    // Extras go under the keys "tpye" and "unit_type" exactly as spelled, so a
                    // receiving screen must read those same keys. Navigation runs after the save
                    // above.
                    ARouter.getInstance().build("/hualalapay_user/real_name_verify_option")
                        .withString("tpye", verifyType)
                        .withString("unit_type", companyType)
                        .navigation()
                }else{

                    // Individual branch, used for verifyType "2" and also for "" when no document
                    // has arrived.
                    val verifiedTable =DbManager.getInstance().queryVerifiedTable(shopId)
                    if (verifiedTable!=null){
                        // Same merge rule as the company branch: only non-null values from
                        // individualEntity replace stored ones.
                        individualEntity.getUnitType()?.let { it ->
                            verifiedTable.setUnitType(it)
                        }
                        individualEntity.getLicenseCode()?.let{
                            verifiedTable.setLicenseCode(it)
                        }
                        individualEntity.getCompanyName()?.let{
                            verifiedTable.setCompanyName(it)
                        }
                        individualEntity.getCompanyShortName()?.let{
                            verifiedTable.setCompanyShortName(it)
                        }
                        individualEntity.getLicenseAddress()?.let{
                            verifiedTable.setLicenseAddress(it)
                        }
                        individualEntity.getLicenseBeginDate()?.let{
                            verifiedTable.setLicenseBeginDate(it)
                        }
                        individualEntity.getLicensePeriod()?.let{
                            verifiedTable.setLicensePeriod(it)
                        }
                        individualEntity.getLicenseProvinceCode()?.let{
                            verifiedTable.setLicenseProvinceCode(it)
                        }
                        individualEntity.getLicenseCityCode()?.let{
                            verifiedTable.setLicenseCityCode(it)
                        }
                        individualEntity.getLicenseDistrictCode()?.let{
                            verifiedTable.setLicenseDistrictCode(it)
                        }
                        individualEntity.getLicenseProvinceName()?.let{
                            verifiedTable.setLicenseProvinceName(it)
                        }
                        individualEntity.getLicenseCityName()?.let{
                            verifiedTable.setLicenseCityName(it)
                        }

                        individualEntity.getLicenseDistrictName()?.let{
                            verifiedTable.setLicenseDistrictName(it)
                        }
                        individualEntity.getImgLicense()?.let{
                            verifiedTable.setImgLicense(it)
                        }
                        individualEntity.getBusiScope()?.let{
                            verifiedTable.setBusiScope(it)
                        }
                        individualEntity.getBusinessAddress()?.let{
                            verifiedTable.setBusinessAddress(it)
                        }

                        individualEntity.getLegalPersonSource()?.let{
                            verifiedTable.setLegalPersonSource(it)
                        }
                        individualEntity.getLpCardType()?.let{
                            verifiedTable.setLpCardType(it)
                        }
                        individualEntity.getLpName()?.let{
                            verifiedTable.setLpName(it)
                        }
                        individualEntity.getLpIDCardNo()?.let{
                            verifiedTable.setLpIDCardNo(it)
                        }
                        individualEntity.getImgLPIDCardFront()?.let{
                            verifiedTable.setImgLPIDCardFront(it)
                        }
                        individualEntity.getImgLPIDCardBack()?.let{
                            verifiedTable.setImgLPIDCardBack(it)
                        }
                        individualEntity.getLpPhone()?.let{
                            verifiedTable.setLpPhone(it)
                        }
                        individualEntity.getLpAddress()?.let{
                            verifiedTable.setLpAddress(it)
                        }
                        individualEntity.getLpIDCardPeriodBeginDate()?.let{
                            verifiedTable.setLpIDCardPeriodBeginDate(it)
                        }
                        individualEntity.getLpIDCardPeriod()?.let{
                            verifiedTable.setLpIDCardPeriod(it)
                        }

                        individualEntity.getOperatorEmail()?.let{
                            verifiedTable.setOperatorEmail(it)
                        }
                        // Receiver and bank fields follow; bankName may hold the document's
                        // settleBankName fallback.
                        individualEntity.getReceiverName()?.let{
                            verifiedTable.setReceiverName(it)
                        }
                        individualEntity.getBankAccount()?.let{
                            verifiedTable.setBankAccount(it)
                        }
                        individualEntity.getBankName()?.let{
                            verifiedTable.setBankName(it)
                        }
                        individualEntity.getBankNo()?.let{
                            verifiedTable.setBankNo(it)
                        }
                        individualEntity.getBankCode()?.let{
                            verifiedTable.setBankCode(it)
                        }
                        individualEntity.getProxyProtocol()?.let{
                            verifiedTable.setProxyProtocol(it)
                        }
                        individualEntity.getImgProxyContract()?.let{
                            verifiedTable.setImgProxyContract(it)
                        }
                        individualEntity.getImgBankLicense()?.let{
                            verifiedTable.setImgBankLicense(it)
                        }
                        individualEntity.getImgBusiDoor()?.let{
                            verifiedTable.setImgBusiDoor(it)
                        }
                        individualEntity.getImgBusiEnv()?.let{
                            verifiedTable.setImgBusiEnv(it)
                        }
                        individualEntity.getImgBusiCounter()?.let{
                            verifiedTable.setImgBusiCounter(it)
                        }
                        individualEntity.getImgMerchantEntry()?.let{
                            verifiedTable.setImgMerchantEntry(it)
                        }
                        // The fields from here on have no counterpart in the company branch.
                        // Operator name, mobile and contact ID are copied as separate fields
                        // instead of one joined contact list.
                        individualEntity.getExtraInfo()?.let{
                            verifiedTable.setExtraInfo(it)
                        }
                        individualEntity.getOperatorName()?.let{
                            verifiedTable.setOperatorName(it)
                        }
                        individualEntity.getOperatorMobile()?.let{
                            verifiedTable.setOperatorMobile(it)
                        }

                        individualEntity.getContactIDCardNo()?.let{
                            verifiedTable.setContactIDCardNo(it)
                        }
                        individualEntity.getImgProxyContract()?.let{
                            verifiedTable.setImgProxyContract(it)
                        }
                        individualEntity.getCustomerServiceTel()?.let{
                            verifiedTable.setCustomerServiceTel(it)
                        }
                        // Holds the one-item "bankCardPic=" list built in showRealNameDocument,
                        // not the bare picture value.
                        individualEntity.getBankCardPic()?.let{
                            verifiedTable.setBankCardPic(it)
                        }

                        // Saves the merged stored row.
                        DbManager.getInstance().saveVerifiedTable(verifiedTable)

                    }else{
                        // With no stored row, individualEntity itself is saved, carrying the
                        // shopId set in showRealNameDocument.
                        DbManager.getInstance().saveVerifiedTable(individualEntity)
                    }
                    // The individual route passes no extras, unlike the company route's type and
                    // unit type.
                    ARouter.getInstance().build("/hualalapay_user/xiao_wei_verify_real_name").navigation()
                }
            }

        }
    }

    /**
     * Builds the Dagger user component from the base activity's activityComponent, injects
     * presenter and binds this activity as its view. presenter must be ready before initViews
     * calls queryRealNameDocument.
     */
    override fun initView() {
        DaggerUserComponent
            .builder()
            .activityComponent(activityComponent)
            .userServiceProvider(UserServiceProvider())
            .build()
            .inject(this)
        presenter.setView(this) }

    /**
     * data.second is the success flag; when it is false the call does nothing, leaving verifyType
     * and both entities as they were. Repeated calls write into the same entities, so a field that
     * is missing in a later document keeps the earlier value.
     */
    override fun showRealNameDocument(data: Pair<RealNameDocument, Boolean>) {
        if (data.second) {
            val real = data.first
            val settleUnitDocument = real?.settleUnitDocument
            // A null settleUnitDocument also leaves everything unchanged.
            if (settleUnitDocument!=null){
                // Only unit type 4 goes to individualEntity; a null unit type falls to the company
                // branch.
                if (settleUnitDocument.unitType!=null&&
                    settleUnitDocument.unitType==4){
                    verifyType="2"
                    // Stamps the entity with the current shopId, the same key the button uses for
                    // its lookup, so a new row saved from this entity belongs to that shop.
                    individualEntity.setShopId(PrefsStore.getString("shopId"))
                    settleUnitDocument.unitType?.let {
                        // Numeric document values are stored as strings, so 4 becomes "4".
                        individualEntity.setUnitType(it.toString())
                    }
                    settleUnitDocument.licenseCode?.let {
                        individualEntity.setLicenseCode(it)
                    }
                    settleUnitDocument.companyName?.let{
                        individualEntity.setCompanyName(it)
                    }
                    settleUnitDocument.companyShortName?.let{
                        individualEntity.setCompanyShortName(it)
                    }
                    settleUnitDocument.licenseAddress?.let{
                        individualEntity.setLicenseAddress(it)
                    }
                    settleUnitDocument.licenseBeginDate?.let{
                        // Converted with toString, so the stored format follows the document
                        // value's own toString.
                        individualEntity.setLicenseBeginDate(it.toString())
                    }
                    settleUnitDocument.licensePeriod?.let{
                        individualEntity.setLicensePeriod(it.toString())
                    }
                    settleUnitDocument.licenseProvinceCode?.let{
                        individualEntity.setLicenseProvinceCode(it)
                    }
                    settleUnitDocument.licenseCityCode?.let{
                        individualEntity.setLicenseCityCode(it)
                    }
                    settleUnitDocument.licenseDistrictCode?.let{
                        individualEntity.setLicenseDistrictCode(it)
                    }
                    settleUnitDocument.licenseProvinceName?.let{
                        individualEntity.setLicenseProvinceName(it)
                    }
                    settleUnitDocument.licenseCityName?.let{
                        individualEntity.setLicenseCityName(it)
                    }
                    settleUnitDocument.licenseDistrictName?.let{
                        individualEntity.setLicenseDistrictName(it)
                    }

                    settleUnitDocument.imgLicense?.let{
                        individualEntity.setImgLicense(it)
                    }
                    settleUnitDocument.busiScope?.let{
                        individualEntity.setBusiScope(it)
                    }
                    settleUnitDocument.businessAddress?.let{
                        individualEntity.setBusinessAddress(it)
                    }

                    // Legal person source, card type and name are converted with toString as well.
                    settleUnitDocument.legalPersonSource?.let{
                        individualEntity.setLegalPersonSource(it.toString())
                    }
                    settleUnitDocument.lpCardType?.let{
                        individualEntity.setLpCardType(it.toString())
                    }
                    settleUnitDocument.lpName?.let{
                        individualEntity.setLpName(it.toString())
                    }
                    settleUnitDocument.lpIDCardNo?.let{
                        individualEntity.setLpIDCardNo(it)
                    }

                    settleUnitDocument.imgLPIDCardFront?.let{
                        individualEntity.setImgLPIDCardFront(it)
                    }

                    settleUnitDocument.imgLPIDCardBack?.let{
                        individualEntity.setImgLPIDCardBack(it)
                    }

                    settleUnitDocument.lpPhone?.let{
                        individualEntity.setLpPhone(it)
                    }
                    settleUnitDocument.lpAddress?.let{
                        individualEntity.setLpAddress(it)
                    }
                    settleUnitDocument.lpIDCardPeriodBeginDate?.let{
                        individualEntity.setLpIDCardPeriodBeginDate(it.toString())
                    }
                    settleUnitDocument.lpIDCardPeriod?.let{
                        individualEntity.setLpIDCardPeriod(it.toString())
                    }
                    settleUnitDocument.operatorEmail?.let{
                        individualEntity.setOperatorEmail(it)
                    }
                    settleUnitDocument.receiverName?.let{
                        individualEntity.setReceiverName(it)
                    }
                    settleUnitDocument.bankAccount?.let{
                        individualEntity.setBankAccount(it)
                    }

                    // Bank name fallback: a non-empty bankName wins, else a non-empty
                    // settleBankName is used, and when both are null or empty the entity's bank
                    // name stays as it was. For example, bankName "" with settleBankName "S"
                    // stores "S".
                    if (!settleUnitDocument.bankName.isNullOrEmpty()){
                        individualEntity.setBankName(settleUnitDocument.bankName)
                    }else if (!settleUnitDocument.settleBankName.isNullOrEmpty()){
                        individualEntity.setBankName(settleUnitDocument.settleBankName)

                    }

                    settleUnitDocument.bankNo?.let{
                        individualEntity.setBankNo(it)
                    }
                    settleUnitDocument.bankCode?.let{
                        individualEntity.setBankCode(it)
                    }


                    settleUnitDocument.proxyProtocol?.let{
                        individualEntity.setProxyProtocol(it)
                    }
                    settleUnitDocument.imgProxyContract?.let{
                        individualEntity.setImgProxyContract(it)
                    }
                    settleUnitDocument.imgBankLicense?.let{
                        individualEntity.setImgBankLicense(it)
                    }
                    settleUnitDocument.imgBusiDoor?.let{
                        individualEntity.setImgBusiDoor(it)
                    }
                    settleUnitDocument.imgBusiEnv?.let{
                        individualEntity.setImgBusiEnv(it)
                    }
                    settleUnitDocument.imgBusiCounter?.let{
                        individualEntity.setImgBusiCounter(it)
                    }
                    settleUnitDocument.imgMerchantEntry?.let{
                        individualEntity.setImgMerchantEntry(it)
                    }

                    // Operator and contact fields are stored separately here, unlike the company
                    // branch, which joins them into contactInfo.
                    settleUnitDocument.operatorName?.let {
                        individualEntity.setOperatorName(it)
                    }
                    settleUnitDocument.operatorMobile?.let {
                        individualEntity.setOperatorMobile(it)
                    }
                    settleUnitDocument.contactIDCardNo?.let {
                        individualEntity.setContactIDCardNo(it)
                    }
                    settleUnitDocument.imgProxyContract?.let {
                        individualEntity.setImgProxyContract(it)
                    }
                    settleUnitDocument.customerServiceTel?.let {
                        individualEntity.setCustomerServiceTel(it)
                    }

                    // The picture value is wrapped as a single "bankCardPic=<value>" entry and
                    // passed through StringListUtil.joinWithComma. This is the same key=value list
                    // form used for the company contactInfo.
                    settleUnitDocument.bankCardPic?.let {
                        val imagePaths = mutableListOf<String>()
                        imagePaths.add("bankCardPic=$it")
                        individualEntity.setBankCardPic(StringListUtil.joinWithComma(imagePaths))

                    }

                }else{


                // Every unit type other than 4, including null, is handled as a company document.
                verifyType="1"
                unitEntity.setShopId(PrefsStore.getString("shopId"))
                settleUnitDocument.unitType?.let {
                    unitEntity.setUnitType(it.toString())
                }
                settleUnitDocument.licenseCode?.let {
                    unitEntity.setLicenseCode(it)
                }
                settleUnitDocument.companyName?.let{
                    unitEntity.setCompanyName(it)
                }
                settleUnitDocument.companyShortName?.let{
                    unitEntity.setCompanyShortName(it)
                }
                settleUnitDocument.licenseAddress?.let{
                    unitEntity.setLicenseAddress(it)
                }
                settleUnitDocument.licenseBeginDate?.let{
                   unitEntity.setLicenseBeginDate(it.toString())
                }
                settleUnitDocument.licensePeriod?.let{
                   unitEntity.setLicensePeriod(it.toString())
                }
                settleUnitDocument.licenseProvinceCode?.let{
                    unitEntity.setLicenseProvinceCode(it)
                }
                settleUnitDocument.licenseCityCode?.let{
                    unitEntity.setLicenseCityCode(it)
                }
                settleUnitDocument.licenseDistrictCode?.let{
                    unitEntity.setLicenseDistrictCode(it)
                }
                settleUnitDocument.licenseProvinceName?.let{
                    unitEntity.setLicenseProvinceName(it)
                }
                settleUnitDocument.licenseCityName?.let{
                    unitEntity.setLicenseCityName(it)
                }
                settleUnitDocument.licenseDistrictName?.let{
                    unitEntity.setLicenseDistrictName(it)
                }

                settleUnitDocument.imgLicense?.let{
                   unitEntity.setImgLicense(it)
                }
                settleUnitDocument.busiScope?.let{
                    unitEntity.setBusiScope(it)
                }
                settleUnitDocument.businessAddress?.let{
                    unitEntity.setBusinessAddress(it)
                }

                // Legal person fields are converted with toString, as in the individual branch.
                settleUnitDocument.legalPersonSource?.let{
                    unitEntity.setLegalPersonSource(it.toString())
                }
                settleUnitDocument.lpCardType?.let{
                    unitEntity.setLpCardType(it.toString())
                }
                settleUnitDocument.lpName?.let{
                    unitEntity.setLpName(it.toString())
                }
                settleUnitDocument.lpIDCardNo?.let{
                   unitEntity.setLpIDCardNo(it)
                }

                settleUnitDocument.imgLPIDCardFront?.let{
                    unitEntity.setImgLPIDCardFront(it)
                }

                settleUnitDocument.imgLPIDCardBack?.let{
                    unitEntity.setImgLPIDCardBack(it)
                }

                settleUnitDocument.lpPhone?.let{
                    unitEntity.setLpPhone(it)
                }
                settleUnitDocument.lpAddress?.let{
                    unitEntity.setLpAddress(it)
                }
                settleUnitDocument.lpIDCardPeriodBeginDate?.let{
                    unitEntity.setLpIDCardPeriodBeginDate(it.toString())
                }
                settleUnitDocument.lpIDCardPeriod?.let{
                    unitEntity.setLpIDCardPeriod(it.toString())
                }
                settleUnitDocument.operatorEmail?.let{
                   unitEntity.setOperatorEmail(it)
                }
                settleUnitDocument.receiverName?.let{
                    unitEntity.setReceiverName(it)
                }
                settleUnitDocument.bankAccount?.let{
                    unitEntity.setBankAccount(it)
                }
                // Same bank name fallback as the individual branch.
                if (!settleUnitDocument.bankName.isNullOrEmpty()){
                    unitEntity.setBankName(settleUnitDocument.bankName)
                }else if (!settleUnitDocument.settleBankName.isNullOrEmpty()){
                    unitEntity.setBankName(settleUnitDocument.settleBankName)
                }

                settleUnitDocument.bankNo?.let{
                   unitEntity.setBankNo(it)
                }
                settleUnitDocument.bankCode?.let{
                    unitEntity.setBankCode(it)
                }

                settleUnitDocument.proxyProtocol?.let{
                   unitEntity.setProxyProtocol(it)
                }
                // Proxy contract and shop photo fields are copied straight from the document when
                // non-null.
                settleUnitDocument.imgProxyContract?.let{
                    unitEntity.setImgProxyContract(it)
                }
                settleUnitDocument.imgBankLicense?.let{
                   unitEntity.setImgBankLicense(it)
                }
                settleUnitDocument.imgBusiDoor?.let{
                    unitEntity.setImgBusiDoor(it)
                }
                settleUnitDocument.imgBusiEnv?.let{
                   unitEntity.setImgBusiEnv(it)
                }
                settleUnitDocument.imgBusiCounter?.let{
                    unitEntity.setImgBusiCounter(it)
                }
                settleUnitDocument.imgMerchantEntry?.let{
                   unitEntity.setImgMerchantEntry(it)
                }

                // Missing values become empty strings, so the list always holds all three keys in
                // this order.
                val operatorName =  settleUnitDocument.operatorName ?: ""
                val operatorMobile = settleUnitDocument.operatorMobile ?: ""
                val contactIDCardNo = settleUnitDocument.contactIDCardNo ?: ""

                // Example: operatorName "N1" with the other two null gives the entries
                // "operatorName=N1", "operatorMobile=" and "contactIDCardNo=" before joining.
                val imagePaths = mutableListOf<String>()
                imagePaths.add("operatorName=$operatorName")
                imagePaths.add("operatorMobile=$operatorMobile")
                imagePaths.add("contactIDCardNo=$contactIDCardNo")
                unitEntity.setContactInfo(StringListUtil.joinWithComma(imagePaths))
                // A bankPersonType from the document wins; the type is inferred below only when it
                // is null.
                val bankPersonType = settleUnitDocument.bankPersonType
                if (bankPersonType==null){
                    // infer the account holder type from the receiver name
                    val receiverName= settleUnitDocument.receiverName
                    // With no receiver name the type stays unset. Otherwise the checks run in
                    // order: equal to lpName gives "2", equal to companyName or containing 有限公司
                    // gives "1", and anything else gives "3". A receiver equal to both lpName and
                    // companyName gets "2", because lpName is checked first.
                    if (!receiverName.isNullOrEmpty()){
                      if(receiverName==(settleUnitDocument.lpName)){
                          unitEntity.setBankPersonType("2")
                      }else if (receiverName.equals(settleUnitDocument.companyName)){
                          unitEntity.setBankPersonType("1")
                      }else if (receiverName.contains("有限公司")){
                          unitEntity.setBankPersonType("1")
                      }else{
                          unitEntity.setBankPersonType("3")
                      }
                    }
                }else{
                    // The document's value is stored via toString; for example, 2 becomes "2".
                    unitEntity.setBankPersonType(settleUnitDocument.bankPersonType.toString())
                }


            }
            }

        }
    }
}
