/*
 * Carries one record as plain fields: every setter stores its argument as given, null included,
 * and every getter returns its field with no conversion or check. Nineteen accessor pairs are
 * second names for column fields, so two names can read and write the same value, and whichever
 * setter runs last wins. Only id is a Long; every other field is a String.
 */
package com.pelvatix.greendao;

/**
 * Entity of table "VERIFIED_TABLE" (its DAO is VerifiedTableDao). The first 44 fields are the table's columns in
 * the DAO's order; the others are held for the screens only and are not stored. The wizard's pages name some columns
 * otherwise (socialCreditCode, legalPersonName, detailPlace, settleAccountType, ...): those accessors read and write
 * the column they stand for.
 */
public class CompanySettleEntity {

    /**
     * The only non-String field. It is boxed, so it stays null until a value is given.
     */
    private Long id;
    private String unitType;
    private String licenseCode;
    private String companyName;
    private String companyShortName;
    private String licenseAddress;
    private String licenseBeginDate;
    /**
     * Also holds the license end date under the licenseEndDate accessors.
     */
    private String licensePeriod;
    private String licenseProvinceCode;
    private String licenseCityCode;
    private String licenseDistrictCode;
    /**
     * This field and the next two also serve as the curProvinceName, curCityName and
     * curDistrictName values; the code fields above have no second name.
     */
    private String licenseProvinceName;
    private String licenseCityName;
    private String licenseDistrictName;
    private String imgLicense;
    private String busiScope;
    private String legalPersonSource;
    private String lpCardType;
    private String lpName;
    private String lpIDCardNo;
    private String imgLPIDCardFront;
    private String imgLPIDCardBack;
    private String lpPhone;
    private String lpAddress;
    private String lpIDCardPeriodBeginDate;
    /**
     * Also holds the end date under the lpIDCardPeriodEndDate accessors; the begin date has its
     * own field above.
     */
    private String lpIDCardPeriod;
    private String operatorEmail;
    private String receiverType;
    private String receiverName;
    private String bankAccount;
    private String bankName;
    private String bankNo;
    private String bankCode;
    private String proxyProtocol;
    private String imgProxyContract;
    private String imgBankLicense;
    private String imgBusiDoor;
    private String imgBusiEnv;
    private String imgBusiCounter;
    private String imgMerchantEntry;
    private String settleID;
    private String businessAddress;
    /**
     * A column field, separate from the screen-only extraInfo; setting one leaves the other
     * unchanged.
     */
    private String extendField;
    private String bankPersonType;

    /**
     * From here on, no field has a constructor parameter.
     */
    private String contactName;
    private String contactIdCardNo;
    private String contactPhone;
    private String operatorInfo;
    /**
     * Separate from the lpCardType column; the two never share storage.
     */
    private String cardType;
    private String shopId;
    private String contactInfo;
    private String bankCardPic;
    private String extraInfo;

    /**
     * Leaves every field null until the setters fill them in one at a time.
     */
    public CompanySettleEntity() {
    }

    /**
     * Assigns the 44 column fields in declaration order. contactName through extraInfo stay null,
     * so a record built here has no contact, shop, card-picture or extra values until they are
     * set.
     */
    public CompanySettleEntity(Long id, String unitType, String licenseCode, String companyName, String companyShortName, String licenseAddress, String licenseBeginDate, String licensePeriod, String licenseProvinceCode, String licenseCityCode, String licenseDistrictCode, String licenseProvinceName, String licenseCityName, String licenseDistrictName, String imgLicense, String busiScope, String legalPersonSource, String lpCardType, String lpName, String lpIDCardNo, String imgLPIDCardFront, String imgLPIDCardBack, String lpPhone, String lpAddress, String lpIDCardPeriodBeginDate, String lpIDCardPeriod, String operatorEmail, String receiverType, String receiverName, String bankAccount, String bankName, String bankNo, String bankCode, String proxyProtocol, String imgProxyContract, String imgBankLicense, String imgBusiDoor, String imgBusiEnv, String imgBusiCounter, String imgMerchantEntry, String settleID, String businessAddress, String extendField, String bankPersonType) {
        this.id = id;
        this.unitType = unitType;
        this.licenseCode = licenseCode;
        this.companyName = companyName;
        this.companyShortName = companyShortName;
        this.licenseAddress = licenseAddress;
        this.licenseBeginDate = licenseBeginDate;
        this.licensePeriod = licensePeriod;
        this.licenseProvinceCode = licenseProvinceCode;
        this.licenseCityCode = licenseCityCode;
        this.licenseDistrictCode = licenseDistrictCode;
        this.licenseProvinceName = licenseProvinceName;
        this.licenseCityName = licenseCityName;
        this.licenseDistrictName = licenseDistrictName;
        this.imgLicense = imgLicense;
        this.busiScope = busiScope;
        this.legalPersonSource = legalPersonSource;
        this.lpCardType = lpCardType;
        this.lpName = lpName;
        this.lpIDCardNo = lpIDCardNo;
        this.imgLPIDCardFront = imgLPIDCardFront;
        this.imgLPIDCardBack = imgLPIDCardBack;
        this.lpPhone = lpPhone;
        this.lpAddress = lpAddress;
        this.lpIDCardPeriodBeginDate = lpIDCardPeriodBeginDate;
        this.lpIDCardPeriod = lpIDCardPeriod;
        this.operatorEmail = operatorEmail;
        this.receiverType = receiverType;
        this.receiverName = receiverName;
        this.bankAccount = bankAccount;
        this.bankName = bankName;
        this.bankNo = bankNo;
        this.bankCode = bankCode;
        this.proxyProtocol = proxyProtocol;
        this.imgProxyContract = imgProxyContract;
        this.imgBankLicense = imgBankLicense;
        this.imgBusiDoor = imgBusiDoor;
        this.imgBusiEnv = imgBusiEnv;
        this.imgBusiCounter = imgBusiCounter;
        this.imgMerchantEntry = imgMerchantEntry;
        this.settleID = settleID;
        this.businessAddress = businessAddress;
        this.extendField = extendField;
        this.bankPersonType = bankPersonType;
    }

    /**
     * Returns null for an entity made with the no-argument constructor until setId is called.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getLicenseCode() {
        return licenseCode;
    }

    public void setLicenseCode(String licenseCode) {
        this.licenseCode = licenseCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyShortName() {
        return companyShortName;
    }

    public void setCompanyShortName(String companyShortName) {
        this.companyShortName = companyShortName;
    }

    public String getLicenseAddress() {
        return licenseAddress;
    }

    public void setLicenseAddress(String licenseAddress) {
        this.licenseAddress = licenseAddress;
    }

    public String getLicenseBeginDate() {
        return licenseBeginDate;
    }

    public void setLicenseBeginDate(String licenseBeginDate) {
        this.licenseBeginDate = licenseBeginDate;
    }

    public String getLicensePeriod() {
        return licensePeriod;
    }

    public void setLicensePeriod(String licensePeriod) {
        this.licensePeriod = licensePeriod;
    }

    public String getLicenseProvinceCode() {
        return licenseProvinceCode;
    }

    public void setLicenseProvinceCode(String licenseProvinceCode) {
        this.licenseProvinceCode = licenseProvinceCode;
    }

    public String getLicenseCityCode() {
        return licenseCityCode;
    }

    public void setLicenseCityCode(String licenseCityCode) {
        this.licenseCityCode = licenseCityCode;
    }

    public String getLicenseDistrictCode() {
        return licenseDistrictCode;
    }

    public void setLicenseDistrictCode(String licenseDistrictCode) {
        this.licenseDistrictCode = licenseDistrictCode;
    }

    public String getLicenseProvinceName() {
        return licenseProvinceName;
    }

    public void setLicenseProvinceName(String licenseProvinceName) {
        this.licenseProvinceName = licenseProvinceName;
    }

    public String getLicenseCityName() {
        return licenseCityName;
    }

    public void setLicenseCityName(String licenseCityName) {
        this.licenseCityName = licenseCityName;
    }

    public String getLicenseDistrictName() {
        return licenseDistrictName;
    }

    public void setLicenseDistrictName(String licenseDistrictName) {
        this.licenseDistrictName = licenseDistrictName;
    }

    public String getImgLicense() {
        return imgLicense;
    }

    public void setImgLicense(String imgLicense) {
        this.imgLicense = imgLicense;
    }

    public String getBusiScope() {
        return busiScope;
    }

    public void setBusiScope(String busiScope) {
        this.busiScope = busiScope;
    }

    public String getLegalPersonSource() {
        return legalPersonSource;
    }

    public void setLegalPersonSource(String legalPersonSource) {
        this.legalPersonSource = legalPersonSource;
    }

    public String getLpCardType() {
        return lpCardType;
    }

    public void setLpCardType(String lpCardType) {
        this.lpCardType = lpCardType;
    }

    public String getLpName() {
        return lpName;
    }

    public void setLpName(String lpName) {
        this.lpName = lpName;
    }

    public String getLpIDCardNo() {
        return lpIDCardNo;
    }

    public void setLpIDCardNo(String lpIDCardNo) {
        this.lpIDCardNo = lpIDCardNo;
    }

    public String getImgLPIDCardFront() {
        return imgLPIDCardFront;
    }

    public void setImgLPIDCardFront(String imgLPIDCardFront) {
        this.imgLPIDCardFront = imgLPIDCardFront;
    }

    public String getImgLPIDCardBack() {
        return imgLPIDCardBack;
    }

    public void setImgLPIDCardBack(String imgLPIDCardBack) {
        this.imgLPIDCardBack = imgLPIDCardBack;
    }

    public String getLpPhone() {
        return lpPhone;
    }

    public void setLpPhone(String lpPhone) {
        this.lpPhone = lpPhone;
    }

    public String getLpAddress() {
        return lpAddress;
    }

    public void setLpAddress(String lpAddress) {
        this.lpAddress = lpAddress;
    }

    public String getLpIDCardPeriodBeginDate() {
        return lpIDCardPeriodBeginDate;
    }

    public void setLpIDCardPeriodBeginDate(String lpIDCardPeriodBeginDate) {
        this.lpIDCardPeriodBeginDate = lpIDCardPeriodBeginDate;
    }

    public String getLpIDCardPeriod() {
        return lpIDCardPeriod;
    }

    public void setLpIDCardPeriod(String lpIDCardPeriod) {
        this.lpIDCardPeriod = lpIDCardPeriod;
    }

    public String getOperatorEmail() {
        return operatorEmail;
    }

    public void setOperatorEmail(String operatorEmail) {
        this.operatorEmail = operatorEmail;
    }

    public String getReceiverType() {
        return receiverType;
    }

    public void setReceiverType(String receiverType) {
        this.receiverType = receiverType;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getProxyProtocol() {
        return proxyProtocol;
    }

    public void setProxyProtocol(String proxyProtocol) {
        this.proxyProtocol = proxyProtocol;
    }

    public String getImgProxyContract() {
        return imgProxyContract;
    }

    public void setImgProxyContract(String imgProxyContract) {
        this.imgProxyContract = imgProxyContract;
    }

    public String getImgBankLicense() {
        return imgBankLicense;
    }

    public void setImgBankLicense(String imgBankLicense) {
        this.imgBankLicense = imgBankLicense;
    }

    public String getImgBusiDoor() {
        return imgBusiDoor;
    }

    public void setImgBusiDoor(String imgBusiDoor) {
        this.imgBusiDoor = imgBusiDoor;
    }

    public String getImgBusiEnv() {
        return imgBusiEnv;
    }

    public void setImgBusiEnv(String imgBusiEnv) {
        this.imgBusiEnv = imgBusiEnv;
    }

    public String getImgBusiCounter() {
        return imgBusiCounter;
    }

    public void setImgBusiCounter(String imgBusiCounter) {
        this.imgBusiCounter = imgBusiCounter;
    }

    public String getImgMerchantEntry() {
        return imgMerchantEntry;
    }

    public void setImgMerchantEntry(String imgMerchantEntry) {
        this.imgMerchantEntry = imgMerchantEntry;
    }

    public String getSettleID() {
        return settleID;
    }

    public void setSettleID(String settleID) {
        this.settleID = settleID;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public String getExtendField() {
        return extendField;
    }

    public void setExtendField(String extendField) {
        this.extendField = extendField;
    }

    public String getBankPersonType() {
        return bankPersonType;
    }

    public void setBankPersonType(String bankPersonType) {
        this.bankPersonType = bankPersonType;
    }

    /**
     * Reads lpIDCardNo, the same value as getLpIDCardNo. setCredentialsNumber and setLpIDCardNo
     * overwrite each other, so the later call wins for both names.
     */
    public String getCredentialsNumber() {
        return lpIDCardNo;
    }

    public void setCredentialsNumber(String credentialsNumber) {
        this.lpIDCardNo = credentialsNumber;
    }

    /**
     * Uses the same storage as getLpName and setLpName, so a legal person name set here is the
     * value held in lpName.
     */
    public String getLegalPersonName() {
        return lpName;
    }

    public void setLegalPersonName(String legalPersonName) {
        this.lpName = legalPersonName;
    }

    /**
     * Shares lpPhone with getLpPhone; there is no separate legal-person phone value.
     */
    public String getLegalPersonPhone() {
        return lpPhone;
    }

    public void setLegalPersonPhone(String legalPersonPhone) {
        this.lpPhone = legalPersonPhone;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactIdCardNo() {
        return contactIdCardNo;
    }

    public void setContactIdCardNo(String contactIdCardNo) {
        this.contactIdCardNo = contactIdCardNo;
    }

    /**
     * The email and operatorEmail accessors address one value, so setEmail overwrites whatever
     * setOperatorEmail stored.
     */
    public String getEmail() {
        return operatorEmail;
    }

    public void setEmail(String email) {
        this.operatorEmail = email;
    }

    /**
     * Shares companyShortName, so setShortName(null) also clears getCompanyShortName.
     */
    public String getShortName() {
        return companyShortName;
    }

    public void setShortName(String shortName) {
        this.companyShortName = shortName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    /**
     * Separate from operatorEmail; setting one leaves the other unchanged.
     */
    public String getOperatorInfo() {
        return operatorInfo;
    }

    public void setOperatorInfo(String operatorInfo) {
        this.operatorInfo = operatorInfo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * The detail place is stored in businessAddress, so getBusinessAddress returns it too.
     */
    public String getDetailPlace() {
        return businessAddress;
    }

    public void setDetailPlace(String detailPlace) {
        this.businessAddress = detailPlace;
    }

    /**
     * Returns lpIDCardPeriod as the end date; the begin date comes from lpIDCardPeriodBeginDate.
     */
    public String getLpIDCardPeriodEndDate() {
        return lpIDCardPeriod;
    }

    public void setLpIDCardPeriodEndDate(String lpIDCardPeriodEndDate) {
        this.lpIDCardPeriod = lpIDCardPeriodEndDate;
    }

    /**
     * The current city name and the license city name are one field. setCurCityName leaves
     * licenseCityCode unchanged, so the code has to be set on its own.
     */
    public String getCurCityName() {
        return licenseCityName;
    }

    public void setCurCityName(String curCityName) {
        this.licenseCityName = curCityName;
    }

    /**
     * Shares licenseDistrictName; setCurDistrictName does not touch licenseDistrictCode.
     */
    public String getCurDistrictName() {
        return licenseDistrictName;
    }

    public void setCurDistrictName(String curDistrictName) {
        this.licenseDistrictName = curDistrictName;
    }

    /**
     * Shares licenseProvinceName; setCurProvinceName does not touch licenseProvinceCode.
     */
    public String getCurProvinceName() {
        return licenseProvinceName;
    }

    public void setCurProvinceName(String curProvinceName) {
        this.licenseProvinceName = curProvinceName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Separate from contactName and contactPhone; no accessor here combines them.
     */
    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    /**
     * Kept in receiverType, so getReceiverType returns the same value.
     */
    public String getSettleAccountType() {
        return receiverType;
    }

    public void setSettleAccountType(String settleAccountType) {
        this.receiverType = settleAccountType;
    }

    /**
     * Kept in bankPersonType, the last column in constructor order.
     */
    public String getAccountNature() {
        return bankPersonType;
    }

    public void setAccountNature(String accountNature) {
        this.bankPersonType = accountNature;
    }

    /**
     * The receiver account and bankAccount are one value; receiverName remains a separate field.
     */
    public String getReceiverAccount() {
        return bankAccount;
    }

    public void setReceiverAccount(String receiverAccount) {
        this.bankAccount = receiverAccount;
    }

    /**
     * Stored in licensePeriod, which the constructor takes as its eighth argument.
     */
    public String getLicenseEndDate() {
        return licensePeriod;
    }

    public void setLicenseEndDate(String licenseEndDate) {
        this.licensePeriod = licenseEndDate;
    }

    /**
     * The social credit code is the licenseCode field, so setSocialCreditCode and setLicenseCode
     * overwrite each other.
     */
    public String getSocialCreditCode() {
        return licenseCode;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.licenseCode = socialCreditCode;
    }

    /**
     * The register address is licenseAddress; businessAddress, reached as detailPlace, is a
     * different field.
     */
    public String getRegisterAddress() {
        return licenseAddress;
    }

    public void setRegisterAddress(String registerAddress) {
        this.licenseAddress = registerAddress;
    }

    /**
     * Pairs with getLicenseEndDate: the start is kept in licenseBeginDate and the end in
     * licensePeriod.
     */
    public String getLicenseStartDate() {
        return licenseBeginDate;
    }

    public void setLicenseStartDate(String licenseStartDate) {
        this.licenseBeginDate = licenseStartDate;
    }

    /**
     * The company type is stored as unitType, the constructor's second argument.
     */
    public String getCompanyType() {
        return unitType;
    }

    public void setCompanyType(String companyType) {
        this.unitType = companyType;
    }

    /**
     * Shares busiScope with getBusiScope and setBusiScope.
     */
    public String getBusinessScope() {
        return busiScope;
    }

    public void setBusinessScope(String businessScope) {
        this.busiScope = businessScope;
    }

    /**
     * Has no constructor parameter and is separate from imgBankLicense.
     */
    public String getBankCardPic() {
        return bankCardPic;
    }

    public void setBankCardPic(String bankCardPic) {
        this.bankCardPic = bankCardPic;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
