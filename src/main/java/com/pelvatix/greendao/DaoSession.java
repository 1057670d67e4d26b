/*
 * Builds one session's two DAOs from the master's shared config map. Each config is cloned, given
 * its own identity scope of the requested type, then wrapped in a DAO and registered under an
 * entity class. clear() empties both scopes, and the getters return the same two DAO instances for
 * the whole life of the session.
 */
package com.pelvatix.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One session on the local DB with its two DAOs; entities read in it are cached until clear().
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig verifiedTableDaoConfig;
    private final DaoConfig xwVerifiedTableDaoConfig;

    private final VerifiedTableDao verifiedTableDao;
    private final XWVerifiedTableDao xwVerifiedTableDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope out of the shared map, so two sessions from
        // one DaoMaster do not share cached entities.
        verifiedTableDaoConfig = daoConfigMap.get(VerifiedTableDao.class).clone();
        verifiedTableDaoConfig.initIdentityScope(type);

        xwVerifiedTableDaoConfig = daoConfigMap.get(XWVerifiedTableDao.class).clone();
        xwVerifiedTableDaoConfig.initIdentityScope(type);

        verifiedTableDao = new VerifiedTableDao(verifiedTableDaoConfig, this);
        xwVerifiedTableDao = new XWVerifiedTableDao(xwVerifiedTableDaoConfig, this);

        // VerifiedTableDao is registered for CompanySettleEntity and XWVerifiedTableDao for
        // VerifiedTable, so entity-class lookups on this session reach those DAOs.
        registerDao(CompanySettleEntity.class, verifiedTableDao);
        registerDao(VerifiedTable.class, xwVerifiedTableDao);
    }

    public void clear() {
        verifiedTableDaoConfig.clearIdentityScope();
        xwVerifiedTableDaoConfig.clearIdentityScope();
    }

    public VerifiedTableDao getVerifiedTableDao() {
        return verifiedTableDao;
    }

    public XWVerifiedTableDao getXWVerifiedTableDao() {
        return xwVerifiedTableDao;
    }
}
