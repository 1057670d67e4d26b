/*
 * Drives an AuditSubmitView through a file upload and the submission of a real-name document form
 * that carries an extraInfo string after signType. submitRealNameDocument forwards all its
 * parameters positionally to UserService.submitRealNameDocument and passes the returned
 * SumbitAuditDocumentRes to the view. Both methods return early when checkNetwork is false, call
 * showLoading, subscribe under lifecycleProvider and report any exception thrown by the view
 * callback rather than propagating it.
 */
package com.pelvatix.user.presenter

import com.pelvatix.base.observer.BaseObserver
import com.pelvatix.base.presenter.BasePresenter
import com.pelvatix.base.util.CommonUtils.subscribeWithLifecycle
import com.pelvatix.user.service.UserService
import com.pelvatix.user.data.protocol.request.RealNameDocumentReq
import com.pelvatix.user.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.SumbitAuditDocumentRes
import com.pelvatix.user.presenter.view.AuditSubmitView
import com.kotlin.base.util.ErrorReporter
import java.io.File
import javax.inject.Inject

class RealNameSubmitV2Presenter: BasePresenter<AuditSubmitView>() {

    /**
     * userService is lateinit, so injection must happen before uploadFile or
     * submitRealNameDocument is called; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userService: UserService

    /**
     * Upload and submission are separate calls. The image URL parameters of the submission are not
     * filled from upload results anywhere in this class.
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
                    // This upload report sends an empty request string.
                    ErrorReporter.reportError("/uploadToAliyunOSS", "", e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * unitType is the only non-null parameter; the others, including extraInfo, may be null and
     * are not validated here. Four parameters are Int? (bankType, accountType, certType,
     * signType), and the rest are String?.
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
                               signType: Int?,
                               extraInfo: String?) {
        // When offline, nothing is sent and showLoading is not reached.
        if (!checkNetwork()) {
            return
        }
        // showLoading is called here but never undone by this method; hiding it is left to the
        // observer or the view.
        view.showLoading()
        // All arguments are positional and most share the type String?, so swapping two neighbours
        // still compiles but files the data under the wrong fields. The order here must match the
        // service's parameter list and the RealNameDocumentReq in the error path. extraInfo takes
        // the last position, after signType.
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
                extraInfo
            ),
            object: BaseObserver<SumbitAuditDocumentRes>(view) {

                // The result is passed on unexamined; the presenter makes no decision from its
                // contents.
                override fun onNext(sumbitAuditDocumentRes: SumbitAuditDocumentRes) {
                    try {
                        view.showAuditSubmitResult(sumbitAuditDocumentRes)
                    } catch (ex: Exception) {
                        // RealNameDocumentReq is built only on this error path, with the same
                        // argument order and extraInfo last, so the report reproduces the
                        // submitted form. Any change to the call above must be copied here.
                        ErrorReporter.reportError("submitRealNameDocument", RealNameDocumentReq(unitType, unitName, unitCode, legalPersonName, legalPersonCardType, legalPersonCardNo, legalPersonPhone, bankAccountName, bankAccountNo, bankCode, bankName, bankBranchName, provinceCode, cityCode, districtCode, address, detailAddress, bankType, accountType, businessLicenseUrl, legalFrontUrl, legalBackUrl, legalPassportUrl, storeDoorUrl, storeEnvUrl, storeCounterUrl, proxyProtocolUrl, proxyContractUrl, bankLicenseUrl, idCardFrontUrl, idCardBackUrl, certType, contactName, contactPhone, contactEmail, industryCode, companyType, registrationNo, registrationAddress, openingDate, expiryDate, serviceTelephone, remark1, remark2, remark3, remark4, signType, extraInfo).toString(), ex)
                    }
                }
            }, lifecycleProvider)
    }
}
