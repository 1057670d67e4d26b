/*
 * Builds a request object from each method's arguments and passes it to the matching method of the
 * OrderApi Retrofit interface, then returns that call's RxJava Observable to the caller unchanged.
 * Every method except checkVersion gets the service through
 * RetrofitFactory.instance.create(OrderApi::class.java) at call time. checkVersion goes through
 * RetrofitFactory2's lazy instance instead. The class has no fields and keeps no state between
 * calls, so its methods can be called in any order. Subscribing, threading, error handling and
 * unwrapping the response envelope all happen in the caller, and the envelope type differs from
 * one endpoint to the next.
 */
package com.pelvatix.order.data.respository

import com.pelvatix.base.data.net.RetrofitFactory
import com.pelvatix.base.data.protocol.BaseHXBBooleanRespone
import com.pelvatix.base.data.protocol.BaseHXBRespone
import com.pelvatix.base.data.protocol.BaseMoneyRespone
import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.base.data.protocol.BaseVersionRespone
import com.pelvatix.base.data.protocol.request.QueryAreaReq
import com.pelvatix.base.data.protocol.response.AreaModel
import com.pelvatix.base.data.protocol.response.CardInfoListResponse
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew
import com.pelvatix.net.RetrofitFactory2
import com.pelvatix.order.data.api.OrderApi
import com.pelvatix.order.data.protocol.request.ActivateReq
import com.pelvatix.order.data.protocol.request.AddCardTypeLevelNewReq
import com.pelvatix.order.data.protocol.request.AddFoodRemarkReq
import com.pelvatix.order.data.protocol.request.AddGroupSaveMoneySetNewReq
import com.pelvatix.order.data.protocol.request.AddOneTableReq
import com.pelvatix.order.data.protocol.request.AddPrinterReq
import com.pelvatix.order.data.protocol.request.AddShopFoodCategoryReq
import com.pelvatix.order.data.protocol.request.AddShopFoodReq
import com.pelvatix.order.data.protocol.request.AddShopFoodTagReq
import com.pelvatix.order.data.protocol.request.AddTableAreaReq
import com.pelvatix.order.data.protocol.request.AuthLoginReq
import com.pelvatix.order.data.protocol.request.BalanceReq
import com.pelvatix.order.data.protocol.request.CloudPrinterDtoReq
import com.pelvatix.order.data.protocol.request.CountOrderBySubjectReq
import com.pelvatix.order.data.protocol.request.CountOrderReq
import com.pelvatix.order.data.protocol.request.DelGroupSaveMoneySetReq
import com.pelvatix.order.data.protocol.request.DelShopFoodCategoryReq
import com.pelvatix.order.data.protocol.request.DelShopFoodReq
import com.pelvatix.order.data.protocol.request.DelShopFoodTagReq
import com.pelvatix.order.data.protocol.request.DeleteFoodRemarkReq
import com.pelvatix.order.data.protocol.request.DeleteGroupAccountReq
import com.pelvatix.order.data.protocol.request.DeletePrinterReq
import com.pelvatix.order.data.protocol.request.DeleteSaasPrinterReq
import com.pelvatix.order.data.protocol.request.DeleteTableAreaReq
import com.pelvatix.order.data.protocol.request.DeleteTablesReq
import com.pelvatix.order.data.protocol.request.EmpDeleteReq
import com.pelvatix.order.data.protocol.request.EmpInsertReq
import com.pelvatix.order.data.protocol.request.EmpUpdateReq
import com.pelvatix.order.data.protocol.request.FeedbackReq
import com.pelvatix.order.data.protocol.request.GetCardTransDetailReq
import com.pelvatix.order.data.protocol.request.GetCardTypeLevelListReq
import com.pelvatix.order.data.protocol.request.GetDeviceInfoLstReq
import com.pelvatix.order.data.protocol.request.GetInOutComeListReq
import com.pelvatix.order.data.protocol.request.GetShopCheckoutByEmployeesReq
import com.pelvatix.order.data.protocol.request.InsertGroupAccountReq
import com.pelvatix.order.data.protocol.request.InsertSaasPrinterReq
import com.pelvatix.order.data.protocol.request.ListFoodCategoryReq
import com.pelvatix.order.data.protocol.request.LoginConfirmReq
import com.pelvatix.order.data.protocol.request.NewRefundReq
import com.pelvatix.order.data.protocol.request.NewTradeListReq
import com.pelvatix.order.data.protocol.request.SytaRexReq
import com.pelvatix.order.data.protocol.request.OpenCardReq
import com.pelvatix.order.data.protocol.request.PrintOrderReq
import com.pelvatix.order.data.protocol.request.ProduceWxappPlatformCodeReq
import com.pelvatix.order.data.protocol.request.QryWxappPlatformCodeProgressReq
import com.pelvatix.order.data.protocol.request.QueryAddressesCodeReq
import com.pelvatix.order.data.protocol.request.QueryAuthorizeURLReq
import com.pelvatix.order.data.protocol.request.QueryCardInfoReq
import com.pelvatix.order.data.protocol.request.QueryChannelReq
import com.pelvatix.order.data.protocol.request.QueryCrmSaveMoneySetsNewReq
import com.pelvatix.order.data.protocol.request.QueryCustomerInfosReq
import com.pelvatix.order.data.protocol.request.QueryFoodRemarkReq
import com.pelvatix.order.data.protocol.request.QueryFoodReq
import com.pelvatix.order.data.protocol.request.QueryGroupbyAreaReq
import com.pelvatix.order.data.protocol.request.QueryOrderDetailReq
import com.pelvatix.order.data.protocol.request.QueryOrderListReq
import com.pelvatix.order.data.protocol.request.QueryPrinterStatusReq
import com.pelvatix.order.data.protocol.request.QueryRegisterReq
import com.pelvatix.order.data.protocol.request.QuerySaasPrinterReq
import com.pelvatix.order.data.protocol.request.QueryShopAuthorizeReq
import com.pelvatix.order.data.protocol.request.QueryShopDepartmentReq
import com.pelvatix.order.data.protocol.request.QueryShopFoodClassReq
import com.pelvatix.order.data.protocol.request.QueryShopFoodInfoListReq
import com.pelvatix.order.data.protocol.request.QueryShopReq
import com.pelvatix.order.data.protocol.request.QueryShopWxappQRCodeReq
import com.pelvatix.order.data.protocol.request.QueryTableReq
import com.pelvatix.order.data.protocol.request.QueryTableWxAppPlatformCodeReq
import com.pelvatix.order.data.protocol.request.RebindSmsReq
import com.pelvatix.order.data.protocol.request.RebindValidateSmsReq
import com.pelvatix.order.data.protocol.request.RegisterSmsCodeReq
import com.pelvatix.order.data.protocol.request.RegisterValidateCodeReq
import com.pelvatix.order.data.protocol.request.ReportQueryCasherReq
import com.pelvatix.order.data.protocol.request.ReportQueryCountReq
import com.pelvatix.order.data.protocol.request.ReportQueryHistogramReq
import com.pelvatix.order.data.protocol.request.ResetPasswordReq
import com.pelvatix.order.data.protocol.request.ResetSmsReq
import com.pelvatix.order.data.protocol.request.SelectGroupAccountsReq
import com.pelvatix.order.data.protocol.request.SendQRCodeReq
import com.pelvatix.order.data.protocol.request.SendSmsReq
import com.pelvatix.order.data.protocol.request.SendTableCodeReq
import com.pelvatix.order.data.protocol.request.SetFoodCategorySortIndexReq
import com.pelvatix.order.data.protocol.request.SetTemplateReq
import com.pelvatix.order.data.protocol.request.ShopFoodSortIndexReq
import com.pelvatix.order.data.protocol.request.ShopPrinterListReq
import com.pelvatix.order.data.protocol.request.ShopSubjectQueryReq
import com.pelvatix.order.data.protocol.request.SubjectChangeIsActiveReq
import com.pelvatix.order.data.protocol.request.SubmitReq
import com.pelvatix.order.data.protocol.request.TableCodeKeyReq
import com.pelvatix.order.data.protocol.request.TradeDetailReq
import com.pelvatix.order.data.protocol.request.UpdateCardTypeLevelNewReq
import com.pelvatix.order.data.protocol.request.UpdateCashDeskPrinterReq
import com.pelvatix.order.data.protocol.request.UpdateCustomerInfoReq
import com.pelvatix.order.data.protocol.request.UpdateDeviceInfoReq
import com.pelvatix.order.data.protocol.request.UpdateFoodRemarkReq
import com.pelvatix.order.data.protocol.request.UpdateGroupAccountReq
import com.pelvatix.order.data.protocol.request.UpdateGroupSaveMoneySetNewReq
import com.pelvatix.order.data.protocol.request.UpdateOneShopParamReq
import com.pelvatix.order.data.protocol.request.UpdateOneTableReq
import com.pelvatix.order.data.protocol.request.UpdateSaasPrinterReq
import com.pelvatix.order.data.protocol.request.UpdateShopFoodCategoryReq
import com.pelvatix.order.data.protocol.request.UpdateShopFoodReq
import com.pelvatix.order.data.protocol.request.UpdateShopFoodTagReq
import com.pelvatix.order.data.protocol.request.UpdateShopReq
import com.pelvatix.order.data.protocol.request.UpdateTableAreaReq
import com.pelvatix.order.data.protocol.request.WithDrawFeeReq
import com.pelvatix.order.data.protocol.request.WithdrawMoneyWithPasswordReq
import com.pelvatix.order.data.protocol.request.WithdrawTransferListReq
import com.pelvatix.order.data.protocol.request.ZipWxappPlatformCodeReq
import com.pelvatix.order.data.protocol.request.rankSaleFoodReq
import com.pelvatix.order.data.protocol.request.registerCheckLicenseReq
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
import com.pelvatix.order.data.protocol.response.GetWechatQrCodeZipPathResponse
import com.pelvatix.order.data.protocol.response.ListFoodCategoryResponse
import com.pelvatix.order.data.protocol.response.MethodResData
import com.pelvatix.order.data.protocol.response.NewPayTerminal
import com.pelvatix.order.data.protocol.response.NewTradeListRes
import com.pelvatix.order.data.protocol.response.OrderChartRes
import com.pelvatix.order.data.protocol.response.ProduceWxappPlatformCodeResponse
import com.pelvatix.order.data.protocol.response.QryWxappPlatformCodeProgressResponse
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
import com.pelvatix.order.data.protocol.response.QueryShopWxappQRCodeResponse
import com.pelvatix.order.data.protocol.response.QueryTableResponse
import com.pelvatix.order.data.protocol.response.QueryTableWxAppPlatformCodeResponse
import com.pelvatix.order.data.protocol.response.RankSaleFoodResponse
import com.pelvatix.order.data.protocol.response.RefundRes
import com.pelvatix.order.data.protocol.response.RegisterQueryResponse
import com.pelvatix.order.data.protocol.response.ReportQueryCasherRes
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
import com.pelvatix.order.data.protocol.response.ZipWxappPlatformCodeResponse
import com.pelvatix.provider.common.data.CheckVersion
import com.pelvatix.provider.common.data.CheckVersionReq
import com.pelvatix.provider.common.data.CountByShopReq
import com.pelvatix.provider.common.data.GetSettleInfoReq
import com.pelvatix.provider.common.data.NewSettle
import com.pelvatix.provider.common.data.QueryCardTypeBaseInfoListResponse
import com.pelvatix.provider.common.data.QueryOpenAccountData
import com.pelvatix.provider.common.data.QueryPayReqData
import com.pelvatix.provider.common.data.SettleBalanceRes
import com.pelvatix.provider.common.data.WithdrawNoticeNew

import io.reactivex.Observable

import java.io.File
import java.util.ArrayList

import kotlin.Pair

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Stateless repository in which each method adapts positional parameters to one request
 * constructor and one OrderApi call. Most constructors take long runs of String and String?
 * values. The argument order in each method must therefore match the request class's constructor
 * order exactly, because swapping two arguments of the same type still compiles. No method
 * validates, trims or defaults its inputs, and nullable parameters are passed through as null.
 */
class OrderRepository {
    /**
     * groupID, shopID and notesType go into QueryFoodRemarkReq in that order. The result comes
     * back in the BaseHXBRespone envelope, while the add, update and delete remark calls below
     * return BaseHXBBooleanRespone<Boolean>.
     */
    fun queryFoodRemark(groupID: String, shopID: String, notesType: String): Observable<BaseHXBRespone<QueryFoodRemarkResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java)
                .queryFoodRemark(QueryFoodRemarkReq(groupID, shopID, notesType))
    }

    /**
     * additionJson is passed as an already serialized string. Nothing here parses or checks it, so
     * the caller must build text the server accepts.
     */
    fun addFoodRemark(groupID: String, shopID: String, notesType: String, groupName: String, additionJson: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java)
                .addFoodRemark(AddFoodRemarkReq(groupID, shopID, notesType, groupName, additionJson))
    }

    /**
     * Takes the same fields as addFoodRemark plus groupIngID, which sits between groupName and
     * additionJson in the request constructor. Keep that position if UpdateFoodRemarkReq changes.
     */
    fun updateFoodRemark(groupID: String, shopID: String, notesType: String, groupName: String, groupIngID: String, additionJson: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java)
                .updateFoodRemark(UpdateFoodRemarkReq(groupID, shopID, notesType, groupName, groupIngID, additionJson))
    }

    /**
     * Deletion sends only groupID, shopID and groupIngID; notesType and groupName are not part of
     * this request.
     */
    fun deleteFoodRemark(groupID: String, shopID: String, groupIngID: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java)
                .deleteFoodRemark(DeleteFoodRemarkReq(groupID, shopID, groupIngID))
    }

    /**
     * Food classes for one shop, filtered by the type string, which the request carries unchanged.
     */
    fun queryShopFoodClass(groupID: String, shopID: String, type: String): Observable<BaseHXBRespone<QueryShopFoodClassResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java)
                .queryShopFoodClass(QueryShopFoodClassReq(groupID, shopID, type))
    }

    /**
     * sortIndex is a String here, while setShopFoodSortIndex takes an Int. The caller converts to
     * whichever type the chosen method expects.
     */
    fun setFoodCategorySortIndex(groupID: String, shopID: String, foodCategoryID: String, sortIndex: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java)
                .setFoodCategorySortIndex(SetFoodCategorySortIndexReq(groupID, shopID, foodCategoryID, sortIndex))
    }

    /**
     * Address lookup by code and level alone; no group or shop identifier is sent, so the call
     * does not depend on a selected shop.
     */
    fun queryAddresses(code: String, level: String): Observable<BaseHXBRespone<QueryAddressesResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java)
                .queryAddresses(QueryAddressesCodeReq(code, level))
    }

    /**
     * All three arguments are nullable and go into QueryRegisterReq as null when absent. The reply
     * uses the plain BaseRespone envelope rather than the HXB envelope used by most shop calls.
     */
    fun query(mobile: String?, license: String?, itemID: String?): Observable<BaseRespone<RegisterQueryResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).query(QueryRegisterReq(mobile, license, itemID))
    }

    /**
     * printerKey and itemID may be null and stay null in QuerySaasPrinterReq, while groupID and
     * shopID are required.
     */
    fun querySaasPrinter(groupID: String, shopID: String, printerKey: String?, itemID: String?): Observable<BaseHXBRespone<QuerySaasPrinterResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).querySaasPrinter(QuerySaasPrinterReq(groupID, shopID, printerKey, itemID))
    }

    /**
     * type is an Int, while every other field, taxRate included, is a String. The values are
     * forwarded as given, with no numeric parsing.
     */
    fun addShopFoodCategory(groupID: String, shopID: String, departmentKey: String, foodSubjectKey: String, foodCategoryName: String, taxRate: String, type: Int): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).addShopFoodCategory(AddShopFoodCategoryReq(groupID, shopID, departmentKey, foodSubjectKey, foodCategoryName, taxRate, type))
    }

    /**
     * Same argument list as addShopFoodCategory with foodCategoryID appended last, matching its
     * position in UpdateShopFoodCategoryReq.
     */
    fun updateShopFoodCategory(groupID: String, shopID: String, departmentKey: String, foodSubjectKey: String, foodCategoryName: String, taxRate: String, type: Int, foodCategoryID: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).updateShopFoodCategory(UpdateShopFoodCategoryReq(groupID, shopID, departmentKey, foodSubjectKey, foodCategoryName, taxRate, type, foodCategoryID))
    }

    /**
     * Paged query. pageNo and pageSize go straight into the request, so the caller must apply
     * whatever page numbering the server uses.
     */
    fun queryFood(groupID: String, shopID: String, tagType: String, pageNo: Int, pageSize: Int): Observable<BaseHXBRespone<QueryFoodResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryFood(QueryFoodReq(groupID, shopID, tagType, pageNo, pageSize))
    }

    /**
     * The tag is identified by itemID together with tagType; the two are sent as separate fields.
     */
    fun delShopFoodTag(groupID: String, shopID: String, itemID: String, tagType: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).delShopFoodTag(DelShopFoodTagReq(groupID, shopID, itemID, tagType))
    }

    /**
     * Sends license first and mobile second, and the reply is only a Boolean envelope.
     */
    fun registerSmsCode(license: String, mobile: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).registerSmsCode(RegisterSmsCodeReq(license, mobile))
    }

    /**
     * Checks a license on its own. The request class name starts with a lower-case letter and is
     * used as it stands.
     */
    fun registerCheckLicense(license: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).registerCheckLicense(registerCheckLicenseReq(license))
    }

    /**
     * Sends license, mobile and smsCode to the validation endpoint in that order, all three as
     * required Strings.
     */
    fun registerValidateCode(license: String, mobile: String, smsCode: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java)
                .registerValidateCode(RegisterValidateCodeReq(license, mobile, smsCode))
    }

    /**
     * Seventeen positional arguments. Each of the four region levels travels as a Long ID followed
     * by a String name. The map coordinates are Strings, not numbers, so the caller decides their
     * formatting: a longitude held as 116.4 is sent exactly as the text the caller produces from
     * it. The argument order must stay identical to SubmitReq's constructor.
     */
    fun submit(mobile: String, license: String, shopName: String, brandBusinessType: String, operationMode: String, provinceID: Long, provinceName: String, cityID: Long, cityName: String, districtID: Long, districtName: String, townID: Long, townName: String, address: String, mapLongitudeValueBaiDu: String, mapLatitudeValueBaiDu: String, businessHours: String): Observable<BaseHXBRespone<SubmitResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java)
                .submit(SubmitReq(mobile, license, shopName, brandBusinessType, operationMode, provinceID, provinceName, cityID, cityName, districtID, districtName, townID, townName, address, mapLongitudeValueBaiDu, mapLatitudeValueBaiDu, businessHours))
    }

    fun appUpload(file: File): Observable<BaseHXBRespone<AppUploadResponse>> {
        // Wraps the file as a multipart part in the form field "file". The file name is fixed to
        // "image.jpg" and the content type to application/octet-stream, whatever the file holds.
        // RequestBody.create with a File does not read it here; the bytes are streamed when the
        // request body is written, so a missing or unreadable file fails during the request, not
        // on this line.
        val photo = MultipartBody.Part.createFormData("file", "image.jpg",
                RequestBody.create(MediaType.parse("application/octet-stream"), file))
        // The service is created after the part is built. Both are locals, and nothing is kept
        // between uploads.
        val api = RetrofitFactory.instance.create(OrderApi::class.java)
        return api.appUpload(photo)
    }
    //OSS上传
    fun appUploadOSS(file: File): Observable<BaseHXBRespone<AppUploadResponse>> {
        // The part is built exactly as in appUpload, with the same form field, file name and
        // content type. Only the OrderApi method that receives it differs.
        val photo = MultipartBody.Part.createFormData("file", "image.jpg",
                RequestBody.create(MediaType.parse("application/octet-stream"), file))
        val api = RetrofitFactory.instance.create(OrderApi::class.java)
        return api.appUploadOSS(photo)
    }

    //压缩包上传
    fun appUploadZip(file: File): Observable<BaseHXBRespone<AppUploadResponse>> {
        // Same part layout as appUpload except that the declared file name is "file.zip". The part
        // is then sent through api.appUpload, the same endpoint the image upload uses, and the
        // reply is read as the same AppUploadResponse envelope.
        val photo = MultipartBody.Part.createFormData("file", "file.zip",
                RequestBody.create(MediaType.parse("application/octet-stream"), file))
        val api = RetrofitFactory.instance.create(OrderApi::class.java)
        return api.appUpload(photo)
    }


    /**
     * Thirty-six positional arguments map one to one onto AddShopFoodReq. mon through sun are
     * nullable Ints passed as given. The String fields whose names end in Json (setFoodDetailJson,
     * tasteGroupListJson, salTimeJson, batchingFoodJson) are sent as the strings received, because
     * nothing here serializes them. Many neighbouring parameters share a type, for example unit
     * and price are both String?, so a swap compiles silently; keep the order aligned with the
     * request class.
     */
    fun addShopFood(groupID: String, shopID: String, foodCategoryKey: String, foodCategoryID: String, type: Int, foodName: String, unit: String?, price: String?, isSetFood: Int?, setFoodDetailJson: String?, setFoodDetailLst: String?, tasteGroupList: String?, tasteGroupListJson: String?, tasteList: String?, units: String, minOrderCount: String, imgePath: String?, departmentKey1: String, salDayType: Int, salBeginDay: String?, salEndDay: String?, mon: Int?, tues: Int?, wed: Int?, thur: Int?, fri: Int?, sat: Int?, sun: Int?, salTimeType: String, salTimeJson: String?, batchingFoodJson: String?, batchingFoodCategoryID: String, isActive: Int, isOpen: Int, batchingType: Int, batchingFoodTagID: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java)
                .addShopFood(AddShopFoodReq(groupID, shopID, foodCategoryKey, foodCategoryID, type, foodName, unit, price, isSetFood, setFoodDetailJson, setFoodDetailLst, tasteGroupList, tasteGroupListJson, tasteList, units, minOrderCount, imgePath, departmentKey1, salDayType, salBeginDay, salEndDay, mon, tues, wed, thur, fri, sat, sun, salTimeType, salTimeJson, batchingFoodJson, batchingFoodCategoryID, isActive, isOpen, batchingType, batchingFoodTagID))
    }

    /**
     * Same list as addShopFood, except that foodID, foodKey and foodCode are inserted right after
     * foodCategoryID, giving thirty-nine arguments. A field added to AddShopFoodReq does not reach
     * this method unless it is added to UpdateShopFoodReq and here as well.
     */
    fun updateShopFood(groupID: String, shopID: String, foodCategoryKey: String, foodCategoryID: String, foodID: String, foodKey: String, foodCode: String, type: Int, foodName: String, unit: String?, price: String?, isSetFood: Int?, setFoodDetailJson: String?, setFoodDetailLst: String?, tasteGroupList: String?, tasteGroupListJson: String?, tasteList: String?, units: String, minOrderCount: String, imgePath: String?, departmentKey1: String, salDayType: Int, salBeginDay: String?, salEndDay: String?, mon: Int?, tues: Int?, wed: Int?, thur: Int?, fri: Int?, sat: Int?, sun: Int?, salTimeType: String, salTimeJson: String?, batchingFoodJson: String?, batchingFoodCategoryID: String, isActive: Int, isOpen: Int, batchingType: Int, batchingFoodTagID: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java)
                .updateShopFood(UpdateShopFoodReq(groupID, shopID, foodCategoryKey, foodCategoryID, foodID, foodKey, foodCode, type, foodName, unit, price, isSetFood, setFoodDetailJson, setFoodDetailLst, tasteGroupList, tasteGroupListJson, tasteList, units, minOrderCount, imgePath, departmentKey1, salDayType, salBeginDay, salEndDay, mon, tues, wed, thur, fri, sat, sun, salTimeType, salTimeJson, batchingFoodJson, batchingFoodCategoryID, isActive, isOpen, batchingType, batchingFoodTagID))
    }

    /**
     * keyword, foodCategoryID and foodID are optional filters passed as null when unused. The
     * OrderApi method called is named QueryShopFoodInfoListReq, the same as the request class it
     * receives. It resolves to the interface member because it is called on the service receiver.
     */
    fun queryShopFoodInfoList(groupID: String, shopID: String, keyword: String?, foodCategoryID: String?, pageNo: Int, pageSize: Int, foodID: String?): Observable<BaseHXBRespone<QueryShopFoodInfoListResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java)
                .QueryShopFoodInfoListReq(QueryShopFoodInfoListReq(groupID, shopID, keyword, foodCategoryID, pageNo, pageSize, foodID))
    }

    /**
     * printSort and sortIndex are both Int and are separated only by foodID, so swapping them
     * compiles. Check the order in ShopFoodSortIndexReq before editing.
     */
    fun setShopFoodSortIndex(groupID: String, shopID: String, printSort: Int, foodID: String, sortIndex: Int, foodCategoryID: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java)
                .setShopFoodSortIndex(ShopFoodSortIndexReq(groupID, shopID, printSort, foodID, sortIndex, foodCategoryID))
    }

    /**
     * foodIDs is a single String, so the caller must join several food IDs into the form the
     * server expects. userVisable is an Int, spelled as it stands in the request class.
     */
    fun addShopFoodTag(groupID: String, shopID: String, tagName: String, tagType: String, userVisable: Int, foodIDs: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java)
                .addShopFoodTag(AddShopFoodTagReq(groupID, shopID, tagName, tagType, userVisable, foodIDs))
    }

    /**
     * Same as addShopFoodTag, with itemID placed after shopID to select the tag being changed.
     */
    fun updateShopFoodTag(groupID: String, shopID: String, itemID: String, tagName: String, tagType: String, userVisable: Int, foodIDs: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java)
                .updateShopFoodTag(UpdateShopFoodTagReq(groupID, shopID, itemID, tagName, tagType, userVisable, foodIDs))
    }

    /**
     * shopID is a Long here, while most calls in this class take it as a String, so a caller
     * holding a String ID must convert it first.
     */
    fun loginConfirm(deviceID: String, shopID: Long, accountID: String, loginSubject: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java)
                .loginConfirm(LoginConfirmReq(deviceID, shopID, accountID, loginSubject))
    }

    /**
     * Sends only the mobile number, and the reply is only a Boolean envelope.
     */
    fun sendSms(mobile: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).sendSms(SendSmsReq(mobile))
    }

    /**
     * Sends mobile then code and reads AuthLoginResponse in the HXB envelope.
     */
    fun authLogin(mobile: String, code: String): Observable<BaseHXBRespone<AuthLoginResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).authLogin(AuthLoginReq(mobile, code))
    }

    /**
     * Takes only messageToken but returns the same AuthLoginResponse type as authLogin, so one
     * reply handler can serve both calls.
     */
    fun sytaRex(messageToken: String): Observable<BaseHXBRespone<AuthLoginResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).sytaRex(SytaRexReq(messageToken))
    }

    /**
     * Like logout, getSettleInfo, queryCashDeskPrinter, accountDetail, getWithdrawNotice,
     * querySettleBankList and getWithdrawTips, this takes no arguments and builds no request
     * object; it only forwards the call.
     */
    fun queryShopList(): Observable<BaseHXBRespone<QueryShopListResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryShopList()
    }

    /**
     * QueryShopReq is reused by queryCardTypeBaseInfoList below with the same two values.
     */
    fun queryShop(groupID: String, shopID: String): Observable<BaseHXBRespone<QueryShopResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryShop(QueryShopReq(groupID, shopID))
    }

    /**
     * The category is identified only by foodCategoryID; its name and keys are not sent.
     */
    fun delShopFoodCategory(groupID: String, shopID: String, foodCategoryID: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java)
                .delShopFoodCategory(DelShopFoodCategoryReq(groupID, shopID, foodCategoryID))
    }

    /**
     * Nineteen arguments, all nullable after groupID and shopID, mapped onto UpdateShopReq. Each
     * region level is a pair of Strings with the name before the ID, from newCountryName down to
     * newTownID. In submit, by contrast, IDs are Longs and come before the names. mOperationMode
     * is last in both the parameter list and the constructor.
     */
    fun updateShopInfo(groupID: String, shopID: String, imagePath: String?, tel: String?, newCountryName: String?, newCountryID: String?, newProvinceName: String?, newProvinceID: String?, newCityName: String?, newCityID: String?, newDistrictName: String?, newDistrictID: String?, newTownName: String?, newTownID: String?, address: String?, mapLongitudeValueBaiDu: String?, mapLatitudeValueBaiDu: String?, openingHours: String?, mOperationMode: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java)
                .updateShopInfo(UpdateShopReq(groupID, shopID, imagePath, tel, newCountryName, newCountryID, newProvinceName, newProvinceID, newCityName, newCityID, newDistrictName, newDistrictID, newTownName, newTownID, address, mapLongitudeValueBaiDu, mapLatitudeValueBaiDu, openingHours, mOperationMode))
    }

    fun logout(): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).logout()
    }

    /**
     * userName may be null and is passed as null; pageNo and pageSize are required Ints.
     */
    fun selectGroupAccounts(userName: String?, pageNo: Int, pageSize: Int): Observable<BaseHXBRespone<SelectGroupAccountsResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java)
                .selectGroupAccounts(SelectGroupAccountsReq(userName, pageNo, pageSize))
    }

    /**
     * empKey and keywords are both optional and travel as null when not supplied.
     */
    fun getShopCheckoutByEmployees(groupID: String, shopID: String, empKey: String?, keywords: String?): Observable<BaseHXBRespone<GetShopCheckoutByEmployeesResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java)
                .getShopCheckoutByEmployees(GetShopCheckoutByEmployeesReq(groupID, shopID, empKey, keywords))
    }

    /**
     * Builds an ActivateReq from ten device and product values in the order its constructor takes
     * them, and reads the reply as ActivateResponse. deviceModel and devicePlatform are the only
     * nullable values.
     */
    fun scanQueryTradeDetail(deviceKey: String, salt: String, productCode: String, productVersion: String, deviceModel: String?, deviceScreen: String, devicePlatform: String?, osVersion: String, deviceType: String, deviceName: String): Observable<BaseHXBRespone<ActivateResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).scanQueryTradeDetail(ActivateReq(deviceKey,
                salt,
                productCode,
                productVersion,
                deviceModel,
                deviceScreen,
                devicePlatform,
                osVersion,
                deviceType,
                deviceName))
    }

    /**
     * All eight arguments are non-null Strings. localPosLoginPWD is forwarded exactly as given,
     * and this class does not transform it.
     */
    fun empInsert(groupID: String, shopID: String, empCode: String, localPosLoginPWD: String, IDCard: String, empName: String, positionName: String, empMobile: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).empInsert(EmpInsertReq(groupID, shopID, empCode, localPosLoginPWD, IDCard, empName, positionName, empMobile))
    }

    /**
     * Only userName and userMobile are sent; no group or shop identifier is part of this request.
     */
    fun insertGroupAccount(userName: String, userMobile: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).insertGroupAccount(InsertGroupAccountReq(userName, userMobile))
    }

    /**
     * The employee is selected by empKey within the given group and shop.
     */
    fun empDelete(groupID: String, shopID: String, empKey: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).empDelete(EmpDeleteReq(groupID, shopID, empKey))
    }

    /**
     * Same fields as empInsert, with empKey inserted third, after shopID, to select the employee
     * being updated.
     */
    fun empUpdate(groupID: String, shopID: String, empKey: String, empCode: String, localPosLoginPWD: String, IDCard: String, empName: String, positionName: String, empMobile: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).empUpdate(EmpUpdateReq(groupID, shopID, empKey, empCode, localPosLoginPWD, IDCard, empName, positionName, empMobile))
    }

    /**
     * The NewSettle reply type comes from the shared provider package, not the order protocol
     * package.
     */
    fun getSettleInfo(): Observable<BaseHXBRespone<NewSettle>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).getSettleInfo()
    }

    /**
     * accountID comes last here, after userName and userMobile, while deleteGroupAccount takes it
     * on its own.
     */
    fun updateGroupAccount(userName: String, userMobile: String, accountID: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).updateGroupAccount(UpdateGroupAccountReq(userName, userMobile, accountID))
    }

    fun deleteGroupAccount(accountID: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).deleteGroupAccount(DeleteGroupAccountReq(accountID))
    }

    /**
     * printerPaperLength, printerPaperSize and printerPort may be null. Brand, name, type and port
     * type are required Strings.
     */
    fun insertSaasPrinter(groupID: String, shopID: String, printerBrand: String, printerName: String, printerType: String, printerPaperLength: String?, printerPaperSize: String?, printerPortType: String, printerPort: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).insertSaasPrinter(InsertSaasPrinterReq(groupID, shopID, printerBrand, printerName, printerType, printerPaperLength, printerPaperSize, printerPortType, printerPort))
    }

    /**
     * Mirrors insertSaasPrinter, with itemID inserted after shopID to select the printer being
     * changed.
     */
    fun updateSaasPrinter(groupID: String, shopID: String, itemID: String, printerBrand: String, printerName: String, printerType: String, printerPaperLength: String?, printerPaperSize: String?, printerPortType: String, printerPort: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).updateSaasPrinter(UpdateSaasPrinterReq(groupID, shopID, itemID, printerBrand, printerName, printerType, printerPaperLength, printerPaperSize, printerPortType, printerPort))
    }

    /**
     * The SaaS printer calls use QuerySaasPrinterReq, InsertSaasPrinterReq, UpdateSaasPrinterReq
     * and this DeleteSaasPrinterReq keyed by itemID. The cloud printer calls at the end of the
     * class use different request types keyed by printerID.
     */
    fun deleteSaasPrinter(groupID: String, shopID: String, itemID: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).deleteSaasPrinter(DeleteSaasPrinterReq(groupID, shopID, itemID))
    }

    fun queryCashDeskPrinter(): Observable<BaseHXBRespone<QueryCashDeskPrinterResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryCashDeskPrinter()
    }

    /**
     * The date range is bounded by two Strings. The request type QueryPayReqData comes from the
     * shared provider package.
     */
    fun queryPayMethod(beginDate: String, endDate: String): Observable<BaseHXBRespone<MethodResData>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryPayMethod(QueryPayReqData(beginDate, endDate))
    }

    /**
     * groupID and shopID are Ints here, unlike most methods in this class, and shopID may be null.
     * timeUnit is an Int passed as given. reportQueryHistogramr accepts the same five values.
     */
    fun reportQueryCount(groupID: Int, shopID: Int?, startTime: String, endTime: String, timeUnit: Int): Observable<BaseHXBRespone<ReportQueryCountRes>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).reportQueryCount(ReportQueryCountReq(groupID, shopID, startTime, endTime, timeUnit))
    }

    /**
     * Same five values as reportQueryCount, but shopID is a non-null Int here.
     */
    fun reportQueryCasher(groupID: Int, shopID: Int, startTime: String, endTime: String, timeUnit: Int): Observable<BaseHXBRespone<ReportQueryCasherRes>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).reportQueryCasher(ReportQueryCasherReq(groupID, shopID, startTime, endTime, timeUnit))
    }

    /**
     * The OrderApi method called is reportQueryHistogram; the repository method's name is used as
     * it stands.
     */
    fun reportQueryHistogramr(groupID: Int, shopID: Int?, startTime: String, endTime: String, timeUnit: Int): Observable<BaseHXBRespone<ReportQueryHistogramRes>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).reportQueryHistogram(ReportQueryHistogramReq(groupID, shopID, startTime, endTime, timeUnit))
    }

    /**
     * Sends itemID, deviceKey and two printer keys, spotPrinterkey then takeawayPrinterkey. Both
     * keys are Strings, so their order in the constructor must be kept.
     */
    fun updateCashDeskPrinter(itemID: String, deviceKey: String, spotPrinterkey: String, takeawayPrinterkey: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).updateCashDeskPrinter(UpdateCashDeskPrinterReq(itemID, deviceKey, spotPrinterkey, takeawayPrinterkey))
    }

    fun getDeviceInfoLst(groupID: String, shopID: String): Observable<BaseHXBRespone<GetDeviceInfoLstResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).getDeviceInfoLst(GetDeviceInfoLstReq(groupID, shopID))
    }

    /**
     * deviceCode is the only optional field, and siteBizModel is passed last as given.
     */
    fun updateDeviceInfo(groupID: String, shopID: String, deviceName: String, itemID: String, deviceKey: String, deviceCode: String?, siteBizModel: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).updateDeviceInfo(UpdateDeviceInfoReq(groupID, shopID, deviceName, itemID, deviceKey, deviceCode, siteBizModel))
    }

    fun accountDetail(): Observable<BaseHXBRespone<AccountDetailResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).accountDetail()
    }

    /**
     * Sends only the mobile number and reads a Boolean envelope.
     */
    fun rebindSms(mobile: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).rebindSms(RebindSmsReq(mobile))
    }

    /**
     * Builds the same RebindValidateSmsReq from mobile and code as rebind below. The two methods
     * differ only in the OrderApi endpoint they call.
     */
    fun rebindValidate(mobile: String, code: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).rebindValidate(RebindValidateSmsReq(mobile, code))
    }

    fun rebind(mobile: String, code: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).rebind(RebindValidateSmsReq(mobile, code))
    }

    /**
     * The shop is identified by groupID and shopID only; no mobile number is sent from here.
     */
    fun cloudShopResetSms(groupID: String, shopID: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).cloudShopResetSms(ResetSmsReq(groupID, shopID))
    }

    /**
     * shopEmpPWD is forwarded exactly as given, and code comes last, after the employee number and
     * the password.
     */
    fun resetPassword(groupID: String, shopID: String, shopEmpNo: String, shopEmpPWD: String, code: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).resetPassword(ResetPasswordReq(groupID, shopID, shopEmpNo, shopEmpPWD, code))
    }

    /**
     * Sends three non-null Strings in the order content, appVersion, brand.
     */
    fun feedback(content: String, appVersion: String, brand: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).feedback(FeedbackReq(content, appVersion, brand))
    }

    /**
     * foodCategoryKey, saleCountSort and saleAmountSort may be null, while the report date range
     * is required. The request class name starts with a lower-case letter and is used as it
     * stands.
     */
    fun rankSaleFood(groupID: String, shopID: String, foodCategoryKey: String?, startReportDate: String, endReportDate: String, saleCountSort: String?, saleAmountSort: String?): Observable<BaseHXBRespone<RankSaleFoodResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).rankSaleFood(rankSaleFoodReq(groupID, shopID, foodCategoryKey, startReportDate, endReportDate, saleCountSort, saleAmountSort))
    }

    fun listFoodCategory(groupID: String, shopID: String, startReportDate: String, endReportDate: String): Observable<BaseHXBRespone<ListFoodCategoryResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).listFoodCategory(ListFoodCategoryReq(groupID, shopID, startReportDate, endReportDate))
    }

    /**
     * The list is paged by an Int page. Every filter after page is nullable, and peeSettleID is a
     * Long? placed last.
     */
    fun getInOutComeList(page: Int, version: String?, transType: String?, startTime: String?, endTime: String?, beginAccount: String?, endAccount: String?, peeSettleID: Long?): Observable<BaseRespone<TradingDetailNew>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).getInOutComeList(GetInOutComeListReq(page, version, transType, startTime, endTime, beginAccount, endAccount, peeSettleID))
    }

    /**
     * settleID and groupID are Ints and go into GetSettleInfoReq from the provider package, the
     * same package that defines the SettleBalanceRes reply.
     */
    fun getSettleBalance(settleID: Int, groupID: Int): Observable<BaseRespone<SettleBalanceRes>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).getSettleBalance(GetSettleInfoReq(settleID, groupID))
    }

    /**
     * volume and transType are required, while fee, password, remark and verifyType may be null.
     * The reply payload is a kotlin.Pair of two Strings inside BaseMoneyRespone; the explicit
     * kotlin.Pair import makes that type unambiguous.
     */
    fun withdrawMoneyWithPassword(volume: String, fee: String?, transType: Int, password: String?, remark: String?,verifyType:Int?): Observable<BaseMoneyRespone<Pair<String, String>>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).withdrawMoneyWithPassword(WithdrawMoneyWithPasswordReq(volume, fee, transType, password, remark,verifyType))
    }

    fun getWithdrawNotice(): Observable<BaseRespone<WithdrawNoticeNew>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).getWithdrawNotice()
    }

    fun querySettleBankList(): Observable<BaseRespone<CardInfoListResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).querySettleBankList()
    }

    /**
     * Six non-null Strings: volume, type, accountNo, bankBraName, bankId and accountType. Since
     * all share one type, their order must match WithDrawFeeReq exactly.
     */
    fun withDrawFee(volume: String, type: String, accountNo: String, bankBraName: String, bankId: String, accountType: String): Observable<BaseRespone<WithDrawFeeRes>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).withDrawFee(WithDrawFeeReq(volume, type, accountNo, bankBraName, bankId, accountType))
    }

    fun getWithdrawTips(): Observable<BaseRespone<WithdrawTipsRes>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).getWithdrawTips()
    }

    /**
     * The repository name getQueryBalance maps to OrderApi.queryBalance, and settleType is the
     * only value put into BalanceReq.
     */
    fun getQueryBalance(settleType: String): Observable<BaseRespone<BalanceRes>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryBalance(BalanceReq(settleType))
    }

    /**
     * transType and pageNo are required Ints, while pageSize and relationSettleUnitID are
     * optional.
     */
    fun getWithdrawTransferList(transType: Int, pageNo: Int, pageSize: Int?, relationSettleUnitID: Long?): Observable<BaseRespone<WithdrawTransferListResNew>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).getWithdrawTransferList(WithdrawTransferListReq(transType, pageNo, pageSize, relationSettleUnitID))
    }

    fun sendQRCode(receiver: String, imageUrl: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).sendQRCode(SendQRCodeReq(receiver, imageUrl))
    }

    /**
     * isActive and pagination are Strings rather than numbers or booleans, so the caller must
     * convert such values to text before calling.
     */
    fun queryShopDepartment(groupID: String, shopID: String, departmentType: String, isActive: String, pagination: String): Observable<BaseHXBRespone<QueryShopDepartmentResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryShopDepartment(QueryShopDepartmentReq(groupID, shopID, departmentType, isActive, pagination))
    }

    /**
     * The food is selected by foodID, and foodName is also sent, ahead of foodID in
     * DelShopFoodReq.
     */
    fun delShopFood(groupID: String, shopID: String, foodName:String, foodID: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).delShopFood(DelShopFoodReq(groupID, shopID, foodName,foodID))
    }

    /**
     * The request type QueryOpenAccountData comes from the provider package, while the reply
     * QueryOpenAccountRes comes from the order package.
     */
    fun queryOpenAccount(groupID: String, shopID: String): Observable<BaseRespone<QueryOpenAccountRes>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryOpenAccount(QueryOpenAccountData(groupID, shopID))
    }

    /**
     * Takes an Int areaType and a String parent ID. Unlike queryAddresses, it returns AreaModel in
     * the plain BaseRespone envelope.
     */
    fun queryArea(areaType: Int, areaParentId: String): Observable<BaseRespone<AreaModel>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryArea(QueryAreaReq(areaType, areaParentId))
    }



    /**
     * The only method that does not use RetrofitFactory.instance: it calls createService on
     * RetrofitFactory2's lazy instance and reads a BaseVersionRespone. groupID and clientType are
     * required Ints, while shopID and cityID are optional.
     */
    fun checkVersion(groupID: Int, versionNo: String, shopID: Int?, clientType: Int, cityID: Int?): Observable<BaseVersionRespone<CheckVersion>> {
        return RetrofitFactory2.getLazyInstance().createService(OrderApi::class.java).checkVersion(CheckVersionReq(groupID, versionNo, shopID, clientType, cityID))
    }

    /**
     * Paged by an Int page with ten optional filters. cashierMobiles must be a
     * java.util.ArrayList, not just any List, so a caller holding a read-only list has to copy it,
     * as in ArrayList(list).
     */
    fun getTradeList(page: Int, payType: String?, startTime: String?, endTime: String?, shopID: Long?, beginAccount: String?, endAccount: String?, transType: String?, outTradeType: String?, cashierMobiles: ArrayList<String>?, remark: String?): Observable<BaseRespone<NewTradeListRes>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).getTradeList(NewTradeListReq(page, payType, startTime, endTime, shopID, beginAccount, endAccount, transType, outTradeType, cashierMobiles, remark))
    }

    /**
     * payOrderNo is required, while orderKey and refundOrderNo are optional.
     */
    fun queryTradeDetail(payOrderNo: String, orderKey: String?, refundOrderNo: String?): Observable<BaseRespone<NewPayTerminal>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryTradeDetail(TradeDetailReq(payOrderNo, orderKey, refundOrderNo))
    }

    /**
     * All four values are required. verifyType is a non-null Int here, while
     * withdrawMoneyWithPassword allows null. refundAmount is a String, so the caller decides how
     * amounts are formatted.
     */
    fun refund(orderKey: String, password: String, refundAmount: String,verifyType: Int): Observable<BaseRespone<RefundRes>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).refund(NewRefundReq(orderKey, password, refundAmount,verifyType))
    }

    /**
     * pageNo and pageSize are Long? here, unlike the Int paging used elsewhere. orderStatus is an
     * ArrayList of Strings or null, and channelKey comes last.
     */
    fun queryOrderList(groupID: String, shopID: String, startReportDate: String?, endReportDate: String?, orderSubType: String?, orderStatus: ArrayList<String>?, saasOrderNo: String?, paySubjectCode: String?, pageNo: Long?, pageSize: Long?, channelKey:String?): Observable<BaseRespone<QueryOrderListResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryOrderList(QueryOrderListReq(groupID, shopID, startReportDate, endReportDate, orderSubType, orderStatus, saasOrderNo, paySubjectCode, pageNo, pageSize, channelKey))
    }

    /**
     * saasOrderKey may be null and is forwarded unchanged.
     */
    fun queryOrderDetail(groupID: String, shopID: String, saasOrderKey: String?): Observable<BaseRespone<QueryOrderDetailResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryOrderDetail(QueryOrderDetailReq(groupID, shopID, saasOrderKey))
    }

    /**
     * Channels are queried by groupID alone.
     */
    fun queryChannel(groupID: String): Observable<BaseRespone<QueryChannelResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryChannel(QueryChannelReq(groupID))
    }

    /**
     * ShopSubjectQueryReq is also reused by queryOneShopParams with the same two IDs.
     */
    fun shopSubjectQuery(groupID: String, shopID: String): Observable<BaseRespone<ShopSubjectQueryResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).shopSubjectQuery(ShopSubjectQueryReq(groupID, shopID))
    }

    /**
     * The same eight arguments feed countOrderBySubject, countByOrderSubType and orderChart. Only
     * this method builds CountOrderReq; the other three share CountOrderBySubjectReq.
     */
    fun countOrder(groupID: String, shopID: String, startReportDate: String, endReportDate: String, orderSubType: String?, orderStatusList: ArrayList<String>?, channelKey: String?, empCode: String?): Observable<BaseRespone<CountOrderRes>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).countOrder(CountOrderReq(groupID, shopID, startReportDate, endReportDate, orderSubType, orderStatusList, channelKey, empCode))
    }

    fun countOrderBySubject(groupID: String, shopID: String, startReportDate: String, endReportDate: String, orderSubType: String?, orderStatusList: ArrayList<String>?, channelKey: String?, empCode: String?): Observable<BaseRespone<CountOrderBySubjectRes>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).countOrderBySubject(CountOrderBySubjectReq(groupID, shopID, startReportDate, endReportDate, orderSubType, orderStatusList, channelKey, empCode))
    }

    /**
     * Builds CountOrderBySubjectReq, the same request type as countOrderBySubject, with identical
     * arguments; only the endpoint and the reply type change.
     */
    fun countByOrderSubType(groupID: String, shopID: String, startReportDate: String, endReportDate: String, orderSubType: String?, orderStatusList: ArrayList<String>?, channelKey: String?, empCode: String?): Observable<BaseRespone<CountByOrderSubTypeRes>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).countByOrderSubType(CountOrderBySubjectReq(groupID, shopID, startReportDate, endReportDate, orderSubType, orderStatusList, channelKey, empCode))
    }

    /**
     * Also sends CountOrderBySubjectReq. The OrderChartRes reply type and the endpoint are the
     * only differences from the two calls above.
     */
    fun orderChart(groupID: String, shopID: String, startReportDate: String, endReportDate: String, orderSubType: String?, orderStatusList: ArrayList<String>?, channelKey: String?, empCode: String?): Observable<BaseRespone<OrderChartRes>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).orderChart(CountOrderBySubjectReq(groupID, shopID, startReportDate, endReportDate, orderSubType, orderStatusList, channelKey, empCode))
    }

    /**
     * Uses CountByShopReq from the provider package, with beginDate and endDate rather than the
     * report date names used by the order counts.
     */
    fun countByShop(groupID: String, shopID: String, beginDate: String, endDate: String): Observable<BaseRespone<CountByShopRes>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).countByShop(CountByShopReq(groupID, shopID, beginDate, endDate))
    }

    /**
     * isActive is a String and is sent together with subjectCode and itemID, which select the
     * subject entry.
     */
    fun subjectChangeIsActive(groupID: String, shopID: String, subjectCode: String, itemID: String, isActive: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).subjectChangeIsActive(SubjectChangeIsActiveReq(groupID, shopID, subjectCode, itemID, isActive))
    }

    fun queryShopAuthorize(groupID: String, shopID: String, platformCode: String, businessCode: String): Observable<BaseHXBRespone<QueryShopAuthorizeResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryShopAuthorize(QueryShopAuthorizeReq(groupID, shopID, platformCode, businessCode))
    }

    /**
     * Takes the same four identifiers as queryShopAuthorize plus isBind, a String passed as given.
     */
    fun queryAuthorizeURL(groupID: String, shopID: String, platformCode: String, businessCode: String, isBind: String): Observable<BaseHXBRespone<QueryAuthorizeURLResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryAuthorizeURL(QueryAuthorizeURLReq(groupID, shopID, platformCode, businessCode, isBind))
    }

    fun queryGroupbyArea(groupID: String, shopID: String): Observable<BaseHXBRespone<QueryGroupbyAreaResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryGroupbyArea(QueryGroupbyAreaReq(groupID, shopID))
    }

    fun addTableArea(groupID: String, shopID: String, areaName: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).addTableArea(AddTableAreaReq(groupID, shopID, areaName))
    }

    /**
     * areaID comes before areaName, and both are required Strings.
     */
    fun updateTableArea(groupID: String, shopID: String, areaID: String, areaName: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).updateTableArea(UpdateTableAreaReq(groupID, shopID, areaID, areaName))
    }

    fun deleteTableArea(groupID: String, shopID: String, areaID: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).deleteTableArea(DeleteTableAreaReq(groupID, shopID, areaID))
    }

    /**
     * Unlike the other table calls, this sends no groupID, only shopID. It adds optional area,
     * isActive and name filters and non-null Long paging values.
     */
    fun queryTable(shopID: String, areaID: String?, isActive: String?, tableName: String?, pageNo: Long, pageSize: Long): Observable<BaseHXBRespone<QueryTableResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryTable(QueryTableReq(shopID, areaID, isActive, tableName, pageNo, pageSize))
    }

    /**
     * areaID, tableName and person are all optional Strings; person is a String, not a number.
     */
    fun addOneTable(groupID: String, shopID: String, areaID: String?, tableName: String?, person: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).addOneTable(AddOneTableReq(groupID, shopID, areaID, tableName, person))
    }

    /**
     * Same as addOneTable, with tableID inserted after areaID.
     */
    fun updateOneTable(groupID: String, shopID: String, areaID: String?, tableID: String?, tableName: String?, person: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).updateOneTable(UpdateOneTableReq(groupID, shopID, areaID, tableID, tableName, person))
    }

    /**
     * Sends DeleteTablesReq with a single tableID String.
     */
    fun deleteOneTable(groupID: String, shopID: String, tableID: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).deleteOneTable(DeleteTablesReq(groupID, shopID, tableID))
    }

    /**
     * Reuses ShopSubjectQueryReq, the request type built by shopSubjectQuery, with the same
     * groupID and shopID.
     */
    fun queryOneShopParams(groupID: String, shopID: String): Observable<BaseHXBRespone<QueryOneShopParamsResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryOneShopParams(ShopSubjectQueryReq(groupID, shopID))
    }

    /**
     * level, scope, paramName and paramValues are all optional Strings. Any list or structured
     * value must be encoded into paramValues by the caller.
     */
    fun updateOneShopParam(groupID: String, shopID: String, level: String?, scope: String?, paramName: String?, paramValues: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).updateOneShopParam(UpdateOneShopParamReq(groupID, shopID, level, scope, paramName, paramValues))
    }

    /**
     * tableIDs is a single String, so the caller joins multiple IDs into it. isHyaline is passed
     * as given, and areaID may be null.
     */
    fun produceWxappPlatformCode(groupID: String, shopID: String, areaID: String?, isHyaline: String?, tableIDs: String?): Observable<BaseHXBRespone<ProduceWxappPlatformCodeResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).produceWxappPlatformCode(ProduceWxappPlatformCodeReq(groupID, shopID, areaID, isHyaline, tableIDs))
    }

    /**
     * Uses the same area and table filters as produceWxappPlatformCode, without isHyaline.
     */
    fun qryWxappPlatformCodeProgress(groupID: String, shopID: String, areaID: String?, tableIDs: String?): Observable<BaseHXBRespone<QryWxappPlatformCodeProgressResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).qryWxappPlatformCodeProgress(QryWxappPlatformCodeProgressReq(groupID, shopID, areaID, tableIDs))
    }

    /**
     * Only areaID narrows this request, and it may be null.
     */
    fun zipWxappPlatformCode(groupID: String, shopID: String, areaID: String?): Observable<BaseHXBRespone<ZipWxappPlatformCodeResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).zipWxappPlatformCode(ZipWxappPlatformCodeReq(groupID, shopID, areaID))
    }

    /**
     * Reads the reply in the plain BaseRespone envelope, unlike the three HXB calls above;
     * tableCodeKey is required.
     */
    fun getWechatQrCodeZipPath(groupID: String, shopID: String, tableCodeKey: String): Observable<BaseRespone<GetWechatQrCodeZipPathResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).getWechatQrCodeZipPath(TableCodeKeyReq(groupID, shopID, tableCodeKey))
    }

    /**
     * Customers are searched by an optional keyword with Int paging, and no shopID is sent.
     */
    fun queryCustomerInfos(groupID: String, keyword: String?, pageNo: Int, pageSize: Int): Observable<BaseHXBRespone<QueryCustomerInfosResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryCustomerInfos(QueryCustomerInfosReq(groupID, keyword, pageNo, pageSize))
    }

    /**
     * QRType is required. area_ID keeps its underscore and goes into the fourth position of the
     * request, followed by tableIDs.
     */
    fun queryShopWxappQRCode(groupID: String, shopID: String, QRType: String, area_ID: String?, tableIDs: String?): Observable<BaseHXBRespone<QueryShopWxappQRCodeResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryShopWxappQRCode(QueryShopWxappQRCodeReq(groupID, shopID, QRType, area_ID, tableIDs))
    }

    /**
     * Sends a QueryShopReq, the same request type queryShop builds, and reads
     * QueryCardTypeBaseInfoListResponse from the provider package.
     */
    fun queryCardTypeBaseInfoList(groupID: String, shopID: String): Observable<BaseHXBRespone<QueryCardTypeBaseInfoListResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryCardTypeBaseInfoList(QueryShopReq(groupID,shopID))
    }

    /**
     * cardTypeID is required, while cardLevelID and queryCardTypeLevelEnum are optional and passed
     * as null when absent.
     */
    fun getCardTypeLevelList(groupID: String, shopID: String, cardTypeID: String, cardLevelID: String?, queryCardTypeLevelEnum: String?): Observable<BaseHXBRespone<GetCardTypeLevelListResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).getCardTypeLevelList(GetCardTypeLevelListReq(groupID, shopID, cardTypeID, cardLevelID, queryCardTypeLevelEnum))
    }

    /**
     * Thirteen arguments, eleven of them optional Strings in a fixed order. discountRange comes
     * before discountRate here, while updateCardTypeLevelNew takes discountRate first, so copying
     * an argument list between the two methods needs care.
     */
    fun addCardTypeLevelNew(groupID: String, shopID: String,  cardLevelName: String?, cardTypeID: String?,discountRange: String?,discountRate: String?,isDefaultLevel: String?,isVipPrice: String?,levelSort: String?,modifyOperator: String?,switchLevelUpPoint: String?,switchLevelUpTime: String?,cardBackgroundColor: String?): Observable<BaseHXBBooleanRespone<Boolean>>{
        return RetrofitFactory.instance.create(OrderApi::class.java).addCardTypeLevelNew(AddCardTypeLevelNewReq(groupID,shopID, cardLevelName, cardTypeID,discountRange,discountRate,isDefaultLevel,isVipPrice,levelSort,modifyOperator,switchLevelUpPoint,switchLevelUpTime,cardBackgroundColor))
    }

    /**
     * Twenty arguments: groupID is required, and _groupID is a separate optional value placed
     * right after it; both keep those positions in UpdateCardTypeLevelNewReq. The ten switchLevel
     * fields are all String?, so their relative order must follow the constructor exactly.
     */
    fun updateCardTypeLevelNew(groupID: String, _groupID: String?, shopID: String, cardTypeID: String?, cardLevelID: String?, cardLevelName: String?, discountRate: String?, discountRange: String?, isVipPrice: String?, cardBackgroundColor: String?, switchLevelByConsumptionTime: String?, switchLevelUpPoint: String?, switchLevelUpTotalSaveMoney: String?, switchLevelBySaveCashTotal: String?, switchLevelByConsumptionTotal: String?, switchLevelByPointBalance: String?, switchLevelByPointGetTotal: String?, switchLevelUpTotalPoint: String?, switchLevelUpTime: String?, switchLevelUpBalancePoint: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).updateCardTypeLevelNew(UpdateCardTypeLevelNewReq(groupID, _groupID, shopID, cardTypeID, cardLevelID, cardLevelName, discountRate, discountRange, isVipPrice, cardBackgroundColor, switchLevelByConsumptionTime, switchLevelUpPoint, switchLevelUpTotalSaveMoney, switchLevelBySaveCashTotal, switchLevelByConsumptionTotal, switchLevelByPointBalance, switchLevelByPointGetTotal, switchLevelUpTotalPoint, switchLevelUpTime, switchLevelUpBalancePoint))
    }

    /**
     * receiver may be null, while tableCodeUrl and shopName are required.
     */
    fun sendTableCode(groupID: String, shopID: String, receiver: String?, tableCodeUrl: String, shopName: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).sendTableCode(SendTableCodeReq(groupID, shopID, receiver, tableCodeUrl, shopName))
    }

    /**
     * cardNO is third and cardID is last. Both are String?, so mixing them up still compiles.
     */
    fun updateCustomerInfo(groupID: String, shopID: String, cardNO: String?, cardTypeID: String?, cardLevelName: String?, cardLevelID: String?, sourceWay: String?, sourceType: String?, scenes: String?, customerMobile: String?, customerName: String?, customerBirthday: String?, cardID: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).updateCustomerInfo(UpdateCustomerInfoReq(groupID, shopID, cardNO, cardTypeID, cardLevelName, cardLevelID, sourceWay, sourceType, scenes, customerMobile, customerName, customerBirthday, cardID))
    }

    /**
     * Same customer fields as updateCustomerInfo, without cardNO and cardID.
     */
    fun openCard(groupID: String, shopID: String, cardTypeID: String?, cardLevelName: String?, cardLevelID: String?, sourceWay: String?, sourceType: String?, scenes: String?, customerMobile: String?, customerName: String?, customerBirthday: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).openCard(OpenCardReq(groupID, shopID, cardTypeID, cardLevelName, cardLevelID, sourceWay, sourceType, scenes, customerMobile, customerName, customerBirthday))
    }


    /**
     * needCardAdditional is a non-null Boolean placed last, after the optional source and card
     * number fields.
     */
    fun queryCardInfo(groupID: String, shopID: String, sourceWay: String?, sourceType: String?, cardNO: String?,needCardAdditional:Boolean): Observable<BaseHXBRespone<QueryCardInfoResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryCardInfo(QueryCardInfoReq(groupID, shopID, sourceWay, sourceType, cardNO,needCardAdditional))
    }

    /**
     * Paging comes first here: pageNo and pageSize, both Long?, precede groupID and shopID, unlike
     * the other paged calls.
     */
    fun getCardTransDetail(pageNo: Long?, pageSize: Long?, groupID: String, shopID: String, transType: String?, transDate: String?, cardID: String?, sourceType: String?, cardTypeID: String?): Observable<BaseHXBRespone<GetCardTransDetailResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).getCardTransDetail(GetCardTransDetailReq(pageNo, pageSize, groupID, shopID, transType, transDate, cardID, sourceType, cardTypeID))
    }

    /**
     * shopIDs is a single String, not a list, and pageNo and pageSize are non-null Longs.
     */
    fun queryCrmSaveMoneySetsNew(groupID: String, shopIDs: String, sourceType: String?, cardTypeIDs: String?, pageNo: Long, pageSize: Long): Observable<BaseHXBRespone<QueryCrmSaveMoneySetsNewResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).queryCrmSaveMoneySetsNew(QueryCrmSaveMoneySetsNewReq(groupID, shopIDs, sourceType, cardTypeIDs, pageNo, pageSize))
    }

    /**
     * Fifteen arguments, with every field after shopID optional. isActive and isOpen are Strings
     * here, while addShopFood takes them as Ints.
     */
    fun addGroupSaveMoneySetNew(groupID: String, shopID: String, setName: String?, setScope: String?, cardTypeID: String?, setSaveMoney: String?, returnMoney: String?, isActive: String?, startDate: String?, endDate: String?, sourceType: String?, sourceWay: String?, saveMoneySetType: String?, setType: String?, isOpen: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).addGroupSaveMoneySetNew(AddGroupSaveMoneySetNewReq(groupID, shopID, setName, setScope, cardTypeID, setSaveMoney, returnMoney, isActive, startDate, endDate, sourceType, sourceWay, saveMoneySetType, setType, isOpen))
    }

    /**
     * Sends saveMoneySetID plus setName, cardTypeID, setSaveMoney and returnMoney. The scope,
     * date, source and type fields of addGroupSaveMoneySetNew are not part of this request.
     */
    fun updateGroupSaveMoneySetNew(groupID: String, shopID: String, saveMoneySetID: String, setName: String?, cardTypeID: String?, setSaveMoney: String?, returnMoney: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).updateGroupSaveMoneySetNew(UpdateGroupSaveMoneySetNewReq(groupID, shopID, saveMoneySetID, setName, cardTypeID, setSaveMoney, returnMoney))
    }

    fun delGroupSaveMoneySet(groupID: String, shopID: String, saveMoneySetID: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).delGroupSaveMoneySet(DelGroupSaveMoneySetReq(groupID, shopID, saveMoneySetID))
    }
    //    二维码下载，获取图片
    fun queryTableWxAppPlatformCode(groupID: String, shopID: String, areaID: String?, tableIDs: String?): Observable<BaseRespone<QueryTableWxAppPlatformCodeResponse>> {
        // Returns BaseRespone rather than the HXB envelope the other code calls use; areaID and
        // tableIDs are optional.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryTableWxAppPlatformCode(QueryTableWxAppPlatformCodeReq(groupID, shopID, areaID, tableIDs))
    }
    //新增打印机
    fun addPrinter(groupID: String, shopID: String, printer: CloudPrinterDtoReq): Observable<BaseHXBRespone<ShopPrinterListResponse>> {
        // The printer travels as one CloudPrinterDtoReq object wrapped in AddPrinterReq. The reply
        // is the same ShopPrinterListResponse type that shopPrinterList returns.
        return RetrofitFactory.instance.create(OrderApi::class.java).addPrinter(AddPrinterReq(groupID, shopID, printer))
    }

    //获取门店打印机
    fun shopPrinterList(groupID: String, shopID: String): Observable<BaseHXBRespone<ShopPrinterListResponse>> {
        // ShopPrinterListReq is reused by templateList with the same two IDs.
        return RetrofitFactory.instance.create(OrderApi::class.java).shopPrinterList(ShopPrinterListReq(groupID, shopID))
    }
    //删除打印机
    fun deletePrinter(groupID: String, shopID: String, printerID: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        // printerID is nullable, and DeletePrinterReq is also built by getPrinterTemplate below.
        return RetrofitFactory.instance.create(OrderApi::class.java).deletePrinter(DeletePrinterReq(groupID, shopID, printerID))
    }

    //模板类型
    fun templateList(groupID: String, shopID: String): Observable<BaseHXBRespone<TemplateListResponse>> {
        return RetrofitFactory.instance.create(OrderApi::class.java).templateList(ShopPrinterListReq(groupID, shopID))
    }

//    获取单台打印机的模板

    fun getPrinterTemplate(groupID: String, shopID: String, printerID: String?): Observable<BaseHXBRespone<GetPrinterTemplateResponse>> {
        // Sends a DeletePrinterReq built from the same three values as deletePrinter; only the
        // endpoint and the GetPrinterTemplateResponse reply differ. A change to DeletePrinterReq
        // therefore affects both calls.
        return RetrofitFactory.instance.create(OrderApi::class.java).getPrinterTemplate(DeletePrinterReq(groupID, shopID, printerID))
    }
    //查询打印机状态（批量）
    fun queryPrinterStatus(groupID: String, shopID: String, printerIDList: ArrayList<String>?): Observable<BaseHXBRespone<QueryPrinterStatusResponse>> {
        // printerIDList is an ArrayList or null, and all its IDs go into one request.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryPrinterStatus(QueryPrinterStatusReq(groupID, shopID, printerIDList))
    }
//    绑定/解绑模板
    fun setTemplate(groupID: String, shopID: String, printerID: String?, templateIDList: ArrayList<String>?, cancelTemplateIDList: ArrayList<String>?): Observable<BaseHXBBooleanRespone<Boolean>> {
        // Both lists go into the same request, templateIDList before cancelTemplateIDList, and
        // either may be null.
        return RetrofitFactory.instance.create(OrderApi::class.java).setTemplate(SetTemplateReq(groupID, shopID, printerID, templateIDList, cancelTemplateIDList))
    }
//    订单打印

    fun printOrder(groupID: String, shopID: String, printerIDList: ArrayList<String>?, saasOrderKey: String?, times: String?, printerUse: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        // printerIDList can name several printers in one call. times and printerUse are optional
        // Strings passed as given, with times first.
        return RetrofitFactory.instance.create(OrderApi::class.java).printOrder(PrintOrderReq(groupID, shopID, printerIDList, saasOrderKey, times, printerUse))
    }


}
