package com.pelvatix.order.service

import com.pelvatix.base.data.protocol.response.AreaModel
import com.pelvatix.base.data.protocol.response.CardInfoListResponse
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew
import com.pelvatix.order.data.protocol.request.CloudPrinterDtoReq
import com.pelvatix.order.data.protocol.response.AccountDetailResponse
import com.pelvatix.order.data.protocol.response.ActivateResponse
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.data.protocol.response.AuthLoginResponse
import com.pelvatix.order.data.protocol.response.BalanceRes
import com.pelvatix.order.data.protocol.response.CountByOrderSubTypeRes
import com.pelvatix.order.data.protocol.response.CountByShopRes
import com.pelvatix.order.data.protocol.response.CountOrderBySubjectRes
import com.pelvatix.order.data.protocol.response.CountOrderRes
import com.pelvatix.order.data.protocol.response.GetCardTransDetailResponse
import com.pelvatix.order.data.protocol.response.GetCardTypeLevelListResponse
import com.pelvatix.order.data.protocol.response.GetDeviceInfoLstResponse
import com.pelvatix.order.data.protocol.response.GetPrinterTemplateResponse
import com.pelvatix.order.data.protocol.response.GetShopCheckoutByEmployeesResponse
import com.pelvatix.order.data.protocol.response.ListFoodCategoryResponse
import com.pelvatix.order.data.protocol.response.NewPayTerminal
import com.pelvatix.order.data.protocol.response.NewTradeListRes
import com.pelvatix.order.data.protocol.response.OrderChartRes
import com.pelvatix.order.data.protocol.response.QueryAddressesResponse
import com.pelvatix.order.data.protocol.response.QueryAuthorizeURLResponse
import com.pelvatix.order.data.protocol.response.QueryCardInfoResponse
import com.pelvatix.order.data.protocol.response.QueryCashDeskPrinterResponse
import com.pelvatix.order.data.protocol.response.QueryChannelResponse
import com.pelvatix.order.data.protocol.response.QueryCrmSaveMoneySetsNewResponse
import com.pelvatix.order.data.protocol.response.QueryCustomerInfosResponse
import com.pelvatix.order.data.protocol.response.QueryFoodRemarkResponse
import com.pelvatix.order.data.protocol.response.QueryFoodResponse
import com.pelvatix.order.data.protocol.response.QueryGroupbyAreaResponse
import com.pelvatix.order.data.protocol.response.QueryOneShopParamsResponse
import com.pelvatix.order.data.protocol.response.QueryOpenAccountRes
import com.pelvatix.order.data.protocol.response.QueryOrderDetailResponse
import com.pelvatix.order.data.protocol.response.QueryOrderListResponse
import com.pelvatix.order.data.protocol.response.QueryPrinterStatusResponse
import com.pelvatix.order.data.protocol.response.QuerySaasPrinterResponse
import com.pelvatix.order.data.protocol.response.QueryShopAuthorizeResponse
import com.pelvatix.order.data.protocol.response.QueryShopDepartmentResponse
import com.pelvatix.order.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.order.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.order.data.protocol.response.QueryShopListResponse
import com.pelvatix.order.data.protocol.response.QueryShopResponse
import com.pelvatix.order.data.protocol.response.QueryTableResponse
import com.pelvatix.order.data.protocol.response.RankSaleFoodResponse
import com.pelvatix.order.data.protocol.response.RegisterQueryResponse
import com.pelvatix.order.data.protocol.response.ReportQueryCountRes
import com.pelvatix.order.data.protocol.response.ReportQueryHistogramRes
import com.pelvatix.order.data.protocol.response.SelectGroupAccountsResponse
import com.pelvatix.order.data.protocol.response.ShopPrinterListResponse
import com.pelvatix.order.data.protocol.response.ShopSubjectQueryResponse
import com.pelvatix.order.data.protocol.response.SubmitResponse
import com.pelvatix.order.data.protocol.response.TemplateListResponse
import com.pelvatix.order.data.protocol.response.TradingDetailNew
import com.pelvatix.order.data.protocol.response.WithDrawFeeRes
import com.pelvatix.order.data.protocol.response.WithdrawTipsRes
import com.pelvatix.provider.common.data.CheckVersion
import com.pelvatix.provider.common.data.NewSettle
import com.pelvatix.provider.common.data.QueryCardTypeBaseInfoListResponse
import com.pelvatix.provider.common.data.SettleBalanceRes
import com.pelvatix.provider.common.data.WithdrawNoticeNew

import io.reactivex.Observable

import java.io.File
import java.util.ArrayList

import kotlin.Pair
import kotlin.Triple

/**
 * Every operation returns an RxJava Observable, so nothing happens until it is subscribed.
 * Threading and error handling are left to the subscriber. Write-style calls emit a Boolean, and
 * query calls emit a typed response object.
 */
interface OrderApiService {
    /**
     * versionCode and checkVersion are nullable, while mode and channelNo must always be supplied.
     */
    fun checkVersion(mode: Int, model: String, versionCode: Int?, channelNo: Int, checkVersion: Int?): Observable<CheckVersion>

    fun queryTables(shopID: String, businessDate: String, tableCode: String, tableName: String, page: Long, pageSize: Long): Observable<QueryTableResponse>

    fun querySettle(): Observable<NewSettle>

    fun queryAddresses(id: String, type: String): Observable<QueryAddressesResponse>

    /**
     * The result pairs the trade list with a Boolean, so callers must unpack both parts. The
     * Boolean's meaning is set by the implementation, not by this signature. shopID is the only
     * nullable argument here, so an implementation has to accept a missing shop ID.
     */
    fun queryTradeList(captchaCode: Int, searchTime: String, cardToken: String, branchId: String, shopID: Long?, transTime: String, endTime: String, beginTime: String, status: String, exreferenceNo: ArrayList<String>, tradeToken: String): Observable<Pair<NewTradeListRes, Boolean>>

    /**
     * Same shape as queryTradeList: the detail comes back paired with a Boolean. shopID is
     * likewise the only nullable parameter.
     */
    fun queryTradingDetail(captchaCode: Int, tradingKey: String, searchTime: String, cardToken: String, branchId: String, transTime: String, endTime: String, shopID: Long?): Observable<Pair<TradingDetailNew, Boolean>>

    /**
     * The amount arguments (payAmt, amtReceived, checkoutAmt, privilegeAmt) are Longs, while
     * everything else is a String. With seventeen positional parameters, a reordered call can
     * still compile if adjacent types match, so named arguments are the safer way to call this.
     */
    fun submitSettlement(checkoutType: String, payChannelType: String, memberType: String, memberTypeCode: String, roomInformation: String, payAmt: Long, contactName: String, amtReceived: Long, contactMobile: String, checkoutAmt: Long, remarks: String, privilegeAmt: Long, useVirtualMoneySets: String, captchaCode: String, orderNo: String, shopID: String, checkoutKey: String): Observable<SubmitResponse>

    fun queryShopList(): Observable<QueryShopListResponse>

    /**
     * Like submitByKey and confirmByKey, this takes a single String key and reports only a
     * Boolean.
     */
    fun removeItem(key: String): Observable<Boolean>

    fun queryShopCheckoutByEmployees(orderNo: String, shopID: String, sDate: String, eDate: String): Observable<GetShopCheckoutByEmployeesResponse>

    fun queryCardInfo(captchaCode: String, searchValue: String, cardlessCustomerID: String, orderNo: String, shopID: String, isQueryPayCode: Boolean): Observable<QueryCardInfoResponse>

    fun countOrders(searchTime: String, orderNo: String, shopID: String, branchId: String, cardNo: String, statuses: ArrayList<String>, tsFrom: String, tsTo: String): Observable<CountOrderRes>

    /**
     * page and pageSize are nullable, so the implementation must cope with calls that omit paging.
     */
    fun queryOrderList(searchTime: String, orderNo: String, shopID: String, branchId: String, cardNo: String, statuses: ArrayList<String>, tsFrom: String, tsTo: String, page: Long?, pageSize: Long?, orderTypeCategory: String): Observable<QueryOrderListResponse>

    /**
     * tsFrom and tsTo are nullable Longs here. Other queries take time bounds as Strings or as
     * non-null Longs, so the types are not interchangeable between calls.
     */
    fun queryCardTransDetail(tsFrom: Long?, tsTo: Long?, pageSize: String, orderNo: String, searchTime: String, customerId: String, transSource: String, transTypes: String, cardNo: String): Observable<GetCardTransDetailResponse>

    fun queryCustomerInfos(searchTime: String, shopID: String, index: Int, pageSize: Int): Observable<QueryCustomerInfosResponse>

    fun saveConfig(caravanTableState: String, caravanTableOrderCapacity: String, caravanTableAmt: Int, caravanBanquetRegion: String, cashBackFulfillConditions: Int, terminalOperation: String): Observable<Boolean>

    fun saveShopRecord(orderID: String, orderTableID: String, userInfo: String, shopID: String, customerDeliveryAddress: String, customerDeliveryAddressType: String): Observable<Boolean>

    fun updateOrderState(searchTime: String, orderID: String, orderState: String, payChannelType: String, memberType: String, memberTypeCode: String, captchaCode: String, shopID: String, orderNo: String): Observable<Boolean>

    fun queryFoodRemarks(shopID: String, searchTime: String, branchId: String): Observable<QueryFoodRemarkResponse>

    fun queryFoods(shopID: String, searchTime: String, foodCate: String, page: Int, pagesize: Int): Observable<QueryFoodResponse>

    fun saveOrderDetails(orderKey: String, orderDescriptionObj: String, foodName: String, foodID: String, price: String, count: String, searchTime: String, orderNo: String, shopID: String, foodUnit: String, foodCategory: String, foodCaterCode: String, remark: String): Observable<Boolean>

    fun saveOrderOption(remark: String, orderNo: String, branchId: String, shopID: String, orderID: String, searchTime: String, splitId: Int): Observable<Boolean>

    fun submitByKey(key: String): Observable<Boolean>

    fun queryShopPrinters(orderNo: String, shopID: String, params: CloudPrinterDtoReq): Observable<ShopPrinterListResponse>

    fun bindDevice(orderNo: String, shopID: String, printClientCode: String, registerType: String, registerCode: String, registerName: String): Observable<Boolean>

    fun querySaasPrinters(searchTime: String, orderNo: String, shopID: String, branchId: String): Observable<QuerySaasPrinterResponse>

    fun queryRankSaleFoods(shopID: String, moduleID: String, searchTime: String, fromDate: String, toDate: String, tsFrom: String, tsTo: String): Observable<RankSaleFoodResponse>

    /**
     * The time bounds are non-null Longs, unlike the String bounds used by countOrders and
     * queryOrderList.
     */
    fun queryCrmSaveMoneySets(searchTime: String, orderNo: String, shopId: String, branchId: String, tsFrom: Long, tsTo: Long): Observable<QueryCrmSaveMoneySetsNewResponse>

    fun updateOrderDetail(searchTime: String, orderID: String, orderDetailID: String, operationState: String, orderState: String, shopID: String, customerID: String, orderNo: String, tranSerial: String, branchId: String): Observable<Boolean>

    /**
     * searchTime is nullable here, unlike in most other calls, where it is a required String.
     */
    fun saveOrderOptionDetail(remark: String, orderNo: String, branchId: String, shopID: String, orderID: String, orderDetailID: String, splitId: Int, searchTime: String?): Observable<Boolean>

    fun verifyPair(deviceID: String, deviceSecret: String): Observable<Boolean>

    fun activateDevice(remark: String, orderNo: String, branchId: String, brandName: String, shopName: String, deviceID: String, deviceModel: String, osVersion: String, appName: String, appVersion: String): Observable<ActivateResponse>

    fun saveDeviceSettings(searchTime: String, oldPwd: String, newPwd: String, orderNo: String, branchId: String, uid: String, shopID: String, cashbackReceiver: String, countType: String, printQuantity: String, configKey: String): Observable<Boolean>

    /**
     * cashierName and searchTime are the only nullable parameters. The enable flags are passed as
     * Strings rather than Booleans.
     */
    fun saveDeviceOptions(orderNo: String, shopID: String, liveKey: String, employeeNo: String, alias: String, enableMobilPay: String, enableCash: String, enablePrinting: String, uid: String, cashierName: String?, posNo: String, configKey: String, searchTime: String?): Observable<Boolean>

    /**
     * Only orderNo is non-null, and every other parameter accepts null. Any subset of the template
     * fields can therefore be passed as absent.
     */
    fun saveTemplate(orderNo: String, printerOption: String?, templateContent: String?, hardwareType: String?, backgroundPic: String?, docWidth: String?, searchTime: String?, shopID: String?, id: String?, docName: String?, docType: String?, docCategory: String?, itemCode: String?, contentInterval: String?, docHeight: String?): Observable<Boolean>

    /**
     * As with saveTemplate, orderNo is the only required value, and every detail field may be
     * null.
     */
    fun saveTemplateDetail(orderNo: String, orderTalbleID: String?, lineNum: String?, templateCategory: String?, templateCode: String?, templateContent: String?, templateWidth: String?, moreOption: String?, fontSize: String?, alignment: String?, adjustment: String?, categorySearch: String?, branchId: String?, id: String?, shopID: String?, searchTime: String?, templateHeight: String?, fontStyle: String?, originalTemplate: String?): Observable<Boolean>

    /**
     * Again only orderNo is non-null. The remaining fields, including receiptID and remark, are
     * optional at the type level.
     */
    fun saveTemplateItems(orderNo: String, receiptID: String?, printerOption: String?, templateContent: String?, hardwareType: String?, backgroundPic: String?, docWidth: String?, searchTime: String?, shopID: String?, id: String?, docName: String?, docType: String?, docCategory: String?, itemCode: String?, contentInterval: String?, docHeight: String?, docCategorySearch: String?, fontStyle: String?, originalTemplate: String?, remark: String?): Observable<Boolean>

    fun updateRecord(searchTime: String, orderNo: String, shopID: String, remark: String, printCount: Int, id: String): Observable<Boolean>

    fun queryChannels(uid: String): Observable<QueryChannelResponse>

    fun queryWithdrawFee(branchId: String, loginKey: String, amt: String, withdrawID: String, orderNo: String, sn: String): Observable<WithDrawFeeRes>

    /**
     * status and startTime are nullable, so an implementation must cope with either filter being
     * absent. pageNo and pageSize are plain Ints, and no range for them is enforced by this
     * signature.
     */
    fun queryWithdrawTransferList(pageNo: Int, pageSize: Int, status: Int?, startTime: Long?): Observable<Pair<WithdrawTransferListResNew, Boolean>>

    fun checkShopAction(loginKey: String, cardlessCustomerTel: String, shopId: String, branchId: String, mobile: String): Observable<Boolean>

    fun queryShopDepartments(searchTime: String, orderNo: String, uid: String, shopID: String, shopId: String): Observable<QueryShopDepartmentResponse>

    fun saveShopDepartment(ext: String, orderNo: String, branchId: String, uid: String, departmentName: String, state: String, shopID: String): Observable<Boolean>

    fun queryWithdrawNotice(): Observable<WithdrawNoticeNew>

    fun queryShop(searchTime: String, orderNo: String): Observable<QueryShopResponse>

    fun queryShopAuthorize(uid: String, modulecode: String, platform: String, identity: String): Observable<QueryShopAuthorizeResponse>

    fun checkShopStatus(orderNo: String, uid: String, targetID: String): Observable<Boolean>

    fun confirmShopStatus(orderNo: String, uid: String, targetID: String, targetIDEnforcer: String): Observable<Boolean>

    /**
     * branchId is a Long here, whereas most other calls take it as a String.
     */
    fun updateSettingValue(value: String, branchId: Long, settingID: String, targetID: String): Observable<Boolean>

    fun updateShopStatus(uid: String, shopId: String, expDesc: String, shopID: String, branchId: String, isDelivery: Int, state: String): Observable<Boolean>

    /**
     * This is the longest parameter list in the interface. Several parameters with invoice-style
     * names are typed Int? rather than String, so null is a legal value for them. Named arguments
     * keep call sites readable and guard against positional mix-ups.
     */
    fun saveMemberProfile(orderNo: String, branchId: String, orderID: String, shopID: String, token: String,
                          wxOpenID: String, uid: String, isNeedOpenInvoice: Int, shopName: String, receiptHeader: String,
                          identificationNumber: String, invoiceAmt: Int?, bankName: String, receiptAddress: String,
                          receiptPhone: String, cardPhones: String, deliveryAddressPhone: String, deliveryAddressCode: String,
                          deliveryAddressContactName: String, deliveryAddress: String, deliveryAddressDetail: String, isSendWeiMenu: Int, usePrintType: String,
                          noPrintingFoods: String, invoiceSent: Int?, deliveryType: Int?, invoiceUserName: Int?, invoiceMobile: Int?,
                          invoiceCountyName: Int?, invoiceIdentify: Int?, invoiceTitle: Int?, invoiceAddress: String,
                          deliveryAddressID: String, licensePlate: String, contactName: String, deliveryFee: Int, otherFee: Int, globalDiscount: Int, orderDetail: String): Observable<Boolean>

    fun updateMemberProfile(id: String, orderState: String, orderNo: String, shopID: String, branchId: String, image: String, postscript: String, tableID: String): Observable<Boolean>

    fun resetPassword(ext: String, cardNo: String, orderNo: String, uid: String, cardID: String, cardType: String, cardlessCustomerID: String, type: String, oldPasswd: String): Observable<Boolean>

    fun countOrdersBySubType(searchTime: String, orderNo: String, shopID: String, branchId: String, cardNo: String, statuses: ArrayList<String>, tsFrom: String, tsTo: String): Observable<CountByOrderSubTypeRes>

    fun checkAccount(searchTime: String, orderNo: String, uid: String, username: String, serviceAccount: String): Observable<Boolean>

    fun queryBalance(cardNo: String): Observable<BalanceRes>

    fun checkPair(deviceID: String, deviceSecret: String): Observable<Boolean>

    fun queryShopPrinterList(orderNo: String, configKey: String): Observable<ShopPrinterListResponse>

    /**
     * Several parameters are nullable Ints (lockIdentity, gateID, destop, cashier, kitchen,
     * beverage, repast, guards), while the other Int settings are not. An implementation has to
     * handle null for exactly those.
     */
    fun saveShopSettings(businessDate: String, cardlessCustomerID: String, shopID: String, branchId: String, onlineOrder: Int, printOrderFormWechat: String, takeout: String, printOrderFormAllFoods: String, lockIdentity: Int?, deskAllocation: String, smallTicket: String, authorizedTerminals: String, orderAssignment: String, orderNo: String, warnPrinter: String, roomBooking: String, printingConfiguration: String, automaticPrintingOnPayment: String, taxAmt: Int, oldPwd: String, shiftPwd: String, gateID: Int?, destop: Int?, cashier: Int?, kitchen: Int?, beverage: Int?, repast: Int?, guards: Int?, numFormat: String, menporaryNo: String, tableName: String, seatNum: String, countType: Int, timeOfIncome: Int, voiceType: Int, configKey: String): Observable<Boolean>

    /**
     * The first two components of the Triple are plain Strings, ahead of the typed response.
     * Callers read them by position, so the order of the components is part of the contract.
     */
    fun queryRegister(orderNo: String, shopID: String, searchTime: String): Observable<Triple<String, String, RegisterQueryResponse>>

    fun updateRegister(apiRegisterID: String, id: String, uid: String, orderNo: String, branchId: String): Observable<Boolean>

    fun saveRegister(configKey: String, orderNo: String, branchId: String, eidKey: String): Observable<Boolean>

    /**
     * Same Triple shape as queryRegister: two Strings, then the typed response. This call takes no
     * arguments, so any context it needs must come from the implementation.
     */
    fun queryCardInfoList(): Observable<Triple<String, String, CardInfoListResponse>>

    fun checkCardStatus(orderNo: String, cardNo: String): Observable<Boolean>

    fun updateCardStatus(shopID: String, cardNo: String, operate: String): Observable<Boolean>

    /**
     * printerID is a list, so several printers can be saved in one call, and an empty list is
     * accepted by the type.
     */
    fun saveShopPrinters(printerName: String, shopName: String, printerID: ArrayList<String>, printerKey: String, source: String, configKey: String): Observable<Boolean>

    fun updateShopParams(shopId: String, startTime: String, endTime: String): Observable<Boolean>

    fun queryCardTypeBaseInfos(cardType: String, resetStoreCardType: String): Observable<QueryCardTypeBaseInfoListResponse>

    fun checkGroup(orderNo: String, orderId: String, shopId: String): Observable<Boolean>

    fun queryOrderChart(searchTime: String, orderNo: String, shopID: String, branchId: String, payTypes: String, statuses: ArrayList<String>, tsFrom: String, tsTo: String): Observable<OrderChartRes>

    fun updateTriple(payType: String, remark: String, cardTypeId: String): Observable<Boolean>

    fun queryWithdrawTips(): Observable<WithdrawTipsRes>

    fun checkHandle(orderNo: String, blendId: String): Observable<Boolean>

    fun updateHandle(ext: String, orderNo: String, remark: String): Observable<Boolean>

    fun saveHandle(operateType: String, cardlessCustomerID: String, cardNo: String, userId: String): Observable<Boolean>

    fun checkItem(orderId: String, orderType: String): Observable<Boolean>

    fun updateItem(opType: String, storeId: String, blendId: String): Observable<Boolean>

    fun queryReportCount(memberTypeCode: Int, modulecode: Int?, identity: String, captchaCode: String, status: Int): Observable<ReportQueryCountRes>

    fun queryReportHistogramByShop(memberTypeCode: Int, modulecode: Int?, identity: String, captchaCode: String, status: Int): Observable<ReportQueryHistogramRes>

    fun updateShopImages(uid: String, imgDetail: String, image: String): Observable<Boolean>

    fun queryCountOrdersBySubject(searchTime: String, orderNo: String, shopID: String, branchId: String, cardNo: String, statuses: ArrayList<String>, tsFrom: String, tsTo: String): Observable<CountOrderBySubjectRes>

    fun queryFoodClasses(uid: String, configKey: String, searchTime: String, branchId: String): Observable<ListFoodCategoryResponse>

    /**
     * key and configName are passed as two separate lists. Pairing them up by index is left to the
     * implementation.
     */
    fun updateFoodClasses(remark: String, orderNo: String, branchId: String, key: ArrayList<String>, configName: ArrayList<String>): Observable<Boolean>

    fun queryAuthorizeUrl(orderNo: String, appId: String, appName: String, businessType: String, type: String): Observable<QueryAuthorizeURLResponse>

    fun queryDeviceInfos(searchTime: String, orderNo: String): Observable<GetDeviceInfoLstResponse>

    fun queryTemplateList(orderNo: String, configKey: String): Observable<TemplateListResponse>

    fun checkEntry(shopID: String, branchId: String): Observable<Boolean>

    fun updateEntry(uid: String, typeToken: String, shopID: String): Observable<Boolean>

    fun saveEntry(ext: String, orderNo: String, branchId: String, cityCode: String): Observable<Boolean>

    /**
     * Another Triple of two Strings plus a typed response. Callers that unpack it by position
     * depend on that component order.
     */
    fun queryOpenAccount(orderNo: String, shopID: String): Observable<Triple<String, String, QueryOpenAccountRes>>

    fun queryPayTerminal(captchaCode: String, endTime: String, tradeToken: String): Observable<NewPayTerminal>

    fun queryShopSubject(shopID: String, branchId: String): Observable<ShopSubjectQueryResponse>

    fun queryOrderDetail(orderNo: String, shopID: String, branchId: String): Observable<QueryOrderDetailResponse>

    fun queryOneShopParams(shopId: String, image: String): Observable<QueryOneShopParamsResponse>

    fun querySelectGroupAccounts(planToken: String, consumeCount: Int, page: Int): Observable<SelectGroupAccountsResponse>

    fun queryFoodClassSingle(shopID: String, categoryID: String, cashier: String): Observable<QueryShopFoodClassResponse>

    fun updateShopDepartment(captchaCode: String, orderNo: String, uid: String, departmentName: String, departmentID: String, shopID: String): Observable<Boolean>

    fun queryTemplateDetail(orderNo: String, fontSize: String, configKey: String): Observable<GetPrinterTemplateResponse>

    fun checkTemplate(orderNo: String, type: String, configKey: String): Observable<Boolean>

    fun queryCashDeskPrinters(): Observable<QueryCashDeskPrinterResponse>

    /**
     * Every parameter is nullable, including orderNo, so this call can be made with no identifying
     * values at all.
     */
    fun updatePrintRecord(updateCount: String?, printId: String?, receiptID: String?, searchTime: String?, orderNo: String?, shopID: String?, remark: String?): Observable<Boolean>

    /**
     * Takes a java.io.File rather than a path or bytes, so the file must exist on local storage
     * when the call runs.
     */
    fun uploadAppPackage(updateFile: File): Observable<AppUploadResponse>

    /**
     * Returns the same two-String Triple around SettleBalanceRes. Both arguments are Ints here,
     * while most other calls pass such identifiers as Strings.
     */
    fun querySettleBalance(captchaCode: Int, branchId: Int): Observable<Triple<String, String, SettleBalanceRes>>

    fun updateCardTypeBaseInfo(ext: String, orderNo: String, uid: String): Observable<Boolean>

    /**
     * Emits a Pair of two Strings and no typed response, so callers must know which component is
     * which. tablesInOneRecord is nullable, but recordCount is not.
     */
    fun queryStringPairs(orderNo: String, shopID: String, recordCount: Int, region: String, branchId: String, tablesInOneRecord: Int?): Observable<Pair<String, String>>

    fun queryShopFoodInfos(shopID: String, foodName: String, foodID: String, quantityStart: String, page: Int, pageSize: Int, foodCaterID: String): Observable<QueryShopFoodInfoListResponse>

    /**
     * This overload takes both a login name and a password, while queryAuthLogin takes only the
     * password.
     */
    fun queryAuthLoginByPair(loginName: String, loginPass: String): Observable<AuthLoginResponse>

    fun queryAuthLogin(loginPass: String): Observable<AuthLoginResponse>

    fun queryCardTypeLevels(channelId: String, capInitializeServer: String, identify: String, type: String?, branchID: String?): Observable<GetCardTypeLevelListResponse>

    fun checkOperation(captchaCode: String, tradingKey: String, tranSerial: String): Observable<Boolean>

    fun confirmOperation(captchaCode: String, tradingKey: String, thirdTradingNo: String, sysTradeLogID: String): Observable<Boolean>

    fun queryAreas(level: Int, parentCode: String): Observable<AreaModel>

    /**
     * printerKeys is a list, so the status of several printers is requested in one call.
     */
    fun queryPrinterStatus(orderNo: String, shopID: String, printerKeys: ArrayList<String>): Observable<QueryPrinterStatusResponse>

    fun checkStatus(): Observable<Boolean>

    fun queryAccountDetail(): Observable<AccountDetailResponse>

    fun countOrdersByShop(searchTime: String, orderNo: String, shopID: String, branchId: String): Observable<CountByShopRes>

    fun queryGroupByArea(orderNo: String, shopID: String): Observable<QueryGroupbyAreaResponse>

    fun confirmByKey(key: String): Observable<Boolean>

    fun saveSettings(orderNo: String, shopID: String, branchId: String, configKey: String, configValue: String): Observable<Boolean>
}
