/*
 * Implements UserService by forwarding each call to the injected UserRepository and passing the
 * returned Observable through a shared response transform before handing it to presenters. No
 * method adds logic of its own beyond choosing the repository call and the transform, and nothing
 * here subscribes; the presenters subscribe through subscribeWithLifecycle. Every method except
 * loadRealNameDocumentStatus uses applyBaseResponse.
 */
package com.pelvatix.user.interactor

import com.pelvatix.base.data.protocol.response.AreaModel
import com.pelvatix.base.util.applyBaseResponse
import com.pelvatix.base.util.applyPieceInfoResponse
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.BankInfoResponse
import com.pelvatix.user.data.protocol.response.BankParamsResponse
import com.pelvatix.user.data.protocol.response.OcrIDCard
import com.pelvatix.user.data.protocol.response.OcrLicense
import com.pelvatix.user.data.protocol.response.RealNameDocument
import com.pelvatix.user.data.protocol.response.ReportSettle
import com.pelvatix.user.data.protocol.response.SumbitAuditDocumentRes
import com.pelvatix.user.data.respository.UserRepository
import com.pelvatix.user.service.UserService
import io.reactivex.Observable
import java.io.File
import javax.inject.Inject

class UserServiceImpl : UserService {

    /**
     * Filled by injection; calling any method before injection throws
     * UninitializedPropertyAccessException because the property is lateinit.
     */
    @Inject
    lateinit var repository: UserRepository

    override fun loadReportSettle(): Observable<ReportSettle> =
            repository.getResportSettleInfo().applyBaseResponse()

    override fun loadRealNameDocument(): Observable<RealNameDocument> =
            repository.queryRealNameDocument().applyBaseResponse()

    /**
     * Issues the same queryRealNameDocument request as loadRealNameDocument but applies
     * applyPieceInfoResponse, which yields a pair of document and Boolean instead of the document
     * alone.
     */
    override fun loadRealNameDocumentStatus(): Observable<Pair<RealNameDocument, Boolean>> =
            repository.queryRealNameDocument().applyPieceInfoResponse()

    override fun loadOcrLicense(image:String): Observable<OcrLicense> =
            repository.ocrLicense(image).applyBaseResponse()

    override fun recognizeIdCard(image: String, side: String): Observable<OcrIDCard> =
            repository.ocrIDCard(image, side).applyBaseResponse()

    override fun uploadFile(file: File): Observable<AppUploadResponse> =
            repository.appUpload(file).applyBaseResponse()

    override fun loadBankInfo(bankAccount: String): Observable<BankInfoResponse> =
            repository.queryBankInfo(bankAccount).applyBaseResponse()

    /**
     * A null bankParamKey is passed through to queryAllBankParam as is; this layer does not
     * substitute a default.
     */
    override fun loadBankParams(bankParamKey: String?): Observable<BankParamsResponse> =
            repository.queryAllBankParam(bankParamKey).applyBaseResponse()

    /**
     * Arguments are forwarded purely by position, in the order they are declared: number1 and
     * number2 come after value16, number3 after value28, and number4 before value43. Since most
     * parameters share the type String?, swapping two of them here or in the repository signature
     * still compiles and silently sends values under the wrong fields.
     */
    override fun submitRealNameDocument(unitType: String,
                                        value1:String?,value2:String?,value3:String?,value4:String?,
                                        value5:String?,value6:String?,value7:String?,value8:String?,
                                        value9:String?,value10:String?,value11:String?,value12:String?,
                                        value13:String?,value14:String?,value15:String?,value16:String?,
                                        number1:Int?,number2:Int?,
                                        value17:String?,value18:String?,value19:String?,value20:String?,
                                        value21:String?,value22:String?,value23:String?,value24:String?,
                                        value25:String?,value26:String?,value27:String?,value28:String?,
                                        number3: Int?,
                                        value29:String?,value30:String?,value31:String?,value32:String?,
                                        value33:String?,value34:String?,value35:String?,value36:String?,
                                        value37:String?,value38:String?,value39:String?,value40:String?,
                                        value41:String?,value42:String?,
                                        number4: Int?, value43: String?): Observable<SumbitAuditDocumentRes> =
            repository.submitRealNameDocument(unitType,
                        value1,value2,value3,value4,value5,value6,value7,value8,value9,value10,value11,value12,value13,
                        value14,value15,value16,number1,number2,
                        value17,value18,value19,value20,value21,value22,value23,value24,value25,value26,value27,value28,
                        number3,
                        value29,value30,value31,value32,value33,value34,value35,value36,value37,value38,value39,value40,
                        value41,value42, number4, value43).applyBaseResponse()


    /**
     * areaType and areaParentId go to queryArea unchanged; AreaPresenter2 is the caller that feeds
     * the result to AreaView.
     */
    override fun loadArea(areaType: Int, areaParentId: String): Observable<AreaModel> =
            repository.queryArea(areaType, areaParentId).applyBaseResponse()


}
