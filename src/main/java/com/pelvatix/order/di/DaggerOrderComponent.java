package com.pelvatix.order.di;

import android.content.Context;

import com.pelvatix.base.di.component.ContextLifecycleProvider;
import com.pelvatix.order.data.respository.OrderRepository_Factory;
import com.pelvatix.order.di.module.OrderModuleFactory;
import com.pelvatix.order.di.module.OrderServiceProvider;
import com.pelvatix.order.presenter.AboutPresenter;
import com.pelvatix.order.presenter.AboutPresenterFactory;
import com.pelvatix.order.presenter.AboutPresenterMembersInjector;
import com.pelvatix.order.presenter.AccountListPresenter;
import com.pelvatix.order.presenter.AccountListPresenterFactory;
import com.pelvatix.order.presenter.AccountListPresenterMembersInjector;
import com.pelvatix.order.presenter.AccountPresenter;
import com.pelvatix.order.presenter.AccountPresenterFactory;
import com.pelvatix.order.presenter.AccountPresenterMembersInjector;
import com.pelvatix.order.presenter.AccoutDetailPresenter;
import com.pelvatix.order.presenter.AccoutDetailPresenterFactory;
import com.pelvatix.order.presenter.AccoutDetailPresenterMembersInjector;
import com.pelvatix.order.presenter.AccoutListPresenter;
import com.pelvatix.order.presenter.AccoutListPresenterFactory;
import com.pelvatix.order.presenter.AccoutListPresenterMembersInjector;
import com.pelvatix.order.presenter.AccoutSetPresenter;
import com.pelvatix.order.presenter.AccoutSetPresenterFactory;
import com.pelvatix.order.presenter.AccoutSetPresenterMembersInjector;
import com.pelvatix.order.presenter.AddAreaPresenter;
import com.pelvatix.order.presenter.AddAreaPresenterFactory;
import com.pelvatix.order.presenter.AddAreaPresenterMembersInjector;
import com.pelvatix.order.presenter.AddChargePackagePresenter;
import com.pelvatix.order.presenter.AddChargePackagePresenterFactory;
import com.pelvatix.order.presenter.AddChargePackagePresenterMembersInjector;
import com.pelvatix.order.presenter.AddClassifyPresenter;
import com.pelvatix.order.presenter.AddClassifyPresenterFactory;
import com.pelvatix.order.presenter.AddClassifyPresenterMembersInjector;
import com.pelvatix.order.presenter.AddDeskPresenter;
import com.pelvatix.order.presenter.AddDeskPresenterFactory;
import com.pelvatix.order.presenter.AddDeskPresenterMembersInjector;
import com.pelvatix.order.presenter.AddDishesListDishesPresenter;
import com.pelvatix.order.presenter.AddDishesListDishesPresenterFactory;
import com.pelvatix.order.presenter.AddDishesListDishesPresenterMembersInjector;
import com.pelvatix.order.presenter.AddDishesPresenter;
import com.pelvatix.order.presenter.AddDishesPresenterFactory;
import com.pelvatix.order.presenter.AddDishesPresenterMembersInjector;
import com.pelvatix.order.presenter.AddEmployeePresenter;
import com.pelvatix.order.presenter.AddEmployeePresenterFactory;
import com.pelvatix.order.presenter.AddEmployeePresenterMembersInjector;
import com.pelvatix.order.presenter.AddGradePresenter;
import com.pelvatix.order.presenter.AddGradePresenterFactory;
import com.pelvatix.order.presenter.AddGradePresenterMembersInjector;
import com.pelvatix.order.presenter.AddMemberPresenter;
import com.pelvatix.order.presenter.AddMemberPresenterFactory;
import com.pelvatix.order.presenter.AddMemberPresenterMembersInjector;
import com.pelvatix.order.presenter.AddPackagePresenter;
import com.pelvatix.order.presenter.AddPackagePresenterFactory;
import com.pelvatix.order.presenter.AddPackagePresenterMembersInjector;
import com.pelvatix.order.presenter.AddPrinterPresenter;
import com.pelvatix.order.presenter.AddPrinterPresenterFactory;
import com.pelvatix.order.presenter.AddPrinterPresenterMembersInjector;
import com.pelvatix.order.presenter.AddSideGroupPresenter;
import com.pelvatix.order.presenter.AddSideGroupPresenterFactory;
import com.pelvatix.order.presenter.AddSideGroupPresenterMembersInjector;
import com.pelvatix.order.presenter.AreaManagerListPresenter;
import com.pelvatix.order.presenter.AreaManagerListPresenterFactory;
import com.pelvatix.order.presenter.AreaManagerListPresenterMembersInjector;
import com.pelvatix.order.presenter.BillListDetailPresenter;
import com.pelvatix.order.presenter.BillListDetailPresenterFactory;
import com.pelvatix.order.presenter.BillListDetailPresenterMembersInjector;
import com.pelvatix.order.presenter.BillListPresenter;
import com.pelvatix.order.presenter.BillListPresenterFactory;
import com.pelvatix.order.presenter.BillListPresenterMembersInjector;
import com.pelvatix.order.presenter.BindPrinterHomePresenter;
import com.pelvatix.order.presenter.BindPrinterHomePresenterFactory;
import com.pelvatix.order.presenter.BindPrinterHomePresenterMembersInjector;
import com.pelvatix.order.presenter.BindPrinterPresenter;
import com.pelvatix.order.presenter.BindPrinterPresenterFactory;
import com.pelvatix.order.presenter.BindPrinterPresenterMembersInjector;
import com.pelvatix.order.presenter.BusinessOnOffPresenter;
import com.pelvatix.order.presenter.BusinessOnOffPresenterFactory;
import com.pelvatix.order.presenter.BusinessOnOffPresenterMembersInjector;
import com.pelvatix.order.presenter.ChargePackagePresenter;
import com.pelvatix.order.presenter.ChargePackagePresenterFactory;
import com.pelvatix.order.presenter.ChargePackagePresenterMembersInjector;
import com.pelvatix.order.presenter.ChooseEmployeePresenter;
import com.pelvatix.order.presenter.ChooseEmployeePresenterFactory;
import com.pelvatix.order.presenter.ChooseEmployeePresenterMembersInjector;
import com.pelvatix.order.presenter.ChooseSmallChangePresenter;
import com.pelvatix.order.presenter.ChooseSmallChangePresenterFactory;
import com.pelvatix.order.presenter.ChooseSmallChangePresenterMembersInjector;
import com.pelvatix.order.presenter.ClassifyManagerPresenter;
import com.pelvatix.order.presenter.ClassifyManagerPresenterFactory;
import com.pelvatix.order.presenter.ClassifyManagerPresenterMembersInjector;
import com.pelvatix.order.presenter.ContornoManagerListPresenter;
import com.pelvatix.order.presenter.ContornoManagerListPresenterFactory;
import com.pelvatix.order.presenter.ContornoManagerListPresenterMembersInjector;
import com.pelvatix.order.presenter.DeskCodePresenter;
import com.pelvatix.order.presenter.DeskCodePresenterFactory;
import com.pelvatix.order.presenter.DeskCodePresenterMembersInjector;
import com.pelvatix.order.presenter.DeskManagerPresenter;
import com.pelvatix.order.presenter.DeskManagerPresenterFactory;
import com.pelvatix.order.presenter.DeskManagerPresenterMembersInjector;
import com.pelvatix.order.presenter.DishesClassifyPresenter;
import com.pelvatix.order.presenter.DishesClassifyPresenterFactory;
import com.pelvatix.order.presenter.DishesClassifyPresenterMembersInjector;
import com.pelvatix.order.presenter.EditShopInfoPresenter;
import com.pelvatix.order.presenter.EditShopInfoPresenterFactory;
import com.pelvatix.order.presenter.EditShopInfoPresenterMembersInjector;
import com.pelvatix.order.presenter.EmployeePresenter;
import com.pelvatix.order.presenter.EmployeePresenterFactory;
import com.pelvatix.order.presenter.EmployeePresenterMembersInjector;
import com.pelvatix.order.presenter.FilterFoodPresenter;
import com.pelvatix.order.presenter.FilterFoodPresenterFactory;
import com.pelvatix.order.presenter.FilterFoodPresenterMembersInjector;
import com.pelvatix.order.presenter.FilteringAccountPresenter;
import com.pelvatix.order.presenter.FilteringAccountPresenterFactory;
import com.pelvatix.order.presenter.FilteringAccountPresenterMembersInjector;
import com.pelvatix.order.presenter.FilteringBillListPresenter;
import com.pelvatix.order.presenter.FilteringBillListPresenterFactory;
import com.pelvatix.order.presenter.FilteringBillListPresenterMembersInjector;
import com.pelvatix.order.presenter.FilteringBusinessTradingListPresenter;
import com.pelvatix.order.presenter.FilteringBusinessTradingListPresenterFactory;
import com.pelvatix.order.presenter.FilteringBusinessTradingListPresenterMembersInjector;
import com.pelvatix.order.presenter.FilteringTradingListPresenter;
import com.pelvatix.order.presenter.FilteringTradingListPresenterFactory;
import com.pelvatix.order.presenter.FilteringTradingListPresenterMembersInjector;
import com.pelvatix.order.presenter.FoodSellReportPresenter;
import com.pelvatix.order.presenter.FoodSellReportPresenterFactory;
import com.pelvatix.order.presenter.FoodSellReportPresenterMembersInjector;
import com.pelvatix.order.presenter.HXBAccoutManagerPresenter;
import com.pelvatix.order.presenter.HXBAccoutManagerPresenterFactory;
import com.pelvatix.order.presenter.HXBAccoutManagerPresenterMembersInjector;
import com.pelvatix.order.presenter.HXBAddTastePresenter;
import com.pelvatix.order.presenter.HXBAddTastePresenterFactory;
import com.pelvatix.order.presenter.HXBAddTastePresenterMembersInjector;
import com.pelvatix.order.presenter.HXBDeviceDetailPresenter;
import com.pelvatix.order.presenter.HXBDeviceDetailPresenterFactory;
import com.pelvatix.order.presenter.HXBDeviceDetailPresenterMembersInjector;
import com.pelvatix.order.presenter.HXBDeviceManagerListPresenter;
import com.pelvatix.order.presenter.HXBDeviceManagerListPresenterFactory;
import com.pelvatix.order.presenter.HXBDeviceManagerListPresenterMembersInjector;
import com.pelvatix.order.presenter.HXBEditContornoPresenter;
import com.pelvatix.order.presenter.HXBEditContornoPresenterFactory;
import com.pelvatix.order.presenter.HXBEditContornoPresenterMembersInjector;
import com.pelvatix.order.presenter.HXBFeedBackPresenter;
import com.pelvatix.order.presenter.HXBFeedBackPresenterFactory;
import com.pelvatix.order.presenter.HXBFeedBackPresenterMembersInjector;
import com.pelvatix.order.presenter.HXBRebindPhonePresenter;
import com.pelvatix.order.presenter.HXBRebindPhonePresenterFactory;
import com.pelvatix.order.presenter.HXBRebindPhonePresenterMembersInjector;
import com.pelvatix.order.presenter.HXBRegisterFailPresenter;
import com.pelvatix.order.presenter.HXBRegisterFailPresenterFactory;
import com.pelvatix.order.presenter.HXBRegisterFailPresenterMembersInjector;
import com.pelvatix.order.presenter.HXBRegisterFinishPresenter;
import com.pelvatix.order.presenter.HXBRegisterFinishPresenterFactory;
import com.pelvatix.order.presenter.HXBRegisterFinishPresenterMembersInjector;
import com.pelvatix.order.presenter.HXBRegisterPresenter;
import com.pelvatix.order.presenter.HXBRegisterPresenterFactory;
import com.pelvatix.order.presenter.HXBRegisterPresenterMembersInjector;
import com.pelvatix.order.presenter.HXBRegisterSuccessPresenter;
import com.pelvatix.order.presenter.HXBRegisterSuccessPresenterFactory;
import com.pelvatix.order.presenter.HXBRegisterSuccessPresenterMembersInjector;
import com.pelvatix.order.presenter.HXBSortClassifyPresenter;
import com.pelvatix.order.presenter.HXBSortClassifyPresenterFactory;
import com.pelvatix.order.presenter.HXBSortClassifyPresenterMembersInjector;
import com.pelvatix.order.presenter.HXBTasteManagerListPresenter;
import com.pelvatix.order.presenter.HXBTasteManagerListPresenterFactory;
import com.pelvatix.order.presenter.HXBTasteManagerListPresenterMembersInjector;
import com.pelvatix.order.presenter.HomePresenter;
import com.pelvatix.order.presenter.HomePresenterFactory;
import com.pelvatix.order.presenter.HomePresenterMembersInjector;
import com.pelvatix.order.presenter.LoginPresenter;
import com.pelvatix.order.presenter.LoginPresenterFactory;
import com.pelvatix.order.presenter.LoginPresenterMembersInjector;
import com.pelvatix.order.presenter.LogoutPresenter;
import com.pelvatix.order.presenter.LogoutPresenterFactory;
import com.pelvatix.order.presenter.LogoutPresenterMembersInjector;
import com.pelvatix.order.presenter.MemberDetailPresenter;
import com.pelvatix.order.presenter.MemberDetailPresenterFactory;
import com.pelvatix.order.presenter.MemberDetailPresenterMembersInjector;
import com.pelvatix.order.presenter.MemberGradePresenter;
import com.pelvatix.order.presenter.MemberGradePresenterFactory;
import com.pelvatix.order.presenter.MemberGradePresenterMembersInjector;
import com.pelvatix.order.presenter.MemberManagerPresenter;
import com.pelvatix.order.presenter.MemberManagerPresenterFactory;
import com.pelvatix.order.presenter.MemberManagerPresenterMembersInjector;
import com.pelvatix.order.presenter.MemberSearchPresenter;
import com.pelvatix.order.presenter.MemberSearchPresenterFactory;
import com.pelvatix.order.presenter.MemberSearchPresenterMembersInjector;
import com.pelvatix.order.presenter.MemberTradeListDetailPresenter;
import com.pelvatix.order.presenter.MemberTradeListDetailPresenterFactory;
import com.pelvatix.order.presenter.MemberTradeListDetailPresenterMembersInjector;
import com.pelvatix.order.presenter.MemberTradeListPresenter;
import com.pelvatix.order.presenter.MemberTradeListPresenterFactory;
import com.pelvatix.order.presenter.MemberTradeListPresenterMembersInjector;
import com.pelvatix.order.presenter.MinePresenter;
import com.pelvatix.order.presenter.MinePresenterFactory;
import com.pelvatix.order.presenter.MinePresenterMembersInjector;
import com.pelvatix.order.presenter.MutiSpecificationPresenter;
import com.pelvatix.order.presenter.MutiSpecificationPresenterFactory;
import com.pelvatix.order.presenter.MutiSpecificationPresenterMembersInjector;
import com.pelvatix.order.presenter.MyOrderPresenter;
import com.pelvatix.order.presenter.MyOrderPresenterFactory;
import com.pelvatix.order.presenter.MyOrderPresenterMembersInjector;
import com.pelvatix.order.presenter.OrderOnOffPresenter;
import com.pelvatix.order.presenter.OrderOnOffPresenterFactory;
import com.pelvatix.order.presenter.OrderOnOffPresenterMembersInjector;
import com.pelvatix.order.presenter.PackageDetailPresenter;
import com.pelvatix.order.presenter.PackageDetailPresenterFactory;
import com.pelvatix.order.presenter.PackageDetailPresenterMembersInjector;
import com.pelvatix.order.presenter.PayReportPresenter;
import com.pelvatix.order.presenter.PayReportPresenterFactory;
import com.pelvatix.order.presenter.PayReportPresenterMembersInjector;
import com.pelvatix.order.presenter.PaymentMethodPresenter;
import com.pelvatix.order.presenter.PaymentMethodPresenterFactory;
import com.pelvatix.order.presenter.PaymentMethodPresenterMembersInjector;
import com.pelvatix.order.presenter.PreviewTableCodePresenter;
import com.pelvatix.order.presenter.PreviewTableCodePresenterFactory;
import com.pelvatix.order.presenter.PreviewTableCodePresenterMembersInjector;
import com.pelvatix.order.presenter.PrintBillListPresenter;
import com.pelvatix.order.presenter.PrintBillListPresenterFactory;
import com.pelvatix.order.presenter.PrintBillListPresenterMembersInjector;
import com.pelvatix.order.presenter.PrinterListPresenter;
import com.pelvatix.order.presenter.PrinterListPresenterFactory;
import com.pelvatix.order.presenter.PrinterListPresenterMembersInjector;
import com.pelvatix.order.presenter.PrinterManagerPresenter;
import com.pelvatix.order.presenter.PrinterManagerPresenterFactory;
import com.pelvatix.order.presenter.PrinterManagerPresenterMembersInjector;
import com.pelvatix.order.presenter.PrinterSetDetailPresenter;
import com.pelvatix.order.presenter.PrinterSetDetailPresenterFactory;
import com.pelvatix.order.presenter.PrinterSetDetailPresenterMembersInjector;
import com.pelvatix.order.presenter.PrinterSetPresenter;
import com.pelvatix.order.presenter.PrinterSetPresenterFactory;
import com.pelvatix.order.presenter.PrinterSetPresenterMembersInjector;
import com.pelvatix.order.presenter.PutForwardPresenter;
import com.pelvatix.order.presenter.PutForwardPresenterFactory;
import com.pelvatix.order.presenter.PutForwardPresenterMembersInjector;
import com.pelvatix.order.presenter.ReceiptAccountPresenter;
import com.pelvatix.order.presenter.ReceiptAccountPresenterFactory;
import com.pelvatix.order.presenter.ReceiptAccountPresenterMembersInjector;
import com.pelvatix.order.presenter.ReportFragmentPresenter;
import com.pelvatix.order.presenter.ReportFragmentPresenterFactory;
import com.pelvatix.order.presenter.ReportFragmentPresenterMembersInjector;
import com.pelvatix.order.presenter.ReportPresenter;
import com.pelvatix.order.presenter.ReportPresenterFactory;
import com.pelvatix.order.presenter.ReportPresenterMembersInjector;
import com.pelvatix.order.presenter.ResetPasswordPresenter;
import com.pelvatix.order.presenter.ResetPasswordPresenterFactory;
import com.pelvatix.order.presenter.ResetPasswordPresenterMembersInjector;
import com.pelvatix.order.presenter.ScanPresenter;
import com.pelvatix.order.presenter.ScanPresenterFactory;
import com.pelvatix.order.presenter.ScanPresenterMembersInjector;
import com.pelvatix.order.presenter.SearchEmployeePresenter;
import com.pelvatix.order.presenter.SearchEmployeePresenterFactory;
import com.pelvatix.order.presenter.SearchEmployeePresenterMembersInjector;
import com.pelvatix.order.presenter.SearchShopFoodPresenter;
import com.pelvatix.order.presenter.SearchShopFoodPresenterFactory;
import com.pelvatix.order.presenter.SearchShopFoodPresenterMembersInjector;
import com.pelvatix.order.presenter.SelectAreaPresenter;
import com.pelvatix.order.presenter.SelectAreaPresenterFactory;
import com.pelvatix.order.presenter.SelectAreaPresenterMembersInjector;
import com.pelvatix.order.presenter.SelectFoodPresenter;
import com.pelvatix.order.presenter.SelectFoodPresenterFactory;
import com.pelvatix.order.presenter.SelectFoodPresenterMembersInjector;
import com.pelvatix.order.presenter.SelectMemberPresenter;
import com.pelvatix.order.presenter.SelectMemberPresenterFactory;
import com.pelvatix.order.presenter.SelectMemberPresenterMembersInjector;
import com.pelvatix.order.presenter.SelectPrinterFromSetPresenter;
import com.pelvatix.order.presenter.SelectPrinterFromSetPresenterFactory;
import com.pelvatix.order.presenter.SelectPrinterFromSetPresenterMembersInjector;
import com.pelvatix.order.presenter.SelectPrinterPresenter;
import com.pelvatix.order.presenter.SelectPrinterPresenterFactory;
import com.pelvatix.order.presenter.SelectPrinterPresenterMembersInjector;
import com.pelvatix.order.presenter.SelectTasteListPresenter;
import com.pelvatix.order.presenter.SelectTasteListPresenterFactory;
import com.pelvatix.order.presenter.SelectTasteListPresenterMembersInjector;
import com.pelvatix.order.presenter.SelectWeekListPresenter;
import com.pelvatix.order.presenter.SelectWeekListPresenterFactory;
import com.pelvatix.order.presenter.SelectWeekListPresenterMembersInjector;
import com.pelvatix.order.presenter.SendMailPresenter;
import com.pelvatix.order.presenter.SendMailPresenterFactory;
import com.pelvatix.order.presenter.SendMailPresenterMembersInjector;
import com.pelvatix.order.presenter.ShopInfoPresenter;
import com.pelvatix.order.presenter.ShopInfoPresenterFactory;
import com.pelvatix.order.presenter.ShopInfoPresenterMembersInjector;
import com.pelvatix.order.presenter.StatisticsDetailPresenter;
import com.pelvatix.order.presenter.StatisticsDetailPresenterFactory;
import com.pelvatix.order.presenter.StatisticsDetailPresenterMembersInjector;
import com.pelvatix.order.presenter.TableCodePresenter;
import com.pelvatix.order.presenter.TableCodePresenterFactory;
import com.pelvatix.order.presenter.TableCodePresenterMembersInjector;
import com.pelvatix.order.presenter.TakeOutBindPresenter;
import com.pelvatix.order.presenter.TakeOutBindPresenterFactory;
import com.pelvatix.order.presenter.TakeOutBindPresenterMembersInjector;
import com.pelvatix.order.presenter.TotalBusinessPresenter;
import com.pelvatix.order.presenter.TotalBusinessPresenterFactory;
import com.pelvatix.order.presenter.TotalBusinessPresenterMembersInjector;
import com.pelvatix.order.presenter.TradingFlowDetailPresenter;
import com.pelvatix.order.presenter.TradingFlowDetailPresenterFactory;
import com.pelvatix.order.presenter.TradingFlowDetailPresenterMembersInjector;
import com.pelvatix.order.presenter.TransferRecordDetailPresenter;
import com.pelvatix.order.presenter.TransferRecordDetailPresenterFactory;
import com.pelvatix.order.presenter.TransferRecordDetailPresenterMembersInjector;
import com.pelvatix.order.presenter.TransferRecordListPresenter;
import com.pelvatix.order.presenter.TransferRecordListPresenterFactory;
import com.pelvatix.order.presenter.TransferRecordListPresenterMembersInjector;
import com.pelvatix.order.presenter.YDActiveSuccessPresenter;
import com.pelvatix.order.presenter.YDActiveSuccessPresenterFactory;
import com.pelvatix.order.presenter.YDActiveSuccessPresenterMembersInjector;
import com.pelvatix.order.service.OrderApiService;
import com.pelvatix.order.service.impl.OrderApiServiceImpl;
import com.pelvatix.order.service.impl.OrderApiServiceImplFactory;
import com.pelvatix.order.service.impl.OrderApiServiceImplMembersInjector;
import com.pelvatix.order.ui.activity.AccountActivity;
import com.pelvatix.order.ui.activity.AccountActivityMembersInjector;
import com.pelvatix.order.ui.activity.AccountListActivity;
import com.pelvatix.order.ui.activity.AccountListActivityMembersInjector;
import com.pelvatix.order.ui.activity.AccoutListActivity;
import com.pelvatix.order.ui.activity.AccoutListActivityMembersInjector;
import com.pelvatix.order.ui.activity.AccoutSetActivity;
import com.pelvatix.order.ui.activity.AccoutSetActivityMembersInjector;
import com.pelvatix.order.ui.activity.AddAreaActivity;
import com.pelvatix.order.ui.activity.AddAreaActivityMembersInjector;
import com.pelvatix.order.ui.activity.AddChargePackageActivity;
import com.pelvatix.order.ui.activity.AddChargePackageActivityMembersInjector;
import com.pelvatix.order.ui.activity.AddClassifyActivity;
import com.pelvatix.order.ui.activity.AddClassifyActivityMembersInjector;
import com.pelvatix.order.ui.activity.AddDeskActivity;
import com.pelvatix.order.ui.activity.AddDeskActivityMembersInjector;
import com.pelvatix.order.ui.activity.AddDishesActivity;
import com.pelvatix.order.ui.activity.AddDishesActivityMembersInjector;
import com.pelvatix.order.ui.activity.AddDishesListDishesActivity;
import com.pelvatix.order.ui.activity.AddDishesListDishesActivityMembersInjector;
import com.pelvatix.order.ui.activity.AddEmployeeActivity;
import com.pelvatix.order.ui.activity.AddEmployeeActivityMembersInjector;
import com.pelvatix.order.ui.activity.AddGradeActivity;
import com.pelvatix.order.ui.activity.AddGradeActivityMembersInjector;
import com.pelvatix.order.ui.activity.AddMemberActivity;
import com.pelvatix.order.ui.activity.AddMemberActivityMembersInjector;
import com.pelvatix.order.ui.activity.AddPackageActivity;
import com.pelvatix.order.ui.activity.AddPackageActivityMembersInjector;
import com.pelvatix.order.ui.activity.AddPrinterActivity;
import com.pelvatix.order.ui.activity.AddPrinterActivityMembersInjector;
import com.pelvatix.order.ui.activity.AddSideGroupActivity;
import com.pelvatix.order.ui.activity.AddSideGroupActivityMembersInjector;
import com.pelvatix.order.ui.activity.AreaManagerListActivity;
import com.pelvatix.order.ui.activity.AreaManagerListActivityMembersInjector;
import com.pelvatix.order.ui.activity.BillListActivity;
import com.pelvatix.order.ui.activity.BillListActivityMembersInjector;
import com.pelvatix.order.ui.activity.BillListDetailActivity;
import com.pelvatix.order.ui.activity.BillListDetailActivityMembersInjector;
import com.pelvatix.order.ui.activity.BindPrinterActivity;
import com.pelvatix.order.ui.activity.BindPrinterActivityMembersInjector;
import com.pelvatix.order.ui.activity.BindPrinterHomeActivity;
import com.pelvatix.order.ui.activity.BindPrinterHomeActivityMembersInjector;
import com.pelvatix.order.ui.activity.BusinessOnOffActivity;
import com.pelvatix.order.ui.activity.BusinessOnOffActivityMembersInjector;
import com.pelvatix.order.ui.activity.ChargePackageActivity;
import com.pelvatix.order.ui.activity.ChargePackageActivityMembersInjector;
import com.pelvatix.order.ui.activity.ChooseEmployeeActivity;
import com.pelvatix.order.ui.activity.ChooseEmployeeActivityMembersInjector;
import com.pelvatix.order.ui.activity.ChooseSmallChangeActivity;
import com.pelvatix.order.ui.activity.ChooseSmallChangeActivityMembersInjector;
import com.pelvatix.order.ui.activity.ClassifyManagerActivity;
import com.pelvatix.order.ui.activity.ClassifyManagerActivityMembersInjector;
import com.pelvatix.order.ui.activity.ContornoManagerListActivity;
import com.pelvatix.order.ui.activity.ContornoManagerListActivityMembersInjector;
import com.pelvatix.order.ui.activity.DeskCodeActivity;
import com.pelvatix.order.ui.activity.DeskCodeActivityMembersInjector;
import com.pelvatix.order.ui.activity.DeskManagerActivity;
import com.pelvatix.order.ui.activity.DeskManagerActivityMembersInjector;
import com.pelvatix.order.ui.activity.DishesClassifyActivity;
import com.pelvatix.order.ui.activity.DishesClassifyActivityMembersInjector;
import com.pelvatix.order.ui.activity.EditShopInfoActivity;
import com.pelvatix.order.ui.activity.EditShopInfoActivityMembersInjector;
import com.pelvatix.order.ui.activity.FilterFoodActivity;
import com.pelvatix.order.ui.activity.FilterFoodActivityMembersInjector;
import com.pelvatix.order.ui.activity.FoodSellReportActivity;
import com.pelvatix.order.ui.activity.FoodSellReportActivityMembersInjector;
import com.pelvatix.order.ui.activity.HXBAccoutManagerActivity;
import com.pelvatix.order.ui.activity.HXBAccoutManagerActivityMembersInjector;
import com.pelvatix.order.ui.activity.HXBAddTasteActivity;
import com.pelvatix.order.ui.activity.HXBAddTasteActivityMembersInjector;
import com.pelvatix.order.ui.activity.HXBDeviceDetailActivity;
import com.pelvatix.order.ui.activity.HXBDeviceDetailActivityMembersInjector;
import com.pelvatix.order.ui.activity.HXBDeviceManagerListActivity;
import com.pelvatix.order.ui.activity.HXBDeviceManagerListActivityMembersInjector;
import com.pelvatix.order.ui.activity.HXBEditContornoActivity;
import com.pelvatix.order.ui.activity.HXBEditContornoActivityMembersInjector;
import com.pelvatix.order.ui.activity.HXBFeedBackActivity;
import com.pelvatix.order.ui.activity.HXBFeedBackActivityMembersInjector;
import com.pelvatix.order.ui.activity.HXBRebindPhoneActivity;
import com.pelvatix.order.ui.activity.HXBRebindPhoneActivityMembersInjector;
import com.pelvatix.order.ui.activity.HXBRegisterActivity;
import com.pelvatix.order.ui.activity.HXBRegisterActivityMembersInjector;
import com.pelvatix.order.ui.activity.HXBRegisterFailActivity;
import com.pelvatix.order.ui.activity.HXBRegisterFailActivityMembersInjector;
import com.pelvatix.order.ui.activity.HXBRegisterFinishActivity;
import com.pelvatix.order.ui.activity.HXBRegisterFinishActivityMembersInjector;
import com.pelvatix.order.ui.activity.HXBRegisterSuccessActivity;
import com.pelvatix.order.ui.activity.HXBRegisterSuccessActivityMembersInjector;
import com.pelvatix.order.ui.activity.HXBSortClassifyActivity;
import com.pelvatix.order.ui.activity.HXBSortClassifyActivityMembersInjector;
import com.pelvatix.order.ui.activity.HXBTasteManagerListActivity;
import com.pelvatix.order.ui.activity.HXBTasteManagerListActivityMembersInjector;
import com.pelvatix.order.ui.activity.LoginActivity;
import com.pelvatix.order.ui.activity.LoginActivityMembersInjector;
import com.pelvatix.order.ui.activity.LogoutDialogActivity;
import com.pelvatix.order.ui.activity.LogoutDialogActivityMembersInjector;
import com.pelvatix.order.ui.activity.MemberDetailActivity;
import com.pelvatix.order.ui.activity.MemberDetailActivityMembersInjector;
import com.pelvatix.order.ui.activity.MemberGradeActivity;
import com.pelvatix.order.ui.activity.MemberGradeActivityMembersInjector;
import com.pelvatix.order.ui.activity.MemberManagerActivity;
import com.pelvatix.order.ui.activity.MemberManagerActivityMembersInjector;
import com.pelvatix.order.ui.activity.MemberSearchActivity;
import com.pelvatix.order.ui.activity.MemberSearchActivityMembersInjector;
import com.pelvatix.order.ui.activity.MemberTradeListActivity;
import com.pelvatix.order.ui.activity.MemberTradeListActivityMembersInjector;
import com.pelvatix.order.ui.activity.MemberTradeListDetailActivity;
import com.pelvatix.order.ui.activity.MemberTradeListDetailActivityMembersInjector;
import com.pelvatix.order.ui.activity.MutiSpecificationActivity;
import com.pelvatix.order.ui.activity.MutiSpecificationActivityMembersInjector;
import com.pelvatix.order.ui.activity.MyOrderActivity;
import com.pelvatix.order.ui.activity.MyOrderActivityMembersInjector;
import com.pelvatix.order.ui.activity.OrderOnOffActivity;
import com.pelvatix.order.ui.activity.OrderOnOffActivityMembersInjector;
import com.pelvatix.order.ui.activity.PackageDetailActivity;
import com.pelvatix.order.ui.activity.PackageDetailActivityMembersInjector;
import com.pelvatix.order.ui.activity.PayReportActivity;
import com.pelvatix.order.ui.activity.PayReportActivityMembersInjector;
import com.pelvatix.order.ui.activity.PaymentMethodActivity;
import com.pelvatix.order.ui.activity.PaymentMethodActivityMembersInjector;
import com.pelvatix.order.ui.activity.PreviewTableCodeActivity;
import com.pelvatix.order.ui.activity.PreviewTableCodeActivityMembersInjector;
import com.pelvatix.order.ui.activity.PrintBillListActivity;
import com.pelvatix.order.ui.activity.PrintBillListActivityMembersInjector;
import com.pelvatix.order.ui.activity.PrinterListActivity;
import com.pelvatix.order.ui.activity.PrinterListActivityMembersInjector;
import com.pelvatix.order.ui.activity.PrinterManagerActivity;
import com.pelvatix.order.ui.activity.PrinterManagerActivityMembersInjector;
import com.pelvatix.order.ui.activity.PrinterSetActivity;
import com.pelvatix.order.ui.activity.PrinterSetActivityMembersInjector;
import com.pelvatix.order.ui.activity.PrinterSetDetailActivity;
import com.pelvatix.order.ui.activity.PrinterSetDetailActivityMembersInjector;
import com.pelvatix.order.ui.activity.ReceiptAccountActivity;
import com.pelvatix.order.ui.activity.ReceiptAccountActivityMembersInjector;
import com.pelvatix.order.ui.activity.ReportActivity;
import com.pelvatix.order.ui.activity.ReportActivityMembersInjector;
import com.pelvatix.order.ui.activity.ResetPasswordActivity;
import com.pelvatix.order.ui.activity.ResetPasswordActivityMembersInjector;
import com.pelvatix.order.ui.activity.ScanActivity;
import com.pelvatix.order.ui.activity.ScanActivityMembersInjector;
import com.pelvatix.order.ui.activity.SearchEmployeeActivity;
import com.pelvatix.order.ui.activity.SearchEmployeeActivityMembersInjector;
import com.pelvatix.order.ui.activity.SearchShopFoodActivity;
import com.pelvatix.order.ui.activity.SearchShopFoodActivityMembersInjector;
import com.pelvatix.order.ui.activity.SelectAreaActivity;
import com.pelvatix.order.ui.activity.SelectAreaActivityMembersInjector;
import com.pelvatix.order.ui.activity.SelectFoodActivity;
import com.pelvatix.order.ui.activity.SelectFoodActivityMembersInjector;
import com.pelvatix.order.ui.activity.SelectMemberActivity;
import com.pelvatix.order.ui.activity.SelectMemberActivityMembersInjector;
import com.pelvatix.order.ui.activity.SelectPrinterActivity;
import com.pelvatix.order.ui.activity.SelectPrinterActivityMembersInjector;
import com.pelvatix.order.ui.activity.SelectPrinterFromSetActivity;
import com.pelvatix.order.ui.activity.SelectPrinterFromSetActivityMembersInjector;
import com.pelvatix.order.ui.activity.SelectTasteListActivity;
import com.pelvatix.order.ui.activity.SelectTasteListActivityMembersInjector;
import com.pelvatix.order.ui.activity.SelectWeekListActivity;
import com.pelvatix.order.ui.activity.SelectWeekListActivityMembersInjector;
import com.pelvatix.order.ui.activity.SendMailActivity;
import com.pelvatix.order.ui.activity.SendMailActivityMembersInjector;
import com.pelvatix.order.ui.activity.ShopInfoActivity;
import com.pelvatix.order.ui.activity.ShopInfoActivityMembersInjector;
import com.pelvatix.order.ui.activity.StatisticsDetailActivity;
import com.pelvatix.order.ui.activity.StatisticsDetailActivityMembersInjector;
import com.pelvatix.order.ui.activity.TableCodeActivity;
import com.pelvatix.order.ui.activity.TableCodeActivityMembersInjector;
import com.pelvatix.order.ui.activity.TakeOutBindActivity;
import com.pelvatix.order.ui.activity.TakeOutBindActivityMembersInjector;
import com.pelvatix.order.ui.activity.TotalBusinessActivity;
import com.pelvatix.order.ui.activity.TotalBusinessActivityMembersInjector;
import com.pelvatix.order.ui.activity.TransferRecordDetaiActivity;
import com.pelvatix.order.ui.activity.TransferRecordDetaiActivityMembersInjector;
import com.pelvatix.order.ui.activity.TransferRecordListActivity;
import com.pelvatix.order.ui.activity.TransferRecordListActivityMembersInjector;
import com.pelvatix.order.ui.activity.YDActiveSuccessActivity;
import com.pelvatix.order.ui.activity.YDActiveSuccessActivityMembersInjector;
import com.pelvatix.order.ui.fragment.AboutFragment;
import com.pelvatix.order.ui.fragment.AboutFragmentMembersInjector;
import com.pelvatix.order.ui.fragment.AccoutDetailFragment;
import com.pelvatix.order.ui.fragment.AccoutDetailFragmentMembersInjector;
import com.pelvatix.order.ui.fragment.BillListFragment;
import com.pelvatix.order.ui.fragment.BillListFragmentMembersInjector;
import com.pelvatix.order.ui.fragment.EmployeeFragment;
import com.pelvatix.order.ui.fragment.EmployeeFragmentMembersInjector;
import com.pelvatix.order.ui.fragment.FilteringAccountFragment;
import com.pelvatix.order.ui.fragment.FilteringAccountFragmentMembersInjector;
import com.pelvatix.order.ui.fragment.FilteringBillListFragment;
import com.pelvatix.order.ui.fragment.FilteringBillListFragmentMembersInjector;
import com.pelvatix.order.ui.fragment.FilteringBusinessTradingListFragment;
import com.pelvatix.order.ui.fragment.FilteringBusinessTradingListFragmentMembersInjector;
import com.pelvatix.order.ui.fragment.FilteringTradingListFragment;
import com.pelvatix.order.ui.fragment.FilteringTradingListFragmentMembersInjector;
import com.pelvatix.order.ui.fragment.HomeFragment;
import com.pelvatix.order.ui.fragment.HomeFragmentMembersInjector;
import com.pelvatix.order.ui.fragment.MineFragment;
import com.pelvatix.order.ui.fragment.MineFragmentMembersInjector;
import com.pelvatix.order.ui.fragment.PutForwardDetailFragment;
import com.pelvatix.order.ui.fragment.PutForwardDetailFragmentMembersInjector;
import com.pelvatix.order.ui.fragment.PutForwardFragment;
import com.pelvatix.order.ui.fragment.PutForwardFragmentMembersInjector;
import com.pelvatix.order.ui.fragment.ReportFragment;
import com.pelvatix.order.ui.fragment.ReportFragmentMembersInjector;
import com.pelvatix.order.ui.fragment.TradingFlowDetailFragment;
import com.pelvatix.order.ui.fragment.TradingFlowDetailFragmentMembersInjector;
import com.pelvatix.order.ui.fragment.UserSettingFragment;
import com.pelvatix.order.ui.fragment.UserSettingFragmentMembersInjector;
import com.kotlin.base.presenter.PutForwardDetailPresenter;
import com.kotlin.base.presenter.PutForwardDetailPresenterFactory;
import com.kotlin.base.presenter.PutForwardDetailPresenterMembersInjector;
import com.trello.rxlifecycle2.LifecycleProvider;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * This component is the single injector for every activity and fragment listed in
 * ActivityFragmentInjector. All presenters share one lifecycle provider, one Context provider and
 * one OrderApiService provider, built once in initialize.
 */
public final class DaggerOrderComponent implements ActivityFragmentInjector {
  private Provider<LifecycleProvider<?>> getLifecycleProvider2Provider;

  private Provider<Context> getContext2Provider;

  private MembersInjector<OrderApiServiceImpl> orderApiServiceImplMembersInjector;

  private Provider<OrderApiServiceImpl> orderApiServiceImplProvider;

  private Provider<OrderApiService> orderApiServiceProvider;

  private MembersInjector<MyOrderPresenter> myOrderPresenterMembersInjector;
  private Provider<MyOrderPresenter> myOrderPresenterProvider;
  private MembersInjector<MyOrderActivity> myOrderActivityMembersInjector;

  private MembersInjector<ClassifyManagerPresenter> classifyManagerPresenterMembersInjector;
  private Provider<ClassifyManagerPresenter> classifyManagerPresenterProvider;
  private MembersInjector<ClassifyManagerActivity> classifyManagerActivityMembersInjector;

  private MembersInjector<AddClassifyPresenter> addClassifyPresenterMembersInjector;
  private Provider<AddClassifyPresenter> addClassifyPresenterProvider;
  private MembersInjector<AddClassifyActivity> addClassifyActivityMembersInjector;

  private MembersInjector<HXBFeedBackPresenter> hXBFeedBackPresenterMembersInjector;
  private Provider<HXBFeedBackPresenter> hXBFeedBackPresenterProvider;
  private MembersInjector<HXBFeedBackActivity> hXBFeedBackActivityMembersInjector;

  private MembersInjector<HXBDeviceManagerListPresenter>
      hXBDeviceManagerListPresenterMembersInjector;
  private Provider<HXBDeviceManagerListPresenter> hXBDeviceManagerListPresenterProvider;
  private MembersInjector<HXBDeviceManagerListActivity>
      hXBDeviceManagerListActivityMembersInjector;

  private MembersInjector<MemberManagerPresenter> memberManagerPresenterMembersInjector;
  private Provider<MemberManagerPresenter> memberManagerPresenterProvider;
  private MembersInjector<MemberManagerActivity> memberManagerActivityMembersInjector;

  private MembersInjector<HXBDeviceDetailPresenter> hXBDeviceDetailPresenterMembersInjector;
  private Provider<HXBDeviceDetailPresenter> hXBDeviceDetailPresenterProvider;
  private MembersInjector<HXBDeviceDetailActivity> hXBDeviceDetailActivityMembersInjector;

  private MembersInjector<MemberSearchPresenter> memberSearchPresenterMembersInjector;
  private Provider<MemberSearchPresenter> memberSearchPresenterProvider;
  private MembersInjector<MemberSearchActivity> memberSearchActivityMembersInjector;

  private MembersInjector<BindPrinterHomePresenter> bindPrinterHomePresenterMembersInjector;
  private Provider<BindPrinterHomePresenter> bindPrinterHomePresenterProvider;
  private MembersInjector<BindPrinterHomeActivity> bindPrinterHomeActivityMembersInjector;

  private MembersInjector<BindPrinterPresenter> bindPrinterPresenterMembersInjector;
  private Provider<BindPrinterPresenter> bindPrinterPresenterProvider;
  private MembersInjector<BindPrinterActivity> bindPrinterActivityMembersInjector;

  private MembersInjector<MemberDetailPresenter> memberDetailPresenterMembersInjector;
  private Provider<MemberDetailPresenter> memberDetailPresenterProvider;
  private MembersInjector<MemberDetailActivity> memberDetailActivityMembersInjector;

  private MembersInjector<MemberTradeListPresenter> memberTradeListPresenterMembersInjector;
  private Provider<MemberTradeListPresenter> memberTradeListPresenterProvider;
  private MembersInjector<MemberTradeListActivity> memberTradeListActivityMembersInjector;

  private MembersInjector<MemberTradeListDetailPresenter>
      memberTradeListDetailPresenterMembersInjector;
  private Provider<MemberTradeListDetailPresenter> memberTradeListDetailPresenterProvider;
  private MembersInjector<MemberTradeListDetailActivity>
      memberTradeListDetailActivityMembersInjector;

  private MembersInjector<ChargePackagePresenter> chargePackagePresenterMembersInjector;
  private Provider<ChargePackagePresenter> chargePackagePresenterProvider;
  private MembersInjector<ChargePackageActivity> chargePackageActivityMembersInjector;

  private MembersInjector<AddChargePackagePresenter> addChargePackagePresenterMembersInjector;
  private Provider<AddChargePackagePresenter> addChargePackagePresenterProvider;
  private MembersInjector<AddChargePackageActivity> addChargePackageActivityMembersInjector;

  private MembersInjector<SelectMemberPresenter> selectMemberPresenterMembersInjector;
  private Provider<SelectMemberPresenter> selectMemberPresenterProvider;
  private MembersInjector<SelectMemberActivity> selectMemberActivityMembersInjector;

  private MembersInjector<HXBAccoutManagerPresenter> hXBAccoutManagerPresenterMembersInjector;
  private Provider<HXBAccoutManagerPresenter> hXBAccoutManagerPresenterProvider;
  private MembersInjector<HXBAccoutManagerActivity> hXBAccoutManagerActivityMembersInjector;

  private MembersInjector<HXBRebindPhonePresenter> hXBRebindPhonePresenterMembersInjector;
  private Provider<HXBRebindPhonePresenter> hXBRebindPhonePresenterProvider;
  private MembersInjector<HXBRebindPhoneActivity> hXBRebindPhoneActivityMembersInjector;

  private MembersInjector<HXBTasteManagerListPresenter>
      hXBTasteManagerListPresenterMembersInjector;
  private Provider<HXBTasteManagerListPresenter> hXBTasteManagerListPresenterProvider;
  private MembersInjector<HXBTasteManagerListActivity>
      hXBTasteManagerListActivityMembersInjector;

  private MembersInjector<AddMemberPresenter> addMemberPresenterMembersInjector;
  private Provider<AddMemberPresenter> addMemberPresenterProvider;
  private MembersInjector<AddMemberActivity> addMemberActivityMembersInjector;

  private MembersInjector<MemberGradePresenter> memberGradePresenterMembersInjector;
  private Provider<MemberGradePresenter> memberGradePresenterProvider;
  private MembersInjector<MemberGradeActivity> memberGradeActivityMembersInjector;

  private MembersInjector<AddGradePresenter> addGradePresenterMembersInjector;
  private Provider<AddGradePresenter> addGradePresenterProvider;
  private MembersInjector<AddGradeActivity> addGradeActivityMembersInjector;

  private MembersInjector<HXBAddTastePresenter> hXBAddTastePresenterMembersInjector;
  private Provider<HXBAddTastePresenter> hXBAddTastePresenterProvider;
  private MembersInjector<HXBAddTasteActivity> hXBAddTasteActivityMembersInjector;

  private MembersInjector<HXBSortClassifyPresenter> hXBSortClassifyPresenterMembersInjector;
  private Provider<HXBSortClassifyPresenter> hXBSortClassifyPresenterProvider;
  private MembersInjector<HXBSortClassifyActivity> hXBSortClassifyActivityMembersInjector;

  private MembersInjector<SelectPrinterPresenter> selectPrinterPresenterMembersInjector;
  private Provider<SelectPrinterPresenter> selectPrinterPresenterProvider;
  private MembersInjector<SelectPrinterActivity> selectPrinterActivityMembersInjector;

  private MembersInjector<ContornoManagerListPresenter>
      contornoManagerListPresenterMembersInjector;
  private Provider<ContornoManagerListPresenter> contornoManagerListPresenterProvider;
  private MembersInjector<ContornoManagerListActivity>
      contornoManagerListActivityMembersInjector;

  private MembersInjector<HXBEditContornoPresenter> hXBEditContornoPresenterMembersInjector;
  private Provider<HXBEditContornoPresenter> hXBEditContornoPresenterProvider;
  private MembersInjector<HXBEditContornoActivity> hXBEditContornoActivityMembersInjector;

  private MembersInjector<AddDishesPresenter> addDishesPresenterMembersInjector;
  private Provider<AddDishesPresenter> addDishesPresenterProvider;
  private MembersInjector<AddDishesActivity> addDishesActivityMembersInjector;

  private MembersInjector<MutiSpecificationPresenter> mutiSpecificationPresenterMembersInjector;
  private Provider<MutiSpecificationPresenter> mutiSpecificationPresenterProvider;
  private MembersInjector<MutiSpecificationActivity> mutiSpecificationActivityMembersInjector;

  private MembersInjector<SelectTasteListPresenter> selectTasteListPresenterMembersInjector;
  private Provider<SelectTasteListPresenter> selectTasteListPresenterProvider;
  private MembersInjector<SelectTasteListActivity> selectTasteListActivityMembersInjector;

  private MembersInjector<SelectWeekListPresenter> selectWeekListPresenterMembersInjector;
  private Provider<SelectWeekListPresenter> selectWeekListPresenterProvider;
  private MembersInjector<SelectWeekListActivity> selectWeekListActivityMembersInjector;

  private MembersInjector<AddPackagePresenter> addPackagePresenterMembersInjector;
  private Provider<AddPackagePresenter> addPackagePresenterProvider;
  private MembersInjector<AddPackageActivity> addPackageActivityMembersInjector;

  private MembersInjector<DishesClassifyPresenter> dishesClassifyPresenterMembersInjector;
  private Provider<DishesClassifyPresenter> dishesClassifyPresenterProvider;
  private MembersInjector<DishesClassifyActivity> dishesClassifyActivityMembersInjector;

  private MembersInjector<PrinterManagerPresenter> printerManagerPresenterMembersInjector;
  private Provider<PrinterManagerPresenter> printerManagerPresenterProvider;
  private MembersInjector<PrinterManagerActivity> printerManagerActivityMembersInjector;

  private MembersInjector<AreaManagerListPresenter> areaManagerListPresenterMembersInjector;
  private Provider<AreaManagerListPresenter> areaManagerListPresenterProvider;
  private MembersInjector<AreaManagerListActivity> areaManagerListActivityMembersInjector;

  private MembersInjector<AddAreaPresenter> addAreaPresenterMembersInjector;
  private Provider<AddAreaPresenter> addAreaPresenterProvider;
  private MembersInjector<AddAreaActivity> addAreaActivityMembersInjector;

  private MembersInjector<DeskManagerPresenter> deskManagerPresenterMembersInjector;
  private Provider<DeskManagerPresenter> deskManagerPresenterProvider;
  private MembersInjector<DeskManagerActivity> deskManagerActivityMembersInjector;

  private MembersInjector<AddDeskPresenter> addDeskPresenterMembersInjector;
  private Provider<AddDeskPresenter> addDeskPresenterProvider;
  private MembersInjector<AddDeskActivity> addDeskActivityMembersInjector;

  private MembersInjector<BusinessOnOffPresenter> businessOnOffPresenterMembersInjector;
  private Provider<BusinessOnOffPresenter> businessOnOffPresenterProvider;
  private MembersInjector<BusinessOnOffActivity> businessOnOffActivityMembersInjector;

  private MembersInjector<ChooseSmallChangePresenter> chooseSmallChangePresenterMembersInjector;
  private Provider<ChooseSmallChangePresenter> chooseSmallChangePresenterProvider;
  private MembersInjector<ChooseSmallChangeActivity> chooseSmallChangeActivityMembersInjector;

  private MembersInjector<OrderOnOffPresenter> orderOnOffPresenterMembersInjector;
  private Provider<OrderOnOffPresenter> orderOnOffPresenterProvider;
  private MembersInjector<OrderOnOffActivity> orderOnOffActivityMembersInjector;

  private MembersInjector<BillListPresenter> billListPresenterMembersInjector;
  private Provider<BillListPresenter> billListPresenterProvider;
  private MembersInjector<BillListFragment> billListFragmentMembersInjector;

  private MembersInjector<DeskCodePresenter> deskCodePresenterMembersInjector;
  private Provider<DeskCodePresenter> deskCodePresenterProvider;
  private MembersInjector<DeskCodeActivity> deskCodeActivityMembersInjector;

  private MembersInjector<PreviewTableCodePresenter> previewTableCodePresenterMembersInjector;
  private Provider<PreviewTableCodePresenter> previewTableCodePresenterProvider;
  private MembersInjector<PreviewTableCodeActivity> previewTableCodeActivityMembersInjector;

  private MembersInjector<PrinterListPresenter> printerListPresenterMembersInjector;
  private Provider<PrinterListPresenter> printerListPresenterProvider;
  private MembersInjector<PrinterListActivity> printerListActivityMembersInjector;

  private MembersInjector<PackageDetailPresenter> packageDetailPresenterMembersInjector;
  private Provider<PackageDetailPresenter> packageDetailPresenterProvider;
  private MembersInjector<PackageDetailActivity> packageDetailActivityMembersInjector;

  private MembersInjector<AddDishesListDishesPresenter>
      addDishesListDishesPresenterMembersInjector;
  private Provider<AddDishesListDishesPresenter> addDishesListDishesPresenterProvider;
  private MembersInjector<AddDishesListDishesActivity>
      addDishesListDishesActivityMembersInjector;

  private MembersInjector<ShopInfoPresenter> shopInfoPresenterMembersInjector;
  private Provider<ShopInfoPresenter> shopInfoPresenterProvider;
  private MembersInjector<ShopInfoActivity> shopInfoActivityMembersInjector;

  private MembersInjector<EditShopInfoPresenter> editShopInfoPresenterMembersInjector;
  private Provider<EditShopInfoPresenter> editShopInfoPresenterProvider;
  private MembersInjector<EditShopInfoActivity> editShopInfoActivityMembersInjector;

  private MembersInjector<HXBRegisterFinishPresenter> hXBRegisterFinishPresenterMembersInjector;
  private Provider<HXBRegisterFinishPresenter> hXBRegisterFinishPresenterProvider;
  private MembersInjector<HXBRegisterFinishActivity> hXBRegisterFinishActivityMembersInjector;

  private MembersInjector<HXBRegisterFailPresenter> hXBRegisterFailPresenterMembersInjector;
  private Provider<HXBRegisterFailPresenter> hXBRegisterFailPresenterProvider;
  private MembersInjector<HXBRegisterFailActivity> hXBRegisterFailActivityMembersInjector;

  private MembersInjector<HXBRegisterPresenter> hXBRegisterPresenterMembersInjector;
  private Provider<HXBRegisterPresenter> hXBRegisterPresenterProvider;
  private MembersInjector<HXBRegisterActivity> hXBRegisterActivityMembersInjector;

  private MembersInjector<SelectAreaPresenter> selectAreaPresenterMembersInjector;
  private Provider<SelectAreaPresenter> selectAreaPresenterProvider;
  private MembersInjector<SelectAreaActivity> selectAreaActivityMembersInjector;

  private MembersInjector<HXBRegisterSuccessPresenter>
      hXBRegisterSuccessPresenterMembersInjector;
  private Provider<HXBRegisterSuccessPresenter> hXBRegisterSuccessPresenterProvider;
  private MembersInjector<HXBRegisterSuccessActivity> hXBRegisterSuccessActivityMembersInjector;

  private MembersInjector<SearchShopFoodPresenter> searchShopFoodPresenterMembersInjector;
  private Provider<SearchShopFoodPresenter> searchShopFoodPresenterProvider;
  private MembersInjector<SearchShopFoodActivity> searchShopFoodActivityMembersInjector;

  private MembersInjector<AddSideGroupPresenter> addSideGroupPresenterMembersInjector;
  private Provider<AddSideGroupPresenter> addSideGroupPresenterProvider;
  private MembersInjector<AddSideGroupActivity> addSideGroupActivityMembersInjector;

  private MembersInjector<SelectFoodPresenter> selectFoodPresenterMembersInjector;
  private Provider<SelectFoodPresenter> selectFoodPresenterProvider;
  private MembersInjector<SelectFoodActivity> selectFoodActivityMembersInjector;

  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;
  private Provider<LoginPresenter> loginPresenterProvider;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<AccountListPresenter> accountListPresenterMembersInjector;
  private Provider<AccountListPresenter> accountListPresenterProvider;
  private MembersInjector<AccountListActivity> accountListActivityMembersInjector;

  private MembersInjector<AccoutSetPresenter> accoutSetPresenterMembersInjector;
  private Provider<AccoutSetPresenter> accoutSetPresenterProvider;
  private MembersInjector<AccoutSetActivity> accoutSetActivityMembersInjector;

  private MembersInjector<YDActiveSuccessPresenter> yDActiveSuccessPresenterMembersInjector;
  private Provider<YDActiveSuccessPresenter> yDActiveSuccessPresenterProvider;
  private MembersInjector<YDActiveSuccessActivity> yDActiveSuccessActivityMembersInjector;

  private MembersInjector<TableCodePresenter> tableCodePresenterMembersInjector;
  private Provider<TableCodePresenter> tableCodePresenterProvider;
  private MembersInjector<TableCodeActivity> tableCodeActivityMembersInjector;

  private MembersInjector<AddEmployeePresenter> addEmployeePresenterMembersInjector;
  private Provider<AddEmployeePresenter> addEmployeePresenterProvider;
  private MembersInjector<AddEmployeeActivity> addEmployeeActivityMembersInjector;

  private MembersInjector<ReceiptAccountPresenter> receiptAccountPresenterMembersInjector;
  private Provider<ReceiptAccountPresenter> receiptAccountPresenterProvider;
  private MembersInjector<ReceiptAccountActivity> receiptAccountActivityMembersInjector;

  private MembersInjector<PaymentMethodPresenter> paymentMethodPresenterMembersInjector;
  private Provider<PaymentMethodPresenter> paymentMethodPresenterProvider;
  private MembersInjector<PaymentMethodActivity> paymentMethodActivityMembersInjector;

  private MembersInjector<AddPrinterPresenter> addPrinterPresenterMembersInjector;
  private Provider<AddPrinterPresenter> addPrinterPresenterProvider;
  private MembersInjector<AddPrinterActivity> addPrinterActivityMembersInjector;

  private MembersInjector<PrinterSetPresenter> printerSetPresenterMembersInjector;
  private Provider<PrinterSetPresenter> printerSetPresenterProvider;
  private MembersInjector<PrinterSetActivity> printerSetActivityMembersInjector;

  private MembersInjector<PrintBillListPresenter> printBillListPresenterMembersInjector;
  private Provider<PrintBillListPresenter> printBillListPresenterProvider;
  private MembersInjector<PrintBillListActivity> printBillListActivityMembersInjector;

  private MembersInjector<SendMailPresenter> sendMailPresenterMembersInjector;
  private Provider<SendMailPresenter> sendMailPresenterProvider;
  private MembersInjector<SendMailActivity> sendMailActivityMembersInjector;

  private MembersInjector<ScanPresenter> scanPresenterMembersInjector;
  private Provider<ScanPresenter> scanPresenterProvider;
  private MembersInjector<ScanActivity> scanActivityMembersInjector;

  private MembersInjector<ReportPresenter> reportPresenterMembersInjector;
  private Provider<ReportPresenter> reportPresenterProvider;
  private MembersInjector<ReportActivity> reportActivityMembersInjector;

  private MembersInjector<TotalBusinessPresenter> totalBusinessPresenterMembersInjector;
  private Provider<TotalBusinessPresenter> totalBusinessPresenterProvider;
  private MembersInjector<TotalBusinessActivity> totalBusinessActivityMembersInjector;

  private MembersInjector<StatisticsDetailPresenter> statisticsDetailPresenterMembersInjector;
  private Provider<StatisticsDetailPresenter> statisticsDetailPresenterProvider;
  private MembersInjector<StatisticsDetailActivity> statisticsDetailActivityMembersInjector;

  private MembersInjector<PrinterSetDetailPresenter> printerSetDetailPresenterMembersInjector;
  private Provider<PrinterSetDetailPresenter> printerSetDetailPresenterProvider;
  private MembersInjector<PrinterSetDetailActivity> printerSetDetailActivityMembersInjector;

  private MembersInjector<ResetPasswordPresenter> resetPasswordPresenterMembersInjector;
  private Provider<ResetPasswordPresenter> resetPasswordPresenterProvider;
  private MembersInjector<ResetPasswordActivity> resetPasswordActivityMembersInjector;

  private MembersInjector<FoodSellReportPresenter> foodSellReportPresenterMembersInjector;
  private Provider<FoodSellReportPresenter> foodSellReportPresenterProvider;
  private MembersInjector<FoodSellReportActivity> foodSellReportActivityMembersInjector;

  private MembersInjector<FilterFoodPresenter> filterFoodPresenterMembersInjector;
  private Provider<FilterFoodPresenter> filterFoodPresenterProvider;
  private MembersInjector<FilterFoodActivity> filterFoodActivityMembersInjector;

  private MembersInjector<SearchEmployeePresenter> searchEmployeePresenterMembersInjector;
  private Provider<SearchEmployeePresenter> searchEmployeePresenterProvider;
  private MembersInjector<SearchEmployeeActivity> searchEmployeeActivityMembersInjector;

  private MembersInjector<TransferRecordListPresenter>
      transferRecordListPresenterMembersInjector;
  private Provider<TransferRecordListPresenter> transferRecordListPresenterProvider;
  private MembersInjector<TransferRecordListActivity> transferRecordListActivityMembersInjector;

  private MembersInjector<TransferRecordDetailPresenter>
      transferRecordDetailPresenterMembersInjector;
  private Provider<TransferRecordDetailPresenter> transferRecordDetailPresenterProvider;
  private MembersInjector<TransferRecordDetaiActivity>
      transferRecordDetaiActivityMembersInjector;

  private MembersInjector<TakeOutBindPresenter> takeOutBindPresenterMembersInjector;
  private Provider<TakeOutBindPresenter> takeOutBindPresenterProvider;
  private MembersInjector<TakeOutBindActivity> takeOutBindActivityMembersInjector;

  private MembersInjector<AccountPresenter> accountPresenterMembersInjector;
  private Provider<AccountPresenter> accountPresenterProvider;
  private MembersInjector<AccountActivity> accountActivityMembersInjector;

  private MembersInjector<PayReportPresenter> payReportPresenterMembersInjector;
  private Provider<PayReportPresenter> payReportPresenterProvider;
  private MembersInjector<PayReportActivity> payReportActivityMembersInjector;

  private MembersInjector<LogoutPresenter> logoutPresenterMembersInjector;
  private Provider<LogoutPresenter> logoutPresenterProvider;
  private MembersInjector<LogoutDialogActivity> logoutDialogActivityMembersInjector;

  private MembersInjector<SelectPrinterFromSetPresenter>
      selectPrinterFromSetPresenterMembersInjector;
  private Provider<SelectPrinterFromSetPresenter> selectPrinterFromSetPresenterProvider;
  private MembersInjector<SelectPrinterFromSetActivity>
      selectPrinterFromSetActivityMembersInjector;

  private MembersInjector<AccoutListPresenter> accoutListPresenterMembersInjector;
  private Provider<AccoutListPresenter> accoutListPresenterProvider;
  private MembersInjector<AccoutListActivity> accoutListActivityMembersInjector;

  private MembersInjector<FilteringTradingListPresenter>
      filteringTradingListPresenterMembersInjector;
  private Provider<FilteringTradingListPresenter> filteringTradingListPresenterProvider;
  private MembersInjector<FilteringTradingListFragment>
      filteringTradingListFragmentMembersInjector;

  private MembersInjector<AboutPresenter> aboutPresenterMembersInjector;
  private Provider<AboutPresenter> aboutPresenterProvider;
  private MembersInjector<AboutFragment> aboutFragmentMembersInjector;

  private MembersInjector<PutForwardDetailPresenter> putForwardDetailPresenterMembersInjector;
  private Provider<PutForwardDetailPresenter> putForwardDetailPresenterProvider;
  private MembersInjector<PutForwardDetailFragment> putForwardDetailFragmentMembersInjector;

  private MembersInjector<TradingFlowDetailPresenter> tradingFlowDetailPresenterMembersInjector;
  private Provider<TradingFlowDetailPresenter> tradingFlowDetailPresenterProvider;
  private MembersInjector<TradingFlowDetailFragment> tradingFlowDetailFragmentMembersInjector;

  private MembersInjector<UserSettingFragment> userSettingFragmentMembersInjector;

  private MembersInjector<EmployeePresenter> employeePresenterMembersInjector;
  private Provider<EmployeePresenter> employeePresenterProvider;
  private MembersInjector<EmployeeFragment> employeeFragmentMembersInjector;

  private MembersInjector<HomePresenter> homePresenterMembersInjector;
  private Provider<HomePresenter> homePresenterProvider;
  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private MembersInjector<MinePresenter> minePresenterMembersInjector;
  private Provider<MinePresenter> minePresenterProvider;
  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private MembersInjector<PutForwardPresenter> putForwardPresenterMembersInjector;
  private Provider<PutForwardPresenter> putForwardPresenterProvider;
  private MembersInjector<PutForwardFragment> putForwardFragmentMembersInjector;

  private MembersInjector<ReportFragmentPresenter> reportFragmentPresenterMembersInjector;
  private Provider<ReportFragmentPresenter> reportFragmentPresenterProvider;
  private MembersInjector<ReportFragment> reportFragmentMembersInjector;

  private MembersInjector<AccoutDetailPresenter> accoutDetailPresenterMembersInjector;
  private Provider<AccoutDetailPresenter> accoutDetailPresenterProvider;
  private MembersInjector<AccoutDetailFragment> accoutDetailFragmentMembersInjector;

  private MembersInjector<FilteringAccountPresenter> filteringAccountPresenterMembersInjector;
  private Provider<FilteringAccountPresenter> filteringAccountPresenterProvider;
  private MembersInjector<FilteringAccountFragment> filteringAccountFragmentMembersInjector;

  private MembersInjector<FilteringBusinessTradingListPresenter>
      filteringBusinessTradingListPresenterMembersInjector;
  private Provider<FilteringBusinessTradingListPresenter>
      filteringBusinessTradingListPresenterProvider;
  private MembersInjector<FilteringBusinessTradingListFragment>
      filteringBusinessTradingListFragmentMembersInjector;

  private MembersInjector<ChooseEmployeePresenter> chooseEmployeePresenterMembersInjector;
  private Provider<ChooseEmployeePresenter> chooseEmployeePresenterProvider;
  private MembersInjector<ChooseEmployeeActivity> chooseEmployeeActivityMembersInjector;

  private MembersInjector<BillListActivity> billListActivityMembersInjector;

  private MembersInjector<FilteringBillListPresenter> filteringBillListPresenterMembersInjector;
  private Provider<FilteringBillListPresenter> filteringBillListPresenterProvider;
  private MembersInjector<FilteringBillListFragment> filteringBillListFragmentMembersInjector;

  private MembersInjector<BillListDetailPresenter> billListDetailPresenterMembersInjector;
  private Provider<BillListDetailPresenter> billListDetailPresenterProvider;
  private MembersInjector<BillListDetailActivity> billListDetailActivityMembersInjector;

  /**
   * The four initialize steps must run in this order. Later steps read fields that earlier steps
   * assign: initialize2 uses addPackagePresenterProvider from initialize, initialize3 uses
   * logoutPresenterProvider from earlier in the same step, and initialize4 uses
   * billListPresenterProvider from initialize2. If the order is changed, those factories receive
   * null providers.
   */
  private DaggerOrderComponent(Builder builder) {
    // This check only runs when the JVM has assertions enabled. Otherwise a null builder fails on
    // the first field read inside initialize.
    assert builder != null;
    initialize(builder);
    initialize2(builder);
    initialize3(builder);
    initialize4(builder);
  }

  /**
   * Every field stays null until build constructs the component, so this builder is the only way
   * to obtain a usable instance.
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // This provider reads from the base component each time get is called rather than holding a
    // value. A null result surfaces as a NullPointerException from the get call, not while the
    // component is built.
    this.getLifecycleProvider2Provider =
        new LifecycleProviderProvider(builder.contextLifecycleProvider);

    // The same rule applies to the Context: it is fetched from contextLifecycleProvider on each
    // get, and null is rejected there.
    this.getContext2Provider = new ContextProvider(builder.contextLifecycleProvider);

    // OrderApiServiceImpl gets its repository through member injection, so this injector must
    // exist before the impl provider that uses it.
    this.orderApiServiceImplMembersInjector =
        OrderApiServiceImplMembersInjector.create(OrderRepository_Factory.create());

    // The impl provider wraps the members injector assigned just above. Swapping the two
    // assignments would hand the factory a null injector.
    this.orderApiServiceImplProvider =
        OrderApiServiceImplFactory.create(orderApiServiceImplMembersInjector);

    // The OrderApiService binding comes from the module method, fed by the impl provider. Every
    // presenter below depends on this field, so it must be assigned before any presenter injector.
    this.orderApiServiceProvider =
        OrderModuleFactory.create(builder.orderModule, orderApiServiceImplProvider);

    // Each screen follows the same three-step chain. The presenter members injector takes the
    // lifecycle, Context and service providers; the presenter factory wraps that injector; the
    // screen's injector wraps the presenter provider. Each step reads the field written by the
    // step before it.
    this.myOrderPresenterMembersInjector =
        MyOrderPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.myOrderPresenterProvider = MyOrderPresenterFactory.create(myOrderPresenterMembersInjector);
    this.myOrderActivityMembersInjector =
        MyOrderActivityMembersInjector.create(myOrderPresenterProvider);

    this.classifyManagerPresenterMembersInjector =
        ClassifyManagerPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.classifyManagerPresenterProvider =
        ClassifyManagerPresenterFactory.create(classifyManagerPresenterMembersInjector);
    this.classifyManagerActivityMembersInjector =
        ClassifyManagerActivityMembersInjector.create(classifyManagerPresenterProvider);

    this.addClassifyPresenterMembersInjector =
        AddClassifyPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addClassifyPresenterProvider =
        AddClassifyPresenterFactory.create(addClassifyPresenterMembersInjector);
    this.addClassifyActivityMembersInjector =
        AddClassifyActivityMembersInjector.create(addClassifyPresenterProvider);

    this.hXBFeedBackPresenterMembersInjector =
        HXBFeedBackPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBFeedBackPresenterProvider =
        HXBFeedBackPresenterFactory.create(hXBFeedBackPresenterMembersInjector);
    this.hXBFeedBackActivityMembersInjector =
        HXBFeedBackActivityMembersInjector.create(hXBFeedBackPresenterProvider);

    this.hXBDeviceManagerListPresenterMembersInjector =
        HXBDeviceManagerListPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBDeviceManagerListPresenterProvider =
        HXBDeviceManagerListPresenterFactory.create(hXBDeviceManagerListPresenterMembersInjector);
    this.hXBDeviceManagerListActivityMembersInjector =
        HXBDeviceManagerListActivityMembersInjector.create(hXBDeviceManagerListPresenterProvider);

    this.memberManagerPresenterMembersInjector =
        MemberManagerPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.memberManagerPresenterProvider =
        MemberManagerPresenterFactory.create(memberManagerPresenterMembersInjector);
    this.memberManagerActivityMembersInjector =
        MemberManagerActivityMembersInjector.create(memberManagerPresenterProvider);

    this.hXBDeviceDetailPresenterMembersInjector =
        HXBDeviceDetailPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBDeviceDetailPresenterProvider =
        HXBDeviceDetailPresenterFactory.create(hXBDeviceDetailPresenterMembersInjector);
    this.hXBDeviceDetailActivityMembersInjector =
        HXBDeviceDetailActivityMembersInjector.create(hXBDeviceDetailPresenterProvider);

    this.memberSearchPresenterMembersInjector =
        MemberSearchPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.memberSearchPresenterProvider =
        MemberSearchPresenterFactory.create(memberSearchPresenterMembersInjector);
    this.memberSearchActivityMembersInjector =
        MemberSearchActivityMembersInjector.create(memberSearchPresenterProvider);

    this.bindPrinterHomePresenterMembersInjector =
        BindPrinterHomePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.bindPrinterHomePresenterProvider =
        BindPrinterHomePresenterFactory.create(bindPrinterHomePresenterMembersInjector);
    this.bindPrinterHomeActivityMembersInjector =
        BindPrinterHomeActivityMembersInjector.create(bindPrinterHomePresenterProvider);

    this.bindPrinterPresenterMembersInjector =
        BindPrinterPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.bindPrinterPresenterProvider =
        BindPrinterPresenterFactory.create(bindPrinterPresenterMembersInjector);
    this.bindPrinterActivityMembersInjector =
        BindPrinterActivityMembersInjector.create(bindPrinterPresenterProvider);

    this.memberDetailPresenterMembersInjector =
        MemberDetailPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.memberDetailPresenterProvider =
        MemberDetailPresenterFactory.create(memberDetailPresenterMembersInjector);
    this.memberDetailActivityMembersInjector =
        MemberDetailActivityMembersInjector.create(memberDetailPresenterProvider);

    this.memberTradeListPresenterMembersInjector =
        MemberTradeListPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.memberTradeListPresenterProvider =
        MemberTradeListPresenterFactory.create(memberTradeListPresenterMembersInjector);
    this.memberTradeListActivityMembersInjector =
        MemberTradeListActivityMembersInjector.create(memberTradeListPresenterProvider);

    this.memberTradeListDetailPresenterMembersInjector =
        MemberTradeListDetailPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.memberTradeListDetailPresenterProvider =
        MemberTradeListDetailPresenterFactory.create(memberTradeListDetailPresenterMembersInjector);
    this.memberTradeListDetailActivityMembersInjector =
        MemberTradeListDetailActivityMembersInjector.create(memberTradeListDetailPresenterProvider);

    this.chargePackagePresenterMembersInjector =
        ChargePackagePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.chargePackagePresenterProvider =
        ChargePackagePresenterFactory.create(chargePackagePresenterMembersInjector);
    this.chargePackageActivityMembersInjector =
        ChargePackageActivityMembersInjector.create(chargePackagePresenterProvider);

    this.addChargePackagePresenterMembersInjector =
        AddChargePackagePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addChargePackagePresenterProvider =
        AddChargePackagePresenterFactory.create(addChargePackagePresenterMembersInjector);
    this.addChargePackageActivityMembersInjector =
        AddChargePackageActivityMembersInjector.create(addChargePackagePresenterProvider);

    this.selectMemberPresenterMembersInjector =
        SelectMemberPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.selectMemberPresenterProvider =
        SelectMemberPresenterFactory.create(selectMemberPresenterMembersInjector);
    this.selectMemberActivityMembersInjector =
        SelectMemberActivityMembersInjector.create(selectMemberPresenterProvider);

    this.hXBAccoutManagerPresenterMembersInjector =
        HXBAccoutManagerPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBAccoutManagerPresenterProvider =
        HXBAccoutManagerPresenterFactory.create(hXBAccoutManagerPresenterMembersInjector);
    this.hXBAccoutManagerActivityMembersInjector =
        HXBAccoutManagerActivityMembersInjector.create(hXBAccoutManagerPresenterProvider);

    this.hXBRebindPhonePresenterMembersInjector =
        HXBRebindPhonePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBRebindPhonePresenterProvider =
        HXBRebindPhonePresenterFactory.create(hXBRebindPhonePresenterMembersInjector);
    this.hXBRebindPhoneActivityMembersInjector =
        HXBRebindPhoneActivityMembersInjector.create(hXBRebindPhonePresenterProvider);

    this.hXBTasteManagerListPresenterMembersInjector =
        HXBTasteManagerListPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBTasteManagerListPresenterProvider =
        HXBTasteManagerListPresenterFactory.create(hXBTasteManagerListPresenterMembersInjector);
    this.hXBTasteManagerListActivityMembersInjector =
        HXBTasteManagerListActivityMembersInjector.create(hXBTasteManagerListPresenterProvider);

    this.addMemberPresenterMembersInjector =
        AddMemberPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addMemberPresenterProvider =
        AddMemberPresenterFactory.create(addMemberPresenterMembersInjector);
    this.addMemberActivityMembersInjector =
        AddMemberActivityMembersInjector.create(addMemberPresenterProvider);

    this.memberGradePresenterMembersInjector =
        MemberGradePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.memberGradePresenterProvider =
        MemberGradePresenterFactory.create(memberGradePresenterMembersInjector);
    this.memberGradeActivityMembersInjector =
        MemberGradeActivityMembersInjector.create(memberGradePresenterProvider);

    this.addGradePresenterMembersInjector =
        AddGradePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addGradePresenterProvider =
        AddGradePresenterFactory.create(addGradePresenterMembersInjector);
    this.addGradeActivityMembersInjector =
        AddGradeActivityMembersInjector.create(addGradePresenterProvider);

    this.hXBAddTastePresenterMembersInjector =
        HXBAddTastePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBAddTastePresenterProvider =
        HXBAddTastePresenterFactory.create(hXBAddTastePresenterMembersInjector);
    this.hXBAddTasteActivityMembersInjector =
        HXBAddTasteActivityMembersInjector.create(hXBAddTastePresenterProvider);

    this.hXBSortClassifyPresenterMembersInjector =
        HXBSortClassifyPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBSortClassifyPresenterProvider =
        HXBSortClassifyPresenterFactory.create(hXBSortClassifyPresenterMembersInjector);
    this.hXBSortClassifyActivityMembersInjector =
        HXBSortClassifyActivityMembersInjector.create(hXBSortClassifyPresenterProvider);

    this.selectPrinterPresenterMembersInjector =
        SelectPrinterPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.selectPrinterPresenterProvider =
        SelectPrinterPresenterFactory.create(selectPrinterPresenterMembersInjector);
    this.selectPrinterActivityMembersInjector =
        SelectPrinterActivityMembersInjector.create(selectPrinterPresenterProvider);

    this.contornoManagerListPresenterMembersInjector =
        ContornoManagerListPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.contornoManagerListPresenterProvider =
        ContornoManagerListPresenterFactory.create(contornoManagerListPresenterMembersInjector);
    this.contornoManagerListActivityMembersInjector =
        ContornoManagerListActivityMembersInjector.create(contornoManagerListPresenterProvider);

    this.hXBEditContornoPresenterMembersInjector =
        HXBEditContornoPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBEditContornoPresenterProvider =
        HXBEditContornoPresenterFactory.create(hXBEditContornoPresenterMembersInjector);
    this.hXBEditContornoActivityMembersInjector =
        HXBEditContornoActivityMembersInjector.create(hXBEditContornoPresenterProvider);

    this.addDishesPresenterMembersInjector =
        AddDishesPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addDishesPresenterProvider =
        AddDishesPresenterFactory.create(addDishesPresenterMembersInjector);
    this.addDishesActivityMembersInjector =
        AddDishesActivityMembersInjector.create(addDishesPresenterProvider);

    this.mutiSpecificationPresenterMembersInjector =
        MutiSpecificationPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.mutiSpecificationPresenterProvider =
        MutiSpecificationPresenterFactory.create(mutiSpecificationPresenterMembersInjector);
    this.mutiSpecificationActivityMembersInjector =
        MutiSpecificationActivityMembersInjector.create(mutiSpecificationPresenterProvider);

    this.selectTasteListPresenterMembersInjector =
        SelectTasteListPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.selectTasteListPresenterProvider =
        SelectTasteListPresenterFactory.create(selectTasteListPresenterMembersInjector);
    this.selectTasteListActivityMembersInjector =
        SelectTasteListActivityMembersInjector.create(selectTasteListPresenterProvider);

    this.selectWeekListPresenterMembersInjector =
        SelectWeekListPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.selectWeekListPresenterProvider =
        SelectWeekListPresenterFactory.create(selectWeekListPresenterMembersInjector);
    this.selectWeekListActivityMembersInjector =
        SelectWeekListActivityMembersInjector.create(selectWeekListPresenterProvider);

    this.addPackagePresenterMembersInjector =
        AddPackagePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addPackagePresenterProvider =
        AddPackagePresenterFactory.create(addPackagePresenterMembersInjector);
  }

  private void initialize2(final Builder builder) {

    // This injector depends on addPackagePresenterProvider, which is assigned at the end of
    // initialize. Moving this line above that assignment, or running initialize2 first, would pass
    // null.
    this.addPackageActivityMembersInjector =
        AddPackageActivityMembersInjector.create(addPackagePresenterProvider);

    this.dishesClassifyPresenterMembersInjector =
        DishesClassifyPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.dishesClassifyPresenterProvider =
        DishesClassifyPresenterFactory.create(dishesClassifyPresenterMembersInjector);
    this.dishesClassifyActivityMembersInjector =
        DishesClassifyActivityMembersInjector.create(dishesClassifyPresenterProvider);

    this.printerManagerPresenterMembersInjector =
        PrinterManagerPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.printerManagerPresenterProvider =
        PrinterManagerPresenterFactory.create(printerManagerPresenterMembersInjector);
    this.printerManagerActivityMembersInjector =
        PrinterManagerActivityMembersInjector.create(printerManagerPresenterProvider);

    this.areaManagerListPresenterMembersInjector =
        AreaManagerListPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.areaManagerListPresenterProvider =
        AreaManagerListPresenterFactory.create(areaManagerListPresenterMembersInjector);
    this.areaManagerListActivityMembersInjector =
        AreaManagerListActivityMembersInjector.create(areaManagerListPresenterProvider);

    this.addAreaPresenterMembersInjector =
        AddAreaPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addAreaPresenterProvider = AddAreaPresenterFactory.create(addAreaPresenterMembersInjector);
    this.addAreaActivityMembersInjector =
        AddAreaActivityMembersInjector.create(addAreaPresenterProvider);

    this.deskManagerPresenterMembersInjector =
        DeskManagerPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.deskManagerPresenterProvider =
        DeskManagerPresenterFactory.create(deskManagerPresenterMembersInjector);
    this.deskManagerActivityMembersInjector =
        DeskManagerActivityMembersInjector.create(deskManagerPresenterProvider);

    this.addDeskPresenterMembersInjector =
        AddDeskPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addDeskPresenterProvider = AddDeskPresenterFactory.create(addDeskPresenterMembersInjector);
    this.addDeskActivityMembersInjector =
        AddDeskActivityMembersInjector.create(addDeskPresenterProvider);

    this.businessOnOffPresenterMembersInjector =
        BusinessOnOffPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.businessOnOffPresenterProvider =
        BusinessOnOffPresenterFactory.create(businessOnOffPresenterMembersInjector);
    this.businessOnOffActivityMembersInjector =
        BusinessOnOffActivityMembersInjector.create(businessOnOffPresenterProvider);

    this.chooseSmallChangePresenterMembersInjector =
        ChooseSmallChangePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.chooseSmallChangePresenterProvider =
        ChooseSmallChangePresenterFactory.create(chooseSmallChangePresenterMembersInjector);
    this.chooseSmallChangeActivityMembersInjector =
        ChooseSmallChangeActivityMembersInjector.create(chooseSmallChangePresenterProvider);

    this.orderOnOffPresenterMembersInjector =
        OrderOnOffPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.orderOnOffPresenterProvider =
        OrderOnOffPresenterFactory.create(orderOnOffPresenterMembersInjector);
    this.orderOnOffActivityMembersInjector =
        OrderOnOffActivityMembersInjector.create(orderOnOffPresenterProvider);

    this.billListPresenterMembersInjector =
        BillListPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.billListPresenterProvider =
        BillListPresenterFactory.create(billListPresenterMembersInjector);
    this.billListFragmentMembersInjector =
        BillListFragmentMembersInjector.create(billListPresenterProvider);

    this.deskCodePresenterMembersInjector =
        DeskCodePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.deskCodePresenterProvider =
        DeskCodePresenterFactory.create(deskCodePresenterMembersInjector);
    this.deskCodeActivityMembersInjector =
        DeskCodeActivityMembersInjector.create(deskCodePresenterProvider);

    this.previewTableCodePresenterMembersInjector =
        PreviewTableCodePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.previewTableCodePresenterProvider =
        PreviewTableCodePresenterFactory.create(previewTableCodePresenterMembersInjector);
    this.previewTableCodeActivityMembersInjector =
        PreviewTableCodeActivityMembersInjector.create(previewTableCodePresenterProvider);

    this.printerListPresenterMembersInjector =
        PrinterListPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.printerListPresenterProvider =
        PrinterListPresenterFactory.create(printerListPresenterMembersInjector);
    this.printerListActivityMembersInjector =
        PrinterListActivityMembersInjector.create(printerListPresenterProvider);

    this.packageDetailPresenterMembersInjector =
        PackageDetailPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.packageDetailPresenterProvider =
        PackageDetailPresenterFactory.create(packageDetailPresenterMembersInjector);
    this.packageDetailActivityMembersInjector =
        PackageDetailActivityMembersInjector.create(packageDetailPresenterProvider);

    this.addDishesListDishesPresenterMembersInjector =
        AddDishesListDishesPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addDishesListDishesPresenterProvider =
        AddDishesListDishesPresenterFactory.create(addDishesListDishesPresenterMembersInjector);
    this.addDishesListDishesActivityMembersInjector =
        AddDishesListDishesActivityMembersInjector.create(addDishesListDishesPresenterProvider);

    this.shopInfoPresenterMembersInjector =
        ShopInfoPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.shopInfoPresenterProvider =
        ShopInfoPresenterFactory.create(shopInfoPresenterMembersInjector);
    this.shopInfoActivityMembersInjector =
        ShopInfoActivityMembersInjector.create(shopInfoPresenterProvider);

    this.editShopInfoPresenterMembersInjector =
        EditShopInfoPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.editShopInfoPresenterProvider =
        EditShopInfoPresenterFactory.create(editShopInfoPresenterMembersInjector);
    this.editShopInfoActivityMembersInjector =
        EditShopInfoActivityMembersInjector.create(editShopInfoPresenterProvider);

    this.hXBRegisterFinishPresenterMembersInjector =
        HXBRegisterFinishPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBRegisterFinishPresenterProvider =
        HXBRegisterFinishPresenterFactory.create(hXBRegisterFinishPresenterMembersInjector);
    this.hXBRegisterFinishActivityMembersInjector =
        HXBRegisterFinishActivityMembersInjector.create(hXBRegisterFinishPresenterProvider);

    this.hXBRegisterFailPresenterMembersInjector =
        HXBRegisterFailPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBRegisterFailPresenterProvider =
        HXBRegisterFailPresenterFactory.create(hXBRegisterFailPresenterMembersInjector);
    this.hXBRegisterFailActivityMembersInjector =
        HXBRegisterFailActivityMembersInjector.create(hXBRegisterFailPresenterProvider);

    this.hXBRegisterPresenterMembersInjector =
        HXBRegisterPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBRegisterPresenterProvider =
        HXBRegisterPresenterFactory.create(hXBRegisterPresenterMembersInjector);
    this.hXBRegisterActivityMembersInjector =
        HXBRegisterActivityMembersInjector.create(hXBRegisterPresenterProvider);

    this.selectAreaPresenterMembersInjector =
        SelectAreaPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.selectAreaPresenterProvider =
        SelectAreaPresenterFactory.create(selectAreaPresenterMembersInjector);
    this.selectAreaActivityMembersInjector =
        SelectAreaActivityMembersInjector.create(selectAreaPresenterProvider);

    this.hXBRegisterSuccessPresenterMembersInjector =
        HXBRegisterSuccessPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBRegisterSuccessPresenterProvider =
        HXBRegisterSuccessPresenterFactory.create(hXBRegisterSuccessPresenterMembersInjector);
    this.hXBRegisterSuccessActivityMembersInjector =
        HXBRegisterSuccessActivityMembersInjector.create(hXBRegisterSuccessPresenterProvider);

    this.searchShopFoodPresenterMembersInjector =
        SearchShopFoodPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.searchShopFoodPresenterProvider =
        SearchShopFoodPresenterFactory.create(searchShopFoodPresenterMembersInjector);
    this.searchShopFoodActivityMembersInjector =
        SearchShopFoodActivityMembersInjector.create(searchShopFoodPresenterProvider);

    this.addSideGroupPresenterMembersInjector =
        AddSideGroupPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addSideGroupPresenterProvider =
        AddSideGroupPresenterFactory.create(addSideGroupPresenterMembersInjector);
    this.addSideGroupActivityMembersInjector =
        AddSideGroupActivityMembersInjector.create(addSideGroupPresenterProvider);

    this.selectFoodPresenterMembersInjector =
        SelectFoodPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.selectFoodPresenterProvider =
        SelectFoodPresenterFactory.create(selectFoodPresenterMembersInjector);
    this.selectFoodActivityMembersInjector =
        SelectFoodActivityMembersInjector.create(selectFoodPresenterProvider);

    this.loginPresenterMembersInjector =
        LoginPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.loginPresenterProvider = LoginPresenterFactory.create(loginPresenterMembersInjector);
    this.loginActivityMembersInjector = LoginActivityMembersInjector.create(loginPresenterProvider);

    this.accountListPresenterMembersInjector =
        AccountListPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.accountListPresenterProvider =
        AccountListPresenterFactory.create(accountListPresenterMembersInjector);
    this.accountListActivityMembersInjector =
        AccountListActivityMembersInjector.create(accountListPresenterProvider);

    this.accoutSetPresenterMembersInjector =
        AccoutSetPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.accoutSetPresenterProvider =
        AccoutSetPresenterFactory.create(accoutSetPresenterMembersInjector);
    this.accoutSetActivityMembersInjector =
        AccoutSetActivityMembersInjector.create(accoutSetPresenterProvider);

    this.yDActiveSuccessPresenterMembersInjector =
        YDActiveSuccessPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.yDActiveSuccessPresenterProvider =
        YDActiveSuccessPresenterFactory.create(yDActiveSuccessPresenterMembersInjector);
    this.yDActiveSuccessActivityMembersInjector =
        YDActiveSuccessActivityMembersInjector.create(yDActiveSuccessPresenterProvider);

    this.tableCodePresenterMembersInjector =
        TableCodePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.tableCodePresenterProvider =
        TableCodePresenterFactory.create(tableCodePresenterMembersInjector);
    this.tableCodeActivityMembersInjector =
        TableCodeActivityMembersInjector.create(tableCodePresenterProvider);

    this.addEmployeePresenterMembersInjector =
        AddEmployeePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addEmployeePresenterProvider =
        AddEmployeePresenterFactory.create(addEmployeePresenterMembersInjector);
    this.addEmployeeActivityMembersInjector =
        AddEmployeeActivityMembersInjector.create(addEmployeePresenterProvider);

    this.receiptAccountPresenterMembersInjector =
        ReceiptAccountPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.receiptAccountPresenterProvider =
        ReceiptAccountPresenterFactory.create(receiptAccountPresenterMembersInjector);
    this.receiptAccountActivityMembersInjector =
        ReceiptAccountActivityMembersInjector.create(receiptAccountPresenterProvider);

    this.paymentMethodPresenterMembersInjector =
        PaymentMethodPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.paymentMethodPresenterProvider =
        PaymentMethodPresenterFactory.create(paymentMethodPresenterMembersInjector);
    this.paymentMethodActivityMembersInjector =
        PaymentMethodActivityMembersInjector.create(paymentMethodPresenterProvider);
  }

  private void initialize3(final Builder builder) {

    this.addPrinterPresenterMembersInjector =
        AddPrinterPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addPrinterPresenterProvider =
        AddPrinterPresenterFactory.create(addPrinterPresenterMembersInjector);
    this.addPrinterActivityMembersInjector =
        AddPrinterActivityMembersInjector.create(addPrinterPresenterProvider);

    this.printerSetPresenterMembersInjector =
        PrinterSetPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.printerSetPresenterProvider =
        PrinterSetPresenterFactory.create(printerSetPresenterMembersInjector);
    this.printerSetActivityMembersInjector =
        PrinterSetActivityMembersInjector.create(printerSetPresenterProvider);

    this.printBillListPresenterMembersInjector =
        PrintBillListPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.printBillListPresenterProvider =
        PrintBillListPresenterFactory.create(printBillListPresenterMembersInjector);
    this.printBillListActivityMembersInjector =
        PrintBillListActivityMembersInjector.create(printBillListPresenterProvider);

    this.sendMailPresenterMembersInjector =
        SendMailPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.sendMailPresenterProvider =
        SendMailPresenterFactory.create(sendMailPresenterMembersInjector);
    this.sendMailActivityMembersInjector =
        SendMailActivityMembersInjector.create(sendMailPresenterProvider);

    this.scanPresenterMembersInjector =
        ScanPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.scanPresenterProvider = ScanPresenterFactory.create(scanPresenterMembersInjector);
    this.scanActivityMembersInjector = ScanActivityMembersInjector.create(scanPresenterProvider);

    this.reportPresenterMembersInjector =
        ReportPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.reportPresenterProvider = ReportPresenterFactory.create(reportPresenterMembersInjector);
    this.reportActivityMembersInjector =
        ReportActivityMembersInjector.create(reportPresenterProvider);

    this.totalBusinessPresenterMembersInjector =
        TotalBusinessPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.totalBusinessPresenterProvider =
        TotalBusinessPresenterFactory.create(totalBusinessPresenterMembersInjector);
    this.totalBusinessActivityMembersInjector =
        TotalBusinessActivityMembersInjector.create(totalBusinessPresenterProvider);

    this.statisticsDetailPresenterMembersInjector =
        StatisticsDetailPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.statisticsDetailPresenterProvider =
        StatisticsDetailPresenterFactory.create(statisticsDetailPresenterMembersInjector);
    this.statisticsDetailActivityMembersInjector =
        StatisticsDetailActivityMembersInjector.create(statisticsDetailPresenterProvider);

    this.printerSetDetailPresenterMembersInjector =
        PrinterSetDetailPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.printerSetDetailPresenterProvider =
        PrinterSetDetailPresenterFactory.create(printerSetDetailPresenterMembersInjector);
    this.printerSetDetailActivityMembersInjector =
        PrinterSetDetailActivityMembersInjector.create(printerSetDetailPresenterProvider);

    this.resetPasswordPresenterMembersInjector =
        ResetPasswordPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.resetPasswordPresenterProvider =
        ResetPasswordPresenterFactory.create(resetPasswordPresenterMembersInjector);
    this.resetPasswordActivityMembersInjector =
        ResetPasswordActivityMembersInjector.create(resetPasswordPresenterProvider);

    this.foodSellReportPresenterMembersInjector =
        FoodSellReportPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.foodSellReportPresenterProvider =
        FoodSellReportPresenterFactory.create(foodSellReportPresenterMembersInjector);
    this.foodSellReportActivityMembersInjector =
        FoodSellReportActivityMembersInjector.create(foodSellReportPresenterProvider);

    this.filterFoodPresenterMembersInjector =
        FilterFoodPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.filterFoodPresenterProvider =
        FilterFoodPresenterFactory.create(filterFoodPresenterMembersInjector);
    this.filterFoodActivityMembersInjector =
        FilterFoodActivityMembersInjector.create(filterFoodPresenterProvider);

    this.searchEmployeePresenterMembersInjector =
        SearchEmployeePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.searchEmployeePresenterProvider =
        SearchEmployeePresenterFactory.create(searchEmployeePresenterMembersInjector);
    this.searchEmployeeActivityMembersInjector =
        SearchEmployeeActivityMembersInjector.create(searchEmployeePresenterProvider);

    this.transferRecordListPresenterMembersInjector =
        TransferRecordListPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.transferRecordListPresenterProvider =
        TransferRecordListPresenterFactory.create(transferRecordListPresenterMembersInjector);
    this.transferRecordListActivityMembersInjector =
        TransferRecordListActivityMembersInjector.create(transferRecordListPresenterProvider);

    this.transferRecordDetailPresenterMembersInjector =
        TransferRecordDetailPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.transferRecordDetailPresenterProvider =
        TransferRecordDetailPresenterFactory.create(transferRecordDetailPresenterMembersInjector);
    this.transferRecordDetaiActivityMembersInjector =
        TransferRecordDetaiActivityMembersInjector.create(transferRecordDetailPresenterProvider);

    this.takeOutBindPresenterMembersInjector =
        TakeOutBindPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.takeOutBindPresenterProvider =
        TakeOutBindPresenterFactory.create(takeOutBindPresenterMembersInjector);
    this.takeOutBindActivityMembersInjector =
        TakeOutBindActivityMembersInjector.create(takeOutBindPresenterProvider);

    this.accountPresenterMembersInjector =
        AccountPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.accountPresenterProvider = AccountPresenterFactory.create(accountPresenterMembersInjector);
    this.accountActivityMembersInjector =
        AccountActivityMembersInjector.create(accountPresenterProvider);

    this.payReportPresenterMembersInjector =
        PayReportPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.payReportPresenterProvider =
        PayReportPresenterFactory.create(payReportPresenterMembersInjector);
    this.payReportActivityMembersInjector =
        PayReportActivityMembersInjector.create(payReportPresenterProvider);

    this.logoutPresenterMembersInjector =
        LogoutPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.logoutPresenterProvider = LogoutPresenterFactory.create(logoutPresenterMembersInjector);
    this.logoutDialogActivityMembersInjector =
        LogoutDialogActivityMembersInjector.create(logoutPresenterProvider);

    this.selectPrinterFromSetPresenterMembersInjector =
        SelectPrinterFromSetPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.selectPrinterFromSetPresenterProvider =
        SelectPrinterFromSetPresenterFactory.create(selectPrinterFromSetPresenterMembersInjector);
    this.selectPrinterFromSetActivityMembersInjector =
        SelectPrinterFromSetActivityMembersInjector.create(selectPrinterFromSetPresenterProvider);

    this.accoutListPresenterMembersInjector =
        AccoutListPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.accoutListPresenterProvider =
        AccoutListPresenterFactory.create(accoutListPresenterMembersInjector);
    this.accoutListActivityMembersInjector =
        AccoutListActivityMembersInjector.create(accoutListPresenterProvider);

    this.filteringTradingListPresenterMembersInjector =
        FilteringTradingListPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.filteringTradingListPresenterProvider =
        FilteringTradingListPresenterFactory.create(filteringTradingListPresenterMembersInjector);
    this.filteringTradingListFragmentMembersInjector =
        FilteringTradingListFragmentMembersInjector.create(filteringTradingListPresenterProvider);

    this.aboutPresenterMembersInjector =
        AboutPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.aboutPresenterProvider = AboutPresenterFactory.create(aboutPresenterMembersInjector);
    this.aboutFragmentMembersInjector = AboutFragmentMembersInjector.create(aboutPresenterProvider);

    this.putForwardDetailPresenterMembersInjector =
        PutForwardDetailPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.putForwardDetailPresenterProvider =
        PutForwardDetailPresenterFactory.create(putForwardDetailPresenterMembersInjector);
    this.putForwardDetailFragmentMembersInjector =
        PutForwardDetailFragmentMembersInjector.create(putForwardDetailPresenterProvider);

    this.tradingFlowDetailPresenterMembersInjector =
        TradingFlowDetailPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.tradingFlowDetailPresenterProvider =
        TradingFlowDetailPresenterFactory.create(tradingFlowDetailPresenterMembersInjector);
    this.tradingFlowDetailFragmentMembersInjector =
        TradingFlowDetailFragmentMembersInjector.create(tradingFlowDetailPresenterProvider);

    // UserSettingFragment has no presenter pair of its own and reuses logoutPresenterProvider.
    // This line must stay after that field is assigned above. If moved earlier in this method or
    // into initialize or initialize2, the injector would capture null.
    this.userSettingFragmentMembersInjector =
        UserSettingFragmentMembersInjector.create(logoutPresenterProvider);

    this.employeePresenterMembersInjector =
        EmployeePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.employeePresenterProvider =
        EmployeePresenterFactory.create(employeePresenterMembersInjector);
    this.employeeFragmentMembersInjector =
        EmployeeFragmentMembersInjector.create(employeePresenterProvider);

    this.homePresenterMembersInjector =
        HomePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.homePresenterProvider = HomePresenterFactory.create(homePresenterMembersInjector);
    this.homeFragmentMembersInjector = HomeFragmentMembersInjector.create(homePresenterProvider);

    this.minePresenterMembersInjector =
        MinePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.minePresenterProvider = MinePresenterFactory.create(minePresenterMembersInjector);
    this.mineFragmentMembersInjector = MineFragmentMembersInjector.create(minePresenterProvider);

    this.putForwardPresenterMembersInjector =
        PutForwardPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.putForwardPresenterProvider =
        PutForwardPresenterFactory.create(putForwardPresenterMembersInjector);
    this.putForwardFragmentMembersInjector =
        PutForwardFragmentMembersInjector.create(putForwardPresenterProvider);

    this.reportFragmentPresenterMembersInjector =
        ReportFragmentPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.reportFragmentPresenterProvider =
        ReportFragmentPresenterFactory.create(reportFragmentPresenterMembersInjector);
    this.reportFragmentMembersInjector =
        ReportFragmentMembersInjector.create(reportFragmentPresenterProvider);

    this.accoutDetailPresenterMembersInjector =
        AccoutDetailPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.accoutDetailPresenterProvider =
        AccoutDetailPresenterFactory.create(accoutDetailPresenterMembersInjector);
    this.accoutDetailFragmentMembersInjector =
        AccoutDetailFragmentMembersInjector.create(accoutDetailPresenterProvider);

    this.filteringAccountPresenterMembersInjector =
        FilteringAccountPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.filteringAccountPresenterProvider =
        FilteringAccountPresenterFactory.create(filteringAccountPresenterMembersInjector);
    this.filteringAccountFragmentMembersInjector =
        FilteringAccountFragmentMembersInjector.create(filteringAccountPresenterProvider);

    this.filteringBusinessTradingListPresenterMembersInjector =
        FilteringBusinessTradingListPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.filteringBusinessTradingListPresenterProvider =
        FilteringBusinessTradingListPresenterFactory.create(
            filteringBusinessTradingListPresenterMembersInjector);
    this.filteringBusinessTradingListFragmentMembersInjector =
        FilteringBusinessTradingListFragmentMembersInjector.create(
            filteringBusinessTradingListPresenterProvider);
  }

  private void initialize4(final Builder builder) {

    this.chooseEmployeePresenterMembersInjector =
        ChooseEmployeePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.chooseEmployeePresenterProvider =
        ChooseEmployeePresenterFactory.create(chooseEmployeePresenterMembersInjector);
    this.chooseEmployeeActivityMembersInjector =
        ChooseEmployeeActivityMembersInjector.create(chooseEmployeePresenterProvider);

    // BillListActivity reuses billListPresenterProvider, which initialize2 assigns. This is why it
    // needs no presenter injector of its own. It only works because initialize2 runs before
    // initialize4.
    this.billListActivityMembersInjector =
        BillListActivityMembersInjector.create(billListPresenterProvider);

    this.filteringBillListPresenterMembersInjector =
        FilteringBillListPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.filteringBillListPresenterProvider =
        FilteringBillListPresenterFactory.create(filteringBillListPresenterMembersInjector);
    this.filteringBillListFragmentMembersInjector =
        FilteringBillListFragmentMembersInjector.create(filteringBillListPresenterProvider);

    this.billListDetailPresenterMembersInjector =
        BillListDetailPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.billListDetailPresenterProvider =
        BillListDetailPresenterFactory.create(billListDetailPresenterMembersInjector);
    this.billListDetailActivityMembersInjector =
        BillListDetailActivityMembersInjector.create(billListDetailPresenterProvider);
  }

  @Override
  public void inject(MyOrderActivity activity) {
    // Injection for each screen delegates to its prepared members injector. Calling one before the
    // constructor finishes would dereference a null field, so components must only be obtained
    // through Builder.build.
    myOrderActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ClassifyManagerActivity activity) {
    classifyManagerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddClassifyActivity activity) {
    addClassifyActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBFeedBackActivity activity) {
    hXBFeedBackActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBDeviceManagerListActivity activity) {
    hXBDeviceManagerListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MemberManagerActivity activity) {
    memberManagerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBDeviceDetailActivity activity) {
    hXBDeviceDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MemberSearchActivity activity) {
    memberSearchActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BindPrinterHomeActivity activity) {
    bindPrinterHomeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BindPrinterActivity activity) {
    bindPrinterActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MemberDetailActivity activity) {
    memberDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MemberTradeListActivity activity) {
    memberTradeListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MemberTradeListDetailActivity activity) {
    memberTradeListDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChargePackageActivity activity) {
    chargePackageActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddChargePackageActivity activity) {
    addChargePackageActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectMemberActivity activity) {
    selectMemberActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBAccoutManagerActivity activity) {
    hXBAccoutManagerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBRebindPhoneActivity activity) {
    hXBRebindPhoneActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBTasteManagerListActivity activity) {
    hXBTasteManagerListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddMemberActivity activity) {
    addMemberActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MemberGradeActivity activity) {
    memberGradeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddGradeActivity activity) {
    addGradeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBAddTasteActivity activity) {
    hXBAddTasteActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBSortClassifyActivity activity) {
    hXBSortClassifyActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectPrinterActivity activity) {
    selectPrinterActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ContornoManagerListActivity activity) {
    contornoManagerListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBEditContornoActivity activity) {
    hXBEditContornoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddDishesActivity activity) {
    addDishesActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MutiSpecificationActivity activity) {
    mutiSpecificationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectTasteListActivity activity) {
    selectTasteListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectWeekListActivity activity) {
    selectWeekListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddPackageActivity activity) {
    addPackageActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DishesClassifyActivity activity) {
    dishesClassifyActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PrinterManagerActivity activity) {
    printerManagerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AreaManagerListActivity activity) {
    areaManagerListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddAreaActivity activity) {
    addAreaActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DeskManagerActivity activity) {
    deskManagerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddDeskActivity activity) {
    addDeskActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BusinessOnOffActivity activity) {
    businessOnOffActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChooseSmallChangeActivity activity) {
    chooseSmallChangeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OrderOnOffActivity activity) {
    orderOnOffActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Fragments go through the same delegation as activities. This fragment's presenter provider is
   * also shared with BillListActivity.
   */
  @Override
  public void inject(BillListFragment fragment) {
    billListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DeskCodeActivity activity) {
    deskCodeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PreviewTableCodeActivity activity) {
    previewTableCodeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PrinterListActivity activity) {
    printerListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PackageDetailActivity activity) {
    packageDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddDishesListDishesActivity activity) {
    addDishesListDishesActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShopInfoActivity activity) {
    shopInfoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditShopInfoActivity activity) {
    editShopInfoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBRegisterFinishActivity activity) {
    hXBRegisterFinishActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBRegisterFailActivity activity) {
    hXBRegisterFailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBRegisterActivity activity) {
    hXBRegisterActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectAreaActivity activity) {
    selectAreaActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBRegisterSuccessActivity activity) {
    hXBRegisterSuccessActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchShopFoodActivity activity) {
    searchShopFoodActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddSideGroupActivity activity) {
    addSideGroupActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectFoodActivity activity) {
    selectFoodActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AccountListActivity activity) {
    accountListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AccoutSetActivity activity) {
    accoutSetActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(YDActiveSuccessActivity activity) {
    yDActiveSuccessActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TableCodeActivity activity) {
    tableCodeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddEmployeeActivity activity) {
    addEmployeeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReceiptAccountActivity activity) {
    receiptAccountActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PaymentMethodActivity activity) {
    paymentMethodActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddPrinterActivity activity) {
    addPrinterActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PrinterSetActivity activity) {
    printerSetActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PrintBillListActivity activity) {
    printBillListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SendMailActivity activity) {
    sendMailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ScanActivity activity) {
    scanActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReportActivity activity) {
    reportActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TotalBusinessActivity activity) {
    totalBusinessActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(StatisticsDetailActivity activity) {
    statisticsDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PrinterSetDetailActivity activity) {
    printerSetDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ResetPasswordActivity activity) {
    resetPasswordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FoodSellReportActivity activity) {
    foodSellReportActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FilterFoodActivity activity) {
    filterFoodActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchEmployeeActivity activity) {
    searchEmployeeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TransferRecordListActivity activity) {
    transferRecordListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TransferRecordDetaiActivity activity) {
    transferRecordDetaiActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TakeOutBindActivity activity) {
    takeOutBindActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AccountActivity activity) {
    accountActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PayReportActivity activity) {
    payReportActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LogoutDialogActivity activity) {
    logoutDialogActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectPrinterFromSetActivity activity) {
    selectPrinterFromSetActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AccoutListActivity activity) {
    accoutListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FilteringTradingListFragment fragment) {
    filteringTradingListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AboutFragment fragment) {
    aboutFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PutForwardDetailFragment fragment) {
    putForwardDetailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TradingFlowDetailFragment fragment) {
    tradingFlowDetailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(UserSettingFragment fragment) {
    // The fields injected here come from the logout presenter provider, the same one
    // LogoutDialogActivity uses.
    userSettingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EmployeeFragment fragment) {
    employeeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HomeFragment fragment) {
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MineFragment fragment) {
    mineFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PutForwardFragment fragment) {
    putForwardFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ReportFragment fragment) {
    reportFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AccoutDetailFragment fragment) {
    accoutDetailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FilteringAccountFragment fragment) {
    filteringAccountFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FilteringBusinessTradingListFragment fragment) {
    filteringBusinessTradingListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ChooseEmployeeActivity activity) {
    chooseEmployeeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BillListActivity activity) {
    // The presenter for this activity comes from the same provider as BillListFragment.
    billListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FilteringBillListFragment fragment) {
    filteringBillListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BillListDetailActivity activity) {
    billListDetailActivityMembersInjector.injectMembers(activity);
  }

  // Exposes the Context of the base component it depends on.
  private static class ContextProvider implements Provider<Context> {
    /**
     * The reference is captured at build time. Changes made later to the base component object are
     * seen on each get, because nothing is copied.
     */
    private final ContextLifecycleProvider contextLifecycleProvider;

    ContextProvider(ContextLifecycleProvider contextLifecycleProvider) {
      this.contextLifecycleProvider = contextLifecycleProvider;
    }

    @Override
    public Context get() {
      // Preconditions.checkNotNull throws NullPointerException with this message when the base
      // component returns null for its Context.
      return Preconditions.checkNotNull(
          contextLifecycleProvider.getContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  // Exposes the LifecycleProvider of the base component it depends on.
  private static class LifecycleProviderProvider implements Provider<LifecycleProvider<?>> {
    private final ContextLifecycleProvider contextLifecycleProvider;

    LifecycleProviderProvider(ContextLifecycleProvider contextLifecycleProvider) {
      this.contextLifecycleProvider = contextLifecycleProvider;
    }

    @Override
    public LifecycleProvider<?> get() {
      // A null lifecycle provider from the base component is rejected here with a
      // NullPointerException at lookup time.
      return Preconditions.checkNotNull(
          contextLifecycleProvider.getLifecycleProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The builder collects the two inputs the constructor reads: the order module and the base
   * component that supplies the Context and the lifecycle.
   */
  public static final class Builder {
    private OrderServiceProvider orderModule;

    private ContextLifecycleProvider contextLifecycleProvider;

    private Builder() {}

    /**
     * The order module is optional and defaults to a fresh instance. The base component is
     * required, and build fails fast without it instead of failing later inside a provider's get.
     */
    public ActivityFragmentInjector build() {
      // The default is only taken when the setter was never called, since the setter never stores
      // null.
      if (orderModule == null) {
        this.orderModule = new OrderServiceProvider();
      }
      if (contextLifecycleProvider == null) {
        // The message names the missing type by its canonical class name, so the caller can see
        // which dependency was not supplied.
        throw new IllegalStateException(
            ContextLifecycleProvider.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderComponent(this);
    }

    public Builder orderModule(OrderServiceProvider orderModule) {
      // A null argument throws NullPointerException immediately rather than being silently
      // replaced by the default in build.
      this.orderModule = Preconditions.checkNotNull(orderModule);
      return this;
    }

    public Builder contextLifecycleProvider(ContextLifecycleProvider contextLifecycleProvider) {
      // This is rejected at set time, so build's null check only catches the case where this
      // setter was never called.
      this.contextLifecycleProvider = Preconditions.checkNotNull(contextLifecycleProvider);
      return this;
    }
  }
}
