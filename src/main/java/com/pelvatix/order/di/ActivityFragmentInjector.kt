/*
 * Declares one inject overload per activity or fragment screen, each taking that concrete screen
 * type, so a single method name can deliver dependencies to any listed screen. The compiler picks
 * the overload from the argument's static type. A screen must therefore be passed as its own
 * class: passing it through a base-class reference finds no matching overload and does not
 * compile. Overloads are in no meaningful order, and activities and fragments are mixed together.
 * The parameter names activity and fragment are labels only and play no part in choosing an
 * overload. Adding a screen takes both an import above and a matching overload inside the
 * interface.
 */
package com.pelvatix.order.di

import com.pelvatix.order.ui.activity.AccountActivity
import com.pelvatix.order.ui.activity.AccountListActivity
import com.pelvatix.order.ui.activity.AccoutListActivity
import com.pelvatix.order.ui.activity.AccoutSetActivity
import com.pelvatix.order.ui.activity.AddAreaActivity
import com.pelvatix.order.ui.activity.AddChargePackageActivity
import com.pelvatix.order.ui.activity.AddClassifyActivity
import com.pelvatix.order.ui.activity.AddDeskActivity
import com.pelvatix.order.ui.activity.AddDishesActivity
import com.pelvatix.order.ui.activity.AddDishesListDishesActivity
import com.pelvatix.order.ui.activity.AddEmployeeActivity
import com.pelvatix.order.ui.activity.AddGradeActivity
import com.pelvatix.order.ui.activity.AddMemberActivity
import com.pelvatix.order.ui.activity.AddPackageActivity
import com.pelvatix.order.ui.activity.AddPrinterActivity
import com.pelvatix.order.ui.activity.AddSideGroupActivity
import com.pelvatix.order.ui.activity.AreaManagerListActivity
import com.pelvatix.order.ui.activity.BillListActivity
import com.pelvatix.order.ui.activity.BillListDetailActivity
import com.pelvatix.order.ui.activity.BindPrinterActivity
import com.pelvatix.order.ui.activity.BindPrinterHomeActivity
import com.pelvatix.order.ui.activity.BusinessOnOffActivity
import com.pelvatix.order.ui.activity.ChargePackageActivity
import com.pelvatix.order.ui.activity.ChooseEmployeeActivity
import com.pelvatix.order.ui.activity.ChooseSmallChangeActivity
import com.pelvatix.order.ui.activity.ClassifyManagerActivity
import com.pelvatix.order.ui.activity.ContornoManagerListActivity
import com.pelvatix.order.ui.activity.DeskCodeActivity
import com.pelvatix.order.ui.activity.DeskManagerActivity
import com.pelvatix.order.ui.activity.DishesClassifyActivity
import com.pelvatix.order.ui.activity.EditShopInfoActivity
import com.pelvatix.order.ui.activity.FilterFoodActivity
import com.pelvatix.order.ui.activity.FoodSellReportActivity
import com.pelvatix.order.ui.activity.HXBAccoutManagerActivity
import com.pelvatix.order.ui.activity.HXBAddTasteActivity
import com.pelvatix.order.ui.activity.HXBDeviceDetailActivity
import com.pelvatix.order.ui.activity.HXBDeviceManagerListActivity
import com.pelvatix.order.ui.activity.HXBEditContornoActivity
import com.pelvatix.order.ui.activity.HXBFeedBackActivity
import com.pelvatix.order.ui.activity.HXBRebindPhoneActivity
import com.pelvatix.order.ui.activity.HXBRegisterActivity
import com.pelvatix.order.ui.activity.HXBRegisterFailActivity
import com.pelvatix.order.ui.activity.HXBRegisterFinishActivity
import com.pelvatix.order.ui.activity.HXBRegisterSuccessActivity
import com.pelvatix.order.ui.activity.HXBSortClassifyActivity
import com.pelvatix.order.ui.activity.HXBTasteManagerListActivity
import com.pelvatix.order.ui.activity.LoginActivity
import com.pelvatix.order.ui.activity.LogoutDialogActivity
import com.pelvatix.order.ui.activity.MemberDetailActivity
import com.pelvatix.order.ui.activity.MemberGradeActivity
import com.pelvatix.order.ui.activity.MemberManagerActivity
import com.pelvatix.order.ui.activity.MemberSearchActivity
import com.pelvatix.order.ui.activity.MemberTradeListActivity
import com.pelvatix.order.ui.activity.MemberTradeListDetailActivity
import com.pelvatix.order.ui.activity.MutiSpecificationActivity
import com.pelvatix.order.ui.activity.MyOrderActivity
import com.pelvatix.order.ui.activity.OrderOnOffActivity
import com.pelvatix.order.ui.activity.PackageDetailActivity
import com.pelvatix.order.ui.activity.PayReportActivity
import com.pelvatix.order.ui.activity.PaymentMethodActivity
import com.pelvatix.order.ui.activity.PreviewTableCodeActivity
import com.pelvatix.order.ui.activity.PrintBillListActivity
import com.pelvatix.order.ui.activity.PrinterListActivity
import com.pelvatix.order.ui.activity.PrinterManagerActivity
import com.pelvatix.order.ui.activity.PrinterSetActivity
import com.pelvatix.order.ui.activity.PrinterSetDetailActivity
import com.pelvatix.order.ui.activity.ReceiptAccountActivity
import com.pelvatix.order.ui.activity.ReportActivity
import com.pelvatix.order.ui.activity.ResetPasswordActivity
import com.pelvatix.order.ui.activity.ScanActivity
import com.pelvatix.order.ui.activity.SearchEmployeeActivity
import com.pelvatix.order.ui.activity.SearchShopFoodActivity
import com.pelvatix.order.ui.activity.SelectAreaActivity
import com.pelvatix.order.ui.activity.SelectFoodActivity
import com.pelvatix.order.ui.activity.SelectMemberActivity
import com.pelvatix.order.ui.activity.SelectPrinterActivity
import com.pelvatix.order.ui.activity.SelectPrinterFromSetActivity
import com.pelvatix.order.ui.activity.SelectTasteListActivity
import com.pelvatix.order.ui.activity.SelectWeekListActivity
import com.pelvatix.order.ui.activity.SendMailActivity
import com.pelvatix.order.ui.activity.ShopInfoActivity
import com.pelvatix.order.ui.activity.StatisticsDetailActivity
import com.pelvatix.order.ui.activity.TableCodeActivity
import com.pelvatix.order.ui.activity.TakeOutBindActivity
import com.pelvatix.order.ui.activity.TotalBusinessActivity
import com.pelvatix.order.ui.activity.TransferRecordDetaiActivity
import com.pelvatix.order.ui.activity.TransferRecordListActivity
import com.pelvatix.order.ui.activity.YDActiveSuccessActivity
import com.pelvatix.order.ui.fragment.AboutFragment
import com.pelvatix.order.ui.fragment.AccoutDetailFragment
import com.pelvatix.order.ui.fragment.BillListFragment
import com.pelvatix.order.ui.fragment.EmployeeFragment
import com.pelvatix.order.ui.fragment.FilteringAccountFragment
import com.pelvatix.order.ui.fragment.FilteringBillListFragment
import com.pelvatix.order.ui.fragment.FilteringBusinessTradingListFragment
import com.pelvatix.order.ui.fragment.FilteringTradingListFragment
import com.pelvatix.order.ui.fragment.HomeFragment
import com.pelvatix.order.ui.fragment.MineFragment
import com.pelvatix.order.ui.fragment.PutForwardDetailFragment
import com.pelvatix.order.ui.fragment.PutForwardFragment
import com.pelvatix.order.ui.fragment.ReportFragment
import com.pelvatix.order.ui.fragment.TradingFlowDetailFragment
import com.pelvatix.order.ui.fragment.UserSettingFragment

/**
 * Any implementation must supply a body for every overload below. Each parameter type appears
 * once, and Kotlin rejects a second overload with the same parameter type as a conflicting
 * overload, so each screen class has exactly one entry.
 */
interface ActivityFragmentInjector {
    /**
     * ScanActivity comes first, but position has no effect; calls resolve by type alone, so
     * reordering these declarations changes nothing for callers.
     */
    fun inject(activity: ScanActivity)

    /**
     * HomeFragment, ReportFragment, MineFragment and AboutFragment are fragment types. They
     * resolve to these overloads even though the activity overloads around them share the same
     * method name.
     */
    fun inject(fragment: HomeFragment)

    fun inject(fragment: ReportFragment)

    fun inject(fragment: MineFragment)

    fun inject(fragment: AboutFragment)

    fun inject(activity: SelectAreaActivity)

    fun inject(activity: TableCodeActivity)

    fun inject(activity: SelectFoodActivity)

    fun inject(activity: SearchShopFoodActivity)

    fun inject(activity: LoginActivity)

    fun inject(activity: ResetPasswordActivity)

    fun inject(activity: ShopInfoActivity)

    fun inject(activity: MemberDetailActivity)

    fun inject(activity: AddAreaActivity)

    fun inject(activity: AddClassifyActivity)

    /**
     * EmployeeFragment sits among activity overloads; its parameter is still named fragment, which
     * only documents the kind of screen passed.
     */
    fun inject(fragment: EmployeeFragment)

    fun inject(activity: AddEmployeeActivity)

    fun inject(activity: SelectWeekListActivity)

    fun inject(activity: AddGradeActivity)

    fun inject(activity: MemberGradeActivity)

    fun inject(activity: AddDeskActivity)

    fun inject(activity: AddDishesListDishesActivity)

    fun inject(activity: AddDishesActivity)

    fun inject(activity: EditShopInfoActivity)

    fun inject(activity: DishesClassifyActivity)

    fun inject(activity: AreaManagerListActivity)

    fun inject(activity: DeskManagerActivity)

    fun inject(activity: MemberManagerActivity)

    fun inject(activity: SearchEmployeeActivity)

    fun inject(activity: AccountActivity)

    fun inject(activity: AddMemberActivity)

    fun inject(activity: ReceiptAccountActivity)

    fun inject(activity: PrinterManagerActivity)

    fun inject(activity: BusinessOnOffActivity)

    fun inject(activity: TakeOutBindActivity)

    fun inject(activity: OrderOnOffActivity)

    fun inject(activity: ChooseEmployeeActivity)

    fun inject(activity: MemberSearchActivity)

    fun inject(activity: SelectMemberActivity)

    fun inject(activity: DeskCodeActivity)

    fun inject(activity: ContornoManagerListActivity)

    fun inject(activity: ClassifyManagerActivity)

    fun inject(activity: PaymentMethodActivity)

    fun inject(activity: MutiSpecificationActivity)

    fun inject(activity: AddSideGroupActivity)

    /**
     * ReportActivity and ReportFragment (above) are separate types with separate overloads, so
     * injecting one never reaches the other's entry.
     */
    fun inject(activity: ReportActivity)

    fun inject(activity: MemberTradeListActivity)

    fun inject(activity: MemberTradeListDetailActivity)

    fun inject(activity: SelectPrinterFromSetActivity)

    fun inject(activity: PrinterSetActivity)

    fun inject(activity: TransferRecordListActivity)

    /**
     * AccoutListActivity and AccountListActivity further down are distinct classes whose names
     * differ by one letter. Each has its own overload, and a call site holding the wrong one
     * resolves to the other entry.
     */
    fun inject(activity: AccoutListActivity)

    fun inject(activity: TotalBusinessActivity)

    fun inject(activity: ChargePackageActivity)

    fun inject(activity: AddChargePackageActivity)

    fun inject(activity: PackageDetailActivity)

    fun inject(activity: BindPrinterActivity)

    fun inject(activity: BindPrinterHomeActivity)

    fun inject(activity: PreviewTableCodeActivity)

    fun inject(activity: PrinterListActivity)

    fun inject(activity: AddPrinterActivity)

    fun inject(activity: SelectTasteListActivity)

    fun inject(activity: MyOrderActivity)

    fun inject(activity: StatisticsDetailActivity)

    fun inject(activity: AddPackageActivity)

    fun inject(activity: SelectPrinterActivity)

    /**
     * AccoutSetActivity is used under this exact spelling; it must match the imported class for
     * the overload to resolve.
     */
    fun inject(activity: AccoutSetActivity)

    /**
     * PrinterSetDetailActivity is a different type from PrinterSetActivity; each needs its own
     * line here.
     */
    fun inject(activity: PrinterSetDetailActivity)

    fun inject(activity: AccountListActivity)

    fun inject(activity: SendMailActivity)

    fun inject(activity: TransferRecordDetaiActivity)

    fun inject(activity: HXBDeviceManagerListActivity)

    fun inject(activity: HXBFeedBackActivity)

    fun inject(activity: YDActiveSuccessActivity)

    fun inject(activity: HXBEditContornoActivity)

    fun inject(activity: HXBTasteManagerListActivity)

    fun inject(activity: HXBAddTasteActivity)

    fun inject(activity: FoodSellReportActivity)

    fun inject(activity: HXBRebindPhoneActivity)

    fun inject(activity: PayReportActivity)

    /**
     * BillListActivity, BillListDetailActivity and BillListFragment (below) share a prefix but are
     * three unrelated overload targets.
     */
    fun inject(activity: BillListActivity)

    fun inject(activity: BillListDetailActivity)

    fun inject(activity: FilterFoodActivity)

    fun inject(activity: ChooseSmallChangeActivity)

    fun inject(activity: HXBAccoutManagerActivity)

    fun inject(activity: HXBRegisterActivity)

    fun inject(activity: HXBSortClassifyActivity)

    fun inject(activity: HXBRegisterFailActivity)

    fun inject(activity: HXBRegisterFinishActivity)

    fun inject(activity: HXBRegisterSuccessActivity)

    fun inject(activity: LogoutDialogActivity)

    /**
     * The remaining entries are mostly fragments, and HXBDeviceDetailActivity and
     * PrintBillListActivity are mixed in. The grouping has no effect on how calls resolve.
     */
    fun inject(fragment: FilteringTradingListFragment)

    fun inject(fragment: FilteringAccountFragment)

    fun inject(fragment: BillListFragment)

    fun inject(fragment: FilteringBillListFragment)

    fun inject(activity: HXBDeviceDetailActivity)

    fun inject(fragment: AccoutDetailFragment)

    fun inject(fragment: TradingFlowDetailFragment)

    fun inject(fragment: PutForwardFragment)

    fun inject(fragment: PutForwardDetailFragment)

    /**
     * FilteringBusinessTradingListFragment and FilteringTradingListFragment are separate types, so
     * each must be listed on its own.
     */
    fun inject(fragment: FilteringBusinessTradingListFragment)

    fun inject(fragment: UserSettingFragment)

    /**
     * PrintBillListActivity is the final overload; a new screen can be added anywhere inside the
     * interface body.
     */
    fun inject(activity: PrintBillListActivity)

}
