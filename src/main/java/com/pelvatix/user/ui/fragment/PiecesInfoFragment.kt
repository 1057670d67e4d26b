/*
 * Drives one step of a company settlement form: it validates the short name, business address,
 * contact name, phone, email and ID-card fields and stores them on a CompanySettleEntity. Each
 * time the fragment becomes visible, initViews wires the buttons and text fields, then fills the
 * form from the database record for the stored shopId and then from
 * RNameVerifyActivity.cachedSession, so cached values win where both are set. The address comes
 * from a chained picker: the presenter's results arrive in showArea, selections arrive in
 * onAreaSelected and requestAreas, and the pickerType field tracks which level is open. The back
 * button copies the form into the cached session, while the next button validates, writes the
 * database record and cached session, and notifies the host activity.
 */
package com.pelvatix.user.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.pelvatix.base.db.DbManager
import com.pelvatix.base.data.protocol.response.AreaModel
import com.pelvatix.base.utils.StringListUtil
import com.pelvatix.base.widgets.AddressCardDialog
import com.pelvatix.greendao.CompanySettleEntity
import com.pelvatix.provider.common.callback.OnVerifyCallBack
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.user.R
import com.pelvatix.user.di.UserServiceProvider
import com.pelvatix.user.inject.UserComponent
import com.pelvatix.user.presenter.AreaPresenter2
import com.pelvatix.user.presenter.view.AreaView
import com.pelvatix.user.ui.activity.RNameVerifyActivity
import com.kotlin.base.ui.fragment.BaseMvpFragment
import com.kotlin.base.util.PrefsStore

/**
 * 企业入驻填写片段
 */
class PiecesInfoFragment : BaseMvpFragment<AreaPresenter2>(), AreaView,AddressCardDialog.CardAreaRequestListener, AddressCardDialog.CardAreaSelectListener {

    /**
     * Injected by ARouter under this route name. Every read below uses safe calls, so a null
     * provider just skips the settle-unit title and the phone fallback from orderTitle.
     */
    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null

    /**
     * Current area dialog. showArea replaces it at level 2 and otherwise updates it in place, and
     * the selection callbacks dismiss it once level 5 is reached.
     */
    private var areaPicker: AddressCardDialog? = null

    /**
     * Level of the pending area query. In showArea it decides whether a new dialog is created (2)
     * or the open one is updated (any other value). onAreaSelected and requestAreas set it before
     * querying and reset it to 2 after level 5.
     */
    private var pickerType = 2 // 2初始 3省份 4市 5区

    /**
     * Names of the picked region, set from picker selections or from the record's license* names
     * in fillFields. The next button writes them back only when all three are non-empty.
     */
    private var provinceName: String=""
    private var cityName: String=""
    private var districtName: String=""

    /**
     * Region codes kept beside the names above. The next button stores them as the license*Code
     * fields, again only when all three are present.
     */
    private var provinceCode: String=""
    private var cityCode: String=""
    private var districtCode: String=""

    /**
     * Builds the user component from this fragment's activity component and injects into it.
     * setView follows inject so the presenter can deliver area results to this fragment's
     * showArea.
     */
    override fun injectComponent() {
        UserComponent.builder().activityComponent(activityComponent)
            .userServiceProvider(UserServiceProvider())
            .build().inject(this)
        presenter.setView(this)
    }

    /**
     * Inflates the form with attachToRoot false, so container only supplies layout parameters and
     * the base fragment attaches the view.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.card_real_pieces_info, container, false)
    }

    /**
     * initViews runs on every change to visible, not once. Listeners are therefore re-set and the
     * form is re-filled from the database and the cache each time the page is shown.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            initViews()
        }
    }

    private fun initViews() {
        // Every lookup here goes through the host activity's view tree, so these ids must be in
        // that hierarchy when this runs. activity!! throws if the fragment is detached.
        orderProvider?.settle?.settleUnitName?.let {
            activity!!.findViewById<TextView>(R.id.tv_settle_name).text = it
        }
        activity!!.findViewById<EditText>(R.id.ed_short_name).setOnEditorActionListener(
            ShortNameActionListener
        )
        activity!!.findViewById<EditText>(R.id.ed_detail_place).setOnEditorActionListener(
            DetailPlaceActionListener
        )
        activity!!.findViewById<EditText>(R.id.ed_tv_contact_phone).setOnEditorActionListener(
            PhoneActionListener
        )
        activity!!.findViewById<EditText>(R.id.ed_contact_name).setOnEditorActionListener(
            ContactNameActionListener
        )
        activity!!.findViewById<EditText>(R.id.ed_contact_id_card_no).setOnEditorActionListener(
            IdCardActionListener
        )
        // Long-press is turned off on all six text inputs, including email, which gets no editor
        // listener.
        activity!!.findViewById<EditText>(R.id.ed_short_name).setLongClickable(false);// 设置长按无效。
        activity!!.findViewById<EditText>(R.id.ed_detail_place).setLongClickable(false);// 设置长按无效。
        activity!!.findViewById<EditText>(R.id.ed_tv_contact_phone).setLongClickable(false);// 设置长按无效。
        activity!!.findViewById<EditText>(R.id.ed_contact_name).setLongClickable(false);// 设置长按无效。
        activity!!.findViewById<EditText>(R.id.ed_email).setLongClickable(false);
        activity!!.findViewById<EditText>(R.id.ed_contact_id_card_no).setLongClickable(false);// 设置长按无效。

        // Starts the picker at the top level with queryArea(2, fixed parent code). The result
        // lands in showArea while pickerType is still 2, so a new dialog opens.
        activity!!.findViewById<TextView>(R.id.ed_store_address).setOnClickListener {
            // 查询省份
            presenter.queryArea(2, "ZP1")
        }
        /* 上一步：暂存已填写的内容 */
        activity!!.findViewById<Button>(R.id.mPiecesInfoLastBn).setOnClickListener {
            // Back path: an existing cached session is updated in place. Only non-empty text
            // fields and picked region names are copied, so blank inputs do not clear earlier
            // cached values.
            val session=RNameVerifyActivity.cachedSession
            if(session!=null){
                val shortName=activity!!.findViewById<EditText>(R.id.ed_short_name).text.toString()
                if(!shortName.isNullOrEmpty()){
                    session.shortName=shortName
                }
                if(!getProvinceName().isNullOrEmpty()){
                    session.setCurProvinceName(getProvinceName())
                }
                if(!getCityName().isNullOrEmpty()){
                    session.setCurCityName(getCityName())
                }
                if(!getDistrictName().isNullOrEmpty()){
                    session.setCurDistrictName(getDistrictName())
                }

                val detailPlace=activity!!.findViewById<EditText>(R.id.ed_detail_place).text.toString()
                if(!detailPlace.isNullOrEmpty()){
                    session.detailPlace=detailPlace
                }
                // 将联系人信息拼接,进行保存.
                try {
                    // On this path all three contact entries are added even when empty. For
                    // example, a blank phone gives the entry "operatorMobile=" with nothing after
                    // it, and fillFields later reads that as an empty value and falls back to
                    // other sources.
                    val cached = ArrayList<String>()
                    // 联系人
                    val operatorName= activity!!.findViewById<EditText>(R.id.ed_contact_name).text.toString().trim()
                    cached.add("operatorName="+operatorName)
                    // 联系人电话
                    val operatorMobile=activity!!.findViewById<EditText>(R.id.ed_tv_contact_phone).text.toString().trim()
                    cached.add("operatorMobile="+operatorMobile)
                    // 邮箱
                    val email= activity!!.findViewById<EditText>(R.id.ed_email).text.toString().trim()
                    // Email is assigned even when empty, so a blank field overwrites any cached
                    // email on this path.
                    session.email=email
                    // 联系人身份证
                    val contactIDCardNo=activity!!.findViewById<EditText>(R.id.ed_contact_id_card_no).text.toString().trim()
                    cached.add("contactIDCardNo="+contactIDCardNo)
                    // The entries are stored as one string. fillFields splits it back with
                    // splitByComma and takes, from each entry, the text after the first '=' up to
                    // any second '='.
                    session.operatorInfo=StringListUtil.instance.joinWithComma(cached)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                RNameVerifyActivity.cachedSession=session
            } else {
                // No cached session yet, so a new entity is built and cached. Unlike the branch
                // above, each contact entry and the email are added only when non-empty, so
                // operatorInfo may hold fewer than three entries or be joined from an empty list.
                val companySettle= CompanySettleEntity()
                val shortName=activity!!.findViewById<EditText>(R.id.ed_short_name).text.toString()
                if(!shortName.isNullOrEmpty()){
                    companySettle.shortName=shortName
                }
                val provinceName=""
                if(!provinceName.isNullOrEmpty()){
                    companySettle.setCurProvinceName(provinceName)
                }
                val cityName=""
                if(!cityName.isNullOrEmpty()){
                    companySettle.curCityName=cityName
                }
                val districtName=""
                if(!districtName.isNullOrEmpty()){
                    companySettle.curDistrictName=districtName
                }
                val detailPlace=activity!!.findViewById<EditText>(R.id.ed_detail_place).text.toString()
                if(!detailPlace.isNullOrEmpty()){
                    companySettle.detailPlace=detailPlace
                }
                // 将联系人信息拼接,进行保存.
                val cached = ArrayList<String>()
                // 联系人
                val operatorName= activity!!.findViewById<EditText>(R.id.ed_contact_name).text.toString().trim()
                if(!operatorName.isNullOrEmpty()) {
                    cached.add("operatorName=" + operatorName)
                }
                // 联系人电话
                val operatorMobile=activity!!.findViewById<EditText>(R.id.ed_tv_contact_phone).text.toString().trim()
                if(!operatorMobile.isNullOrEmpty()) {
                    cached.add("operatorMobile=" + operatorMobile)
                }
                // 邮箱
                val email= activity!!.findViewById<EditText>(R.id.ed_email).text.toString().trim()
                if(!email.isNullOrEmpty()) {
                    companySettle.email=email

                }
                // 联系人身份证
                val contactIDCardNo=activity!!.findViewById<EditText>(R.id.ed_contact_id_card_no).text.toString().trim()
                if(!contactIDCardNo.isNullOrEmpty()) {
                    cached.add("contactIDCardNo=" + contactIDCardNo)
                }
                companySettle.operatorInfo=StringListUtil.instance.joinWithComma(cached)
                RNameVerifyActivity.cachedSession=companySettle
            }
            // 通知宿主 Activity
            (activity as? OnVerifyCallBack)?.onRefresh()
        }
        /* 下一步 */
        activity!!.findViewById<Button>(R.id.mPiecesInfoNextBn).setOnClickListener {
            /* 校验并保存企业入驻信息 */
            val shortName=activity!!.findViewById<EditText>(R.id.ed_short_name).text.toString()
            // Next path: the checks run in form order, and the first one that fails shows a toast
            // and returns. Nothing is saved and the host is not notified until every field passes.
            if(shortName.isNullOrEmpty()){
                Toast.makeText(requireActivity(),context!!.getText(R.string.tv_pieces_info_short_name_code_is_not_null), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // 获取实际经营所在地
            val storeAddress=activity!!.findViewById<TextView>(R.id.ed_store_address).text.toString()
            // This checks the text shown in the address view, which is set by fillFields or by a
            // district pick. It does not check the stored names or codes.
            if(storeAddress.isNullOrEmpty()){
                Toast.makeText(requireActivity(),"实际经营所在地不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // 获取详细地址
            val detailPlace=activity!!.findViewById<EditText>(R.id.ed_detail_place).text.toString()
            if(detailPlace.isNullOrEmpty()){
                Toast.makeText(requireActivity(),"详细地址不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // 联系人姓名
            val operatorName=activity!!.findViewById<EditText>(R.id.ed_contact_name).text.toString()
            // Unlike the phone, email and ID fields below, the name is checked and saved without
            // trimming.
            if(operatorName.isNullOrEmpty()){
                Toast.makeText(requireActivity(),"姓名不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // 联系人电话
            val operatorMobile= activity!!.findViewById<EditText>(R.id.ed_tv_contact_phone).text.toString().trim()
            if(operatorMobile.isNullOrEmpty()){
                Toast.makeText(requireActivity(),"手机号码不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // isValidPhone receives the trimmed text, so surrounding spaces are allowed but inner
            // ones are not.
            if(!isValidPhone(operatorMobile)){
                Toast.makeText(requireActivity(),"手机号码格式不正确", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // 邮箱
            val email=activity!!.findViewById<EditText>(R.id.ed_email).text.toString().trim()
            if(email.isNullOrEmpty()){
                Toast.makeText(requireActivity(),"邮箱不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // 联系人身份证
            val contactIDCardNo= activity!!.findViewById<EditText>(R.id.ed_contact_id_card_no).text.toString().trim()
            // The ID number is only checked for presence; its format is not validated.
            if(contactIDCardNo.isNullOrEmpty()){
                Toast.makeText(requireActivity(),context!!.getText(R.string.tv_credentials_number_is_not_null), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // 更新数据库中当前门店的记录
            PrefsStore.getString("shopId").let{
                // Without a stored shopId, or with no matching record, nothing is written and the
                // cached session is left as it was. onPause2 is still called below once validation
                // has passed.
                if(it.isNullOrEmpty()){
                    return@let
                }
                // Only an existing record for this shop is updated; no new record is created here.
                // All three contact entries are always written, in the same name=value form the
                // back button uses.
                DbManager.getInstance().queryCompanySettle(it)?.let {
                    it.shortName=shortName
                    it.detailPlace=detailPlace
                    // 将联系人信息拼接,进行保存.
                    val contact = ArrayList<String>()
                    contact.add("operatorName=" + operatorName)
                    contact.add("operatorMobile=" + operatorMobile)
                    contact.add("contactIDCardNo=" + contactIDCardNo)
                    it.operatorInfo=StringListUtil.instance.joinWithComma(contact)
                    it.email=email

                    // Names and codes are each written only as a full set of three, so closing the
                    // picker after choosing just a province leaves the record's region unchanged.
                    // Names go into the cur* fields and codes into the license* fields.
                    if(!getProvinceName().isNullOrEmpty()&&!getCityName().isNullOrEmpty()&&!getDistrictName().isNullOrEmpty()){
                        it.setCurProvinceName(getProvinceName())
                        it.curCityName=getCityName()
                        it.curDistrictName=getDistrictName()
                    }
                    if(!getProvinceCode().isNullOrEmpty()&&!getCityCode().isNullOrEmpty()&&!getDistrictCode().isNullOrEmpty()){
                        it.licenseProvinceCode=getProvinceCode()
                        it.licenseCityCode=getCityCode()
                        it.licenseDistrictCode=getDistrictCode()
                    }
                    // The saved record also becomes the cached session, so the next initViews
                    // fills the form from it.
                    DbManager.getInstance().saveCompanySettle(it)
                    // 缓存到临时存储
                    RNameVerifyActivity.cachedSession=it
                }
            }
            // 通知宿主 Activity
            (activity as? OnVerifyCallBack)?.onPause2()
        }
        // 缓存中，回显地址
        PrefsStore.getString("shopId").let{
            // Fill order matters. The record is applied first and the cached session second, and
            // fillFields only sets non-empty values. Cached values therefore override the record
            // field by field, and the record shows through wherever the cache is blank.
            if(it.isNullOrEmpty()){
                return@let
            }
            val companySettle=DbManager.getInstance().queryCompanySettle(it)
            fillFields(companySettle)
        }
        // 临时缓存
        RNameVerifyActivity.cachedSession?.let{
            fillFields(it)
        }
    }

    /**
     * Copies a settlement record into the form and into the region fields. A null record returns
     * at once. Each field is set only from a non-empty value, so a second call layers its record
     * over the first. Text fields get the cursor moved to the end of the text.
     */
    fun fillFields(companySettle: CompanySettleEntity?){
        if(companySettle==null){
            return
        }
        // 回显公司名称
        if(!companySettle.shortName.isNullOrEmpty()){
            activity!!.findViewById<EditText>(R.id.ed_short_name).setText(companySettle.shortName)
            activity!!.findViewById<EditText>(R.id.ed_short_name).setSelection(companySettle.shortName.length)
        }
        // 回显详细地址
        val detailPlace=companySettle.detailPlace
        if(!detailPlace.isNullOrEmpty()){
            activity!!.findViewById<EditText>(R.id.ed_detail_place).setText(detailPlace)
            activity!!.findViewById<EditText>(R.id.ed_detail_place).setSelection(detailPlace.length)
        }

        // 回显地址信息
        val provinceName = companySettle.licenseProvinceName
        // Region names and codes are read from the license* fields, not from the cur* names the
        // back button writes. The address text is shown only when all three names are present.
        val cityName = companySettle.licenseCityName
        val districtName =companySettle.licenseDistrictName
        if(!provinceName.isNullOrEmpty()){
            this.provinceName = provinceName
        }
        if(!cityName.isNullOrEmpty()){
            this.cityName = cityName
        }

        if(!districtName.isNullOrEmpty()){
            this.districtName = districtName
        }
        if(!companySettle.licenseProvinceCode.isNullOrEmpty()){
            this.provinceCode = companySettle.licenseProvinceCode
        }
        if(!companySettle.licenseCityCode.isNullOrEmpty()){
            this.cityCode = companySettle.licenseCityCode
        }

        if(!companySettle.licenseDistrictCode.isNullOrEmpty()){
            this.districtCode = companySettle.licenseDistrictCode
        }
        if(!provinceName.isNullOrEmpty()&&!cityName.isNullOrEmpty()&&!districtName.isNullOrEmpty()){
            activity!!.findViewById<TextView>(R.id.ed_store_address).text=provinceName+cityName+districtName
        }
        // 回显操作员信息
        val operatorInfo = companySettle.operatorInfo
        if (!operatorInfo.isNullOrEmpty()) {
            try {
                // Each entry is matched by substring, and its value is element 1 of a split on
                // '='. "operatorName=abc" gives "abc"; "operatorName=" gives an empty string,
                // which falls back to the record's own fields. An entry with no '=' makes index 1
                // throw, and the catch below then ends the loop, so later entries are not applied.
                StringListUtil.instance.splitByComma(operatorInfo).forEach {
                    if (it.contains("operatorName")) {
                        val operatorName = it.split("=")[1]
                        if (!operatorName.isNullOrEmpty()) {
                            activity!!.findViewById<EditText>(R.id.ed_contact_name).setText(operatorName)
                            activity!!.findViewById<EditText>(R.id.ed_contact_name)
                                .setSelection(operatorName.length)
                        }else{
                            // 联系人信息
                            if(!companySettle.contactName.isNullOrEmpty()){
                                activity!!.findViewById<EditText>(R.id.ed_contact_name).setText(companySettle.contactName)
                                activity!!.findViewById<EditText>(R.id.ed_contact_name).setSelection(companySettle.contactName.length)
                            }
                        }
                    }
                    // The phone falls back from the entry's value to the record's contactPhone,
                    // and then to the order provider's orderTitle.
                    if (it.contains("operatorMobile")) {
                        val operatorMobile = it.split("=")[1]
                        if (!operatorMobile.isNullOrEmpty()) {
                            activity!!.findViewById<EditText>(R.id.ed_tv_contact_phone).setText(operatorMobile)
                            activity!!.findViewById<EditText>(R.id.ed_tv_contact_phone)
                                .setSelection(operatorMobile.length)
                        }else{
                            // 联系人信息
                            if(!companySettle.contactPhone.isNullOrEmpty()){
                                activity!!.findViewById<EditText>(R.id.ed_tv_contact_phone).setText(companySettle.contactPhone)
                                activity!!.findViewById<EditText>(R.id.ed_tv_contact_phone).setSelection(companySettle.contactPhone!!.length)
                            }else{
                                // 订单信息
                                orderProvider?.orderTitle?.let {
                                    if(!it.isNullOrEmpty()){
                                        activity!!.findViewById<EditText>(R.id.ed_tv_contact_phone).setText(it)
                                        activity!!.findViewById<EditText>(R.id.ed_tv_contact_phone).setSelection(it.length)
                                    }
                                }
                            }
                        }
                    }
                    if (it.contains("contactIDCardNo")) {
                        val contactIDCardNo = it.split("=")[1]
                        if (!contactIDCardNo.isNullOrEmpty()) {
                            activity!!.findViewById<EditText>(R.id.ed_contact_id_card_no)
                                .setText(contactIDCardNo)
                            activity!!.findViewById<EditText>(R.id.ed_contact_id_card_no)
                                .setSelection(contactIDCardNo.length)
                        }else{
                            // 联系人信息
                            if(!companySettle.contactIdCardNo.isNullOrEmpty()&&companySettle.cardType=="0"){
                                activity!!.findViewById<EditText>(R.id.ed_contact_id_card_no).setText(companySettle.contactIdCardNo)
                                activity!!.findViewById<EditText>(R.id.ed_contact_id_card_no).setSelection(companySettle.contactIdCardNo.length)
                            }
                        }
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else{
            // 联系人
            if(!companySettle.contactName.isNullOrEmpty()){
                activity!!.findViewById<EditText>(R.id.ed_contact_name).setText(companySettle.contactName)
                activity!!.findViewById<EditText>(R.id.ed_contact_name).setSelection(companySettle.contactName.length)
            }
            // 电话
            // 订单信息
            orderProvider?.orderTitle?.let {
                if(!it.isNullOrEmpty()){
                    activity!!.findViewById<EditText>(R.id.ed_tv_contact_phone).setText(it)
                    activity!!.findViewById<EditText>(R.id.ed_tv_contact_phone).setSelection(it.length)
                }

            }
            // 身份证
            if(!companySettle.contactIdCardNo.isNullOrEmpty() && companySettle.cardType=="0"){
                activity!!.findViewById<EditText>(R.id.ed_contact_id_card_no).setText(companySettle.contactIdCardNo)
                activity!!.findViewById<EditText>(R.id.ed_contact_id_card_no).setSelection(companySettle.contactIdCardNo.length )
            }
        }
        // 邮箱
        if(!companySettle.email.isNullOrEmpty()){
            // Email is filled the same way whichever branch handled the contact entries.
            activity!!.findViewById<EditText>(R.id.ed_email).setText(companySettle.email)
            activity!!.findViewById<EditText>(R.id.ed_email).setSelection(companySettle.email.length )
        }
    }

    /**
     * Plain accessors for the picked region. The back and next buttons read through them rather
     * than through the fields.
     */
    fun getProvinceName(): String {
        return provinceName
    }

    fun getCityName(): String {
        return cityName
    }

    fun getDistrictName(): String {
        return districtName
    }

    fun getProvinceCode(): String {
        return provinceCode
    }

    fun getCityCode(): String {
        return cityCode
    }

    fun getDistrictCode(): String {
        return districtCode
    }

    /**
     * Receives presenter.queryArea results. At level 2 any dialog that is showing is dismissed,
     * and a fresh one is built with the records and with this fragment as both listeners. At any
     * other level the records update the existing dialog, and the result is dropped if there is
     * none. Null records give an empty list.
     */
    override fun showArea(area:AreaModel) {
        if (pickerType == 2) {
            if (areaPicker != null && areaPicker!!.isShowing) {
                areaPicker!!.dismiss()
            }
            val list = ArrayList<AreaModel.Area>()
            area.records?.let { list.addAll(it) }
            areaPicker = AddressCardDialog(context, list, pickerType)
            areaPicker?.setSelectListener(this@PiecesInfoFragment)
            areaPicker?.setRequestListener(this@PiecesInfoFragment)
            areaPicker?.show()
        } else {
            if (areaPicker != null) {
                val list = ArrayList<AreaModel.Area>()
                area.records?.let { list.addAll(it) }
                areaPicker!!.updateAreas(list, pickerType)
            }
        }
    }
    // 选择省、市或者区
    override fun onAreaSelected(area: AreaModel.Area?, pickerType: Int) {
        // Inside this method pickerType is the parameter; the field is reached as this.pickerType.
        // Level 5 means a district was chosen: the dialog closes, the district is stored, and
        // pickerType returns to 2 so the next tap on the address opens a new dialog.
        if (pickerType == 5) {
            if (areaPicker != null && areaPicker!!.isShowing) {
                areaPicker!!.dismiss()
            }
            if (pickerType == 5&&area !=null) {
                area.areaName?.let { // 区
                    districtName=it
                }
                area.areaCode?.let {
                    districtCode=it
                }
            }
            // The names are joined with no separator, e.g. "A" + "B" + "C" shows "ABC". Levels
            // that were never picked contribute their current value, which may be empty or come
            // from fillFields.
            activity!!.findViewById<TextView>(R.id.ed_store_address).text=provinceName+cityName+districtName
            this.pickerType = 2
        } else {
            // For levels 3 and 4, pickerType is set before the query so the result updates the
            // open dialog. For example, choosing a province at level 3 calls queryArea(3, its
            // code) and stores it as the province. A null area changes nothing.
            if (area !=null) {
                this.pickerType = pickerType
                area.areaCode?.let { this.presenter.queryArea(pickerType, it) }
                if (pickerType == 3) { // 省
                    area.areaName?.let {
                        provinceName=it
                    }
                    area.areaCode?.let {
                        provinceCode=it
                    }
                }
                if (pickerType == 4) { // 市
                    area.areaName?.let { cityName=it }
                    area.areaCode?.let { cityCode=it }
                }
            }
        }

    }

    /**
     * Called by the dialog with a parent id. Level 5 closes the dialog and resets to 2 without
     * storing anything. Other levels record the level and query with that parent, so showArea
     * updates the dialog in place.
     */
    override fun requestAreas(areaParentId: String, pickerType: Int) {
        if (pickerType == 5) {
            if (areaPicker != null && areaPicker!!.isShowing) {
                areaPicker!!.dismiss()
            }
            this.pickerType = 2
        } else {
            this.pickerType = pickerType
            presenter.queryArea(pickerType, areaParentId)

        }
    }

    /**
     * Accepts exactly 11 ASCII digits and nothing else. "12345678901" passes, while a 10-digit
     * number, a leading '+' or an inner space fails.
     */
    fun isValidPhone(phoneNum:String):Boolean{
        val regex="^[0-9]{11}$".toRegex()
        return regex.matches(phoneNum)
    }

    /**
     *简称
     */
    private object ShortNameActionListener : TextView.OnEditorActionListener {

        /**
         * This returns true for Enter, which consumes the key so the editor action is not handled
         * further. event is null for many soft-keyboard IME actions, which return false. The same
         * applies to the four listeners below.
         */
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }
    /**
     * 详细地址
     */
    private object DetailPlaceActionListener : TextView.OnEditorActionListener {

        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }
    /**
     * 电话
     */
    private object PhoneActionListener : TextView.OnEditorActionListener {

        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }
    /**
     * 姓名
     */
    private object ContactNameActionListener : TextView.OnEditorActionListener {

        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }
    /**
     * 证件号码
     */
    private object IdCardActionListener : TextView.OnEditorActionListener {

        /**
         * All five listeners are singleton objects, so repeated initViews calls attach the same
         * instances instead of creating new ones.
         */
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }
}
