/*
 * Tests employee and login-account management the way a shop owner reaches it from home. setUp
 * builds group 11 with shop 101 on a fresh MerchantServer, adds an owner account with its own
 * employee record, a second login account and one cashier employee, and stores the owner's session
 * in prefs. openEmployees opens HomeXBActivity, waits for the settle info, drains the activities
 * home started and taps the employee tile in HomeFragment. The employee screen holds one
 * EmployeeFragment per tab, picked by its store_state argument. Tab 0 lists login accounts and tab
 * 1 lists cashier employees. Tests search, add, edit and delete through the activities each tap
 * starts, then check the server's accounts, employee list and recorded requests.
 */
package com.pelvatix.order

import android.app.Activity
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.kotlin.base.util.PrefsStore
import com.kotlin.base.widgets.HeaderBar
import com.pelvatix.base.widgets.EnhanceTabLayout
import com.pelvatix.order.ui.activity.HomeXBActivity
import com.pelvatix.order.ui.fragment.EmployeeFragment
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
import org.robolectric.shadows.ShadowToast

/**
 * Employees and accounts: the list with its two tabs (loginSubject "4"), searching it, and adding,
 * changing and deleting a cashier employee or a login account, driven from home.
 */
@RunWith(RobolectricTestRunner::class)
class EmployeeJobsTest {

    private lateinit var server: MerchantServer
    /**
     * The empKey of the cashier created in setUp. The update test expects it as the empKey sent.
     */
    private lateinit var cashier: String

    @Before
    fun setUp() {
        server = AppTestSupport.freshServer()
        // Grants the permissions the app requests before home is opened.
        AppTestSupport.grantRequestedPermissions()
        val shop = server.shops.add(11, 101, "一号店")
        val owner = server.auth.addAccount("13800000001", "店长").addShop(shop, "9001", "4")
        // Links the owner's membership to an employee record of its own. One test clears this link
        // to see the list refuse to load.
        owner.memberships()[0].empKey = server.employees.addEmployee(11, 101, "boss", "店长", "13800000001")
        // Entries in employeeList are later compared as loginAccount/name/phone/role strings.
        cashier = server.employees.addEmployee(11, 101, "cashier1", "收银员甲", "13800000003")
        server.auth.addAccount("13800000002", "小王").addShop(shop, "9002", "4")
        // Shop 101's settle unit gets processStatus 3 before home loads the settle info.
        server.settle.of(101).processStatus = 3
        // Stores the owner's token and the group, shop and loginSubject values, as a login would
        // leave them.
        PrefsStore.saveString("accessToken", server.auth.signIn("13800000001"))
        PrefsStore.saveInt("groupID", 11)
        PrefsStore.saveString("shopId", "101")
        PrefsStore.saveString("loginSubject", "4")
    }

    /** Opens home as the login does and taps 员工管理; gives the employee screen it opens. */
    private fun openEmployees(): ActivityController<FragmentActivity> {
        ARouter.getInstance().build("/hualalapay_order/home").navigation()
        val home = AppTestSupport.open<HomeXBActivity>(nextStarted()!!).get()
        // Home writes the settle info to prefs once it loads. The extra 500 ms lets the rest of
        // home's startup settle.
        waitFor("the settle info") { PrefsStore.getString("settle").isNotEmpty() }
        runFor(500)
        // Takes every intent home started, so the next one taken belongs to the employee tile.
        while (nextStarted() != null) Unit
        home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
                .view!!.findViewById<View>(R.id.mEmployeeManager).performClick()
        // Returns the controller rather than the activity, so a test can pause and resume the
        // list.
        return AppTestSupport.open(started("the employee screen"))
    }

    private fun started(what: String): Intent {
        var intent: Intent? = null
        // A start can happen asynchronously, so this polls nextStarted and keeps the first intent
        // it gets.
        waitFor(what) { intent = nextStarted(); intent != null }
        return intent!!
    }

    private fun <T : Activity> open(intent: Intent): T = AppTestSupport.open<T>(intent).get()

    private fun ListView.rows(): List<View> {
        // Lays the items out so their views exist as children of the ListView.
        shadowOf(this).populateItems()
        // Walks adapter positions between the headers and the footers and turns each into a child
        // index by subtracting firstVisiblePosition. For example, with no headers, two items and
        // first position 0, the result is children 0 and 1. Rows not laid out are skipped.
        return (headerViewsCount until adapter.count - footerViewsCount).mapNotNull { getChildAt(it - firstVisiblePosition) }
    }

    private fun ListView.names() = rows().map { it.findViewById<TextView>(R.id.mNameTv).text.toString() }

    /**
     * Picks the tab's fragment by its store_state argument; single fails unless exactly one
     * fragment matches.
     */
    private fun FragmentActivity.tab(index: Int): ListView =
            supportFragmentManager.fragments.filterIsInstance<EmployeeFragment>()
                    .single { it.arguments!!.getInt("store_state") == index }.view!!.findViewById(R.id.mListView)

    private fun Activity.type(id: Int, value: String) = findViewById<EditText>(id).setText(value)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.headerRight() = findViewById<HeaderBar>(R.id.mHeaderBar).rightView.performClick()
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun employeesAreListedUnderTwoTabsAndSearchedWithinTheTabShown() {
        val screen = openEmployees().get()
        val tabs = screen.findViewById<EnhanceTabLayout>(R.id.mStoreManagemenTypeTl)
        assertEquals(View.VISIBLE, tabs.visibility)
        assertEquals(listOf("哗小宝", "云店"), (0 until tabs.tabLayout.tabCount).map { tabs.tabLayout.getTabAt(it)!!.text.toString() })
        // the signed-in account and its own employee are left out
        waitFor("the accounts") { screen.tab(0).names() == listOf("小王") }
        waitFor("the cashiers") { screen.tab(1).names() == listOf("收银员甲") }
        // Two open-account requests were made, each for group 11 and shop 101. A single
        // group-accounts request and a single cashier request for shop 101 were made.
        assertEquals(listOf("11/101", "11/101"), server.calls("/account/queryOpenAccount.svc").map { it.str("groupID") + "/" + it.str("shopID") })
        assertEquals(1, server.calls("/account/selectGroupAccounts.svc").size)
        assertEquals("101", server.calls("/empapi/getShopCheckoutByEmployees.svc").single().str("shopID"))

        tabs.tabLayout.getTabAt(1)!!.select()
        screen.headerRight()
        val intent = started("the search")
        // With tab 1 selected, the header opens the search with employee_type "1".
        assertEquals("1", intent.getStringExtra("employee_type"))
        val search = open<Activity>(intent)
        // Typing alone starts the search, and the text is sent as keywords.
        search.type(R.id.mSearchMangermentEv, "收银")
        val list = search.findViewById<ListView>(R.id.mListView)
        waitFor("the cashier found") { list.names() == listOf("收银员甲") }
        assertEquals("收银", server.calls("/empapi/getShopCheckoutByEmployees.svc").last().str("keywords"))
        list.rows()[0].findViewById<View>(R.id.mRL).performClick()
        // Tapping a result closes the search and then starts the editor.
        assertTrue(search.isFinishing)
        assertEquals("com.pelvatix.order.ui.activity.AddEmployeeActivity", started("the editor").component!!.className)

        tabs.tabLayout.getTabAt(0)!!.select()
        screen.headerRight()
        val accounts = open<Activity>(started("the account search"))
        accounts.type(R.id.mSearchMangermentEv, "小")
        val found = accounts.findViewById<ListView>(R.id.mListView)
        waitFor("the account found") { found.names() == listOf("小王") }
        // The account search sends the typed text as userName.
        assertEquals("小", server.calls("/account/selectGroupAccounts.svc").last().str("userName"))
    }

    @Test
    fun theListClosesWhenTheSignedInAccountHasNoEmployeeOfItsOwn() {
        // Clearing the owner's own employee link makes the list toast a refusal and close without
        // asking for group accounts.
        server.auth.account("13800000001").memberships()[0].empKey = null
        val screen = openEmployees().get()
        waitFor("the refusal") { toast() == "信息异常" }
        runFor(500)
        assertTrue(screen.isFinishing)
        assertTrue(server.calls("/account/selectGroupAccounts.svc").isEmpty())
    }

    /** The add screen as the list's add button opens it. */
    private fun openAdd(): Activity {
        val screen = openEmployees().get()
        // Waits until tab 0 has rows, so its fragment's view and add button exist.
        waitFor("the list") { screen.tab(0).names().isNotEmpty() }
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<EmployeeFragment>().first()
        fragment.view!!.findViewById<View>(R.id.mNextStepBn).performClick()
        return open(started("add employee"))
    }

    private fun Activity.fillCashier(name: String) {
        type(R.id.mNameET, name)
        // The login account is always "cashier2" and the password is "123456" in both fields.
        // Tests that need other values overwrite the fields afterwards.
        type(R.id.mLoginAccountET, "cashier2")
        type(R.id.mPasswordET, "123456")
        type(R.id.mRePasswordET, "123456")
        type(R.id.mPhoneET, "13800000005")
        type(R.id.mIDCardET, "11010119900101123X")
    }

    @Test
    fun addingALoginAccountACashierOrBothCreatesThem() {
        var add = openAdd()
        // With only the mHXBCb box ticked, a name and a phone are enough to create a login
        // account.
        add.click(R.id.mHXBCb)
        add.type(R.id.mNameET, "小李")
        add.type(R.id.mPhoneET, "13800000004")
        add.headerRight()
        waitFor("the account saved") { add.isFinishing }
        assertEquals("小李", server.auth.account("13800000004").userName)

        add = openAdd()
        // With the mYDCb box ticked, the employee is created through empInsert with its password
        // and ID card.
        add.click(R.id.mYDCb)
        add.fillCashier("收银员乙")
        add.headerRight()
        waitFor("the cashier saved") { add.isFinishing }
        assertTrue(server.employees.employeeList(11, 101).contains("cashier2/收银员乙/13800000005/收银主管"))
        val sent = server.calls("/empapi/empInsert.svc").single()
        assertEquals(listOf("123456", "11010119900101123X"), listOf(sent.str("localPosLoginPWD"), sent.str("IDCard")))

        // both: the account first, then the cashier
        add = openAdd()
        add.click(R.id.mHXBCb)
        add.click(R.id.mYDCb)
        add.fillCashier("老赵")
        add.type(R.id.mLoginAccountET, "zhao")
        add.type(R.id.mPhoneET, "13800000006")
        add.headerRight()
        waitFor("both saved") { add.isFinishing }
        assertEquals("老赵", server.auth.account("13800000006").userName)
        assertTrue(server.employees.employeeList(11, 101).contains("zhao/老赵/13800000006/收银主管"))
    }

    @Test
    fun addingRefusesMissingOrBadFieldsAndShowsTheServersRefusal() {
        val add = openAdd()
        add.click(R.id.mYDCb)
        // Each refusal below is made on the screen in this order: empty name, mismatched
        // passwords, short phone, malformed ID card. None of them sends a request.
        add.headerRight()
        assertEquals("员工姓名不能为空", toast())
        add.fillCashier("收银员乙")
        add.type(R.id.mRePasswordET, "654321")
        add.headerRight()
        assertEquals("两次输入密码不一致", toast())
        add.type(R.id.mRePasswordET, "123456")
        add.type(R.id.mPhoneET, "1380000")
        add.headerRight()
        assertEquals("手机号格式不正确", toast())
        add.type(R.id.mPhoneET, "13800000005")
        add.type(R.id.mIDCardET, "1234")
        add.headerRight()
        assertEquals("请输入正确的身份证号码", toast())
        assertTrue(server.calls("/empapi/empInsert.svc").isEmpty())

        add.type(R.id.mIDCardET, "110101199001011234")
        add.type(R.id.mLoginAccountET, "cashier1")
        // The login account "cashier1" already exists. Only the server refuses it, and the list
        // still holds the owner and the one cashier.
        add.headerRight()
        waitFor("the server's refusal") { toast() == "登录账号已存在" }
        assertEquals(2, server.employees.employeeList(11, 101).size)
    }

    @Test
    fun aCashierAndAnAccountAreChangedAndDeletedFromTheList() {
        val controller = openEmployees()
        val screen = controller.get()
        waitFor("the cashiers") { screen.tab(1).names() == listOf("收银员甲") }
        screen.tab(1).rows()[0].findViewById<View>(R.id.mRL).performClick()
        var edit = open<Activity>(started("edit cashier"))
        assertEquals("cashier1", edit.findViewById<EditText>(R.id.mLoginAccountET).text.toString())
        edit.type(R.id.mNameET, "收银员丙")
        edit.type(R.id.mPasswordET, "888888")
        edit.type(R.id.mRePasswordET, "888888")
        edit.type(R.id.mIDCardET, "110101199001011234")
        // On the edit screen mNextStepBn saves the change, while the header button deletes the
        // record.
        edit.click(R.id.mNextStepBn)
        waitFor("the cashier saved") { edit.isFinishing }
        assertTrue(server.employees.employeeList(11, 101).contains("cashier1/收银员丙/13800000003/收银主管"))
        assertEquals(cashier, server.calls("/empapi/empUpdate.svc").single().str("empKey"))

        // back on the list, which reloads: with both password fields left empty the stored
        // password is sent again
        controller.pause().resume()
        waitFor("the renamed cashier") { screen.tab(1).names() == listOf("收银员丙") }
        screen.tab(1).rows()[0].findViewById<View>(R.id.mRL).performClick()
        edit = open(started("the cashier to rename"))
        edit.type(R.id.mNameET, "收银员丁")
        edit.click(R.id.mNextStepBn)
        waitFor("the cashier renamed") { edit.isFinishing }
        // Both password fields were left empty, and the update still sends the stored "888888".
        assertEquals("888888", server.calls("/empapi/empUpdate.svc").last().str("localPosLoginPWD"))

        screen.tab(1).rows()[0].findViewById<View>(R.id.mRL).performClick()
        edit = open(started("the cashier again"))
        edit.headerRight()
        waitFor("the cashier deleted") { edit.isFinishing }
        // Only the owner's own employee remains, and its role part is empty.
        assertEquals(listOf("boss/店长/13800000001/"), server.employees.employeeList(11, 101))

        waitFor("the accounts") { screen.tab(0).names() == listOf("小王") }
        screen.tab(0).rows()[0].findViewById<View>(R.id.mRL).performClick()
        edit = open(started("edit account"))
        // The account editor is filled with the account's phone.
        assertEquals("13800000002", edit.findViewById<EditText>(R.id.mPhoneET).text.toString())
        edit.type(R.id.mNameET, "王小二")
        edit.click(R.id.mNextStepBn)
        waitFor("the account saved") { edit.isFinishing }
        assertEquals("王小二", server.auth.account("13800000002").userName)

        screen.tab(0).rows()[0].findViewById<View>(R.id.mRL).performClick()
        edit = open(started("the account again"))
        edit.headerRight()
        waitFor("the account deleted") { edit.isFinishing }
        // Deleting from the account editor removes the login account from the server.
        assertEquals(null, server.auth.account("13800000002"))
    }
}
