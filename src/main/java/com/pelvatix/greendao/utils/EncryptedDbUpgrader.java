/*
 * Recreates the greenDAO tables of the given DAO classes by looking up each class's static
 * dropTable and createTable methods by reflection and invoking them on the database, so every
 * stored row in those tables is lost. The encrypted upgrade and DbUpgrader both end up in
 * recreate.
 */
package com.pelvatix.greendao.utils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.EncryptedDatabase;

/**
 * Schema upgrade of the encrypted database: each DAO's table is dropped and created anew through
 * the DAO's own static dropTable/createTable.
 */
public class EncryptedDbUpgrader {
    public static void upgrade(EncryptedDatabase db, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        recreate(db, daoClasses);
    }

    static void recreate(Database db, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        // A null array is a no-op, and an empty array loops zero times.
        if (daoClasses == null) {
            return;
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            try {
                // invoke gets a null target because both methods are static; true asks dropTable
                // to skip a missing table, and false asks createTable not to add IF NOT EXISTS.
                daoClass.getMethod("dropTable", Database.class, boolean.class).invoke(null, db, true);
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
            } catch (ReflectiveOperationException e) {
                // The loop stops at the first failing class, and tables of earlier classes are
                // already recreated.
                throw new DaoException("Could not upgrade " + daoClass.getName(), e);
            }
        }
    }
}
