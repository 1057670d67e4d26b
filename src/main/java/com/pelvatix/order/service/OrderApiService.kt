/*
 * Declares the set of remote calls the order module works through, each taking plain values and
 * returning an RxJava 2 Observable that callers subscribe to, with failures arriving on the
 * stream's error path. Queries emit typed response objects from the order, base and provider
 * common data packages, while many writes emit only a Boolean. Some calls wrap their result in a
 * Pair with a Boolean, in a Triple led by two Strings, or in a Pair of two Strings. The interface
 * holds no state and fixes no call order, so any sequencing is left to callers and
 * implementations, such as a check followed by a confirm that shares its leading arguments.
 */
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
 * Every member is abstract with no default body, so any implementing class, including a test fake,
 * must supply all of them. Many members take long runs of adjacent String parameters, and the
 * compiler cannot catch two swapped values of the same type, so named arguments are the practical
 * guard.
 */
interface OrderApiService {
    /**
     * Only versionCode and checkVersion are nullable, so callers may leave out just those two;
     * mode and channelNo must always be given.
     */
    fun checkVersion(mode: Int, model: String, versionCode: Int?, channelNo: Int, checkVersion: Int?): Observable<CheckVersion>

    /**
     * Paging here uses Long for pageIndex and pageSize, unlike queryCustomerInfos and
     * querySelectGroupAccounts, which use Int. areaID, tableName and tableStatus are nullable
     * filters.
     */
    fun queryTables(shopID: String, areaID: String?, tableName: String?, tableStatus: String?, pageIndex: Long, pageSize: Long): Observable<QueryTableResponse>

    fun querySettle(): Observable<NewSettle>

    fun queryAddresses(id: String, type: String): Observable<QueryAddressesResponse>

    /**
     * Emits a Pair whose first element is the trade list and whose second is a Boolean flag given
     * by the implementation, the same shape as queryTradingDetail and queryWithdrawTransferList.
     * subjectsList must be an ArrayList, so a read-only List has to be copied first, for example
     * with ArrayList(list).
     */
    fun queryTradeList(type: Int, startTime: String?, endTime: String?, payLineType: String?, userId: Long?, carrier: String?, deviceNos: String?, tradeSubject: String?, transType: String?, subjectsList: ArrayList<String>?, orderSubType: String?): Observable<Pair<NewTradeListRes, Boolean>>

    /**
     * pageIndex is nullable here, while queryTables takes a required Long, so a caller can omit
     * the page only on this call.
     */
    fun queryTradingDetail(type: Int, isActive: String?, settleNo: String?, tradeCarrier: String?, tradeSubject: String?, transType: String?, queryType: String?, pageIndex: Long?): Observable<Pair<TradingDetailNew, Boolean>>

    /**
     * All seventeen parameters are non-null, so every one, remarks and captchaCode included, must
     * be supplied. The four amounts payAmt, amtReceived, checkoutAmt and privilegeAmt are Long,
     * while the other values are Strings.
     */
    fun submitSettlement(checkoutType: String, payChannelType: String, memberType: String, memberTypeCode: String, roomInformation: String, payAmt: Long, contactName: String, amtReceived: Long, contactMobile: String, checkoutAmt: Long, remarks: String, privilegeAmt: Long, useVirtualMoneySets: String, captchaCode: String, orderNo: String, shopID: String, checkoutKey: String): Observable<SubmitResponse>

    fun queryShopList(): Observable<QueryShopListResponse>

    /**
     * removeItem, submitByKey and removeByKey share this exact shape, a single String key in and a
     * Boolean out, so a call to the wrong one still compiles.
     */
    fun removeItem(key: String): Observable<Boolean>

    fun queryShopCheckoutByEmployees(groupID: String, shopID: String, startCheckoutTime: String?, endCheckoutTime: String?): Observable<GetShopCheckoutByEmployeesResponse>

    /**
     * isEntityCard is a required Boolean, while mobile, verifyCode and verifyType may each be
     * null.
     */
    fun queryCardInfo(groupID: String, shopID: String, mobile: String?, verifyCode: String?, verifyType: String?, isEntityCard: Boolean): Observable<QueryCardInfoResponse>

    /**
     * countOrders, countOrdersBySubType, queryOrderChart and queryOrderBySubject take the same
     * eight parameters in the same order, so one set of filter values can feed all four; they
     * differ only in the response type they emit. paymentStatus must be an ArrayList or null.
     */
    fun countOrders(groupID: String, shopID: String, startReportDate: String, endReportDate: String, orderDateKind: String?, paymentStatus: ArrayList<String>?, paymentMethod: String?, payType: String?): Observable<CountOrderRes>

    /**
     * The trade time bounds are nullable Long values, while the report queries above take their
     * dates as Strings, so a caller building both kinds of filter has to convert between the two.
     */
    fun queryOrderList(groupID: String, shopID: String, tradeCarrier: String?, orderNo: String?, mobile: String?, tradeSubject: ArrayList<String>?, tradeNo: String?, orderState: String?, tradeTimeBegin: Long?, tradeTimeEnd: Long?, printStatus: String?): Observable<QueryOrderListResponse>

    /**
     * pageNo and pageSize are nullable Strings rather than numbers, so page 2 of 20 is passed as
     * "2" and "20".
     */
    fun queryCardTransDetail(startTime: Long?, endTime: Long?, groupID: String, shopID: String, cardID: String?, cardNo: String?, transType: String?, pageNo: String?, pageSize: String?): Observable<GetCardTransDetailResponse>

    /**
     * Only searchKey is optional; both paging values are required Ints.
     */
    fun queryCustomerInfos(groupID: String, searchKey: String?, pageIndex: Int, pageSize: Int): Observable<QueryCustomerInfosResponse>

    /**
     * Of the six settings, only caravanTableAmt and cashBackFulfillConditions are Int; the rest
     * are non-null Strings.
     */
    fun saveConfig(caravanTableState: String, caravanTableOrderCapacity: String, caravanTableAmt: Int, caravanBanquetRegion: String, cashBackFulfillConditions: Int, terminalOperation: String): Observable<Boolean>

    fun saveShopRecord(groupID: String, shopID: String, paramKey: String?, paramValue: String?, paramName: String?, itemID: String?): Observable<Boolean>

    /**
     * updateOrderDetail takes these same printer fields, with itemID inserted after shopID.
     * Because printerTypeExt and cancelOrderEnable are nullable Strings sitting between non-null
     * Strings, reusing a positional call from one method in the other would shift every value by
     * one.
     */
    fun updateOrderState(groupID: String, shopID: String, printerBrand: String, printerName: String, printerType: String, printerTypeExt: String?, cancelOrderEnable: String?, printerPortType: String, printerPortNumber: String?): Observable<Boolean>

    fun queryFoodRemarks(shopID: String, searchTime: String, branchId: String): Observable<QueryFoodRemarkResponse>

    /**
     * searchTime and foodCate are required Strings and paging is Int, with page and pagesize
     * spelled as they stand.
     */
    fun queryFoods(shopID: String, searchTime: String, foodCate: String, page: Int, pagesize: Int): Observable<QueryFoodResponse>

    fun saveOrderDetails(groupID: String, shopID: String, empCardTypeKey: String?, cardTypeLevelName: String?, empName: String?, empMobile: String?, positionName: String?, memo: String?, birthyear: String?, birthmonth: String?, birthday: String?, email: String?, gender: String?): Observable<Boolean>

    /**
     * splitId is the only numeric parameter; the other six are required Strings.
     */
    fun saveOrderOption(remark: String, orderNo: String, branchId: String, shopID: String, orderID: String, searchTime: String, splitId: Int): Observable<Boolean>

    fun submitByKey(key: String): Observable<Boolean>

    /**
     * Takes a CloudPrinterDtoReq object rather than flat fields, and emits the same
     * ShopPrinterListResponse type as queryShopPrinterList, so both results can go through the
     * same handling code.
     */
    fun queryShopPrinters(orderNo: String, shopID: String, params: CloudPrinterDtoReq): Observable<ShopPrinterListResponse>

    fun bindDevice(orderNo: String, shopID: String, printClientCode: String, registerType: String, registerCode: String, registerName: String): Observable<Boolean>

    fun querySaasPrinters(groupID: String, shopID: String, printerBrand: String?, printerName: String?): Observable<QuerySaasPrinterResponse>

    fun queryRankSaleFoods(groupID: String, shopID: String, foodClassKey: String?, startReportDate: String, endReportDate: String, sortItem: String?, sortDirection: String?): Observable<RankSaleFoodResponse>

    fun queryCrmSaveMoneySets(groupID: String, shopIDs: String, accountKey: String?, mobile: String?, pageIndex: Long, pageSize: Long): Observable<QueryCrmSaveMoneySetsNewResponse>

    fun updateOrderDetail(groupID: String, shopID: String, itemID: String, printerBrand: String, printerName: String, printerType: String, printerTypeExt: String?, cancelOrderEnable: String?, printerPortType: String, printerPortNumber: String?): Observable<Boolean>

    fun saveOrderOptionDetail(groupID: String, shopID: String, departmentKey: String, foodSubjectKey: String, foodCategoryName: String, taxRate: String, sortIndex: Int, foodCategoryID: String): Observable<Boolean>

    /**
     * checkPair has an identical signature, deviceID and deviceSecret in and a Boolean out, so the
     * compiler cannot tell a call to one from a call to the other.
     */
    fun verifyPair(deviceID: String, deviceSecret: String): Observable<Boolean>

    /**
     * Only deviceMac and deviceIMEI may be null; the other eight device fields must be given as
     * Strings.
     */
    fun activateDevice(deviceKey: String, salt: String, productCode: String, productVersion: String, deviceMac: String?, deviceScreen: String, deviceIMEI: String?, osVersion: String, deviceType: String, deviceName: String): Observable<ActivateResponse>

    fun saveDeviceSettings(groupID: String, shopID: String, accountKey: String?, salesManEmpKey: String?, cardTypeLevelID: String?, validTerm: String?, useTimes: String?, totalFee: String?, paymentAmount: String?, calculateMode: String?, salesFee: String?): Observable<Boolean>

    fun saveDeviceOptions(groupID: String, shopID: String, cardTypeID: String?, cardLevelName: String?, cardLevelIndex: String?, discountRate: String?, isVipPrice: String?, pointRate: String?, pointClearType: String?, upgradeAmount: String?, keepAmount: String?, description: String?, levelIcon: String?): Observable<Boolean>

    fun saveTemplate(groupID: String, shopID: String, setName: String?, setSaveMoney: String?, returnMoney: String?, returnPoint: String?, isActive: String?, startDate: String?, endDate: String?, description: String?, shopIDs: String?, cardTypeIDs: String?, sortIndex: String?, giftItems: String?, couponItems: String?): Observable<Boolean>

    /**
     * Apart from groupID and shopID, every field is nullable, so a caller may pass only the values
     * it has, such as the map coordinates, which are Strings rather than numbers.
     */
    fun saveTemplateDetail(groupID: String, shopID: String, brandName: String?, foodClassKeyDetail1: String?, categorySortIndex2: String?, categoryName2: String?, categoryTaxRate: String?, operationMode: String?, serviceTel: String?, businessLicenses: String?, provinceID: String?, cityID: String?, districtID: String?, streetID: String?, tractID: String?, shopAddress: String?, mapLongitudeValueBaiDu: String?, mapLatitudeValueBaiDu: String?, businessHours: String?): Observable<Boolean>

    /**
     * cardTypeID comes between groupID and shopID here, whereas saveDeviceOptions lists it after
     * shopID, so argument lists copied positionally between the two would land in the wrong slots.
     */
    fun saveTemplateItems(groupID: String, cardTypeID: String?, shopID: String, cardLevelID: String?, cardLevelName: String?, cardLevelIndex: String?, discountRate: String?, discountType: String?, discountRange: String?, isVipPrice: String?, pointRate: String?, pointClearType: String?, upgradeAmount: String?, keepAmount: String?, downgradeAmount: String?, description: String?, levelIcon: String?, isActive: String?, switchLevelUpPoint: String?, itemID: String?): Observable<Boolean>

    /**
     * printCount is a required Int; the other five values are required Strings.
     */
    fun updateRecord(searchTime: String, orderNo: String, shopID: String, remark: String, printCount: Int, id: String): Observable<Boolean>

    fun queryChannels(uid: String): Observable<QueryChannelResponse>

    /**
     * amt is a String rather than a number, so the caller formats the amount before the call.
     */
    fun queryWithdrawFee(branchId: String, loginKey: String, amt: String, withdrawID: String, orderNo: String, sn: String): Observable<WithDrawFeeRes>

    /**
     * Emits a Pair of the transfer list and a Boolean, like queryTradeList. pageNo and pageSize
     * are required, while status and startTime may be null.
     */
    fun queryWithdrawTransferList(pageNo: Int, pageSize: Int, status: Int?, startTime: Long?): Observable<Pair<WithdrawTransferListResNew, Boolean>>

    fun checkShopAction(loginKey: String, cardlessCustomerTel: String, shopId: String, branchId: String, mobile: String): Observable<Boolean>

    /**
     * Both shopID and shopId appear as separate required Strings, so each has to be filled
     * deliberately; named arguments keep them apart.
     */
    fun queryShopDepartments(searchTime: String, orderNo: String, uid: String, shopID: String, shopId: String): Observable<QueryShopDepartmentResponse>

    fun saveShopDepartment(groupID: String, shopID: String, saveMoneySetID: String, saveMoneySetName: String?, setSaveMoney: String?, returnMoney: String?, isActive: String?): Observable<Boolean>

    fun queryWithdrawNotice(): Observable<WithdrawNoticeNew>

    fun queryShop(searchTime: String, orderNo: String): Observable<QueryShopResponse>

    fun queryShopAuthorize(uid: String, modulecode: String, platform: String, identity: String): Observable<QueryShopAuthorizeResponse>

    /**
     * confirmShopStatus takes these same three values in the same order and adds targetIDEnforcer,
     * so a caller holding the arguments for this check already has most of what the confirm needs.
     */
    fun checkShopStatus(orderNo: String, uid: String, targetID: String): Observable<Boolean>

    fun confirmShopStatus(orderNo: String, uid: String, targetID: String, targetIDEnforcer: String): Observable<Boolean>

    /**
     * branchId is a Long here but a String in calls such as queryFoodRemarks and saveOrderOption,
     * so callers convert between the two.
     */
    fun updateSettingValue(value: String, branchId: Long, settingID: String, targetID: String): Observable<Boolean>

    /**
     * Takes both uid and shopId as well as shopID, and isDelivery is the only Int among them.
     */
    fun updateShopStatus(uid: String, shopId: String, expDesc: String, shopID: String, branchId: String, isDelivery: Int, state: String): Observable<Boolean>

    /**
     * Shares most of its long tail with saveShopSettings, but also takes foodID, foodKey, a
     * required foodCode and a nullable foodCodeExt, where saveShopSettings has only a nullable
     * foodCode. The seven cost prices are nullable Ints, while weight, scale and precision are
     * required.
     */
    fun saveMemberProfile(groupID: String, shopID: String, foodCategoryKey: String, foodCategoryID: String, foodID: String, foodKey: String, foodCode: String, sortIndex: Int, foodName: String, unitPrice: String?, memberPrice: String?, foodPrice: Int?, foodCodeExt: String?, foodBarcode: String?, foodAlias: String?, foodDesc: String?, foodTag: String?, units: String, minOrderCount: String, foodImage: String?, departmentKey1: String, categoryIndex: Int, foodStatus: String?, foodSort: String?, costPrice1: Int?, costPrice2: Int?, costPrice3: Int?, costPrice4: Int?, costPrice5: Int?, costPrice6: Int?, costPrice7: Int?, salTimeType: String, salTimeDesc: String?, salTimeExt: String?, batchingFoodCategoryID: String, weight: Int, scale: Int, precision: Int, extraInfo: String?): Observable<Boolean>

    fun updateMemberProfile(id: String, orderState: String, orderNo: String, shopID: String, branchId: String, image: String, postscript: String, tableID: String): Observable<Boolean>

    /**
     * All nine parameters are required Strings, oldPasswd included.
     */
    fun resetPassword(ext: String, cardNo: String, orderNo: String, uid: String, cardID: String, cardType: String, cardlessCustomerID: String, type: String, oldPasswd: String): Observable<Boolean>

    fun countOrdersBySubType(groupID: String, shopID: String, startReportDate: String, endReportDate: String, orderDateKind: String?, paymentStatus: ArrayList<String>?, paymentMethod: String?, payType: String?): Observable<CountByOrderSubTypeRes>

    fun checkAccount(searchTime: String, orderNo: String, uid: String, username: String, serviceAccount: String): Observable<Boolean>

    fun queryBalance(cardNo: String): Observable<BalanceRes>

    fun checkPair(deviceID: String, deviceSecret: String): Observable<Boolean>

    fun queryShopPrinterList(orderNo: String, configKey: String): Observable<ShopPrinterListResponse>

    fun saveShopSettings(groupID: String, shopID: String, foodCategoryKey: String, foodCategoryID: String, sortIndex: Int, foodName: String, unitPrice: String?, memberPrice: String?, foodPrice: Int?, foodCode: String?, foodBarcode: String?, foodAlias: String?, foodDesc: String?, foodTag: String?, units: String, minOrderCount: String, foodImage: String?, departmentKey1: String, categoryIndex: Int, foodStatus: String?, foodSort: String?, costPrice1: Int?, costPrice2: Int?, costPrice3: Int?, costPrice4: Int?, costPrice5: Int?, costPrice6: Int?, costPrice7: Int?, salTimeType: String, salTimeDesc: String?, salTimeExt: String?, batchingFoodCategoryID: String, weight: Int, scale: Int, precision: Int, extraInfo: String?): Observable<Boolean>

    /**
     * Emits a Triple whose first two elements are Strings given by the implementation, ahead of
     * the typed response; queryCardInfoList, queryOpenAccount and querySettleBalance use the same
     * shape.
     */
    fun queryRegister(mobile: String?, license: String?, code: String?): Observable<Triple<String, String, RegisterQueryResponse>>

    /**
     * updateShopDepartment takes these same table fields with tableID inserted after shopID, so
     * the two calls are not positionally interchangeable.
     */
    fun updateRegister(groupID: String, shopID: String, tableName: String?, tableAreaKey: String?, peopleCount: String?): Observable<Boolean>

    fun saveRegister(configKey: String, orderNo: String, branchId: String, eidKey: String): Observable<Boolean>

    /**
     * No arguments; the third element of the Triple is CardInfoListResponse from the base package.
     */
    fun queryCardInfoList(): Observable<Triple<String, String, CardInfoListResponse>>

    fun checkCardStatus(orderNo: String, cardNo: String): Observable<Boolean>

    fun updateCardStatus(shopID: String, cardNo: String, operate: String): Observable<Boolean>

    /**
     * orderKeys is a nullable ArrayList, and printCount is a nullable String rather than an Int,
     * unlike updateRecord.
     */
    fun saveShopPrinters(groupID: String, shopID: String, orderKeys: ArrayList<String>?, printerKey: String?, templateType: String?, printCount: String?): Observable<Boolean>

    fun updateShopParams(shopId: String, startTime: String, endTime: String): Observable<Boolean>

    /**
     * Emits a response type from the provider common package, shared beyond the order module.
     */
    fun queryCardTypeBaseInfos(cardType: String, resetStoreCardType: String): Observable<QueryCardTypeBaseInfoListResponse>

    fun checkGroup(orderNo: String, orderId: String, shopId: String): Observable<Boolean>

    fun queryOrderChart(groupID: String, shopID: String, startReportDate: String, endReportDate: String, orderDateKind: String?, paymentStatus: ArrayList<String>?, paymentMethod: String?, payType: String?): Observable<OrderChartRes>

    fun updateTriple(payType: String, remark: String, cardTypeId: String): Observable<Boolean>

    fun queryWithdrawTips(): Observable<WithdrawTipsRes>

    fun checkHandle(orderNo: String, blendId: String): Observable<Boolean>

    fun updateHandle(ext: String, orderNo: String, remark: String): Observable<Boolean>

    fun saveHandle(operateType: String, cardlessCustomerID: String, cardNo: String, userId: String): Observable<Boolean>

    fun checkItem(orderId: String, orderType: String): Observable<Boolean>

    fun updateItem(opType: String, storeId: String, blendId: String): Observable<Boolean>

    /**
     * queryReportHistogramByShop takes exactly the same parameters. modulecode is a nullable Int
     * here but a required String in queryShopAuthorize, so a caller holding the String form must
     * convert it.
     */
    fun queryReportCount(memberTypeCode: Int, modulecode: Int?, identity: String, captchaCode: String, status: Int): Observable<ReportQueryCountRes>

    fun queryReportHistogramByShop(memberTypeCode: Int, modulecode: Int?, identity: String, captchaCode: String, status: Int): Observable<ReportQueryHistogramRes>

    fun checkShopPrinter(uid: String, imgDetail: String, image: String): Observable<Boolean>

    fun queryOrderBySubject(groupID: String, shopID: String, startReportDate: String, endReportDate: String, orderDateKind: String?, paymentStatus: ArrayList<String>?, paymentMethod: String?, payType: String?): Observable<CountOrderBySubjectRes>

    fun queryFoodCategories(uid: String, configKey: String, searchTime: String, branchId: String): Observable<ListFoodCategoryResponse>

    /**
     * templateContent, foodClassKeys and foodClassNames are each nullable on their own; the
     * signature does not tie the two lists' sizes together.
     */
    fun updateFoodClasses(groupID: String, shopID: String, templateContent: String?, foodClassKeys: ArrayList<String>?, foodClassNames: ArrayList<String>?): Observable<Boolean>

    fun queryAuthorizeUrl(orderNo: String, appId: String, appName: String, businessType: String, type: String): Observable<QueryAuthorizeURLResponse>

    fun queryDeviceInfos(searchTime: String, orderNo: String): Observable<GetDeviceInfoLstResponse>

    fun queryTemplateList(orderNo: String, configKey: String): Observable<TemplateListResponse>

    fun checkEntry(shopID: String, branchId: String): Observable<Boolean>

    fun feedback(uid: String, typeToken: String, shopID: String): Observable<Boolean>

    fun saveEntry(ext: String, orderNo: String, branchId: String, cityCode: String): Observable<Boolean>

    /**
     * Returns the same Triple shape as queryRegister, led by two Strings.
     */
    fun queryOpenAccount(orderNo: String, shopID: String): Observable<Triple<String, String, QueryOpenAccountRes>>

    /**
     * Only payOrderNo is required; accessToken and deviceKey may be null.
     */
    fun queryPayTerminal(payOrderNo: String, accessToken: String?, deviceKey: String?): Observable<NewPayTerminal>

    fun queryShopSubject(shopID: String, branchId: String): Observable<ShopSubjectQueryResponse>

    fun queryOrderDetail(groupID: String, shopID: String, tradeNo: String?): Observable<QueryOrderDetailResponse>

    fun queryOneShopParams(shopId: String, image: String): Observable<QueryOneShopParamsResponse>

    /**
     * keyword may be null; paging values are required Ints.
     */
    fun querySelectGroupAccounts(keyword: String?, pageIndex: Int, pageSize: Int): Observable<SelectGroupAccountsResponse>

    fun queryShopFoodClasses(shopID: String, categoryID: String, cashier: String): Observable<QueryShopFoodClassResponse>

    fun updateShopDepartment(groupID: String, shopID: String, tableID: String?, tableName: String?, tableAreaKey: String?, peopleCount: String?): Observable<Boolean>

    fun queryPrinterTemplate(groupID: String, shopID: String, type: String?): Observable<GetPrinterTemplateResponse>

    fun checkTemplate(groupID: String, shopID: String, saveMoneySetID: String?): Observable<Boolean>

    fun queryCashDeskPrinters(): Observable<QueryCashDeskPrinterResponse>

    fun updateDeviceInfo(groupID: String, shopID: String, deviceName: String, itemID: String, deviceKey: String, deviceTypeExt: String?, siteBizModel: String): Observable<Boolean>

    /**
     * The only member that takes a java.io.File; it emits an AppUploadResponse.
     */
    fun uploadAppPackage(updateFile: File): Observable<AppUploadResponse>

    /**
     * captchaCode is an Int here but a String in submitSettlement and queryReportCount, and
     * branchId is an Int, so callers convert per method.
     */
    fun querySettleBalance(captchaCode: Int, branchId: Int): Observable<Triple<String, String, SettleBalanceRes>>

    fun updateCardTypeBaseInfo(ext: String, orderNo: String, uid: String): Observable<Boolean>

    /**
     * Emits a bare Pair of two Strings with no typed response. pageIndex is a required Int, while
     * shopCodes is a nullable Int.
     */
    fun queryStringPairs(volume: String, startTime: String?, pageIndex: Int, endTime: String?, transTypes: String?, shopCodes: Int?): Observable<Pair<String, String>>

    fun queryShopFoodInfos(groupID: String, shopID: String, tagName: String?, tagType: String?, pageIndex: Int, pageSize: Int, keyword: String?): Observable<QueryShopFoodInfoListResponse>

    /**
     * queryAuthLogin emits the same AuthLoginResponse but takes only loginPass, so code handling
     * the response can serve both calls.
     */
    fun queryAuthLoginByPair(loginName: String, loginPass: String): Observable<AuthLoginResponse>

    fun queryAuthLogin(loginPass: String): Observable<AuthLoginResponse>

    /**
     * Only type and branchID are nullable; channelId, capInitializeServer and identify are
     * required.
     */
    fun queryCardTypeLevels(channelId: String, capInitializeServer: String, identify: String, type: String?, branchID: String?): Observable<GetCardTypeLevelListResponse>

    /**
     * confirmOperation takes the same captchaCode and tradingKey first and then thirdTradingNo and
     * sysTradeLogID in place of tranSerial, so both calls can share those two leading values.
     */
    fun checkOperation(captchaCode: String, tradingKey: String, tranSerial: String): Observable<Boolean>

    fun confirmOperation(captchaCode: String, tradingKey: String, thirdTradingNo: String, sysTradeLogID: String): Observable<Boolean>

    /**
     * level is an Int and parentCode a String; the emitted AreaModel comes from the base package.
     */
    fun queryArea(level: Int, parentCode: String): Observable<AreaModel>

    /**
     * printIDs may be null or an ArrayList of IDs.
     */
    fun queryPrinterStatus(groupID: String, shopID: String, printIDs: ArrayList<String>?): Observable<QueryPrinterStatusResponse>

    /**
     * Takes no arguments and emits only a Boolean, unlike queryReportHistogramByShop, which emits
     * ReportQueryHistogramRes.
     */
    fun queryReportHistogram(): Observable<Boolean>

    /**
     * Takes no arguments, so all scoping of the detail is left to the implementation.
     */
    fun queryAccountDetail(): Observable<AccountDetailResponse>

    fun queryCountByShop(searchTime: String, orderNo: String, shopID: String, branchId: String): Observable<CountByShopRes>

    /**
     * Both values are required Strings; the response is QueryGroupbyAreaResponse, with the name as
     * it stands.
     */
    fun queryGroupByArea(orderNo: String, shopID: String): Observable<QueryGroupbyAreaResponse>

    fun removeByKey(key: String): Observable<Boolean>

    /**
     * All five values are required Strings, configKey and configValue included.
     */
    fun updateShopRecord(orderNo: String, shopID: String, branchId: String, configKey: String, configValue: String): Observable<Boolean>
}
