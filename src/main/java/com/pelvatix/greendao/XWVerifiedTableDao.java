/*
 * Maps VerifiedTable objects to rows of a 50-column SQLite table through greenDAO's AbstractDao,
 * which calls back into this class whenever it writes or reads rows. createTable and dropTable
 * manage the schema. The two bindValues methods copy an entity's fields into the parameters of a
 * prepared statement, and readKey and the two readEntity methods copy cursor columns back into
 * Java values. All of these rely on one shared column order: the Properties ordinals, the CREATE
 * TABLE column list, the bind indexes (ordinal plus one) and the cursor offsets (offset plus
 * ordinal) must stay aligned, so adding, removing or moving a column means editing every one of
 * them together. The key is the Long id kept in the _id column, which updateKeyAfterInsert fills
 * in after an insert.
 */
package com.pelvatix.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "XWVERIFIED_TABLE".
*/
public class XWVerifiedTableDao extends AbstractDao<VerifiedTable, Long> {

    /**
     * Table name as a constant for callers. createTable and dropTable spell the quoted name out
     * again in their SQL rather than using this field, so renaming the table means changing the
     * constant and both SQL strings.
     */
    public static final String TABLENAME = "XWVERIFIED_TABLE";

    /**
     * Properties of entity VerifiedTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a property name, a primary-key flag and a
         * column name. The ordinal is the column's position in the table and in a cursor row, so
         * id at ordinal 0 is read from cursor offset + 0 and bound at statement index 1. Only this
         * property has the primary-key flag set, and its column is _id rather than an upper-case
         * form of its name.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * From here on each property is a String kept in a TEXT column, and the column name is
         * mostly the property name in upper snake case, e.g. companyShortName becomes
         * COMPANY_SHORT_NAME and unitType becomes UNIT_TYPE.
         */
        public final static Property unitType = new Property(1, String.class, "unitType", false, "UNIT_TYPE");
        public final static Property licenseCode = new Property(2, String.class, "licenseCode", false, "LICENSE_CODE");
        public final static Property companyName = new Property(3, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property companyShortName = new Property(4, String.class, "companyShortName", false, "COMPANY_SHORT_NAME");
        public final static Property licenseAddress = new Property(5, String.class, "licenseAddress", false, "LICENSE_ADDRESS");
        /**
         * The license dates and periods are plain Strings here, not date types, so the table
         * stores whatever text the entity holds and no date parsing or validation happens in this
         * class.
         */
        public final static Property licenseBeginDate = new Property(6, String.class, "licenseBeginDate", false, "LICENSE_BEGIN_DATE");
        public final static Property licensePeriod = new Property(7, String.class, "licensePeriod", false, "LICENSE_PERIOD");
        public final static Property licenseProvinceCode = new Property(8, String.class, "licenseProvinceCode", false, "LICENSE_PROVINCE_CODE");
        public final static Property licenseCityCode = new Property(9, String.class, "licenseCityCode", false, "LICENSE_CITY_CODE");
        public final static Property licenseDistrictCode = new Property(10, String.class, "licenseDistrictCode", false, "LICENSE_DISTRICT_CODE");
        public final static Property licenseProvinceName = new Property(11, String.class, "licenseProvinceName", false, "LICENSE_PROVINCE_NAME");
        public final static Property licenseCityName = new Property(12, String.class, "licenseCityName", false, "LICENSE_CITY_NAME");
        public final static Property licenseDistrictName = new Property(13, String.class, "licenseDistrictName", false, "LICENSE_DISTRICT_NAME");
        public final static Property imgLicense = new Property(14, String.class, "imgLicense", false, "IMG_LICENSE");
        public final static Property busiScope = new Property(15, String.class, "busiScope", false, "BUSI_SCOPE");
        public final static Property businessCategory = new Property(16, String.class, "businessCategory", false, "BUSINESS_CATEGORY");
        public final static Property legalPersonSource = new Property(17, String.class, "legalPersonSource", false, "LEGAL_PERSON_SOURCE");
        public final static Property lpCardType = new Property(18, String.class, "lpCardType", false, "LP_CARD_TYPE");
        public final static Property lpName = new Property(19, String.class, "lpName", false, "LP_NAME");
        /**
         * The name string keeps the spelling lpIDCardNo, matching the entity accessors
         * getLpIDCardNo and setLpIDCardNo used below, while this static field is spelled
         * lpIdCardNo; the column is LP_IDCARD_NO, where IDCard collapses to IDCARD rather than
         * ID_CARD.
         */
        public final static Property lpIdCardNo = new Property(20, String.class, "lpIDCardNo", false, "LP_IDCARD_NO");
        public final static Property imgLpIdCardFront = new Property(21, String.class, "imgLPIDCardFront", false, "IMG_LPIDCARD_FRONT");
        public final static Property imgLpIdCardBack = new Property(22, String.class, "imgLPIDCardBack", false, "IMG_LPIDCARD_BACK");
        public final static Property lpPhone = new Property(23, String.class, "lpPhone", false, "LP_PHONE");
        public final static Property lpAddress = new Property(24, String.class, "lpAddress", false, "LP_ADDRESS");
        /**
         * Ordinal 25 in a block of IDCard-spelled names: bound at index 26 and read from cursor
         * offset + 25, just as every other property here is bound one past its ordinal.
         */
        public final static Property lpIdCardPeriodBeginDate = new Property(25, String.class, "lpIDCardPeriodBeginDate", false, "LP_IDCARD_PERIOD_BEGIN_DATE");
        public final static Property lpIdCardPeriod = new Property(26, String.class, "lpIDCardPeriod", false, "LP_IDCARD_PERIOD");
        public final static Property operatorName = new Property(27, String.class, "operatorName", false, "OPERATOR_NAME");
        public final static Property operatorEmail = new Property(28, String.class, "operatorEmail", false, "OPERATOR_EMAIL");
        public final static Property operatorMobile = new Property(29, String.class, "operatorMobile", false, "OPERATOR_MOBILE");
        /**
         * Same IDCard spelling as the lp fields: name contactIDCardNo, field contactIdCardNo,
         * column CONTACT_IDCARD_NO, ordinal 30, so statement index 31.
         */
        public final static Property contactIdCardNo = new Property(30, String.class, "contactIDCardNo", false, "CONTACT_IDCARD_NO");
        public final static Property receiverType = new Property(31, String.class, "receiverType", false, "RECEIVER_TYPE");
        public final static Property bankPersonType = new Property(32, String.class, "bankPersonType", false, "BANK_PERSON_TYPE");
        public final static Property receiverName = new Property(33, String.class, "receiverName", false, "RECEIVER_NAME");
        public final static Property bankAccount = new Property(34, String.class, "bankAccount", false, "BANK_ACCOUNT");
        public final static Property bankName = new Property(35, String.class, "bankName", false, "BANK_NAME");
        public final static Property bankNo = new Property(36, String.class, "bankNo", false, "BANK_NO");
        public final static Property bankCode = new Property(37, String.class, "bankCode", false, "BANK_CODE");
        public final static Property proxyProtocol = new Property(38, String.class, "proxyProtocol", false, "PROXY_PROTOCOL");
        public final static Property imgProxyContract = new Property(39, String.class, "imgProxyContract", false, "IMG_PROXY_CONTRACT");
        public final static Property imgBankLicense = new Property(40, String.class, "imgBankLicense", false, "IMG_BANK_LICENSE");
        public final static Property imgBusiDoor = new Property(41, String.class, "imgBusiDoor", false, "IMG_BUSI_DOOR");
        public final static Property imgBusiEnv = new Property(42, String.class, "imgBusiEnv", false, "IMG_BUSI_ENV");
        public final static Property imgBusiCounter = new Property(43, String.class, "imgBusiCounter", false, "IMG_BUSI_COUNTER");
        public final static Property imgMerchantEntry = new Property(44, String.class, "imgMerchantEntry", false, "IMG_MERCHANT_ENTRY");
        public final static Property customerServiceTel = new Property(45, String.class, "customerServiceTel", false, "CUSTOMER_SERVICE_TEL");
        /**
         * The name string settleID matches the accessors getSettleID and setSettleID, while the
         * field is settleId; the column SETTLE_ID keeps ID as one word.
         */
        public final static Property settleId = new Property(46, String.class, "settleID", false, "SETTLE_ID");
        public final static Property shopName = new Property(47, String.class, "shopName", false, "SHOP_NAME");
        public final static Property businessAddress = new Property(48, String.class, "businessAddress", false, "BUSINESS_ADDRESS");
        /**
         * Last property, ordinal 49. Its name string starts with an upper-case letter
         * (ExtendField) unlike the rest; it is bound at statement index 50 and read from cursor
         * offset + 49, the highest index in each mapping method.
         */
        public final static Property extendField = new Property(49, String.class, "ExtendField", false, "EXTEND_FIELD");
    }


    /**
     * Receives the table configuration and the owning session and passes both straight to
     * AbstractDao, which keeps them for building statements and running queries; no state of its
     * own is set up here.
     */
    public XWVerifiedTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table leaves that table and its rows untouched instead
        // of raising an SQL error; with false an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column after _id is TEXT UNIQUE, so SQLite refuses a row whose non-null value in
        // any one column equals the value in that column of another row; several rows may still
        // hold NULL in the same column, since SQLite treats NULLs as distinct for UNIQUE. _id is
        // INTEGER PRIMARY KEY, which SQLite makes an alias of the rowid, so a row written with a
        // NULL id gets a fresh rowid. The column order here must match the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"XWVERIFIED_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UNIT_TYPE\" TEXT UNIQUE ," + // 1: unitType
                "\"LICENSE_CODE\" TEXT UNIQUE ," + // 2: licenseCode
                "\"COMPANY_NAME\" TEXT UNIQUE ," + // 3: companyName
                "\"COMPANY_SHORT_NAME\" TEXT UNIQUE ," + // 4: companyShortName
                "\"LICENSE_ADDRESS\" TEXT UNIQUE ," + // 5: licenseAddress
                "\"LICENSE_BEGIN_DATE\" TEXT UNIQUE ," + // 6: licenseBeginDate
                "\"LICENSE_PERIOD\" TEXT UNIQUE ," + // 7: licensePeriod
                "\"LICENSE_PROVINCE_CODE\" TEXT UNIQUE ," + // 8: licenseProvinceCode
                "\"LICENSE_CITY_CODE\" TEXT UNIQUE ," + // 9: licenseCityCode
                "\"LICENSE_DISTRICT_CODE\" TEXT UNIQUE ," + // 10: licenseDistrictCode
                "\"LICENSE_PROVINCE_NAME\" TEXT UNIQUE ," + // 11: licenseProvinceName
                "\"LICENSE_CITY_NAME\" TEXT UNIQUE ," + // 12: licenseCityName
                "\"LICENSE_DISTRICT_NAME\" TEXT UNIQUE ," + // 13: licenseDistrictName
                "\"IMG_LICENSE\" TEXT UNIQUE ," + // 14: imgLicense
                "\"BUSI_SCOPE\" TEXT UNIQUE ," + // 15: busiScope
                "\"BUSINESS_CATEGORY\" TEXT UNIQUE ," + // 16: businessCategory
                "\"LEGAL_PERSON_SOURCE\" TEXT UNIQUE ," + // 17: legalPersonSource
                "\"LP_CARD_TYPE\" TEXT UNIQUE ," + // 18: lpCardType
                "\"LP_NAME\" TEXT UNIQUE ," + // 19: lpName
                "\"LP_IDCARD_NO\" TEXT UNIQUE ," + // 20: lpIdCardNo
                "\"IMG_LPIDCARD_FRONT\" TEXT UNIQUE ," + // 21: imgLpIdCardFront
                "\"IMG_LPIDCARD_BACK\" TEXT UNIQUE ," + // 22: imgLpIdCardBack
                "\"LP_PHONE\" TEXT UNIQUE ," + // 23: lpPhone
                "\"LP_ADDRESS\" TEXT UNIQUE ," + // 24: lpAddress
                "\"LP_IDCARD_PERIOD_BEGIN_DATE\" TEXT UNIQUE ," + // 25: lpIdCardPeriodBeginDate
                "\"LP_IDCARD_PERIOD\" TEXT UNIQUE ," + // 26: lpIdCardPeriod
                "\"OPERATOR_NAME\" TEXT UNIQUE ," + // 27: operatorName
                "\"OPERATOR_EMAIL\" TEXT UNIQUE ," + // 28: operatorEmail
                "\"OPERATOR_MOBILE\" TEXT UNIQUE ," + // 29: operatorMobile
                "\"CONTACT_IDCARD_NO\" TEXT UNIQUE ," + // 30: contactIdCardNo
                "\"RECEIVER_TYPE\" TEXT UNIQUE ," + // 31: receiverType
                "\"BANK_PERSON_TYPE\" TEXT UNIQUE ," + // 32: bankPersonType
                "\"RECEIVER_NAME\" TEXT UNIQUE ," + // 33: receiverName
                "\"BANK_ACCOUNT\" TEXT UNIQUE ," + // 34: bankAccount
                "\"BANK_NAME\" TEXT UNIQUE ," + // 35: bankName
                "\"BANK_NO\" TEXT UNIQUE ," + // 36: bankNo
                "\"BANK_CODE\" TEXT UNIQUE ," + // 37: bankCode
                "\"PROXY_PROTOCOL\" TEXT UNIQUE ," + // 38: proxyProtocol
                "\"IMG_PROXY_CONTRACT\" TEXT UNIQUE ," + // 39: imgProxyContract
                "\"IMG_BANK_LICENSE\" TEXT UNIQUE ," + // 40: imgBankLicense
                "\"IMG_BUSI_DOOR\" TEXT UNIQUE ," + // 41: imgBusiDoor
                "\"IMG_BUSI_ENV\" TEXT UNIQUE ," + // 42: imgBusiEnv
                "\"IMG_BUSI_COUNTER\" TEXT UNIQUE ," + // 43: imgBusiCounter
                "\"IMG_MERCHANT_ENTRY\" TEXT UNIQUE ," + // 44: imgMerchantEntry
                "\"CUSTOMER_SERVICE_TEL\" TEXT UNIQUE ," + // 45: customerServiceTel
                "\"SETTLE_ID\" TEXT UNIQUE ," + // 46: settleId
                "\"SHOP_NAME\" TEXT UNIQUE ," + // 47: shopName
                "\"BUSINESS_ADDRESS\" TEXT UNIQUE ," + // 48: businessAddress
                "\"EXTEND_FIELD\" TEXT UNIQUE );"); // 49: extendField
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, which makes the drop do nothing when the table is absent;
        // without it a missing table raises an SQL error. Dropping deletes every stored row along
        // with the schema, and createTable has to run again before this DAO can be used.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XWVERIFIED_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Fills the parameters of an insert or update statement for this table from the entity.
     * Parameter indexes are 1-based and follow the column order, so property ordinal n is bound at
     * index n + 1; a field that is null is skipped, leaving its parameter NULL. This overload
     * works on greenDAO's Database statement wrapper; the SQLiteStatement overload below does the
     * same and has to stay identical to it.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VerifiedTable entity) {
        // Prepared statements are reused from one entity to the next, and clearing first resets
        // all 50 parameters to NULL, which is what makes skipping null fields below correct.
        // Without it a null field would keep the previous entity's value: inserting an entity with
        // a null shopName right after one whose shopName was set would store the old shop name.
        stmt.clearBindings();
 
        // The id is boxed, so null means the entity has no key yet; getId() has to return this
        // Long rather than a primitive for the null check to mean anything.
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite then assigns a new rowid on insert; a
        // non-null id writes under that exact key, and a plain insert of an id already present
        // fails on the primary key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Text fields start here: each goes to the parameter one past its Properties ordinal, e.g.
        // unitType, ordinal 1, goes to index 2.
        String unitType = entity.getUnitType();
        if (unitType != null) {
            stmt.bindString(2, unitType);
        }
 
        // licenseCode, ordinal 2, index 3. Because this column is UNIQUE, two entities with the
        // same license code cannot both be stored by a plain insert.
        String licenseCode = entity.getLicenseCode();
        if (licenseCode != null) {
            stmt.bindString(3, licenseCode);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(4, companyName);
        }
 
        String companyShortName = entity.getCompanyShortName();
        if (companyShortName != null) {
            stmt.bindString(5, companyShortName);
        }
 
        String licenseAddress = entity.getLicenseAddress();
        if (licenseAddress != null) {
            stmt.bindString(6, licenseAddress);
        }
 
        String licenseBeginDate = entity.getLicenseBeginDate();
        if (licenseBeginDate != null) {
            stmt.bindString(7, licenseBeginDate);
        }
 
        String licensePeriod = entity.getLicensePeriod();
        if (licensePeriod != null) {
            stmt.bindString(8, licensePeriod);
        }
 
        // The three license region codes fill indexes 9, 10 and 11 and the matching names fill 12,
        // 13 and 14, in the same order as their columns; codes and names are bound independently,
        // so one can be stored without the other.
        String licenseProvinceCode = entity.getLicenseProvinceCode();
        if (licenseProvinceCode != null) {
            stmt.bindString(9, licenseProvinceCode);
        }
 
        String licenseCityCode = entity.getLicenseCityCode();
        if (licenseCityCode != null) {
            stmt.bindString(10, licenseCityCode);
        }
 
        String licenseDistrictCode = entity.getLicenseDistrictCode();
        if (licenseDistrictCode != null) {
            stmt.bindString(11, licenseDistrictCode);
        }
 
        String licenseProvinceName = entity.getLicenseProvinceName();
        if (licenseProvinceName != null) {
            stmt.bindString(12, licenseProvinceName);
        }
 
        String licenseCityName = entity.getLicenseCityName();
        if (licenseCityName != null) {
            stmt.bindString(13, licenseCityName);
        }
 
        String licenseDistrictName = entity.getLicenseDistrictName();
        if (licenseDistrictName != null) {
            stmt.bindString(14, licenseDistrictName);
        }
 
        // The img fields are bound as ordinary text, whatever string the entity holds; nothing
        // here reads or checks the content.
        String imgLicense = entity.getImgLicense();
        if (imgLicense != null) {
            stmt.bindString(15, imgLicense);
        }
 
        String busiScope = entity.getBusiScope();
        if (busiScope != null) {
            stmt.bindString(16, busiScope);
        }
 
        String businessCategory = entity.getBusinessCategory();
        if (businessCategory != null) {
            stmt.bindString(17, businessCategory);
        }
 
        String legalPersonSource = entity.getLegalPersonSource();
        if (legalPersonSource != null) {
            stmt.bindString(18, legalPersonSource);
        }
 
        String lpCardType = entity.getLpCardType();
        if (lpCardType != null) {
            stmt.bindString(19, lpCardType);
        }
 
        String lpName = entity.getLpName();
        if (lpName != null) {
            stmt.bindString(20, lpName);
        }
 
        // The accessor keeps the IDCard spelling (getLpIDCardNo) while the local uses IdCard;
        // ordinal 20, so index 21.
        String lpIdCardNo = entity.getLpIDCardNo();
        if (lpIdCardNo != null) {
            stmt.bindString(21, lpIdCardNo);
        }
 
        String imgLpIdCardFront = entity.getImgLPIDCardFront();
        if (imgLpIdCardFront != null) {
            stmt.bindString(22, imgLpIdCardFront);
        }
 
        String imgLpIdCardBack = entity.getImgLPIDCardBack();
        if (imgLpIdCardBack != null) {
            stmt.bindString(23, imgLpIdCardBack);
        }
 
        String lpPhone = entity.getLpPhone();
        if (lpPhone != null) {
            stmt.bindString(24, lpPhone);
        }
 
        String lpAddress = entity.getLpAddress();
        if (lpAddress != null) {
            stmt.bindString(25, lpAddress);
        }
 
        String lpIdCardPeriodBeginDate = entity.getLpIDCardPeriodBeginDate();
        if (lpIdCardPeriodBeginDate != null) {
            stmt.bindString(26, lpIdCardPeriodBeginDate);
        }
 
        // The id card begin date and period are separate text columns, indexes 26 and 27, bound
        // independently like the license pair at indexes 7 and 8.
        String lpIdCardPeriod = entity.getLpIDCardPeriod();
        if (lpIdCardPeriod != null) {
            stmt.bindString(27, lpIdCardPeriod);
        }
 
        String operatorName = entity.getOperatorName();
        if (operatorName != null) {
            stmt.bindString(28, operatorName);
        }
 
        String operatorEmail = entity.getOperatorEmail();
        if (operatorEmail != null) {
            stmt.bindString(29, operatorEmail);
        }
 
        String operatorMobile = entity.getOperatorMobile();
        if (operatorMobile != null) {
            stmt.bindString(30, operatorMobile);
        }
 
        String contactIdCardNo = entity.getContactIDCardNo();
        if (contactIdCardNo != null) {
            stmt.bindString(31, contactIdCardNo);
        }
 
        String receiverType = entity.getReceiverType();
        if (receiverType != null) {
            stmt.bindString(32, receiverType);
        }
 
        String bankPersonType = entity.getBankPersonType();
        if (bankPersonType != null) {
            stmt.bindString(33, bankPersonType);
        }
 
        String receiverName = entity.getReceiverName();
        if (receiverName != null) {
            stmt.bindString(34, receiverName);
        }
 
        // Bank fields take indexes 33 to 38 in table order (bankPersonType, receiverName,
        // bankAccount, bankName, bankNo, bankCode); all are UNIQUE columns like the rest.
        String bankAccount = entity.getBankAccount();
        if (bankAccount != null) {
            stmt.bindString(35, bankAccount);
        }
 
        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(36, bankName);
        }
 
        String bankNo = entity.getBankNo();
        if (bankNo != null) {
            stmt.bindString(37, bankNo);
        }
 
        String bankCode = entity.getBankCode();
        if (bankCode != null) {
            stmt.bindString(38, bankCode);
        }
 
        String proxyProtocol = entity.getProxyProtocol();
        if (proxyProtocol != null) {
            stmt.bindString(39, proxyProtocol);
        }
 
        String imgProxyContract = entity.getImgProxyContract();
        if (imgProxyContract != null) {
            stmt.bindString(40, imgProxyContract);
        }
 
        String imgBankLicense = entity.getImgBankLicense();
        if (imgBankLicense != null) {
            stmt.bindString(41, imgBankLicense);
        }
 
        String imgBusiDoor = entity.getImgBusiDoor();
        if (imgBusiDoor != null) {
            stmt.bindString(42, imgBusiDoor);
        }
 
        String imgBusiEnv = entity.getImgBusiEnv();
        if (imgBusiEnv != null) {
            stmt.bindString(43, imgBusiEnv);
        }
 
        String imgBusiCounter = entity.getImgBusiCounter();
        if (imgBusiCounter != null) {
            stmt.bindString(44, imgBusiCounter);
        }
 
        String imgMerchantEntry = entity.getImgMerchantEntry();
        if (imgMerchantEntry != null) {
            stmt.bindString(45, imgMerchantEntry);
        }
 
        String customerServiceTel = entity.getCustomerServiceTel();
        if (customerServiceTel != null) {
            stmt.bindString(46, customerServiceTel);
        }
 
        // The accessor is getSettleID with capital ID; ordinal 46, so index 47.
        String settleId = entity.getSettleID();
        if (settleId != null) {
            stmt.bindString(47, settleId);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(48, shopName);
        }
 
        String businessAddress = entity.getBusinessAddress();
        if (businessAddress != null) {
            stmt.bindString(49, businessAddress);
        }
 
        // Last parameter, index 50: _id plus the 49 text columns declared in createTable.
        String extendField = entity.getExtendField();
        if (extendField != null) {
            stmt.bindString(50, extendField);
        }
    }

    /**
     * Same binding as the Database overload above, parameter for parameter, for code that holds a
     * raw Android SQLiteStatement. A change to one overload has to be mirrored in the other, or
     * the two paths would write different values into the same columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VerifiedTable entity) {
        // Resets all parameters to NULL first for the same reason as in the other overload: null
        // fields are skipped rather than bound, so a reused statement would otherwise carry the
        // previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A skipped id leaves _id NULL so SQLite picks the rowid, the value later handed to
        // updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String unitType = entity.getUnitType();
        if (unitType != null) {
            stmt.bindString(2, unitType);
        }
 
        String licenseCode = entity.getLicenseCode();
        if (licenseCode != null) {
            stmt.bindString(3, licenseCode);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(4, companyName);
        }
 
        String companyShortName = entity.getCompanyShortName();
        if (companyShortName != null) {
            stmt.bindString(5, companyShortName);
        }
 
        String licenseAddress = entity.getLicenseAddress();
        if (licenseAddress != null) {
            stmt.bindString(6, licenseAddress);
        }
 
        String licenseBeginDate = entity.getLicenseBeginDate();
        if (licenseBeginDate != null) {
            stmt.bindString(7, licenseBeginDate);
        }
 
        String licensePeriod = entity.getLicensePeriod();
        if (licensePeriod != null) {
            stmt.bindString(8, licensePeriod);
        }
 
        String licenseProvinceCode = entity.getLicenseProvinceCode();
        if (licenseProvinceCode != null) {
            stmt.bindString(9, licenseProvinceCode);
        }
 
        String licenseCityCode = entity.getLicenseCityCode();
        if (licenseCityCode != null) {
            stmt.bindString(10, licenseCityCode);
        }
 
        String licenseDistrictCode = entity.getLicenseDistrictCode();
        if (licenseDistrictCode != null) {
            stmt.bindString(11, licenseDistrictCode);
        }
 
        String licenseProvinceName = entity.getLicenseProvinceName();
        if (licenseProvinceName != null) {
            stmt.bindString(12, licenseProvinceName);
        }
 
        String licenseCityName = entity.getLicenseCityName();
        if (licenseCityName != null) {
            stmt.bindString(13, licenseCityName);
        }
 
        String licenseDistrictName = entity.getLicenseDistrictName();
        if (licenseDistrictName != null) {
            stmt.bindString(14, licenseDistrictName);
        }
 
        String imgLicense = entity.getImgLicense();
        if (imgLicense != null) {
            stmt.bindString(15, imgLicense);
        }
 
        String busiScope = entity.getBusiScope();
        if (busiScope != null) {
            stmt.bindString(16, busiScope);
        }
 
        String businessCategory = entity.getBusinessCategory();
        if (businessCategory != null) {
            stmt.bindString(17, businessCategory);
        }
 
        String legalPersonSource = entity.getLegalPersonSource();
        if (legalPersonSource != null) {
            stmt.bindString(18, legalPersonSource);
        }
 
        String lpCardType = entity.getLpCardType();
        if (lpCardType != null) {
            stmt.bindString(19, lpCardType);
        }
 
        String lpName = entity.getLpName();
        if (lpName != null) {
            stmt.bindString(20, lpName);
        }
 
        // Same IDCard spelling as in the other overload; index 21.
        String lpIdCardNo = entity.getLpIDCardNo();
        if (lpIdCardNo != null) {
            stmt.bindString(21, lpIdCardNo);
        }
 
        String imgLpIdCardFront = entity.getImgLPIDCardFront();
        if (imgLpIdCardFront != null) {
            stmt.bindString(22, imgLpIdCardFront);
        }
 
        String imgLpIdCardBack = entity.getImgLPIDCardBack();
        if (imgLpIdCardBack != null) {
            stmt.bindString(23, imgLpIdCardBack);
        }
 
        String lpPhone = entity.getLpPhone();
        if (lpPhone != null) {
            stmt.bindString(24, lpPhone);
        }
 
        String lpAddress = entity.getLpAddress();
        if (lpAddress != null) {
            stmt.bindString(25, lpAddress);
        }
 
        String lpIdCardPeriodBeginDate = entity.getLpIDCardPeriodBeginDate();
        if (lpIdCardPeriodBeginDate != null) {
            stmt.bindString(26, lpIdCardPeriodBeginDate);
        }
 
        String lpIdCardPeriod = entity.getLpIDCardPeriod();
        if (lpIdCardPeriod != null) {
            stmt.bindString(27, lpIdCardPeriod);
        }
 
        String operatorName = entity.getOperatorName();
        if (operatorName != null) {
            stmt.bindString(28, operatorName);
        }
 
        String operatorEmail = entity.getOperatorEmail();
        if (operatorEmail != null) {
            stmt.bindString(29, operatorEmail);
        }
 
        String operatorMobile = entity.getOperatorMobile();
        if (operatorMobile != null) {
            stmt.bindString(30, operatorMobile);
        }
 
        String contactIdCardNo = entity.getContactIDCardNo();
        if (contactIdCardNo != null) {
            stmt.bindString(31, contactIdCardNo);
        }
 
        String receiverType = entity.getReceiverType();
        if (receiverType != null) {
            stmt.bindString(32, receiverType);
        }
 
        String bankPersonType = entity.getBankPersonType();
        if (bankPersonType != null) {
            stmt.bindString(33, bankPersonType);
        }
 
        String receiverName = entity.getReceiverName();
        if (receiverName != null) {
            stmt.bindString(34, receiverName);
        }
 
        String bankAccount = entity.getBankAccount();
        if (bankAccount != null) {
            stmt.bindString(35, bankAccount);
        }
 
        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(36, bankName);
        }
 
        String bankNo = entity.getBankNo();
        if (bankNo != null) {
            stmt.bindString(37, bankNo);
        }
 
        String bankCode = entity.getBankCode();
        if (bankCode != null) {
            stmt.bindString(38, bankCode);
        }
 
        String proxyProtocol = entity.getProxyProtocol();
        if (proxyProtocol != null) {
            stmt.bindString(39, proxyProtocol);
        }
 
        String imgProxyContract = entity.getImgProxyContract();
        if (imgProxyContract != null) {
            stmt.bindString(40, imgProxyContract);
        }
 
        String imgBankLicense = entity.getImgBankLicense();
        if (imgBankLicense != null) {
            stmt.bindString(41, imgBankLicense);
        }
 
        String imgBusiDoor = entity.getImgBusiDoor();
        if (imgBusiDoor != null) {
            stmt.bindString(42, imgBusiDoor);
        }
 
        String imgBusiEnv = entity.getImgBusiEnv();
        if (imgBusiEnv != null) {
            stmt.bindString(43, imgBusiEnv);
        }
 
        String imgBusiCounter = entity.getImgBusiCounter();
        if (imgBusiCounter != null) {
            stmt.bindString(44, imgBusiCounter);
        }
 
        String imgMerchantEntry = entity.getImgMerchantEntry();
        if (imgMerchantEntry != null) {
            stmt.bindString(45, imgMerchantEntry);
        }
 
        String customerServiceTel = entity.getCustomerServiceTel();
        if (customerServiceTel != null) {
            stmt.bindString(46, customerServiceTel);
        }
 
        // getSettleID again, index 47, mirroring the Database overload.
        String settleId = entity.getSettleID();
        if (settleId != null) {
            stmt.bindString(47, settleId);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(48, shopName);
        }
 
        String businessAddress = entity.getBusinessAddress();
        if (businessAddress != null) {
            stmt.bindString(49, businessAddress);
        }
 
        // Final parameter, index 50, matching the end of the Database overload.
        String extendField = entity.getExtendField();
        if (extendField != null) {
            stmt.bindString(50, extendField);
        }
    }

    /**
     * Reads only the key column at the row's starting offset, without building an entity; a NULL
     * _id gives null. It uses the same offset + 0 position as the id argument in readEntity, so
     * the two must agree.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first because Cursor.getLong returns 0 for an SQL NULL, which would
        // turn a missing key into the key 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VerifiedTable readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row by passing all 50 columns to the constructor in
        // ordinal order, column offset + n for ordinal n. offset lets the row start after other
        // columns; with offset 3, id comes from column 3 and extendField from column 52. Each
        // column is checked with isNull so SQL NULL becomes Java null rather than 0 or an empty
        // string. Since all 49 text arguments are Strings, a swap in this list still compiles and
        // silently puts values in the wrong fields.
        VerifiedTable entity = new VerifiedTable(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // unitType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // licenseCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // companyName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // companyShortName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // licenseAddress
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // licenseBeginDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // licensePeriod
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // licenseProvinceCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // licenseCityCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // licenseDistrictCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // licenseProvinceName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // licenseCityName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // licenseDistrictName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // imgLicense
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // busiScope
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // businessCategory
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // legalPersonSource
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // lpCardType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // lpName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // lpIdCardNo
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // imgLpIdCardFront
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // imgLpIdCardBack
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // lpPhone
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // lpAddress
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // lpIdCardPeriodBeginDate
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // lpIdCardPeriod
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // operatorName
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // operatorEmail
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // operatorMobile
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // contactIdCardNo
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // receiverType
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // bankPersonType
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // receiverName
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // bankAccount
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // bankName
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // bankNo
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // bankCode
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // proxyProtocol
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // imgProxyContract
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // imgBankLicense
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // imgBusiDoor
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // imgBusiEnv
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // imgBusiCounter
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // imgMerchantEntry
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // customerServiceTel
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // settleId
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // shopName
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // businessAddress
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49) // extendField
        );
        // The cursor is not moved or closed here; the caller positions it on the row and owns it
        // afterwards.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VerifiedTable entity, int offset) {
        // Overwrites every field of an existing entity from the row instead of allocating a new
        // one, using the same offset + ordinal layout as the constructor-based readEntity. A NULL
        // column sets the field to null, so no earlier value in the entity survives this call, the
        // id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUnitType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLicenseCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyShortName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLicenseAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLicenseBeginDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLicensePeriod(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLicenseProvinceCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLicenseCityCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLicenseDistrictCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLicenseProvinceName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLicenseCityName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLicenseDistrictName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setImgLicense(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBusiScope(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBusinessCategory(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLegalPersonSource(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLpCardType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLpName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // The setter keeps the IDCard spelling; the value comes from cursor column offset + 20,
        // matching bind index 21.
        entity.setLpIDCardNo(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setImgLPIDCardFront(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setImgLPIDCardBack(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLpPhone(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLpAddress(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLpIDCardPeriodBeginDate(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setLpIDCardPeriod(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setOperatorName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setOperatorEmail(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setOperatorMobile(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setContactIDCardNo(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setReceiverType(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setBankPersonType(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setReceiverName(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setBankAccount(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setBankName(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setBankNo(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setBankCode(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setProxyProtocol(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setImgProxyContract(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setImgBankLicense(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setImgBusiDoor(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setImgBusiEnv(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setImgBusiCounter(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setImgMerchantEntry(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setCustomerServiceTel(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        // setSettleID reads column offset + 46, the column bound at index 47.
        entity.setSettleID(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setShopName(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setBusinessAddress(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        // Last column, offset + 49, so the row must carry all 50 table columns starting at offset,
        // as a select of the full column list does.
        entity.setExtendField(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VerifiedTable entity, long rowId) {
        // Called after an insert with the rowid SQLite returned, so an entity inserted with a null
        // id afterwards carries its new key. For example, the first insert with no explicit id
        // into an empty table normally gets rowid 1, so getId() then returns 1 and hasKey becomes
        // true.
        entity.setId(rowId);
        // The primitive rowId is boxed into the Long result, which is the same value just stored
        // in the entity.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VerifiedTable entity) {
        // Tolerates null: a null entity gives null instead of an exception, and an entity not yet
        // inserted (id null) also gives null, so a null result does not tell the two cases apart.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VerifiedTable entity) {
        // Unlike getKey, this dereferences entity directly, so the argument must not be null. It
        // is true once the entity carries an id, for example after updateKeyAfterInsert or after
        // readEntity filled it from a row whose _id was not NULL.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // A fixed answer to the base class's question of whether the DAO may change entities of
        // this type; this class does change them, in updateKeyAfterInsert and in the readEntity
        // overload that fills an existing entity.
        return true;
    }
    
}
