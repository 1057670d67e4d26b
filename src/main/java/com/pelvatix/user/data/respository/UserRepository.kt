/*
 * Gives the user module one place to reach the server for login, passwords, cashiers, shops,
 * wallets, contracts, real-name onboarding and uploads. Each method packs its arguments into a
 * request object, asks RetrofitFactory's instance for a UserApi, calls the matching endpoint and
 * returns that call's Observable of BaseRespone around the result type. The class keeps no fields,
 * so its calls share no state here and can be made in any order. Most request objects are built by
 * position, so parameters must stay in each request type's constructor order. Errors, threading
 * and unwrapping of BaseRespone are not handled here and are left to whoever subscribes.
 */
package com.pelvatix.user.data.respository

import com.pelvatix.base.data.net.RetrofitFactory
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
import com.pelvatix.user.data.api.UserApi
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

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Stateless: every method fetches a fresh UserApi reference from RetrofitFactory on each call, so
 * an instance can be shared or recreated freely.
 */
class UserRepository {
    /**
     * The message token goes into AKeyLoginReq by name, so this call does not depend on that
     * type's parameter order.
     */
    fun aKeyLogin(messageToken : String): Observable<BaseRespone<AKeyLoginRes>> =
            RetrofitFactory.getInstance().create(UserApi::class.java)
                    .aKeyLogin(AKeyLoginReq(messageToken = messageToken))

    /**
     * The password is forwarded exactly as given; nothing in this method hashes, trims or checks
     * it before it is wrapped in SecurityCodeValidateReq.
     */
    fun securityCodeValidate(password : String): Observable<BaseRespone<Boolean>> =
            RetrofitFactory.getInstance().create(UserApi::class.java)
                    .securityCodeValidate(SecurityCodeValidateReq(password))
    /**
     * 查询A端付款流水详情
     */
    fun queryInOutComeDetail(payOrderKey: String, transType: String): Observable<BaseRespone<WithdrawTransferListResNew.SettleDetailList>> = RetrofitFactory.getInstance()
            .create(UserApi::class.java)
            .queryInOutComeDetail(QueryInOutComeDetailReq(payOrderKey, transType))


    /**
     * 发送验证码
     */
    fun smscode(phone: String, loginType: Int?): Observable<BaseRespone<Boolean>> = RetrofitFactory.getInstance()
            .create(UserApi::class.java)
            .smscode(SmsCodeReq(phone, loginType))

    /**
     * Uses a named argument for mobile, so the request keeps its meaning even if
     * QueryPasswordSettingReq gains or reorders fields.
     */
    fun queryPasswordSetting(mobile: String): Observable<BaseRespone<QueryPasswordSettingResponse>> = RetrofitFactory.getInstance()
            .create(UserApi::class.java)
            .queryPasswordSetting(QueryPasswordSettingReq(mobile = mobile))

    /**
     * 上传门店信息设置
     */
    fun ticketUploadSetting(shopID: String, shopName: String, autoPrint: Int?, printSetup: String?): Observable<BaseRespone<Boolean>> = RetrofitFactory.getInstance()
            .create(UserApi::class.java)
            .ticketUploadSetting(ticketUploadSettingReq(shopID = shopID, shopName = shopName, autoPrint = autoPrint, printSetup = printSetup))

    /**
     * 关闭转账
     */
    fun closeAutoTransfer(id: Long): Observable<BaseRespone<Boolean>> = RetrofitFactory.getInstance()
            .create(UserApi::class.java)
            .closeAutoTransfer(CloseAutoTransferReq(id))

    /**
     * Takes no input and builds no request object here; the result type CodeCheckRes is whatever
     * the endpoint returns.
     */
    fun codeCheck(): Observable<BaseRespone<CodeCheckRes>> = RetrofitFactory.getInstance()
            .create(UserApi::class.java)
            .codeCheck()

    /**
     * 开启转账
     */
    fun openAutoTransfer(id: Long, password: String): Observable<BaseRespone<Boolean>> = RetrofitFactory.getInstance()
            .create(UserApi::class.java)
            .openAutoTransfer(OpenAutoTransferReq(id, password))

    /**
     * The constructor takes peeSettleID before perSettleID, the reverse of signatureConfirm; both
     * are Long, so swapped arguments still compile and would send the two IDs the wrong way round.
     */
    fun signatureCancel(
            peeSettleID: Long,
            perSettleID: Long,
            agreementNo: String

            ): Observable<BaseRespone<Boolean>> = RetrofitFactory.getInstance()
            .create(UserApi::class.java)
            .signatureCancel(SignatureCancelReq(peeSettleID, perSettleID, agreementNo))

    /**
     * 重发短信
     */
    fun sendCasherSMS(id: Long): Observable<BaseRespone<Boolean>> =
            RetrofitFactory.getInstance().create(UserApi::class.java)
                    .sendCasherSMS(SendCasherSMSReq(id))

    /**
     * 删除收银员
     */
    fun delCasher(id: Long): Observable<BaseRespone<Boolean>> =
            RetrofitFactory.getInstance().create(UserApi::class.java)
                    .delCasher(SendCasherSMSReq(id))
    /**
     * 登陆
     */
    fun login(phone: String, code: String): Observable<BaseRespone<AccessToken>> =
            RetrofitFactory.getInstance()
                    .create(UserApi::class.java)
                    .login(LoginReq(phone, code))

    /**
     * Wraps mobile and code by name in VerifyResetPasswordSMSCodeReq and returns only the Boolean
     * the endpoint reports.
     */
    fun verifyResetPasswordSMSCode(mobile: String, code: String): Observable<BaseRespone<Boolean>> =
            RetrofitFactory.getInstance()
                    .create(UserApi::class.java)
                    .verifyResetPasswordSMSCode(VerifyResetPasswordSMSCodeReq(mobile = mobile, code = code))

    /**
     * Builds the same ResetLoginPasswordReq as setLoginPassword; only the endpoint called differs,
     * so the two flows share one request shape.
     */
    fun resetLoginPassword(mobile: String, password: String): Observable<BaseRespone<Boolean>> =
            RetrofitFactory.getInstance()
                    .create(UserApi::class.java)
                    .resetLoginPassword(ResetLoginPasswordReq(mobile = mobile, password = password))

    /**
     * Same request type and fields as resetLoginPassword, sent to the setLoginPassword endpoint
     * instead.
     */
    fun setLoginPassword(mobile: String, password: String): Observable<BaseRespone<Boolean>> =
            RetrofitFactory.getInstance()
                    .create(UserApi::class.java)
                    .setLoginPassword(ResetLoginPasswordReq(mobile = mobile, password = password))

    /**
     * 校验登陆密码
     */
    fun validatePassword(mobile: String, password: String): Observable<BaseRespone<ValidatePasswordResponse>> =
            RetrofitFactory.getInstance()
                    .create(UserApi::class.java)
                    .validatePassword(PasswordLoginReq(mobile = mobile, password = password))



    /**
     * 收银员信息
     * */
    fun getCasherInfo(phone: String): Observable<BaseRespone<CasherInfoResponse>> {
        // The cashier is looked up by phone alone; GetCasherInfoReq receives no other field from
        // this method.
        return RetrofitFactory.getInstance().create(UserApi::class.java).getCasherInfo(GetCasherInfoReq(phone))
    }

    /**
     * 获取收钱单元列表
     */
    fun querySettleList(phone: String, page: Int, keyword: String): Observable<BaseRespone<List<Settle>>> =
            RetrofitFactory.getInstance()
                    .create(UserApi::class.java)
                    .querySettleList(QuerySettleReq(phone, page, keyword))

    /**
     * 获取门店列表
     */
    fun queryShopList(phone: String, page: Int, keyword: String): Observable<BaseRespone<List<Shop>>> =
            RetrofitFactory.getInstance()
                    .create(UserApi::class.java)
                    .queryShopList(QueryShopReq(phone, page, keyword))

    /**
     * 登陆选择
     */
    fun requestLoginOption(): Observable<BaseRespone<LoginOptionResponse>> =
            RetrofitFactory.getInstance().create(UserApi::class.java)
                    .requestLoginOption()

    /**
     * 上传门店信息查询
     */
    fun ticketQuerySetting(shopID: String): Observable<BaseRespone<TicketQuerySettingResponse>> = RetrofitFactory.getInstance()
            .create(UserApi::class.java)
            .ticketQuerySetting(QuerySettingReq(shopID))

    /**
     * 获取A模式钱包详情
     */
    fun getSettleInfo(): Observable<BaseRespone<NewSettle>> =
            RetrofitFactory.getInstance()
                    .create(UserApi::class.java)
                    .getSettleInfo()

    /**
     * 获取收钱单元余额
     * */
    fun getSettleBalance(settleID: Int, groupID: Int): Observable<BaseRespone<SettleBalanceRes>> {
        // GetSettleInfoReq receives settleID first and groupID second; both are Int, so swapping
        // them compiles silently and asks for the wrong unit's balance.
        return RetrofitFactory.getInstance().create(UserApi::class.java).getSettleBalance(GetSettleInfoReq(settleID,groupID))
    }
    /**
     * 获取B模式钱包详情
     */
    fun getResportSettleInfo(): Observable<BaseRespone<ReportSettle>> =
            RetrofitFactory.getInstance()
                    .create(UserApi::class.java)
                    .getResportSettleInfo()


    /**
     * 确认登陆
     */
    fun loginConfirm(loginType: Int, groupID: Int, deviceID: String, settleID: Int?, shopID: Int?, casherID: Int?): Observable<BaseRespone<String>> =
            RetrofitFactory.getInstance()
                    .create(UserApi::class.java)
                    .loginConfirm(LoginConfirmReq(loginType, groupID, deviceID, settleID, shopID, casherID))

    /**
     * 开通快捷支付发送短信验证码
     */
    fun smsverify(phone: String): Observable<BaseRespone<Boolean>> =
            RetrofitFactory.getInstance()
                    .create(UserApi::class.java)
                    .smsverify(SmsVerifyReq(phone))

    /**
     * 开通快捷支付
     */
    fun openQuickPay(settleID: Int, shopID: Int, shopName: String, groupID: Int, groupName: String, phone: String, code: String,keeperName: String ): Observable<BaseRespone<Boolean>> =
            RetrofitFactory.getInstance()
                    .create(UserApi::class.java)
                    .openQuickPay(OpenQuickPayReq(settleID, shopID, shopName, groupID, groupName, phone, code,keeperName))

    /**
     * 获取门店列表
     */
    fun getShopInfoList(settleID: Int, type: Int): Observable<BaseRespone<List<Shop>>> =
            RetrofitFactory.getInstance()
                    .create(UserApi::class.java)
                    .getShopInfoList(GetShopInfoListReq(settleID, type))

    /**
     * 消息推送设备号注册
     */
    fun registerPushToken(pushPlatform: Int, pushToken: String, platform: String, branch: String?): Observable<BaseRespone<Boolean>> =
            RetrofitFactory.getInstance()
                    .create(UserApi::class.java)
                    .registerPushToken(RegisterPushTokenReq(pushPlatform, pushToken, platform, branch))

    /**
     * 注销
     */
    fun logout(): Observable<BaseRespone<Boolean>> = RetrofitFactory.getInstance()
            .create(UserApi::class.java)
            .logout()

    /**
     * 新增收银员
     */
    fun addCasher(
            casherName: String,
            casherMobile: String,
            refundLimit: Int,
            groupID: Long,
            groupName: String?,
            shopID: Long,
            shopName: String,
            shopLogoUrl: String?,
            tradeLimit: Int?
    ): Observable<BaseRespone<Boolean>> = RetrofitFactory.getInstance().create(UserApi::class.java).addCasher(AddCashierReq(
            casherName,
            casherMobile,
            refundLimit,
            groupID,
            groupName,
            shopID,
            shopName,
            shopLogoUrl,
            tradeLimit
    ))

    /**
     * 修改收银员
     */
    fun updateCasher(
            casherName: String,
            casherMobile: String,
            refundLimit: Int,
            id: Long,
            shopID: Long,
            shopName: String,
            shopLogoUrl: String?,
            tradeLimit: Int?
    ): Observable<BaseRespone<Boolean>> = RetrofitFactory.getInstance().create(UserApi::class.java).updateCasher(UpdateCasherReq(
            casherName,
            casherMobile,
            refundLimit,
            id,
            shopID,
            shopName,
            shopLogoUrl,
            tradeLimit
    ))

    /**
     * 更新门店信息
     */
    fun updateShopInfo(shopID: String, name: String, mobile: String, code: String): Observable<BaseRespone<Boolean>> =
            RetrofitFactory.getInstance()
                    .create(UserApi::class.java)
                    .updateShopInfo(UpdateShopInfoReq(shopID, name, mobile, code))

    /**
     * 结算费率查询， 单笔编辑
     */
    fun querySettleFee(): Observable<BaseRespone<Rate>> =
            RetrofitFactory.getInstance()
                    .create(UserApi::class.java)
                    .querySettleFee()

    /**
     * 门店POS机列表
     */
    fun queryPosList(shopID: Long): Observable<BaseRespone<Pos>> {
        // The shop ID is the only input; it is wrapped as a Long in PosDevicesListReq.
        return RetrofitFactory.getInstance().create(UserApi::class.java).queryPosList(PosDevicesListReq(shopID))
    }

    /**
     * 企业线上开户材料
     */
    fun queryRealNameDocument(): Observable<BaseRespone<RealNameDocument>> {
        // No arguments are sent from here; the result is the RealNameDocument the endpoint returns
        // for the current session.
        return RetrofitFactory.getInstance().create(UserApi::class.java).queryRealNameDocument()
    }

    /**
     * The image string is passed through unchanged in OcrLicenseReq; the method neither encodes
     * nor checks it.
     */
    fun ocrLicense(image: String): Observable<BaseRespone<OcrLicense>> =
            RetrofitFactory.getInstance()
                    .create(UserApi::class.java)
                    .ocrLicense(OcrLicenseReq(image))

    /**
     * Reuses OcrLicenseReq, so this call sends the same request shape as ocrLicense and differs
     * only in endpoint and in returning OcrOpenAccount.
     */
    fun ocrOpenAccount(image: String): Observable<BaseRespone<OcrOpenAccount>> =
            RetrofitFactory.getInstance()
                    .create(UserApi::class.java)
                    .ocrOpenAccount(OcrLicenseReq(image))

    /**
     * Both image and side are forwarded positionally in OcrIDCardReq, image first; swapping two
     * Strings would compile silently.
     */
    fun ocrIDCard(image: String, side: String): Observable<BaseRespone<OcrIDCard>> =
            RetrofitFactory.getInstance()
                    .create(UserApi::class.java)
                    .ocrIDCard(OcrIDCardReq(image, side))

    /**
     * 上传图片
     */
    fun appUpload(file: File): Observable<BaseRespone<AppUploadResponse>> {
        // Builds one multipart part with form field "file" and file name "image.jpg" whatever the
        // real file is called, typed application/octet-stream; OkHttp's file body reads the file's
        // contents when the request body is written.
        val photo = MultipartBody.Part.createFormData("file", "image.jpg", RequestBody.create(MediaType.parse("application/octet-stream"), file))
        // Sends that single part to appUpload; the result carries the AppUploadResponse the
        // endpoint returns for the stored file.
        return RetrofitFactory.getInstance().create(UserApi::class.java).appUpload(photo)
    }

    /**
     * 查询提交的银行卡信息
     */
    fun queryBankInfo(bankAccount: String): Observable<BaseRespone<BankInfoResponse>> {
        // Looks up the submitted card by the account number string alone, wrapped in BankInfoReq.
        return RetrofitFactory.getInstance().create(UserApi::class.java).queryBankInfo(BankInfoReq(bankAccount))
    }

    /**
     * 查询全部银行账户信息
     */
    fun queryAllBankParam(bankName: String?): Observable<BaseRespone<BankParamsResponse>> {
        // bankName may be null and is passed into BankParamsReq as null; this method does not
        // replace it with a default.
        return RetrofitFactory.getInstance().create(UserApi::class.java).queryAllBankParam(BankParamsReq(bankName))
    }

    /**
     * 入网校验
     */
    fun check(): Observable<BaseRespone<SettleAuthCheck>> {
        // No arguments; returns the SettleAuthCheck from the endpoint for the current session.
        return RetrofitFactory.getInstance().create(UserApi::class.java).check()
    }

    /**
     * 提交申请信息
     */
    fun apply(imageURL: String): Observable<BaseRespone<Boolean>> {
        // Only the image URL is sent, in ApplyInfoReq; nothing in this method checks that the URL
        // is present or well formed.
        return RetrofitFactory.getInstance().create(UserApi::class.java).apply(ApplyInfoReq(imageURL))
    }

    /**
     * 收银员列表
     */
    fun casherList(shopID: Long): Observable<BaseRespone<List<CasherInfoResponse?>>> {
        // The list type allows null elements, so callers iterating the result must handle null
        // cashier entries.
        return RetrofitFactory.getInstance().create(UserApi::class.java).casherList(CasherListReq(shopID))
    }

    /**
     * 企业唤醒支付开通查询
     */
    fun queryEnterprisePay(): Observable<BaseRespone<QueryEnterprisePayRes>> {
        // Query and open calls for enterprise pay both take no arguments; this one only reads the
        // current status into QueryEnterprisePayRes.
        return RetrofitFactory.getInstance().create(UserApi::class.java).queryEnterprisePay()
    }

    /**
     * 企业唤醒支付开通申请
     */
    fun openEnterprisePay(): Observable<BaseRespone<OpenEnterprisePayRes>> {
        // Asks the endpoint to open enterprise pay; the returned OpenEnterprisePayRes is passed
        // back untouched.
        return RetrofitFactory.getInstance().create(UserApi::class.java).openEnterprisePay()
    }

    /**
     * 查询结算账号列表（钱包+银行卡）
     */
    fun querySettleBankList(): Observable<BaseRespone<CardInfoListResponse>> {
        // No arguments; the result bundles both wallet and bank card entries in one
        // CardInfoListResponse.
        return RetrofitFactory.getInstance().create(UserApi::class.java).querySettleBankList()
    }

    /**
     * 代理合同列表：我发起的，我收到的
     */
    fun queryContractList(status: Int, myContract: Int?, pageSize: Int, pageNo: Int): Observable<BaseRespone<ContractListResponse>> {
        // ContractListReq takes status, myContract, pageSize, pageNo in that order; myContract may
        // be null and is forwarded as null. For example status 1, myContract null, pageSize 20,
        // pageNo 1 becomes ContractListReq(1, null, 20, 1).
        return RetrofitFactory.getInstance().create(UserApi::class.java).queryContractList(ContractListReq(status, myContract, pageSize, pageNo))
    }

    /**
     * 代理合同交易列表
     */
    fun queryContractBillList(contractID: String, pageSize: Int, pageNo: Int): Observable<BaseRespone<ContractBillListResponse>> {
        // The contract ID is a String here while paging is Int; pageSize comes before pageNo in
        // ContractBillListReq.
        return RetrofitFactory.getInstance().create(UserApi::class.java).queryContractBillList(ContractBillListReq(contractID, pageSize, pageNo))
    }

    /**
     * 结算合同列表
     */
    fun settlementContractList(groupID: Long, settleID: Long, pageSize: Int?, pageNo: Int?): Observable<BaseRespone<SettlementContractListResponseNew>> {
        // SettlementContractListReq takes pageSize before pageNo; with pageSize 20 and pageNo 1 it
        // receives (groupID, settleID, 20, 1). Both are Int?, so a swap compiles and would request
        // page 20 with 1 item.
        return RetrofitFactory.getInstance().create(UserApi::class.java).settlementContractList(SettlementContractListReq(groupID, settleID, pageSize, pageNo))
    }
    /**
     * 签约账户列表
     */
    fun signatureList(settleID: Long, pageSize: Int?, pageNo: Int?): Observable<BaseRespone<NewListResponse>> {
        // Paging values are nullable and forwarded as given, pageSize first, then pageNo.
        return RetrofitFactory.getInstance().create(UserApi::class.java).signatureList(SignatureListReq(settleID, pageSize, pageNo))
    }
    /**
     * 未签约账户列表
     */
    fun unsignatureList(perSettleID: Long, businessNoList: List<String>): Observable<BaseRespone<NewListResponse>> {
        // This method is named unsignatureList but calls the API method unsignedList; the business
        // number list is forwarded as is, so an empty list is sent as empty rather than skipped.
        return RetrofitFactory.getInstance().create(UserApi::class.java).unsignedList(UnSignatureListReq(perSettleID, businessNoList))
    }

    /**
     * 合同状态变更
     */
    fun updateContractStatus(contractID: String, contractCode: String, status: Int, debitAccountID: String, creditAccountID: String, creditAccountName: String): Observable<BaseRespone<ContractStatusResponse>> {
        // The status value comes from the caller and is not fixed here; this same request shape is
        // reused by refuseContractStatus, and this method returns ContractStatusResponse.
        return RetrofitFactory.getInstance().create(UserApi::class.java).updateContractStatus(UpdateContractStatusReq(contractID, contractCode, status, debitAccountID, creditAccountID, creditAccountName))
    }

    /**
     * 合同拒绝
     */
    fun refuseContractStatus(contractID: String, contractCode: String, status: Int, debitAccountID: String, creditAccountID: String, creditAccountName: String): Observable<BaseRespone<Boolean>> {
        // Sends the same UpdateContractStatusReq as updateContractStatus to a different endpoint
        // and returns only a Boolean; the caller chooses the status value in both cases.
        return RetrofitFactory.getInstance().create(UserApi::class.java).refuseContractStatus(UpdateContractStatusReq(contractID, contractCode, status, debitAccountID, creditAccountID, creditAccountName))
    }

    /**
     * 查询合同详情
     */
    fun queryContractDetail(contractID: String, myContract: Int?): Observable<BaseRespone<ContractDetailResponse>> {
        // myContract is nullable and forwarded as null when absent, paired positionally after
        // contractID in ContractDetailReq.
        return RetrofitFactory.getInstance().create(UserApi::class.java).queryContractDetail(ContractDetailReq(contractID, myContract))
    }

    /**
     * 实名下拉选
     */
    fun queryArea(areaType: Int, areaParentId: String): Observable<BaseRespone<AreaModel>> {
        // areaType is an Int and areaParentId a String, wrapped together in QueryAreaReq and
        // forwarded unchanged.
        return RetrofitFactory.getInstance().create(UserApi::class.java).queryArea(QueryAreaReq(areaType, areaParentId))
    }

    /**
     * 实名提交企业
     */
    fun submitRealNameDocument(
            unitType: String,
            licenseCode: String?,
            companyName: String?,
            companyShortName: String?,
            licenseAddress: String?,
            licenseBeginDate: String?,
            licensePeriod: String?,
            licenseProvinceCode: String?,
            licenseCityCode: String?,
            licenseDistrictCode: String?,
            licenseProvinceName: String?,
            licenseCityName: String?,
            licenseDistrictName: String?,
            imgLicense: String?,
            busiScope: String?,
            businessCategory: String?,
            businessAddress: String?,
            legalPersonSource: Int?,
            lpCardType: Int?,
            lpName: String?,
            lpIDCardNo: String?,
            imgLPIDCardFront: String?,
            imgLPIDCardBack: String?,
            lpPhone: String?,
            lpAddress: String?,
            lpIDCardPeriodBeginDate: String?,
            lpIDCardPeriod: String?,
            operatorName: String?,
            operatorEmail: String?,
            operatorMobile: String?,
            contactIDCardNo: String?,
            receiverType: Int?,
            receiverName: String?,
            bankAccount: String?,
            bankName: String?,
            bankNo: String?,
            bankCode: String?,
            proxyProtocol: String?,
            imgProxyContract: String?,
            imgBankLicense: String?,
            imgBusiDoor: String?,
            imgBusiEnv: String?,
            imgBusiCounter: String?,
            imgMerchantEntry: String?,
            customerServiceTel: String?,
            shopName: String?,
            bankPersonType: Int?,
            bankCardPic: String?
    ): Observable<BaseRespone<SumbitAuditDocumentRes>> {
        // Every parameter is forwarded positionally in declaration order into RealNameDocumentReq.
        // Only unitType is non-null; almost all the rest are String? or Int?, so inserting,
        // removing or reordering one parameter without doing the same in the constructor still
        // compiles but shifts every later value into the wrong field.
        return RetrofitFactory.getInstance().create(UserApi::class.java).submitRealNameDocument(RealNameDocumentReq(
                unitType,
                licenseCode,
                companyName,
                companyShortName,
                licenseAddress,
                licenseBeginDate,
                licensePeriod,
                licenseProvinceCode,
                licenseCityCode,
                licenseDistrictCode,
                licenseProvinceName,
                licenseCityName,
                licenseDistrictName,
                imgLicense,
                busiScope,
                businessCategory,
                businessAddress,
                legalPersonSource,
                lpCardType,
                lpName,
                lpIDCardNo,
                imgLPIDCardFront,
                imgLPIDCardBack,
                lpPhone,
                lpAddress,
                lpIDCardPeriodBeginDate,
                lpIDCardPeriod,
                operatorName,
                operatorEmail,
                operatorMobile,
                contactIDCardNo,
                receiverType,
                receiverName,
                bankAccount,
                bankName,
                bankNo,
                bankCode,
                proxyProtocol,
                imgProxyContract,
                imgBankLicense,
                imgBusiDoor,
                imgBusiEnv,
                imgBusiCounter,
                imgMerchantEntry,
                customerServiceTel,
                shopName,
                bankPersonType,
                bankCardPic
        ))
    }

    /**
     * 查询合同数量
     */
    fun queryContractNum(): Observable<BaseRespone<ContractNum>> {
        // No arguments; returns the ContractNum counts the endpoint reports.
        return RetrofitFactory.getInstance().create(UserApi::class.java).queryContractNum()
    }

    /**
     * Unlike most lookups in this class, group and shop IDs are taken as Strings here and wrapped
     * in ShopInfoReq in that order, groupID first.
     */
    fun getShopInfo(groupID: String, shopID: String): Observable<BaseRespone<NewShop>> {
        // Both IDs are Strings, so swapping groupID and shopID compiles silently and would send
        // each in the other's field.
        return RetrofitFactory.getInstance().create(UserApi::class.java).getShopInfo(ShopInfoReq(groupID, shopID))
    }
    /**
     * 签约账户确认
     */
    fun signatureConfirm(perSettleID: Long, peeSettleID: Long, businessNo: String): Observable<BaseRespone<SignConfirmResponse>> {
        // SignatureConfirmReq takes perSettleID before peeSettleID, the opposite order to
        // signatureCancel; calls converting between the two must reorder the IDs.
        return RetrofitFactory.getInstance().create(UserApi::class.java).signatureConfirm(SignatureConfirmReq(perSettleID, peeSettleID, businessNo))
    }

    /**
    * 获取结算流水列表
    */
    fun queryTransferList(groupID: Long, settleID: Long, planID: String, planType: Int, pageNo: Int?, pageSize: Int?): Observable<BaseRespone<QueryTransferListResponse>> {
        // QueryTransferListReqNew takes pageNo before pageSize, the reverse of
        // settlementContractList; with pageNo 1 and pageSize 20 it receives (groupID, settleID,
        // planID, planType, 1, 20).
        return RetrofitFactory.getInstance().create(UserApi::class.java).queryTransferList(QueryTransferListReqNew(groupID, settleID, planID, planType, pageNo, pageSize))
    }
}
