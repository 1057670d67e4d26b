/*
 * Maps CompanySettleEntity objects to rows of the SQLite table VERIFIED_TABLE for greenDAO, with
 * the entity's Long id stored in column _id as the key. createTable and dropTable manage the
 * schema, the two bindValues overloads copy an entity's 44 fields into statement parameters 1 to
 * 44, and the readEntity methods copy cursor columns offset to offset+43 back into an entity. All
 * of these depend on one shared column order, the ordinals 0 to 43 in Properties, so a column that
 * is added, removed or moved must change at the same position in every one of these places. After
 * an insert, greenDAO's base class calls updateKeyAfterInsert to put the new row id into the
 * entity, and getKey and hasKey read that id back.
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
 * DAO for table "VERIFIED_TABLE".
*/
public class VerifiedTableDao extends AbstractDao<CompanySettleEntity, Long> {

    /**
     * The same name is also written out as a quoted literal inside createTable and dropTable, so
     * renaming the table means changing all three places together.
     */
    public static final String TABLENAME = "VERIFIED_TABLE";

    /**
     * Properties of entity CompanySettleEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives, in order, the ordinal, the Java type, the entity field name,
         * whether it is the primary key, and the column name. Only this entry is marked as the
         * key, and its column is _id rather than ID; Long.class lets it be null before the first
         * insert.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 is the cursor offset used by readEntity (offset + 1) and is one less than the
         * statement parameter used in bindValues (parameter 2), because SQLite numbers parameters
         * from 1 while greenDAO counts columns from 0.
         */
        public final static Property unitTypeProperty = new Property(1, String.class, "unitType", false, "UNIT_TYPE");
        public final static Property licenseCodeProperty = new Property(2, String.class, "licenseCode", false, "LICENSE_CODE");
        public final static Property companyNameProperty = new Property(3, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property companyShortNameProperty = new Property(4, String.class, "companyShortName", false, "COMPANY_SHORT_NAME");
        public final static Property licenseAddressProperty = new Property(5, String.class, "licenseAddress", false, "LICENSE_ADDRESS");
        public final static Property licenseBeginDateProperty = new Property(6, String.class, "licenseBeginDate", false, "LICENSE_BEGIN_DATE");
        public final static Property licensePeriodProperty = new Property(7, String.class, "licensePeriod", false, "LICENSE_PERIOD");
        public final static Property licenseProvinceCodeProperty = new Property(8, String.class, "licenseProvinceCode", false, "LICENSE_PROVINCE_CODE");
        public final static Property licenseCityCodeProperty = new Property(9, String.class, "licenseCityCode", false, "LICENSE_CITY_CODE");
        public final static Property licenseDistrictCodeProperty = new Property(10, String.class, "licenseDistrictCode", false, "LICENSE_DISTRICT_CODE");
        public final static Property licenseProvinceNameProperty = new Property(11, String.class, "licenseProvinceName", false, "LICENSE_PROVINCE_NAME");
        public final static Property licenseCityNameProperty = new Property(12, String.class, "licenseCityName", false, "LICENSE_CITY_NAME");
        public final static Property licenseDistrictNameProperty = new Property(13, String.class, "licenseDistrictName", false, "LICENSE_DISTRICT_NAME");
        public final static Property imgLicenseProperty = new Property(14, String.class, "imgLicense", false, "IMG_LICENSE");
        public final static Property busiScopeProperty = new Property(15, String.class, "busiScope", false, "BUSI_SCOPE");
        public final static Property legalPersonSourceProperty = new Property(16, String.class, "legalPersonSource", false, "LEGAL_PERSON_SOURCE");
        public final static Property lpCardTypeProperty = new Property(17, String.class, "lpCardType", false, "LP_CARD_TYPE");
        public final static Property lpNameProperty = new Property(18, String.class, "lpName", false, "LP_NAME");
        /**
         * The field name lpIDCardNo and the column name LP_IDCARD_NO differ in form, so queries
         * should go through this Property rather than through a column name spelled by hand.
         */
        public final static Property lpIdCardNoProperty = new Property(19, String.class, "lpIDCardNo", false, "LP_IDCARD_NO");
        public final static Property imgLpIdCardFrontProperty = new Property(20, String.class, "imgLPIDCardFront", false, "IMG_LPIDCARD_FRONT");
        public final static Property imgLpIdCardBackProperty = new Property(21, String.class, "imgLPIDCardBack", false, "IMG_LPIDCARD_BACK");
        public final static Property lpPhoneProperty = new Property(22, String.class, "lpPhone", false, "LP_PHONE");
        public final static Property lpAddressProperty = new Property(23, String.class, "lpAddress", false, "LP_ADDRESS");
        /**
         * This entry and the one below are the only pair that shares the LP_IDCARD_PERIOD prefix;
         * a query that matches column names by prefix would hit both.
         */
        public final static Property lpIdCardPeriodBeginDateProperty = new Property(24, String.class, "lpIDCardPeriodBeginDate", false, "LP_IDCARD_PERIOD_BEGIN_DATE");
        public final static Property lpIdCardPeriodProperty = new Property(25, String.class, "lpIDCardPeriod", false, "LP_IDCARD_PERIOD");
        public final static Property operatorEmailProperty = new Property(26, String.class, "operatorEmail", false, "OPERATOR_EMAIL");
        public final static Property receiverTypeProperty = new Property(27, String.class, "receiverType", false, "RECEIVER_TYPE");
        public final static Property receiverNameProperty = new Property(28, String.class, "receiverName", false, "RECEIVER_NAME");
        public final static Property bankAccountProperty = new Property(29, String.class, "bankAccount", false, "BANK_ACCOUNT");
        public final static Property bankNameProperty = new Property(30, String.class, "bankName", false, "BANK_NAME");
        public final static Property bankNoProperty = new Property(31, String.class, "bankNo", false, "BANK_NO");
        public final static Property bankCodeProperty = new Property(32, String.class, "bankCode", false, "BANK_CODE");
        public final static Property proxyProtocolProperty = new Property(33, String.class, "proxyProtocol", false, "PROXY_PROTOCOL");
        public final static Property imgProxyContractProperty = new Property(34, String.class, "imgProxyContract", false, "IMG_PROXY_CONTRACT");
        public final static Property imgBankLicenseProperty = new Property(35, String.class, "imgBankLicense", false, "IMG_BANK_LICENSE");
        public final static Property imgBusiDoorProperty = new Property(36, String.class, "imgBusiDoor", false, "IMG_BUSI_DOOR");
        public final static Property imgBusiEnvProperty = new Property(37, String.class, "imgBusiEnv", false, "IMG_BUSI_ENV");
        public final static Property imgBusiCounterProperty = new Property(38, String.class, "imgBusiCounter", false, "IMG_BUSI_COUNTER");
        public final static Property imgMerchantEntryProperty = new Property(39, String.class, "imgMerchantEntry", false, "IMG_MERCHANT_ENTRY");
        /**
         * The field name settleID keeps its capital ID, and the getter and setter used below
         * follow the same spelling, getSettleID and setSettleID.
         */
        public final static Property settleIdProperty = new Property(40, String.class, "settleID", false, "SETTLE_ID");
        public final static Property businessAddressProperty = new Property(41, String.class, "businessAddress", false, "BUSINESS_ADDRESS");
        /**
         * The field name ExtendField starts with a capital letter, unlike the others; the
         * accessors called below are getExtendField and setExtendField.
         */
        public final static Property extendFieldProperty = new Property(42, String.class, "ExtendField", false, "EXTEND_FIELD");
        /**
         * Ordinal 43 is the last one, so the entity has 44 columns in all. bindValues binds
         * parameters up to 44, and readEntity reads up to offset + 43.
         */
        public final static Property bankPersonTypeProperty = new Property(43, String.class, "bankPersonType", false, "BANK_PERSON_TYPE");
    }


    /**
     * The config supplies the table metadata and statements that the base class uses. Both
     * arguments go straight to AbstractDao, and this class keeps no state of its own.
     */
    public VerifiedTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " is needed. With ifNotExists true the statement
        // begins CREATE TABLE IF NOT EXISTS "VERIFIED_TABLE"; with false it begins CREATE TABLE
        // "VERIFIED_TABLE", which makes SQLite fail if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order, and the trailing comment on each line gives that
        // ordinal. _id is INTEGER PRIMARY KEY, so SQLite treats it as the rowid and picks a fresh
        // value when NULL is inserted. Every other column is TEXT UNIQUE, so two rows may not
        // share the same non-NULL value in any one of these columns, while any number of rows may
        // hold NULL there. On Android a clashing insert throws SQLiteConstraintException. Each
        // UNIQUE constraint also makes SQLite keep an index for that column.
        db.execSQL("CREATE TABLE " + constraint + "\"VERIFIED_TABLE\" (" +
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
                "\"LEGAL_PERSON_SOURCE\" TEXT UNIQUE ," + // 16: legalPersonSource
                "\"LP_CARD_TYPE\" TEXT UNIQUE ," + // 17: lpCardType
                "\"LP_NAME\" TEXT UNIQUE ," + // 18: lpName
                "\"LP_IDCARD_NO\" TEXT UNIQUE ," + // 19: lpIDCardNo
                "\"IMG_LPIDCARD_FRONT\" TEXT UNIQUE ," + // 20: imgLPIDCardFront
                "\"IMG_LPIDCARD_BACK\" TEXT UNIQUE ," + // 21: imgLPIDCardBack
                "\"LP_PHONE\" TEXT UNIQUE ," + // 22: lpPhone
                "\"LP_ADDRESS\" TEXT UNIQUE ," + // 23: lpAddress
                "\"LP_IDCARD_PERIOD_BEGIN_DATE\" TEXT UNIQUE ," + // 24: lpIDCardPeriodBeginDate
                "\"LP_IDCARD_PERIOD\" TEXT UNIQUE ," + // 25: lpIDCardPeriod
                "\"OPERATOR_EMAIL\" TEXT UNIQUE ," + // 26: operatorEmail
                "\"RECEIVER_TYPE\" TEXT UNIQUE ," + // 27: receiverType
                "\"RECEIVER_NAME\" TEXT UNIQUE ," + // 28: receiverName
                "\"BANK_ACCOUNT\" TEXT UNIQUE ," + // 29: bankAccount
                "\"BANK_NAME\" TEXT UNIQUE ," + // 30: bankName
                "\"BANK_NO\" TEXT UNIQUE ," + // 31: bankNo
                "\"BANK_CODE\" TEXT UNIQUE ," + // 32: bankCode
                "\"PROXY_PROTOCOL\" TEXT UNIQUE ," + // 33: proxyProtocol
                "\"IMG_PROXY_CONTRACT\" TEXT UNIQUE ," + // 34: imgProxyContract
                "\"IMG_BANK_LICENSE\" TEXT UNIQUE ," + // 35: imgBankLicense
                "\"IMG_BUSI_DOOR\" TEXT UNIQUE ," + // 36: imgBusiDoor
                "\"IMG_BUSI_ENV\" TEXT UNIQUE ," + // 37: imgBusiEnv
                "\"IMG_BUSI_COUNTER\" TEXT UNIQUE ," + // 38: imgBusiCounter
                "\"IMG_MERCHANT_ENTRY\" TEXT UNIQUE ," + // 39: imgMerchantEntry
                "\"SETTLE_ID\" TEXT UNIQUE ," + // 40: settleID
                "\"BUSINESS_ADDRESS\" TEXT UNIQUE ," + // 41: businessAddress
                "\"EXTEND_FIELD\" TEXT UNIQUE ," + // 42: ExtendField
                "\"BANK_PERSON_TYPE\" TEXT UNIQUE );"); // 43: bankPersonType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this builds DROP TABLE IF EXISTS "VERIFIED_TABLE", which does nothing
        // when the table is absent; with false, dropping a missing table raises an error from
        // SQLite. All rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VERIFIED_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * greenDAO's own statement wrapper uses this overload. Its body must stay field for field the
     * same as the SQLiteStatement overload below, or entities will be stored differently depending
     * on which statement type the base class picks.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CompanySettleEntity entity) {
        // Statements are compiled once and reused for many entities. Clearing first resets every
        // parameter to NULL, so a field that is null on this entity is stored as NULL and does not
        // keep the value bound for the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the next rowid on insert;
        // a non-null id is stored as given and can collide with an existing row's key.
        Long id = entity.getId();
        if (id != null) {
            // Parameter 1 corresponds to ordinal 0 (_id); each later field uses its ordinal plus
            // one.
            stmt.bindLong(1, id);
        }
 
        String unitType = entity.getUnitType();
        if (unitType != null) {
            // unitType has ordinal 1 and therefore goes to parameter 2; the same +1 rule gives
            // bankPersonType, ordinal 43, parameter 44.
            stmt.bindString(2, unitType);
        }
 
        String licenseCode = entity.getLicenseCode();
        if (licenseCode != null) {
            // Because LICENSE_CODE is UNIQUE, binding a licence code that another row already
            // holds makes the insert fail at execution, not here at binding.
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
            // Null checks skip binding instead of calling bindString with null, which leaves the
            // cleared parameter as SQL NULL; an empty string is not null, so it is bound and
            // stored as an empty string.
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
 
        String legalPersonSource = entity.getLegalPersonSource();
        if (legalPersonSource != null) {
            stmt.bindString(17, legalPersonSource);
        }
 
        String lpCardType = entity.getLpCardType();
        if (lpCardType != null) {
            stmt.bindString(18, lpCardType);
        }
 
        String lpName = entity.getLpName();
        if (lpName != null) {
            stmt.bindString(19, lpName);
        }
 
        String lpIDCardNo = entity.getLpIDCardNo();
        if (lpIDCardNo != null) {
            // From here on, each getter spelling follows the Property field name, such as
            // getLpIDCardNo for lpIDCardNo, and not the column name.
            stmt.bindString(20, lpIDCardNo);
        }
 
        String imgLPIDCardFront = entity.getImgLPIDCardFront();
        if (imgLPIDCardFront != null) {
            stmt.bindString(21, imgLPIDCardFront);
        }
 
        String imgLPIDCardBack = entity.getImgLPIDCardBack();
        if (imgLPIDCardBack != null) {
            stmt.bindString(22, imgLPIDCardBack);
        }
 
        String lpPhone = entity.getLpPhone();
        if (lpPhone != null) {
            stmt.bindString(23, lpPhone);
        }
 
        String lpAddress = entity.getLpAddress();
        if (lpAddress != null) {
            stmt.bindString(24, lpAddress);
        }
 
        String lpIDCardPeriodBeginDate = entity.getLpIDCardPeriodBeginDate();
        if (lpIDCardPeriodBeginDate != null) {
            stmt.bindString(25, lpIDCardPeriodBeginDate);
        }
 
        String lpIDCardPeriod = entity.getLpIDCardPeriod();
        if (lpIDCardPeriod != null) {
            stmt.bindString(26, lpIDCardPeriod);
        }
 
        String operatorEmail = entity.getOperatorEmail();
        if (operatorEmail != null) {
            stmt.bindString(27, operatorEmail);
        }
 
        String receiverType = entity.getReceiverType();
        if (receiverType != null) {
            stmt.bindString(28, receiverType);
        }
 
        String receiverName = entity.getReceiverName();
        if (receiverName != null) {
            stmt.bindString(29, receiverName);
        }
 
        String bankAccount = entity.getBankAccount();
        if (bankAccount != null) {
            stmt.bindString(30, bankAccount);
        }
 
        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(31, bankName);
        }
 
        String bankNo = entity.getBankNo();
        if (bankNo != null) {
            stmt.bindString(32, bankNo);
        }
 
        String bankCode = entity.getBankCode();
        if (bankCode != null) {
            // Every field from ordinal 1 through 43 is a String bound with bindString; only the
            // key at parameter 1 uses bindLong.
            stmt.bindString(33, bankCode);
        }
 
        String proxyProtocol = entity.getProxyProtocol();
        if (proxyProtocol != null) {
            stmt.bindString(34, proxyProtocol);
        }
 
        String imgProxyContract = entity.getImgProxyContract();
        if (imgProxyContract != null) {
            stmt.bindString(35, imgProxyContract);
        }
 
        String imgBankLicense = entity.getImgBankLicense();
        if (imgBankLicense != null) {
            stmt.bindString(36, imgBankLicense);
        }
 
        String imgBusiDoor = entity.getImgBusiDoor();
        if (imgBusiDoor != null) {
            stmt.bindString(37, imgBusiDoor);
        }
 
        String imgBusiEnv = entity.getImgBusiEnv();
        if (imgBusiEnv != null) {
            stmt.bindString(38, imgBusiEnv);
        }
 
        String imgBusiCounter = entity.getImgBusiCounter();
        if (imgBusiCounter != null) {
            stmt.bindString(39, imgBusiCounter);
        }
 
        String imgMerchantEntry = entity.getImgMerchantEntry();
        if (imgMerchantEntry != null) {
            stmt.bindString(40, imgMerchantEntry);
        }
 
        String settleID = entity.getSettleID();
        if (settleID != null) {
            // settleID, ordinal 40, is bound at parameter 41, matching SETTLE_ID as the 41st
            // column in createTable.
            stmt.bindString(41, settleID);
        }
 
        String businessAddress = entity.getBusinessAddress();
        if (businessAddress != null) {
            stmt.bindString(42, businessAddress);
        }
 
        String ExtendField = entity.getExtendField();
        if (ExtendField != null) {
            // The local variable is named ExtendField to match the field name; it is bound at
            // parameter 43, one before the last.
            stmt.bindString(43, ExtendField);
        }
 
        String bankPersonType = entity.getBankPersonType();
        if (bankPersonType != null) {
            // Parameter 44 is the last one this method binds. greenDAO statements built from this
            // DAO's 44 columns expect exactly these positions, so a new column needs a new step
            // here with parameter 45 and its matching Property, DDL and readEntity entries.
            stmt.bindString(44, bankPersonType);
        }
    }

    /**
     * Android's SQLiteStatement overload has the same body as the DatabaseStatement one above; any
     * change to one must be copied to the other with the same parameter numbers.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CompanySettleEntity entity) {
        // Clearing here also keeps a null field from inheriting the value bound for the previous
        // entity on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves the parameter NULL so SQLite assigns the rowid;
            // updateKeyAfterInsert then copies that rowid back into the entity.
            stmt.bindLong(1, id);
        }
 
        String unitType = entity.getUnitType();
        if (unitType != null) {
            // Same +1 rule as the other overload: ordinal 1 goes to parameter 2.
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
 
        String legalPersonSource = entity.getLegalPersonSource();
        if (legalPersonSource != null) {
            stmt.bindString(17, legalPersonSource);
        }
 
        String lpCardType = entity.getLpCardType();
        if (lpCardType != null) {
            stmt.bindString(18, lpCardType);
        }
 
        String lpName = entity.getLpName();
        if (lpName != null) {
            stmt.bindString(19, lpName);
        }
 
        String lpIDCardNo = entity.getLpIDCardNo();
        if (lpIDCardNo != null) {
            // lpIDCardNo goes to parameter 20 and is read back at offset + 19 by both readEntity
            // methods.
            stmt.bindString(20, lpIDCardNo);
        }
 
        String imgLPIDCardFront = entity.getImgLPIDCardFront();
        if (imgLPIDCardFront != null) {
            stmt.bindString(21, imgLPIDCardFront);
        }
 
        String imgLPIDCardBack = entity.getImgLPIDCardBack();
        if (imgLPIDCardBack != null) {
            stmt.bindString(22, imgLPIDCardBack);
        }
 
        String lpPhone = entity.getLpPhone();
        if (lpPhone != null) {
            stmt.bindString(23, lpPhone);
        }
 
        String lpAddress = entity.getLpAddress();
        if (lpAddress != null) {
            stmt.bindString(24, lpAddress);
        }
 
        String lpIDCardPeriodBeginDate = entity.getLpIDCardPeriodBeginDate();
        if (lpIDCardPeriodBeginDate != null) {
            stmt.bindString(25, lpIDCardPeriodBeginDate);
        }
 
        String lpIDCardPeriod = entity.getLpIDCardPeriod();
        if (lpIDCardPeriod != null) {
            stmt.bindString(26, lpIDCardPeriod);
        }
 
        String operatorEmail = entity.getOperatorEmail();
        if (operatorEmail != null) {
            stmt.bindString(27, operatorEmail);
        }
 
        String receiverType = entity.getReceiverType();
        if (receiverType != null) {
            stmt.bindString(28, receiverType);
        }
 
        String receiverName = entity.getReceiverName();
        if (receiverName != null) {
            stmt.bindString(29, receiverName);
        }
 
        String bankAccount = entity.getBankAccount();
        if (bankAccount != null) {
            stmt.bindString(30, bankAccount);
        }
 
        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(31, bankName);
        }
 
        String bankNo = entity.getBankNo();
        if (bankNo != null) {
            stmt.bindString(32, bankNo);
        }
 
        String bankCode = entity.getBankCode();
        if (bankCode != null) {
            stmt.bindString(33, bankCode);
        }
 
        String proxyProtocol = entity.getProxyProtocol();
        if (proxyProtocol != null) {
            stmt.bindString(34, proxyProtocol);
        }
 
        String imgProxyContract = entity.getImgProxyContract();
        if (imgProxyContract != null) {
            stmt.bindString(35, imgProxyContract);
        }
 
        String imgBankLicense = entity.getImgBankLicense();
        if (imgBankLicense != null) {
            stmt.bindString(36, imgBankLicense);
        }
 
        String imgBusiDoor = entity.getImgBusiDoor();
        if (imgBusiDoor != null) {
            stmt.bindString(37, imgBusiDoor);
        }
 
        String imgBusiEnv = entity.getImgBusiEnv();
        if (imgBusiEnv != null) {
            stmt.bindString(38, imgBusiEnv);
        }
 
        String imgBusiCounter = entity.getImgBusiCounter();
        if (imgBusiCounter != null) {
            // Image fields such as this one are plain text columns here; they are bound as strings
            // like every other non-key field.
            stmt.bindString(39, imgBusiCounter);
        }
 
        String imgMerchantEntry = entity.getImgMerchantEntry();
        if (imgMerchantEntry != null) {
            stmt.bindString(40, imgMerchantEntry);
        }
 
        String settleID = entity.getSettleID();
        if (settleID != null) {
            stmt.bindString(41, settleID);
        }
 
        String businessAddress = entity.getBusinessAddress();
        if (businessAddress != null) {
            stmt.bindString(42, businessAddress);
        }
 
        String ExtendField = entity.getExtendField();
        if (ExtendField != null) {
            stmt.bindString(43, ExtendField);
        }
 
        String bankPersonType = entity.getBankPersonType();
        if (bankPersonType != null) {
            // Last binding at parameter 44, matching the final column in createTable.
            stmt.bindString(44, bankPersonType);
        }
    }

    /**
     * The key lives in the first of this entity's columns, so it is read at offset + 0. With
     * offset 0 that is column 0; when the cursor also carries other columns first, the caller
     * passes the index where this entity's columns begin.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first because getLong returns 0 for a NULL column, which would make a
        // missing key look like the real id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CompanySettleEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 44 columns to the constructor in ordinal order, so
        // the constructor's parameter order must match the column order exactly. Each column is
        // tested with isNull so that SQL NULL becomes Java null rather than a default value. For
        // example, with offset 10 the id comes from column 10 and bankPersonType from column 53.
        CompanySettleEntity entity = new CompanySettleEntity(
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
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // legalPersonSource
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // lpCardType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // lpName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // lpIDCardNo
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // imgLPIDCardFront
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // imgLPIDCardBack
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // lpPhone
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // lpAddress
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // lpIDCardPeriodBeginDate
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // lpIDCardPeriod
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // operatorEmail
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // receiverType
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // receiverName
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // bankAccount
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // bankName
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // bankNo
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // bankCode
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // proxyProtocol
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // imgProxyContract
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // imgBankLicense
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // imgBusiDoor
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // imgBusiEnv
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // imgBusiCounter
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // imgMerchantEntry
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // settleID
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // businessAddress
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // ExtendField
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43) // bankPersonType
        );
        // The entity is returned to the caller without being attached to any cache here;
        // greenDAO's base class handles that separately.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanySettleEntity entity, int offset) {
        // Unlike the constructor form, this overwrites an existing instance in place, field by
        // field in ordinal order. Every setter is called, so a NULL column clears a field that
        // held a value before, and a row with a different id makes this instance take on that id.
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
        entity.setLegalPersonSource(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLpCardType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLpName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Offset 19 feeds setLpIDCardNo, matching parameter 20 in bindValues.
        entity.setLpIDCardNo(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setImgLPIDCardFront(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setImgLPIDCardBack(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLpPhone(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLpAddress(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLpIDCardPeriodBeginDate(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLpIDCardPeriod(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setOperatorEmail(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setReceiverType(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setReceiverName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setBankAccount(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setBankName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setBankNo(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setBankCode(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setProxyProtocol(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setImgProxyContract(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setImgBankLicense(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setImgBusiDoor(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setImgBusiEnv(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setImgBusiCounter(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setImgMerchantEntry(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        // settleID is read at offset + 40, matching parameter 41 in bindValues and SETTLE_ID as
        // the 41st column in createTable.
        entity.setSettleID(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setBusinessAddress(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setExtendField(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        // offset + 43 is the last column this method reads; a cursor with fewer than offset + 44
        // columns makes the cursor throw instead of returning partial data.
        entity.setBankPersonType(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CompanySettleEntity entity, long rowId) {
        // The rowId from SQLite is written into the entity so that later getKey and hasKey calls
        // see the stored row. Because _id is INTEGER PRIMARY KEY, this rowid and the _id value are
        // the same number.
        entity.setId(rowId);
        // The long is autoboxed to Long, which greenDAO uses as the entity's key.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CompanySettleEntity entity) {
        // A null entity yields a null key instead of throwing, so callers can pass an entity that
        // may be missing.
        if(entity != null) {
            return entity.getId();
        } else {
            // Null here means the same as an entity without an id: there is no key to look it up
            // by.
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows this DAO to update existing rows as well as insert new ones.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(CompanySettleEntity entity) {
        // True once the entity has an id, either set by the caller or copied in by
        // updateKeyAfterInsert after an insert; greenDAO's save uses this to choose between update
        // and insert. Unlike getKey, the entity is dereferenced without a null check, so the
        // caller must pass a non-null entity.
        return entity.getId() != null;
    }
    
}
