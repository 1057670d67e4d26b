/*
 * Drives an AuditDocumentView through a file upload and the submission of a real-name document
 * form. Submission takes every form field as a separate parameter and forwards them positionally
 * to UserService.submitRealNameDocument, with null in the final argument slot. It then shows the
 * SumbitAuditDocumentRes it gets back. Both methods return early when checkNetwork is false, call
 * showLoading, subscribe under lifecycleProvider and report exceptions thrown by the receiving
 * view method instead of rethrowing them.
 */
package com.pelvatix.user.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.user.service.UserService
import com.pelvatix.user.data.protocol.request.RealNameDocumentReq
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.SumbitAuditDocumentRes
import com.pelvatix.user.presenter.view.AuditDocumentView
import com.kotlin.base.util.ErrorReporter
import java.io.File
import javax.inject.Inject

/**
 * userService is lateinit and must be injected before any method here runs; reading it earlier
 * throws UninitializedPropertyAccessException.
 */
class RealNameSubmitPresenter: BasePresenter<AuditDocumentView>() {

    @Inject
    lateinit var userService: UserService

    /**
     * This method is independent of submitRealNameDocument. Nothing in this class copies an upload
     * result into the URL parameters, so the caller must supply them.
     */
    fun uploadFile(file: File) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        subscribeWithLifecycle(userService.uploadFile(file), object: BaseObserver<AppUploadResponse>(view) {

            override fun onNext(appUploadResponse: AppUploadResponse) {
                try {
                    view.showUploadResult(appUploadResponse)
                } catch (e: Exception) {
                    // The report on this path logs an empty request string.
                    ErrorReporter.reportError("/uploadToAliyunOSS", "", e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Only unitType is non-null; every other field may be null and is passed through without
     * checks here. bankType, accountType, certType and signType are Int?, and all the rest are
     * String?.
     */
    fun submitRealNameDocument(unitType: String,
                               unitName: String?,
                               unitCode: String?,
                               legalPersonName: String?,
                               legalPersonCardType: String?,
                               legalPersonCardNo: String?,
                               legalPersonPhone: String?,
                               bankAccountName: String?,
                               bankAccountNo: String?,
                               bankCode: String?,
                               bankName: String?,
                               bankBranchName: String?,
                               provinceCode: String?,
                               cityCode: String?,
                               districtCode: String?,
                               address: String?,
                               detailAddress: String?,
                               bankType: Int?,
                               accountType: Int?,
                               businessLicenseUrl: String?,
                               legalFrontUrl: String?,
                               legalBackUrl: String?,
                               legalPassportUrl: String?,
                               storeDoorUrl: String?,
                               storeEnvUrl: String?,
                               storeCounterUrl: String?,
                               proxyProtocolUrl: String?,
                               proxyContractUrl: String?,
                               bankLicenseUrl: String?,
                               idCardFrontUrl: String?,
                               idCardBackUrl: String?,
                               certType: Int?,
                               contactName: String?,
                               contactPhone: String?,
                               contactEmail: String?,
                               industryCode: String?,
                               companyType: String?,
                               registrationNo: String?,
                               registrationAddress: String?,
                               openingDate: String?,
                               expiryDate: String?,
                               serviceTelephone: String?,
                               remark1: String?,
                               remark2: String?,
                               remark3: String?,
                               remark4: String?,
                               signType: Int?) {
        // When offline, no request is made and showLoading is not reached.
        if (!checkNetwork()) {
            return
        }
        // Loading is shown before subscribing; this method never hides it, which is left to the
        // observer or the view.
        view.showLoading()
        // Arguments are positional and mostly String?, so swapping two of them still compiles and
        // sends a value under the wrong field. Keep this order identical to the service's
        // parameter list and to the RealNameDocumentReq built in the error path below. The
        // trailing null fills the slot after signType.
        subscribeWithLifecycle(
            userService.submitRealNameDocument(
                unitType,
                unitName,
                unitCode,
                legalPersonName,
                legalPersonCardType,
                legalPersonCardNo,
                legalPersonPhone,
                bankAccountName,
                bankAccountNo,
                bankCode,
                bankName,
                bankBranchName,
                provinceCode,
                cityCode,
                districtCode,
                address,
                detailAddress,
                bankType,
                accountType,
                businessLicenseUrl,
                legalFrontUrl,
                legalBackUrl,
                legalPassportUrl,
                storeDoorUrl,
                storeEnvUrl,
                storeCounterUrl,
                proxyProtocolUrl,
                proxyContractUrl,
                bankLicenseUrl,
                idCardFrontUrl,
                idCardBackUrl,
                certType,
                contactName,
                contactPhone,
                contactEmail,
                industryCode,
                companyType,
                registrationNo,
                registrationAddress,
                openingDate,
                expiryDate,
                serviceTelephone,
                remark1, remark2, remark3, remark4,
                signType,
                null
            ),
            object: BaseObserver<SumbitAuditDocumentRes>(view) {

                // The result is handed straight to showAuditSubmitResult; the presenter does not
                // inspect it.
                override fun onNext(sumbitAuditDocumentRes: SumbitAuditDocumentRes) {
                    try {
                        view.showAuditSubmitResult(sumbitAuditDocumentRes)
                    } catch (ex: Exception) {
                        // The request is rebuilt as RealNameDocumentReq only when the view throws.
                        // It uses the same argument order and trailing null as the submit call, so
                        // the logged text mirrors what was sent, and any reordering above must be
                        // repeated here.
                        ErrorReporter.reportError("submitRealNameDocument", RealNameDocumentReq(unitType, unitName, unitCode, legalPersonName, legalPersonCardType, legalPersonCardNo, legalPersonPhone, bankAccountName, bankAccountNo, bankCode, bankName, bankBranchName, provinceCode, cityCode, districtCode, address, detailAddress, bankType, accountType, businessLicenseUrl, legalFrontUrl, legalBackUrl, legalPassportUrl, storeDoorUrl, storeEnvUrl, storeCounterUrl, proxyProtocolUrl, proxyContractUrl, bankLicenseUrl, idCardFrontUrl, idCardBackUrl, certType, contactName, contactPhone, contactEmail, industryCode, companyType, registrationNo, registrationAddress, openingDate, expiryDate, serviceTelephone, remark1, remark2, remark3, remark4, signType, null).toString(), ex)
                    }
                }
            }, lifecycleProvider)
    }
}
