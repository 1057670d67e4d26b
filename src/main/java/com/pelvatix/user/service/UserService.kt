/*
 * Declares the calls the user module's presenters make for settlement reports, real-name
 * documents, license and ID-card recognition, file upload, bank lookups and areas. Each call
 * returns an RxJava Observable of its response type, and the caller picks threads and subscribes.
 */
package com.pelvatix.user.service

import com.pelvatix.base.data.protocol.response.AreaModel
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.BankInfoResponse
import com.pelvatix.user.data.protocol.response.BankParamsResponse
import com.pelvatix.user.data.protocol.response.OcrIDCard
import com.pelvatix.user.data.protocol.response.OcrLicense
import com.pelvatix.user.data.protocol.response.RealNameDocument
import com.pelvatix.user.data.protocol.response.ReportSettle
import com.pelvatix.user.data.protocol.response.SumbitAuditDocumentRes
import io.reactivex.Observable
import java.io.File

/**
 * The user module's service layer as its presenters call it; UserServiceImpl implements it.
 */
interface UserService {

    fun loadReportSettle(): Observable<ReportSettle>

    fun loadRealNameDocument(): Observable<RealNameDocument>

    /**
     * Emits the document and a Boolean together as one Pair, read with first and second or
     * destructured.
     */
    fun loadRealNameDocumentStatus(): Observable<Pair<RealNameDocument, Boolean>>

    fun loadOcrLicense(image: String): Observable<OcrLicense>

    fun recognizeIdCard(image: String, side: String): Observable<OcrIDCard>

    fun uploadFile(file: File): Observable<AppUploadResponse>

    fun loadBankInfo(bankAccount: String): Observable<BankInfoResponse>

    /**
     * The key may be null, unlike loadBankInfo's non-null account.
     */
    fun loadBankParams(bankParamKey: String?): Observable<BankParamsResponse>

    /**
     * Takes 48 parameters in a fixed order: unitType, 43 nullable strings and 4 nullable ints.
     * number1 and number2 follow value16, number3 follows value28, and number4 comes before
     * value43. Most are String?, so swapping two positional arguments still compiles; pass them by
     * name when changing a call.
     */
    fun submitRealNameDocument(unitType: String,
                               value1: String?, value2: String?, value3: String?, value4: String?,
                               value5: String?, value6: String?, value7: String?, value8: String?,
                               value9: String?, value10: String?, value11: String?, value12: String?,
                               value13: String?, value14: String?, value15: String?, value16: String?,
                               number1: Int?, number2: Int?,
                               value17: String?, value18: String?, value19: String?, value20: String?,
                               value21: String?, value22: String?, value23: String?, value24: String?,
                               value25: String?, value26: String?, value27: String?, value28: String?,
                               number3: Int?,
                               value29: String?, value30: String?, value31: String?, value32: String?,
                               value33: String?, value34: String?, value35: String?, value36: String?,
                               value37: String?, value38: String?, value39: String?, value40: String?,
                               value41: String?, value42: String?,
                               number4: Int?, value43: String?): Observable<SumbitAuditDocumentRes>

    fun loadArea(areaType: Int, areaParentId: String): Observable<AreaModel>
}
