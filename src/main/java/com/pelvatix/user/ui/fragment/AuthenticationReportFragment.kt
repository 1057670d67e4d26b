/*
 * Shows a read-only report of an account's verification data as a stack of material cards, in one
 * of two modes chosen from the fragment arguments. onViewCreated sets the header title and starts
 * either the settle-info query or the real-name-document query on the presenter. Results come back
 * through the RealNameSettleView callbacks, which pass the data to renderSettle or renderRealName.
 * Each renderer clears the list adapter and appends cards that the build*Card helpers make from
 * lists of label/value ItemMap rows. Picture cards hand messageHandler to their adapter, and a
 * matching message on it opens the image full screen in an ImageDialog.
 */
package com.pelvatix.user.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.dexafree.materialList.card.provider.ListCardProvider
import com.pelvatix.base.widgets.ImageDialog
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.user.R
import com.pelvatix.user.data.protocol.response.ItemMap
import com.pelvatix.user.data.protocol.response.RealNameDocument
import com.pelvatix.user.data.protocol.response.ReportSettle
import com.pelvatix.user.presenter.ReportPresenter
import com.pelvatix.user.presenter.view.RealNameSettleView
import com.pelvatix.user.ui.adapter.InfoItemAdapter
import com.pelvatix.user.ui.adapter.PicItemAdapter
import com.pelvatix.user.ui.adapter.TitleItemAdapter
import com.pelvatix.user.inject.component.DaggerUserComponent
import com.pelvatix.user.di.UserServiceProvider
import kotlinx.android.synthetic.main.fragment_authentication_report.*

class AuthenticationReportFragment : BaseUserMaterialListViewMvpFragment<ReportPresenter>(),
        RealNameSettleView {

    // A value of 0 selects the settle report and any other value selects the real-name report. The
    // value 1 stays when the fragment has no arguments.
    private var reportType: Int = 1
    // Only the value 1 changes the output: renderSettle then puts a failure card at the top of the
    // list.
    private var reportStatus : Int = 0
    // Position and pixel offset passed to scrollToPositionWithOffset by restoreScrollPosition at
    // the end of renderRealName.
    private var scrollPosition = 0
    private var scrollOffset = 0

    // Set by the ARouter syringe's inject, which navigates to this path and casts the result as
    // nullable. The field stays null when navigation returns nothing.
    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(activityComponent)
                .userServiceProvider(UserServiceProvider())
                .build()
                .inject(this)
        // Runs after inject(this), so the view is registered on the presenter this fragment holds
        // once the component has injected it.
        mPresenter.setView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a bundle, getInt yields 0 for a missing key, so a bundle without
        // authenticationReport picks the settle path. With no bundle at all, the defaults (1, 0)
        // pick the real-name path.
        arguments?.let {
            reportType = it.getInt("authenticationReport")
            reportStatus = it.getInt("authenticationReportStatus")
        }

        //UI初始化
        mHeaderBar.leftView.visibility = View.VISIBLE

        // Only one query is started. Its result arrives later through showReportSettle or
        // showRealNameDocument.
        if (reportType == 0) {
            mHeaderBar.setTitleText(R.string.tv_title_report_to_payment)
            mPresenter.querySettleInfo()
        } else {
            mHeaderBar.setTitleText("实名信息")
            mPresenter.queryRealNameDocument()
        }
    }

    private fun renderSettle(settle: ReportSettle?) {
        // The list is cleared before the null check, so a null settle leaves the list empty.
        mMaterialListView.adapter.clearAll()

        settle?.let {
            val userInfoList = mutableListOf<ItemMap>()
            // The failure card is added before the unit check, so it stays even when the method
            // returns early below.
            when (reportStatus) {
                1 -> addCard(buildFailCard())
                else -> {}
            }

            // Without a settle unit nothing more is added: there is no info card, only the
            // possible failure card.
            if (settle.fsmSettleUnit == null) {
                return
            }

            settle.fsmSettleUnit?.let {
                // Throws if the fragment has no context when the result arrives.
                val context = context!!
                //会员名称
                if (!it.settleName.isNullOrEmpty()) {
                    userInfoList.add(ItemMap(context.getString(R.string.tv_company_settle_name), it.settleName!!))
                } else {
                    // The member-name row is always present, with an empty value when the name is
                    // missing, unlike the optional rows below.
                    userInfoList.add(ItemMap(context.getString(R.string.tv_company_settle_name), ""))
                }
                //会员类型
                when (it.unitType) {
                    // Every unitType yields a type row. Values 1–4 and 99 map to string resources,
                    // and anything else, including null, shows 未知类型.
                    1 -> userInfoList.add(ItemMap(context.getString(R.string.tv_company_type), context.getString(R.string.tv_company_type_one)))
                    2 -> userInfoList.add(ItemMap(context.getString(R.string.tv_company_type), context.getString(R.string.tv_company_type_two)))
                    3 -> userInfoList.add(ItemMap(context.getString(R.string.tv_company_type), context.getString(R.string.tv_company_type_three)))
                    4 -> userInfoList.add(ItemMap(context.getString(R.string.tv_company_type), context.getString(R.string.tv_company_type_xw)))
                    99 -> userInfoList.add(ItemMap(context.getString(R.string.tv_company_type), context.getString(R.string.tv_company_type_four)))
                    else -> userInfoList.add(ItemMap(context.getString(R.string.tv_company_type), "未知类型"))
                }
                //商户名称
                if (!it.companyName.isNullOrEmpty()) {
                    userInfoList.add(ItemMap(context.getString(R.string.tv_company_name), it.companyName!!))
                }
                //商户简称
                if (!it.companyShortName.isNullOrEmpty()) {
                    userInfoList.add(ItemMap(context.getString(R.string.tv_company_abbreviation), it.companyShortName!!))
                } else {
                    // The short name falls back to the full company name, so a null short name
                    // with company name X gives two rows that both show X. With both empty, no
                    // abbreviation row is added.
                    if (!it.companyName.isNullOrEmpty()) {
                        userInfoList.add(ItemMap(context.getString(R.string.tv_company_abbreviation), it.companyName!!))
                    }
                }
                ///经营地址
                if (!it.businessAddress.isNullOrEmpty()) {
                    userInfoList.add(ItemMap(context.getString(R.string.tv_businrssaddress), it.businessAddress!!))
                }
                //联系人姓名
                if (!it.operatorName.isNullOrEmpty()) {
                    userInfoList.add(ItemMap(context.getString(R.string.tv_contact_name), it.operatorName!!))
                }
                //联系人电话
                if (!it.operatorMobile.isNullOrEmpty()) {
                    userInfoList.add(ItemMap(context.getString(R.string.tv_contact_phone_number), it.operatorMobile!!))
                }
                //联系人邮箱
                if (!it.operatorEmail.isNullOrEmpty()) {
                    // Reads the email again through settle.fsmSettleUnit, which is the same unit
                    // as it.
                    userInfoList.add(ItemMap(context.getString(R.string.tv_contact_email), settle.fsmSettleUnit!!.operatorEmail!!))
                }
            }

            //添加card
            addCard(buildReportCard(userInfoList))
        }
    }

    /**
     * 实名信息
     * */
    private fun renderRealName(document: RealNameDocument?) {
        // Cards are appended in a fixed order. First come the 基本信息 title, the basic info card and
        // an optional licence picture. Then a title and an info card follow for each of 法人信息,
        // 联系人信息 and 结算卡信息, with the optional bank picture last.
        mMaterialListView.adapter.clearAll()

        val unitDoc = document?.settleUnitDocument

        var titles = mutableListOf<String>()
        titles.add("基本信息")
        addCard(buildTitleCard(titles))
        var userInfoList = mutableListOf<ItemMap>()
        // Requires a non-null document with a non-null settleUnitDocument. Otherwise unitDoc!!
        // throws, after the first title card has already been added.
        unitDoc!!.run {
            //企业类型
            if (unitType != null) {
                // Types 1 and 2 show the same label. A null unitType adds no type row at all,
                // unlike renderSettle.
                userInfoList.add(ItemMap("企业类型", when (unitType) {
                    1 -> "企业"
                    2 -> "企业"
                    3 -> "政府及事业单位"
                    4 -> "小微商户"
                    99 -> "个人"
                    else -> "未知类型"
                }))
            }
            //企业名称
            if (!companyName.isNullOrEmpty()) {
                userInfoList.add(ItemMap(context!!.getString(R.string.tv_company_name), companyName!!))
            }
            //小微无社会信用代码
            if (unitType == 4) {
            } else {
                //社会信用代码
                if (!licenseCode.isNullOrEmpty()) {
                    // Reached only when unitType is not 4, so type 4 gets no credit-code row even
                    // when licenseCode is set.
                    userInfoList.add(ItemMap(context!!.getString(R.string.tv_social_credit_number), licenseCode!!))
                }
            }
            //营业期限
            if (licenseBeginDate != null && licensePeriod != null) {
                // licensePeriod goes through toLong() before the string compare. Only 99991231
                // replaces the end of the range with 长期; any other value is printed as-is after
                // begin~.
                if (licensePeriod!!.toLong().toString() == "99991231") {
                    userInfoList.add(ItemMap("营业期限", "${licenseBeginDate!!}~" + "长期"))
                } else {
                    userInfoList.add(ItemMap("营业期限", "${licenseBeginDate!!}~${licensePeriod}"))
                }
            }
            //注册地址
            if (!licenseAddress.isNullOrEmpty()) {
                userInfoList.add(ItemMap("注册地址", licenseAddress!!))
            }
            //经营所在地
            if (!licenseProvinceName.isNullOrEmpty()) {
                if (!licenseCityName.isNullOrEmpty()) {
                    if (!licenseDistrictName.isNullOrEmpty()) {
                        // The row appears only when province, city and district are all non-empty.
                        // The parts are joined without separators, so A, B and C give ABC.
                        userInfoList.add(ItemMap("经营所在地", "" + licenseProvinceName!! + licenseCityName!! + licenseDistrictName))
                    }
                }
            }
            //详细地址
            if (!businessAddress.isNullOrEmpty()) {
                userInfoList.add(ItemMap("详细地址", businessAddress!!))
            }
            // The info card is added even when no row was collected.
            addCard(buildReportCard(userInfoList))
            //营业执照
            if (!imgLicense.isNullOrEmpty()) {
                var picItemList = mutableListOf<ItemMap>()
                picItemList.add(ItemMap("营业执照", imgLicense!!))
                // The picture card is built by buildPicCard, so its adapter holds messageHandler,
                // which is how the ImageDialog gets opened.
                addCard(buildPicCard(picItemList))
            }

            //法人信息
            titles = mutableListOf<String>()
            titles.add("法人信息")
            addCard(buildTitleCard(titles))
            // A new list is started so that this section's rows are not appended to the list
            // already handed to the previous card.
            userInfoList = mutableListOf<ItemMap>()

            //法人姓名
            if (!lpName.isNullOrEmpty()) {
                userInfoList.add(ItemMap(context!!.getString(R.string.tv_legal_person_name), lpName!!))
            }
            //法人地区
            if (legalPersonSource != null) {
                // Defaults to the China label. Codes 0, 2, 3, 4 and 9 pick their own labels, and
                // any other code, such as 1, keeps China. The else branch also shows China when
                // the source is null.
                var personArea = getString(R.string.tv_legal_person_china)
                when (legalPersonSource) {
                    0 -> personArea = getString(R.string.tv_legal_person_china)
                    2 -> personArea = getString(R.string.tv_legal_person_hongkong)
                    3 -> personArea = getString(R.string.tv_legal_person_macau)
                    4 -> personArea = getString(R.string.tv_legal_person_taiwan)
                    9 -> personArea = getString(R.string.tv_legal_person_overseas)
                }
                userInfoList.add(ItemMap(context!!.getString(R.string.tv_legal_person_area), personArea))
            } else {
                userInfoList.add(ItemMap(context!!.getString(R.string.tv_legal_person_area), getString(R.string.tv_legal_person_china)))
            }
            //法人证件号
            if (!lpIDCardNo.isNullOrEmpty()) {
                userInfoList.add(ItemMap(context!!.getString(R.string.tv_legal_person_credentials_number), lpIDCardNo!!))
            }
            //法人证件有效期
            if (lpIDCardPeriodBeginDate != null && lpIDCardPeriod != null) {
                // Compared through toString() alone, without the toLong() step used for
                // licensePeriod.
                if (lpIDCardPeriod!!.toString() == "99991231") {
                    userInfoList.add(ItemMap("法人证件有效期", "${lpIDCardPeriodBeginDate!!}~" + "长期"))
                } else {
                    userInfoList.add(ItemMap("法人证件有效期", "${lpIDCardPeriodBeginDate!!}~${lpIDCardPeriod!!}"))
                }
            }

            addCard(buildReportCard(userInfoList))

            //联系人信息
            titles = mutableListOf<String>()
            titles.add("联系人信息")
            addCard(buildTitleCard(titles))
            userInfoList = mutableListOf<ItemMap>()
            //业务联系人
            if (!operatorName.isNullOrEmpty()) {
                userInfoList.add(ItemMap("业务联系人姓名", operatorName!!))
            }
            //业务联系人证件号
            if (!contactIDCardNo.isNullOrEmpty()) {
                userInfoList.add(ItemMap("业务联系人证件号", contactIDCardNo!!))
            }
            //业务联系人电话
            if (!operatorMobile.isNullOrEmpty()) {
                userInfoList.add(ItemMap("业务联系人联系电话", operatorMobile!!))
            }
            addCard(buildReportCard(userInfoList))

            //结算卡信息
            titles = mutableListOf<String>()
            titles.add("结算卡信息")
            addCard(buildTitleCard(titles))
            userInfoList = mutableListOf<ItemMap>()
            //开户名
            if (!receiverName.isNullOrEmpty()) {
                userInfoList.add(ItemMap("开户名", receiverName!!))
            }
            //银行卡号
            if (!bankAccount.isNullOrEmpty()) {
                userInfoList.add(ItemMap("银行卡号", bankAccount!!))
            }
            if (!bankName.isNullOrEmpty()) {
                userInfoList.add(ItemMap("开户行", bankName!!))
            }
            addCard(buildReportCard(userInfoList))
            //开户证件图片
            if (!imgBankLicense.isNullOrEmpty()) {
                var picItemList = mutableListOf<ItemMap>()
                picItemList.add(ItemMap("开户凭证", imgBankLicense!!))
                addCard(buildPicCard(picItemList))
            }
        }

        // Runs after all cards are added, so the position applies to the full list. renderSettle
        // does not call it.
        restoreScrollPosition()
    }

    private val messageWhat = 1
    // Handler() binds to the looper of the thread that constructs the fragment, so handleMessage
    // runs on that thread. buildPicCard passes this instance to each picture adapter.
    private val messageHandler = object: Handler() {
        override fun handleMessage(msg: Message) {
            // Accepts only messages whose what equals messageWhat (1). The obj must then be a
            // non-null String, or the cast throws. An empty URL is ignored.
            if (msg.what == checkNetwork()) {
                val picUrl = msg.obj as String
                if (picUrl.isNotEmpty()) {
                    val photoUrl = if (picUrl.startsWith("http", true))
                        picUrl
                    else
                        "http://res.imagestore.example/$picUrl"
                    //显示图片
                    ImageDialog(
                            activity as Context,
                            android.R.style.Theme_Black_NoTitleBar_Fullscreen, photoUrl)
                            .show()
                }
            }
        }
    }

    // Wraps the rows in an InfoItemAdapter inside a ListCardProvider card. Both renderers use it
    // for every label/value section.
    private fun buildReportCard(itemMap: MutableList<ItemMap>): Card {
        val context = context!!

        var infoItemAdapter = InfoItemAdapter(context, itemMap, R.layout.card_authentication_report_item)
        return Card.Builder(context)
                .withProvider(ListCardProvider())
                .setLayout(R.layout.card_authentication_report)
                .setAdapter(infoItemAdapter)
                .endConfig()
                .build()
    }

    // Same card shape as buildReportCard, but the rows are plain strings. Each caller passes a
    // one-element list holding the section title.
    private fun buildTitleCard(itemMap: MutableList<String>): Card {
        val context = context!!

        var infoItemAdapter = TitleItemAdapter(context, itemMap, R.layout.card_authentication_title_item)
        return Card.Builder(context)
                .withProvider(ListCardProvider())
                .setLayout(R.layout.card_authentication_title)
                .setAdapter(infoItemAdapter)
                .endConfig()
                .build()
    }

    // Returns messageWhat, which is the what value that handleMessage accepts.
    fun checkNetwork(): Int {
        return messageWhat
    }

    // The only card builder that hands messageHandler to its adapter.
    private fun buildPicCard(itemMap: MutableList<ItemMap>): Card {
        val context = context!!

        var infoItemAdapter = PicItemAdapter(context, itemMap, R.layout.card_authentication_report_pic_item, messageHandler)
        return Card.Builder(context)
                .withProvider(ListCardProvider())
                .setLayout(R.layout.card_authentication_pic)
                .setAdapter(infoItemAdapter)
                .endConfig()
                .build()
    }

    // A layout-only card with a plain CardProvider and no adapter. renderSettle adds it when
    // reportStatus is 1.
    private fun buildFailCard(): Card {
        val context = context!!
        return Card.Builder(context)
                .withProvider(CardProvider())
                .setLayout(R.layout.card_report_fail)
                .endConfig()
                .build()
    }

    // RealNameSettleView callback that redraws the whole list from the real-name document.
    override fun showRealNameDocument(realNameDocument: RealNameDocument) {
        renderRealName(realNameDocument)
    }

    // RealNameSettleView callback that redraws the whole list from the settle data.
    override fun showReportSettle(settle: ReportSettle) {
        renderSettle(settle)
    }

    // Does nothing until the list has a layout manager or when scrollPosition is negative. The
    // cast assumes a LinearLayoutManager and throws for any other type.
    private fun restoreScrollPosition() {
        if (mMaterialListView.layoutManager != null) {
            if (scrollPosition >= 0) {
                (mMaterialListView.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(scrollPosition, scrollOffset)
            }
        }
    }

    companion object {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
