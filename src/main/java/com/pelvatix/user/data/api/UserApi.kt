/*
 * Declares the Retrofit service that the user module uses to talk to the server. Each method binds
 * one POST path to an RxJava Observable, so no request is sent until a caller subscribes. Most
 * replies are parsed as BaseRespone<T>, and the caller reads the payload T. logoutAccount and
 * pushStatistic instead expect the whole body to parse as a Boolean. Several paths are bound twice
 * with different result or request types, so one endpoint can be read into different models.
 */
package com.pelvatix.user.data.api

import com.pelvatix.base.data.net.response.QuerySettingReq
import com.pelvatix.base.data.net.response.TicketQuerySettingResponse
import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.base.data.protocol.request.QueryAreaReq
import com.pelvatix.base.data.protocol.response.AreaModel
import com.pelvatix.base.data.protocol.response.CardInfoListResponse
import com.pelvatix.base.data.protocol.response.ContractBillListResponse
import com.pelvatix.base.data.protocol.response.ContractStatusResponse
import com.pelvatix.base.data.protocol.response.SignConfirmResponse
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew
import com.pelvatix.provider.common.data.CasherInfoResponse
import com.pelvatix.provider.common.data.GetSettleInfoReq
import com.pelvatix.provider.common.data.LoginOptionResponse
import com.pelvatix.provider.common.data.NewSettle
import com.pelvatix.provider.common.data.NewShop
import com.pelvatix.provider.common.data.SecurityCodeValidateReq
import com.pelvatix.provider.common.data.Settle
import com.pelvatix.provider.common.data.SettleAuthCheck
import com.pelvatix.provider.common.data.SettleBalanceRes
import com.pelvatix.provider.common.data.Shop
import com.pelvatix.user.data.protocol.request.AKeyLoginReq
import com.pelvatix.user.data.protocol.request.AddCashierReq
import com.pelvatix.user.data.protocol.request.ApplyInfoReq
import com.pelvatix.user.data.protocol.request.BankInfoReq
import com.pelvatix.user.data.protocol.request.BankParamsReq
import com.pelvatix.user.data.protocol.request.CasherListReq
import com.pelvatix.user.data.protocol.request.CloseAutoTransferReq
import com.pelvatix.user.data.protocol.request.ContractBillListReq
import com.pelvatix.user.data.protocol.request.ContractDetailReq
import com.pelvatix.user.data.protocol.request.ContractListReq
import com.pelvatix.user.data.protocol.request.GetCasherInfoReq
import com.pelvatix.user.data.protocol.request.GetShopInfoListReq
import com.pelvatix.user.data.protocol.request.LoginConfirmReq
import com.pelvatix.user.data.protocol.request.LoginReq
import com.pelvatix.user.data.protocol.request.OcrIDCardReq
import com.pelvatix.user.data.protocol.request.OcrLicenseReq
import com.pelvatix.user.data.protocol.request.OpenAutoTransferReq
import com.pelvatix.user.data.protocol.request.OpenQuickPayReq
import com.pelvatix.user.data.protocol.request.PasswordLoginReq
import com.pelvatix.user.data.protocol.request.PosDevicesListReq
import com.pelvatix.user.data.protocol.request.PushStatisticReq
import com.pelvatix.user.data.protocol.request.QueryInOutComeDetailReq
import com.pelvatix.user.data.protocol.request.QueryPasswordSettingReq
import com.pelvatix.user.data.protocol.request.QuerySettleReq
import com.pelvatix.user.data.protocol.request.QueryShopReq
import com.pelvatix.user.data.protocol.request.QueryTransferListReqNew
import com.pelvatix.user.data.protocol.request.RealNameDocumentReq
import com.pelvatix.user.data.protocol.request.RegisterPushTokenReq
import com.pelvatix.user.data.protocol.request.ResetLoginPasswordReq
import com.pelvatix.user.data.protocol.request.SendCasherSMSReq
import com.pelvatix.user.data.protocol.request.SettlementContractListReq
import com.pelvatix.user.data.protocol.request.ShopInfoReq
import com.pelvatix.user.data.protocol.request.SignatureCancelReq
import com.pelvatix.user.data.protocol.request.SignatureConfirmReq
import com.pelvatix.user.data.protocol.request.SignatureListReq
import com.pelvatix.user.data.protocol.request.SmsCodeReq
import com.pelvatix.user.data.protocol.request.SmsVerifyReq
import com.pelvatix.user.data.protocol.request.UnSignatureListReq
import com.pelvatix.user.data.protocol.request.UpdateCasherReq
import com.pelvatix.user.data.protocol.request.UpdateContractStatusReq
import com.pelvatix.user.data.protocol.request.UpdateShopInfoReq
import com.pelvatix.user.data.protocol.request.VerifyResetPasswordSMSCodeReq
import com.pelvatix.user.data.protocol.request.ticketUploadSettingReq
import com.pelvatix.user.data.protocol.response.AKeyLoginRes
import com.pelvatix.user.data.protocol.response.AccessToken
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.BankInfoResponse
import com.pelvatix.user.data.protocol.response.BankParamsResponse
import com.pelvatix.user.data.protocol.response.CodeCheckRes
import com.pelvatix.user.data.protocol.response.ContractDetailResponse
import com.pelvatix.user.data.protocol.response.ContractListResponse
import com.pelvatix.user.data.protocol.response.ContractNum
import com.pelvatix.user.data.protocol.response.NewListResponse
import com.pelvatix.user.data.protocol.response.OcrIDCard
import com.pelvatix.user.data.protocol.response.OcrLicense
import com.pelvatix.user.data.protocol.response.OcrOpenAccount
import com.pelvatix.user.data.protocol.response.OpenEnterprisePayRes
import com.pelvatix.user.data.protocol.response.Pos
import com.pelvatix.user.data.protocol.response.QueryEnterprisePayRes
import com.pelvatix.user.data.protocol.response.QueryPasswordSettingResponse
import com.pelvatix.user.data.protocol.response.QueryTransferListResponse
import com.pelvatix.user.data.protocol.response.Rate
import com.pelvatix.user.data.protocol.response.RealNameDocument
import com.pelvatix.user.data.protocol.response.ReportSettle
import com.pelvatix.user.data.protocol.response.SettlementContractListResponseNew
import com.pelvatix.user.data.protocol.response.SumbitAuditDocumentRes
import com.pelvatix.user.data.protocol.response.ValidatePasswordResponse

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Every method takes at most one argument: either a request object serialized as the body, or one
 * multipart part. Paths without a leading slash, such as "login.svc", resolve under the base URL's
 * path. Paths that start with a slash resolve from the host root and drop any path the base URL
 * has, so the two styles only reach the same tree when the base URL has no path.
 */
interface UserApi {
    /**登录*/
    @POST("login.svc")
    fun login(@Body req: LoginReq): Observable<BaseRespone<AccessToken>>

    @POST("logout")
    fun logout(): Observable<BaseRespone<Boolean>>

    /**
     * Posts to the same "logout" path as logout, but converts the raw body straight to Boolean
     * with no BaseRespone wrapper. Use this one only where the server's reply is a bare Boolean.
     */
    @POST("logout")
    fun logoutAccount(): Observable<Boolean>

    /**快捷收款服务状态切换 post*/
    @POST("openQuickPay")
    fun openQuickPay(@Body req: OpenQuickPayReq): Observable<BaseRespone<Boolean>>

    /**
     * 区域查询
     */
    @POST("/settle/queryArea.svc")
    fun queryArea(@Body req: QueryAreaReq): Observable<BaseRespone<AreaModel>>

    /**
     * Shares the /settle/auth prefix with check, which reads the result back as SettleAuthCheck.
     * This call only reports a Boolean.
     */
    @POST("/settle/auth/apply")
    fun apply(@Body req: ApplyInfoReq): Observable<BaseRespone<Boolean>>

    /**
     * smscode and smsverify both answer with a plain BaseRespone<Boolean>. Only smscode carries
     * the .svc suffix, so keep each path exactly as written when editing.
     */
    @POST("smscode.svc")
    fun smscode(@Body req: SmsCodeReq): Observable<BaseRespone<Boolean>>

    @POST("smsverify")
    fun smsverify(@Body req: SmsVerifyReq): Observable<BaseRespone<Boolean>>

    /**
     * Like logoutAccount, the reply is expected to be a bare Boolean rather than a BaseRespone
     * envelope.
     */
    @POST("pushStatistic")
    fun pushStatistic(@Body req: PushStatisticReq): Observable<Boolean>

    /**
     * Returns the same List<Shop> model as queryShopList, but through a different path and request
     * type.
     */
    @POST("getShopInfoList")
    fun getShopInfoList(@Body req: GetShopInfoListReq): Observable<BaseRespone<List<Shop>>>

    @POST("registerPushToken")
    fun registerPushToken(@Body req: RegisterPushTokenReq): Observable<BaseRespone<Boolean>>

    /**
     * Yields a list of Settle. getSettleInfo instead returns a single NewSettle from a separate
     * endpoint.
     */
    @POST("querySettleList")
    fun querySettleList(@Body req: QuerySettleReq): Observable<BaseRespone<List<Settle>>>

    @POST("queryShopList")
    fun queryShopList(@Body req: QueryShopReq): Observable<BaseRespone<List<Shop>>>

    /**
     * Same endpoint as getResportSettleInfo, with no request body. Which method is called only
     * decides whether the payload is parsed as NewSettle or ReportSettle.
     */
    @POST("/settle/querySettleInfo.svc")
    fun getSettleInfo(): Observable<BaseRespone<NewSettle>>

    /**
     * Reads the same querySettleInfo reply as getSettleInfo into the ReportSettle model.
     */
    @POST("/settle/querySettleInfo.svc")
    fun getResportSettleInfo(): Observable<BaseRespone<ReportSettle>>

    @POST("updateShopInfo")
    fun updateShopInfo(@Body req: UpdateShopInfoReq): Observable<BaseRespone<Boolean>>

    /**
     * Multipart upload. The MultipartBody.Part carries its own form name, filename and content
     * type, so the caller must build it fully before calling.
     */
    @Multipart
    @POST("/upload/oss/image.svc")
    fun appUpload(@Part part: MultipartBody.Part): Observable<BaseRespone<AppUploadResponse>>

    /**
     * The contract calls below all use root-relative paths without the .svc suffix.
     */
    @POST("/queryContractList")
    fun queryContractList(@Body req: ContractListReq): Observable<BaseRespone<ContractListResponse>>

    /**
     * Posts an empty body and returns only the ContractNum summary.
     */
    @POST("/queryContractNum")
    fun queryContractNum(): Observable<BaseRespone<ContractNum>>

    @POST("/queryContractDetail")
    fun queryContractDetail(@Body req: ContractDetailReq): Observable<BaseRespone<ContractDetailResponse>>

    /**
     * Lists the bills of one contract. The response type comes from the base protocol package
     * rather than the user package.
     */
    @POST("/queryContractBillList")
    fun queryContractBillList(@Body req: ContractBillListReq): Observable<BaseRespone<ContractBillListResponse>>

    /**
     * Shares the path and request type with refuseContractStatus. This binding reads the reply as
     * ContractStatusResponse.
     */
    @POST("/updateContractStatus")
    fun updateContractStatus(@Body req: UpdateContractStatusReq): Observable<BaseRespone<ContractStatusResponse>>

    /**
     * Same endpoint and request as updateContractStatus, but the payload is read only as a
     * Boolean.
     */
    @POST("/updateContractStatus")
    fun refuseContractStatus(@Body req: UpdateContractStatusReq): Observable<BaseRespone<Boolean>>

    /**
     * Posts an empty body and receives the fee as a Rate object.
     */
    @POST("querySettleFee")
    fun querySettleFee(): Observable<BaseRespone<Rate>>

    @POST("/querySettleBankList")
    fun querySettleBankList(): Observable<BaseRespone<CardInfoListResponse>>

    @POST("/updateCasher")
    fun updateCasher(@Body req: UpdateCasherReq): Observable<BaseRespone<Boolean>>

    @POST("/addCasher")
    fun addCasher(@Body req: AddCashierReq): Observable<BaseRespone<Boolean>>

    /**
     * List elements are nullable, so callers must handle null entries as well as an empty list.
     */
    @POST("/casherList")
    fun casherList(@Body req: CasherListReq): Observable<BaseRespone<List<CasherInfoResponse?>>>

    @POST("/getCasherInfo")
    fun getCasherInfo(@Body req: GetCasherInfoReq): Observable<BaseRespone<CasherInfoResponse>>

    @POST("/sendCasherSMS.svc")
    fun sendCasherSMS(@Body req: SendCasherSMSReq): Observable<BaseRespone<Boolean>>

    /**
     * Reuses SendCasherSMSReq as its request body. Any change to that class affects both delCasher
     * and sendCasherSMS.
     */
    @POST("/delCasher.svc")
    fun delCasher(@Body req: SendCasherSMSReq): Observable<BaseRespone<Boolean>>

    /**
     * Sends the same PasswordLoginReq type used for password login. The result arrives as
     * ValidatePasswordResponse rather than a token.
     */
    @POST("/validatePassword")
    fun validatePassword(@Body req: PasswordLoginReq): Observable<BaseRespone<ValidatePasswordResponse>>

    /**
     * Posts an empty body and returns the LoginOptionResponse model from the common provider
     * package.
     */
    @POST("requestLoginOption")
    fun requestLoginOption(): Observable<BaseRespone<LoginOptionResponse>>

    /**
     * The upload and query for ticket settings use different request and response types.
     * ticketUploadSetting only reports a Boolean.
     */
    @POST("/ticket/uploadSetting.svc")
    fun ticketUploadSetting(@Body req: ticketUploadSettingReq): Observable<BaseRespone<Boolean>>

    @POST("/ticket/querySetting")
    fun ticketQuerySetting(@Body req: QuerySettingReq): Observable<BaseRespone<TicketQuerySettingResponse>>

    /**
     * The payload is a plain String.
     */
    @POST("loginConfirm")
    fun loginConfirm(@Body req: LoginConfirmReq): Observable<BaseRespone<String>>

    @POST("/settlementContractList")
    fun settlementContractList(@Body req: SettlementContractListReq): Observable<BaseRespone<SettlementContractListResponseNew>>

    @POST("/queryTransferList")
    fun queryTransferList(@Body req: QueryTransferListReqNew): Observable<BaseRespone<QueryTransferListResponse>>

    /**
     * The only path under /v2. Its payload is the nested SettleDetailList type of
     * WithdrawTransferListResNew.
     */
    @POST("/v2/queryInOutComeDetail")
    fun queryInOutComeDetail(@Body req: QueryInOutComeDetailReq): Observable<BaseRespone<WithdrawTransferListResNew.SettleDetailList>>

    /**
     * openEnterprisePay and queryEnterprisePay both post empty bodies and differ only in path and
     * result model.
     */
    @POST("/openEnterprisePay")
    fun openEnterprisePay(): Observable<BaseRespone<OpenEnterprisePayRes>>

    @POST("/queryEnterprisePay")
    fun queryEnterprisePay(): Observable<BaseRespone<QueryEnterprisePayRes>>

    /**
     * openAutoTransfer and closeAutoTransfer each take their own request type and return a
     * BaseRespone<Boolean>.
     */
    @POST("/openAutoTransfer.svc")
    fun openAutoTransfer(@Body req: OpenAutoTransferReq): Observable<BaseRespone<Boolean>>

    @POST("/closeAutoTransfer.svc")
    fun closeAutoTransfer(@Body req: CloseAutoTransferReq): Observable<BaseRespone<Boolean>>

    /**
     * Validates a security code from SecurityCodeValidateReq. codeCheck further down takes no body
     * and returns CodeCheckRes.
     */
    @POST("/security/code/validate")
    fun securityCodeValidate(@Body req: SecurityCodeValidateReq): Observable<BaseRespone<Boolean>>

    /**
     * signatureList and unsignedList parse into the same NewListResponse model, though their
     * request types differ.
     */
    @POST("/signature/list")
    fun signatureList(@Body req: SignatureListReq): Observable<BaseRespone<NewListResponse>>

    @POST("/signature/unsignedList")
    fun unsignedList(@Body req: UnSignatureListReq): Observable<BaseRespone<NewListResponse>>

    /**
     * Confirming returns SignConfirmResponse, while signatureCancel only reports a Boolean.
     */
    @POST("/signature/confirm")
    fun signatureConfirm(@Body req: SignatureConfirmReq): Observable<BaseRespone<SignConfirmResponse>>

    @POST("/signature/cancel.svc")
    fun signatureCancel(@Body req: SignatureCancelReq): Observable<BaseRespone<Boolean>>

    /**
     * Returns the NewShop model, distinct from the Shop lists returned by getShopInfoList and
     * queryShopList.
     */
    @POST("/getShopInfo")
    fun getShopInfo(@Body req: ShopInfoReq): Observable<BaseRespone<NewShop>>

    @POST(" /getSettleBalance")
    fun getSettleBalance(@Body req: GetSettleInfoReq): Observable<BaseRespone<SettleBalanceRes>>


    /**
     * resetLoginPassword and setLoginPassword send the same ResetLoginPasswordReq to different
     * paths. Only the reset path carries the .svc suffix.
     */
    @POST("/resetLoginPassword.svc")
    fun resetLoginPassword(@Body req: ResetLoginPasswordReq): Observable<BaseRespone<Boolean>>


    @POST("/setLoginPassword")
    fun setLoginPassword(@Body req: ResetLoginPasswordReq): Observable<BaseRespone<Boolean>>

    /**
     * Checks the reset-password SMS code and returns a BaseRespone<Boolean>.
     */
    @POST("/verifyResetPasswordSMSCode.svc")
    fun verifyResetPasswordSMSCode(@Body req: VerifyResetPasswordSMSCodeReq): Observable<BaseRespone<Boolean>>

    @POST("/security/code/check")
    fun codeCheck(): Observable<BaseRespone<CodeCheckRes>>

    /**
     * Posts an empty body and returns the SettleAuthCheck model.
     */
    @POST("/settle/auth/check")
    fun check(): Observable<BaseRespone<SettleAuthCheck>>

    /**
     * The three OCR calls use relative .svc paths. ocrLicense and ocrOpenAccount take the same
     * OcrLicenseReq and differ only in path and result model.
     */
    @POST("ocrLicense.svc")
    fun ocrLicense(@Body req: OcrLicenseReq): Observable<BaseRespone<OcrLicense>>

    @POST("ocrOpenAccount.svc")
    fun ocrOpenAccount(@Body req: OcrLicenseReq): Observable<BaseRespone<OcrOpenAccount>>

    /**
     * Uses its own OcrIDCardReq and parses the result as OcrIDCard.
     */
    @POST("ocrIDCard.svc")
    fun ocrIDCard(@Body req: OcrIDCardReq): Observable<BaseRespone<OcrIDCard>>

    /**
     * The bank lookups live under /settle. queryBankInfo returns one BankInfoResponse, and
     * queryAllBankParam returns BankParamsResponse.
     */
    @POST("/settle/queryBankInfo.svc")
    fun queryBankInfo(@Body req: BankInfoReq): Observable<BaseRespone<BankInfoResponse>>

    @POST("/settle/queryAllBankParam.svc")
    fun queryAllBankParam(@Body req: BankParamsReq): Observable<BaseRespone<BankParamsResponse>>

    /**
     * Submits the real-name document. The result model is SumbitAuditDocumentRes, and
     * queryRealNameDocument reads the stored document back with an empty POST.
     */
    @POST("/settle/sumbitAuditDocument.svc")
    fun submitRealNameDocument(@Body req: RealNameDocumentReq): Observable<BaseRespone<SumbitAuditDocumentRes>>

    @POST("/settle/queryDocumentInfo.svc")
    fun queryRealNameDocument(): Observable<BaseRespone<RealNameDocument>>

    /**一键登录*/
    @POST(" /aKeyLogin")
    fun aKeyLogin(@Body req: AKeyLoginReq): Observable<BaseRespone<AKeyLoginRes>>

    /**查询密码设置*/
    @POST(" /queryPasswordSetting.svc")
    fun queryPasswordSetting(@Body req: QueryPasswordSettingReq): Observable<BaseRespone<QueryPasswordSettingResponse>>

    /**
     * The payload is a single Pos object rather than a list, even though the path and request name
     * refer to a list.
     */
    @POST("/pos/list")
    fun queryPosList(@Body req: PosDevicesListReq): Observable<BaseRespone<Pos>>

}
