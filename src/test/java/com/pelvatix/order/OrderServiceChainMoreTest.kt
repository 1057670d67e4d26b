/*
 * Drives presenters of the order module against a fresh MerchantServer stub, one family of screens
 * per test. Each test wraps a view interface in a PresenterHarness, attaches a presenter and calls
 * a request method. It then awaits a named view callback and compares its recorded arguments.
 * Finally it checks either the server's recorded calls or the data the server now holds. Where a
 * step needs an id, such as a table or printer itemID, the id is read from a query presenter's
 * result. The string ids "11" and "101" passed to presenters match the numeric ids the server's
 * stores are read with.
 */
package com.pelvatix.order

import com.pelvatix.order.data.protocol.response.QueryTableResponse
import com.pelvatix.order.presenter.CardTypeLevelPresenter
import com.pelvatix.order.presenter.EmployeePresenter
import com.pelvatix.order.presenter.GroupSaveMoneyPresenter
import com.pelvatix.order.presenter.PrinterPresenter
import com.pelvatix.order.presenter.SaasPrinterPresenter
import com.pelvatix.order.presenter.view.SaasPrinterView
import com.pelvatix.order.data.protocol.response.QuerySaasPrinterResponse
import com.pelvatix.order.presenter.QueryTablePresenter
import com.pelvatix.order.presenter.ReportPresenter2
import com.pelvatix.order.presenter.TableAreaPresenter
import com.pelvatix.order.presenter.TablePresenter
import com.pelvatix.order.presenter.TradeDetailPresenter
import com.pelvatix.order.presenter.view.AreaToggleView
import com.pelvatix.order.presenter.view.FlagView2
import com.pelvatix.order.presenter.view.OrderStatsView
import com.pelvatix.order.presenter.view.PayTerminalView
import com.pelvatix.order.presenter.view.SwitchView
import com.pelvatix.order.presenter.view.TableStatusView
import com.pelvatix.order.presenter.view.ToggleView
import com.pelvatix.order.presenter.view.TripleToggleView
import com.pelvatix.order.presenter.view.VisibilityView
import com.pelvatix.order.data.protocol.response.NewPayTerminal
import com.pelvatix.stub.MerchantServer
import com.pelvatix.testsupport.AppTestSupport
import com.pelvatix.testsupport.PresenterHarness
import com.pelvatix.testsupport.PresenterHarness.Companion.signedInMerchant
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The remaining presenter families through the real chain, each reaching the endpoint its
 * error-report tag names.
 */
@RunWith(RobolectricTestRunner::class)
class OrderServiceChainMoreTest {

    /**
     * Recreated and signed in before every test, so the call counts asserted below start at zero.
     */
    private lateinit var server: MerchantServer

    @Before
    fun setUp() {
        server = AppTestSupport.freshServer()
        signedInMerchant(server)
    }

    @Test
    fun tablesFamilyAddsAreasAndTablesTheQueryShows() {
        val a = PresenterHarness(ToggleView::class.java)
        // The presenter's success path is expected to call setPrimaryVisible once with true, and
        // the server then holds the one area under 11/101.
        a.attach(TableAreaPresenter()).addTableArea("11", "101", "大厅")
        assertEquals(listOf(true), a.await("setPrimaryVisible"))
        assertEquals(listOf("大厅"), server.tables.areaNames(11, 101))
        // A second area is made directly on the server, bypassing the presenter, so the table has
        // an area id to go into.
        val areaID = server.tables.addArea(11, 101, "包间")

        val t = PresenterHarness(AreaToggleView::class.java)
        val tables = t.attach(TablePresenter())
        tables.addTable("11", "101", areaID, "A1", "4")
        assertEquals(listOf(true), t.await("setAreaLoading"))
        val q = PresenterHarness(TableStatusView::class.java)
        q.attach(QueryTablePresenter()).queryTable("101", null, null, null, 1L, 20L)
        // single() requires the query to return exactly the one table just added, whose itemID the
        // update then targets.
        val tableID = (q.await("showTableStatus")[0] as QueryTableResponse).shopTableList!!.single().itemID!!
        // Clears addTable's recorded callbacks so the next await only sees what updateTable
        // produces.
        t.calls.clear()
        // the screen passes the area before the table, and that is the order the request takes
        tables.updateTable("11", "101", areaID, tableID, "A1", "6")
        assertEquals(listOf(true), t.await("setAreaEmpty"))
        // The server lists tables as area name, table name and the last value passed, so "6"
        // replacing "4" shows the update reached the stored table.
        assertEquals(listOf("包间/A1/6"), server.tables.tables(11, 101))
    }

    @Test
    fun printersFamilyAddsUpdatesAndDeletesSaasPrinters() {
        val h = PresenterHarness(VisibilityView::class.java)
        val p = h.attach(PrinterPresenter())
        p.insertPrinter("11", "101", "爱普生", "前台", "1", "40", "30", "1", "192.168.1.20")
        assertEquals(listOf(true), h.await("setVisible"))
        val list = PresenterHarness(SaasPrinterView::class.java)
        list.attach(SaasPrinterPresenter()).querySaasPrinter("11", "101", null, null)
        // The printer inserted above must be the only one listed, and its itemID drives both the
        // update and the delete.
        val itemID = (list.await("showPrinters")[0] as QuerySaasPrinterResponse).printers!!.single().itemID!!
        // Cleared between calls so each await waits for the setVisible of its own request, not the
        // previous one.
        h.calls.clear()
        p.updatePrinter("11", "101", itemID, "爱普生", "后厨", "1", "40", "30", "1", "192.168.1.21")
        h.await("setVisible")
        h.calls.clear()
        p.deletePrinter("11", "101", itemID)
        h.await("setVisible")
        // Exactly one update and one delete request reached the server, and no SaaS printer
        // remains for 11/101.
        assertEquals(1, server.calls("/quickpay/updateSaasPrinter.svc").size)
        assertEquals(1, server.calls("/quickpay/deleteSaasPrinter.svc").size)
        assertEquals(emptyList<String>(), server.printers.saasPrinters(11, 101))
    }

    @Test
    fun membersFamilyAddsLevelsAndSaveMoneySets() {
        // The card type id returned by the server is passed on, so the new level belongs to an
        // existing type.
        val type = server.members.addCardType(11, "会员卡")
        val l = PresenterHarness(SwitchView::class.java)
        l.attach(CardTypeLevelPresenter()).addCardTypeLevel("11", "101", "银卡", type, "1", "9.5", "0", "1", "0", "登录人|收银助手", "0", "0", "#63B359")
        assertEquals(listOf(true), l.await("setVisible"))
        assertEquals(1, server.calls("/crm/cardTypeLevelService_addCardTypeLevelNew.svc").size)

        val s = PresenterHarness(TripleToggleView::class.java)
        // The nulls stand for fields this save-money set leaves unset; the server is expected to
        // store exactly one set for 11.
        s.attach(GroupSaveMoneyPresenter()).addGroupSaveMoneySet("11", "101", "充100送10", null, null, "100", "10",
                "1", "20261201", "20990101", null, null, "1", "0", "1")
        assertEquals(listOf(true), s.await("setFirstEnabled"))
        assertEquals(1, server.members.saveMoneySets(11).size)
    }

    @Test
    fun employeesFamilyAddsAGroupAccountAndDeletesAnEmployee() {
        // The employee key comes from the server, so the delete targets a record that exists and
        // leaves the list empty.
        val empKey = server.employees.addEmployee(11, 101, "002", "收银员", "13900000002")
        val h = PresenterHarness(FlagView2::class.java)
        val p = h.attach(EmployeePresenter())
        p.deleteEmployee("11", "101", empKey)
        assertEquals(listOf(true), h.await("setEnabled"))
        assertEquals(emptyList<String>(), server.employees.employeeList(11, 101))
        // With false as the last argument the view is expected to get setVisibleAndEnabled(true,
        // false), and the request carries the mobile as userMobile.
        p.insertGroupAccount("收银员", "13900000003", false)
        assertEquals(listOf(true, false), h.await("setVisibleAndEnabled"))
        assertEquals("13900000003", server.calls("/account/insertGroupAccount.svc").single().str("userMobile"))
    }

    @Test
    fun reportsAndTradesFamilies() {
        // A bill on shop 101 gives the two count requests data; each report endpoint must be
        // called exactly once.
        server.bills.add(101, "20261201120000", "40", "88")
        val r = PresenterHarness(OrderStatsView::class.java)
        val reports = r.attach(ReportPresenter2())
        reports.countOrder("11", "101", "20261201", "20261231", null, null, null, null)
        r.await("showOrderCount")
        reports.countByOrderSubType("11", "101", "20261201", "20261231", null, null, null, null)
        r.await("showSubTypeCount")
        assertEquals(1, server.calls("/sass/report/countOrder.svc").size)
        assertEquals(1, server.calls("/sass/report/countByOrderSubType.svc").size)

        val trade = server.trades.add(101, "20261201120000", "WEIXIN", "88")
        val d = PresenterHarness(PayTerminalView::class.java)
        // The trade's own payOrderNo and orderKey are passed, and the returned pay terminal's
        // payWayType echoes the WEIXIN stored on the server trade.
        d.attach(TradeDetailPresenter()).queryTradeDetail(trade.payOrderNo, trade.orderKey, null)
        val detail = d.await("showPayTerminal")[0] as NewPayTerminal
        assertEquals(trade.payOrderNo, server.calls("/trans/queryTradeDetail.svc").single().str("payOrderNo"))
        assertEquals("WEIXIN", detail.payInfo!!.payWayType)
    }
}
