/*
 * Exercises the member screens reached from the home fragment, against a MerchantServer seeded in
 * setUp with one shop, a card type and two levels. Instead of going through login, setUp writes
 * the token, group, shop and login subject into PrefsStore directly. fromHome opens home through
 * ARouter only once per test, waits for its settle info, and then clicks home's buttons. Each test
 * follows the launched intents with started and open, fills forms through small view helpers, and
 * checks both the rows shown and the requests the server recorded. The validation tests type field
 * by field and compare the latest toast after each save tap.
 */
package com.pelvatix.order

import android.app.Activity
import android.support.v7.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.HeaderBar
import com.pelvatix.order.ui.activity.HomeXBActivity
import com.pelvatix.order.ui.activity.MemberTradeListActivity
import com.pelvatix.order.ui.fragment.HomeFragment
import com.pelvatix.stub.MerchantServer
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.AppTestSupport.nextStarted
import com.pelvatix.testsupport.AppTestSupport.runFor
import com.pelvatix.testsupport.AppTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/**
 * Members (CRM): list and search, detail and transactions, adding and editing a member, member
 * levels and recharge packages, each driven from home as the merchant reaches it.
 */
@RunWith(RobolectricTestRunner::class)
class MemberJobsTest {

    private lateinit var server: MerchantServer
    /**
     * Ids the server returned when setUp added the card type and the second level; request
     * parameters are compared against them.
     */
    private lateinit var cardType: String
    private lateinit var gold: String

    @Before
    fun setUp() {
        server = AppTestSupport.freshServer()
        AppTestSupport.grantRequestedPermissions()
        // Group 11 with shop 101, the values written into PrefsStore below.
        server.auth.addAccount("13800000001", "店长").addShop(server.shops.add(11, 101, "一号店"), "9001", "4")
        server.settle.of(101).processStatus = 3
        // Signs in on the server and stores the returned token under the key the app reads, so
        // screens open as a signed-in merchant without the login screens.
        PrefsStore.saveString("accessToken", server.auth.signIn("13800000001"))
        PrefsStore.saveInt("groupID", 11)
        PrefsStore.saveString("shopId", "101")
        PrefsStore.saveString("loginSubject", "4")
        // Levels are added in this order; the first is listed as the default. The last argument is
        // the discount rate ("85" appears on the detail and edit screens).
        cardType = server.members.addCardType(11, "会员卡")
        server.members.addLevel(11, cardType, "普通会员", "100")
        gold = server.members.addLevel(11, cardType, "金卡", "85")
    }

    /**
     * Kept across fromHome calls within a test, so later calls reuse the same home and only click
     * a button.
     */
    private lateinit var home: HomeFragment

    /** Opens home as the login does, clicks one of its buttons, gives the screen it asked for. */
    private fun fromHome(button: Int): Intent {
        // Runs only on the first call of a test, which opens home as the app would after login.
        if (!::home.isInitialized) {
            ARouter.getInstance().build("/hualalapay_order/home").navigation()
            val activity = AppTestSupport.open<HomeXBActivity>(nextStarted()!!).get()
            // Home is treated as ready once the settle info is stored, plus 500 ms for its other
            // requests to finish.
            waitFor("the settle info") { PrefsStore.getString("settle").isNotEmpty() }
            runFor(500)
            home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
            // Drains every launch queued while home loaded, so the next intent read belongs to the
            // button that is clicked.
            while (nextStarted() != null) Unit
        }
        home.view!!.findViewById<View>(button).performClick()
        return started("the screen of the home button")
    }

    private fun started(what: String): Intent {
        var intent: Intent? = null
        // Takes the first queued intent of any kind, with or without a component.
        waitFor(what) { intent = nextStarted(); intent != null }
        return intent!!
    }

    private fun open(intent: Intent): Activity = AppTestSupport.open<Activity>(intent).get()
    private fun Activity.list(id: Int) = findViewById<ListView>(id)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.type(id: Int, value: String) = findViewById<EditText>(id).setText(value)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.headerRight() = findViewById<HeaderBar>(R.id.mHeaderBar).rightView.performClick()

    private fun ListView.rows(): List<View> {
        // The shadow lays out the adapter's rows so that getChildAt can find them.
        shadowOf(this).populateItems()
        // Covers the adapter positions between headers and footers and maps each position to a
        // child index by subtracting firstVisiblePosition. For example, one header, one footer and
        // three members give a count of 5, so positions 1 to 3 are read. mapNotNull drops
        // positions that are not laid out.
        return (headerViewsCount until adapter.count - footerViewsCount).mapNotNull { getChildAt(it - firstVisiblePosition) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun awaitToast(text: String) = waitFor("the toast $text") { toast() == text }

    /** Confirms the date picker the view opens on the date it opens with (today). */
    private fun Activity.pickDate(opener: Int = R.id.mSelectDataRL) {
        click(opener)
        // Looks in the latest dialog for a touchable TextView with the confirm label; first throws
        // if the dialog has none.
        ShadowDialog.getLatestDialog().window!!.decorView.touchables.first { (it as? TextView)?.text == "确定" }.performClick()
    }

    /** A member's detail, opened from the member list as its row does. */
    private fun openDetail(): Activity {
        val list = open(fromHome(R.id.mMemberManagerTv)).list(R.id.mSearchListView)
        // Expects exactly one member in the list, so the test has to have opened a single card.
        waitFor("the member") { list.rows().size == 1 }
        // The position passed is headerViewsCount, which is the first member row, the same as a
        // tap on that row.
        list.performItemClick(list.rows()[0], list.headerViewsCount, 0)
        return open(started("the detail")).also { d -> waitFor("the card") { d.text(R.id.mMemberName) == "李四" } }
    }

    @Test
    fun memberListShowsTheGroupsMembersAndSearchFindsThemByKeyword() {
        server.members.openCard(11, 101, cardType, "张三", "13900000001")
        // The second member is moved to the gold level, so the two rows show different levels.
        server.members.changeLevel(11, server.members.openCard(11, 101, cardType, "李四", "13900000002"), gold)

        val manager = open(fromHome(R.id.mMemberManagerTv))
        val list = manager.list(R.id.mSearchListView)
        waitFor("the members") { list.rows().size == 2 }
        assertEquals(listOf("13900000001/普通会员", "13900000002/金卡"),
                list.rows().map { it.text(R.id.mPhone) + "/" + it.text(R.id.mMemberGradeTv) })
        val query = server.calls("/crm/cardInfoService_queryCardInfos.svc").single()
        // The first page request carries group 11, page 1 and a page size of 10.
        assertEquals(listOf("11", "1", "10"), listOf(query.str("groupID"), query.str("pageNo"), query.str("pageSize")))

        manager.click(R.id.mSearch)
        val search = open(started("the search"))
        // Only typing happens here, with no button tap; the query that follows carries the typed
        // text as keyWord.
        search.type(R.id.mSearchMangermentEv, "李")
        val found = search.list(R.id.mSearchListView)
        waitFor("one member found") { found.rows().size == 1 }
        assertEquals(View.VISIBLE, found.visibility)
        // last() is needed because the manager screen's own query was recorded before the search.
        assertEquals("李", server.calls("/crm/cardInfoService_queryCardInfos.svc").last().str("keyWord"))
        found.performItemClick(found.rows()[0], found.headerViewsCount, 0)
        // The detail receives the chosen CardInfo through the "member_info" extra.
        assertEquals("13900000002", (started("the detail").getSerializableExtra("member_info") as
                com.pelvatix.order.data.protocol.response.QueryCustomerInfosResponse.CardInfo).customerMobile)
    }

    @Test
    fun memberDetailShowsCardAndLevelThenItsTransactionsAndOneTransaction() {
        val card = server.members.openCard(11, 101, cardType, "李四", "13900000002")
        server.members.changeLevel(11, card, gold)
        // A recharge of 100 and a consumption of -30.5 give a balance of 69.50 (100 − 30.5),
        // 100.00 stored, 30.50 spent and a consume count of 1.
        server.members.addTransaction(11, 101, card, "11", "充值", "100")
        server.members.addTransaction(11, 101, card, "20", "消费", "-30.5")

        val detail = openDetail()
        assertEquals(listOf("13900000002", "会员卡", "金卡", "正常", "69.50", "100.00", "30.50", "1"),
                listOf(R.id.mPhoneNumber, R.id.mCardType, R.id.mCardClass, R.id.mStatus, R.id.mCardBalance,
                        R.id.mStoreMoney, R.id.mConsumeMoney, R.id.mConsumeCount).map { detail.text(it) })
        // The level name comes from a separate level-list request, which is why it is awaited
        // while the other fields are read at once.
        waitFor("the level") { detail.text(R.id.mGrade) == "金卡" }
        assertEquals("85", detail.text(R.id.mZheKouLvTv))
        // The level list is queried with the card's level id, which is gold after changeLevel.
        assertEquals(gold, server.calls("/crm/cardTypeLevelService_getCardTypeLevelList.svc").single().str("cardLevelID"))

        detail.click(R.id.mTradeDetailBn)
        val trades = open(started("the transactions"))
        val rows = trades.list(R.id.listView)
        waitFor("the transactions") { rows.rows().size == 2 }
        assertEquals(card, server.calls("/crm/crmTransDetailService_getCardTransDetail.svc").single().str("cardID"))
        // Rows come in the reverse of the order they were added, with amounts unsigned and two
        // decimals.
        assertEquals(listOf("消费/30.50", "充值/100.00"), rows.rows().map { it.text(R.id.mChannelNameTv) + "/" + it.text(R.id.mMoneyTv) })

        // a day picked (today, where the picker opens) asks again; the type menu opens (its labels are hidden literals)
        trades.pickDate(R.id.mTimeSelectorTv)
        // The first call is the list's opening query; the second comes from the picked day.
        waitFor("the day's query") { server.calls("/crm/crmTransDetailService_getCardTransDetail.svc").size == 2 }
        trades.click(R.id.mTypeSelectorTv)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // A row's mLL opens that single transaction.
        rows.rows()[0].findViewById<View>(R.id.mLL).performClick()
        val one = open(started("the transaction"))
        assertEquals(listOf("消费", "30.50"), listOf(one.text(R.id.mOrderType), one.text(R.id.mTradeMoney)))

        // a second page goes below the first; a new day asks for its first page
        repeat(9) { server.members.addTransaction(11, 101, card, "20", "消费", "-1") }
        // wrappedAdapter leaves out header and footer views, so this counts only the loaded
        // transactions.
        val loaded = { (rows.adapter as HeaderViewListAdapter).wrappedAdapter.count }
        (trades as MemberTradeListActivity).onRefresh()
        // Eleven transactions exist (2 + 9). A refresh loads a first page of 10, and the load-more
        // request adds the 11th.
        waitFor("the first page") { loaded() == 10 }
        trades.onLoadMore(null)
        waitFor("both pages") { loaded() == 11 }
        trades.pickDate(R.id.mTimeSelectorTv)
        // The fifth call follows the first query, the first day, the refresh and the load-more;
        // pageNo "1" shows that a new day starts from the first page again.
        waitFor("the day's query") { server.calls("/crm/crmTransDetailService_getCardTransDetail.svc").size == 5 }
        assertEquals("1", server.calls("/crm/crmTransDetailService_getCardTransDetail.svc").last().str("pageNo"))
    }

    /** Opens add-member from member management, as its + button does, with the default level shown. */
    private fun openAddMember(): Activity {
        open(fromHome(R.id.mMemberManagerTv)).click(R.id.mAdd)
        // The add screen opens with the default level already selected, which is what it waits
        // for.
        val add = open(started("add member"))
        waitFor("the default level") { add.text(R.id.mMemberGradeName) == "普通会员" }
        return add
    }

    @Test
    fun addingAMemberAtAPickedLevelOpensTheirCard() {
        val add = openAddMember()
        add.click(R.id.mMemberGradeRL)
        val selectIntent = started("the levels")
        val select = open(selectIntent)
        val levels = select.list(R.id.listView)
        waitFor("the levels") { levels.rows().size == 2 }
        assertEquals(listOf("普通会员", "金卡"), levels.rows().map { it.text(R.id.mSelectPrinterTv) })
        levels.rows()[1].findViewById<View>(R.id.mItemRl).performClick()
        // The level screen's result is handed back to the add screen by hand, with the result
        // intent the level screen set.
        shadowOf(add).receiveResult(selectIntent, Activity.RESULT_OK, shadowOf(select).resultIntent)
        assertEquals("金卡", add.text(R.id.mMemberGradeName))

        add.type(R.id.mPhoneNumberEt, "13900000003")
        add.type(R.id.mNameEt, "王五")
        // The birthday is today's date, the picker's starting value; it is sent as LocalDate.now()
        // in ISO form.
        add.pickDate()
        add.click(R.id.mSaveBn)
        awaitToast("保存成功")
        // The server lists members as name/phone/level, and the new member is in group 11 at the
        // picked level.
        assertEquals(listOf("王五/13900000003/金卡"), server.members.members(11))
        val sent = server.calls("/crm/cardInfoService_openCard.svc").single()
        assertEquals(listOf(cardType, LocalDate.now().toString()), listOf(sent.str("cardTypeID"), sent.str("customerBirthday")))
    }

    /** Types the value, taps the button, checks the refusal. */
    private fun Activity.refuses(field: Int, value: String, button: Int, message: String) {
        // A field of 0 means tapping the button without typing anything.
        if (field != 0) type(field, value)
        click(button)
        assertEquals(message, toast())
    }

    @Test
    fun addingAMemberRefusesMissingFieldsAndShowsTheServersRefusal() {
        server.members.openCard(11, 101, cardType, "张三", "13900000001")
        val add = openAddMember()
        // The checks run in order: phone missing, phone format, name, birthday. Each value typed
        // stays in place for the next check.
        add.refuses(0, "", R.id.mSaveBn, "请输入手机号")
        add.refuses(R.id.mPhoneNumberEt, "1390000", R.id.mSaveBn, "手机号格式不正确")
        add.refuses(R.id.mPhoneNumberEt, "13900000001", R.id.mSaveBn, "请输入姓名")
        add.refuses(R.id.mNameEt, "张三", R.id.mSaveBn, "请输入生日")

        add.pickDate()
        add.click(R.id.mSaveBn)
        // The phone number passes every local check, and the server refuses it because a card
        // already uses it; the member count stays at 1.
        awaitToast("该手机号已开卡")
        assertEquals(1, server.members.members(11).size)
    }

    @Test
    fun editingAMemberFromTheDetailUpdatesThem() {
        val card = server.members.openCard(11, 101, cardType, "李四", "13900000002")
        // On the detail screen the header's right view opens the edit screen.
        openDetail().headerRight()
        val edit = open(started("edit member"))
        // The edit screen is filled in from the member's phone number and current level.
        assertEquals(listOf("13900000002", "普通会员"), listOf(edit.text(R.id.mPhoneNumberEt), edit.text(R.id.mMemberGradeName)))
        edit.type(R.id.mNameEt, "李四四")
        edit.pickDate()
        edit.click(R.id.mSaveBn)
        awaitToast("保存成功")
        assertEquals(listOf("李四四/13900000002/普通会员"), server.members.members(11))
        // The update request identifies the member by the card id.
        assertEquals(card, server.calls("/crm/customerService_updateCustomerInfo.svc").single().str("cardID"))
    }

    @Test
    fun memberLevelsAreListedAddedAndEdited() {
        val grades = open(fromHome(R.id.mMemberGradeTv))
        val list = grades.list(R.id.mListView)
        waitFor("the levels") { list.rows().size == 2 }
        // Only the first level carries the default marker in its name.
        assertEquals(listOf("普通会员（默认）", "金卡"), list.rows().map { it.text(R.id.mNameTv) })

        grades.headerRight()
        val add = open(started("add level"))
        add.type(R.id.mNameTv, "银卡")
        add.type(R.id.mRateTv, "90")
        add.click(R.id.mSaveBn)
        awaitToast("保存成功")
        assertEquals(listOf("普通会员", "金卡", "银卡"), server.members.levelNames(11, cardType))
        val sent = server.calls("/crm/cardTypeLevelService_addCardTypeLevelNew.svc").single()
        // The background colour is sent along with the new level, together with its card type and
        // rate.
        assertEquals(listOf(cardType, "90", "#63B359"), listOf(sent.str("cardTypeID"), sent.str("discountRate"), sent.str("cardBackgroundColor")))

        // Reuses the home already opened; the new level screen lists three levels.
        open(fromHome(R.id.mMemberGradeTv)).list(R.id.mListView).let {
            waitFor("three levels") { it.rows().size == 3 }
            // Clicks position 1, the second level (gold).
            it.performItemClick(it.rows()[1], 1, 0)
        }
        val edit = open(started("edit level"))
        assertEquals(listOf("金卡", "85"), listOf(edit.text(R.id.mNameTv), edit.text(R.id.mRateTv)))
        edit.type(R.id.mNameTv, "黄金卡")
        edit.click(R.id.mSaveBn)
        // Saving closes the edit screen, so the toast is checked only after it is finishing.
        waitFor("the level saved") { edit.isFinishing }
        assertEquals("保存成功", toast())
        assertEquals(listOf("普通会员", "黄金卡", "银卡"), server.members.levelNames(11, cardType))
        assertEquals(gold, server.calls("/crm/cardTypeLevelService_updateCardTypeLevelNew.svc").single().str("cardLevelID"))
    }

    @Test
    fun aLevelIsRefusedWithABadNameOrRateOrANameTaken() {
        open(fromHome(R.id.mMemberGradeTv)).headerRight()
        val add = open(started("add level"))
        // The order of refusals is empty name, name with a space, empty rate, rate above 100, and
        // rate 0, which is refused as too low.
        add.refuses(0, "", R.id.mSaveBn, "会员等级名称不能为空")
        add.refuses(R.id.mNameTv, "银 卡", R.id.mSaveBn, "会员等级名称只能由汉字、数字或者英文字母组成")
        add.refuses(R.id.mNameTv, "金卡", R.id.mSaveBn, "享受折扣率不能为空")
        add.refuses(R.id.mRateTv, "120", R.id.mSaveBn, "享受折扣率不能高于100%")
        add.refuses(R.id.mRateTv, "0", R.id.mSaveBn, "享受折扣率不能低于0%")
        add.type(R.id.mRateTv, "90")
        add.click(R.id.mSaveBn)
        // Rate 90 passes the local checks; the name already used by a level is refused by the
        // server, and the level list is unchanged.
        awaitToast("等级名称已存在")
        assertEquals(listOf("普通会员", "金卡"), server.members.levelNames(11, cardType))
    }

    /** The recharge packages, opened from home after member management has loaded the card types. */
    private fun openPackages(): ActivityController<Activity> {
        // Member management is opened first so the card types are loaded before the package
        // screen.
        fromHome(R.id.mMemberManagerTv)
        return AppTestSupport.open(fromHome(R.id.mMemberPackageTv))
    }

    @Test
    fun rechargePackagesAreAddedListedChangedAndDeleted() {
        val packages = openPackages()
        val list = packages.get().list(R.id.mSearchListView)
        // Waits for the list's first query before adding, so the later row count reflects the
        // added package.
        waitFor("the first query") { server.calls("/crm/crmSaveMoneySetService_queryCrmSaveMoneySetsNew.svc").isNotEmpty() }

        packages.get().headerRight()
        val add = open(started("add package"))
        add.type(R.id.mClassifyNameTv, "充100送20")
        add.type(R.id.mChargeMoneyTv, "100")
        add.type(R.id.mGiveMoneyTv, "20")
        add.click(R.id.mSaveBn)
        awaitToast("保存成功")
        assertEquals(listOf("充100送20/100/20"), server.members.saveMoneySets(11))

        // Pausing and resuming the same activity makes it query again, and the list reference from
        // before stays valid.
        packages.pause().resume()
        waitFor("the package") { list.rows().size == 1 }
        assertEquals(listOf("充100送20", "充值金额：100元", "赠送金额：20元"),
                listOf(R.id.mPackageName, R.id.mChargeMoneyTv, R.id.mGiveMoneyTv).map { list.rows()[0].text(it) })
        list.rows()[0].findViewById<View>(R.id.mItemLL).performClick()
        val edit = open(started("edit package"))
        edit.type(R.id.mGiveMoneyTv, "30")
        edit.click(R.id.mSaveBn)
        waitFor("the package saved") { edit.isFinishing }
        assertEquals("保存成功", toast())
        assertEquals(listOf("充100送20/100/30"), server.members.saveMoneySets(11))

        packages.pause().resume()
        // Waits until the first row shows the new gift amount, not only until a row exists.
        waitFor("the changed package") { list.rows().firstOrNull()?.text(R.id.mGiveMoneyTv) == "赠送金额：30元" }
        list.rows()[0].findViewById<View>(R.id.mItemLL).performClick()
        val delete = open(started("the package again"))
        delete.headerRight()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitToast("删除成功")
        // A confirmed delete closes the package screen and leaves the group without any packages.
        assertTrue(delete.isFinishing)
        assertEquals(emptyList<String>(), server.members.saveMoneySets(11))
    }

    @Test
    fun aPackageIsRefusedWithAFieldMissingOrABadAmount() {
        openPackages().get().headerRight()
        val add = open(started("add package"))
        // Name, charge amount and gift amount are refused in that order while missing.
        add.refuses(0, "", R.id.mSaveBn, "请输入套餐名称")
        add.refuses(R.id.mClassifyNameTv, "充值套餐", R.id.mSaveBn, "请输入充值金额")
        add.refuses(R.id.mChargeMoneyTv, "0", R.id.mSaveBn, "请输入赠送金额")
        add.type(R.id.mGiveMoneyTv, "0")
        add.click(R.id.mSaveBn)
        // Zero for both amounts passes the missing-field checks, but the save is still refused
        // with this message, which arrives later and is awaited. Nothing is stored.
        awaitToast("储值金额不正确")
        assertEquals(emptyList<String>(), server.members.saveMoneySets(11))
    }
}
