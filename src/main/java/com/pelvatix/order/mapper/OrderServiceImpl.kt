/*
 * Implements OrderApiService by forwarding each call to an injected OrderRepository and passing
 * the Observable it returns through one of the apply* helpers from com.pelvatix.base.util. Every
 * method is one repository call with no logic of its own, so a request runs from caller to
 * repository method to helper, sometimes through a map, and back to the caller. The helper sets
 * the result shape: applyHXBBooleanResponse gives Boolean; applyHXBResponse, applyBaseResponse and
 * applyVersionResponse give a typed body; applyImproveResponse is reshaped into a Triple;
 * applyPageResponse becomes a Pair with a hasMore flag; and applyMoneyResponse gives a Pair of
 * strings. The only shared state is the repository field, which must be injected before any method
 * runs.
 */
package com.pelvatix.order.mapper

import com.pelvatix.base.data.protocol.response.AreaModel
import com.pelvatix.base.data.protocol.response.CardInfoListResponse
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew
import com.pelvatix.base.util.applyBaseResponse
import com.pelvatix.base.util.applyHXBBooleanResponse
import com.pelvatix.base.util.applyHXBResponse
import com.pelvatix.base.util.applyImproveResponse
import com.pelvatix.base.util.applyMoneyResponse
import com.pelvatix.base.util.applyPageResponse
import com.pelvatix.base.util.applyVersionResponse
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
import com.pelvatix.order.data.respository.OrderRepository
import com.pelvatix.order.service.OrderApiService
import com.pelvatix.provider.common.data.CheckVersion
import com.pelvatix.provider.common.data.NewSettle
import com.pelvatix.provider.common.data.QueryCardTypeBaseInfoListResponse
import com.pelvatix.provider.common.data.SettleBalanceRes
import com.pelvatix.provider.common.data.WithdrawNoticeNew

import io.reactivex.Observable

import java.io.File
import java.util.ArrayList
import javax.inject.Inject

/**
 * Override names and repository method names often differ, so trace a request by the repository
 * call in the body, not by the override's name. No argument is checked or altered here; each one,
 * including null, reaches the repository in the position it was received.
 */
class OrderServiceImpl : OrderApiService {

    /**
     * Set by field injection through javax.inject. The object must go through the injector, or
     * have the field set by hand, before any method runs, because reading an unset lateinit
     * property throws UninitializedPropertyAccessException. No method here reassigns it.
     */
    @Inject
    lateinit var repository: OrderRepository

    /**
     * Sends userName, userMobile and accountID to repository.updateGroupAccount, and
     * applyHXBBooleanResponse reduces the reply to a Boolean. The sibling group-account calls are
     * checkPair (insertGroupAccount) and removeByKey (deleteGroupAccount).
     */
    override fun updateHandle(userName: String, userMobile: String, accountID: String): Observable<Boolean> {
        return repository.updateGroupAccount(userName, userMobile, accountID).applyHXBBooleanResponse()
    }

    /**
     * Forwards all five filters unchanged to repository.queryShopDepartment. pagination travels as
     * a String, so its format is set by the caller rather than by this class.
     */
    override fun queryShopDepartments(groupID: String,
                                      shopID: String,
                                      departmentType: String,
                                      isActive: String,
                                      pagination: String): Observable<QueryShopDepartmentResponse> {
        return repository.queryShopDepartment(groupID, shopID, departmentType, isActive, pagination).applyHXBResponse()
    }

    /**
     * Passes 36 arguments in order to repository.addShopFood and reduces the reply to a Boolean.
     * The call is positional, and many neighbours share a type (seven Int? cost prices, several
     * String? texts), so swapping unitPrice and memberPrice, for example, would still compile and
     * reach the repository unnoticed.
     */
    override fun saveShopSettings(groupID: String,
                                  shopID: String,
                                  foodCategoryKey: String,
                                  foodCategoryID: String,
                                  sortIndex: Int,
                                  foodName: String,
                                  unitPrice: String?,
                                  memberPrice: String?,
                                  foodPrice: Int?,
                                  foodCode: String?,
                                  foodBarcode: String?,
                                  foodAlias: String?,
                                  foodDesc: String?,
                                  foodTag: String?,
                                  units: String,
                                  minOrderCount: String,
                                  foodImage: String?,
                                  departmentKey1: String,
                                  categoryIndex: Int,
                                  foodStatus: String?,
                                  foodSort: String?,
                                  costPrice1: Int?,
                                  costPrice2: Int?,
                                  costPrice3: Int?,
                                  costPrice4: Int?,
                                  costPrice5: Int?,
                                  costPrice6: Int?,
                                  costPrice7: Int?,
                                  salTimeType: String,
                                  salTimeDesc: String?,
                                  salTimeExt: String?,
                                  batchingFoodCategoryID: String,
                                  weight: Int,
                                  scale: Int,
                                  precision: Int,
                                  extraInfo: String?): Observable<Boolean> {
        return repository.addShopFood(groupID, shopID, foodCategoryKey, foodCategoryID, sortIndex, foodName, unitPrice, memberPrice, foodPrice, foodCode, foodBarcode, foodAlias, foodDesc, foodTag, units, minOrderCount, foodImage, departmentKey1, categoryIndex, foodStatus, foodSort, costPrice1, costPrice2, costPrice3, costPrice4, costPrice5, costPrice6, costPrice7, salTimeType, salTimeDesc, salTimeExt, batchingFoodCategoryID, weight, scale, precision, extraInfo).applyHXBBooleanResponse()
    }

    /**
     * Calls repository.sendSms with the mobile number and reports the outcome as a Boolean. The
     * number is neither checked nor formatted here.
     */
    override fun submitByKey(mobile: String): Observable<Boolean> {
        return repository.sendSms(mobile).applyHXBBooleanResponse()
    }

    /**
     * Forwards the IDs, platformCode, businessCode and isBind to repository.queryAuthorizeURL and
     * unwraps a QueryAuthorizeURLResponse. isBind is a String rather than a Boolean, so the caller
     * must supply whatever flag value the service accepts.
     */
    override fun queryAuthorizeUrl(groupID: String,
                                   shopID: String,
                                   platformCode: String,
                                   businessCode: String,
                                   isBind: String): Observable<QueryAuthorizeURLResponse> {
        return repository.queryAuthorizeURL(groupID, shopID, platformCode, businessCode, isBind).applyHXBResponse()
    }

    /**
     * keyword may be null and is passed through as it is. pageIndex and pageSize go to
     * repository.selectGroupAccounts unchanged, so the caller decides whether paging starts at
     * zero or one.
     */
    override fun querySelectGroupAccounts(keyword: String?, pageIndex: Int, pageSize: Int): Observable<SelectGroupAccountsResponse> {
        return repository.selectGroupAccounts(keyword, pageIndex, pageSize).applyHXBResponse()
    }

    /**
     * Unlike the applyHXBResponse methods, this keeps the response's code and message.
     * applyImproveResponse yields an item whose code, message and data are placed into a Triple in
     * that order, so a subscriber can write val (code, msg, res) = it and receive the
     * QueryOpenAccountRes as res.
     */
    override fun queryOpenAccount(groupID: String, shopID: String): Observable<Triple<String, String, QueryOpenAccountRes>> {
        return repository.queryOpenAccount(groupID, shopID)
                .applyImproveResponse()
                .map { Triple(it.code, it.message, it.data) }
    }

    /**
     * The only method that uses applyVersionResponse. pageIndex and userId may be null, but
     * pageSize may not, and all five arguments go to repository.checkVersion unchanged.
     */
    override fun checkVersion(type: Int, versionNo: String, pageIndex: Int?, pageSize: Int, userId: Int?): Observable<CheckVersion> {
        return repository.checkVersion(type, versionNo, pageIndex, pageSize, userId).applyVersionResponse()
    }

    /**
     * Sends the device fields to repository.updateDeviceInfo and returns a Boolean. deviceTypeExt
     * is the only nullable argument.
     */
    override fun updateDeviceInfo(groupID: String,
                              shopID: String,
                              deviceName: String,
                              itemID: String,
                              deviceKey: String,
                              deviceTypeExt: String?,
                              siteBizModel: String): Observable<Boolean> {
        return repository.updateDeviceInfo(groupID, shopID, deviceName, itemID, deviceKey, deviceTypeExt, siteBizModel).applyHXBBooleanResponse()
    }

    /**
     * Lists devices for a shop through repository.getDeviceInfoLst and returns the unwrapped
     * GetDeviceInfoLstResponse.
     */
    override fun queryDeviceInfos(groupID: String,
                                  shopID: String): Observable<GetDeviceInfoLstResponse> {
        return repository.getDeviceInfoLst(groupID, shopID).applyHXBResponse()
    }

    /**
     * Unwrapped with applyBaseResponse rather than applyHXBResponse. type and areaParentId go to
     * repository.queryArea unchanged.
     */
    override fun queryArea(type: Int, areaParentId: String): Observable<AreaModel> {
        return repository.queryArea(type, areaParentId).applyBaseResponse()
    }

    /**
     * Sends the ten activation fields, salt among them, to repository.scanQueryTradeDetail in
     * declared order and returns an ActivateResponse through applyHXBResponse. deviceMac and
     * deviceIMEI may be null and are passed on as null.
     */
    override fun activateDevice(deviceKey: String,
                                salt: String,
                                productCode: String,
                                productVersion: String,
                                deviceMac: String?,
                                deviceScreen: String,
                                deviceIMEI: String?,
                                osVersion: String,
                                deviceType: String,
                                deviceName: String): Observable<ActivateResponse> {
        return repository.scanQueryTradeDetail(deviceKey, salt, productCode, productVersion, deviceMac, deviceScreen, deviceIMEI, osVersion, deviceType, deviceName).applyHXBResponse()
    }

    /**
     * Queries by payOrderNo through repository.queryTradeDetail. accessToken and deviceKey are
     * optional and passed through untouched, and applyBaseResponse yields the NewPayTerminal.
     */
    override fun queryPayTerminal(payOrderNo: String, accessToken: String?, deviceKey: String?): Observable<NewPayTerminal> {
        return repository.queryTradeDetail(payOrderNo, accessToken, deviceKey).applyBaseResponse()
    }

    /**
     * A paged food query. tagName, tagType and keyword are optional filters, while pageIndex and
     * pageSize are required Ints, and all of them go to repository.queryShopFoodInfoList.
     */
    override fun queryShopFoodInfos(groupID: String,
                                    shopID: String,
                                    tagName: String?,
                                    tagType: String?,
                                    pageIndex: Int,
                                    pageSize: Int,
                                    keyword: String?): Observable<QueryShopFoodInfoListResponse> {
        return repository.queryShopFoodInfoList(groupID, shopID, tagName, tagType, pageIndex, pageSize, keyword).applyHXBResponse()
    }

    /**
     * Both report dates are Strings whose format is not checked here. The ListFoodCategoryResponse
     * comes back through applyHXBResponse.
     */
    override fun queryFoodCategories(groupID: String,
                                     shopID: String,
                                     startReportDate: String,
                                     endReportDate: String): Observable<ListFoodCategoryResponse> {
        return repository.listFoodCategory(groupID, shopID, startReportDate, endReportDate).applyHXBResponse()
    }

    /**
     * Calls repository.rebindSms for the mobile number. With checkCardStatus (rebindValidate) and
     * checkHandle (rebind) it makes up the three rebind calls, and this class enforces no order
     * between them.
     */
    override fun removeItem(mobile: String): Observable<Boolean> {
        return repository.rebindSms(mobile).applyHXBBooleanResponse()
    }

    /**
     * Has the same Triple shape as queryOpenAccount. repository.query receives mobile, license and
     * code, all of them nullable. The subscriber then receives the response code (not the code
     * argument), the message and the RegisterQueryResponse.
     */
    override fun queryRegister(mobile: String?, license: String?, code: String?): Observable<Triple<String, String, RegisterQueryResponse>> {
        return repository.query(mobile, license, code)
                .applyImproveResponse()
                .map { Triple(it.code, it.message, it.data) }
    }

    /**
     * Forwards code and level to repository.queryAddresses. Compare queryArea, which reaches area
     * data through a different repository call and a different helper.
     */
    override fun queryAddresses(code: String, level: String): Observable<QueryAddressesResponse> {
        return repository.queryAddresses(code, level).applyHXBResponse()
    }

    /**
     * Forwards 17 registration fields in order to repository.submit. The location is sent twice:
     * as Long province, city, district and street IDs with their names, and as the
     * mapLongitudeValueBaiDu and mapLatitudeValueBaiDu strings. Nothing here checks that the two
     * agree. townName takes the slot right after streetId.
     */
    override fun submitSettlement(mobile: String,
                                  license: String,
                                  shopName: String,
                                  brandBusinessType: String,
                                  operationMode: String,
                                  provinceId: Long,
                                  provinceName: String,
                                  cityId: Long,
                                  cityName: String,
                                  districtId: Long,
                                  districtName: String,
                                  streetId: Long,
                                  townName: String,
                                  address: String,
                                  mapLongitudeValueBaiDu: String,
                                  mapLatitudeValueBaiDu: String,
                                  businessHours: String): Observable<SubmitResponse> {
        return repository.submit(mobile,
                license,
                shopName,
                brandBusinessType,
                operationMode,
                provinceId,
                provinceName,
                cityId,
                cityName,
                districtId,
                districtName,
                streetId,
                townName,
                address,
                mapLongitudeValueBaiDu,
                mapLatitudeValueBaiDu,
                businessHours).applyHXBResponse()
    }

    /**
     * Sends mobile and code to repository.rebindValidate and returns its Boolean outcome.
     */
    override fun checkCardStatus(mobile: String, code: String): Observable<Boolean> {
        return repository.rebindValidate(mobile, code).applyHXBBooleanResponse()
    }

    /**
     * Returns a Triple of code, message and SettleBalanceRes built from the output of
     * applyImproveResponse. type and pageIndex go to repository.getSettleBalance unchanged.
     */
    override fun querySettleBalance(type: Int, pageIndex: Int): Observable<Triple<String, String, SettleBalanceRes>> {
        return repository.getSettleBalance(type, pageIndex).applyImproveResponse().map { Triple(it.code, it.message, it.data) }
    }

    /**
     * Sends eleven filters to repository.getTradeList; every one after type is nullable.
     * applyPageResponse yields an item carrying data and hasMore, and the map turns it into
     * Pair(data, hasMore), so first holds the NewTradeListRes and second holds the flag.
     */
    override fun queryTradeList(type: Int, startTime: String?, endTime: String?, payLineType: String?, userId: Long?, carrier: String?, deviceNos: String?, tradeSubject: String?, transType: String?, subjectsList: ArrayList<String>?, orderSubType: String?): Observable<Pair<NewTradeListRes, Boolean>> {
        return repository.getTradeList(type, startTime, endTime, payLineType, userId, carrier, deviceNos, tradeSubject, transType, subjectsList, orderSubType).applyPageResponse().map { Pair(it.data, it.hasMore) }
    }

    /**
     * The only caller of applyMoneyResponse, which already produces a Pair<String, String>, so no
     * map follows. The six arguments go to repository.withdrawMoneyWithPassword in order, and
     * applyMoneyResponse decides what the two strings hold.
     */
    override fun queryStringPairs(volume: String, startTime: String?, pageIndex: Int, endTime: String?, transTypes: String?, shopCodes: Int?): Observable<Pair<String, String>> {
        return repository.withdrawMoneyWithPassword(volume, startTime, pageIndex, endTime, transTypes, shopCodes).applyMoneyResponse()
    }

    /**
     * Reads food remarks for one notesType. The same groupID, shopID and notesType are also sent
     * by checkOperation (deleteFoodRemark), checkAccount (addFoodRemark) and bindDevice
     * (updateFoodRemark).
     */
    override fun queryFoodRemarks(groupID: String,
                                  shopID: String,
                                  notesType: String): Observable<QueryFoodRemarkResponse> {
        return repository.queryFoodRemark(groupID, shopID, notesType).applyHXBResponse()
    }

    /**
     * Sends content, appVersion and brand to repository.feedback. All three are required Strings,
     * and the result is a Boolean.
     */
    override fun feedback(content: String, appVersion: String, brand: String): Observable<Boolean> {
        return repository.feedback(content, appVersion, brand).applyHXBBooleanResponse()
    }

    /**
     * Calls repository.delShopFoodTag with the item ID and tag type. Tags are also handled by
     * updateRecord (addShopFoodTag) and updateShopStatus (updateShopFoodTag).
     */
    override fun confirmShopStatus(groupID: String,
                                   shopID: String,
                                   itemID: String,
                                   tagType: String): Observable<Boolean> {
        return repository.delShopFoodTag(groupID, shopID, itemID, tagType).applyHXBBooleanResponse()
    }

    /**
     * Forwards subjectCode, itemID and the isActive string to repository.subjectChangeIsActive,
     * with isActive passed exactly as given.
     */
    override fun updateShopRecord(groupID: String,
                                  shopID: String,
                                  subjectCode: String,
                                  itemID: String,
                                  isActive: String): Observable<Boolean> {
        return repository.subjectChangeIsActive(groupID, shopID, subjectCode, itemID, isActive).applyHXBBooleanResponse()
    }

    /**
     * Calls repository.deleteTableArea for areaID. checkGroup adds an area with addTableArea, and
     * saveEntry sends a new areaName with updateTableArea.
     */
    override fun updateShopParams(groupID: String, shopID: String, areaID: String): Observable<Boolean> {
        return repository.deleteTableArea(groupID, shopID, areaID).applyHXBBooleanResponse()
    }

    /**
     * Sends only the group and shop IDs to repository.queryGroupbyArea and unwraps the reply with
     * applyHXBResponse.
     */
    override fun queryGroupByArea(groupID: String, shopID: String): Observable<QueryGroupbyAreaResponse> {
        return repository.queryGroupbyArea(groupID, shopID).applyHXBResponse()
    }

    /**
     * Works like queryAuthorizeUrl without isBind. platformCode and businessCode are forwarded to
     * repository.queryShopAuthorize.
     */
    override fun queryShopAuthorize(groupID: String,
                                    shopID: String,
                                    platformCode: String,
                                    businessCode: String): Observable<QueryShopAuthorizeResponse> {
        return repository.queryShopAuthorize(groupID, shopID, platformCode, businessCode).applyHXBResponse()
    }

    /**
     * Calls repository.registerSmsCode with license first and mobile second. updateTriple sends
     * license, mobile and smsCode to registerValidateCode in the same leading order.
     */
    override fun verifyPair(license: String, mobile: String): Observable<Boolean> {
        return repository.registerSmsCode(license, mobile).applyHXBBooleanResponse()
    }

    /**
     * Takes no arguments and calls repository.logout, with the Boolean coming from
     * applyHXBBooleanResponse. The histogram report itself is fetched by
     * queryReportHistogramByShop.
     */
    override fun queryReportHistogram(): Observable<Boolean> {
        return repository.logout().applyHXBBooleanResponse()
    }

    /**
     * Sends a printer's fields to repository.insertSaasPrinter. updateOrderDetail sends the same
     * fields plus itemID to updateSaasPrinter, and updateItem calls deleteSaasPrinter.
     * printerTypeExt, cancelOrderEnable and printerPortNumber may be null.
     */
    override fun updateOrderState(groupID: String,
                                  shopID: String,
                                  printerBrand: String,
                                  printerName: String,
                                  printerType: String,
                                  printerTypeExt: String?,
                                  cancelOrderEnable: String?,
                                  printerPortType: String,
                                  printerPortNumber: String?): Observable<Boolean> {
        return repository.insertSaasPrinter(groupID, shopID, printerBrand, printerName, printerType, printerTypeExt, cancelOrderEnable, printerPortType, printerPortNumber).applyHXBBooleanResponse()
    }

    /**
     * Calls repository.addOneTable. tableName, tableAreaKey and peopleCount are all nullable, and
     * none of them is checked here.
     */
    override fun updateRegister(groupID: String,
                                shopID: String,
                                tableName: String?,
                                tableAreaKey: String?,
                                peopleCount: String?): Observable<Boolean> {
        return repository.addOneTable(groupID, shopID, tableName, tableAreaKey, peopleCount).applyHXBBooleanResponse()
    }

    /**
     * Forwards to repository.reportQueryHistogramr. queryStatus is the only optional argument, and
     * queryReportCount takes the same five arguments in the same order.
     */
    override fun queryReportHistogramByShop(reportType: Int,
                                            queryStatus: Int?,
                                            startTime: String,
                                            endTime: String,
                                            queryType: Int): Observable<ReportQueryHistogramRes> {
        return repository.reportQueryHistogramr(reportType, queryStatus, startTime, endTime, queryType).applyHXBResponse()
    }

    /**
     * Both checkout times are optional, and a null for either one is forwarded as null to
     * repository.getShopCheckoutByEmployees.
     */
    override fun queryShopCheckoutByEmployees(groupID: String,
                                              shopID: String,
                                              startCheckoutTime: String?,
                                              endCheckoutTime: String?): Observable<GetShopCheckoutByEmployeesResponse> {
        return repository.getShopCheckoutByEmployees(groupID, shopID, startCheckoutTime, endCheckoutTime).applyHXBResponse()
    }

    /**
     * pageIndex and pageSize are Longs here, unlike the Int paging of most queries in this class.
     * shopIDs is a single String.
     */
    override fun queryCrmSaveMoneySets(groupID: String,
                                       shopIDs: String,
                                       accountKey: String?,
                                       mobile: String?,
                                       pageIndex: Long,
                                       pageSize: Long): Observable<QueryCrmSaveMoneySetsNewResponse> {
        return repository.queryCrmSaveMoneySetsNew(groupID, shopIDs, accountKey, mobile, pageIndex, pageSize).applyHXBResponse()
    }

    /**
     * Sales ranking over a date range. foodClassKey, sortItem and sortDirection are optional and
     * go to repository.rankSaleFood unchanged.
     */
    override fun queryRankSaleFoods(groupID: String,
                                    shopID: String,
                                    foodClassKey: String?,
                                    startReportDate: String,
                                    endReportDate: String,
                                    sortItem: String?,
                                    sortDirection: String?): Observable<RankSaleFoodResponse> {
        return repository.rankSaleFood(groupID, shopID,
                foodClassKey, startReportDate, endReportDate,
                sortItem, sortDirection).applyHXBResponse()
    }

    /**
     * The update counterpart of saveShopSettings. Its 39 arguments go positionally to
     * repository.updateShopFood, adding foodID, foodKey and foodCodeExt to that list. Because so
     * many neighbours share a type, a misplaced argument still compiles, so change the signature
     * and the call side by side.
     */
    override fun saveMemberProfile(groupID: String,
                                   shopID: String,
                                   foodCategoryKey: String,
                                   foodCategoryID: String,
                                   foodID: String,
                                   foodKey: String,
                                   foodCode: String,
                                   sortIndex: Int,
                                   foodName: String,
                                   unitPrice: String?,
                                   memberPrice: String?,
                                   foodPrice: Int?,
                                   foodCodeExt: String?,
                                   foodBarcode: String?,
                                   foodAlias: String?,
                                   foodDesc: String?,
                                   foodTag: String?,
                                   units: String,
                                   minOrderCount: String,
                                   foodImage: String?,
                                   departmentKey1: String,
                                   categoryIndex: Int,
                                   foodStatus: String?,
                                   foodSort: String?,
                                   costPrice1: Int?,
                                   costPrice2: Int?,
                                   costPrice3: Int?,
                                   costPrice4: Int?,
                                   costPrice5: Int?,
                                   costPrice6: Int?,
                                   costPrice7: Int?,
                                   salTimeType: String,
                                   salTimeDesc: String?,
                                   salTimeExt: String?,
                                   batchingFoodCategoryID: String,
                                   weight: Int,
                                   scale: Int,
                                   precision: Int,
                                   extraInfo: String?): Observable<Boolean> {
        return repository.updateShopFood(groupID, shopID, foodCategoryKey, foodCategoryID, foodID, foodKey, foodCode, sortIndex, foodName, unitPrice, memberPrice, foodPrice, foodCodeExt, foodBarcode, foodAlias, foodDesc, foodTag, units, minOrderCount, foodImage, departmentKey1, categoryIndex, foodStatus, foodSort, costPrice1, costPrice2, costPrice3, costPrice4, costPrice5, costPrice6, costPrice7, salTimeType, salTimeDesc, salTimeExt, batchingFoodCategoryID, weight, scale, precision, extraInfo).applyHXBBooleanResponse()
    }

    /**
     * Calls repository.insertGroupAccount with userName and userMobile. Unlike updateHandle, it
     * sends no accountID.
     */
    override fun checkPair(userName: String, userMobile: String): Observable<Boolean> {
        return repository.insertGroupAccount(userName, userMobile).applyHXBBooleanResponse()
    }

    /**
     * Calls repository.delShopFoodCategory for a single foodCategoryID.
     */
    override fun checkShopStatus(groupID: String,
                                 shopID: String,
                                 foodCategoryID: String): Observable<Boolean> {
        return repository.delShopFoodCategory(groupID, shopID, foodCategoryID).applyHXBBooleanResponse()
    }

    /**
     * Takes no arguments. applyHXBResponse unwraps the reply of repository.getSettleInfo into a
     * NewSettle.
     */
    override fun querySettle(): Observable<NewSettle> {
        return repository.getSettleInfo().applyHXBResponse()
    }

    /**
     * printIDs may be null and goes to repository.queryPrinterStatus exactly as given.
     */
    override fun queryPrinterStatus(groupID: String,
                                    shopID: String,
                                    printIDs: ArrayList<String>?): Observable<QueryPrinterStatusResponse> {
        return repository.queryPrinterStatus(groupID, shopID, printIDs).applyHXBResponse()
    }

    /**
     * Fetches one order by tradeNo, which may be null. Like queryOrderList, it is unwrapped with
     * applyBaseResponse.
     */
    override fun queryOrderDetail(groupID: String,
                                  shopID: String,
                                  tradeNo: String?): Observable<QueryOrderDetailResponse> {
        return repository.queryOrderDetail(groupID, shopID, tradeNo).applyBaseResponse()
    }

    /**
     * isEntityCard is the only Boolean parameter in this class. mobile, verifyCode and verifyType
     * are optional, and all six arguments go to repository.queryCardInfo.
     */
    override fun queryCardInfo(groupID: String,
                               shopID: String,
                               mobile: String?,
                               verifyCode: String?,
                               verifyType: String?,
                               isEntityCard: Boolean): Observable<QueryCardInfoResponse> {
        return repository.queryCardInfo(groupID, shopID, mobile, verifyCode, verifyType, isEntityCard).applyHXBResponse()
    }

    /**
     * Paged in the same way as queryTradeList: the data and hasMore from applyPageResponse become
     * Pair(data, hasMore). pageSize and userId may be null.
     */
    override fun queryWithdrawTransferList(type: Int, pageIndex: Int, pageSize: Int?, userId: Long?): Observable<Pair<WithdrawTransferListResNew, Boolean>> {
        return repository.getWithdrawTransferList(type, pageIndex, pageSize, userId).applyPageResponse().map { Pair(it.data, it.hasMore) }
    }

    /**
     * Fetches printer templates through repository.getPrinterTemplate. type may be null.
     */
    override fun queryPrinterTemplate(groupID: String,
                                      shopID: String,
                                      type: String?): Observable<GetPrinterTemplateResponse> {
        return repository.getPrinterTemplate(groupID, shopID, type).applyHXBResponse()
    }

    /**
     * Calls repository.deleteOneTable for tableID. updateRegister adds a table with addOneTable,
     * and updateShopDepartment changes one with updateOneTable.
     */
    override fun updateCardTypeBaseInfo(groupID: String,
                                        shopID: String,
                                        tableID: String): Observable<Boolean> {
        return repository.deleteOneTable(groupID, shopID, tableID).applyHXBBooleanResponse()
    }

    /**
     * Sends card-opening fields to repository.openCard. All nine after shopID are nullable
     * Strings, including totalFee, paymentAmount and salesFee, and no numeric check is done here.
     */
    override fun saveDeviceSettings(groupID: String,
                                    shopID: String,
                                    accountKey: String?,
                                    salesManEmpKey: String?,
                                    cardTypeLevelID: String?,
                                    validTerm: String?,
                                    useTimes: String?,
                                    totalFee: String?,
                                    paymentAmount: String?,
                                    calculateMode: String?,
                                    salesFee: String?): Observable<Boolean> {
        return repository.openCard(groupID, shopID, accountKey, salesManEmpKey, cardTypeLevelID, validTerm, useTimes, totalFee, paymentAmount, calculateMode, salesFee).applyHXBBooleanResponse()
    }

    /**
     * Calls repository.deleteFoodRemark with only the notesType after the IDs. No item ID is sent.
     */
    override fun checkOperation(groupID: String,
                                shopID: String,
                                notesType: String): Observable<Boolean> {
        return repository.deleteFoodRemark(groupID, shopID, notesType).applyHXBBooleanResponse()
    }

    /**
     * Reads one shop through repository.queryShop and unwraps it with applyHXBResponse.
     */
    override fun queryShop(groupID: String,
                           shopID: String): Observable<QueryShopResponse> {
        return repository.queryShop(groupID, shopID).applyHXBResponse()
    }

    /**
     * Has the same Triple shape as queryOpenAccount. The third element is the CardInfoListResponse
     * from repository.querySettleBankList.
     */
    override fun queryCardInfoList(): Observable<Triple<String, String, CardInfoListResponse>> {
        return repository.querySettleBankList()
                .applyImproveResponse()
                .map { Triple(it.code, it.message, it.data) }
    }

    /**
     * Calls repository.deleteGroupAccount with accountID.
     */
    override fun removeByKey(accountID: String): Observable<Boolean> {
        return repository.deleteGroupAccount(accountID).applyHXBBooleanResponse()
    }

    /**
     * Passes settleType to repository.getQueryBalance and unwraps a BalanceRes with
     * applyBaseResponse.
     */
    override fun queryBalance(settleType: String): Observable<BalanceRes> {
        return repository.getQueryBalance(settleType).applyBaseResponse()
    }

    /**
     * The output of repository.getInOutComeList becomes Pair(TradingDetailNew, hasMore). pageIndex
     * is a nullable Long here, whereas queryWithdrawTransferList takes an Int.
     */
    override fun queryTradingDetail(type: Int, isActive: String?, settleNo: String?, tradeCarrier: String?, tradeSubject: String?, transType: String?, queryType: String?, pageIndex: Long?): Observable<Pair<TradingDetailNew, Boolean>> {
        return repository.getInOutComeList(type, isActive, settleNo, tradeCarrier, tradeSubject, transType, queryType, pageIndex).applyPageResponse().map { Pair(it.data, it.hasMore) }
    }

    /**
     * Calls repository.delGroupSaveMoneySet with saveMoneySetID. saveShopDepartment changes these
     * sets with updateGroupSaveMoneySetNew, and saveTemplate adds them with
     * addGroupSaveMoneySetNew.
     */
    override fun checkShopPrinter(groupID: String, shopID: String, saveMoneySetID: String): Observable<Boolean> {
        return repository.delGroupSaveMoneySet(groupID, shopID, saveMoneySetID).applyHXBBooleanResponse()
    }

    /**
     * Sends the food's sortIndex together with its categoryIndex and foodCategoryID to
     * repository.setShopFoodSortIndex. Neither Int index is range-checked.
     */
    override fun saveConfig(groupID: String,
                            shopID: String,
                            sortIndex: Int,
                            foodID: String,
                            categoryIndex: Int,
                            foodCategoryID: String): Observable<Boolean> {
        return repository.setShopFoodSortIndex(groupID, shopID, sortIndex, foodID, categoryIndex, foodCategoryID).applyHXBBooleanResponse()
    }

    /**
     * Takes the same argument list as queryReportHistogramByShop but returns a ReportQueryCountRes
     * from repository.reportQueryCount.
     */
    override fun queryReportCount(reportType: Int, queryStatus: Int?, startTime: String, endTime: String, queryType: Int): Observable<ReportQueryCountRes> {
        return repository.reportQueryCount(reportType, queryStatus, startTime, endTime, queryType).applyHXBResponse()
    }

    /**
     * Lists templates through repository.templateList. updateFoodClasses writes template content
     * with setTemplate.
     */
    override fun queryTemplateList(groupID: String,
                                   shopID: String): Observable<TemplateListResponse> {
        return repository.templateList(groupID, shopID).applyHXBResponse()
    }

    /**
     * Sends only groupID. The channel list comes back through applyBaseResponse.
     */
    override fun queryChannels(groupID: String): Observable<QueryChannelResponse> {
        return repository.queryChannel(groupID).applyBaseResponse()
    }

    /**
     * Calls repository.empInsert with the employee's fields, including localPosLoginPWD and
     * IDCard, which pass through here unchanged. resetPassword sends the same fields plus empKey
     * to empUpdate.
     */
    override fun updateMemberProfile(groupID: String,
                                     shopID: String,
                                     empCode: String,
                                     localPosLoginPWD: String,
                                     IDCard: String,
                                     empName: String,
                                     positionName: String,
                                     empMobile: String): Observable<Boolean> {
        return repository.empInsert(groupID, shopID, empCode, localPosLoginPWD, IDCard, empName, positionName, empMobile).applyHXBBooleanResponse()
    }

    /**
     * Counts by shop between beginDate and endDate, unwrapped with applyBaseResponse.
     */
    override fun queryCountByShop(groupID: String, shopID: String, beginDate: String, endDate: String): Observable<CountByShopRes> {
        return repository.countByShop(groupID, shopID, beginDate, endDate).applyBaseResponse()
    }

    /**
     * Calls repository.cloudShopResetSms for the shop. checkShopAction sends a code with the new
     * password to repository.resetPassword.
     */
    override fun checkItem(groupID: String, shopID: String): Observable<Boolean> {
        return repository.cloudShopResetSms(groupID, shopID).applyHXBBooleanResponse()
    }

    /**
     * Calls repository.empUpdate, not repository.resetPassword, which is called by
     * checkShopAction. empKey goes right after the IDs, followed by the same eight fields that
     * updateMemberProfile sends.
     */
    override fun resetPassword(groupID: String,
                               shopID: String,
                               empKey: String,
                               empCode: String,
                               localPosLoginPWD: String,
                               IDCard: String,
                               empName: String,
                               positionName: String,
                               empMobile: String): Observable<Boolean> {
        return repository.empUpdate(groupID, shopID, empKey, empCode, localPosLoginPWD, IDCard, empName, positionName, empMobile).applyHXBBooleanResponse()
    }

    /**
     * Takes no arguments and returns the shop list from repository.queryShopList.
     */
    override fun queryShopList(): Observable<QueryShopListResponse> {
        return repository.queryShopList().applyHXBResponse()
    }

    /**
     * Hands the File to repository.appUpload. Whether the file exists or can be read is not
     * checked here.
     */
    override fun uploadAppPackage(file: File): Observable<AppUploadResponse> {
        return repository.appUpload(file).applyHXBResponse()
    }

    /**
     * Reads the shop's parameters. saveShopRecord writes one parameter through updateOneShopParam.
     */
    override fun queryOneShopParams(groupID: String,
                                    shopID: String): Observable<QueryOneShopParamsResponse> {
        return repository.queryOneShopParams(groupID, shopID).applyHXBResponse()
    }

    /**
     * foodClassKeys and foodClassNames are separate nullable lists, and nothing here checks that
     * they have the same length. templateContent may also be null.
     */
    override fun updateFoodClasses(groupID: String, shopID: String, templateContent: String?, foodClassKeys: ArrayList<String>?, foodClassNames: ArrayList<String>?): Observable<Boolean> {
        return repository.setTemplate(groupID, shopID, templateContent, foodClassKeys, foodClassNames).applyHXBBooleanResponse()
    }

    /**
     * Sends the withdrawal volume with the account details to repository.withDrawFee and returns a
     * WithDrawFeeRes. All six arguments are required Strings, volume included.
     */
    override fun queryWithdrawFee(volume: String, type: String, accountNo: String, bankBraName: String, bankId: String, accountType: String): Observable<WithDrawFeeRes> {
        return repository.withDrawFee(volume, type, accountNo, bankBraName, bankId, accountType).applyBaseResponse()
    }

    /**
     * Calls repository.deleteSaasPrinter with itemID.
     */
    override fun updateItem(groupID: String,
                            shopID: String,
                            itemID: String): Observable<Boolean> {
        return repository.deleteSaasPrinter(groupID, shopID, itemID).applyHXBBooleanResponse()
    }

    /**
     * Calls repository.empDelete with empKey.
     */
    override fun updateCardStatus(groupID: String,
                                 shopID: String,
                                 empKey: String): Observable<Boolean> {
        return repository.empDelete(groupID, shopID, empKey).applyHXBBooleanResponse()
    }

    /**
     * searchKey may be null. pageIndex and pageSize are Ints passed unchanged to
     * repository.queryCustomerInfos.
     */
    override fun queryCustomerInfos(groupID: String,
                                    searchKey: String?,
                                    pageIndex: Int,
                                    pageSize: Int): Observable<QueryCustomerInfosResponse> {
        return repository.queryCustomerInfos(groupID, searchKey, pageIndex, pageSize).applyHXBResponse()
    }

    /**
     * Calls repository.updateGroupSaveMoneySetNew. Besides the IDs only saveMoneySetID is
     * required; the name, the amounts and isActive may all be null.
     */
    override fun saveShopDepartment(groupID: String,
                             shopID: String,
                             saveMoneySetID: String,
                             saveMoneySetName: String?,
                             setSaveMoney: String?,
                             returnMoney: String?,
                             isActive: String?): Observable<Boolean> {
        return repository.updateGroupSaveMoneySetNew(groupID, shopID, saveMoneySetID, saveMoneySetName, setSaveMoney, returnMoney, isActive).applyHXBBooleanResponse()
    }

    /**
     * Calls repository.updateShopFoodTag. salSTime is an Int and foodIDs a single String, both
     * passed as given.
     */
    override fun updateShopStatus(groupID: String,
                                  shopID: String,
                                  itemID: String,
                                  tagName: String,
                                  tagType: String,
                                  salSTime: Int,
                                  foodIDs: String): Observable<Boolean> {
        return repository.updateShopFoodTag(groupID, shopID, itemID, tagName, tagType, salSTime, foodIDs).applyHXBBooleanResponse()
    }

    /**
     * Takes no arguments and returns an AccountDetailResponse from repository.accountDetail.
     */
    override fun queryAccountDetail(): Observable<AccountDetailResponse> {
        return repository.accountDetail().applyHXBResponse()
    }

    /**
     * An order query with nine filters after the IDs. tradeSubject is a list, tradeTimeBegin and
     * tradeTimeEnd are nullable Longs, and all of them go to repository.queryOrderList in declared
     * order.
     */
    override fun queryOrderList(groupID: String,
                                shopID: String,
                                tradeCarrier: String?,
                                orderNo: String?,
                                mobile: String?,
                                tradeSubject: ArrayList<String>?,
                                tradeNo: String?,
                                orderState: String?,
                                tradeTimeBegin: Long?,
                                tradeTimeEnd: Long?,
                                printStatus: String?): Observable<QueryOrderListResponse> {
        return repository.queryOrderList(groupID, shopID, tradeCarrier, orderNo, mobile, tradeSubject, tradeNo, orderState, tradeTimeBegin, tradeTimeEnd, printStatus).applyBaseResponse()
    }

    /**
     * Calls repository.updateTableArea with areaID and the new areaName.
     */
    override fun saveEntry(groupID: String,
                           shopID: String,
                           areaID: String,
                           areaName: String): Observable<Boolean> {
        return repository.updateTableArea(groupID, shopID, areaID, areaName).applyHXBBooleanResponse()
    }

    /**
     * type is required here, unlike the optional type of queryPrinterTemplate.
     */
    override fun queryShopFoodClasses(groupID: String,
                                      shopID: String,
                                      type: String): Observable<QueryShopFoodClassResponse> {
        return repository.queryShopFoodClass(groupID, shopID, type).applyHXBResponse()
    }

    /**
     * Calls repository.addFoodRemark. additionJson arrives as a String and is neither built nor
     * parsed here.
     */
    override fun checkAccount(groupID: String,
                              shopID: String,
                              notesType: String,
                              groupName: String,
                              additionJson: String): Observable<Boolean> {
        return repository.addFoodRemark(groupID, shopID, notesType, groupName, additionJson).applyHXBBooleanResponse()
    }

    /**
     * Calls repository.deletePrinter, passing the value named saveMoneySetID as its third
     * argument. That value may be null.
     */
    override fun checkTemplate(groupID: String,
                               shopID: String,
                               saveMoneySetID: String?): Observable<Boolean> {
        return repository.deletePrinter(groupID, shopID, saveMoneySetID).applyHXBBooleanResponse()
    }

    /**
     * An order chart over a date range. The last four filters are optional, and paymentStatus is a
     * nullable list. queryOrderBySubject, countOrders and countOrdersBySubType take the same eight
     * arguments in the same order.
     */
    override fun queryOrderChart(groupID: String,
                                 shopID: String,
                                 startReportDate: String,
                                 endReportDate: String,
                                 orderDateKind: String?,
                                 paymentStatus: ArrayList<String>?,
                                 paymentMethod: String?,
                                 payType: String?): Observable<OrderChartRes> {
        return repository.orderChart(groupID, shopID, startReportDate, endReportDate, orderDateKind, paymentStatus, paymentMethod, payType).applyBaseResponse()
    }

    /**
     * Calls repository.delShopFood and sends both foodName and foodID.
     */
    override fun saveHandle(groupID: String,
                            shopID: String,
                            foodName: String,
                            foodID: String): Observable<Boolean> {
        return repository.delShopFood(groupID, shopID, foodName, foodID).applyHXBBooleanResponse()
    }

    /**
     * Calls repository.updateFoodRemark. groupIngID is the one argument beyond those of
     * checkAccount's add call.
     */
    override fun bindDevice(groupID: String,
                            shopID: String,
                            notesType: String,
                            groupName: String,
                            groupIngID: String,
                            additionJson: String): Observable<Boolean> {
        return repository.updateFoodRemark(groupID, shopID, notesType, groupName, groupIngID, additionJson).applyHXBBooleanResponse()
    }

    /**
     * Sends only messageToken and returns an AuthLoginResponse through applyHXBResponse, the same
     * type that queryAuthLoginByPair returns.
     */
    override fun queryAuthLogin(messageToken: String): Observable<AuthLoginResponse> {
        // Forwards to sytaRex.
        return repository.sytaRex(messageToken).applyHXBResponse()
    }

    /**
     * Calls repository.shopSubjectQuery and unwraps the reply with applyBaseResponse.
     */
    override fun queryShopSubject(groupID: String, shopID: String): Observable<ShopSubjectQueryResponse> {
        return repository.shopSubjectQuery(groupID, shopID).applyBaseResponse()
    }

    /**
     * Calls repository.authLogin with mobile and code. The result type matches queryAuthLogin.
     */
    override fun queryAuthLoginByPair(mobile: String, code: String): Observable<AuthLoginResponse> {
        return repository.authLogin(mobile, code).applyHXBResponse()
    }

    /**
     * Calls repository.registerValidateCode with license, mobile and smsCode, in that order.
     */
    override fun updateTriple(license: String, mobile: String, smsCode: String): Observable<Boolean> {
        return repository.registerValidateCode(license, mobile, smsCode).applyHXBBooleanResponse()
    }

    /**
     * Calls repository.rebind with mobile and code.
     */
    override fun checkHandle(mobile: String, code: String): Observable<Boolean> {
        return repository.rebind(mobile, code).applyHXBBooleanResponse()
    }

    /**
     * The add counterpart of updateShopStatus. It takes the same arguments minus itemID and sends
     * them to repository.addShopFoodTag.
     */
    override fun updateRecord(groupID: String,
                              shopID: String,
                              tagName: String,
                              tagType: String,
                              salSTime: Int,
                              foodIDs: String): Observable<Boolean> {
        return repository.addShopFoodTag(groupID, shopID, tagName, tagType, salSTime, foodIDs).applyHXBBooleanResponse()
    }

    /**
     * Calls repository.setFoodCategorySortIndex. sortIndex is a String here, whereas saveConfig
     * passes sort indices as Int.
     */
    override fun confirmOperation(groupID: String,
                                  shopID: String,
                                  foodCategoryID: String,
                                  sortIndex: String): Observable<Boolean> {
        return repository.setFoodCategorySortIndex(groupID, shopID, foodCategoryID, sortIndex).applyHXBBooleanResponse()
    }

    /**
     * Takes the same eight arguments as queryOrderChart and sends them to
     * repository.countOrderBySubject.
     */
    override fun queryOrderBySubject(groupID: String, shopID: String, startReportDate: String, endReportDate: String, orderDateKind: String?, paymentStatus: ArrayList<String>?, paymentMethod: String?, payType: String?): Observable<CountOrderBySubjectRes> {
        return repository.countOrderBySubject(groupID, shopID, startReportDate, endReportDate, orderDateKind, paymentStatus, paymentMethod, payType).applyBaseResponse()
    }

    /**
     * Calls repository.sendQRCode with receiver and imageUrl.
     */
    override fun checkEntry(receiver: String, imageUrl: String): Observable<Boolean> {
        return repository.sendQRCode(receiver, imageUrl).applyHXBBooleanResponse()
    }

    /**
     * Lists levels for one cardTypeID. cardTypeLevelName and memo are optional.
     */
    override fun queryCardTypeLevels(groupID: String,
                                     shopID: String,
                                     cardTypeID: String,
                                     cardTypeLevelName: String?,
                                     memo: String?): Observable<GetCardTypeLevelListResponse> {
        return repository.getCardTypeLevelList(groupID, shopID, cardTypeID, cardTypeLevelName, memo).applyHXBResponse()
    }

    /**
     * Calls repository.updateCustomerInfo. birthyear, birthmonth and birthday are three separate
     * nullable Strings, so a partial date can be sent, and nothing here checks it.
     */
    override fun saveOrderDetails(groupID: String,
                                           shopID: String,
                                           empCardTypeKey: String?,
                                           cardTypeLevelName: String?,
                                           empName: String?,
                                           empMobile: String?,
                                           positionName: String?,
                                           memo: String?,
                                           birthyear: String?,
                                           birthmonth: String?,
                                           birthday: String?,
                                           email: String?,
                                           gender: String?): Observable<Boolean> {
        return repository.updateCustomerInfo(groupID, shopID, empCardTypeKey, cardTypeLevelName, empName, empMobile, positionName, memo, birthyear, birthmonth, birthday, email, gender).applyHXBBooleanResponse()
    }

    /**
     * Takes no arguments and returns the reply of repository.queryCashDeskPrinter.
     */
    override fun queryCashDeskPrinters(): Observable<QueryCashDeskPrinterResponse> {
        return repository.queryCashDeskPrinter().applyHXBResponse()
    }

    /**
     * Calls repository.addPrinter with the CloudPrinterDtoReq and returns a
     * ShopPrinterListResponse. queryShopPrinterList returns the same type through shopPrinterList.
     */
    override fun queryShopPrinters(groupID: String,
                                   shopID: String,
                                   printer: CloudPrinterDtoReq): Observable<ShopPrinterListResponse> {
        return repository.addPrinter(groupID, shopID, printer).applyHXBResponse()
    }

    /**
     * Calls repository.updateShopInfo with 17 nullable shop fields after the IDs, in declared
     * order. Unlike submitSettlement, the region IDs here are Strings.
     */
    override fun saveTemplateDetail(groupID: String,
                                    shopID: String,
                                    brandName: String?,
                                    foodClassKeyDetail1: String?,
                                    categorySortIndex2: String?,
                                    categoryName2: String?,
                                    categoryTaxRate: String?,
                                    operationMode: String?,
                                    serviceTel: String?,
                                    businessLicenses: String?,
                                    provinceID: String?,
                                    cityID: String?,
                                    districtID: String?,
                                    streetID: String?,
                                    tractID: String?,
                                    shopAddress: String?,
                                    mapLongitudeValueBaiDu: String?,
                                    mapLatitudeValueBaiDu: String?,
                                    businessHours: String?): Observable<Boolean> {
        return repository.updateShopInfo(groupID, shopID, brandName, foodClassKeyDetail1, categorySortIndex2, categoryName2, categoryTaxRate, operationMode, serviceTel, businessLicenses, provinceID, cityID, districtID, streetID, tractID, shopAddress, mapLongitudeValueBaiDu, mapLatitudeValueBaiDu, businessHours).applyHXBBooleanResponse()
    }

    /**
     * printerBrand and printerName are optional filters passed to repository.querySaasPrinter.
     */
    override fun querySaasPrinters(groupID: String,
                                   shopID: String,
                                   printerBrand: String?,
                                   printerName: String?): Observable<QuerySaasPrinterResponse> {
        return repository.querySaasPrinter(groupID, shopID, printerBrand, printerName).applyHXBResponse()
    }

    /**
     * Calls repository.addShopFoodCategory. saveOrderOptionDetail sends the same fields plus
     * foodCategoryID to updateShopFoodCategory.
     */
    override fun saveOrderOption(groupID: String,
                                     shopID: String,
                                     departmentKey: String,
                                     foodSubjectKey: String,
                                     foodCategoryName: String,
                                     taxRate: String,
                                     sortIndex: Int): Observable<Boolean> {
        return repository.addShopFoodCategory(groupID, shopID, departmentKey, foodSubjectKey, foodCategoryName, taxRate, sortIndex).applyHXBBooleanResponse()
    }

    /**
     * foodCategoryID comes last in both the signature and the call, after sortIndex.
     */
    override fun saveOrderOptionDetail(groupID: String,
                                        shopID: String,
                                        departmentKey: String,
                                        foodSubjectKey: String,
                                        foodCategoryName: String,
                                        taxRate: String,
                                        sortIndex: Int,
                                        foodCategoryID: String): Observable<Boolean> {
        return repository.updateShopFoodCategory(groupID, shopID, departmentKey, foodSubjectKey, foodCategoryName, taxRate, sortIndex, foodCategoryID).applyHXBBooleanResponse()
    }

    /**
     * Calls repository.queryFood with a required tagType and Int paging.
     */
    override fun queryFoods(groupID: String,
                           shopID: String,
                           tagType: String,
                           pageIndex: Int,
                           pageSize: Int): Observable<QueryFoodResponse> {
        return repository.queryFood(groupID, shopID, tagType, pageIndex, pageSize).applyHXBResponse()
    }

    /**
     * Calls repository.loginConfirm. timestamp is a Long passed as given, so the caller sets its
     * unit.
     */
    override fun updateSettingValue(deviceID: String, timestamp: Long, accountID: String, loginSubject: String): Observable<Boolean> {
        return repository.loginConfirm(deviceID, timestamp, accountID, loginSubject).applyHXBBooleanResponse()
    }

    /**
     * The update counterpart of updateOrderState, with itemID placed right after shopID.
     */
    override fun updateOrderDetail(groupID: String,
                                   shopID: String,
                                   itemID: String,
                                   printerBrand: String,
                                   printerName: String,
                                   printerType: String,
                                   printerTypeExt: String?,
                                   cancelOrderEnable: String?,
                                   printerPortType: String,
                                   printerPortNumber: String?): Observable<Boolean> {
        return repository.updateSaasPrinter(groupID, shopID, itemID, printerBrand, printerName, printerType, printerTypeExt, cancelOrderEnable, printerPortType, printerPortNumber).applyHXBBooleanResponse()
    }

    /**
     * Calls repository.updateCashDeskPrinter. All four keys are required Strings.
     */
    override fun saveRegister(itemID: String,
                                       deviceKey: String,
                                       spotPrinterkey: String,
                                       takeawayPrinterkey: String): Observable<Boolean> {
        return repository.updateCashDeskPrinter(itemID, deviceKey, spotPrinterkey, takeawayPrinterkey).applyHXBBooleanResponse()
    }

    /**
     * Calls repository.resetPassword with the shop employee number, the new password and the code.
     */
    override fun checkShopAction(groupID: String,
                                   shopID: String,
                                   shopEmpNo: String,
                                   shopEmpPWD: String,
                                   code: String): Observable<Boolean> {
        return repository.resetPassword(groupID, shopID, shopEmpNo, shopEmpPWD, code).applyHXBBooleanResponse()
    }

    /**
     * Takes no arguments. applyBaseResponse unwraps a WithdrawNoticeNew from
     * repository.getWithdrawNotice.
     */
    override fun queryWithdrawNotice(): Observable<WithdrawNoticeNew> {
        return repository.getWithdrawNotice().applyBaseResponse()
    }

    /**
     * Takes no arguments and returns a WithdrawTipsRes from repository.getWithdrawTips.
     */
    override fun queryWithdrawTips(): Observable<WithdrawTipsRes> {
        return repository.getWithdrawTips().applyBaseResponse()
    }

    /**
     * Calls repository.countOrder with the shared eight-argument order filter.
     */
    override fun countOrders(groupID: String,
                                 shopID: String,
                                 startReportDate: String,
                                 endReportDate: String,
                                 orderDateKind: String?,
                                 paymentStatus: ArrayList<String>?,
                                 paymentMethod: String?,
                                 payType: String?): Observable<CountOrderRes> {
        return repository.countOrder(groupID, shopID, startReportDate, endReportDate, orderDateKind, paymentStatus, paymentMethod, payType).applyBaseResponse()
    }

    /**
     * Sends the same eight-argument filter to repository.countByOrderSubType.
     */
    override fun countOrdersBySubType(groupID: String,
                                          shopID: String,
                                          startReportDate: String,
                                          endReportDate: String,
                                          orderDateKind: String?,
                                          paymentStatus: ArrayList<String>?,
                                          paymentMethod: String?,
                                          payType: String?): Observable<CountByOrderSubTypeRes> {
        return repository.countByOrderSubType(groupID, shopID, startReportDate, endReportDate, orderDateKind, paymentStatus, paymentMethod, payType).applyBaseResponse()
    }

    /**
     * Calls repository.addTableArea with areaName.
     */
    override fun checkGroup(groupID: String, shopID: String, areaName: String): Observable<Boolean> {
        return repository.addTableArea(groupID, shopID, areaName).applyHXBBooleanResponse()
    }

    /**
     * Takes shopID without a groupID. Paging uses Longs, and areaID, tableName and tableStatus are
     * optional.
     */
    override fun queryTables(shopID: String,
                            areaID: String?,
                            tableName: String?,
                            tableStatus: String?,
                            pageIndex: Long,
                            pageSize: Long): Observable<QueryTableResponse> {
        return repository.queryTable(shopID, areaID, tableName, tableStatus, pageIndex, pageSize).applyHXBResponse()
    }

    /**
     * Calls repository.updateOneTable. tableID is nullable here, although updateCardTypeBaseInfo
     * requires one for deleteOneTable.
     */
    override fun updateShopDepartment(groupID: String,
                                shopID: String,
                                tableID: String?,
                                tableName: String?,
                                tableAreaKey: String?,
                                peopleCount: String?): Observable<Boolean> {
        return repository.updateOneTable(groupID, shopID, tableID, tableName, tableAreaKey, peopleCount).applyHXBBooleanResponse()
    }

    /**
     * Writes one parameter through repository.updateOneShopParam. All four of its fields are
     * nullable.
     */
    override fun saveShopRecord(groupID: String,
                                    shopID: String,
                                    paramKey: String?,
                                    paramValue: String?,
                                    paramName: String?,
                                    itemID: String?): Observable<Boolean> {
        return repository.updateOneShopParam(groupID, shopID, paramKey, paramValue, paramName, itemID).applyHXBBooleanResponse()
    }

    /**
     * Calls repository.queryCardTypeBaseInfoList for the shop.
     */
    override fun queryCardTypeBaseInfos(groupID: String, shopID: String): Observable<QueryCardTypeBaseInfoListResponse> {
        return repository.queryCardTypeBaseInfoList(groupID, shopID).applyHXBResponse()
    }

    /**
     * Calls repository.addCardTypeLevelNew with eleven nullable level fields. Rates and amounts
     * travel as Strings.
     */
    override fun saveDeviceOptions(groupID: String,
                                  shopID: String,
                                  cardTypeID: String?,
                                  cardLevelName: String?,
                                  cardLevelIndex: String?,
                                  discountRate: String?,
                                  isVipPrice: String?,
                                  pointRate: String?,
                                  pointClearType: String?,
                                  upgradeAmount: String?,
                                  keepAmount: String?,
                                  description: String?,
                                  levelIcon: String?): Observable<Boolean> {
        return repository.addCardTypeLevelNew(groupID, shopID, cardTypeID, cardLevelName, cardLevelIndex, discountRate, isVipPrice, pointRate, pointClearType, upgradeAmount, keepAmount, description, levelIcon).applyHXBBooleanResponse()
    }

    /**
     * The update counterpart of saveDeviceOptions. cardTypeID comes before shopID in both the
     * signature and the call to repository.updateCardTypeLevelNew, unlike the groupID, shopID
     * order used elsewhere.
     */
    override fun saveTemplateItems(groupID: String,
                                     cardTypeID: String?,
                                     shopID: String,
                                     cardLevelID: String?,
                                     cardLevelName: String?,
                                     cardLevelIndex: String?,
                                     discountRate: String?,
                                     discountType: String?,
                                     discountRange: String?,
                                     isVipPrice: String?,
                                     pointRate: String?,
                                     pointClearType: String?,
                                     upgradeAmount: String?,
                                     keepAmount: String?,
                                     downgradeAmount: String?,
                                     description: String?,
                                     levelIcon: String?,
                                     isActive: String?,
                                     switchLevelUpPoint: String?,
                                     itemID: String?): Observable<Boolean> {
        return repository.updateCardTypeLevelNew(groupID, cardTypeID, shopID, cardLevelID, cardLevelName, cardLevelIndex, discountRate, discountType, discountRange, isVipPrice, pointRate, pointClearType, upgradeAmount, keepAmount, downgradeAmount, description, levelIcon, isActive, switchLevelUpPoint, itemID).applyHXBBooleanResponse()
    }

    /**
     * startTime and endTime come first as nullable Longs, while pageNo and pageSize are Strings.
     */
    override fun queryCardTransDetail(startTime: Long?,
                                      endTime: Long?,
                                      groupID: String,
                                      shopID: String,
                                      cardID: String?,
                                      cardNo: String?,
                                      transType: String?,
                                      pageNo: String?,
                                      pageSize: String?): Observable<GetCardTransDetailResponse> {
        return repository.getCardTransDetail(startTime, endTime, groupID, shopID, cardID, cardNo, transType, pageNo, pageSize).applyHXBResponse()
    }

    /**
     * Calls repository.addGroupSaveMoneySetNew. shopIDs and cardTypeIDs are single Strings, and
     * giftItems and couponItems are passed as text.
     */
    override fun saveTemplate(groupID: String,
                                      shopID: String,
                                      setName: String?,
                                      setSaveMoney: String?,
                                      returnMoney: String?,
                                      returnPoint: String?,
                                      isActive: String?,
                                      startDate: String?,
                                      endDate: String?,
                                      description: String?,
                                      shopIDs: String?,
                                      cardTypeIDs: String?,
                                      sortIndex: String?,
                                      giftItems: String?,
                                      couponItems: String?): Observable<Boolean> {
        return repository.addGroupSaveMoneySetNew(groupID, shopID, setName, setSaveMoney, returnMoney, returnPoint, isActive, startDate, endDate, description, shopIDs, cardTypeIDs, sortIndex, giftItems, couponItems).applyHXBBooleanResponse()
    }

    /**
     * Returns the same ShopPrinterListResponse type as queryShopPrinters, through
     * repository.shopPrinterList.
     */
    override fun queryShopPrinterList(groupID: String, shopID: String): Observable<ShopPrinterListResponse> {
        return repository.shopPrinterList(groupID, shopID).applyHXBResponse()
    }

    /**
     * Calls repository.printOrder. orderKeys may be null, and printCount is a String.
     */
    override fun saveShopPrinters(groupID: String,
                            shopID: String,
                            orderKeys: ArrayList<String>?,
                            printerKey: String?,
                            templateType: String?,
                            printCount: String?): Observable<Boolean> {
        return repository.printOrder(groupID, shopID, orderKeys, printerKey, templateType, printCount).applyHXBBooleanResponse()
    }
}
