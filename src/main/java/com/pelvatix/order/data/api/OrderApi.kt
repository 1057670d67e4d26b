/*
 * Declares the Retrofit service interface that the order module uses to reach its backend: every
 * method is one HTTP POST that sends its single argument, if it has one, as the request body, or
 * as a multipart part for the two upload methods. Each method returns an RxJava Observable of a
 * wrapped response. The interface holds no state; a Retrofit instance builds the implementation,
 * and that instance's base URL, converter and call adapter decide how paths resolve, how bodies
 * are serialized and when requests run. Responses use five envelope types, so callers must unwrap
 * each result according to the envelope its method declares.
 */
package com.pelvatix.order.data.api

import com.pelvatix.base.data.protocol.BaseHXBBooleanRespone
import com.pelvatix.base.data.protocol.BaseHXBRespone
import com.pelvatix.base.data.protocol.BaseMoneyRespone
import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.base.data.protocol.BaseVersionRespone
import com.pelvatix.base.data.protocol.request.QueryAreaReq
import com.pelvatix.base.data.protocol.response.AreaModel
import com.pelvatix.base.data.protocol.response.CardInfoListResponse
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew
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

import kotlin.Pair

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Implemented by Retrofit at runtime, so adding an endpoint only needs a new annotated method
 * here. With Retrofit's RxJava 2 adapter, nothing is sent until the Observable is subscribed, and
 * each subscription sends its own request. A non-2xx status arrives as onError, but a 2xx reply
 * whose envelope reports a failure arrives as a normal item, so callers must inspect the envelope.
 * Several request classes serve more than one endpoint, for example ShopPrinterListReq for both
 * the printer list and the template list, and CountOrderBySubjectReq for three report calls.
 * Changing such a class therefore changes every call that uses it.
 */
interface OrderApi {
    /**
     * This is the only path without a leading slash, so Retrofit resolves it against the base
     * URL's path instead of the host root. With a base path of /api/, it becomes
     * /api/sskf/client/checkVersionUpdate, while /auth/login.svc below stays /auth/login.svc. It
     * is also the only method whose result comes in BaseVersionRespone, so version checks need
     * their own unwrapping.
     */
    @POST("sskf/client/checkVersionUpdate")
    fun checkVersion(@Body req: CheckVersionReq): Observable<BaseVersionRespone<CheckVersion>>

    /**
     * Posts the AuthLoginReq body and yields an AuthLoginResponse in the BaseHXBRespone envelope.
     * sytaRex returns the same payload type in the same envelope, so both sign-in calls can share
     * one result handler. The interface keeps nothing from the reply, so any credential in it must
     * be stored by the caller chain before authenticated calls run.
     */
    @POST("/auth/login.svc")
    fun authLogin(@Body req: AuthLoginReq): Observable<BaseHXBRespone<AuthLoginResponse>>

    @POST("/auth/logout.svc")
    fun logout(): Observable<BaseHXBBooleanRespone<Boolean>>


    /**
     * Posts ActivateReq to the cloud-shop activate path and yields an ActivateResponse in the
     * BaseHXBRespone envelope. It shares nothing with queryTradeDetail further down, which posts
     * TradeDetailReq to the trans path and returns its payload in BaseRespone. Callers of either
     * must unwrap the envelope that matches the method they call.
     */
    @POST("/cloudShop/activate.svc")
    fun scanQueryTradeDetail(@Body req: ActivateReq): Observable<BaseHXBRespone<ActivateResponse>>

    //重置密码发送短信
    @POST("/cloudShop/resetSms.svc")
    fun cloudShopResetSms(@Body req: ResetSmsReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //重置密码
    @POST("/cloudShop/resetPassword.svc")
    fun resetPassword(@Body req: ResetPasswordReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //登陆商户选择
    @POST("/auth/queryShopListV2.svc")
    fun queryShopList(): Observable<BaseHXBRespone<QueryShopListResponse>>

    //移动收银注册查询
    @POST("/register/query.svc")
    fun query(@Body req: QueryRegisterReq): Observable<BaseRespone<RegisterQueryResponse>>

    //一键登陆
    @POST("/auth/sytaRex.svc")
    fun sytaRex(@Body req: SytaRexReq): Observable<BaseHXBRespone<AuthLoginResponse>>

    //登陆确认
    @POST("/auth/loginConfirmV2.svc")
    fun loginConfirm(@Body req: LoginConfirmReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //发送短信
    @POST("/auth/sendSms.svc")
    fun sendSms(@Body req: SendSmsReq): Observable<BaseHXBBooleanRespone<Boolean>>


    //移动收银注册提交
    @POST("/register/submit.svc")
    fun submit(@Body req: SubmitReq): Observable<BaseHXBRespone<SubmitResponse>>

    /**
     * The registration calls mix envelopes. The query call returns BaseRespone, submit returns
     * BaseHXBRespone, and this call, the SMS call and the licence check return
     * BaseHXBBooleanRespone. A registration screen must therefore unwrap two envelope kinds.
     * Whether the code was accepted is read from the Boolean payload and the envelope, not from
     * HTTP success alone.
     */
    @POST("/register/validateCode.svc")
    //移动收银注册验证码
    fun registerValidateCode(@Body req: RegisterValidateCodeReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * Nothing in this interface ties this call to registerValidateCode or submit, so the order of
     * steps and any resend limits live with the callers or the server. The interface also has
     * separate SMS calls for login, password reset and rebinding, each with its own request class
     * and path. The call has to match its flow, because a code sent by one endpoint is checked by
     * that flow's own validation call.
     */
    @POST("/register/smsCode.svc")
    //发送移动收银注册短信验证码
    fun registerSmsCode(@Body req: RegisterSmsCodeReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //反馈
    @POST("/account/feedback.svc")
    fun feedback(@Body req: FeedbackReq): Observable<BaseHXBBooleanRespone<Boolean>>


    //查询 账户管理员和员工
    @POST("/account/selectGroupAccounts.svc")
    fun selectGroupAccounts(@Body req: SelectGroupAccountsReq): Observable<BaseHXBRespone<SelectGroupAccountsResponse>>

    //插入员工
    @POST("/account/insertGroupAccount.svc")
    fun insertGroupAccount(@Body req: InsertGroupAccountReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //更新员工
    @POST("/account/updateGroupAccount.svc")
    fun updateGroupAccount(@Body req: UpdateGroupAccountReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //删除员工
    @POST("/account/deleteGroupAccount.svc")
    fun deleteGroupAccount(@Body req: DeleteGroupAccountReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //账号详情
    @POST("/account/detail.svc")
    fun accountDetail(): Observable<BaseHXBRespone<AccountDetailResponse>>

    //切换找找超管绑定手机 发送短信
    @POST("/account/rebindSms.svc")
    fun rebindSms(@Body req: RebindSmsReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //切换找超管绑定手机 验证短信
    @POST("/account/rebindValidate.svc")
    fun rebindValidate(@Body req: RebindValidateSmsReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //切换找超管绑定手机 保存手机号
    @POST("/account/rebind.svc")
    fun rebind(@Body req: RebindValidateSmsReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //上传文件
    @POST("/upload/image.svc")
    @Multipart
    fun appUpload(@Part filePart: MultipartBody.Part): Observable<BaseHXBRespone<AppUploadResponse>>

    //上传文件
    @POST("/upload/oss/image.svc")
    @Multipart
    fun appUploadOSS(@Part filePart: MultipartBody.Part): Observable<BaseHXBRespone<AppUploadResponse>>

    //门店汇总报表(按日)
    @POST("/report/query/count.svc")
    fun reportQueryCount(@Body req: ReportQueryCountReq): Observable<BaseHXBRespone<ReportQueryCountRes>>

    //门店营业分析报表(按日)
    @POST("/report/query/histogram.svc")
    fun reportQueryHistogram(@Body req: ReportQueryHistogramReq): Observable<BaseHXBRespone<ReportQueryHistogramRes>>

    //菜品销量排行
    @POST("/report/rankSaleFood.svc")
    fun rankSaleFood(@Body req: rankSaleFoodReq): Observable<BaseHXBRespone<RankSaleFoodResponse>>

    //分类销量列表
    @POST("/report/listFoodCategory.svc")
    fun listFoodCategory(@Body req: ListFoodCategoryReq): Observable<BaseHXBRespone<ListFoodCategoryResponse>>

    //收银员收入汇总
    @POST(" /report/query/casher")
    fun reportQueryCasher(@Body req: ReportQueryCasherReq): Observable<BaseHXBRespone<ReportQueryCasherRes>>

    //收银员收入汇总（收款方式）
    @POST(" /report/countIncome.svc")
    fun queryPayMethod(@Body req: QueryPayReqData): Observable<BaseHXBRespone<MethodResData>>

    //查询交易
    @POST("/trans/queryTradeDetail.svc")
    fun queryTradeDetail(@Body req: TradeDetailReq): Observable<BaseRespone<NewPayTerminal>>

    //获取订单列表（新）
    @POST("/sass/order/queryOrderList.svc")
    fun queryOrderList(@Body req: QueryOrderListReq): Observable<BaseRespone<QueryOrderListResponse>>

    //获取订单详情
    @POST("/sass/order/queryOrderDetail.svc")
    fun queryOrderDetail(@Body req: QueryOrderDetailReq): Observable<BaseRespone<QueryOrderDetailResponse>>

    //退款
    @POST("/v2/refund")
    fun refund(@Body req: NewRefundReq): Observable<BaseRespone<RefundRes>>

    //打印订单
    @POST("/quickpay/yundian/printOrder.svc")
    fun printOrder(@Body req: PrintOrderReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //查询等级
    @POST("/crm/cardTypeLevelService_queryCardTypeBaseInfoList.svc")
    fun queryCardTypeBaseInfoList(@Body req: QueryShopReq): Observable<BaseHXBRespone<QueryCardTypeBaseInfoListResponse>>

    //门店查询
    @POST("/shopapi/queryShop.svc")
    fun queryShop(@Body req: QueryShopReq): Observable<BaseHXBRespone<QueryShopResponse>>

    //查询会员列表
    @POST("/crm/cardInfoService_queryCardInfos.svc")
    fun queryCustomerInfos(@Body req: QueryCustomerInfosReq): Observable<BaseHXBRespone<QueryCustomerInfosResponse>>

    //查询商户营销参数配置
    @POST("/shopapi/queryOneShopParams.svc")
    fun queryOneShopParams(@Body req: ShopSubjectQueryReq): Observable<BaseHXBRespone<QueryOneShopParamsResponse>>

    //修改门店营销参数
    @POST("/shopapi/updateOneShopParam.svc")
    fun updateOneShopParam(@Body req: UpdateOneShopParamReq): Observable<BaseHXBBooleanRespone<Boolean>>


    //根据员工查询市别
    @POST("/empapi/getShopCheckoutByEmployees.svc")
    fun getShopCheckoutByEmployees(@Body req: GetShopCheckoutByEmployeesReq): Observable<BaseHXBRespone<GetShopCheckoutByEmployeesResponse>>

    //意愿键盘
    @POST("/sass/report/countOrder.svc")
    fun countOrder(@Body req: CountOrderReq): Observable<BaseRespone<CountOrderRes>>

    //充值优惠、营销类型状态
    @POST("/crm/crmSaveMoneySetService_queryCrmSaveMoneySetsNew.svc")
    fun queryCrmSaveMoneySetsNew(@Body req: QueryCrmSaveMoneySetsNewReq): Observable<BaseHXBRespone<QueryCrmSaveMoneySetsNewResponse>>

    //会员开卡
    @POST("/crm/cardInfoService_openCard.svc")
    fun openCard(@Body req: OpenCardReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //更新会员信息
    @POST("/crm/customerService_updateCustomerInfo.svc")
    fun updateCustomerInfo(@Body req: UpdateCustomerInfoReq): Observable<BaseHXBBooleanRespone<Boolean>>


    //插入员工
    @POST("/empapi/empInsert.svc")
    fun empInsert(@Body req: EmpInsertReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //更新员工
    @POST("/empapi/empUpdate.svc")
    fun empUpdate(@Body req: EmpUpdateReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //删除员工
    @POST("/empapi/empDelete.svc")
    fun empDelete(@Body req: EmpDeleteReq): Observable<BaseHXBBooleanRespone<Boolean>>


    //查询会员等级列表
    @POST("/crm/cardTypeLevelService_getCardTypeLevelList.svc")
    fun getCardTypeLevelList(@Body req: GetCardTypeLevelListReq): Observable<BaseHXBRespone<GetCardTypeLevelListResponse>>

    //增加会员等级
    @POST("/crm/cardTypeLevelService_addCardTypeLevelNew.svc")
    fun addCardTypeLevelNew(@Body req: AddCardTypeLevelNewReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //更新会员等级
    @POST("/crm/cardTypeLevelService_updateCardTypeLevelNew.svc")
    fun updateCardTypeLevelNew(@Body req: UpdateCardTypeLevelNewReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //会员充值优惠设置
    @POST("/crm/crmSaveMoneySetService_updateGroupSaveMoneySetNew.svc")
    fun updateGroupSaveMoneySetNew(@Body req: UpdateGroupSaveMoneySetNewReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //增加会员充值优惠设置
    @POST("/crm/crmSaveMoneySetService_addGroupSaveMoneySetNew.svc")
    fun addGroupSaveMoneySetNew(@Body req: AddGroupSaveMoneySetNewReq): Observable<BaseHXBBooleanRespone<Boolean>>


    //删除会员充值优惠设置
    @POST("/crm/crmSaveMoneySetService_delGroupSaveMoneySet.svc")
    fun delGroupSaveMoneySet(@Body req: DelGroupSaveMoneySetReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //充值查询
    @POST("/settle/getSettleBalance.svc")
    fun getSettleBalance(@Body req: GetSettleInfoReq): Observable<BaseRespone<SettleBalanceRes>>

    //获取可提现金额
    @POST("/settle/getWithdrawBalance.svc")
    fun queryBalance(@Body req: BalanceReq): Observable<BaseRespone<BalanceRes>>

    //获取提现费率信息
    @POST("/settle/getWithdrawTips.svc")
    fun getWithdrawTips(): Observable<BaseRespone<WithdrawTipsRes>>

    //获取预计费用
    @POST("/settle/withDrawFee.svc ")
    fun withDrawFee(@Body req: WithDrawFeeReq): Observable<BaseRespone<WithDrawFeeRes>>

    //提现操作
    @POST("/settle/withdrawMoney.svc")
    fun withdrawMoneyWithPassword(@Body req: WithdrawMoneyWithPasswordReq): Observable<BaseMoneyRespone<Pair<String, String>>>

    //获取提现通知
    @POST("/settle/getWithdrawNotice.svc")
    fun getWithdrawNotice(): Observable<BaseRespone<WithdrawNoticeNew>>

    //查询机构
    @POST("/settle/queryArea.svc")
    fun queryArea(@Body req: QueryAreaReq): Observable<BaseRespone<AreaModel>>

    //水单列表
    @POST("/settle/getWithdrawTransferList.svc")
    fun getWithdrawTransferList(@Body req: WithdrawTransferListReq): Observable<BaseRespone<WithdrawTransferListResNew>>

    //账户收入列表
    @POST("/settle/getInOutComeList.svc")
    fun getInOutComeList(@Body req: GetInOutComeListReq): Observable<BaseRespone<TradingDetailNew>>

    //获取会员信息
    @POST("/crm/cardInfoService_queryCardInfo.svc")
    fun queryCardInfo(@Body req: QueryCardInfoReq): Observable<BaseHXBRespone<QueryCardInfoResponse>>

    //会员账户流水查询
    @POST("/crm/crmTransDetailService_getCardTransDetail.svc")
    fun getCardTransDetail(@Body req: GetCardTransDetailReq): Observable<BaseHXBRespone<GetCardTransDetailResponse>>

    //支行查询
    @POST("/settle/querySettleBankList.svc")
    fun querySettleBankList(): Observable<BaseRespone<CardInfoListResponse>>

    //拉卡拉证书查询
    @POST("/settle/querySettleInfo.svc")
    fun getSettleInfo(): Observable<BaseHXBRespone<NewSettle>>

    //账户详情
    @POST("/account/queryOpenAccount.svc")
    fun queryOpenAccount(@Body req: QueryOpenAccountData): Observable<BaseRespone<QueryOpenAccountRes>>

    //商户查询
    @POST("/shopapi/subjectQuery.svc")
    fun shopSubjectQuery(@Body req: ShopSubjectQueryReq): Observable<BaseRespone<ShopSubjectQueryResponse>>


    //打印机列表查询
    @POST("/quickpay/yundian/shopPrinterList.svc")
    fun shopPrinterList(@Body req: ShopPrinterListReq): Observable<BaseHXBRespone<ShopPrinterListResponse>>

    //添加打印机
    @POST("/quickpay/yundian/addPrinter.svc")
    fun addPrinter(@Body req: AddPrinterReq): Observable<BaseHXBRespone<ShopPrinterListResponse>>

    //删除打印机
    @POST("/quickpay/yundian/deletePrinter.svc")
    fun deletePrinter(@Body req: DeletePrinterReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //发送支付标识(扫描工牌)
    @POST("/quickpay/sendQRCode.svc")
    fun sendQRCode(@Body req: SendQRCodeReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //查询打印机状态
    @POST("/quickpay/yundian/queryPrinterStatus.svc")
    fun queryPrinterStatus(@Body req: QueryPrinterStatusReq): Observable<BaseHXBRespone<QueryPrinterStatusResponse>>

    //查询模板列表
    @POST(" /quickpay/yundian/templateList.svc")
    fun templateList(@Body req: ShopPrinterListReq): Observable<BaseHXBRespone<TemplateListResponse>>

    //设置模板
    @POST("/quickpay/yundian/setTemplate.svc")
    fun setTemplate(@Body req: SetTemplateReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //注册检验营业执照-是否重复
    @POST("/register/checkLicense.svc")
    fun registerCheckLicense(@Body req: registerCheckLicenseReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //开启关闭子商户开关
    @POST("/shopapi/subjectChangeIsActive.svc")
    fun subjectChangeIsActive(@Body req: SubjectChangeIsActiveReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //查询云店授权
    @POST("/quickpay/queryShopAuthorize.svc")
    fun queryShopAuthorize(@Body req: QueryShopAuthorizeReq): Observable<BaseHXBRespone<QueryShopAuthorizeResponse>>

    //查询云店授权URL
    @POST("/quickpay/queryAuthorizeURL.svc")
    fun queryAuthorizeURL(@Body req: QueryAuthorizeURLReq): Observable<BaseHXBRespone<QueryAuthorizeURLResponse>>

    //查询saas打印机
    @POST(" /deptapi/querySaasPrinter.svc")
    fun querySaasPrinter(@Body req: QuerySaasPrinterReq): Observable<BaseHXBRespone<QuerySaasPrinterResponse>>

    //新增saas打印机
    @POST("/quickpay/insertSaasPrinter.svc")
    fun insertSaasPrinter(@Body req: InsertSaasPrinterReq): Observable<BaseHXBBooleanRespone<Boolean>>

    // 更新saas打印机
    @POST("/quickpay/updateSaasPrinter.svc")
    fun updateSaasPrinter(@Body req: UpdateSaasPrinterReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //删除saas打印机
    @POST("/quickpay/deleteSaasPrinter.svc")
    fun deleteSaasPrinter(@Body req: DeleteSaasPrinterReq): Observable<BaseHXBBooleanRespone<Boolean>>


    //更新门店
    @POST("/shopapi/update.svc")
    fun updateShopInfo(@Body req: UpdateShopReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //查询地址
    @POST(" /shopapi/queryAddresses.svc")
    fun queryAddresses(@Body req: QueryAddressesCodeReq): Observable<BaseHXBRespone<QueryAddressesResponse>>

    //更新设备信息
    @POST("/shopapi/updateDeviceInfo.svc")
    fun updateDeviceInfo(@Body req: UpdateDeviceInfoReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //查询设备信息
    @POST(" /shopapi/getDeviceInfoLst.svc")
    fun getDeviceInfoLst(@Body req: GetDeviceInfoLstReq): Observable<BaseHXBRespone<GetDeviceInfoLstResponse>>

    //添加个性化标签
    @POST("/shopapi/addShopFoodTag.svc")
    fun addShopFoodTag(@Body req: AddShopFoodTagReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //查询标签
    @POST("/shopapi/queryShopFoodTag.svc")
    fun queryFood(@Body req: QueryFoodReq): Observable<BaseHXBRespone<QueryFoodResponse>>

    //删除标签
    @POST("/shopapi/delShopFoodTag.svc")
    fun delShopFoodTag(@Body req: DelShopFoodTagReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //更新标签
    @POST("/shopapi/updateShopFoodTag.svc")
    fun updateShopFoodTag(@Body req: UpdateShopFoodTagReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //新增菜品
    @POST("/shopapi/addShopFood.svc")
    fun addShopFood(@Body req: AddShopFoodReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //删除菜品
    @POST("/shopapi/delShopFood.svc")
    fun delShopFood(@Body req: DelShopFoodReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //更新菜品
    @POST("/shopapi/updateShopFood.svc ")
    fun updateShopFood(@Body req: UpdateShopFoodReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //设置菜品排序
    @POST("/shopapi/setShopFoodSortIndex.svc")
    fun setShopFoodSortIndex(@Body req: ShopFoodSortIndexReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //查询菜品列表
    @POST("/shopapi/queryShopFoodInfoList.svc")
    fun QueryShopFoodInfoListReq(@Body req: QueryShopFoodInfoListReq): Observable<BaseHXBRespone<QueryShopFoodInfoListResponse>>

    //新增菜品分类
    @POST("/shopapi/addShopFoodCategory.svc")
    fun addShopFoodCategory(@Body req: AddShopFoodCategoryReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //删除菜品分类
    @POST(" /shopapi/delShopFoodCategory.svc")
    fun delShopFoodCategory(@Body req: DelShopFoodCategoryReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //更新菜品分类
    @POST("/shopapi/updateShopFoodCategory.svc")
    fun updateShopFoodCategory(@Body req: UpdateShopFoodCategoryReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //设置菜品分类排序
    @POST("  /shopapi/setFoodCategorySortIndex.svc")
    fun setFoodCategorySortIndex(@Body req: SetFoodCategorySortIndexReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //查询菜品分类
    @POST(" /shopapi/queryShopFoodClass.svc")
    fun queryShopFoodClass(@Body req: QueryShopFoodClassReq): Observable<BaseHXBRespone<QueryShopFoodClassResponse>>

    //查询部门分组
    @POST("/shopapi/queryShopDepartment.svc")
    fun queryShopDepartment(@Body req: QueryShopDepartmentReq): Observable<BaseHXBRespone<QueryShopDepartmentResponse>>

    //添加收银口味
    @POST("/shopapi/addFoodRemark.svc")
    fun addFoodRemark(@Body req: AddFoodRemarkReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //查询收银口味
    @POST("/shopapi/queryFoodRemark.svc")
    fun queryFoodRemark(@Body req: QueryFoodRemarkReq): Observable<BaseHXBRespone<QueryFoodRemarkResponse>>

    //删除收银口味
    @POST(" /shopapi/deleteFoodRemark.svc")
    fun deleteFoodRemark(@Body req: DeleteFoodRemarkReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //更新收银口味
    @POST(" /shopapi/updateFoodRemark.svc")
    fun updateFoodRemark(@Body req: UpdateFoodRemarkReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //查询区域餐桌
    @POST("/deptapi/queryTableAreaByShopId.svc")
    fun queryGroupbyArea(@Body req: QueryGroupbyAreaReq): Observable<BaseHXBRespone<QueryGroupbyAreaResponse>>

    //查询餐桌
    @POST("/deptapi/queryTable.svc")
    fun queryTable(@Body req: QueryTableReq): Observable<BaseHXBRespone<QueryTableResponse>>

    //更新区域
    @POST("/deptapi/updateTableArea.svc")
    fun updateTableArea(@Body req: UpdateTableAreaReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //新增区域
    @POST("/deptapi/addTableArea.svc")
    fun addTableArea(@Body req: AddTableAreaReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //删除区域
    @POST("/deptapi/deleteTableArea.svc")
    fun deleteTableArea(@Body req: DeleteTableAreaReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //新增餐桌
    @POST("/deptapi/addOneTable.svc")
    fun addOneTable(@Body req: AddOneTableReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //更新餐桌
    @POST("/deptapi/updateOneTable.svc")
    fun updateOneTable(@Body req: UpdateOneTableReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //删除餐桌
    @POST("/deptapi/deleteOneTable.svc")
    fun deleteOneTable(@Body req: DeleteTablesReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //新增小票打印机
    @POST("/deptapi/updateCashDeskPrinter.svc")
    fun updateCashDeskPrinter(@Body req: UpdateCashDeskPrinterReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //查询餐桌扫码CODE
    @POST("/quickpay/sendTableCode.svc")
    fun sendTableCode(@Body req: SendTableCodeReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //查询部门信息
    @POST("/deptapi/queryCashDeskPrinter.svc")
    fun queryCashDeskPrinter(): Observable<BaseHXBRespone<QueryCashDeskPrinterResponse>>

    // 查询交易记录
    @POST("/trans/getTradeList.svc")
    fun getTradeList(@Body req: NewTradeListReq): Observable<BaseRespone<NewTradeListRes>>

    //制作小程序码包
    @POST("/deptapi/produceWxappPlatformCode.svc")
    fun produceWxappPlatformCode(@Body req: ProduceWxappPlatformCodeReq): Observable<BaseHXBRespone<ProduceWxappPlatformCodeResponse>>

    //查询小程序码制作进度
    @POST("/deptapi/qryWxappPlatformCodeProgress.svc")
    fun qryWxappPlatformCodeProgress(@Body req: QryWxappPlatformCodeProgressReq): Observable<BaseHXBRespone<QryWxappPlatformCodeProgressResponse>>

    //加密小票打包zip
    @POST("/deptapi/zipWxappPlatformCode.svc")
    fun zipWxappPlatformCode(@Body req: ZipWxappPlatformCodeReq): Observable<BaseHXBRespone<ZipWxappPlatformCodeResponse>>

    //查询小票打包zip包
    @POST("/deptapi/getWechatQrCodeZipPath.svc")
    fun getWechatQrCodeZipPath(@Body req: TableCodeKeyReq): Observable<BaseRespone<GetWechatQrCodeZipPathResponse>>

    //查询区域桌展示小程序码
    @POST("/deptapi/queryTableWxAppPlatformCode.svc")
    fun queryTableWxAppPlatformCode(@Body req: QueryTableWxAppPlatformCodeReq): Observable<BaseRespone<QueryTableWxAppPlatformCodeResponse>>

    //查询小票机二维码
    @POST("/deptapi/queryShopWxappQRCode.svc")
    fun queryShopWxappQRCode(@Body req: QueryShopWxappQRCodeReq): Observable<BaseHXBRespone<QueryShopWxappQRCodeResponse>>

    //查询打印机模板
    @POST("/quickpay/yundian/getPrinterTemplate.svc")
    fun getPrinterTemplate(@Body req: DeletePrinterReq): Observable<BaseHXBRespone<GetPrinterTemplateResponse>>

    //查询营销类型
    @POST("/shopapi/queryChannel.svc")
    fun queryChannel(@Body req: QueryChannelReq): Observable<BaseRespone<QueryChannelResponse>>

    /**
     * 提现通知 未读消息数量
     */
    @POST("/sass/report/countByShop.svc")
    fun countByShop(@Body req: CountByShopReq): Observable<BaseRespone<CountByShopRes>>

    /**
     * 营业走势分析图表(曲线图)
     */
    @POST("/sass/report/orderChart.svc")
    fun orderChart(@Body req: CountOrderBySubjectReq): Observable<BaseRespone<OrderChartRes>>


    /**
     * 账户余额统计
     */

    @POST("/sass/report/countOrderBySubject.svc")
    fun countOrderBySubject(@Body req: CountOrderBySubjectReq): Observable<BaseRespone<CountOrderBySubjectRes>>

    /**
     * 支付方式收入统计
     */
    @POST("/sass/report/countByOrderSubType.svc")
    fun countByOrderSubType(@Body req: CountOrderBySubjectReq): Observable<BaseRespone<CountByOrderSubTypeRes>>

}
