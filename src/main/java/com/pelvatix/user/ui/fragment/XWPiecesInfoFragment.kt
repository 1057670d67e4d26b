/*
 * Collects the merchant, store address, contact and business-type details for a verification step,
 * keeping them in VerifiedTable records. Each time the fragment becomes visible, initViews wires
 * the views it finds through the host activity. It then prefills them from the database record for
 * the stored shopId, and after that from the in-memory XiaoWeiRNameVerifyActivity.userInfo.
 * Choosing the store region is a chain: queryArea on the presenter, results in showArea, then the
 * picker's onAreaSelected or requestAreas, with areaLevel and the license name and code fields as
 * shared state. The back button copies non-empty inputs into userInfo and calls onShow. The next
 * button validates every field, writes the shop's stored record when one exists, and calls
 * onEmpty.
 */
package com.pelvatix.user.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.pelvatix.base.data.protocol.response.AreaModel
import com.pelvatix.base.db.DbManager
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.AddressCardDialog
import com.pelvatix.base.widgets.BottomButtonDialog
import com.pelvatix.greendao.VerifiedTable
import com.pelvatix.provider.common.callback.ViewEventListener as OnXWVerifyCallBack
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.user.R
import com.pelvatix.user.inject.component.DaggerUserComponent
import com.pelvatix.user.di.UserServiceProvider
import com.pelvatix.user.presenter.AreaPresenter
import com.pelvatix.user.presenter.view.AreaSelectView
import com.pelvatix.user.ui.activity.XiaoWeiRNameVerifyActivity
import com.kotlin.base.ui.fragment.BaseMvpFragment
import com.kotlin.base.util.PrefsStore
import kotlin.jvm.JvmField
import java.util.regex.Pattern

/**
 * 小微实名认证：商户、门店地址及联系人信息
 */
class XWPiecesInfoFragment : BaseMvpFragment<AreaPresenter>(),
        AddressCardDialog.CardAreaRequestListener,
        AddressCardDialog.CardAreaSelectListener,
        AreaSelectView {

    @JvmField
    @Autowired(name = "/hualalapay_order/order_provider")
    var orderProvider: PelvatixOrderProvider? = null
    /**
     * Rebuilt on every click of the business-type row; the previous instance is dismissed first if
     * it is still showing.
     */
    private var businessTypeDialog: BottomButtonDialog? = null
    /**
     * One picker serves every area level: showArea creates it at level 2 and only updates its list
     * for deeper levels.
     */
    private var areaPicker: AddressCardDialog? = null
    /**
     * Level of the pending area query; showArea reads it to choose between creating a new picker
     * (2) and updating the open one, and a final level-5 choice resets it to 2.
     */
    private var areaLevel = 2
    /**
     * Holds one of three codes set by the business-type dialog or by fillVerifiedInfo; both
     * buttons write it into the record unchanged.
     */
    var microType = "MICRO_TYPE_STORE"

    /**
     * Readable outside the fragment but written only by the area callbacks and fillVerifiedInfo;
     * an empty string means no value, and both buttons skip empty names.
     */
    var licenseProvince: String = ""
        private set
    var licenseCity: String = ""
        private set
    var licenseDistrict: String = ""
        private set

    /**
     * Codes that run parallel to the names above; only the next button persists them, and only
     * when all three are non-empty.
     */
    var licenseProvinceCode: String = ""
        private set
    var licenseCityCode: String = ""
        private set
    var licenseDistrictCode: String = ""
        private set

    /**
     * Registers this fragment as the presenter's view after injection, so that area query results
     * come back through showArea.
     */
    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(activityComponent).userServiceProvider(UserServiceProvider())
                .build().inject(this)
        presenter.setView(this)
    }

    /**
     * The inflated view is not used for lookups; initViews finds every widget through
     * activity!!.findViewById, so the layout must already be part of the activity's hierarchy when
     * it runs.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.card_xw_real_pieces_info, container, false)

    /**
     * Runs initViews on every change to visible, so listeners are set again and any input with a
     * non-empty stored counterpart is overwritten by the stored value each time.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            initViews()
        }
    }

    /**
     * Sets the Enter handling and turns off long-press on the inputs, fills the settle name, wires
     * the three click handlers, and finally prefills from stored data.
     */
    private fun initViews() {
        activity!!.findViewById<EditText>(R.id.ed_xw_name).setOnEditorActionListener(NameEditListener)
        activity!!.findViewById<EditText>(R.id.ed_xw_short_name).setOnEditorActionListener(ShortNameEditListener)
        activity!!.findViewById<EditText>(R.id.xw_ed_detail_place).setOnEditorActionListener(DetailPlaceEditListener)
        activity!!.findViewById<EditText>(R.id.xw_ed_tv_contact_phone).setOnEditorActionListener(PhoneEditListener)
        activity!!.findViewById<EditText>(R.id.xw_ed_contact_name).setOnEditorActionListener(ContactNameEditListener)
        activity!!.findViewById<EditText>(R.id.xw_ed_contact_id_card_no).setOnEditorActionListener(IdCardEditListener)
        activity!!.findViewById<EditText>(R.id.ed_xw_name).isLongClickable = false
        activity!!.findViewById<EditText>(R.id.ed_xw_short_name).isLongClickable = false
        activity!!.findViewById<EditText>(R.id.xw_ed_detail_place).isLongClickable = false
        activity!!.findViewById<EditText>(R.id.xw_ed_tv_contact_phone).isLongClickable = false
        activity!!.findViewById<EditText>(R.id.xw_ed_contact_name).isLongClickable = false
        activity!!.findViewById<EditText>(R.id.xw_ed_email).isLongClickable = false
        activity!!.findViewById<EditText>(R.id.xw_ed_contact_id_card_no).isLongClickable = false
        // The settle unit name is shown only when the provider, its settle object and the name are
        // all non-null; otherwise the view keeps its current text.
        orderProvider?.let {
            it.settle?.let {
                it.settleUnitName?.let {
                    activity!!.findViewById<TextView>(R.id.ed_xw_settle_name).text = it
                }
            }
        }
        activity!!.findViewById<RelativeLayout>(R.id.xw_business_type).setOnClickListener {
            businessTypeDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            // The first three buttons map to the STORE, MOBILE and ONLINE codes and the labels
            // shown, and the fourth only cancels; all four dismiss the dialog.
            businessTypeDialog = BottomButtonDialog(this.context, "门店场所", "流动经营/便民服务", "线上商品/服务交易", this.context!!.getString(R.string.dailog_btn_cancel))
            businessTypeDialog?.setFirstClickListener(View.OnClickListener {
                activity!!.findViewById<TextView>(R.id.tv_xw_business_type).text = "门店场所"
                microType = "MICRO_TYPE_STORE"
                businessTypeDialog?.dismiss()
            })
            businessTypeDialog?.setSecondClickListener(View.OnClickListener {
                activity!!.findViewById<TextView>(R.id.tv_xw_business_type).text = "流动经营/便民服务"
                microType = "MICRO_TYPE_MOBILE"
                businessTypeDialog?.dismiss()
            })
            businessTypeDialog?.setThirdClickListener(View.OnClickListener {
                activity!!.findViewById<TextView>(R.id.tv_xw_business_type).text = "线上商品/服务交易"
                microType = "MICRO_TYPE_ONLINE"
                businessTypeDialog?.dismiss()
            })
            businessTypeDialog?.setFourthClickListener(View.OnClickListener {
                businessTypeDialog?.dismiss()
            })
            businessTypeDialog?.show()
        }
        // Sets areaLevel to 2 before querying, so the result opens a fresh picker instead of
        // updating an old one; "ZP1" is the fixed request id for the first level.
        activity!!.findViewById<TextView>(R.id.xw_ed_store_address).setOnClickListener {
            areaLevel = 2
            presenter.queryArea(2, "ZP1")
        }

        // Saves a draft without validating: only non-empty inputs are copied, so blank fields
        // never erase values already held in userInfo, and nothing is written to the database.
        activity!!.findViewById<Button>(R.id.mXWPiecesInfoLastBn).setOnClickListener {
            // The region codes are not copied on this path, only the names; the contact fields are
            // trimmed, while the name, short name and detail address are not.
            val verifiedInfo = XiaoWeiRNameVerifyActivity.userInfo
            if (verifiedInfo != null) {
                activity!!.findViewById<EditText>(R.id.ed_xw_name).text.toString().takeIf { it.isNotEmpty() }?.let { verifiedInfo.setMerchantName(it) }
                activity!!.findViewById<EditText>(R.id.ed_xw_short_name).text.toString().takeIf { it.isNotEmpty() }?.let { verifiedInfo.setMerchantShortName(it) }
                if (licenseProvince.isNotEmpty())
                    verifiedInfo.setLicenseProvinceName(licenseProvince)
                if (licenseCity.isNotEmpty())
                    verifiedInfo.setLicenseCityName(licenseCity)
                if (licenseDistrict.isNotEmpty())
                    verifiedInfo.setLicenseDistrictName(licenseDistrict)

                activity!!.findViewById<EditText>(R.id.xw_ed_detail_place).text.toString().takeIf { it.isNotEmpty() }?.let { verifiedInfo.setStoreDetailAddress(it) }
                activity!!.findViewById<EditText>(R.id.xw_ed_contact_name).text.toString().trim().takeIf { it.isNotEmpty() }?.let { verifiedInfo.setContactName(it) }
                activity!!.findViewById<EditText>(R.id.xw_ed_tv_contact_phone).text.toString().trim().takeIf { it.isNotEmpty() }?.let { verifiedInfo.setContactPhone(it) }
                activity!!.findViewById<EditText>(R.id.xw_ed_email).text.toString().trim().takeIf { it.isNotEmpty() }?.let { verifiedInfo.setContactEmail(it) }
                activity!!.findViewById<EditText>(R.id.xw_ed_contact_id_card_no).text.toString().trim().takeIf { it.isNotEmpty() }?.let { verifiedInfo.setContactIdCardNo(it) }

                verifiedInfo.setMicroType(microType)
            } else {
                // With no userInfo yet, a new VerifiedTable is built from the same non-empty
                // inputs and becomes the shared userInfo.
                val verifiedTable = VerifiedTable()
                activity!!.findViewById<EditText>(R.id.ed_xw_name).text.toString().takeIf { it.isNotEmpty() }?.let { verifiedTable.setMerchantName(it) }
                if (licenseProvince.isNotEmpty())
                    verifiedTable.setLicenseProvinceName(licenseProvince)
                if (licenseCity.isNotEmpty())
                    verifiedTable.setLicenseCityName(licenseCity)
                if (licenseDistrict.isNotEmpty())
                    verifiedTable.setLicenseDistrictName(licenseDistrict)
                activity!!.findViewById<EditText>(R.id.xw_ed_detail_place).text.toString().takeIf { it.isNotEmpty() }?.let { verifiedTable.setStoreDetailAddress(it) }
                activity!!.findViewById<EditText>(R.id.ed_xw_short_name).text.toString().takeIf { it.isNotEmpty() }?.let { verifiedTable.setMerchantShortName(it) }
                activity!!.findViewById<EditText>(R.id.xw_ed_contact_name).text.toString().trim().takeIf { it.isNotEmpty() }?.let { verifiedTable.setContactName(it) }
                activity!!.findViewById<EditText>(R.id.xw_ed_tv_contact_phone).text.toString().trim().takeIf { it.isNotEmpty() }?.let { verifiedTable.setContactPhone(it) }
                activity!!.findViewById<EditText>(R.id.xw_ed_email).text.toString().trim().takeIf { it.isNotEmpty() }?.let { verifiedTable.setContactEmail(it) }
                activity!!.findViewById<EditText>(R.id.xw_ed_contact_id_card_no).text.toString().trim().takeIf { it.isNotEmpty() }?.let { verifiedTable.setContactIdCardNo(it) }
                verifiedTable.setMicroType(microType)
                XiaoWeiRNameVerifyActivity.userInfo = verifiedTable
            }
            // The host is notified only if it implements the callback interface; otherwise the
            // click changes data silently.
            if (activity is OnXWVerifyCallBack) {
                (activity as OnXWVerifyCallBack).onShow()
            }
        }

        //保存下一步
        activity!!.findViewById<Button>(R.id.mXWPiecesInfoNextBn).setOnClickListener {
            // The checks run in screen order and stop at the first failure with a toast. For
            // example, an empty short name with every other field filled shows only the short-name
            // message.
            val merchantName = activity!!.findViewById<EditText>(R.id.ed_xw_name).text.toString()
            if (merchantName.isEmpty()) {
                Toast.makeText(requireActivity(), "商户名称不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val shortName = activity!!.findViewById<EditText>(R.id.ed_xw_short_name).text.toString()
            if (shortName.isEmpty()) {
                Toast.makeText(requireActivity(), context!!.getText(R.string.tv_pieces_info_short_name_code_is_not_null), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Checks the displayed address text, not the license fields. That text is set only
            // after a level-5 choice or when fillVerifiedInfo finds all three stored names.
            val storeAddress = activity!!.findViewById<TextView>(R.id.xw_ed_store_address).text.toString()
            if (storeAddress.isEmpty()) {
                Toast.makeText(requireActivity(), context!!.getText(R.string.tv_store_address_is_not_null), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val detailPlace = activity!!.findViewById<EditText>(R.id.xw_ed_detail_place).text.toString()
            if (detailPlace.isEmpty()) {
                Toast.makeText(requireActivity(), "门店详细地址不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val contactName = activity!!.findViewById<EditText>(R.id.xw_ed_contact_name).text.toString()
            if (contactName.isEmpty()) {
                Toast.makeText(requireActivity(), "联系人姓名不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The phone is trimmed before both checks, so " 13800000000 " passes, while a
            // ten-digit number passes the empty check but fails isValidPhone.
            val contactPhone = activity!!.findViewById<EditText>(R.id.xw_ed_tv_contact_phone).text.toString().trim()
            if (contactPhone.isEmpty()) {
                Toast.makeText(requireActivity(), "业务联系手机号不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (!isValidPhone(contactPhone)) {
                Toast.makeText(requireActivity(), "业务联系手机号格式不正确", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The email must be non-empty and must also satisfy CommonUtils.isMatchingEmpty; these
            // are two separate toasts.
            val contactEmail = activity!!.findViewById<EditText>(R.id.xw_ed_email).text.toString().trim()
            if (contactEmail.isEmpty()) {
                Toast.makeText(requireActivity(), "业务联系人邮箱不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else if (!CommonUtils.isMatchingEmpty(contactEmail)) {
                Toast.makeText(requireActivity(), context!!.getText(R.string.tv_contacts_email_format), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val contactIdCardNo = activity!!.findViewById<EditText>(R.id.xw_ed_contact_id_card_no).text.toString().trim()
            if (contactIdCardNo.isEmpty()) {
                Toast.makeText(requireActivity(), context!!.getText(R.string.tv_credentials_number_is_not_null), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Data is persisted only when a shopId is stored and the database returns a record for
            // it; in that case the record is updated in place, saved, and becomes userInfo,
            // replacing any draft.
            val shopId = PrefsStore.getString("shopId")
            if (!shopId.isNullOrEmpty()) {
                DbManager.getInstance().queryVerified(shopId)?.apply {
                    setMerchantShortName(shortName)
                    setStoreDetailAddress(detailPlace)
                    setContactName(contactName)
                    setContactPhone(contactPhone)
                    // The trimmed contact phone is written to both the contact and the mobile
                    // phone properties.
                    setMobilePhone(contactPhone)
                    setContactEmail(contactEmail)
                    setContactIdCardNo(contactIdCardNo)
                    // The bare license names resolve to the fragment, because the table's own
                    // properties carry a Name suffix. Each group of three is written only when
                    // complete, so a half-finished region choice leaves the stored one intact.
                    if (licenseProvince.isNotEmpty() && licenseCity.isNotEmpty() && licenseDistrict.isNotEmpty()) {
                        setLicenseProvinceName(licenseProvince)
                        setLicenseCityName(licenseCity)
                        setLicenseDistrictName(licenseDistrict)
                    }
                    // the fragment's codes, not the table's own properties of the same name
                    if (this@XWPiecesInfoFragment.licenseProvinceCode.isNotEmpty() && this@XWPiecesInfoFragment.licenseCityCode.isNotEmpty() && this@XWPiecesInfoFragment.licenseDistrictCode.isNotEmpty()) {
                        setLicenseProvinceCode(this@XWPiecesInfoFragment.licenseProvinceCode)
                        setLicenseCityCode(this@XWPiecesInfoFragment.licenseCityCode)
                        setLicenseDistrictCode(this@XWPiecesInfoFragment.licenseDistrictCode)
                    }
                    setMicroType(this@XWPiecesInfoFragment.microType)
                    setMerchantName(merchantName)
                    DbManager.getInstance().saveVerified(this)
                    XiaoWeiRNameVerifyActivity.userInfo = this
                }
            }
            // Reached once validation passes, whether or not a record was found and saved.
            if (activity is OnXWVerifyCallBack) {
                (activity as OnXWVerifyCallBack).onEmpty()
            }
        }
        // The database record fills the views first and the in-memory userInfo second; since only
        // non-empty values are applied, the draft wins on each field both provide.
        val shopId = PrefsStore.getString("shopId")
        if (!shopId.isNullOrEmpty()) {
            fillVerifiedInfo(DbManager.getInstance().queryVerified(shopId))
        }
        XiaoWeiRNameVerifyActivity.userInfo?.let {
            fillVerifiedInfo(it)
        }
    }

    /**
     * A null argument does nothing. Each view is set only from a non-empty value, with the cursor
     * placed after the text, so views with no stored value keep what they already show.
     */
    fun fillVerifiedInfo(verifiedInfo: VerifiedTable?) {
        verifiedInfo?.let {
            if (!it.merchantName.isNullOrEmpty()) {
                activity!!.findViewById<EditText>(R.id.ed_xw_name).setText(it.merchantName)
                activity!!.findViewById<EditText>(R.id.ed_xw_name).setSelection(it.merchantName.length)
            }
            if (!it.merchantShortName.isNullOrEmpty()) {
                activity!!.findViewById<EditText>(R.id.ed_xw_short_name).setText(it.merchantShortName)
                activity!!.findViewById<EditText>(R.id.ed_xw_short_name).setSelection(it.merchantShortName.length)
            }
            val detailPlace = it.storeDetailAddress
            if (!detailPlace.isNullOrEmpty()) {
                activity!!.findViewById<EditText>(R.id.xw_ed_detail_place).setText(detailPlace)
                activity!!.findViewById<EditText>(R.id.xw_ed_detail_place).setSelection(detailPlace.length)
            }
            // Names and codes are copied one by one, but the address text needs all three names.
            // With a province and city but no district, the fields update and the text stays
            // unchanged.
            val provinceName = it.licenseProvinceName
            val cityName = it.licenseCityName
            val districtName = it.licenseDistrictName
            if (!provinceName.isNullOrEmpty())
                licenseProvince = provinceName
            if (!cityName.isNullOrEmpty())
                licenseCity = cityName
            if (!districtName.isNullOrEmpty())
                licenseDistrict = districtName
            if (!it.licenseProvinceCode.isNullOrEmpty())
                licenseProvinceCode = it.licenseProvinceCode
            if (!it.licenseCityCode.isNullOrEmpty())
                licenseCityCode = it.licenseCityCode
            if (!it.licenseDistrictCode.isNullOrEmpty())
                licenseDistrictCode = it.licenseDistrictCode
            if (!provinceName.isNullOrEmpty() && !cityName.isNullOrEmpty() && !districtName.isNullOrEmpty()) {
                activity!!.findViewById<TextView>(R.id.xw_ed_store_address).text = provinceName + cityName + districtName
            }
            // When no contact name is stored, identityName is used instead.
            if (!it.contactName.isNullOrEmpty()) {
                activity!!.findViewById<EditText>(R.id.xw_ed_contact_name).setText(it.contactName)
                activity!!.findViewById<EditText>(R.id.xw_ed_contact_name).setSelection(it.contactName.length)
            } else {
                if (!it.identityName.isNullOrEmpty()) {
                    activity!!.findViewById<EditText>(R.id.xw_ed_contact_name).setText(it.identityName)
                    activity!!.findViewById<EditText>(R.id.xw_ed_contact_name).setSelection(it.identityName.length)
                }
            }
            if (!it.contactPhone.isNullOrEmpty()) {
                activity!!.findViewById<EditText>(R.id.xw_ed_tv_contact_phone).setText(it.contactPhone)
                activity!!.findViewById<EditText>(R.id.xw_ed_tv_contact_phone).setSelection(it.contactPhone.length)
            } else {
                // When no contact phone is stored, the provider's orderTitle is used as the
                // fallback.
                val orderPhone = orderProvider?.orderTitle
                if (!orderPhone.isNullOrEmpty()) {
                    activity!!.findViewById<EditText>(R.id.xw_ed_tv_contact_phone).setText(orderPhone)
                    activity!!.findViewById<EditText>(R.id.xw_ed_tv_contact_phone).setSelection(orderPhone!!.length)
                }
            }
            if (!it.contactIdCardNo.isNullOrEmpty()) {
                activity!!.findViewById<EditText>(R.id.xw_ed_contact_id_card_no).setText(it.contactIdCardNo)
                activity!!.findViewById<EditText>(R.id.xw_ed_contact_id_card_no).setSelection(it.contactIdCardNo.length)
            } else {
                // The stored identity number fills the ID field only when identityType equals "0".
                if (!it.identityNo.isNullOrEmpty() && it.identityType == "0") {
                    activity!!.findViewById<EditText>(R.id.xw_ed_contact_id_card_no).setText(it.identityNo)
                    activity!!.findViewById<EditText>(R.id.xw_ed_contact_id_card_no).setSelection(it.identityNo.length)
                }
            }
            if (!it.contactEmail.isNullOrEmpty()) {
                activity!!.findViewById<EditText>(R.id.xw_ed_email).setText(it.contactEmail)
                activity!!.findViewById<EditText>(R.id.xw_ed_email).setSelection(it.contactEmail.length)
            }
            // Any stored value other than the STORE and MOBILE codes shows the third label, while
            // microType keeps the stored value itself.
            if (!it.microType.isNullOrEmpty()) {
                microType = it.microType
                when {
                    it.microType == "MICRO_TYPE_STORE" -> activity!!.findViewById<TextView>(R.id.tv_xw_business_type).text = "门店场所"
                    it.microType == "MICRO_TYPE_MOBILE" -> activity!!.findViewById<TextView>(R.id.tv_xw_business_type).text = "流动经营/便民服务"
                    else -> activity!!.findViewById<TextView>(R.id.tv_xw_business_type).text = "线上商品/服务交易"
                }
            }
        }
    }

    //地区省市区选择
    override fun showArea(areaModel: AreaModel) {
        // At level 2, any open picker is closed and a new one is built, with this fragment as both
        // its selection and its request listener. At deeper levels the records go into the
        // existing picker, and are dropped if none exists. Null records give an empty list.
        if (areaLevel == 2) {
            areaPicker?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            val areaList = arrayListOf<AreaModel.Area>()
            areaModel.records?.let {
                for (area in it) {
                    areaList.add(area)
                }
            }
            areaPicker = AddressCardDialog(this.context, areaList, areaLevel)
            areaPicker?.setSelectListener(this)
            areaPicker?.setRequestListener(this)
            areaPicker?.show()
        } else {
            areaPicker?.let {
                val areaList = arrayListOf<AreaModel.Area>()
                areaModel.records?.let {
                    for (area in it) {
                        areaList.add(area)
                    }
                }
                it.updateAreas(areaList, areaLevel)
            }
        }
    }

    /**
     * Level 5 is the final choice: it closes the picker, stores the district, rebuilds the address
     * as the three names joined without separators (for example "A" + "B" + "C" gives "ABC"), and
     * resets areaLevel to 2.
     */
    override fun onAreaSelected(area: AreaModel.Area?, level: Int) {
        if (level == 5) {
            areaPicker?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            area?.let {
                it.areaName?.let {
                    licenseDistrict = it
                }
                it.areaCode?.let {
                    licenseDistrictCode = it
                }
            }
            activity!!.findViewById<TextView>(R.id.xw_ed_store_address).text = licenseProvince + licenseCity + licenseDistrict
            areaLevel = 2
        } else {
            // At lower levels, a non-null area records the level and queries the next list by its
            // code. Level 3 stores the province and level 4 the city, and these stay set even if
            // the picker is closed before level 5. A null area changes nothing.
            area?.let {
                areaLevel = level
                it.areaCode?.let { it -> presenter.queryArea(level, it) }
                if (level == 3) {
                    it.areaName?.let { it ->
                        licenseProvince = it
                    }
                    it.areaCode?.let { it -> licenseProvinceCode = it }
                }
                if (level == 4) {
                    it.areaName?.let { it ->
                        licenseCity = it
                    }
                    it.areaCode?.let {
                        licenseCityCode = it
                    }
                }
            }
        }
    }

    /**
     * Called by the picker with an id to load. Level 5 ends the chain without a query; any other
     * level becomes areaLevel, so showArea updates the open picker rather than replacing it.
     */
    override fun requestAreas(requestId: String, level: Int) {
        if (level == 5) {
            areaPicker?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            areaLevel = 2
        } else {
            areaLevel = level
            presenter.queryArea(level, requestId)
        }
    }

    /**
     * Pattern.matches needs the whole string to be exactly 11 ASCII digits, so "13800000000"
     * passes and "+8613800000000" or "138-0000-0000" fails.
     */
    fun isValidPhone(phoneNum: String): Boolean {
        return Pattern.matches("^[0-9]{11}$", phoneNum)
    }

    /**
     * Only delegates to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each of these listeners consumes the action only when a key event with the Enter key code
     * arrives; IME actions that carry no event return false and fall through to default handling.
     */
    private object NameEditListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }

    private object ShortNameEditListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }

    private object DetailPlaceEditListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }

    private object PhoneEditListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }

    private object ContactNameEditListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }

    private object IdCardEditListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }

}
