/*
 * Shows a merchant's real-name settlement document as a stack of cards and lets the user resubmit
 * it. Routed extras carry two report statuses and two failure reasons, and setupViews turns them
 * into a failure message before the presenter is asked for the document. The presenter answers
 * through showRealNameDocument. That method renders the cards with renderDocument, then copies the
 * document into weiXinReportInfo or aliReportInfo, choosing by unitType and recording the choice
 * in reportType. The re-upload click later reads reportType, merges the chosen entity into the row
 * stored for the current shopId, saves it through DbManager and navigates to a verification
 * screen. Picture cards share messageHandler, which opens a full-screen image dialog.
 */
package com.pelvatix.user.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.provider.ListCardProvider
import com.dexafree.materialList.view.MaterialListView
import com.pelvatix.base.db.DbManager
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.utils.StringListUtil
import com.pelvatix.base.widgets.ImageDialog
import com.pelvatix.greendao.CompanySettleEntity
import com.pelvatix.greendao.VerifiedTable
import com.pelvatix.user.R
import com.pelvatix.user.data.protocol.response.ItemMap
import com.pelvatix.user.data.protocol.response.RealNameDocument
import com.pelvatix.user.inject.component.DaggerUserComponent
import com.pelvatix.user.di.UserServiceProvider
import com.pelvatix.user.presenter.RealNameDocumentPresenter
import com.pelvatix.user.presenter.view.RealNameDocumentView
import com.pelvatix.user.ui.adapter.InfoItemAdapter
import com.pelvatix.user.ui.adapter.PicItemAdapter
import com.pelvatix.user.ui.adapter.TitleItemAdapter
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.HeaderBar
import kotlinx.android.synthetic.main.activity_report_status.*
import kotlin.jvm.JvmField

/**
 * Registered with ARouter under this path. As the RealNameDocumentView of
 * RealNameDocumentPresenter, it receives the queried document through showRealNameDocument.
 */
@Route(path = "/hualalapay_user/authenticationReportStatus")
class AuthenticationReportStatusActivity : BaseMvpActivity<RealNameDocumentPresenter>(), RealNameDocumentView {
  @Autowired(name = "authenticationALiReportFailStatus")
  @JvmField
  var aliReportFailStatus: Int? = 0


  /**
   * Counterpart of aliReportFailStatus for the weiXin side. It is read only by setupViews, where
   * exactly one of the two statuses must equal 30 for a message to appear.
   */
  @Autowired(name = "authenticationWeiXinReportFailStatus")
  @JvmField
  var weiXinReportFailStatus: Int? = 0


  /**
   * Failure reason shown when only the weiXin status equals 30. When it is null or empty, the
   * fixed unknown-reason text is used instead.
   */
  @Autowired(name = "authenticationReportFailWeiXin")
  @JvmField
  var weiXinReportFail: String? = ""


  /**
   * Failure reason shown when only the ali status equals 30. When it is null or empty, the same
   * unknown-reason fallback is used.
   */
  @Autowired(name = "authenticationReportFailALI")
  @JvmField
  var aliReportFail: String? = ""

  /**
   * Filled by showRealNameDocument when unitType is not 4, then read by the re-upload click when
   * reportType is "1". It is never recreated, so a second document only overwrites the fields that
   * are non-null in it.
   */
  var weiXinReportInfo = CompanySettleEntity()
  /**
   * Filled by showRealNameDocument when unitType is 4. The click uses it whenever reportType is
   * not "1", which includes the empty value held before any document arrives.
   */
  var aliReportInfo = VerifiedTable()

  // "1"：非小微商户，"2"：小微商户
  var reportType = ""
  /**
   * The message code handled by messageHandler. getMessageHandlerValue exposes it, so a sender can
   * use the same number.
   */
  private val messageWhat = 1
  /**
   * List position restored by scrollToSavedPosition after every render. A negative value skips the
   * restore.
   */
  private var scrollPosition = 0
  /**
   * Pixel offset from the top of the list, passed together with scrollPosition to
   * scrollToPositionWithOffset.
   */
  private var scrollOffset = 0

  /**
   * 大图点击回调
   */
  private val messageHandler = object : Handler() {
    // The handler is created with the no-argument constructor while the activity is being built,
    // so it runs on that thread's looper. It is passed only to PicItemAdapter in createPicCard.
    // Messages whose what differs from messageWhat are ignored.
    override fun handleMessage(msg: Message) {
      if (msg.what == messageWhat) { //加载大图dialog
        // The cast throws ClassCastException if obj is not a String. An empty string opens
        // nothing.
        val bigPicUrl = msg.obj as String
        if (bigPicUrl.isNotEmpty()) {
          val bitUrl = if (!bigPicUrl.startsWith("http", true))
            "http://res.example/$bigPicUrl"
          else bigPicUrl
          ImageDialog(this@AuthenticationReportStatusActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen, bitUrl).show()
        }
      }
    }
  }

  /**
   * Builds the Dagger component from activityComponent and injects this activity, which supplies
   * mPresenter. The presenter is then bound to this view. onCreate calls mPresenter right after
   * super.onCreate, so injection must have happened by then.
   */
  override fun initView() {
    DaggerUserComponent
      .builder()
      .initialize(activityComponent)
      .userServiceProvider(UserServiceProvider())
      .build()
      .inject(this)
    mPresenter.setView(this)
  }

  /**
   * Order matters here. The layout must be set before setupViews touches the synthetic view
   * properties, and the views must be set up before the query result can arrive and render cards.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_report_status)
    setupViews()
    mPresenter.queryRealNameDocument()
  }

  /**
   * Sets the header title and the failure message, configures the card list, and installs the
   * re-upload click that persists and forwards the cached report entity.
   */
  private fun setupViews() {
    findViewById<HeaderBar>(R.id.mHeaderBar).setTitleText("实名信息")
    // A message appears only when exactly one status equals 30. For example, weiXin 30 with ali 0
    // gives the weiXin text. When both are 30, or neither is, content keeps its layout text.
    if (weiXinReportFailStatus == 30 && aliReportFailStatus != 30) {
      content.text = "微信报备失败，失败原因:" + (if (!weiXinReportFail.isNullOrEmpty()) weiXinReportFail else "未知原因")
    } else if (weiXinReportFailStatus != 30 && aliReportFailStatus == 30) {
      content.text = "支付宝报备失败，失败原因:" + (if (!aliReportFail.isNullOrEmpty()) aliReportFail else "未知原因")

    }

    // Tells the RecyclerView that adapter changes do not resize the view itself, so adding cards
    // does not trigger a full relayout of the list's bounds.
    mMaterialListView.setHasFixedSize(true)
    mMaterialListView.isNestedScrollingEnabled = false
    // The click does its work in order: it clears the DbManager cache, reads shopId, and merges
    // the cached entity for the current reportType into the stored row or saves the entity as new.
    // Then it navigates. Nothing is saved or opened when no shopId is stored.
    mReportReUploadBn.setOnClickListener {
      DbManager.getInstance().clearCache()
      val shopId = PrefsStore.getString("shopId")
      if (shopId.isNullOrEmpty()) return@setOnClickListener
      // reportType is "1" only after showRealNameDocument has handled a document whose unitType is
      // not 4. Every other value, including the initial empty string, takes the ali branch.
      if (reportType == "1") {
        val companySettleEntity = DbManager.getInstance().queryCompanySettle(shopId)
        // When a row exists for this shopId, only the non-null fields of weiXinReportInfo
        // overwrite it. Fields the document did not supply keep their stored values. The merged
        // row, not weiXinReportInfo, is what gets saved.
        if (null != companySettleEntity) {

          if (null != weiXinReportInfo.unitType)
            companySettleEntity.unitType = weiXinReportInfo.unitType

          if (null != weiXinReportInfo.licenseCode)
            companySettleEntity.licenseCode = weiXinReportInfo.licenseCode

          if (null != weiXinReportInfo.companyName)
            companySettleEntity.companyName = weiXinReportInfo.companyName

          if (null != weiXinReportInfo.companyShortName)
            companySettleEntity.companyShortName = weiXinReportInfo.companyShortName

          if (null != weiXinReportInfo.licenseAddress)
            companySettleEntity.licenseAddress = weiXinReportInfo.licenseAddress

          if (null != weiXinReportInfo.licenseBeginDate)
            companySettleEntity.licenseBeginDate = weiXinReportInfo.licenseBeginDate

          if (null != weiXinReportInfo.licensePeriod)
            companySettleEntity.licensePeriod = weiXinReportInfo.licensePeriod

          if (null != weiXinReportInfo.licenseProvinceCode)
            companySettleEntity.licenseProvinceCode = weiXinReportInfo.licenseProvinceCode

          if (null != weiXinReportInfo.licenseCityCode)
            companySettleEntity.licenseCityCode = weiXinReportInfo.licenseCityCode

          if (null != weiXinReportInfo.licenseDistrictCode)
            companySettleEntity.licenseDistrictCode = weiXinReportInfo.licenseDistrictCode

          if (null != weiXinReportInfo.licenseProvinceName)
            companySettleEntity.licenseProvinceName = weiXinReportInfo.licenseProvinceName

          if (null != weiXinReportInfo.licenseCityName)
            companySettleEntity.licenseCityName = weiXinReportInfo.licenseCityName

          if (null != weiXinReportInfo.licenseDistrictName)
            companySettleEntity.licenseDistrictName = weiXinReportInfo.licenseDistrictName

          if (null != weiXinReportInfo.imgLicense)
            companySettleEntity.imgLicense = weiXinReportInfo.imgLicense

          if (null != weiXinReportInfo.busiScope)
            companySettleEntity.busiScope = weiXinReportInfo.busiScope

          if (null != weiXinReportInfo.legalPersonSource)
            companySettleEntity.legalPersonSource = weiXinReportInfo.legalPersonSource

          if (null != weiXinReportInfo.lpCardType)
            companySettleEntity.lpCardType = weiXinReportInfo.lpCardType

          if (null != weiXinReportInfo.lpName)
            companySettleEntity.lpName = weiXinReportInfo.lpName

          if (null != weiXinReportInfo.lpIDCardNo)
            companySettleEntity.lpIDCardNo = weiXinReportInfo.lpIDCardNo
          if (null != weiXinReportInfo.imgLPIDCardFront)
            companySettleEntity.imgLPIDCardFront = weiXinReportInfo.imgLPIDCardFront

          if (null != weiXinReportInfo.imgLPIDCardBack)
            companySettleEntity.imgLPIDCardBack = weiXinReportInfo.imgLPIDCardBack

          if (null != weiXinReportInfo.lpPhone)
            companySettleEntity.lpPhone = weiXinReportInfo.lpPhone

          if (null != weiXinReportInfo.lpAddress)
            companySettleEntity.lpAddress = weiXinReportInfo.lpAddress

          if (null != weiXinReportInfo.lpIDCardPeriodBeginDate)
            companySettleEntity.lpIDCardPeriodBeginDate = weiXinReportInfo.lpIDCardPeriodBeginDate

          if (null != weiXinReportInfo.lpIDCardPeriod)
            companySettleEntity.lpIDCardPeriod = weiXinReportInfo.lpIDCardPeriod

          if (null != weiXinReportInfo.operatorEmail)
            companySettleEntity.operatorEmail = weiXinReportInfo.operatorEmail

          if (null != weiXinReportInfo.receiverName)
            companySettleEntity.receiverName = weiXinReportInfo.receiverName

          if (null != weiXinReportInfo.bankAccount)
            companySettleEntity.bankAccount = weiXinReportInfo.bankAccount

          if (null != weiXinReportInfo.bankName)
            companySettleEntity.bankName = weiXinReportInfo.bankName

          if (null != weiXinReportInfo.bankNo)
            companySettleEntity.bankNo = weiXinReportInfo.bankNo

          if (null != weiXinReportInfo.bankCode)
            companySettleEntity.bankCode = weiXinReportInfo.bankCode

          if (null != weiXinReportInfo.proxyProtocol)
            companySettleEntity.proxyProtocol = weiXinReportInfo.proxyProtocol

          if (null != weiXinReportInfo.imgProxyContract)
            companySettleEntity.imgProxyContract = weiXinReportInfo.imgProxyContract

          if (null != weiXinReportInfo.imgBankLicense)
            companySettleEntity.imgBankLicense = weiXinReportInfo.imgBankLicense

          if (null != weiXinReportInfo.imgBusiDoor)
            companySettleEntity.imgBusiDoor = weiXinReportInfo.imgBusiDoor

          if (null != weiXinReportInfo.imgBusiEnv)
            companySettleEntity.imgBusiEnv = weiXinReportInfo.imgBusiEnv

          if (null != weiXinReportInfo.imgBusiCounter)
            companySettleEntity.imgBusiCounter = weiXinReportInfo.imgBusiCounter

          if (null != weiXinReportInfo.imgMerchantEntry)
            companySettleEntity.imgMerchantEntry = weiXinReportInfo.imgMerchantEntry

          if (null != weiXinReportInfo.bankPersonType)
            companySettleEntity.bankPersonType = weiXinReportInfo.bankPersonType

          if (null != weiXinReportInfo.operatorInfo)
            companySettleEntity.operatorInfo = weiXinReportInfo.operatorInfo

          // Saves the merged row. The route chosen below depends on weiXinReportInfo.unitType, not
          // on the stored row.
          DbManager.getInstance().saveCompanySettle(companySettleEntity)
        } else {
          // With no stored row, the cached entity is saved as is. Its shopId was set from
          // PrefsStore in showRealNameDocument.
          DbManager.getInstance().saveCompanySettle(weiXinReportInfo)
        }

        // unitType was stored as text from the document's number. So a document with unitType 1
        // navigates with company type "1", and one with 3 or with no unitType goes to the same
        // screen without that extra.
        when (weiXinReportInfo.unitType) {
          "1" -> {
            ARouter.getInstance().build("/hualalapay_user/verify_real_name")
              .withString("/hualalapay_user/verify_company_type", "1").navigation()
          }
          "2" -> {
            ARouter.getInstance().build("/hualalapay_user/verify_real_name")
              .withString("/hualalapay_user/verify_company_type", "2").navigation()

          }
          else -> {
            ARouter.getInstance().build("/hualalapay_user/verify_real_name").navigation()

          }
        }
      } else {

        // Same overlay rule as the weiXin branch: a non-null field on aliReportInfo replaces the
        // stored value, and a null field leaves it alone.
        val verifiedEntity = DbManager.getInstance().queryVerified(shopId)
        if (null != verifiedEntity) {
          if (null != aliReportInfo.unitType)
            verifiedEntity.unitType = aliReportInfo.unitType

          if (null != aliReportInfo.licenseCode)
            verifiedEntity.licenseCode = aliReportInfo.licenseCode

          if (null != aliReportInfo.companyName)
            verifiedEntity.companyName = aliReportInfo.companyName

          if (null != aliReportInfo.companyShortName)
            verifiedEntity.companyShortName = aliReportInfo.companyShortName

          if (null != aliReportInfo.licenseAddress)
            verifiedEntity.licenseAddress = aliReportInfo.licenseAddress

          if (null != aliReportInfo.licenseBeginDate)
            verifiedEntity.licenseBeginDate = aliReportInfo.licenseBeginDate

          if (null != aliReportInfo.licensePeriod)
            verifiedEntity.licensePeriod = aliReportInfo.licensePeriod

          if (null != aliReportInfo.licenseProvinceCode)
            verifiedEntity.licenseProvinceCode = aliReportInfo.licenseProvinceCode

          if (null != aliReportInfo.licenseCityCode)
            verifiedEntity.licenseCityCode = aliReportInfo.licenseCityCode

          if (null != aliReportInfo.licenseDistrictCode)
            verifiedEntity.licenseDistrictCode = aliReportInfo.licenseDistrictCode

          if (null != aliReportInfo.licenseProvinceName)
            verifiedEntity.licenseProvinceName = aliReportInfo.licenseProvinceName

          if (null != aliReportInfo.licenseCityName)
            verifiedEntity.licenseCityName = aliReportInfo.licenseCityName

          if (null != aliReportInfo.licenseDistrictName)
            verifiedEntity.licenseDistrictName = aliReportInfo.licenseDistrictName

          if (null != aliReportInfo.imgLicense)
            verifiedEntity.imgLicense = aliReportInfo.imgLicense

          if (null != aliReportInfo.busiScope)
            verifiedEntity.busiScope = aliReportInfo.busiScope

          if (null != aliReportInfo.legalPersonSource)
            verifiedEntity.legalPersonSource = aliReportInfo.legalPersonSource

          if (null != aliReportInfo.lpCardType)
            verifiedEntity.lpCardType = aliReportInfo.lpCardType

          if (null != aliReportInfo.lpName)
            verifiedEntity.lpName = aliReportInfo.lpName

          if (null != aliReportInfo.lpIDCardNo)
            verifiedEntity.lpIDCardNo = aliReportInfo.lpIDCardNo

          if (null != aliReportInfo.imgLPIDCardFront)
            verifiedEntity.imgLPIDCardFront = aliReportInfo.imgLPIDCardFront

          if (null != aliReportInfo.imgLPIDCardBack)
            verifiedEntity.imgLPIDCardBack = aliReportInfo.imgLPIDCardBack

          if (null != aliReportInfo.lpPhone)
            verifiedEntity.lpPhone = aliReportInfo.lpPhone

          if (null != aliReportInfo.lpAddress)
            verifiedEntity.lpAddress = aliReportInfo.lpAddress

          if (null != aliReportInfo.lpIDCardPeriodBeginDate)
            verifiedEntity.lpIDCardPeriodBeginDate = aliReportInfo.lpIDCardPeriodBeginDate

          if (null != aliReportInfo.lpIDCardPeriod)
            verifiedEntity.lpIDCardPeriod = aliReportInfo.lpIDCardPeriod

          if (null != aliReportInfo.operatorEmail)
            verifiedEntity.operatorEmail = aliReportInfo.operatorEmail

          if (null != aliReportInfo.receiverName)
            verifiedEntity.receiverName = aliReportInfo.receiverName

          if (null != aliReportInfo.bankAccount)
            verifiedEntity.bankAccount = aliReportInfo.bankAccount

          if (null != aliReportInfo.bankName)
            verifiedEntity.bankName = aliReportInfo.bankName

          if (null != aliReportInfo.bankNo)
            verifiedEntity.bankNo = aliReportInfo.bankNo

          if (null != aliReportInfo.bankCode)
            verifiedEntity.bankCode = aliReportInfo.bankCode

          if (null != aliReportInfo.proxyProtocol)
            verifiedEntity.proxyProtocol = aliReportInfo.proxyProtocol

          if (null != aliReportInfo.imgProxyContract)
            verifiedEntity.imgProxyContract = aliReportInfo.imgProxyContract

          if (null != aliReportInfo.imgBankLicense)
            verifiedEntity.imgBankLicense = aliReportInfo.imgBankLicense

          if (null != aliReportInfo.imgBusiDoor)
            verifiedEntity.imgBusiDoor = aliReportInfo.imgBusiDoor

          if (null != aliReportInfo.imgBusiEnv)
            verifiedEntity.imgBusiEnv = aliReportInfo.imgBusiEnv

          if (null != aliReportInfo.imgBusiCounter)
            verifiedEntity.imgBusiCounter = aliReportInfo.imgBusiCounter

          if (null != aliReportInfo.imgMerchantEntry)
            verifiedEntity.imgMerchantEntry = aliReportInfo.imgMerchantEntry

          if (null != aliReportInfo.bankPersonType)
            verifiedEntity.bankPersonType = aliReportInfo.bankPersonType

          if (null != aliReportInfo.operatorName)
            verifiedEntity.operatorName = aliReportInfo.operatorName

          if (null != aliReportInfo.operatorMobile)
            verifiedEntity.operatorMobile = aliReportInfo.operatorMobile

          if (null != aliReportInfo.contactIDCardNo)
            verifiedEntity.contactIDCardNo = aliReportInfo.contactIDCardNo

          if (null != aliReportInfo.imgProxyContract)
            verifiedEntity.imgProxyContract = aliReportInfo.imgProxyContract

          if (null != aliReportInfo.customerServiceTel)
            verifiedEntity.customerServiceTel = aliReportInfo.customerServiceTel

          if (null != aliReportInfo.bankCardPic)
            verifiedEntity.bankCardPic = aliReportInfo.bankCardPic

          // Saves the merged row. The ali branch always opens the same verification route,
          // whatever unitType holds.
          DbManager.getInstance().saveVerified(verifiedEntity)

        } else {
          // With no stored row for this shopId, aliReportInfo itself is saved.
          DbManager.getInstance().saveVerified(aliReportInfo)
        }
        ARouter.getInstance().build("/hualalapay_user/xiao_wei_verify_real_name").navigation()

      }

    }
  }


  /**
   * Called by the presenter after queryRealNameDocument. The document is rendered first, and only
   * then copied into one of the two report entities. Those entities are what the re-upload click
   * persists.
   */
  override fun showRealNameDocument(data: Pair<RealNameDocument?, Boolean>) {
    // Nothing is rendered or cached unless the second flag is true. A true flag with a null
    // settleUnitDocument stops before anything is rendered or either report entity
    // is filled.
    if (data.second) {
      // renderDocument asserts that settleUnitDocument is non-null, so it is called only after
      // the null check on the next lines.
      val unitMentDocument = data.first?.settleUnitDocument
      if (unitMentDocument == null) return
      // Rendering happens before reportType and the entities change, so the cards reflect the
      // document even if the copying below ends early.
      data.first?.let { renderDocument(it) }
      // A null unitType is also not equal to 4, so a document without a type takes the weiXin
      // branch with reportType "1" and leaves unitType on the entity unchanged.
      if (unitMentDocument?.unitType != 4) {
        reportType = "1"

        // shopId comes from the stored preference rather than from the document. This is the same
        // key the click uses to find the stored row.
        weiXinReportInfo.shopId = PrefsStore.getString("shopId")

        // Each copy below runs only when the document value is non-null, so fields already on the
        // entity survive a document that omits them. Numeric document fields are converted with
        // toString because the entity stores them as text. For example, unitType 2 becomes "2".
        if (null != unitMentDocument?.unitType)
          weiXinReportInfo.unitType = unitMentDocument.unitType.toString()

        if (null != unitMentDocument?.licenseCode)
          weiXinReportInfo.licenseCode = unitMentDocument.licenseCode

        if (null != unitMentDocument?.companyName)
          weiXinReportInfo.companyName = unitMentDocument.companyName

        if (null != unitMentDocument?.companyShortName)
          weiXinReportInfo.companyShortName = unitMentDocument.companyShortName

        if (null != unitMentDocument?.licenseAddress)
          weiXinReportInfo.licenseAddress = unitMentDocument.licenseAddress

        if (null != unitMentDocument?.licenseBeginDate)
          weiXinReportInfo.licenseBeginDate = unitMentDocument.licenseBeginDate.toString()

        if (null != unitMentDocument?.licensePeriod)
          weiXinReportInfo.licensePeriod = unitMentDocument.licensePeriod.toString()

        if (null != unitMentDocument?.licenseProvinceCode)
          weiXinReportInfo.licenseProvinceCode = unitMentDocument.licenseProvinceCode

        if (null != unitMentDocument?.licenseCityCode)
          weiXinReportInfo.licenseCityCode = unitMentDocument.licenseCityCode

        if (null != unitMentDocument?.licenseDistrictCode)
          weiXinReportInfo.licenseDistrictCode = unitMentDocument.licenseDistrictCode

        if (null != unitMentDocument?.licenseProvinceName)
          weiXinReportInfo.licenseProvinceName = unitMentDocument.licenseProvinceName

        if (null != unitMentDocument?.licenseCityName)
          weiXinReportInfo.licenseCityName = unitMentDocument.licenseCityName

        if (null != unitMentDocument?.licenseDistrictName)
          weiXinReportInfo.licenseDistrictName = unitMentDocument.licenseDistrictName

        if (null != unitMentDocument?.imgLicense)
          weiXinReportInfo.imgLicense = unitMentDocument.imgLicense

        if (null != unitMentDocument?.busiScope)
          weiXinReportInfo.busiScope = unitMentDocument.busiScope

        if (null != unitMentDocument?.businessAddress)
          weiXinReportInfo.businessAddress = unitMentDocument.businessAddress

        if (null != unitMentDocument?.legalPersonSource)
          weiXinReportInfo.legalPersonSource = unitMentDocument.legalPersonSource.toString()

        if (null != unitMentDocument?.lpCardType)
          weiXinReportInfo.lpCardType = unitMentDocument.lpCardType.toString()

        if (null != unitMentDocument?.lpName)
          weiXinReportInfo.lpName = unitMentDocument.lpName.toString()

        if (null != unitMentDocument?.lpIDCardNo)
          weiXinReportInfo.lpIDCardNo = unitMentDocument.lpIDCardNo
        if (null != unitMentDocument?.imgLPIDCardFront)
          weiXinReportInfo.imgLPIDCardFront = unitMentDocument.imgLPIDCardFront

        if (null != unitMentDocument?.imgLPIDCardBack)
          weiXinReportInfo.imgLPIDCardBack = unitMentDocument.imgLPIDCardBack

        if (null != unitMentDocument?.lpPhone)
          weiXinReportInfo.lpPhone = unitMentDocument.lpPhone

        if (null != unitMentDocument?.lpAddress)
          weiXinReportInfo.lpAddress = unitMentDocument.lpAddress

        if (null != unitMentDocument?.lpIDCardPeriodBeginDate)
          weiXinReportInfo.lpIDCardPeriodBeginDate = unitMentDocument.lpIDCardPeriodBeginDate.toString()

        if (null != unitMentDocument?.lpIDCardPeriod)
          weiXinReportInfo.lpIDCardPeriod = unitMentDocument.lpIDCardPeriod.toString()

        if (null != unitMentDocument?.operatorEmail)
          weiXinReportInfo.operatorEmail = unitMentDocument.operatorEmail

        if (null != unitMentDocument?.receiverName)
          weiXinReportInfo.receiverName = unitMentDocument.receiverName

        if (null != unitMentDocument?.bankAccount)
          weiXinReportInfo.bankAccount = unitMentDocument.bankAccount

        // Prefers bankName and falls back to settleBankName when bankName is null or empty. When
        // both are empty the entity keeps its earlier bank name. The rendered card shows only
        // bankName.
        if (!unitMentDocument?.bankName.isNullOrEmpty()) {
          weiXinReportInfo.bankName = unitMentDocument?.bankName
        } else if (!unitMentDocument?.settleBankName.isNullOrEmpty()) {
          weiXinReportInfo.bankName = unitMentDocument?.settleBankName
        }

        if (null != unitMentDocument?.bankNo)
          weiXinReportInfo.bankNo = unitMentDocument.bankNo

        if (null != unitMentDocument?.bankCode)
          weiXinReportInfo.bankCode = unitMentDocument.bankCode

        if (null != unitMentDocument?.proxyProtocol)
          weiXinReportInfo.proxyProtocol = unitMentDocument.proxyProtocol

        if (null != unitMentDocument?.imgProxyContract)
          weiXinReportInfo.imgProxyContract = unitMentDocument.imgProxyContract

        if (null != unitMentDocument?.imgBankLicense)
          weiXinReportInfo.imgBankLicense = unitMentDocument.imgBankLicense

        if (null != unitMentDocument?.imgBusiDoor)
          weiXinReportInfo.imgBusiDoor = unitMentDocument.imgBusiDoor

        if (null != unitMentDocument?.imgBusiEnv)
          weiXinReportInfo.imgBusiEnv = unitMentDocument.imgBusiEnv

        if (null != unitMentDocument?.imgBusiCounter)
          weiXinReportInfo.imgBusiCounter = unitMentDocument.imgBusiCounter

        if (null != unitMentDocument?.imgMerchantEntry)
          weiXinReportInfo.imgMerchantEntry = unitMentDocument.imgMerchantEntry

        // Missing operator values become empty strings, so all three key=value entries are always
        // present. For example, a null operatorMobile yields "operatorMobile=".
        val operatorName = unitMentDocument?.operatorName ?: ""
        val operatorMobile = unitMentDocument?.operatorMobile ?: ""
        val contactIDCardNo = unitMentDocument?.contactIDCardNo ?: ""
        val opList = mutableListOf<String>()
        opList.add("operatorName=" + operatorName)
        opList.add("operatorMobile=" + operatorMobile)
        opList.add("contactIDCardNo=" + contactIDCardNo)
        // The three entries are joined by StringListUtil.joinWithComma into the single
        // operatorInfo field, which the click later copies onto the stored row.
        weiXinReportInfo.operatorInfo = StringListUtil.joinWithComma(opList)


        // 未返回结算人类型时，按开户名推断
        when {
          // Branches are tried in order, and the first match wins. An explicit bankPersonType
          // always takes precedence over the name-based guesses below.
          unitMentDocument?.bankPersonType != null -> weiXinReportInfo.bankPersonType = unitMentDocument.bankPersonType.toString()
          // Returning ends showRealNameDocument, since nothing follows the when. The effect is
          // that bankPersonType stays at its previous value when there is no account name to
          // compare.
          unitMentDocument?.receiverName.isNullOrEmpty() -> return
          // An account name equal to the legal person name gives "2". Equal to the company name
          // gives "1". For example, receiverName "ABC有限公司" that matches neither, but contains the
          // suffix, falls through to the final branch and gives "1".
          unitMentDocument?.receiverName == unitMentDocument?.lpName -> weiXinReportInfo.bankPersonType = "2"
          unitMentDocument?.receiverName == unitMentDocument?.companyName -> weiXinReportInfo.bankPersonType = "1"
          // receiverName is known non-null here, because the empty check above returned. A name
          // matching neither person nor company and lacking the company suffix, such as a personal
          // name, gives "3".
          !unitMentDocument?.receiverName!!.contains("有限公司") -> weiXinReportInfo.bankPersonType = "3"
          else -> weiXinReportInfo.bankPersonType = "1"
        }

      } else {
        // unitType 4 routes here. From now on, the click uses aliReportInfo and the fixed ali
        // verification route.
        reportType = "2"

        // Same preference key as the weiXin branch and the click, so the saved entity matches the
        // row looked up later.
        aliReportInfo.shopId = PrefsStore.getString("shopId")

        // Mirrors the weiXin copying, including the bankName fallback. The difference is that
        // operator name, mobile and contact ID are stored as separate fields instead of one joined
        // operatorInfo, and no bankPersonType is inferred.
        if (null != unitMentDocument?.unitType)
          aliReportInfo.unitType = unitMentDocument.unitType.toString()

        if (null != unitMentDocument?.licenseCode)
          aliReportInfo.licenseCode = unitMentDocument.licenseCode

        if (null != unitMentDocument?.companyName)
          aliReportInfo.companyName = unitMentDocument.companyName

        if (null != unitMentDocument?.companyShortName)
          aliReportInfo.companyShortName = unitMentDocument.companyShortName

        if (null != unitMentDocument?.licenseAddress)
          aliReportInfo.licenseAddress = unitMentDocument.licenseAddress

        if (null != unitMentDocument?.licenseBeginDate)
          aliReportInfo.licenseBeginDate = unitMentDocument.licenseBeginDate.toString()

        if (null != unitMentDocument?.licensePeriod)
          aliReportInfo.licensePeriod = unitMentDocument.licensePeriod.toString()

        if (null != unitMentDocument?.licenseProvinceCode)
          aliReportInfo.licenseProvinceCode = unitMentDocument.licenseProvinceCode

        if (null != unitMentDocument?.licenseCityCode)
          aliReportInfo.licenseCityCode = unitMentDocument.licenseCityCode

        if (null != unitMentDocument?.licenseDistrictCode)
          aliReportInfo.licenseDistrictCode = unitMentDocument.licenseDistrictCode

        if (null != unitMentDocument?.licenseProvinceName)
          aliReportInfo.licenseProvinceName = unitMentDocument.licenseProvinceName

        if (null != unitMentDocument?.licenseCityName)
          aliReportInfo.licenseCityName = unitMentDocument.licenseCityName

        if (null != unitMentDocument?.licenseDistrictName)
          aliReportInfo.licenseDistrictName = unitMentDocument.licenseDistrictName

        if (null != unitMentDocument?.imgLicense)
          aliReportInfo.imgLicense = unitMentDocument.imgLicense

        if (null != unitMentDocument?.busiScope)
          aliReportInfo.busiScope = unitMentDocument.busiScope

        if (null != unitMentDocument?.businessAddress)
          aliReportInfo.businessAddress = unitMentDocument.businessAddress

        if (null != unitMentDocument?.legalPersonSource)
          aliReportInfo.legalPersonSource = unitMentDocument.legalPersonSource.toString()

        if (null != unitMentDocument?.lpCardType)
          aliReportInfo.lpCardType = unitMentDocument.lpCardType.toString()

        if (null != unitMentDocument?.lpName)
          aliReportInfo.lpName = unitMentDocument.lpName.toString()

        if (null != unitMentDocument?.lpIDCardNo)
          aliReportInfo.lpIDCardNo = unitMentDocument.lpIDCardNo
        if (null != unitMentDocument?.imgLPIDCardFront)
          aliReportInfo.imgLPIDCardFront = unitMentDocument.imgLPIDCardFront

        if (null != unitMentDocument?.imgLPIDCardBack)
          aliReportInfo.imgLPIDCardBack = unitMentDocument.imgLPIDCardBack

        if (null != unitMentDocument?.lpPhone)
          aliReportInfo.lpPhone = unitMentDocument.lpPhone

        if (null != unitMentDocument?.lpAddress)
          aliReportInfo.lpAddress = unitMentDocument.lpAddress

        if (null != unitMentDocument?.lpIDCardPeriodBeginDate)
          aliReportInfo.lpIDCardPeriodBeginDate = unitMentDocument.lpIDCardPeriodBeginDate.toString()

        if (null != unitMentDocument?.lpIDCardPeriod)
          aliReportInfo.lpIDCardPeriod = unitMentDocument.lpIDCardPeriod.toString()

        if (null != unitMentDocument?.operatorEmail)
          aliReportInfo.operatorEmail = unitMentDocument.operatorEmail

        if (null != unitMentDocument?.receiverName)
          aliReportInfo.receiverName = unitMentDocument.receiverName

        if (null != unitMentDocument?.bankAccount)
          aliReportInfo.bankAccount = unitMentDocument.bankAccount

        if (!unitMentDocument?.bankName.isNullOrEmpty()) {
          aliReportInfo.bankName = unitMentDocument?.bankName
        } else if (!unitMentDocument?.settleBankName.isNullOrEmpty()) {
          aliReportInfo.bankName = unitMentDocument?.settleBankName
        }

        if (null != unitMentDocument?.bankNo)
          aliReportInfo.bankNo = unitMentDocument.bankNo

        if (null != unitMentDocument?.bankCode)
          aliReportInfo.bankCode = unitMentDocument.bankCode

        if (null != unitMentDocument?.proxyProtocol)
          aliReportInfo.proxyProtocol = unitMentDocument.proxyProtocol

        if (null != unitMentDocument?.imgProxyContract)
          aliReportInfo.imgProxyContract = unitMentDocument.imgProxyContract

        if (null != unitMentDocument?.imgBankLicense)
          aliReportInfo.imgBankLicense = unitMentDocument.imgBankLicense

        if (null != unitMentDocument?.imgBusiDoor)
          aliReportInfo.imgBusiDoor = unitMentDocument.imgBusiDoor

        if (null != unitMentDocument?.imgBusiEnv)
          aliReportInfo.imgBusiEnv = unitMentDocument.imgBusiEnv

        if (null != unitMentDocument?.imgBusiCounter)
          aliReportInfo.imgBusiCounter = unitMentDocument.imgBusiCounter

        if (null != unitMentDocument?.imgMerchantEntry)
          aliReportInfo.imgMerchantEntry = unitMentDocument.imgMerchantEntry

        // Unlike the weiXin branch, each operator field is copied only when non-null, so a missing
        // value leaves the entity's previous one.
        if (null != unitMentDocument?.operatorName)
          aliReportInfo.operatorName = unitMentDocument.operatorName

        if (null != unitMentDocument?.operatorMobile)
          aliReportInfo.operatorMobile = unitMentDocument.operatorMobile

        if (null != unitMentDocument?.contactIDCardNo)
          aliReportInfo.contactIDCardNo = unitMentDocument.contactIDCardNo

        if (null != unitMentDocument?.imgProxyContract)
          aliReportInfo.imgProxyContract = unitMentDocument.imgProxyContract

        if (null != unitMentDocument?.customerServiceTel)
          aliReportInfo.customerServiceTel = unitMentDocument.customerServiceTel

        // This block runs only when bankCardPic is present.
        if (null != unitMentDocument?.bankCardPic) {
          aliReportInfo.bankCardPic = unitMentDocument.bankCardPic
        }

      }

    }
  }


  /**
   * Rebuilds the whole card list from the document, section by section. Each section is a title
   * card, then an info card, then an optional picture card. The sections are basic info, legal
   * person, contact and settlement card. Info cards are added even when no rows qualified. The
   * list is finally scrolled back to the saved position.
   */
  private fun renderDocument(document: RealNameDocument?) {
    // Clearing first makes repeated calls replace the cards instead of appending a second copy.
    mMaterialListView.adapter.clearAll()

    // showRealNameDocument has already checked this value, but the non-null assertion below throws
    // if another caller passes a document without it.
    val unitMentDocument = document?.settleUnitDocument

    //基本信息
    val list = ArrayList<String>()
    list.add("基本信息")
    addCard(createTitleCard(list))

    val infoList = ArrayList<ItemMap>()
    //企业类型
    val unitType = unitMentDocument!!.unitType
    // Rows come from the numeric type, with 1 and 2 sharing one label. For example, 4 shows the
    // micro-merchant label, and an unlisted value such as 7 shows the unknown-type label. No row
    // is added when unitType is null.
    unitType?.let {
      val typeName = when (unitType) {
        1 -> "企业"
        2 -> "企业"
        3 -> "政府及事业单位"
        99 -> "个人"
        4 -> "小微商户"
        else -> "未知类型"
      }
      infoList.add(ItemMap("企业类型", typeName))
    }

    //公司名称
    val companyName = unitMentDocument.companyName
    if (!companyName.isNullOrEmpty()) {
      infoList.add(ItemMap(getString(R.string.tv_company_name), companyName))
    }
    //统一社会信用代码
    val licenseCode = unitMentDocument.licenseCode
    // The credit code row is skipped for unitType 4 even when a code is present.
    if (unitType != 4 && !licenseCode.isNullOrEmpty()) {
      infoList.add(ItemMap(getString(R.string.tv_social_credit_number), licenseCode))
    }
    //营业期限
    val licenseBeginDate = unitMentDocument.licenseBeginDate
    val licensePeriod = unitMentDocument.licensePeriod
    // The row needs both dates. For example, begin 20200101 with period 20300101 shows
    // "20200101~20300101". A period equal to 99991231 is replaced by the fixed suffix text instead
    // of the number.
    if (licenseBeginDate != null && licensePeriod != null) {
      if (licensePeriod.toString() == "99991231") {
        infoList.add(ItemMap("营业期限", licenseBeginDate.toString() + "~长期"))
      } else {
        infoList.add(ItemMap("营业期限", licenseBeginDate.toString() + "~" + licensePeriod))
      }
    }
    //注册地址
    val licenseAddress = unitMentDocument.licenseAddress
    if (!licenseAddress.isNullOrEmpty()) {
      infoList.add(ItemMap("注册地址", licenseAddress))
    }

    //经营所在地
    val licenseProvinceName = unitMentDocument.licenseProvinceName
    val licenseCityName = unitMentDocument.licenseCityName
    val licenseDistrictName = unitMentDocument.licenseDistrictName
    // The location row appears only when all three names are present. They are concatenated with
    // no separator between them.
    if (!licenseProvinceName.isNullOrEmpty()
      && !licenseCityName.isNullOrEmpty() && !licenseDistrictName.isNullOrEmpty()) {
      infoList.add(ItemMap("经营所在地", licenseProvinceName + licenseCityName + licenseDistrictName))
    }

    //详细地址
    val businessAddress = unitMentDocument.businessAddress
    if (!businessAddress.isNullOrEmpty()) {
      infoList.add(ItemMap("详细地址", businessAddress))
    }
    // Added even when infoList is empty, so the section always has an info card under its title.
    addCard(createInfoCard(infoList))
    //营业执照
    val imgLicense = unitMentDocument.imgLicense
    // The only card made by createPicCard in this section. Its adapter receives messageHandler,
    // which can open the image full screen.
    if (!imgLicense.isNullOrEmpty()) {
      val imgLicenseList = ArrayList<ItemMap>()
      imgLicenseList.add(ItemMap("营业执照", imgLicense))
      addCard(createPicCard(imgLicenseList))
    }


    //法人信息
    val lpList = ArrayList<String>()
    lpList.add("法人信息")
    addCard(createTitleCard(lpList))

    val lpInfoList = ArrayList<ItemMap>()
    //法人名字
    val lpName = unitMentDocument.lpName
    if (!lpName.isNullOrEmpty()) {
      lpInfoList.add(ItemMap(getString(R.string.tv_legal_person_name), lpName))
    }
    //法人地区
    val legalPersonSource = unitMentDocument.legalPersonSource
    // Codes 0, 2, 3, 4 and 9 map to their own labels, and any other code falls back to the
    // mainland label. A null code also shows the mainland label, so this row is always present.
    if (legalPersonSource != null) {
      val lpPersonSource = when (legalPersonSource) {
        0 -> getString(R.string.tv_legal_person_china)
        2 -> getString(R.string.tv_legal_person_hongkong)
        3 -> getString(R.string.tv_legal_person_macau)
        4 -> getString(R.string.tv_legal_person_taiwan)
        9 -> getString(R.string.tv_legal_person_overseas)
        else -> getString(R.string.tv_legal_person_china)
      }
      lpInfoList.add(ItemMap(getString(R.string.tv_legal_person_area), lpPersonSource))
    } else {
      lpInfoList.add(ItemMap(getString(R.string.tv_legal_person_area), getString(R.string.tv_legal_person_china)))
    }

    //证件号
    val lpIDCardNo = unitMentDocument.lpIDCardNo
    if (!lpIDCardNo.isNullOrEmpty()) {
      lpInfoList.add(ItemMap(getString(R.string.tv_legal_person_credentials_number), lpIDCardNo))
    }

    //法人证件有效期
    val lpIDCardPeriodBeginDate = unitMentDocument.lpIDCardPeriodBeginDate
    val lpIDCardPeriod = unitMentDocument.lpIDCardPeriod
    // Same date rule as the business period: both values are required, and a period of 99991231
    // gets the fixed suffix text.
    if (lpIDCardPeriodBeginDate != null && lpIDCardPeriod != null) {
      if (lpIDCardPeriod.toString() == "99991231") {
        lpInfoList.add(ItemMap("法人证件有效期", lpIDCardPeriodBeginDate.toString() + "~长期"))
      } else {
        lpInfoList.add(ItemMap("法人证件有效期", lpIDCardPeriodBeginDate.toString() + "~" + lpIDCardPeriod))
      }
    }
    // The legal person card is added after the area row. Because that row is always present, this
    // card is never empty.
    addCard(createInfoCard(lpInfoList))

    //联系人信息
    val contactList = ArrayList<String>()
    contactList.add("联系人信息")
    addCard(createTitleCard(contactList))

    val contactInfoList = ArrayList<ItemMap>()
    //业务联系人姓名
    val operatorName = unitMentDocument.operatorName
    if (!operatorName.isNullOrEmpty()) {
      contactInfoList.add(ItemMap("业务联系人姓名", operatorName))
    }
    //业务联系人证件号
    val contactIDCardNo = unitMentDocument.contactIDCardNo
    if (!contactIDCardNo.isNullOrEmpty()) {
      contactInfoList.add(ItemMap("业务联系人证件号", contactIDCardNo))
    }
    //业务联系人联系电话
    val operatorMobile = unitMentDocument.operatorMobile
    if (!operatorMobile.isNullOrEmpty()) {
      contactInfoList.add(ItemMap("业务联系人联系电话", operatorMobile))
    }
    addCard(createInfoCard(contactInfoList))

    //结算卡信息
    val bankList = ArrayList<String>()
    bankList.add("结算卡信息")
    addCard(createTitleCard(bankList))

    val bankInfoList = ArrayList<ItemMap>()
    //开户名
    val receiverName = unitMentDocument.receiverName
    // Contact and settlement rows are each added only when their value is non-null and non-empty.
    // Rows keep the order in which they are checked.
    if (!receiverName.isNullOrEmpty()) {
      bankInfoList.add(ItemMap("开户名", receiverName))
    }
    //银行卡号
    val bankAccount = unitMentDocument.bankAccount
    if (!bankAccount.isNullOrEmpty()) {
      bankInfoList.add(ItemMap("银行卡号", bankAccount))
    }

    //开户行
    val bankName = unitMentDocument.bankName
    // Shows bankName alone; settleBankName is not used for display.
    if (!bankName.isNullOrEmpty()) {
      bankInfoList.add(ItemMap("开户行", bankName))
    }
    addCard(createInfoCard(bankInfoList))

    //开户凭证
    val imgBankLicense = unitMentDocument.imgBankLicense
    if (!imgBankLicense.isNullOrEmpty()) {
      val bankLicenseList = ArrayList<ItemMap>()
      bankLicenseList.add(ItemMap("开户凭证", imgBankLicense))
      addCard(createPicCard(bankLicenseList))
    }

    // Runs last, after all cards are in the adapter, so the saved position can refer to any card.
    scrollToSavedPosition()
  }

  /**
   * Returns the code messageHandler accepts. A message sent with any other what is ignored.
   */
  fun getMessageHandlerValue(): Int {
    return messageWhat
  }

  /**
   * Builds a list card whose rows come from PicItemAdapter. This is the only card type given
   * messageHandler, which is how image rows reach the full-screen dialog.
   */
  private fun createPicCard(list: List<ItemMap>): Card {
    //填充项adapter
    val picItemAdapter = PicItemAdapter(this, list, R.layout.card_authentication_report_pic_item, messageHandler)
    // Each card uses ListCardProvider with its own layout and adapter, and endConfig closes the
    // provider settings before build.
    return Card.Builder(this).withProvider(ListCardProvider())
      .setLayout(R.layout.card_authentication_pic)
      .setAdapter(picItemAdapter)
      .endConfig().build()
  }

  /**
   * Builds a list card whose rows are label and value pairs from ItemMap, laid out by
   * InfoItemAdapter.
   */
  private fun createInfoCard(list: List<ItemMap>): Card {
    //填充项adapter
    val itemAdapter = InfoItemAdapter(this, list, R.layout.card_authentication_report_item)
    return Card.Builder(this).withProvider(ListCardProvider())
      .setLayout(R.layout.card_authentication_report)
      .setAdapter(itemAdapter)
      .endConfig().build()
  }

  /**
   * Builds the section header card. Each caller passes a one-element list holding the section
   * title.
   */
  private fun createTitleCard(list: List<String>): Card {
    //填充项adapter
    val titleItemAdapter = TitleItemAdapter(this, list, R.layout.card_authentication_title_item)
    return Card.Builder(this).withProvider(ListCardProvider())
      .setLayout(R.layout.card_authentication_title)
      .setAdapter(titleItemAdapter)
      .endConfig().build()
  }

  /**
   * Appends to the end of the MaterialListView adapter, so cards appear in the order
   * renderDocument adds them.
   */
  fun addCard(card: Card) {
    mMaterialListView.adapter.add(card)
  }

  //滚动到保存的位置和偏移量
  private fun scrollToSavedPosition() {
    // Skipped when there is no layout manager or when scrollPosition is negative. Position 0 with
    // offset 0 scrolls to the top.
    if (mMaterialListView.layoutManager != null && scrollPosition >= 0) {
      // The cast throws ClassCastException if the list was given a layout manager that is not a
      // LinearLayoutManager.
      val ll = mMaterialListView.layoutManager as LinearLayoutManager
      ll.scrollToPositionWithOffset(scrollPosition,
        scrollOffset)
    }
  }

}
