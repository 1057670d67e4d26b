/*
 * Defines the shape of a response describing one settlement unit's real-name record. An outer
 * wrapper holds a single nullable nested document, which carries company, legal-person, proxy,
 * contact, license and bank account details, plus many string-valued image fields. Both classes
 * implement java.io.Serializable, so an instance can be passed whole through Java serialization;
 * this works only because the nested class is serializable too. Every field is nullable, so
 * readers must null-check each value before using it.
 */
package com.pelvatix.user.data.protocol.response

import java.io.Serializable

/**
 * The wrapper's only field is nullable, so callers must handle a missing nested document as well
 * as missing individual fields.
 */
data class RealNameDocument(
    val settleUnitDocument: SettleUnitDocument?
) : Serializable {
    /**
     * Each property is a constructor parameter without a default, so building an instance in code
     * needs every argument, given in order. The data class equals, hashCode, toString and copy
     * cover all of them. No serialVersionUID is declared here, so the JVM derives one from the
     * class structure. Adding, removing or retyping any property changes that value and makes
     * previously serialized bytes unreadable.
     */
    data class SettleUnitDocument(
        val bankProvinceName: String?,
        val comBankAccount: String?,
        val processStatus: Int?,
        val licenseProvinceName: String?,
        val companyName: String?,
        val licenseCode: String?,
        val companyShortName: String?,
        val industryCode: String?,
        val operatorEmail: String?,
        val imgBankLicense: String?,
        val lpPhone: String?,
        val busiPermissionEndDate: String?,
        val contactIDCardNo: String?,
        val imgHandProxyIDCardFront: String?,
        val imgProxyContract: String?,
        val businessAddress: String?,
        val imgBusiDoor: String?,
        val bankCityName: String?,
        val busiScope: String?,
        val lpIDCardPeriod: Int?,
        val bankAccount: String?,
        val licenseDistrictName: String?,
        val imgLPIDCardFront: String?,
        val settleBankName: String?,
        val imgContactIDCardFront: String?,
        val bankCardNo: String?,
        val bankProvinceCode: String?,
        val licenseProvinceCode: String?,
        val comReceiverName: String?,
        val licenseBeginDate: Int?,
        val comBankNo: String?,
        val lpName: String?,
        val bankPersonType: Int?,
        val receiverType: Int?,
        val imgBusiCounter: String?,
        val settleUnitID: Long?,
        val submitterName: String?,
        val bankCityCode: String?,
        val imgMerchantEntry: String?,
        val customerServiceTel: String?,
        val lpIDCardPeriodBeginDate: Int?,
        val bankBranchName: String?,
        val operatorName: String?,
        val licenseDistrictCode: String?,
        val unitType: Int?,
        val imgLPIDCardBack: String?,
        val industryType: Int?,
        val licensePeriod: Long?,
        val lpIDCardNo: String?,
        val licenseAddress: String?,
        val licenseCityName: String?,
        val bankCode: String?,
        val imgBusiEnv: String?,
        val lpAddress: String?,
        val proxyProtocol: String?,
        val receiverName: String?,
        val imgContactIDCardBack: String?,
        val busiPermissionBeginDate: String?,
        val imgLicense: String?,
        val licenseCityCode: String?,
        val comBankName: String?,
        val operatorMobile: String?,
        val weixinMPAPPID: String?,
        val legalPersonSource: Int?,
        val groupID: Long?,
        val groupName: String?,
        val settleUnitName: String?,
        val processInstanceID: Long?,
        val orgLicenceCode: String?,
        val licenseProvinceID: Int?,
        val licenseCityID: Int?,
        val companyUrl: String?,
        val imgTaxLicense: String?,
        val imgOrgLicense: String?,
        val imgBusiPermission: String?,
        val imgProxyIDCardFront: String?,
        val imgProxyIDCardBack: String?,
        val proxyName: String?,
        val proxyIDCardNo: String?,
        val proxyIDCardPeriod: String?,
        val operatorDuty: String?,
        val lpCardType: Int?,
        val proxyTel: String?,
        val submitterTel: String?,
        val imgHandProxyIDCardBack: String?,
        val bankNo: String?,
        val bankName: String?,
        val proxyIDCardBeginDate: Long?,
        val isImgBusiPermission: Int?,
        val proxyAddress: String?,
        val comBankBranchName: String?,
        val comBankProvinceCode: String?,
        val comBankCityCode: String?,
        val comBankCityName: String?,
        val comBankProvinceName: String?,
        val comBankCardType: Int?,
        val imgContactProxyContract: String?,
        val bankCardNoType: String?,
        val imgHandLPIDCard: String?,
        val businessCategoryName: String?,
        val bankRemainPhone: String?,
        val unionBankNo: String?,
        val bankCardPic: String?
    ) : Serializable

    companion object {
        /**
         * A const val in a companion object compiles to a static final long on RealNameDocument,
         * which Java serialization reads as that class's version. It covers only the outer class,
         * not the nested one.
         */
        const val serialVersionUID: Long = 1111L
    }

}
