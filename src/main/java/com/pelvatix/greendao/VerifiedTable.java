/*
 * Holds one merchant-verification record as plain strings plus a boxed Long id, with no logic
 * beyond getters, setters and two constructors. The 50-argument constructor fills id and the 49
 * string fields declared before orderCustomParam, in declaration order; every later field is
 * reachable only through its setter and is null until that setter is called. Several fields look
 * alike but stay independent, such as lpPhone and lpPhoneNumber or contactIDCardNo and
 * contactIdCardNo, so code must read the same field it wrote. The one shared field is lpName,
 * which both the lpName and legalPersonName accessor pairs read and write.
 */
package com.pelvatix.greendao;

/**
 * Entity of table "XWVERIFIED_TABLE" (its DAO is XWVerifiedTableDao). The first 50 fields are the table's columns in
 * the DAO's order; the others are held for the screens only and are not stored.
 */
public class VerifiedTable {

    /**
     * Boxed so that it can be null: the no-arg constructor leaves it null, and nothing in this
     * class assigns a value except setId and the full constructor.
     */
    private Long id;
    /**
     * Every field after id is a String, including dates, codes, phone numbers and image
     * references, so no parsing, trimming or format check happens here; an empty string or a
     * malformed date is stored exactly as passed.
     */
    private String unitType;
    private String licenseCode;
    private String companyName;
    private String companyShortName;
    private String licenseAddress;
    /**
     * The begin date and the period are kept as two separate strings; no end date is derived from
     * them anywhere in this class.
     */
    private String licenseBeginDate;
    private String licensePeriod;
    /**
     * Province, city and district codes are held apart from the matching names below, and no
     * setter keeps a code and its name in step; changing licenseCityCode leaves licenseCityName as
     * it was.
     */
    private String licenseProvinceCode;
    private String licenseCityCode;
    private String licenseDistrictCode;
    private String licenseProvinceName;
    private String licenseCityName;
    private String licenseDistrictName;
    /**
     * Image fields are kept as text only; this class neither loads, checks nor releases anything
     * they refer to.
     */
    private String imgLicense;
    private String busiScope;
    private String businessCategory;
    private String legalPersonSource;
    private String lpCardType;
    /**
     * Also the backing field of getLegalPersonName and setLegalPersonName, so both accessor pairs
     * see the same value.
     */
    private String lpName;
    /**
     * Distinct from identityNo and from both contact card-number fields; each holds its own value.
     */
    private String lpIDCardNo;
    private String imgLPIDCardFront;
    private String imgLPIDCardBack;
    private String lpPhone;
    private String lpAddress;
    private String lpIDCardPeriodBeginDate;
    /**
     * Kept apart from lpIDCardPeriodEndDate declared below, which the full constructor does not
     * set; nothing copies a value between the period fields.
     */
    private String lpIDCardPeriod;
    private String operatorName;
    private String operatorEmail;
    private String operatorMobile;
    /**
     * Differs from contactIdCardNo further down only in letter case; Java treats them as two
     * fields, and only this one is a parameter of the full constructor.
     */
    private String contactIDCardNo;
    private String receiverType;
    private String bankPersonType;
    /**
     * Separate from bankAccountName below; setting one leaves the other unchanged.
     */
    private String receiverName;
    /**
     * Separate from bankAccountNo below, which the full constructor does not fill.
     */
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
    /**
     * Separate from serviceTel, which has no constructor parameter and starts null.
     */
    private String customerServiceTel;
    private String settleID;
    /**
     * Independent of mediaStoreName and merchantName; each name field keeps its own value.
     */
    private String shopName;
    private String businessAddress;
    /**
     * Last field set by the full constructor. Its parameters follow this declaration order and all
     * but id are String, so the compiler cannot catch two swapped arguments; any new parameter has
     * to sit in the same position as its field.
     */
    private String extendField;

    /**
     * Fields from here on are not constructor parameters: they start null in every instance,
     * whichever constructor made it, until their setters run.
     */
    private String orderCustomParam;
    private String managementFormRealName;
    private String mediaStoreName;
    private String serviceTel;
    /**
     * Independent of lpPhone; a number written through setLpPhone is not seen by getLpPhoneNumber,
     * and the reverse holds as well.
     */
    private String lpPhoneNumber;
    /**
     * Held apart from indoorPic and outdoorPic below; each picture field keeps its own value.
     */
    private String otherIndoorPic;
    private String otherOutdoorPic;
    private String lpIDCardPeriodEndDate;
    private String managementFormAddress;
    private String managementFormBank;
    /**
     * Not linked to receiverType or bankPersonType; the three type strings are set and read
     * independently.
     */
    private String accountType;
    private String backImageUrlTwo;
    private String bankAccountName;
    private String bankAccountNo;
    private String bizStoreId;
    private String businessData;
    private String contactEmail;
    private String contactName;
    private String contactPhone;
    private String frontImageUrlOne;
    private String indoorPic;
    private String managementFormBankLicense;
    private String managementFormBranchBank;
    private String managementFormCardNo;
    private String managementFormCommitGuide;
    private String managementFormEffective;
    private String managementFormExpire;
    private String managementFormId;
    private String managementFormLicense;
    private String managementFormName;
    private String managementFormOpenGuide;
    private String managementFormPermit;
    private String managementFormPhone;
    private String managementFormProtocol;
    private String mediaStoreAddress;
    private String mediaStoreArea;
    private String mediaStoreAreaCode;
    private String mediaStoreCategory;
    private String mediaStoreCity;
    private String mediaStoreCityCode;
    private String mediaStoreProvince;
    private String mediaStoreProvinceCode;
    private String mediaStoreSmallCategory;
    private String merchantShortName;
    private String outdoorPic;
    /**
     * Lower-case twin of contactIDCardNo; writing one does not change the other, so readers must
     * use the same spelling as writers.
     */
    private String contactIdCardNo;
    private String merchantName;
    private String microType;
    private String storeDetailAddress;
    private String shopId;
    /**
     * Separate from extendField; each holds its own text and neither is parsed here.
     */
    private String extraInfo;
    private String bankCardPic;
    /**
     * Held as free text; no setter checks or orders step or state values, so any transition
     * between steps is up to the callers.
     */
    private String verifyStep;
    private String identityName;
    private String identityNo;
    private String identityType;
    private String mobilePhone;
    private String contactInfo;
    private String verifyState;

    /**
     * Leaves every field null, id included; a caller then fills the record through setters one by
     * one.
     */
    public VerifiedTable() {
    }

    /**
     * Assigns id and the 49 strings declared before orderCustomParam, in the same order, and
     * nothing else; the later fields stay null. For example, an instance built with id 7 returns 7
     * from getId and null from getOrderCustomParam and getLpPhoneNumber.
     */
    public VerifiedTable(Long id, String unitType, String licenseCode, String companyName, String companyShortName, String licenseAddress, String licenseBeginDate, String licensePeriod, String licenseProvinceCode, String licenseCityCode, String licenseDistrictCode, String licenseProvinceName, String licenseCityName, String licenseDistrictName, String imgLicense, String busiScope, String businessCategory, String legalPersonSource, String lpCardType, String lpName, String lpIDCardNo, String imgLPIDCardFront, String imgLPIDCardBack, String lpPhone, String lpAddress, String lpIDCardPeriodBeginDate, String lpIDCardPeriod, String operatorName, String operatorEmail, String operatorMobile, String contactIDCardNo, String receiverType, String bankPersonType, String receiverName, String bankAccount, String bankName, String bankNo, String bankCode, String proxyProtocol, String imgProxyContract, String imgBankLicense, String imgBusiDoor, String imgBusiEnv, String imgBusiCounter, String imgMerchantEntry, String customerServiceTel, String settleID, String shopName, String businessAddress, String extendField) {
        // A null id is accepted and stored as is.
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
        this.businessCategory = businessCategory;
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
        this.operatorName = operatorName;
        this.operatorEmail = operatorEmail;
        this.operatorMobile = operatorMobile;
        this.contactIDCardNo = contactIDCardNo;
        this.receiverType = receiverType;
        this.bankPersonType = bankPersonType;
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
        this.customerServiceTel = customerServiceTel;
        this.settleID = settleID;
        this.shopName = shopName;
        this.businessAddress = businessAddress;
        this.extendField = extendField;
    }

    public Long getId() {
        return id;
    }

    /**
     * Plain assignment without checks; replacing the id of an instance moves no data, it only
     * changes the value later read by getId.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the stored text unchanged; this class gives no meaning to particular unit-type
     * values.
     */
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

    /**
     * May return null, as may every getter here, since no field has a default value.
     */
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

    public String getBusinessCategory() {
        return businessCategory;
    }

    public void setBusinessCategory(String businessCategory) {
        this.businessCategory = businessCategory;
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

    /**
     * Returns the same field as getLegalPersonName.
     */
    public String getLpName() {
        return lpName;
    }

    /**
     * Also changes what getLegalPersonName returns, since both write lpName.
     */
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

    /**
     * Returns only the stored period text; an end date comes from getLpIDCardPeriodEndDate, a
     * separate field.
     */
    public String getLpIDCardPeriod() {
        return lpIDCardPeriod;
    }

    public void setLpIDCardPeriod(String lpIDCardPeriod) {
        this.lpIDCardPeriod = lpIDCardPeriod;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorEmail() {
        return operatorEmail;
    }

    public void setOperatorEmail(String operatorEmail) {
        this.operatorEmail = operatorEmail;
    }

    public String getOperatorMobile() {
        return operatorMobile;
    }

    public void setOperatorMobile(String operatorMobile) {
        this.operatorMobile = operatorMobile;
    }

    /**
     * Upper-case ID variant: reads contactIDCardNo, not the contactIdCardNo returned by
     * getContactIdCardNo.
     */
    public String getContactIDCardNo() {
        return contactIDCardNo;
    }

    /**
     * Writes only the upper-case field; getContactIdCardNo keeps its previous value.
     */
    public void setContactIDCardNo(String contactIDCardNo) {
        this.contactIDCardNo = contactIDCardNo;
    }

    public String getReceiverType() {
        return receiverType;
    }

    public void setReceiverType(String receiverType) {
        this.receiverType = receiverType;
    }

    public String getBankPersonType() {
        return bankPersonType;
    }

    public void setBankPersonType(String bankPersonType) {
        this.bankPersonType = bankPersonType;
    }

    public String getReceiverName() {
        return receiverName;
    }

    /**
     * Does not update bankAccountName; a caller that needs both must set both.
     */
    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    /**
     * Does not update bankAccountNo; the two account fields are set independently.
     */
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

    public String getCustomerServiceTel() {
        return customerServiceTel;
    }

    /**
     * Leaves serviceTel untouched; the two telephone fields are unrelated in this class.
     */
    public void setCustomerServiceTel(String customerServiceTel) {
        this.customerServiceTel = customerServiceTel;
    }

    /**
     * Returns the column value; it is not linked to shopId or bizStoreId.
     */
    public String getSettleID() {
        return settleID;
    }

    public void setSettleID(String settleID) {
        this.settleID = settleID;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Separate from storeDetailAddress and mediaStoreAddress; no address field is derived from
     * another.
     */
    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public String getExtendField() {
        return extendField;
    }

    /**
     * Stored as given; this class neither reads nor splits its content.
     */
    public void setExtendField(String extendField) {
        this.extendField = extendField;
    }

    /**
     * Null unless setOrderCustomParam has been called, because neither constructor sets it.
     */
    public String getOrderCustomParam() {
        return orderCustomParam;
    }

    public void setOrderCustomParam(String orderCustomParam) {
        this.orderCustomParam = orderCustomParam;
    }

    public String getManagementFormRealName() {
        return managementFormRealName;
    }

    public void setManagementFormRealName(String managementFormRealName) {
        this.managementFormRealName = managementFormRealName;
    }

    public String getMediaStoreName() {
        return mediaStoreName;
    }

    public void setMediaStoreName(String mediaStoreName) {
        this.mediaStoreName = mediaStoreName;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    /**
     * Does not change customerServiceTel.
     */
    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    /** The legal person's name as the small/micro wizard's first page calls it: the LP_NAME column. */
    public String getLegalPersonName() {
        return lpName;
    }

    /**
     * Writes lpName, the same field as setLpName, so whichever of the two runs last decides the
     * value both getters return; for example, setLpName("A") then setLegalPersonName("B") makes
     * getLpName return "B".
     */
    public void setLegalPersonName(String legalPersonName) {
        this.lpName = legalPersonName;
    }

    /**
     * Reads lpPhoneNumber only; it never falls back to lpPhone when that field is null.
     */
    public String getLpPhoneNumber() {
        return lpPhoneNumber;
    }

    public void setLpPhoneNumber(String lpPhoneNumber) {
        this.lpPhoneNumber = lpPhoneNumber;
    }

    public String getOtherIndoorPic() {
        return otherIndoorPic;
    }

    public void setOtherIndoorPic(String otherIndoorPic) {
        this.otherIndoorPic = otherIndoorPic;
    }

    public String getOtherOutdoorPic() {
        return otherOutdoorPic;
    }

    public void setOtherOutdoorPic(String otherOutdoorPic) {
        this.otherOutdoorPic = otherOutdoorPic;
    }

    /**
     * Null unless set; it is not computed from lpIDCardPeriodBeginDate and lpIDCardPeriod.
     */
    public String getLpIDCardPeriodEndDate() {
        return lpIDCardPeriodEndDate;
    }

    public void setLpIDCardPeriodEndDate(String lpIDCardPeriodEndDate) {
        this.lpIDCardPeriodEndDate = lpIDCardPeriodEndDate;
    }

    public String getManagementFormAddress() {
        return managementFormAddress;
    }

    public void setManagementFormAddress(String managementFormAddress) {
        this.managementFormAddress = managementFormAddress;
    }

    public String getManagementFormBank() {
        return managementFormBank;
    }

    public void setManagementFormBank(String managementFormBank) {
        this.managementFormBank = managementFormBank;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getBackImageUrlTwo() {
        return backImageUrlTwo;
    }

    public void setBackImageUrlTwo(String backImageUrlTwo) {
        this.backImageUrlTwo = backImageUrlTwo;
    }

    /**
     * Reads its own field; it does not fall back to receiverName.
     */
    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    /**
     * Does not fall back to bankAccount when null.
     */
    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public String getBizStoreId() {
        return bizStoreId;
    }

    public void setBizStoreId(String bizStoreId) {
        this.bizStoreId = bizStoreId;
    }

    public String getBusinessData() {
        return businessData;
    }

    public void setBusinessData(String businessData) {
        this.businessData = businessData;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getFrontImageUrlOne() {
        return frontImageUrlOne;
    }

    public void setFrontImageUrlOne(String frontImageUrlOne) {
        this.frontImageUrlOne = frontImageUrlOne;
    }

    /**
     * Separate from otherIndoorPic; a caller wanting both pictures must read both.
     */
    public String getIndoorPic() {
        return indoorPic;
    }

    public void setIndoorPic(String indoorPic) {
        this.indoorPic = indoorPic;
    }

    public String getManagementFormBankLicense() {
        return managementFormBankLicense;
    }

    public void setManagementFormBankLicense(String managementFormBankLicense) {
        this.managementFormBankLicense = managementFormBankLicense;
    }

    public String getManagementFormBranchBank() {
        return managementFormBranchBank;
    }

    public void setManagementFormBranchBank(String managementFormBranchBank) {
        this.managementFormBranchBank = managementFormBranchBank;
    }

    public String getManagementFormCardNo() {
        return managementFormCardNo;
    }

    public void setManagementFormCardNo(String managementFormCardNo) {
        this.managementFormCardNo = managementFormCardNo;
    }

    public String getManagementFormCommitGuide() {
        return managementFormCommitGuide;
    }

    public void setManagementFormCommitGuide(String managementFormCommitGuide) {
        this.managementFormCommitGuide = managementFormCommitGuide;
    }

    public String getManagementFormEffective() {
        return managementFormEffective;
    }

    public void setManagementFormEffective(String managementFormEffective) {
        this.managementFormEffective = managementFormEffective;
    }

    public String getManagementFormExpire() {
        return managementFormExpire;
    }

    public void setManagementFormExpire(String managementFormExpire) {
        this.managementFormExpire = managementFormExpire;
    }

    public String getManagementFormId() {
        return managementFormId;
    }

    public void setManagementFormId(String managementFormId) {
        this.managementFormId = managementFormId;
    }

    public String getManagementFormLicense() {
        return managementFormLicense;
    }

    public void setManagementFormLicense(String managementFormLicense) {
        this.managementFormLicense = managementFormLicense;
    }

    public String getManagementFormName() {
        return managementFormName;
    }

    public void setManagementFormName(String managementFormName) {
        this.managementFormName = managementFormName;
    }

    public String getManagementFormOpenGuide() {
        return managementFormOpenGuide;
    }

    public void setManagementFormOpenGuide(String managementFormOpenGuide) {
        this.managementFormOpenGuide = managementFormOpenGuide;
    }

    public String getManagementFormPermit() {
        return managementFormPermit;
    }

    public void setManagementFormPermit(String managementFormPermit) {
        this.managementFormPermit = managementFormPermit;
    }

    public String getManagementFormPhone() {
        return managementFormPhone;
    }

    public void setManagementFormPhone(String managementFormPhone) {
        this.managementFormPhone = managementFormPhone;
    }

    public String getManagementFormProtocol() {
        return managementFormProtocol;
    }

    public void setManagementFormProtocol(String managementFormProtocol) {
        this.managementFormProtocol = managementFormProtocol;
    }

    public String getMediaStoreAddress() {
        return mediaStoreAddress;
    }

    public void setMediaStoreAddress(String mediaStoreAddress) {
        this.mediaStoreAddress = mediaStoreAddress;
    }

    public String getMediaStoreArea() {
        return mediaStoreArea;
    }

    public void setMediaStoreArea(String mediaStoreArea) {
        this.mediaStoreArea = mediaStoreArea;
    }

    public String getMediaStoreAreaCode() {
        return mediaStoreAreaCode;
    }

    public void setMediaStoreAreaCode(String mediaStoreAreaCode) {
        this.mediaStoreAreaCode = mediaStoreAreaCode;
    }

    public String getMediaStoreCategory() {
        return mediaStoreCategory;
    }

    public void setMediaStoreCategory(String mediaStoreCategory) {
        this.mediaStoreCategory = mediaStoreCategory;
    }

    public String getMediaStoreCity() {
        return mediaStoreCity;
    }

    public void setMediaStoreCity(String mediaStoreCity) {
        this.mediaStoreCity = mediaStoreCity;
    }

    /**
     * Unrelated to licenseCityCode; the store's location codes and the license's are kept apart.
     */
    public String getMediaStoreCityCode() {
        return mediaStoreCityCode;
    }

    public void setMediaStoreCityCode(String mediaStoreCityCode) {
        this.mediaStoreCityCode = mediaStoreCityCode;
    }

    public String getMediaStoreProvince() {
        return mediaStoreProvince;
    }

    public void setMediaStoreProvince(String mediaStoreProvince) {
        this.mediaStoreProvince = mediaStoreProvince;
    }

    public String getMediaStoreProvinceCode() {
        return mediaStoreProvinceCode;
    }

    public void setMediaStoreProvinceCode(String mediaStoreProvinceCode) {
        this.mediaStoreProvinceCode = mediaStoreProvinceCode;
    }

    public String getMediaStoreSmallCategory() {
        return mediaStoreSmallCategory;
    }

    public void setMediaStoreSmallCategory(String mediaStoreSmallCategory) {
        this.mediaStoreSmallCategory = mediaStoreSmallCategory;
    }

    /**
     * Independent of companyShortName; returns null until setMerchantShortName runs, even when
     * companyShortName is filled.
     */
    public String getMerchantShortName() {
        return merchantShortName;
    }

    public void setMerchantShortName(String merchantShortName) {
        this.merchantShortName = merchantShortName;
    }

    public String getOutdoorPic() {
        return outdoorPic;
    }

    public void setOutdoorPic(String outdoorPic) {
        this.outdoorPic = outdoorPic;
    }

    /**
     * Lower-case variant: reads contactIdCardNo, never contactIDCardNo.
     */
    public String getContactIdCardNo() {
        return contactIdCardNo;
    }

    /**
     * Writes only the lower-case field, leaving the constructor-set contactIDCardNo as it was.
     */
    public void setContactIdCardNo(String contactIdCardNo) {
        this.contactIdCardNo = contactIdCardNo;
    }

    /**
     * Independent of companyName; returns null until setMerchantName is called, even when
     * companyName is filled.
     */
    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMicroType() {
        return microType;
    }

    public void setMicroType(String microType) {
        this.microType = microType;
    }

    public String getStoreDetailAddress() {
        return storeDetailAddress;
    }

    public void setStoreDetailAddress(String storeDetailAddress) {
        this.storeDetailAddress = storeDetailAddress;
    }

    /**
     * Separate from bizStoreId and settleID; nothing here links these identifiers.
     */
    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Does not read extendField; returns null until setExtraInfo is called.
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getBankCardPic() {
        return bankCardPic;
    }

    public void setBankCardPic(String bankCardPic) {
        this.bankCardPic = bankCardPic;
    }

    public String getVerifyStep() {
        return verifyStep;
    }

    /**
     * Any string, null included, is accepted; there is no check that steps advance in order.
     */
    public void setVerifyStep(String verifyStep) {
        this.verifyStep = verifyStep;
    }

    /**
     * Not derived from lpName or operatorName; it holds its own value.
     */
    public String getIdentityName() {
        return identityName;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    /**
     * Independent of lpCardType; the two type strings are never compared or copied here.
     */
    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    /**
     * Independent of operatorMobile, lpPhone and contactPhone.
     */
    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    /**
     * Independent of contactName, contactPhone and contactEmail; nothing assembles it from them.
     */
    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    /**
     * Null on a freshly built instance from either constructor, until setVerifyState runs.
     */
    public String getVerifyState() {
        return verifyState;
    }

    /**
     * Plain assignment; this class defines no allowed values and no link between verifyState and
     * verifyStep.
     */
    public void setVerifyState(String verifyState) {
        this.verifyState = verifyState;
    }
}
