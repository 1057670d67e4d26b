/*
 * Keeps one lazily opened greenDAO session over the verified.db SQLite file, shared by all callers
 * through a single instance. Each query or save opens the session first if needed, so callers need
 * not call initDb. closeDb drops the session, and the next access reopens it. Rows are keyed by
 * the shop id parsed as a Long.
 */
package com.pelvatix.base.db

import com.pelvatix.base.common.BaseApplication
import com.pelvatix.greendao.CompanySettleEntity
import com.pelvatix.greendao.DaoMaster
import com.pelvatix.greendao.DaoSession
import com.pelvatix.greendao.VerifiedTable
import com.pelvatix.greendao.utils.DbUpgrader
import org.greenrobot.greendao.database.Database

/**
 * The local drafts of the real-name verification, one row per shop and kind, keyed by the shop
 * id: the enterprise / individual draft (CompanySettleEntity) and the small/micro one
 * (VerifiedTable). Plain SQLite through greenDAO's DAOs; the screens call it under several
 * names (open/openDb/initDb, query/queryVerified/loadData, save/saveVerified/insertData, ...).
 */
class DbManager private constructor() {

    /**
     * This is null until initDb runs and null again after closeDb. Both of those methods hold the
     * instance lock.
     */
    private var daoSession: DaoSession? = null

    companion object {
        private const val DB_NAME = "verified.db"
        private val manager = DbManager()

        @JvmStatic
        fun getInstance(): DbManager = manager

        @JvmStatic
        fun instance(): DbManager = manager
    }

    @Synchronized
    fun initDb() {
        if (daoSession == null) {
            val helper = object : DaoMaster.OpenHelper(BaseApplication.context, DB_NAME, null) {
                // On a version change, both DAO classes are passed to DbUpgrader together with the
                // raw SQLite database.
                override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {
                    DbUpgrader.upgrade(db.rawDatabase as android.database.sqlite.SQLiteDatabase,
                            arrayOf(com.pelvatix.greendao.VerifiedTableDao::class.java,
                                    com.pelvatix.greendao.XWVerifiedTableDao::class.java))
                }
            }
            // Reading writableDb opens or creates the file, and runs onUpgrade when the stored
            // version is older, before the session exists.
            daoSession = DaoMaster(helper.writableDb).newSession()
        }
    }

    fun openDb() = initDb()

    fun open() = initDb()

    @Synchronized
    fun closeDb() {
        // Nulling the session after closing makes the next session() call reopen the database
        // instead of using a closed one.
        daoSession?.database?.close()
        daoSession = null
    }

    fun close() = closeDb()

    /** Forgets the entities read so far, so the next query reads the stored rows. */
    fun clearCache() {
        daoSession?.clear()
    }

    fun reset() = clearCache()

    private fun session(): DaoSession {
        initDb()
        // This is non-null because initDb has just run.
        return daoSession!!
    }

    /**
     * For example, "1024" gives 1024L, while "", "A12" or null give null; the queries then return
     * null without opening the database.
     */
    private fun key(shopId: String?): Long? = shopId?.toLongOrNull()

    fun queryCompanySettle(shopId: String): CompanySettleEntity? =
            key(shopId)?.let { session().verifiedTableDao.load(it) }

    fun query(shopId: String): CompanySettleEntity? = queryCompanySettle(shopId)

    operator fun get(shopId: String): CompanySettleEntity? = queryCompanySettle(shopId)

    fun saveCompanySettle(entity: CompanySettleEntity) {
        // A new entity without an id takes its shop id as its key, so insertOrReplace overwrites
        // that shop's earlier row.
        if (entity.id == null) {
            entity.id = key(entity.shopId)
        }
        session().verifiedTableDao.insertOrReplace(entity)
    }

    fun save(entity: CompanySettleEntity) = saveCompanySettle(entity)

    fun deleteCompanySettle(entity: CompanySettleEntity?) {
        entity?.let { session().verifiedTableDao.delete(it) }
    }

    fun queryVerifiedTable(shopId: String): VerifiedTable? =
            key(shopId)?.let { session().xwVerifiedTableDao.load(it) }

    fun queryVerified(shopId: String): VerifiedTable? = queryVerifiedTable(shopId)

    fun loadData(shopId: String): VerifiedTable? = queryVerifiedTable(shopId)

    fun saveVerifiedTable(entity: VerifiedTable) {
        if (entity.id == null) {
            entity.id = key(entity.shopId)
        }
        session().xwVerifiedTableDao.insertOrReplace(entity)
    }

    fun saveVerified(entity: VerifiedTable) = saveVerifiedTable(entity)

    fun insertData(entity: VerifiedTable) = saveVerifiedTable(entity)

    fun updateVerifiedTable(entity: VerifiedTable) = saveVerifiedTable(entity)

    fun deleteVerifiedTable(entity: VerifiedTable?) {
        entity?.let { session().xwVerifiedTableDao.delete(it) }
    }
}
