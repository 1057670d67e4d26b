/*
 * Connects the order module's activities and fragments to their presenters using Dagger's Provider
 * and MembersInjector types. The Builder collects a ContextLifecycleProvider, which is required,
 * and an OrderServiceProvider module, which defaults to a new instance; build then runs the
 * constructor, and its four initialize steps assign the fields in a fixed order. Three shared
 * providers (lifecycle, context and the OrderApiService chain) feed each presenter's members
 * injector. Each presenter provider is made from that injector, and each screen's members injector
 * is made from a presenter provider. The inject overloads only hand the screen to its screen
 * injector, so wiring must be complete before the first inject call, which the constructor
 * guarantees.
 */
package com.pelvatix.order.di;

import android.content.Context;

import com.pelvatix.base.di.component.ContextLifecycleProvider;
import com.pelvatix.order.data.respository.OrderRepository_Factory;
import com.pelvatix.order.di.module.OrderModuleFactory;
import com.pelvatix.order.di.module.OrderServiceProvider;
import com.pelvatix.order.presenter.AccountDetailPresenter;
import com.pelvatix.order.presenter.AccountDetailPresenterFactory;
import com.pelvatix.order.presenter.AccountDetailPresenterMembersInjector;
import com.pelvatix.order.presenter.AccountPresenter;
import com.pelvatix.order.presenter.AccountPresenterFactory;
import com.pelvatix.order.presenter.AccountPresenterMembersInjector;
import com.pelvatix.order.presenter.AccountPresenter3;
import com.pelvatix.order.presenter.AccountPresenter3Factory;
import com.pelvatix.order.presenter.AccountPresenter3MembersInjector;
import com.pelvatix.order.presenter.AccountStatusPresenter;
import com.pelvatix.order.presenter.AccountStatusPresenterFactory;
import com.pelvatix.order.presenter.AccountStatusPresenterMembersInjector;
import com.pelvatix.order.presenter.ActivatePresenter;
import com.pelvatix.order.presenter.ActivatePresenterFactory;
import com.pelvatix.order.presenter.ActivatePresenterMembersInjector;
import com.pelvatix.order.presenter.AddressPresenter;
import com.pelvatix.order.presenter.AddressPresenterFactory;
import com.pelvatix.order.presenter.AddressPresenterMembersInjector;
import com.pelvatix.order.presenter.AuthorizePresenter;
import com.pelvatix.order.presenter.AuthorizePresenterFactory;
import com.pelvatix.order.presenter.AuthorizePresenterMembersInjector;
import com.pelvatix.order.presenter.CardInfoPresenter;
import com.pelvatix.order.presenter.CardInfoPresenterFactory;
import com.pelvatix.order.presenter.CardInfoPresenterMembersInjector;
import com.pelvatix.order.presenter.CardPresenter;
import com.pelvatix.order.presenter.CardPresenterFactory;
import com.pelvatix.order.presenter.CardPresenterMembersInjector;
import com.pelvatix.order.presenter.CardTransDetailPresenter;
import com.pelvatix.order.presenter.CardTransDetailPresenterFactory;
import com.pelvatix.order.presenter.CardTransDetailPresenterMembersInjector;
import com.pelvatix.order.presenter.CardTypeLevelPresenter;
import com.pelvatix.order.presenter.CardTypeLevelPresenterFactory;
import com.pelvatix.order.presenter.CardTypeLevelPresenterMembersInjector;
import com.pelvatix.order.presenter.CardTypeLevelPresenter2;
import com.pelvatix.order.presenter.CardTypeLevelPresenter2Factory;
import com.pelvatix.order.presenter.CardTypeLevelPresenter2MembersInjector;
import com.pelvatix.order.presenter.CardTypeLevelPresenter3;
import com.pelvatix.order.presenter.CardTypeLevelPresenter3Factory;
import com.pelvatix.order.presenter.CardTypeLevelPresenter3MembersInjector;
import com.pelvatix.order.presenter.CashDeskPrinterPresenter;
import com.pelvatix.order.presenter.CashDeskPrinterPresenterFactory;
import com.pelvatix.order.presenter.CashDeskPrinterPresenterMembersInjector;
import com.pelvatix.order.presenter.ChannelListPresenter;
import com.pelvatix.order.presenter.ChannelListPresenterFactory;
import com.pelvatix.order.presenter.ChannelListPresenterMembersInjector;
import com.pelvatix.order.presenter.ChannelSubjectPresenter;
import com.pelvatix.order.presenter.ChannelSubjectPresenterFactory;
import com.pelvatix.order.presenter.ChannelSubjectPresenterMembersInjector;
import com.pelvatix.order.presenter.CheckoutPresenter;
import com.pelvatix.order.presenter.CheckoutPresenterFactory;
import com.pelvatix.order.presenter.CheckoutPresenterMembersInjector;
import com.pelvatix.order.presenter.CrmSaveMoneyPresenter;
import com.pelvatix.order.presenter.CrmSaveMoneyPresenterFactory;
import com.pelvatix.order.presenter.CrmSaveMoneyPresenterMembersInjector;
import com.pelvatix.order.presenter.CustomerInfosPresenter;
import com.pelvatix.order.presenter.CustomerInfosPresenterFactory;
import com.pelvatix.order.presenter.CustomerInfosPresenterMembersInjector;
import com.pelvatix.order.presenter.CustomerListPresenter;
import com.pelvatix.order.presenter.CustomerListPresenterFactory;
import com.pelvatix.order.presenter.CustomerListPresenterMembersInjector;
import com.pelvatix.order.presenter.DepartmentPresenter2;
import com.pelvatix.order.presenter.DepartmentPresenter2Factory;
import com.pelvatix.order.presenter.DepartmentPresenter2MembersInjector;
import com.pelvatix.order.presenter.DeviceInfoListPresenter;
import com.pelvatix.order.presenter.DeviceInfoListPresenterFactory;
import com.pelvatix.order.presenter.DeviceInfoListPresenterMembersInjector;
import com.pelvatix.order.presenter.DiscountPresenter;
import com.pelvatix.order.presenter.DiscountPresenterFactory;
import com.pelvatix.order.presenter.DiscountPresenterMembersInjector;
import com.pelvatix.order.presenter.EmployeePresenter;
import com.pelvatix.order.presenter.EmployeePresenterFactory;
import com.pelvatix.order.presenter.EmployeePresenterMembersInjector;
import com.pelvatix.order.presenter.FeedbackPresenter;
import com.pelvatix.order.presenter.FeedbackPresenterFactory;
import com.pelvatix.order.presenter.FeedbackPresenterMembersInjector;
import com.pelvatix.order.presenter.FoodCategoryPresenter;
import com.pelvatix.order.presenter.FoodCategoryPresenterFactory;
import com.pelvatix.order.presenter.FoodCategoryPresenterMembersInjector;
import com.pelvatix.order.presenter.FoodCategoryPresenter2;
import com.pelvatix.order.presenter.FoodCategoryPresenter2Factory;
import com.pelvatix.order.presenter.FoodCategoryPresenter2MembersInjector;
import com.pelvatix.order.presenter.FoodCategoryPresenter3;
import com.pelvatix.order.presenter.FoodCategoryPresenter3Factory;
import com.pelvatix.order.presenter.FoodCategoryPresenter3MembersInjector;
import com.pelvatix.order.presenter.FoodClassPresenter;
import com.pelvatix.order.presenter.FoodClassPresenterFactory;
import com.pelvatix.order.presenter.FoodClassPresenterMembersInjector;
import com.pelvatix.order.presenter.FoodInfoPresenter;
import com.pelvatix.order.presenter.FoodInfoPresenterFactory;
import com.pelvatix.order.presenter.FoodInfoPresenterMembersInjector;
import com.pelvatix.order.presenter.FoodPresenter;
import com.pelvatix.order.presenter.FoodPresenterFactory;
import com.pelvatix.order.presenter.FoodPresenterMembersInjector;
import com.pelvatix.order.presenter.FoodRemarkPresenter;
import com.pelvatix.order.presenter.FoodRemarkPresenterFactory;
import com.pelvatix.order.presenter.FoodRemarkPresenterMembersInjector;
import com.pelvatix.order.presenter.FoodRemarkPresenter2;
import com.pelvatix.order.presenter.FoodRemarkPresenter2Factory;
import com.pelvatix.order.presenter.FoodRemarkPresenter2MembersInjector;
import com.pelvatix.order.presenter.FoodRemarkQueryPresenter;
import com.pelvatix.order.presenter.FoodRemarkQueryPresenterFactory;
import com.pelvatix.order.presenter.FoodRemarkQueryPresenterMembersInjector;
import com.pelvatix.order.presenter.FoodTagPresenter;
import com.pelvatix.order.presenter.FoodTagPresenterFactory;
import com.pelvatix.order.presenter.FoodTagPresenterMembersInjector;
import com.pelvatix.order.presenter.FoodTagPresenter2;
import com.pelvatix.order.presenter.FoodTagPresenter2Factory;
import com.pelvatix.order.presenter.FoodTagPresenter2MembersInjector;
import com.pelvatix.order.presenter.GroupAreaPresenter;
import com.pelvatix.order.presenter.GroupAreaPresenterFactory;
import com.pelvatix.order.presenter.GroupAreaPresenterMembersInjector;
import com.pelvatix.order.presenter.GroupSaveMoneyPresenter;
import com.pelvatix.order.presenter.GroupSaveMoneyPresenterFactory;
import com.pelvatix.order.presenter.GroupSaveMoneyPresenterMembersInjector;
import com.pelvatix.order.presenter.InfoPresenter;
import com.pelvatix.order.presenter.InfoPresenterFactory;
import com.pelvatix.order.presenter.InfoPresenterMembersInjector;
import com.pelvatix.order.presenter.LoginConfirmPresenter;
import com.pelvatix.order.presenter.LoginConfirmPresenterFactory;
import com.pelvatix.order.presenter.LoginConfirmPresenterMembersInjector;
import com.pelvatix.order.presenter.LoginPresenter;
import com.pelvatix.order.presenter.LoginPresenterFactory;
import com.pelvatix.order.presenter.LoginPresenterMembersInjector;
import com.pelvatix.order.presenter.OrderBasePresenter;
import com.pelvatix.order.presenter.OrderBasePresenterFactory;
import com.pelvatix.order.presenter.OrderBasePresenterMembersInjector;
import com.pelvatix.order.presenter.OrderDetailPresenter;
import com.pelvatix.order.presenter.OrderDetailPresenterFactory;
import com.pelvatix.order.presenter.OrderDetailPresenterMembersInjector;
import com.pelvatix.order.presenter.OrderDetailPresenter2;
import com.pelvatix.order.presenter.OrderDetailPresenter2Factory;
import com.pelvatix.order.presenter.OrderDetailPresenter2MembersInjector;
import com.pelvatix.order.presenter.OrderListPresenter;
import com.pelvatix.order.presenter.OrderListPresenterFactory;
import com.pelvatix.order.presenter.OrderListPresenterMembersInjector;
import com.pelvatix.order.presenter.OrderListPresenter2;
import com.pelvatix.order.presenter.OrderListPresenter2Factory;
import com.pelvatix.order.presenter.OrderListPresenter2MembersInjector;
import com.pelvatix.order.presenter.OrderPresenter;
import com.pelvatix.order.presenter.OrderPresenterFactory;
import com.pelvatix.order.presenter.OrderPresenterMembersInjector;
import com.pelvatix.order.presenter.OrderServicePresenter;
import com.pelvatix.order.presenter.OrderServicePresenterFactory;
import com.pelvatix.order.presenter.OrderServicePresenterMembersInjector;
import com.pelvatix.order.presenter.OrderStatusPresenter;
import com.pelvatix.order.presenter.OrderStatusPresenterFactory;
import com.pelvatix.order.presenter.OrderStatusPresenterMembersInjector;
import com.pelvatix.order.presenter.OrderStatusPresenter2;
import com.pelvatix.order.presenter.OrderStatusPresenter2Factory;
import com.pelvatix.order.presenter.OrderStatusPresenter2MembersInjector;
import com.pelvatix.order.presenter.OrderTypePresenter;
import com.pelvatix.order.presenter.OrderTypePresenterFactory;
import com.pelvatix.order.presenter.OrderTypePresenterMembersInjector;
import com.pelvatix.order.presenter.PrintTemplatePresenter;
import com.pelvatix.order.presenter.PrintTemplatePresenterFactory;
import com.pelvatix.order.presenter.PrintTemplatePresenterMembersInjector;
import com.pelvatix.order.presenter.PrinterBindPresenter;
import com.pelvatix.order.presenter.PrinterBindPresenterFactory;
import com.pelvatix.order.presenter.PrinterBindPresenterMembersInjector;
import com.pelvatix.order.presenter.PrinterPresenter;
import com.pelvatix.order.presenter.PrinterPresenterFactory;
import com.pelvatix.order.presenter.PrinterPresenterMembersInjector;
import com.pelvatix.order.presenter.PrinterPresenter2;
import com.pelvatix.order.presenter.PrinterPresenter2Factory;
import com.pelvatix.order.presenter.PrinterPresenter2MembersInjector;
import com.pelvatix.order.presenter.PrinterPresenter3;
import com.pelvatix.order.presenter.PrinterPresenter3Factory;
import com.pelvatix.order.presenter.PrinterPresenter3MembersInjector;
import com.pelvatix.order.presenter.PrinterPresenter4;
import com.pelvatix.order.presenter.PrinterPresenter4Factory;
import com.pelvatix.order.presenter.PrinterPresenter4MembersInjector;
import com.pelvatix.order.presenter.QrCodeUploadPresenter;
import com.pelvatix.order.presenter.QrCodeUploadPresenterFactory;
import com.pelvatix.order.presenter.QrCodeUploadPresenterMembersInjector;
import com.pelvatix.order.presenter.QueryTablePresenter;
import com.pelvatix.order.presenter.QueryTablePresenterFactory;
import com.pelvatix.order.presenter.QueryTablePresenterMembersInjector;
import com.pelvatix.order.presenter.RankSaleFoodPresenter;
import com.pelvatix.order.presenter.RankSaleFoodPresenterFactory;
import com.pelvatix.order.presenter.RankSaleFoodPresenterMembersInjector;
import com.pelvatix.order.presenter.RebindPresenter;
import com.pelvatix.order.presenter.RebindPresenterFactory;
import com.pelvatix.order.presenter.RebindPresenterMembersInjector;
import com.pelvatix.order.presenter.RegisterCodePresenter;
import com.pelvatix.order.presenter.RegisterCodePresenterFactory;
import com.pelvatix.order.presenter.RegisterCodePresenterMembersInjector;
import com.pelvatix.order.presenter.RegisterPresenter;
import com.pelvatix.order.presenter.RegisterPresenterFactory;
import com.pelvatix.order.presenter.RegisterPresenterMembersInjector;
import com.pelvatix.order.presenter.ReportPresenter;
import com.pelvatix.order.presenter.ReportPresenter2MembersInjector;
import com.pelvatix.order.presenter.ReportPresenter2Factory;
import com.pelvatix.order.presenter.ReportPresenter2;
import com.pelvatix.order.presenter.ShopDetailPresenter2MembersInjector;
import com.pelvatix.order.presenter.ShopDetailPresenter2Factory;
import com.pelvatix.order.presenter.ShopDetailPresenter2;
import com.pelvatix.order.presenter.ReportPresenterFactory;
import com.pelvatix.order.presenter.ReportPresenterMembersInjector;
import com.pelvatix.order.presenter.ResetPresenter;
import com.pelvatix.order.presenter.ResetPresenterFactory;
import com.pelvatix.order.presenter.ResetPresenterMembersInjector;
import com.pelvatix.order.presenter.SaasPrinterPresenter;
import com.pelvatix.order.presenter.SaasPrinterPresenterFactory;
import com.pelvatix.order.presenter.SaasPrinterPresenterMembersInjector;
import com.pelvatix.order.presenter.SettleInfoPresenter;
import com.pelvatix.order.presenter.SettleInfoPresenterFactory;
import com.pelvatix.order.presenter.SettleInfoPresenterMembersInjector;
import com.pelvatix.order.presenter.SettlePresenter;
import com.pelvatix.order.presenter.SettlePresenterFactory;
import com.pelvatix.order.presenter.SettlePresenterMembersInjector;
import com.pelvatix.order.presenter.SettlePresenter2;
import com.pelvatix.order.presenter.SettlePresenter2Factory;
import com.pelvatix.order.presenter.SettlePresenter2MembersInjector;
import com.pelvatix.order.presenter.ShopDetailPresenter;
import com.pelvatix.order.presenter.ShopDetailPresenterFactory;
import com.pelvatix.order.presenter.ShopDetailPresenterMembersInjector;
import com.pelvatix.order.presenter.ShopFoodCategoryPresenter;
import com.pelvatix.order.presenter.ShopFoodCategoryPresenterFactory;
import com.pelvatix.order.presenter.ShopFoodCategoryPresenterMembersInjector;
import com.pelvatix.order.presenter.ShopFoodPresenter;
import com.pelvatix.order.presenter.ShopFoodPresenterFactory;
import com.pelvatix.order.presenter.ShopFoodPresenterMembersInjector;
import com.pelvatix.order.presenter.ShopFoodPresenter2;
import com.pelvatix.order.presenter.ShopFoodPresenter2Factory;
import com.pelvatix.order.presenter.ShopFoodPresenter2MembersInjector;
import com.pelvatix.order.presenter.ShopFoodPresenter3;
import com.pelvatix.order.presenter.ShopFoodPresenter3Factory;
import com.pelvatix.order.presenter.ShopFoodPresenter3MembersInjector;
import com.pelvatix.order.presenter.ShopItemPresenter;
import com.pelvatix.order.presenter.ShopItemPresenterFactory;
import com.pelvatix.order.presenter.ShopItemPresenterMembersInjector;
import com.pelvatix.order.presenter.ShopParamsPresenter;
import com.pelvatix.order.presenter.ShopParamsPresenterFactory;
import com.pelvatix.order.presenter.ShopParamsPresenterMembersInjector;
import com.pelvatix.order.presenter.ShopPresenter;
import com.pelvatix.order.presenter.ShopPresenterFactory;
import com.pelvatix.order.presenter.ShopPresenterMembersInjector;
import com.pelvatix.order.presenter.ShopPresenter2;
import com.pelvatix.order.presenter.ShopPresenter2Factory;
import com.pelvatix.order.presenter.ShopPresenter2MembersInjector;
import com.pelvatix.order.presenter.ShopPresenter3;
import com.pelvatix.order.presenter.ShopPresenter3Factory;
import com.pelvatix.order.presenter.ShopPresenter3MembersInjector;
import com.pelvatix.order.presenter.ShopPresenter4;
import com.pelvatix.order.presenter.ShopPresenter4Factory;
import com.pelvatix.order.presenter.ShopPresenter4MembersInjector;
import com.pelvatix.order.presenter.ShopQueryPresenter;
import com.pelvatix.order.presenter.ShopQueryPresenterFactory;
import com.pelvatix.order.presenter.ShopQueryPresenterMembersInjector;
import com.pelvatix.order.presenter.ShopReportPresenter;
import com.pelvatix.order.presenter.ShopReportPresenterFactory;
import com.pelvatix.order.presenter.ShopReportPresenterMembersInjector;
import com.pelvatix.order.presenter.ShopSubjectPresenter;
import com.pelvatix.order.presenter.ShopSubjectPresenterFactory;
import com.pelvatix.order.presenter.ShopSubjectPresenterMembersInjector;
import com.pelvatix.order.presenter.SpotPrinterPresenter;
import com.pelvatix.order.presenter.SpotPrinterPresenterFactory;
import com.pelvatix.order.presenter.SpotPrinterPresenterMembersInjector;
import com.pelvatix.order.presenter.TableAreaPresenter;
import com.pelvatix.order.presenter.TableAreaPresenterFactory;
import com.pelvatix.order.presenter.TableAreaPresenterMembersInjector;
import com.pelvatix.order.presenter.TablePresenter;
import com.pelvatix.order.presenter.TablePresenterFactory;
import com.pelvatix.order.presenter.TablePresenterMembersInjector;
import com.pelvatix.order.presenter.TablePresenter2;
import com.pelvatix.order.presenter.TablePresenter2Factory;
import com.pelvatix.order.presenter.TablePresenter2MembersInjector;
import com.pelvatix.order.presenter.TakeawayPrinterPresenter;
import com.pelvatix.order.presenter.TakeawayPrinterPresenterFactory;
import com.pelvatix.order.presenter.TakeawayPrinterPresenterMembersInjector;
import com.pelvatix.order.presenter.TradeDetailPresenter;
import com.pelvatix.order.presenter.TradeDetailPresenterFactory;
import com.pelvatix.order.presenter.TradeDetailPresenterMembersInjector;
import com.pelvatix.order.presenter.TradeListPresenter;
import com.pelvatix.order.presenter.TradeListPresenterFactory;
import com.pelvatix.order.presenter.TradeListPresenterMembersInjector;
import com.pelvatix.order.presenter.UpdateDeviceInfoPresenter;
import com.pelvatix.order.presenter.UpdateDeviceInfoPresenterFactory;
import com.pelvatix.order.presenter.UpdateDeviceInfoPresenterMembersInjector;
import com.pelvatix.order.presenter.VersionPresenter;
import com.pelvatix.order.presenter.VersionPresenterFactory;
import com.pelvatix.order.presenter.VersionPresenterMembersInjector;
import com.kotlin.order.notice.WithdrawNoticePresenter;
import com.kotlin.order.notice.WithdrawNoticePresenterFactory;
import com.kotlin.order.notice.WithdrawNoticePresenterMembersInjector;
import com.pelvatix.order.presenter.WithdrawPresenter;
import com.pelvatix.order.presenter.WithdrawPresenterFactory;
import com.pelvatix.order.presenter.WithdrawPresenterMembersInjector;
import com.pelvatix.order.presenter.WithdrawTransferPresenter;
import com.pelvatix.order.presenter.WithdrawTransferPresenterFactory;
import com.pelvatix.order.presenter.WithdrawTransferPresenterMembersInjector;
import com.pelvatix.order.service.OrderApiService;
import com.pelvatix.order.mapper.OrderServiceImpl;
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
import com.trello.rxlifecycle2.LifecycleProvider;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements ActivityFragmentInjector with one inject overload per screen. Each instance owns its
 * own provider and injector objects, so two components built from the same Builder share only the
 * ContextLifecycleProvider and the module, not the provider objects. The fields are not final
 * because they are assigned inside the initialize helpers rather than directly in the constructor,
 * which Java requires for final fields. Apart from those helpers, no shown code reassigns them.
 */
public final class DaggerOrderComponent implements ActivityFragmentInjector {
  /**
   * First argument to each presenter members injector below. On each get() it asks the Builder's
   * ContextLifecycleProvider for its LifecycleProvider and throws if that returns null, so no
   * lifecycle object is stored in the component.
   */
  private Provider<LifecycleProvider<?>> getLifecycleProvider2Provider;

  /**
   * Second argument to each presenter members injector. Like the lifecycle provider, it reads
   * through to the same ContextLifecycleProvider on every get() instead of holding a Context.
   */
  private Provider<Context> getContext2Provider;

  /**
   * Built only from the repository factory, so the OrderServiceImpl side of the graph takes
   * nothing from the Builder. Only the module step further on brings in a Builder value.
   */
  private MembersInjector<OrderServiceImpl> orderApiServiceImplMembersInjector;

  /**
   * Provider of the concrete service class. Only orderApiServiceProvider consumes it, so
   * presenters receive the OrderApiService type and never see this class directly.
   */
  private Provider<OrderServiceImpl> orderApiServiceImplProvider;

  /**
   * The single OrderApiService source passed as the third argument to every presenter members
   * injector. It combines the Builder's module with the impl provider, so replacing the module
   * changes the service seen by all screens at once.
   */
  private Provider<OrderApiService> orderApiServiceProvider;

  /**
   * Each screen uses this pattern of three fields: a presenter members injector, a presenter
   * provider made from it, and a screen members injector made from that provider. The field names
   * follow the screen, while the type arguments give the presenter class actually used; for
   * MyOrderActivity that class is OrderListPresenter.
   */
  private MembersInjector<OrderListPresenter> myOrderPresenterMembersInjector;
  private Provider<OrderListPresenter> myOrderPresenterProvider;
  private MembersInjector<MyOrderActivity> myOrderActivityMembersInjector;

  private MembersInjector<FoodClassPresenter> classifyManagerPresenterMembersInjector;
  private Provider<FoodClassPresenter> classifyManagerPresenterProvider;
  private MembersInjector<ClassifyManagerActivity> classifyManagerActivityMembersInjector;

  private MembersInjector<ShopFoodCategoryPresenter> addClassifyPresenterMembersInjector;
  private Provider<ShopFoodCategoryPresenter> addClassifyPresenterProvider;
  private MembersInjector<AddClassifyActivity> addClassifyActivityMembersInjector;

  private MembersInjector<FeedbackPresenter> hXBFeedBackPresenterMembersInjector;
  private Provider<FeedbackPresenter> hXBFeedBackPresenterProvider;
  private MembersInjector<HXBFeedBackActivity> hXBFeedBackActivityMembersInjector;

  /**
   * The field names follow the screen (HXBDeviceManagerList) and the type argument
   * (DeviceInfoListPresenter) follows the presenter. When changing a screen's presenter, the type
   * argument and both create calls must change together.
   */
  private MembersInjector<DeviceInfoListPresenter>
      hXBDeviceManagerListPresenterMembersInjector;
  private Provider<DeviceInfoListPresenter> hXBDeviceManagerListPresenterProvider;
  private MembersInjector<HXBDeviceManagerListActivity>
      hXBDeviceManagerListActivityMembersInjector;

  private MembersInjector<CustomerInfosPresenter> memberManagerPresenterMembersInjector;
  private Provider<CustomerInfosPresenter> memberManagerPresenterProvider;
  private MembersInjector<MemberManagerActivity> memberManagerActivityMembersInjector;

  private MembersInjector<UpdateDeviceInfoPresenter> hXBDeviceDetailPresenterMembersInjector;
  private Provider<UpdateDeviceInfoPresenter> hXBDeviceDetailPresenterProvider;
  private MembersInjector<HXBDeviceDetailActivity> hXBDeviceDetailActivityMembersInjector;

  private MembersInjector<CustomerListPresenter> memberSearchPresenterMembersInjector;
  private Provider<CustomerListPresenter> memberSearchPresenterProvider;
  private MembersInjector<MemberSearchActivity> memberSearchActivityMembersInjector;

  private MembersInjector<PrinterPresenter4> bindPrinterHomePresenterMembersInjector;
  private Provider<PrinterPresenter4> bindPrinterHomePresenterProvider;
  private MembersInjector<BindPrinterHomeActivity> bindPrinterHomeActivityMembersInjector;

  private MembersInjector<PrinterPresenter2> bindPrinterPresenterMembersInjector;
  private Provider<PrinterPresenter2> bindPrinterPresenterProvider;
  private MembersInjector<BindPrinterActivity> bindPrinterActivityMembersInjector;

  private MembersInjector<CardInfoPresenter> memberDetailPresenterMembersInjector;
  private Provider<CardInfoPresenter> memberDetailPresenterProvider;
  private MembersInjector<MemberDetailActivity> memberDetailActivityMembersInjector;

  private MembersInjector<CardTransDetailPresenter> memberTradeListPresenterMembersInjector;
  private Provider<CardTransDetailPresenter> memberTradeListPresenterProvider;
  private MembersInjector<MemberTradeListActivity> memberTradeListActivityMembersInjector;

  private MembersInjector<OrderServicePresenter>
      memberTradeListDetailPresenterMembersInjector;
  private Provider<OrderServicePresenter> memberTradeListDetailPresenterProvider;
  private MembersInjector<MemberTradeListDetailActivity>
      memberTradeListDetailActivityMembersInjector;

  private MembersInjector<CrmSaveMoneyPresenter> chargePackagePresenterMembersInjector;
  private Provider<CrmSaveMoneyPresenter> chargePackagePresenterProvider;
  private MembersInjector<ChargePackageActivity> chargePackageActivityMembersInjector;

  private MembersInjector<GroupSaveMoneyPresenter> addChargePackagePresenterMembersInjector;
  private Provider<GroupSaveMoneyPresenter> addChargePackagePresenterProvider;
  private MembersInjector<AddChargePackageActivity> addChargePackageActivityMembersInjector;

  private MembersInjector<CardTypeLevelPresenter3> selectMemberPresenterMembersInjector;
  private Provider<CardTypeLevelPresenter3> selectMemberPresenterProvider;
  private MembersInjector<SelectMemberActivity> selectMemberActivityMembersInjector;

  /**
   * HXBAccoutManagerActivity is served by AccountDetailPresenter. Keep the odd spelling of the
   * name in step with the screen class, since the inject overload and the screen injector factory
   * both use it.
   */
  private MembersInjector<AccountDetailPresenter> hXBAccoutManagerPresenterMembersInjector;
  private Provider<AccountDetailPresenter> hXBAccoutManagerPresenterProvider;
  private MembersInjector<HXBAccoutManagerActivity> hXBAccoutManagerActivityMembersInjector;

  private MembersInjector<RebindPresenter> hXBRebindPhonePresenterMembersInjector;
  private Provider<RebindPresenter> hXBRebindPhonePresenterProvider;
  private MembersInjector<HXBRebindPhoneActivity> hXBRebindPhoneActivityMembersInjector;

  private MembersInjector<FoodRemarkPresenter2>
      hXBTasteManagerListPresenterMembersInjector;
  private Provider<FoodRemarkPresenter2> hXBTasteManagerListPresenterProvider;
  private MembersInjector<HXBTasteManagerListActivity>
      hXBTasteManagerListActivityMembersInjector;

  private MembersInjector<CardPresenter> addMemberPresenterMembersInjector;
  private Provider<CardPresenter> addMemberPresenterProvider;
  private MembersInjector<AddMemberActivity> addMemberActivityMembersInjector;

  private MembersInjector<CardTypeLevelPresenter2> memberGradePresenterMembersInjector;
  private Provider<CardTypeLevelPresenter2> memberGradePresenterProvider;
  private MembersInjector<MemberGradeActivity> memberGradeActivityMembersInjector;

  private MembersInjector<CardTypeLevelPresenter> addGradePresenterMembersInjector;
  private Provider<CardTypeLevelPresenter> addGradePresenterProvider;
  private MembersInjector<AddGradeActivity> addGradeActivityMembersInjector;

  private MembersInjector<FoodRemarkPresenter> hXBAddTastePresenterMembersInjector;
  private Provider<FoodRemarkPresenter> hXBAddTastePresenterProvider;
  private MembersInjector<HXBAddTasteActivity> hXBAddTasteActivityMembersInjector;

  private MembersInjector<FoodCategoryPresenter3> hXBSortClassifyPresenterMembersInjector;
  private Provider<FoodCategoryPresenter3> hXBSortClassifyPresenterProvider;
  private MembersInjector<HXBSortClassifyActivity> hXBSortClassifyActivityMembersInjector;

  private MembersInjector<DepartmentPresenter2> selectPrinterPresenterMembersInjector;
  private Provider<DepartmentPresenter2> selectPrinterPresenterProvider;
  private MembersInjector<SelectPrinterActivity> selectPrinterActivityMembersInjector;

  private MembersInjector<FoodTagPresenter2>
      contornoManagerListPresenterMembersInjector;
  private Provider<FoodTagPresenter2> contornoManagerListPresenterProvider;
  private MembersInjector<ContornoManagerListActivity>
      contornoManagerListActivityMembersInjector;

  /**
   * HXBEditContornoActivity is backed by AccountStatusPresenter, not by a tag presenter. The type
   * argument here is what decides the class that inject supplies.
   */
  private MembersInjector<AccountStatusPresenter> hXBEditContornoPresenterMembersInjector;
  private Provider<AccountStatusPresenter> hXBEditContornoPresenterProvider;
  private MembersInjector<HXBEditContornoActivity> hXBEditContornoActivityMembersInjector;

  private MembersInjector<ShopFoodPresenter> addDishesPresenterMembersInjector;
  private Provider<ShopFoodPresenter> addDishesPresenterProvider;
  private MembersInjector<AddDishesActivity> addDishesActivityMembersInjector;

  private MembersInjector<ShopFoodPresenter2> mutiSpecificationPresenterMembersInjector;
  private Provider<ShopFoodPresenter2> mutiSpecificationPresenterProvider;
  private MembersInjector<MutiSpecificationActivity> mutiSpecificationActivityMembersInjector;

  private MembersInjector<FoodRemarkQueryPresenter> selectTasteListPresenterMembersInjector;
  private Provider<FoodRemarkQueryPresenter> selectTasteListPresenterProvider;
  private MembersInjector<SelectTasteListActivity> selectTasteListActivityMembersInjector;

  /**
   * SelectWeekListActivity gets OrderBasePresenter, which has its own members injector like every
   * other presenter class here. So it is wired with the same three shared providers.
   */
  private MembersInjector<OrderBasePresenter> selectWeekListPresenterMembersInjector;
  private Provider<OrderBasePresenter> selectWeekListPresenterProvider;
  private MembersInjector<SelectWeekListActivity> selectWeekListActivityMembersInjector;

  private MembersInjector<ShopPresenter> addPackagePresenterMembersInjector;
  private Provider<ShopPresenter> addPackagePresenterProvider;
  private MembersInjector<AddPackageActivity> addPackageActivityMembersInjector;

  private MembersInjector<OrderStatusPresenter> dishesClassifyPresenterMembersInjector;
  private Provider<OrderStatusPresenter> dishesClassifyPresenterProvider;
  private MembersInjector<DishesClassifyActivity> dishesClassifyActivityMembersInjector;

  private MembersInjector<TakeawayPrinterPresenter> printerManagerPresenterMembersInjector;
  private Provider<TakeawayPrinterPresenter> printerManagerPresenterProvider;
  private MembersInjector<PrinterManagerActivity> printerManagerActivityMembersInjector;

  private MembersInjector<GroupAreaPresenter> areaManagerListPresenterMembersInjector;
  private Provider<GroupAreaPresenter> areaManagerListPresenterProvider;
  private MembersInjector<AreaManagerListActivity> areaManagerListActivityMembersInjector;

  private MembersInjector<TableAreaPresenter> addAreaPresenterMembersInjector;
  private Provider<TableAreaPresenter> addAreaPresenterProvider;
  private MembersInjector<AddAreaActivity> addAreaActivityMembersInjector;

  private MembersInjector<QueryTablePresenter> deskManagerPresenterMembersInjector;
  private Provider<QueryTablePresenter> deskManagerPresenterProvider;
  private MembersInjector<DeskManagerActivity> deskManagerActivityMembersInjector;

  private MembersInjector<TablePresenter> addDeskPresenterMembersInjector;
  private Provider<TablePresenter> addDeskPresenterProvider;
  private MembersInjector<AddDeskActivity> addDeskActivityMembersInjector;

  private MembersInjector<ShopPresenter2> businessOnOffPresenterMembersInjector;
  private Provider<ShopPresenter2> businessOnOffPresenterProvider;
  private MembersInjector<BusinessOnOffActivity> businessOnOffActivityMembersInjector;

  private MembersInjector<ShopDetailPresenter> chooseSmallChangePresenterMembersInjector;
  private Provider<ShopDetailPresenter> chooseSmallChangePresenterProvider;
  private MembersInjector<ChooseSmallChangeActivity> chooseSmallChangeActivityMembersInjector;

  private MembersInjector<ShopParamsPresenter> orderOnOffPresenterMembersInjector;
  private Provider<ShopParamsPresenter> orderOnOffPresenterProvider;
  private MembersInjector<OrderOnOffActivity> orderOnOffActivityMembersInjector;

  /**
   * A second OrderListPresenter pair, separate from the one behind MyOrderActivity.
   * billListPresenterProvider also serves BillListActivity, so the bill list fragment and activity
   * share one provider object.
   */
  private MembersInjector<OrderListPresenter> billListPresenterMembersInjector;
  private Provider<OrderListPresenter> billListPresenterProvider;
  private MembersInjector<BillListFragment> billListFragmentMembersInjector;

  private MembersInjector<TablePresenter2> deskCodePresenterMembersInjector;
  private Provider<TablePresenter2> deskCodePresenterProvider;
  private MembersInjector<DeskCodeActivity> deskCodeActivityMembersInjector;

  private MembersInjector<SpotPrinterPresenter> previewTableCodePresenterMembersInjector;
  private Provider<SpotPrinterPresenter> previewTableCodePresenterProvider;
  private MembersInjector<PreviewTableCodeActivity> previewTableCodeActivityMembersInjector;

  private MembersInjector<SaasPrinterPresenter> printerListPresenterMembersInjector;
  private Provider<SaasPrinterPresenter> printerListPresenterProvider;
  private MembersInjector<PrinterListActivity> printerListActivityMembersInjector;

  private MembersInjector<FoodCategoryPresenter2> packageDetailPresenterMembersInjector;
  private Provider<FoodCategoryPresenter2> packageDetailPresenterProvider;
  private MembersInjector<PackageDetailActivity> packageDetailActivityMembersInjector;

  /**
   * ShopFoodPresenter2 again, in a pair separate from the mutiSpecification fields.
   * AddDishesListDishesActivity and MutiSpecificationActivity therefore each hold their own
   * provider of the same presenter class.
   */
  private MembersInjector<ShopFoodPresenter2>
      addDishesListDishesPresenterMembersInjector;
  private Provider<ShopFoodPresenter2> addDishesListDishesPresenterProvider;
  private MembersInjector<AddDishesListDishesActivity>
      addDishesListDishesActivityMembersInjector;

  private MembersInjector<ShopQueryPresenter> shopInfoPresenterMembersInjector;
  private Provider<ShopQueryPresenter> shopInfoPresenterProvider;
  private MembersInjector<ShopInfoActivity> shopInfoActivityMembersInjector;

  private MembersInjector<ShopPresenter3> editShopInfoPresenterMembersInjector;
  private Provider<ShopPresenter3> editShopInfoPresenterProvider;
  private MembersInjector<EditShopInfoActivity> editShopInfoActivityMembersInjector;

  private MembersInjector<RegisterPresenter> hXBRegisterFinishPresenterMembersInjector;
  private Provider<RegisterPresenter> hXBRegisterFinishPresenterProvider;
  private MembersInjector<HXBRegisterFinishActivity> hXBRegisterFinishActivityMembersInjector;

  private MembersInjector<InfoPresenter> hXBRegisterFailPresenterMembersInjector;
  private Provider<InfoPresenter> hXBRegisterFailPresenterProvider;
  private MembersInjector<HXBRegisterFailActivity> hXBRegisterFailActivityMembersInjector;

  private MembersInjector<RegisterCodePresenter> hXBRegisterPresenterMembersInjector;
  private Provider<RegisterCodePresenter> hXBRegisterPresenterProvider;
  private MembersInjector<HXBRegisterActivity> hXBRegisterActivityMembersInjector;

  private MembersInjector<AddressPresenter> selectAreaPresenterMembersInjector;
  private Provider<AddressPresenter> selectAreaPresenterProvider;
  private MembersInjector<SelectAreaActivity> selectAreaActivityMembersInjector;

  private MembersInjector<SettlePresenter2>
      hXBRegisterSuccessPresenterMembersInjector;
  private Provider<SettlePresenter2> hXBRegisterSuccessPresenterProvider;
  private MembersInjector<HXBRegisterSuccessActivity> hXBRegisterSuccessActivityMembersInjector;

  private MembersInjector<FoodInfoPresenter> searchShopFoodPresenterMembersInjector;
  private Provider<FoodInfoPresenter> searchShopFoodPresenterProvider;
  private MembersInjector<SearchShopFoodActivity> searchShopFoodActivityMembersInjector;

  private MembersInjector<FoodTagPresenter> addSideGroupPresenterMembersInjector;
  private Provider<FoodTagPresenter> addSideGroupPresenterProvider;
  private MembersInjector<AddSideGroupActivity> addSideGroupActivityMembersInjector;

  private MembersInjector<FoodPresenter> selectFoodPresenterMembersInjector;
  private Provider<FoodPresenter> selectFoodPresenterProvider;
  private MembersInjector<SelectFoodActivity> selectFoodActivityMembersInjector;

  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;
  private Provider<LoginPresenter> loginPresenterProvider;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<LoginConfirmPresenter> accountListPresenterMembersInjector;
  private Provider<LoginConfirmPresenter> accountListPresenterProvider;
  private MembersInjector<AccountListActivity> accountListActivityMembersInjector;

  private MembersInjector<VersionPresenter> accoutSetPresenterMembersInjector;
  private Provider<VersionPresenter> accoutSetPresenterProvider;
  private MembersInjector<AccoutSetActivity> accoutSetActivityMembersInjector;

  private MembersInjector<OrderStatusPresenter2> yDActiveSuccessPresenterMembersInjector;
  private Provider<OrderStatusPresenter2> yDActiveSuccessPresenterProvider;
  private MembersInjector<YDActiveSuccessActivity> yDActiveSuccessActivityMembersInjector;

  /**
   * TableCodeActivity draws from ShopDetailPresenter2, while ChooseSmallChangeActivity uses
   * ShopDetailPresenter. These are different classes with separate injectors.
   */
  private MembersInjector<ShopDetailPresenter2> tableCodePresenterMembersInjector;
  private Provider<ShopDetailPresenter2> tableCodePresenterProvider;
  private MembersInjector<TableCodeActivity> tableCodeActivityMembersInjector;

  private MembersInjector<EmployeePresenter> addEmployeePresenterMembersInjector;
  private Provider<EmployeePresenter> addEmployeePresenterProvider;
  private MembersInjector<AddEmployeeActivity> addEmployeeActivityMembersInjector;

  private MembersInjector<SettleInfoPresenter> receiptAccountPresenterMembersInjector;
  private Provider<SettleInfoPresenter> receiptAccountPresenterProvider;
  private MembersInjector<ReceiptAccountActivity> receiptAccountActivityMembersInjector;

  private MembersInjector<ShopSubjectPresenter> paymentMethodPresenterMembersInjector;
  private Provider<ShopSubjectPresenter> paymentMethodPresenterProvider;
  private MembersInjector<PaymentMethodActivity> paymentMethodActivityMembersInjector;

  private MembersInjector<PrinterPresenter> addPrinterPresenterMembersInjector;
  private Provider<PrinterPresenter> addPrinterPresenterProvider;
  private MembersInjector<AddPrinterActivity> addPrinterActivityMembersInjector;

  private MembersInjector<CashDeskPrinterPresenter> printerSetPresenterMembersInjector;
  private Provider<CashDeskPrinterPresenter> printerSetPresenterProvider;
  private MembersInjector<PrinterSetActivity> printerSetActivityMembersInjector;

  private MembersInjector<PrintTemplatePresenter> printBillListPresenterMembersInjector;
  private Provider<PrintTemplatePresenter> printBillListPresenterProvider;
  private MembersInjector<PrintBillListActivity> printBillListActivityMembersInjector;

  private MembersInjector<QrCodeUploadPresenter> sendMailPresenterMembersInjector;
  private Provider<QrCodeUploadPresenter> sendMailPresenterProvider;
  private MembersInjector<SendMailActivity> sendMailActivityMembersInjector;

  private MembersInjector<ActivatePresenter> scanPresenterMembersInjector;
  private Provider<ActivatePresenter> scanPresenterProvider;
  private MembersInjector<ScanActivity> scanActivityMembersInjector;

  private MembersInjector<ReportPresenter> reportPresenterMembersInjector;
  private Provider<ReportPresenter> reportPresenterProvider;
  private MembersInjector<ReportActivity> reportActivityMembersInjector;

  private MembersInjector<ReportPresenter2> totalBusinessPresenterMembersInjector;
  private Provider<ReportPresenter2> totalBusinessPresenterProvider;
  private MembersInjector<TotalBusinessActivity> totalBusinessActivityMembersInjector;

  private MembersInjector<ShopFoodPresenter3> statisticsDetailPresenterMembersInjector;
  private Provider<ShopFoodPresenter3> statisticsDetailPresenterProvider;
  private MembersInjector<StatisticsDetailActivity> statisticsDetailActivityMembersInjector;

  private MembersInjector<PrinterBindPresenter> printerSetDetailPresenterMembersInjector;
  private Provider<PrinterBindPresenter> printerSetDetailPresenterProvider;
  private MembersInjector<PrinterSetDetailActivity> printerSetDetailActivityMembersInjector;

  private MembersInjector<ResetPresenter> resetPasswordPresenterMembersInjector;
  private Provider<ResetPresenter> resetPasswordPresenterProvider;
  private MembersInjector<ResetPasswordActivity> resetPasswordActivityMembersInjector;

  private MembersInjector<RankSaleFoodPresenter> foodSellReportPresenterMembersInjector;
  private Provider<RankSaleFoodPresenter> foodSellReportPresenterProvider;
  private MembersInjector<FoodSellReportActivity> foodSellReportActivityMembersInjector;

  private MembersInjector<FoodCategoryPresenter> filterFoodPresenterMembersInjector;
  private Provider<FoodCategoryPresenter> filterFoodPresenterProvider;
  private MembersInjector<FilterFoodActivity> filterFoodActivityMembersInjector;

  private MembersInjector<AccountPresenter3> searchEmployeePresenterMembersInjector;
  private Provider<AccountPresenter3> searchEmployeePresenterProvider;
  private MembersInjector<SearchEmployeeActivity> searchEmployeeActivityMembersInjector;

  private MembersInjector<WithdrawTransferPresenter>
      transferRecordListPresenterMembersInjector;
  private Provider<WithdrawTransferPresenter> transferRecordListPresenterProvider;
  private MembersInjector<TransferRecordListActivity> transferRecordListActivityMembersInjector;

  private MembersInjector<OrderDetailPresenter2>
      transferRecordDetailPresenterMembersInjector;
  private Provider<OrderDetailPresenter2> transferRecordDetailPresenterProvider;
  private MembersInjector<TransferRecordDetaiActivity>
      transferRecordDetaiActivityMembersInjector;

  private MembersInjector<AuthorizePresenter> takeOutBindPresenterMembersInjector;
  private Provider<AuthorizePresenter> takeOutBindPresenterProvider;
  private MembersInjector<TakeOutBindActivity> takeOutBindActivityMembersInjector;

  private MembersInjector<SettlePresenter> accountPresenterMembersInjector;
  private Provider<SettlePresenter> accountPresenterProvider;
  private MembersInjector<AccountActivity> accountActivityMembersInjector;

  private MembersInjector<ShopItemPresenter> payReportPresenterMembersInjector;
  private Provider<ShopItemPresenter> payReportPresenterProvider;
  private MembersInjector<PayReportActivity> payReportActivityMembersInjector;

  /**
   * SettleInfoPresenter appears a second time, apart from the receiptAccount pair.
   * logoutPresenterProvider also backs UserSettingFragment, which has no presenter fields of its
   * own.
   */
  private MembersInjector<SettleInfoPresenter> logoutPresenterMembersInjector;
  private Provider<SettleInfoPresenter> logoutPresenterProvider;
  private MembersInjector<LogoutDialogActivity> logoutDialogActivityMembersInjector;

  private MembersInjector<PrinterPresenter3>
      selectPrinterFromSetPresenterMembersInjector;
  private Provider<PrinterPresenter3> selectPrinterFromSetPresenterProvider;
  private MembersInjector<SelectPrinterFromSetActivity>
      selectPrinterFromSetActivityMembersInjector;

  private MembersInjector<TradeListPresenter> accoutListPresenterMembersInjector;
  private Provider<TradeListPresenter> accoutListPresenterProvider;
  private MembersInjector<AccoutListActivity> accoutListActivityMembersInjector;

  private MembersInjector<DiscountPresenter>
      filteringTradingListPresenterMembersInjector;
  private Provider<DiscountPresenter> filteringTradingListPresenterProvider;
  private MembersInjector<FilteringTradingListFragment>
      filteringTradingListFragmentMembersInjector;

  private MembersInjector<OrderPresenter> aboutPresenterMembersInjector;
  private Provider<OrderPresenter> aboutPresenterProvider;
  private MembersInjector<AboutFragment> aboutFragmentMembersInjector;

  /**
   * Typed with WithdrawNoticePresenter from the com.kotlin.order.notice package, the only
   * presenter here imported from outside com.pelvatix.order.presenter. It is still wired with the
   * same three shared providers.
   */
  private MembersInjector<WithdrawNoticePresenter> putForwardDetailPresenterMembersInjector;
  private Provider<WithdrawNoticePresenter> putForwardDetailPresenterProvider;
  private MembersInjector<PutForwardDetailFragment> putForwardDetailFragmentMembersInjector;

  private MembersInjector<OrderListPresenter2> tradingFlowDetailPresenterMembersInjector;
  private Provider<OrderListPresenter2> tradingFlowDetailPresenterProvider;
  private MembersInjector<TradingFlowDetailFragment> tradingFlowDetailFragmentMembersInjector;

  /**
   * This screen has only a screen injector and no presenter pair. initialize3 builds it from
   * logoutPresenterProvider, so that provider must be assigned earlier in the same method.
   */
  private MembersInjector<UserSettingFragment> userSettingFragmentMembersInjector;

  private MembersInjector<AccountPresenter> employeePresenterMembersInjector;
  private Provider<AccountPresenter> employeePresenterProvider;
  private MembersInjector<EmployeeFragment> employeeFragmentMembersInjector;

  private MembersInjector<ShopReportPresenter> homePresenterMembersInjector;
  private Provider<ShopReportPresenter> homePresenterProvider;
  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private MembersInjector<ShopPresenter4> minePresenterMembersInjector;
  private Provider<ShopPresenter4> minePresenterProvider;
  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private MembersInjector<WithdrawPresenter> putForwardPresenterMembersInjector;
  private Provider<WithdrawPresenter> putForwardPresenterProvider;
  private MembersInjector<PutForwardFragment> putForwardFragmentMembersInjector;

  private MembersInjector<OrderTypePresenter> reportFragmentPresenterMembersInjector;
  private Provider<OrderTypePresenter> reportFragmentPresenterProvider;
  private MembersInjector<ReportFragment> reportFragmentMembersInjector;

  private MembersInjector<TradeDetailPresenter> accoutDetailPresenterMembersInjector;
  private Provider<TradeDetailPresenter> accoutDetailPresenterProvider;
  private MembersInjector<AccoutDetailFragment> accoutDetailFragmentMembersInjector;

  /**
   * DiscountPresenter a second time. FilteringAccountFragment and FilteringTradingListFragment get
   * separate providers of the same presenter class, built by two separate
   * DiscountPresenterMembersInjector.create calls.
   */
  private MembersInjector<DiscountPresenter> filteringAccountPresenterMembersInjector;
  private Provider<DiscountPresenter> filteringAccountPresenterProvider;
  private MembersInjector<FilteringAccountFragment> filteringAccountFragmentMembersInjector;

  private MembersInjector<ChannelListPresenter>
      filteringBusinessTradingListPresenterMembersInjector;
  private Provider<ChannelListPresenter>
      filteringBusinessTradingListPresenterProvider;
  private MembersInjector<FilteringBusinessTradingListFragment>
      filteringBusinessTradingListFragmentMembersInjector;

  private MembersInjector<CheckoutPresenter> chooseEmployeePresenterMembersInjector;
  private Provider<CheckoutPresenter> chooseEmployeePresenterProvider;
  private MembersInjector<ChooseEmployeeActivity> chooseEmployeeActivityMembersInjector;

  /**
   * This screen has no presenter pair of its own. initialize4 builds it from
   * billListPresenterProvider, which initialize2 sets, so initialize2 must run before initialize4.
   */
  private MembersInjector<BillListActivity> billListActivityMembersInjector;

  private MembersInjector<ChannelSubjectPresenter> filteringBillListPresenterMembersInjector;
  private Provider<ChannelSubjectPresenter> filteringBillListPresenterProvider;
  private MembersInjector<FilteringBillListFragment> filteringBillListFragmentMembersInjector;

  private MembersInjector<OrderDetailPresenter> billListDetailPresenterMembersInjector;
  private Provider<OrderDetailPresenter> billListDetailPresenterProvider;
  private MembersInjector<BillListDetailActivity> billListDetailActivityMembersInjector;

  /**
   * Field setup is split over four methods that must run in this order. All later steps read the
   * three shared providers set at the start of initialize; initialize2 reads
   * addPackagePresenterProvider from initialize, and initialize4 reads billListPresenterProvider
   * from initialize2. Running a step earlier would pass null into a create call.
   */
  private DaggerOrderComponent(Builder builder) {
    // Checked only when the JVM has assertions enabled. The constructor is private and build is
    // its only caller, passing itself, so builder is non-null here either way.
    assert builder != null;
    initialize(builder);
    initialize2(builder);
    initialize3(builder);
    initialize4(builder);
  }

  /**
   * Returns a fresh Builder with both fields unset. build then fails unless
   * contextLifecycleProvider, or one of its alias setters, was called first.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Sets the shared inputs first, because every presenter injector in all four steps reads them.
   * It then wires the screens from MyOrderActivity through the AddPackage presenter pair; that
   * pair's screen injector is left to initialize2.
   */
  private void initialize(final Builder builder) {

    // Wraps the base component without calling it. The lifecycle is fetched on each get(), so a
    // null from getLifecycleProvider surfaces when a presenter is injected, not when build runs.
    this.getLifecycleProvider2Provider =
        new LifecycleProviderProvider(builder.contextLifecycleProvider);

    // Uses the same read-through approach for the Context: nothing is fetched from the base
    // component until some presenter injector asks this provider for a value.
    this.getContext2Provider = new ContextProvider(builder.contextLifecycleProvider);

    // OrderServiceImpl gets its repository through member injection, so this injector must
    // exist before the impl provider that uses it.
    this.orderApiServiceImplMembersInjector =
        com.pelvatix.order.mapper.OrderPresenterMembersInjector.create(OrderRepository_Factory.create());

    // Names the mapper package in full because the simple names OrderPresenterFactory and
    // OrderPresenterMembersInjector are imported from the presenter package. Those imported
    // classes are used in initialize3 for aboutPresenterProvider.
    this.orderApiServiceImplProvider =
        com.pelvatix.order.mapper.OrderPresenterFactory.create(orderApiServiceImplMembersInjector);

    // Passes the Builder's module, which build defaults when none was given, together with the
    // impl provider. The result is the service provider that every presenter injector below
    // receives.
    this.orderApiServiceProvider =
        OrderModuleFactory.create(builder.orderModule, orderApiServiceImplProvider);

    // Each presenter injector call takes the shared providers in the order lifecycle, context,
    // service. New screens should copy that order so each provider lands in the matching
    // parameter.
    this.myOrderPresenterMembersInjector =
        OrderListPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    // The factory receives only the members injector. So this presenter gets its dependencies
    // solely from the three providers handed to that injector, and nothing from the screen.
    this.myOrderPresenterProvider = OrderListPresenterFactory.create(myOrderPresenterMembersInjector);
    // The screen injector holds the presenter provider itself, not a presenter instance. No
    // caching or scoping wrapper is applied here, so the component keeps no presenter.
    this.myOrderActivityMembersInjector =
        MyOrderActivityMembersInjector.create(myOrderPresenterProvider);

    this.classifyManagerPresenterMembersInjector =
        FoodClassPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.classifyManagerPresenterProvider =
        FoodClassPresenterFactory.create(classifyManagerPresenterMembersInjector);
    this.classifyManagerActivityMembersInjector =
        ClassifyManagerActivityMembersInjector.create(classifyManagerPresenterProvider);

    this.addClassifyPresenterMembersInjector =
        ShopFoodCategoryPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addClassifyPresenterProvider =
        ShopFoodCategoryPresenterFactory.create(addClassifyPresenterMembersInjector);
    this.addClassifyActivityMembersInjector =
        AddClassifyActivityMembersInjector.create(addClassifyPresenterProvider);

    this.hXBFeedBackPresenterMembersInjector =
        FeedbackPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBFeedBackPresenterProvider =
        FeedbackPresenterFactory.create(hXBFeedBackPresenterMembersInjector);
    this.hXBFeedBackActivityMembersInjector =
        HXBFeedBackActivityMembersInjector.create(hXBFeedBackPresenterProvider);

    this.hXBDeviceManagerListPresenterMembersInjector =
        DeviceInfoListPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBDeviceManagerListPresenterProvider =
        DeviceInfoListPresenterFactory.create(hXBDeviceManagerListPresenterMembersInjector);
    this.hXBDeviceManagerListActivityMembersInjector =
        HXBDeviceManagerListActivityMembersInjector.create(hXBDeviceManagerListPresenterProvider);

    this.memberManagerPresenterMembersInjector =
        CustomerInfosPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.memberManagerPresenterProvider =
        CustomerInfosPresenterFactory.create(memberManagerPresenterMembersInjector);
    this.memberManagerActivityMembersInjector =
        MemberManagerActivityMembersInjector.create(memberManagerPresenterProvider);

    this.hXBDeviceDetailPresenterMembersInjector =
        UpdateDeviceInfoPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBDeviceDetailPresenterProvider =
        UpdateDeviceInfoPresenterFactory.create(hXBDeviceDetailPresenterMembersInjector);
    this.hXBDeviceDetailActivityMembersInjector =
        HXBDeviceDetailActivityMembersInjector.create(hXBDeviceDetailPresenterProvider);

    this.memberSearchPresenterMembersInjector =
        CustomerListPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.memberSearchPresenterProvider =
        CustomerListPresenterFactory.create(memberSearchPresenterMembersInjector);
    this.memberSearchActivityMembersInjector =
        MemberSearchActivityMembersInjector.create(memberSearchPresenterProvider);

    // PrinterPresenter4 backs BindPrinterHomeActivity, and the next pair uses PrinterPresenter2
    // for BindPrinterActivity. These are separate classes, so the two bind screens share no
    // presenter provider.
    this.bindPrinterHomePresenterMembersInjector =
        PrinterPresenter4MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.bindPrinterHomePresenterProvider =
        PrinterPresenter4Factory.create(bindPrinterHomePresenterMembersInjector);
    this.bindPrinterHomeActivityMembersInjector =
        BindPrinterHomeActivityMembersInjector.create(bindPrinterHomePresenterProvider);

    this.bindPrinterPresenterMembersInjector =
        PrinterPresenter2MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.bindPrinterPresenterProvider =
        PrinterPresenter2Factory.create(bindPrinterPresenterMembersInjector);
    this.bindPrinterActivityMembersInjector =
        BindPrinterActivityMembersInjector.create(bindPrinterPresenterProvider);

    this.memberDetailPresenterMembersInjector =
        CardInfoPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.memberDetailPresenterProvider =
        CardInfoPresenterFactory.create(memberDetailPresenterMembersInjector);
    this.memberDetailActivityMembersInjector =
        MemberDetailActivityMembersInjector.create(memberDetailPresenterProvider);

    this.memberTradeListPresenterMembersInjector =
        CardTransDetailPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.memberTradeListPresenterProvider =
        CardTransDetailPresenterFactory.create(memberTradeListPresenterMembersInjector);
    this.memberTradeListActivityMembersInjector =
        MemberTradeListActivityMembersInjector.create(memberTradeListPresenterProvider);

    // MemberTradeListDetailActivity gets OrderServicePresenter. Its list screen above gets
    // CardTransDetailPresenter, so list and detail each have their own provider chain.
    this.memberTradeListDetailPresenterMembersInjector =
        OrderServicePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.memberTradeListDetailPresenterProvider =
        OrderServicePresenterFactory.create(memberTradeListDetailPresenterMembersInjector);
    this.memberTradeListDetailActivityMembersInjector =
        MemberTradeListDetailActivityMembersInjector.create(memberTradeListDetailPresenterProvider);

    this.chargePackagePresenterMembersInjector =
        CrmSaveMoneyPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.chargePackagePresenterProvider =
        CrmSaveMoneyPresenterFactory.create(chargePackagePresenterMembersInjector);
    this.chargePackageActivityMembersInjector =
        ChargePackageActivityMembersInjector.create(chargePackagePresenterProvider);

    this.addChargePackagePresenterMembersInjector =
        GroupSaveMoneyPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addChargePackagePresenterProvider =
        GroupSaveMoneyPresenterFactory.create(addChargePackagePresenterMembersInjector);
    this.addChargePackageActivityMembersInjector =
        AddChargePackageActivityMembersInjector.create(addChargePackagePresenterProvider);

    this.selectMemberPresenterMembersInjector =
        CardTypeLevelPresenter3MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.selectMemberPresenterProvider =
        CardTypeLevelPresenter3Factory.create(selectMemberPresenterMembersInjector);
    this.selectMemberActivityMembersInjector =
        SelectMemberActivityMembersInjector.create(selectMemberPresenterProvider);

    this.hXBAccoutManagerPresenterMembersInjector =
        AccountDetailPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBAccoutManagerPresenterProvider =
        AccountDetailPresenterFactory.create(hXBAccoutManagerPresenterMembersInjector);
    this.hXBAccoutManagerActivityMembersInjector =
        HXBAccoutManagerActivityMembersInjector.create(hXBAccoutManagerPresenterProvider);

    this.hXBRebindPhonePresenterMembersInjector =
        RebindPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBRebindPhonePresenterProvider =
        RebindPresenterFactory.create(hXBRebindPhonePresenterMembersInjector);
    this.hXBRebindPhoneActivityMembersInjector =
        HXBRebindPhoneActivityMembersInjector.create(hXBRebindPhonePresenterProvider);

    this.hXBTasteManagerListPresenterMembersInjector =
        FoodRemarkPresenter2MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBTasteManagerListPresenterProvider =
        FoodRemarkPresenter2Factory.create(hXBTasteManagerListPresenterMembersInjector);
    this.hXBTasteManagerListActivityMembersInjector =
        HXBTasteManagerListActivityMembersInjector.create(hXBTasteManagerListPresenterProvider);

    // AddMemberActivity uses CardPresenter. The three grade and selection screens that follow use
    // the three CardTypeLevelPresenter variants, each with its own injector.
    this.addMemberPresenterMembersInjector =
        CardPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addMemberPresenterProvider =
        CardPresenterFactory.create(addMemberPresenterMembersInjector);
    this.addMemberActivityMembersInjector =
        AddMemberActivityMembersInjector.create(addMemberPresenterProvider);

    this.memberGradePresenterMembersInjector =
        CardTypeLevelPresenter2MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.memberGradePresenterProvider =
        CardTypeLevelPresenter2Factory.create(memberGradePresenterMembersInjector);
    this.memberGradeActivityMembersInjector =
        MemberGradeActivityMembersInjector.create(memberGradePresenterProvider);

    this.addGradePresenterMembersInjector =
        CardTypeLevelPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addGradePresenterProvider =
        CardTypeLevelPresenterFactory.create(addGradePresenterMembersInjector);
    this.addGradeActivityMembersInjector =
        AddGradeActivityMembersInjector.create(addGradePresenterProvider);

    this.hXBAddTastePresenterMembersInjector =
        FoodRemarkPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBAddTastePresenterProvider =
        FoodRemarkPresenterFactory.create(hXBAddTastePresenterMembersInjector);
    this.hXBAddTasteActivityMembersInjector =
        HXBAddTasteActivityMembersInjector.create(hXBAddTastePresenterProvider);

    this.hXBSortClassifyPresenterMembersInjector =
        FoodCategoryPresenter3MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBSortClassifyPresenterProvider =
        FoodCategoryPresenter3Factory.create(hXBSortClassifyPresenterMembersInjector);
    this.hXBSortClassifyActivityMembersInjector =
        HXBSortClassifyActivityMembersInjector.create(hXBSortClassifyPresenterProvider);

    this.selectPrinterPresenterMembersInjector =
        DepartmentPresenter2MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.selectPrinterPresenterProvider =
        DepartmentPresenter2Factory.create(selectPrinterPresenterMembersInjector);
    this.selectPrinterActivityMembersInjector =
        SelectPrinterActivityMembersInjector.create(selectPrinterPresenterProvider);

    this.contornoManagerListPresenterMembersInjector =
        FoodTagPresenter2MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.contornoManagerListPresenterProvider =
        FoodTagPresenter2Factory.create(contornoManagerListPresenterMembersInjector);
    this.contornoManagerListActivityMembersInjector =
        ContornoManagerListActivityMembersInjector.create(contornoManagerListPresenterProvider);

    this.hXBEditContornoPresenterMembersInjector =
        AccountStatusPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBEditContornoPresenterProvider =
        AccountStatusPresenterFactory.create(hXBEditContornoPresenterMembersInjector);
    this.hXBEditContornoActivityMembersInjector =
        HXBEditContornoActivityMembersInjector.create(hXBEditContornoPresenterProvider);

    this.addDishesPresenterMembersInjector =
        ShopFoodPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addDishesPresenterProvider =
        ShopFoodPresenterFactory.create(addDishesPresenterMembersInjector);
    this.addDishesActivityMembersInjector =
        AddDishesActivityMembersInjector.create(addDishesPresenterProvider);

    // First of two ShopFoodPresenter2 pairs. initialize2 creates a second, independent pair for
    // AddDishesListDishesActivity, so changes to this pair do not reach that screen.
    this.mutiSpecificationPresenterMembersInjector =
        ShopFoodPresenter2MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.mutiSpecificationPresenterProvider =
        ShopFoodPresenter2Factory.create(mutiSpecificationPresenterMembersInjector);
    this.mutiSpecificationActivityMembersInjector =
        MutiSpecificationActivityMembersInjector.create(mutiSpecificationPresenterProvider);

    this.selectTasteListPresenterMembersInjector =
        FoodRemarkQueryPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.selectTasteListPresenterProvider =
        FoodRemarkQueryPresenterFactory.create(selectTasteListPresenterMembersInjector);
    this.selectTasteListActivityMembersInjector =
        SelectTasteListActivityMembersInjector.create(selectTasteListPresenterProvider);

    this.selectWeekListPresenterMembersInjector =
        OrderBasePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.selectWeekListPresenterProvider =
        OrderBasePresenterFactory.create(selectWeekListPresenterMembersInjector);
    this.selectWeekListActivityMembersInjector =
        SelectWeekListActivityMembersInjector.create(selectWeekListPresenterProvider);

    // The AddPackage presenter pair is the last work done in initialize. Its screen injector is
    // built at the start of initialize2.
    this.addPackagePresenterMembersInjector =
        ShopPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    // Must stay before initialize2 runs, because AddPackageActivityMembersInjector.create there
    // reads this field. Moving it later would pass null.
    this.addPackagePresenterProvider =
        ShopPresenterFactory.create(addPackagePresenterMembersInjector);
  }

  /**
   * Continues the wiring, starting with the AddPackageActivity injector left over from initialize.
   * It covers the screens through PaymentMethodActivity and sets billListPresenterProvider, which
   * initialize4 reuses.
   */
  private void initialize2(final Builder builder) {

    // Reads addPackagePresenterProvider from the end of initialize. This cross-method read is why
    // initialize must run before initialize2.
    this.addPackageActivityMembersInjector =
        AddPackageActivityMembersInjector.create(addPackagePresenterProvider);

    this.dishesClassifyPresenterMembersInjector =
        OrderStatusPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.dishesClassifyPresenterProvider =
        OrderStatusPresenterFactory.create(dishesClassifyPresenterMembersInjector);
    this.dishesClassifyActivityMembersInjector =
        DishesClassifyActivityMembersInjector.create(dishesClassifyPresenterProvider);

    this.printerManagerPresenterMembersInjector =
        TakeawayPrinterPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.printerManagerPresenterProvider =
        TakeawayPrinterPresenterFactory.create(printerManagerPresenterMembersInjector);
    this.printerManagerActivityMembersInjector =
        PrinterManagerActivityMembersInjector.create(printerManagerPresenterProvider);

    this.areaManagerListPresenterMembersInjector =
        GroupAreaPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.areaManagerListPresenterProvider =
        GroupAreaPresenterFactory.create(areaManagerListPresenterMembersInjector);
    this.areaManagerListActivityMembersInjector =
        AreaManagerListActivityMembersInjector.create(areaManagerListPresenterProvider);

    this.addAreaPresenterMembersInjector =
        TableAreaPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addAreaPresenterProvider = TableAreaPresenterFactory.create(addAreaPresenterMembersInjector);
    this.addAreaActivityMembersInjector =
        AddAreaActivityMembersInjector.create(addAreaPresenterProvider);

    this.deskManagerPresenterMembersInjector =
        QueryTablePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.deskManagerPresenterProvider =
        QueryTablePresenterFactory.create(deskManagerPresenterMembersInjector);
    this.deskManagerActivityMembersInjector =
        DeskManagerActivityMembersInjector.create(deskManagerPresenterProvider);

    this.addDeskPresenterMembersInjector =
        TablePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addDeskPresenterProvider = TablePresenterFactory.create(addDeskPresenterMembersInjector);
    this.addDeskActivityMembersInjector =
        AddDeskActivityMembersInjector.create(addDeskPresenterProvider);

    this.businessOnOffPresenterMembersInjector =
        ShopPresenter2MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.businessOnOffPresenterProvider =
        ShopPresenter2Factory.create(businessOnOffPresenterMembersInjector);
    this.businessOnOffActivityMembersInjector =
        BusinessOnOffActivityMembersInjector.create(businessOnOffPresenterProvider);

    this.chooseSmallChangePresenterMembersInjector =
        ShopDetailPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.chooseSmallChangePresenterProvider =
        ShopDetailPresenterFactory.create(chooseSmallChangePresenterMembersInjector);
    this.chooseSmallChangeActivityMembersInjector =
        ChooseSmallChangeActivityMembersInjector.create(chooseSmallChangePresenterProvider);

    this.orderOnOffPresenterMembersInjector =
        ShopParamsPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.orderOnOffPresenterProvider =
        ShopParamsPresenterFactory.create(orderOnOffPresenterMembersInjector);
    this.orderOnOffActivityMembersInjector =
        OrderOnOffActivityMembersInjector.create(orderOnOffPresenterProvider);

    // A fresh OrderListPresenter injector, not the myOrder one. The bill list screens get their
    // own pair even though the presenter class matches MyOrderActivity's.
    this.billListPresenterMembersInjector =
        OrderListPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.billListPresenterProvider =
        OrderListPresenterFactory.create(billListPresenterMembersInjector);
    // BillListFragment reads billListPresenterProvider here, and BillListActivity reads the same
    // provider in initialize4. This one provider therefore feeds two screens.
    this.billListFragmentMembersInjector =
        BillListFragmentMembersInjector.create(billListPresenterProvider);

    this.deskCodePresenterMembersInjector =
        TablePresenter2MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.deskCodePresenterProvider =
        TablePresenter2Factory.create(deskCodePresenterMembersInjector);
    this.deskCodeActivityMembersInjector =
        DeskCodeActivityMembersInjector.create(deskCodePresenterProvider);

    this.previewTableCodePresenterMembersInjector =
        SpotPrinterPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.previewTableCodePresenterProvider =
        SpotPrinterPresenterFactory.create(previewTableCodePresenterMembersInjector);
    this.previewTableCodeActivityMembersInjector =
        PreviewTableCodeActivityMembersInjector.create(previewTableCodePresenterProvider);

    this.printerListPresenterMembersInjector =
        SaasPrinterPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.printerListPresenterProvider =
        SaasPrinterPresenterFactory.create(printerListPresenterMembersInjector);
    this.printerListActivityMembersInjector =
        PrinterListActivityMembersInjector.create(printerListPresenterProvider);

    this.packageDetailPresenterMembersInjector =
        FoodCategoryPresenter2MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.packageDetailPresenterProvider =
        FoodCategoryPresenter2Factory.create(packageDetailPresenterMembersInjector);
    this.packageDetailActivityMembersInjector =
        PackageDetailActivityMembersInjector.create(packageDetailPresenterProvider);

    // The second ShopFoodPresenter2 injector, built from the same three shared providers as the
    // mutiSpecification one but as a separate object.
    this.addDishesListDishesPresenterMembersInjector =
        ShopFoodPresenter2MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addDishesListDishesPresenterProvider =
        ShopFoodPresenter2Factory.create(addDishesListDishesPresenterMembersInjector);
    this.addDishesListDishesActivityMembersInjector =
        AddDishesListDishesActivityMembersInjector.create(addDishesListDishesPresenterProvider);

    this.shopInfoPresenterMembersInjector =
        ShopQueryPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.shopInfoPresenterProvider =
        ShopQueryPresenterFactory.create(shopInfoPresenterMembersInjector);
    this.shopInfoActivityMembersInjector =
        ShopInfoActivityMembersInjector.create(shopInfoPresenterProvider);

    this.editShopInfoPresenterMembersInjector =
        ShopPresenter3MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.editShopInfoPresenterProvider =
        ShopPresenter3Factory.create(editShopInfoPresenterMembersInjector);
    this.editShopInfoActivityMembersInjector =
        EditShopInfoActivityMembersInjector.create(editShopInfoPresenterProvider);

    // The four registration screens each get a different presenter class: RegisterPresenter for
    // finish, InfoPresenter for fail, RegisterCodePresenter for register, and SettlePresenter2 for
    // success.
    this.hXBRegisterFinishPresenterMembersInjector =
        RegisterPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBRegisterFinishPresenterProvider =
        RegisterPresenterFactory.create(hXBRegisterFinishPresenterMembersInjector);
    this.hXBRegisterFinishActivityMembersInjector =
        HXBRegisterFinishActivityMembersInjector.create(hXBRegisterFinishPresenterProvider);

    this.hXBRegisterFailPresenterMembersInjector =
        InfoPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBRegisterFailPresenterProvider =
        InfoPresenterFactory.create(hXBRegisterFailPresenterMembersInjector);
    this.hXBRegisterFailActivityMembersInjector =
        HXBRegisterFailActivityMembersInjector.create(hXBRegisterFailPresenterProvider);

    this.hXBRegisterPresenterMembersInjector =
        RegisterCodePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBRegisterPresenterProvider =
        RegisterCodePresenterFactory.create(hXBRegisterPresenterMembersInjector);
    this.hXBRegisterActivityMembersInjector =
        HXBRegisterActivityMembersInjector.create(hXBRegisterPresenterProvider);

    this.selectAreaPresenterMembersInjector =
        AddressPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.selectAreaPresenterProvider =
        AddressPresenterFactory.create(selectAreaPresenterMembersInjector);
    this.selectAreaActivityMembersInjector =
        SelectAreaActivityMembersInjector.create(selectAreaPresenterProvider);

    this.hXBRegisterSuccessPresenterMembersInjector =
        SettlePresenter2MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.hXBRegisterSuccessPresenterProvider =
        SettlePresenter2Factory.create(hXBRegisterSuccessPresenterMembersInjector);
    this.hXBRegisterSuccessActivityMembersInjector =
        HXBRegisterSuccessActivityMembersInjector.create(hXBRegisterSuccessPresenterProvider);

    this.searchShopFoodPresenterMembersInjector =
        FoodInfoPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.searchShopFoodPresenterProvider =
        FoodInfoPresenterFactory.create(searchShopFoodPresenterMembersInjector);
    this.searchShopFoodActivityMembersInjector =
        SearchShopFoodActivityMembersInjector.create(searchShopFoodPresenterProvider);

    this.addSideGroupPresenterMembersInjector =
        FoodTagPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addSideGroupPresenterProvider =
        FoodTagPresenterFactory.create(addSideGroupPresenterMembersInjector);
    this.addSideGroupActivityMembersInjector =
        AddSideGroupActivityMembersInjector.create(addSideGroupPresenterProvider);

    this.selectFoodPresenterMembersInjector =
        FoodPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.selectFoodPresenterProvider =
        FoodPresenterFactory.create(selectFoodPresenterMembersInjector);
    this.selectFoodActivityMembersInjector =
        SelectFoodActivityMembersInjector.create(selectFoodPresenterProvider);

    // LoginActivity's chain has the same shape as the others. Its presenter also takes the
    // lifecycle and context from the base component, so those must be available when login is
    // injected.
    this.loginPresenterMembersInjector =
        LoginPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.loginPresenterProvider = LoginPresenterFactory.create(loginPresenterMembersInjector);
    this.loginActivityMembersInjector = LoginActivityMembersInjector.create(loginPresenterProvider);

    this.accountListPresenterMembersInjector =
        LoginConfirmPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.accountListPresenterProvider =
        LoginConfirmPresenterFactory.create(accountListPresenterMembersInjector);
    this.accountListActivityMembersInjector =
        AccountListActivityMembersInjector.create(accountListPresenterProvider);

    this.accoutSetPresenterMembersInjector =
        VersionPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.accoutSetPresenterProvider =
        VersionPresenterFactory.create(accoutSetPresenterMembersInjector);
    this.accoutSetActivityMembersInjector =
        AccoutSetActivityMembersInjector.create(accoutSetPresenterProvider);

    this.yDActiveSuccessPresenterMembersInjector =
        OrderStatusPresenter2MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.yDActiveSuccessPresenterProvider =
        OrderStatusPresenter2Factory.create(yDActiveSuccessPresenterMembersInjector);
    this.yDActiveSuccessActivityMembersInjector =
        YDActiveSuccessActivityMembersInjector.create(yDActiveSuccessPresenterProvider);

    this.tableCodePresenterMembersInjector =
        ShopDetailPresenter2MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.tableCodePresenterProvider =
        ShopDetailPresenter2Factory.create(tableCodePresenterMembersInjector);
    this.tableCodeActivityMembersInjector =
        TableCodeActivityMembersInjector.create(tableCodePresenterProvider);

    this.addEmployeePresenterMembersInjector =
        EmployeePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addEmployeePresenterProvider =
        EmployeePresenterFactory.create(addEmployeePresenterMembersInjector);
    this.addEmployeeActivityMembersInjector =
        AddEmployeeActivityMembersInjector.create(addEmployeePresenterProvider);

    // First SettleInfoPresenter pair, used by ReceiptAccountActivity. initialize3 builds a second
    // pair for the logout dialog and the user settings fragment.
    this.receiptAccountPresenterMembersInjector =
        SettleInfoPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.receiptAccountPresenterProvider =
        SettleInfoPresenterFactory.create(receiptAccountPresenterMembersInjector);
    this.receiptAccountActivityMembersInjector =
        ReceiptAccountActivityMembersInjector.create(receiptAccountPresenterProvider);

    this.paymentMethodPresenterMembersInjector =
        ShopSubjectPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.paymentMethodPresenterProvider =
        ShopSubjectPresenterFactory.create(paymentMethodPresenterMembersInjector);
    this.paymentMethodActivityMembersInjector =
        PaymentMethodActivityMembersInjector.create(paymentMethodPresenterProvider);
  }

  /**
   * Wires the printer, report, withdraw and main fragment screens. It also creates
   * logoutPresenterProvider before the UserSettingFragment injector that reuses it, so the order
   * within this method matters too.
   */
  private void initialize3(final Builder builder) {

    this.addPrinterPresenterMembersInjector =
        PrinterPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.addPrinterPresenterProvider =
        PrinterPresenterFactory.create(addPrinterPresenterMembersInjector);
    this.addPrinterActivityMembersInjector =
        AddPrinterActivityMembersInjector.create(addPrinterPresenterProvider);

    this.printerSetPresenterMembersInjector =
        CashDeskPrinterPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.printerSetPresenterProvider =
        CashDeskPrinterPresenterFactory.create(printerSetPresenterMembersInjector);
    this.printerSetActivityMembersInjector =
        PrinterSetActivityMembersInjector.create(printerSetPresenterProvider);

    this.printBillListPresenterMembersInjector =
        PrintTemplatePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.printBillListPresenterProvider =
        PrintTemplatePresenterFactory.create(printBillListPresenterMembersInjector);
    this.printBillListActivityMembersInjector =
        PrintBillListActivityMembersInjector.create(printBillListPresenterProvider);

    this.sendMailPresenterMembersInjector =
        QrCodeUploadPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.sendMailPresenterProvider =
        QrCodeUploadPresenterFactory.create(sendMailPresenterMembersInjector);
    this.sendMailActivityMembersInjector =
        SendMailActivityMembersInjector.create(sendMailPresenterProvider);

    this.scanPresenterMembersInjector =
        ActivatePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.scanPresenterProvider = ActivatePresenterFactory.create(scanPresenterMembersInjector);
    this.scanActivityMembersInjector = ScanActivityMembersInjector.create(scanPresenterProvider);

    // ReportActivity uses ReportPresenter and TotalBusinessActivity uses ReportPresenter2.
    // ReportFragment, further below, uses OrderTypePresenter rather than either of these.
    this.reportPresenterMembersInjector =
        ReportPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.reportPresenterProvider = ReportPresenterFactory.create(reportPresenterMembersInjector);
    this.reportActivityMembersInjector =
        ReportActivityMembersInjector.create(reportPresenterProvider);

    this.totalBusinessPresenterMembersInjector =
        ReportPresenter2MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.totalBusinessPresenterProvider =
        ReportPresenter2Factory.create(totalBusinessPresenterMembersInjector);
    this.totalBusinessActivityMembersInjector =
        TotalBusinessActivityMembersInjector.create(totalBusinessPresenterProvider);

    this.statisticsDetailPresenterMembersInjector =
        ShopFoodPresenter3MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.statisticsDetailPresenterProvider =
        ShopFoodPresenter3Factory.create(statisticsDetailPresenterMembersInjector);
    this.statisticsDetailActivityMembersInjector =
        StatisticsDetailActivityMembersInjector.create(statisticsDetailPresenterProvider);

    this.printerSetDetailPresenterMembersInjector =
        PrinterBindPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.printerSetDetailPresenterProvider =
        PrinterBindPresenterFactory.create(printerSetDetailPresenterMembersInjector);
    this.printerSetDetailActivityMembersInjector =
        PrinterSetDetailActivityMembersInjector.create(printerSetDetailPresenterProvider);

    this.resetPasswordPresenterMembersInjector =
        ResetPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.resetPasswordPresenterProvider =
        ResetPresenterFactory.create(resetPasswordPresenterMembersInjector);
    this.resetPasswordActivityMembersInjector =
        ResetPasswordActivityMembersInjector.create(resetPasswordPresenterProvider);

    this.foodSellReportPresenterMembersInjector =
        RankSaleFoodPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.foodSellReportPresenterProvider =
        RankSaleFoodPresenterFactory.create(foodSellReportPresenterMembersInjector);
    this.foodSellReportActivityMembersInjector =
        FoodSellReportActivityMembersInjector.create(foodSellReportPresenterProvider);

    this.filterFoodPresenterMembersInjector =
        FoodCategoryPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.filterFoodPresenterProvider =
        FoodCategoryPresenterFactory.create(filterFoodPresenterMembersInjector);
    this.filterFoodActivityMembersInjector =
        FilterFoodActivityMembersInjector.create(filterFoodPresenterProvider);

    this.searchEmployeePresenterMembersInjector =
        AccountPresenter3MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.searchEmployeePresenterProvider =
        AccountPresenter3Factory.create(searchEmployeePresenterMembersInjector);
    this.searchEmployeeActivityMembersInjector =
        SearchEmployeeActivityMembersInjector.create(searchEmployeePresenterProvider);

    this.transferRecordListPresenterMembersInjector =
        WithdrawTransferPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.transferRecordListPresenterProvider =
        WithdrawTransferPresenterFactory.create(transferRecordListPresenterMembersInjector);
    this.transferRecordListActivityMembersInjector =
        TransferRecordListActivityMembersInjector.create(transferRecordListPresenterProvider);

    this.transferRecordDetailPresenterMembersInjector =
        OrderDetailPresenter2MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.transferRecordDetailPresenterProvider =
        OrderDetailPresenter2Factory.create(transferRecordDetailPresenterMembersInjector);
    this.transferRecordDetaiActivityMembersInjector =
        TransferRecordDetaiActivityMembersInjector.create(transferRecordDetailPresenterProvider);

    this.takeOutBindPresenterMembersInjector =
        AuthorizePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.takeOutBindPresenterProvider =
        AuthorizePresenterFactory.create(takeOutBindPresenterMembersInjector);
    this.takeOutBindActivityMembersInjector =
        TakeOutBindActivityMembersInjector.create(takeOutBindPresenterProvider);

    this.accountPresenterMembersInjector =
        SettlePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.accountPresenterProvider = SettlePresenterFactory.create(accountPresenterMembersInjector);
    this.accountActivityMembersInjector =
        AccountActivityMembersInjector.create(accountPresenterProvider);

    this.payReportPresenterMembersInjector =
        ShopItemPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.payReportPresenterProvider =
        ShopItemPresenterFactory.create(payReportPresenterMembersInjector);
    this.payReportActivityMembersInjector =
        PayReportActivityMembersInjector.create(payReportPresenterProvider);

    // The second SettleInfoPresenter pair. Its provider serves LogoutDialogActivity here and
    // UserSettingFragment a few steps later in this method.
    this.logoutPresenterMembersInjector =
        SettleInfoPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    // Must be assigned before the UserSettingFragment injector further down in this method reads
    // it. Otherwise that injector would receive null.
    this.logoutPresenterProvider = SettleInfoPresenterFactory.create(logoutPresenterMembersInjector);
    this.logoutDialogActivityMembersInjector =
        LogoutDialogActivityMembersInjector.create(logoutPresenterProvider);

    this.selectPrinterFromSetPresenterMembersInjector =
        PrinterPresenter3MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.selectPrinterFromSetPresenterProvider =
        PrinterPresenter3Factory.create(selectPrinterFromSetPresenterMembersInjector);
    this.selectPrinterFromSetActivityMembersInjector =
        SelectPrinterFromSetActivityMembersInjector.create(selectPrinterFromSetPresenterProvider);

    this.accoutListPresenterMembersInjector =
        TradeListPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.accoutListPresenterProvider =
        TradeListPresenterFactory.create(accoutListPresenterMembersInjector);
    this.accoutListActivityMembersInjector =
        AccoutListActivityMembersInjector.create(accoutListPresenterProvider);

    // First DiscountPresenter injector, used by FilteringTradingListFragment.
    // FilteringAccountFragment gets a separate one later in this method.
    this.filteringTradingListPresenterMembersInjector =
        DiscountPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.filteringTradingListPresenterProvider =
        DiscountPresenterFactory.create(filteringTradingListPresenterMembersInjector);
    this.filteringTradingListFragmentMembersInjector =
        FilteringTradingListFragmentMembersInjector.create(filteringTradingListPresenterProvider);

    // Uses the imported presenter-package OrderPresenterMembersInjector and OrderPresenterFactory.
    // These are a different pair from the fully qualified mapper ones used for OrderServiceImpl in
    // initialize.
    this.aboutPresenterMembersInjector =
        OrderPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.aboutPresenterProvider = OrderPresenterFactory.create(aboutPresenterMembersInjector);
    this.aboutFragmentMembersInjector = AboutFragmentMembersInjector.create(aboutPresenterProvider);

    // WithdrawNoticePresenter comes from the com.kotlin.order.notice package but takes the same
    // three providers in the same order as the presenter-package classes.
    this.putForwardDetailPresenterMembersInjector =
        WithdrawNoticePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.putForwardDetailPresenterProvider =
        WithdrawNoticePresenterFactory.create(putForwardDetailPresenterMembersInjector);
    this.putForwardDetailFragmentMembersInjector =
        PutForwardDetailFragmentMembersInjector.create(putForwardDetailPresenterProvider);

    this.tradingFlowDetailPresenterMembersInjector =
        OrderListPresenter2MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.tradingFlowDetailPresenterProvider =
        OrderListPresenter2Factory.create(tradingFlowDetailPresenterMembersInjector);
    this.tradingFlowDetailFragmentMembersInjector =
        TradingFlowDetailFragmentMembersInjector.create(tradingFlowDetailPresenterProvider);

    // Reuses logoutPresenterProvider instead of creating a new pair. UserSettingFragment therefore
    // gets the same presenter class, from the same provider object, as LogoutDialogActivity.
    this.userSettingFragmentMembersInjector =
        UserSettingFragmentMembersInjector.create(logoutPresenterProvider);

    this.employeePresenterMembersInjector =
        AccountPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.employeePresenterProvider =
        AccountPresenterFactory.create(employeePresenterMembersInjector);
    this.employeeFragmentMembersInjector =
        EmployeeFragmentMembersInjector.create(employeePresenterProvider);

    this.homePresenterMembersInjector =
        ShopReportPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.homePresenterProvider = ShopReportPresenterFactory.create(homePresenterMembersInjector);
    this.homeFragmentMembersInjector = HomeFragmentMembersInjector.create(homePresenterProvider);

    this.minePresenterMembersInjector =
        ShopPresenter4MembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.minePresenterProvider = ShopPresenter4Factory.create(minePresenterMembersInjector);
    this.mineFragmentMembersInjector = MineFragmentMembersInjector.create(minePresenterProvider);

    this.putForwardPresenterMembersInjector =
        WithdrawPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.putForwardPresenterProvider =
        WithdrawPresenterFactory.create(putForwardPresenterMembersInjector);
    this.putForwardFragmentMembersInjector =
        PutForwardFragmentMembersInjector.create(putForwardPresenterProvider);

    this.reportFragmentPresenterMembersInjector =
        OrderTypePresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.reportFragmentPresenterProvider =
        OrderTypePresenterFactory.create(reportFragmentPresenterMembersInjector);
    this.reportFragmentMembersInjector =
        ReportFragmentMembersInjector.create(reportFragmentPresenterProvider);

    this.accoutDetailPresenterMembersInjector =
        TradeDetailPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.accoutDetailPresenterProvider =
        TradeDetailPresenterFactory.create(accoutDetailPresenterMembersInjector);
    this.accoutDetailFragmentMembersInjector =
        AccoutDetailFragmentMembersInjector.create(accoutDetailPresenterProvider);

    // A separate DiscountPresenter chain for FilteringAccountFragment. It is built the same way as
    // the trading list one but shares no provider object with it.
    this.filteringAccountPresenterMembersInjector =
        DiscountPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.filteringAccountPresenterProvider =
        DiscountPresenterFactory.create(filteringAccountPresenterMembersInjector);
    this.filteringAccountFragmentMembersInjector =
        FilteringAccountFragmentMembersInjector.create(filteringAccountPresenterProvider);

    this.filteringBusinessTradingListPresenterMembersInjector =
        ChannelListPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    // FilteringBusinessTradingListFragment uses ChannelListPresenter, and
    // FilteringBillListFragment in initialize4 uses ChannelSubjectPresenter. Each filter
    // fragment's presenter class differs.
    this.filteringBusinessTradingListPresenterProvider =
        ChannelListPresenterFactory.create(
            filteringBusinessTradingListPresenterMembersInjector);
    this.filteringBusinessTradingListFragmentMembersInjector =
        FilteringBusinessTradingListFragmentMembersInjector.create(
            filteringBusinessTradingListPresenterProvider);
  }

  /**
   * Last step, for the employee choice and bill screens. It depends on billListPresenterProvider
   * from initialize2 and on the shared providers from initialize.
   */
  private void initialize4(final Builder builder) {

    this.chooseEmployeePresenterMembersInjector =
        CheckoutPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.chooseEmployeePresenterProvider =
        CheckoutPresenterFactory.create(chooseEmployeePresenterMembersInjector);
    this.chooseEmployeeActivityMembersInjector =
        ChooseEmployeeActivityMembersInjector.create(chooseEmployeePresenterProvider);

    // No new presenter pair: BillListActivity shares billListPresenterProvider with
    // BillListFragment. A change to that provider therefore affects both screens.
    this.billListActivityMembersInjector =
        BillListActivityMembersInjector.create(billListPresenterProvider);

    this.filteringBillListPresenterMembersInjector =
        ChannelSubjectPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.filteringBillListPresenterProvider =
        ChannelSubjectPresenterFactory.create(filteringBillListPresenterMembersInjector);
    this.filteringBillListFragmentMembersInjector =
        FilteringBillListFragmentMembersInjector.create(filteringBillListPresenterProvider);

    // BillListDetailActivity uses OrderDetailPresenter. The transfer record detail screen in
    // initialize3 uses OrderDetailPresenter2, so the two detail screens have separate chains.
    this.billListDetailPresenterMembersInjector =
        OrderDetailPresenterMembersInjector.create(
            getLifecycleProvider2Provider, getContext2Provider, orderApiServiceProvider);
    this.billListDetailPresenterProvider =
        OrderDetailPresenterFactory.create(billListDetailPresenterMembersInjector);
    this.billListDetailActivityMembersInjector =
        BillListDetailActivityMembersInjector.create(billListDetailPresenterProvider);
  }

  /**
   * Overloads are chosen by the argument's static type at compile time, so callers must pass the
   * screen typed as its own class. Each overload only forwards to the matching screen injector,
   * which draws from that screen's presenter provider; here that means an OrderListPresenter from
   * myOrderPresenterProvider.
   */
  @Override
  public void inject(MyOrderActivity activity) {
    myOrderActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Forwards to the injector built in initialize. ClassifyManagerActivity receives a
   * FoodClassPresenter from classifyManagerPresenterProvider.
   */
  @Override
  public void inject(ClassifyManagerActivity activity) {
    classifyManagerActivityMembersInjector.injectMembers(activity);
  }

  /**
   * AddClassifyActivity receives a ShopFoodCategoryPresenter from the addClassify chain, which is
   * wired in initialize.
   */
  @Override
  public void inject(AddClassifyActivity activity) {
    addClassifyActivityMembersInjector.injectMembers(activity);
  }

  /**
   * HXBFeedBackActivity is filled from hXBFeedBackPresenterProvider, whose presenter class is
   * FeedbackPresenter.
   */
  @Override
  public void inject(HXBFeedBackActivity activity) {
    hXBFeedBackActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies a DeviceInfoListPresenter through the hXBDeviceManagerList chain set up in
   * initialize.
   */
  @Override
  public void inject(HXBDeviceManagerListActivity activity) {
    hXBDeviceManagerListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * MemberManagerActivity receives CustomerInfosPresenter. MemberSearchActivity, by contrast,
   * receives CustomerListPresenter.
   */
  @Override
  public void inject(MemberManagerActivity activity) {
    memberManagerActivityMembersInjector.injectMembers(activity);
  }

  /**
   * HXBDeviceDetailActivity gets an UpdateDeviceInfoPresenter through
   * hXBDeviceDetailPresenterProvider.
   */
  @Override
  public void inject(HXBDeviceDetailActivity activity) {
    hXBDeviceDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Uses the memberSearch chain from initialize, which provides CustomerListPresenter.
   */
  @Override
  public void inject(MemberSearchActivity activity) {
    memberSearchActivityMembersInjector.injectMembers(activity);
  }

  /**
   * BindPrinterHomeActivity receives PrinterPresenter4 via bindPrinterHomePresenterProvider.
   */
  @Override
  public void inject(BindPrinterHomeActivity activity) {
    bindPrinterHomeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * BindPrinterActivity receives PrinterPresenter2, a different class from its home screen's
   * presenter.
   */
  @Override
  public void inject(BindPrinterActivity activity) {
    bindPrinterActivityMembersInjector.injectMembers(activity);
  }

  /**
   * MemberDetailActivity is served by CardInfoPresenter through memberDetailPresenterProvider.
   */
  @Override
  public void inject(MemberDetailActivity activity) {
    memberDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies CardTransDetailPresenter to MemberTradeListActivity via the memberTradeList chain.
   */
  @Override
  public void inject(MemberTradeListActivity activity) {
    memberTradeListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * MemberTradeListDetailActivity gets OrderServicePresenter from
   * memberTradeListDetailPresenterProvider.
   */
  @Override
  public void inject(MemberTradeListDetailActivity activity) {
    memberTradeListDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * ChargePackageActivity is given a CrmSaveMoneyPresenter through the chargePackage chain.
   */
  @Override
  public void inject(ChargePackageActivity activity) {
    chargePackageActivityMembersInjector.injectMembers(activity);
  }

  /**
   * AddChargePackageActivity is given a GroupSaveMoneyPresenter, separate from the charge package
   * list screen's presenter.
   */
  @Override
  public void inject(AddChargePackageActivity activity) {
    addChargePackageActivityMembersInjector.injectMembers(activity);
  }

  /**
   * SelectMemberActivity receives CardTypeLevelPresenter3 from selectMemberPresenterProvider.
   */
  @Override
  public void inject(SelectMemberActivity activity) {
    selectMemberActivityMembersInjector.injectMembers(activity);
  }

  /**
   * HXBAccoutManagerActivity gets an AccountDetailPresenter via hXBAccoutManagerPresenterProvider.
   */
  @Override
  public void inject(HXBAccoutManagerActivity activity) {
    hXBAccoutManagerActivityMembersInjector.injectMembers(activity);
  }

  /**
   * HXBRebindPhoneActivity is filled from the RebindPresenter chain built in initialize.
   */
  @Override
  public void inject(HXBRebindPhoneActivity activity) {
    hXBRebindPhoneActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies FoodRemarkPresenter2 to the taste manager list. The add taste screen uses
   * FoodRemarkPresenter instead.
   */
  @Override
  public void inject(HXBTasteManagerListActivity activity) {
    hXBTasteManagerListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * AddMemberActivity receives CardPresenter through addMemberPresenterProvider.
   */
  @Override
  public void inject(AddMemberActivity activity) {
    addMemberActivityMembersInjector.injectMembers(activity);
  }

  /**
   * MemberGradeActivity gets CardTypeLevelPresenter2 from the memberGrade chain.
   */
  @Override
  public void inject(MemberGradeActivity activity) {
    memberGradeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * AddGradeActivity gets the plain CardTypeLevelPresenter, the third variant of that family wired
   * here.
   */
  @Override
  public void inject(AddGradeActivity activity) {
    addGradeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * HXBAddTasteActivity is served by FoodRemarkPresenter through hXBAddTastePresenterProvider.
   */
  @Override
  public void inject(HXBAddTasteActivity activity) {
    hXBAddTasteActivityMembersInjector.injectMembers(activity);
  }

  /**
   * HXBSortClassifyActivity receives FoodCategoryPresenter3 from the hXBSortClassify chain.
   */
  @Override
  public void inject(HXBSortClassifyActivity activity) {
    hXBSortClassifyActivityMembersInjector.injectMembers(activity);
  }

  /**
   * SelectPrinterActivity receives DepartmentPresenter2 rather than any printer presenter class.
   */
  @Override
  public void inject(SelectPrinterActivity activity) {
    selectPrinterActivityMembersInjector.injectMembers(activity);
  }

  /**
   * ContornoManagerListActivity gets FoodTagPresenter2. AddSideGroupActivity uses the plain
   * FoodTagPresenter.
   */
  @Override
  public void inject(ContornoManagerListActivity activity) {
    contornoManagerListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * HXBEditContornoActivity is supplied AccountStatusPresenter through
   * hXBEditContornoPresenterProvider.
   */
  @Override
  public void inject(HXBEditContornoActivity activity) {
    hXBEditContornoActivityMembersInjector.injectMembers(activity);
  }

  /**
   * AddDishesActivity receives ShopFoodPresenter from the addDishes chain in initialize.
   */
  @Override
  public void inject(AddDishesActivity activity) {
    addDishesActivityMembersInjector.injectMembers(activity);
  }

  /**
   * MutiSpecificationActivity gets ShopFoodPresenter2 from its own provider, separate from
   * AddDishesListDishesActivity's.
   */
  @Override
  public void inject(MutiSpecificationActivity activity) {
    mutiSpecificationActivityMembersInjector.injectMembers(activity);
  }

  /**
   * SelectTasteListActivity receives FoodRemarkQueryPresenter via
   * selectTasteListPresenterProvider.
   */
  @Override
  public void inject(SelectTasteListActivity activity) {
    selectTasteListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * SelectWeekListActivity is filled from the OrderBasePresenter chain.
   */
  @Override
  public void inject(SelectWeekListActivity activity) {
    selectWeekListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Its injector is the one built at the start of initialize2, from a provider set at the end of
   * initialize. It supplies ShopPresenter.
   */
  @Override
  public void inject(AddPackageActivity activity) {
    addPackageActivityMembersInjector.injectMembers(activity);
  }

  /**
   * DishesClassifyActivity gets OrderStatusPresenter. YDActiveSuccessActivity uses
   * OrderStatusPresenter2.
   */
  @Override
  public void inject(DishesClassifyActivity activity) {
    dishesClassifyActivityMembersInjector.injectMembers(activity);
  }

  /**
   * PrinterManagerActivity receives TakeawayPrinterPresenter through
   * printerManagerPresenterProvider.
   */
  @Override
  public void inject(PrinterManagerActivity activity) {
    printerManagerActivityMembersInjector.injectMembers(activity);
  }

  /**
   * AreaManagerListActivity is served by GroupAreaPresenter from the areaManagerList chain.
   */
  @Override
  public void inject(AreaManagerListActivity activity) {
    areaManagerListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * AddAreaActivity receives TableAreaPresenter via addAreaPresenterProvider, wired in
   * initialize2.
   */
  @Override
  public void inject(AddAreaActivity activity) {
    addAreaActivityMembersInjector.injectMembers(activity);
  }

  /**
   * DeskManagerActivity gets QueryTablePresenter from deskManagerPresenterProvider.
   */
  @Override
  public void inject(DeskManagerActivity activity) {
    deskManagerActivityMembersInjector.injectMembers(activity);
  }

  /**
   * AddDeskActivity receives TablePresenter. DeskCodeActivity gets TablePresenter2 from a separate
   * chain.
   */
  @Override
  public void inject(AddDeskActivity activity) {
    addDeskActivityMembersInjector.injectMembers(activity);
  }

  /**
   * BusinessOnOffActivity is filled from the ShopPresenter2 chain set in initialize2.
   */
  @Override
  public void inject(BusinessOnOffActivity activity) {
    businessOnOffActivityMembersInjector.injectMembers(activity);
  }

  /**
   * ChooseSmallChangeActivity receives ShopDetailPresenter via chooseSmallChangePresenterProvider.
   */
  @Override
  public void inject(ChooseSmallChangeActivity activity) {
    chooseSmallChangeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * OrderOnOffActivity gets ShopParamsPresenter from the orderOnOff chain.
   */
  @Override
  public void inject(OrderOnOffActivity activity) {
    orderOnOffActivityMembersInjector.injectMembers(activity);
  }

  /**
   * BillListFragment draws from billListPresenterProvider, the same provider BillListActivity
   * uses.
   */
  @Override
  public void inject(BillListFragment fragment) {
    billListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * DeskCodeActivity receives TablePresenter2 through deskCodePresenterProvider.
   */
  @Override
  public void inject(DeskCodeActivity activity) {
    deskCodeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * PreviewTableCodeActivity is served by SpotPrinterPresenter from the previewTableCode chain.
   */
  @Override
  public void inject(PreviewTableCodeActivity activity) {
    previewTableCodeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * PrinterListActivity gets SaasPrinterPresenter via printerListPresenterProvider.
   */
  @Override
  public void inject(PrinterListActivity activity) {
    printerListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * PackageDetailActivity receives FoodCategoryPresenter2 from packageDetailPresenterProvider.
   */
  @Override
  public void inject(PackageDetailActivity activity) {
    packageDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies ShopFoodPresenter2 from the second, independent pair built in initialize2.
   */
  @Override
  public void inject(AddDishesListDishesActivity activity) {
    addDishesListDishesActivityMembersInjector.injectMembers(activity);
  }

  /**
   * ShopInfoActivity gets ShopQueryPresenter. EditShopInfoActivity uses ShopPresenter3.
   */
  @Override
  public void inject(ShopInfoActivity activity) {
    shopInfoActivityMembersInjector.injectMembers(activity);
  }

  /**
   * EditShopInfoActivity is filled from the ShopPresenter3 chain via
   * editShopInfoPresenterProvider.
   */
  @Override
  public void inject(EditShopInfoActivity activity) {
    editShopInfoActivityMembersInjector.injectMembers(activity);
  }

  /**
   * HXBRegisterFinishActivity receives RegisterPresenter through
   * hXBRegisterFinishPresenterProvider.
   */
  @Override
  public void inject(HXBRegisterFinishActivity activity) {
    hXBRegisterFinishActivityMembersInjector.injectMembers(activity);
  }

  /**
   * HXBRegisterFailActivity is served by InfoPresenter from the hXBRegisterFail chain.
   */
  @Override
  public void inject(HXBRegisterFailActivity activity) {
    hXBRegisterFailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * HXBRegisterActivity gets RegisterCodePresenter via hXBRegisterPresenterProvider.
   */
  @Override
  public void inject(HXBRegisterActivity activity) {
    hXBRegisterActivityMembersInjector.injectMembers(activity);
  }

  /**
   * SelectAreaActivity receives AddressPresenter through selectAreaPresenterProvider.
   */
  @Override
  public void inject(SelectAreaActivity activity) {
    selectAreaActivityMembersInjector.injectMembers(activity);
  }

  /**
   * HXBRegisterSuccessActivity gets SettlePresenter2 from the hXBRegisterSuccess chain.
   */
  @Override
  public void inject(HXBRegisterSuccessActivity activity) {
    hXBRegisterSuccessActivityMembersInjector.injectMembers(activity);
  }

  /**
   * SearchShopFoodActivity is supplied FoodInfoPresenter via searchShopFoodPresenterProvider.
   */
  @Override
  public void inject(SearchShopFoodActivity activity) {
    searchShopFoodActivityMembersInjector.injectMembers(activity);
  }

  /**
   * AddSideGroupActivity receives FoodTagPresenter from addSideGroupPresenterProvider.
   */
  @Override
  public void inject(AddSideGroupActivity activity) {
    addSideGroupActivityMembersInjector.injectMembers(activity);
  }

  /**
   * SelectFoodActivity gets FoodPresenter through the selectFood chain.
   */
  @Override
  public void inject(SelectFoodActivity activity) {
    selectFoodActivityMembersInjector.injectMembers(activity);
  }

  /**
   * LoginActivity is filled from loginPresenterProvider, which supplies LoginPresenter.
   */
  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  /**
   * AccountListActivity receives LoginConfirmPresenter, not an account presenter class.
   */
  @Override
  public void inject(AccountListActivity activity) {
    accountListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * AccoutSetActivity is served by VersionPresenter via accoutSetPresenterProvider.
   */
  @Override
  public void inject(AccoutSetActivity activity) {
    accoutSetActivityMembersInjector.injectMembers(activity);
  }

  /**
   * YDActiveSuccessActivity gets OrderStatusPresenter2 from the yDActiveSuccess chain.
   */
  @Override
  public void inject(YDActiveSuccessActivity activity) {
    yDActiveSuccessActivityMembersInjector.injectMembers(activity);
  }

  /**
   * TableCodeActivity receives ShopDetailPresenter2 through tableCodePresenterProvider.
   */
  @Override
  public void inject(TableCodeActivity activity) {
    tableCodeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * AddEmployeeActivity gets EmployeePresenter. EmployeeFragment uses AccountPresenter instead.
   */
  @Override
  public void inject(AddEmployeeActivity activity) {
    addEmployeeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * ReceiptAccountActivity receives SettleInfoPresenter from the first of the two
   * SettleInfoPresenter pairs.
   */
  @Override
  public void inject(ReceiptAccountActivity activity) {
    receiptAccountActivityMembersInjector.injectMembers(activity);
  }

  /**
   * PaymentMethodActivity is supplied ShopSubjectPresenter via paymentMethodPresenterProvider.
   */
  @Override
  public void inject(PaymentMethodActivity activity) {
    paymentMethodActivityMembersInjector.injectMembers(activity);
  }

  /**
   * AddPrinterActivity gets the plain PrinterPresenter, wired at the start of initialize3.
   */
  @Override
  public void inject(AddPrinterActivity activity) {
    addPrinterActivityMembersInjector.injectMembers(activity);
  }

  /**
   * PrinterSetActivity receives CashDeskPrinterPresenter through printerSetPresenterProvider.
   */
  @Override
  public void inject(PrinterSetActivity activity) {
    printerSetActivityMembersInjector.injectMembers(activity);
  }

  /**
   * PrintBillListActivity is served by PrintTemplatePresenter from the printBillList chain.
   */
  @Override
  public void inject(PrintBillListActivity activity) {
    printBillListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * SendMailActivity receives QrCodeUploadPresenter via sendMailPresenterProvider.
   */
  @Override
  public void inject(SendMailActivity activity) {
    sendMailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * ScanActivity gets ActivatePresenter from scanPresenterProvider.
   */
  @Override
  public void inject(ScanActivity activity) {
    scanActivityMembersInjector.injectMembers(activity);
  }

  /**
   * ReportActivity receives ReportPresenter. The total business screen uses ReportPresenter2.
   */
  @Override
  public void inject(ReportActivity activity) {
    reportActivityMembersInjector.injectMembers(activity);
  }

  /**
   * TotalBusinessActivity is filled from the ReportPresenter2 chain via
   * totalBusinessPresenterProvider.
   */
  @Override
  public void inject(TotalBusinessActivity activity) {
    totalBusinessActivityMembersInjector.injectMembers(activity);
  }

  /**
   * StatisticsDetailActivity gets ShopFoodPresenter3 through statisticsDetailPresenterProvider.
   */
  @Override
  public void inject(StatisticsDetailActivity activity) {
    statisticsDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * PrinterSetDetailActivity receives PrinterBindPresenter from the printerSetDetail chain.
   */
  @Override
  public void inject(PrinterSetDetailActivity activity) {
    printerSetDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * ResetPasswordActivity is served by ResetPresenter via resetPasswordPresenterProvider.
   */
  @Override
  public void inject(ResetPasswordActivity activity) {
    resetPasswordActivityMembersInjector.injectMembers(activity);
  }

  /**
   * FoodSellReportActivity gets RankSaleFoodPresenter from foodSellReportPresenterProvider.
   */
  @Override
  public void inject(FoodSellReportActivity activity) {
    foodSellReportActivityMembersInjector.injectMembers(activity);
  }

  /**
   * FilterFoodActivity receives the plain FoodCategoryPresenter, one of three
   * FoodCategoryPresenter classes wired here.
   */
  @Override
  public void inject(FilterFoodActivity activity) {
    filterFoodActivityMembersInjector.injectMembers(activity);
  }

  /**
   * SearchEmployeeActivity gets AccountPresenter3 through searchEmployeePresenterProvider.
   */
  @Override
  public void inject(SearchEmployeeActivity activity) {
    searchEmployeeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * TransferRecordListActivity receives WithdrawTransferPresenter from the transferRecordList
   * chain.
   */
  @Override
  public void inject(TransferRecordListActivity activity) {
    transferRecordListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * TransferRecordDetaiActivity is filled from transferRecordDetailPresenterProvider with
   * OrderDetailPresenter2. The field name and the screen name are spelled differently.
   */
  @Override
  public void inject(TransferRecordDetaiActivity activity) {
    transferRecordDetaiActivityMembersInjector.injectMembers(activity);
  }

  /**
   * TakeOutBindActivity gets AuthorizePresenter via takeOutBindPresenterProvider.
   */
  @Override
  public void inject(TakeOutBindActivity activity) {
    takeOutBindActivityMembersInjector.injectMembers(activity);
  }

  /**
   * AccountActivity receives SettlePresenter through accountPresenterProvider.
   */
  @Override
  public void inject(AccountActivity activity) {
    accountActivityMembersInjector.injectMembers(activity);
  }

  /**
   * PayReportActivity is served by ShopItemPresenter from the payReport chain.
   */
  @Override
  public void inject(PayReportActivity activity) {
    payReportActivityMembersInjector.injectMembers(activity);
  }

  /**
   * LogoutDialogActivity uses logoutPresenterProvider, the same provider object as
   * UserSettingFragment.
   */
  @Override
  public void inject(LogoutDialogActivity activity) {
    logoutDialogActivityMembersInjector.injectMembers(activity);
  }

  /**
   * SelectPrinterFromSetActivity gets PrinterPresenter3 from
   * selectPrinterFromSetPresenterProvider.
   */
  @Override
  public void inject(SelectPrinterFromSetActivity activity) {
    selectPrinterFromSetActivityMembersInjector.injectMembers(activity);
  }

  /**
   * AccoutListActivity receives TradeListPresenter. AccountListActivity, whose name differs by one
   * letter, gets LoginConfirmPresenter.
   */
  @Override
  public void inject(AccoutListActivity activity) {
    accoutListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * FilteringTradingListFragment is supplied DiscountPresenter from the first of its two
   * DiscountPresenter chains.
   */
  @Override
  public void inject(FilteringTradingListFragment fragment) {
    filteringTradingListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * AboutFragment gets the presenter-package OrderPresenter via aboutPresenterProvider.
   */
  @Override
  public void inject(AboutFragment fragment) {
    aboutFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * PutForwardDetailFragment receives WithdrawNoticePresenter through
   * putForwardDetailPresenterProvider.
   */
  @Override
  public void inject(PutForwardDetailFragment fragment) {
    putForwardDetailFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * TradingFlowDetailFragment is filled from the OrderListPresenter2 chain.
   */
  @Override
  public void inject(TradingFlowDetailFragment fragment) {
    tradingFlowDetailFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * UserSettingFragment's injector was built from logoutPresenterProvider, so this fragment
   * receives SettleInfoPresenter from the same provider as LogoutDialogActivity.
   */
  @Override
  public void inject(UserSettingFragment fragment) {
    userSettingFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * EmployeeFragment gets AccountPresenter from employeePresenterProvider.
   */
  @Override
  public void inject(EmployeeFragment fragment) {
    employeeFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * HomeFragment receives ShopReportPresenter through homePresenterProvider.
   */
  @Override
  public void inject(HomeFragment fragment) {
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * MineFragment is served by ShopPresenter4 from the mine chain.
   */
  @Override
  public void inject(MineFragment fragment) {
    mineFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * PutForwardFragment gets WithdrawPresenter. Its detail fragment uses WithdrawNoticePresenter.
   */
  @Override
  public void inject(PutForwardFragment fragment) {
    putForwardFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * ReportFragment receives OrderTypePresenter via reportFragmentPresenterProvider, not a report
   * presenter class.
   */
  @Override
  public void inject(ReportFragment fragment) {
    reportFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * AccoutDetailFragment is filled from the TradeDetailPresenter chain.
   */
  @Override
  public void inject(AccoutDetailFragment fragment) {
    accoutDetailFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * FilteringAccountFragment gets DiscountPresenter from its own chain, separate from the trading
   * list one.
   */
  @Override
  public void inject(FilteringAccountFragment fragment) {
    filteringAccountFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * FilteringBusinessTradingListFragment receives ChannelListPresenter from
   * filteringBusinessTradingListPresenterProvider.
   */
  @Override
  public void inject(FilteringBusinessTradingListFragment fragment) {
    filteringBusinessTradingListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * ChooseEmployeeActivity is served by CheckoutPresenter, wired in initialize4.
   */
  @Override
  public void inject(ChooseEmployeeActivity activity) {
    chooseEmployeeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * BillListActivity's injector was built in initialize4 from billListPresenterProvider, which
   * initialize2 set.
   */
  @Override
  public void inject(BillListActivity activity) {
    billListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * FilteringBillListFragment gets ChannelSubjectPresenter through
   * filteringBillListPresenterProvider.
   */
  @Override
  public void inject(FilteringBillListFragment fragment) {
    filteringBillListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * BillListDetailActivity receives OrderDetailPresenter, the last chain wired in initialize4.
   */
  @Override
  public void inject(BillListDetailActivity activity) {
    billListDetailActivityMembersInjector.injectMembers(activity);
  }

  // Exposes the Context of the base component it depends on.
  private static class ContextProvider implements Provider<Context> {
    /**
     * Stored at construction but not called then. The Context is looked up only inside get(), each
     * time it runs.
     */
    private final ContextLifecycleProvider contextLifecycleProvider;

    /**
     * build refuses to run without a ContextLifecycleProvider, so the reference stored here is
     * non-null whenever it comes from this component's constructor.
     */
    ContextProvider(ContextLifecycleProvider contextLifecycleProvider) {
      this.contextLifecycleProvider = contextLifecycleProvider;
    }

    @Override
    public Context get() {
      // Throws NullPointerException with the fixed message when the base component returns a null
      // Context. Nothing is cached, so each call reads getContext() again.
      return Preconditions.checkNotNull(
          contextLifecycleProvider.getContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  // Exposes the LifecycleProvider of the base component it depends on.
  private static class LifecycleProviderProvider implements Provider<LifecycleProvider<?>> {
    /**
     * Same read-through holder as ContextProvider, but it asks for the LifecycleProvider instead
     * of the Context.
     */
    private final ContextLifecycleProvider contextLifecycleProvider;

    /**
     * Receives the same ContextLifecycleProvider instance as ContextProvider, so both shared
     * providers read from one base component.
     */
    LifecycleProviderProvider(ContextLifecycleProvider contextLifecycleProvider) {
      this.contextLifecycleProvider = contextLifecycleProvider;
    }

    @Override
    public LifecycleProvider<?> get() {
      // Rejects a null LifecycleProvider on each call with a NullPointerException. This happens
      // when a presenter is being injected, not when the component is built.
      return Preconditions.checkNotNull(
          contextLifecycleProvider.getLifecycleProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Setters return this for chaining. Later calls overwrite earlier ones, including calls through
   * the alias methods, which all write the same two fields.
   */
  public static final class Builder {
    /**
     * Optional. build substitutes a new OrderServiceProvider when this is still null.
     */
    private OrderServiceProvider orderModule;

    /**
     * Required. build throws IllegalStateException while this is null.
     */
    private ContextLifecycleProvider contextLifecycleProvider;

    /**
     * Private, so DaggerOrderComponent.builder() is the only way in.
     */
    private Builder() {}

    /**
     * Defaults the module before checking the required field. On failure, the message is the
     * canonical name of ContextLifecycleProvider followed by " must be set". The return type is
     * the interface, so callers see only the inject overloads.
     */
    public ActivityFragmentInjector build() {
      if (orderModule == null) {
        this.orderModule = new OrderServiceProvider();
      }
      if (contextLifecycleProvider == null) {
        throw new IllegalStateException(
            ContextLifecycleProvider.class.getCanonicalName() + " must be set");
      }
      // The Builder is not reset. Calling build again yields a second component with its own
      // provider objects, sharing the same ContextLifecycleProvider and module.
      return new DaggerOrderComponent(this);
    }

    public Builder orderModule(OrderServiceProvider orderModule) {
      // Rejects null at once with NullPointerException. Passing null is therefore an error, not a
      // request for the default module that build would otherwise create.
      this.orderModule = Preconditions.checkNotNull(orderModule);
      return this;
    }

    public Builder contextLifecycleProvider(ContextLifecycleProvider contextLifecycleProvider) {
      // Null is rejected here, while leaving the field unset is caught later in build. Both paths
      // prevent a null from reaching the shared providers.
      this.contextLifecycleProvider = Preconditions.checkNotNull(contextLifecycleProvider);
      return this;
    }

    // the names the screens build the component with
    public Builder activityComponent(ContextLifecycleProvider contextLifecycleProvider) {
      // Alias that sets the same field as contextLifecycleProvider. Whichever of the five setters
      // for that field runs last wins.
      return contextLifecycleProvider(contextLifecycleProvider);
    }

    public Builder appComponent(ContextLifecycleProvider contextLifecycleProvider) {
      // Another alias for the same field. Mixing aliases in one chain simply overwrites the value.
      return contextLifecycleProvider(contextLifecycleProvider);
    }

    /**
     * The appComponet spelling is a separate public method that calls the same setter, so callers
     * using either spelling reach the same field.
     */
    public Builder appComponet(ContextLifecycleProvider contextLifecycleProvider) {
      return contextLifecycleProvider(contextLifecycleProvider);
    }

    /**
     * Also writes contextLifecycleProvider; despite its name, it does not take a module of any
     * kind.
     */
    public Builder activityModule(ContextLifecycleProvider contextLifecycleProvider) {
      return contextLifecycleProvider(contextLifecycleProvider);
    }

    /**
     * Alias for orderModule, with the same null rejection. The last module setter called wins.
     */
    public Builder orderServiceProvider(OrderServiceProvider orderModule) {
      return orderModule(orderModule);
    }

    /**
     * A third way to set the module field, delegating to orderModule and so rejecting null the
     * same way.
     */
    public Builder orderServiceModule(OrderServiceProvider orderModule) {
      return orderModule(orderModule);
    }
  }
}
