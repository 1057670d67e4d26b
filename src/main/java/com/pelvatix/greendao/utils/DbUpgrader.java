package com.pelvatix.greendao.utils;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Schema upgrade of the plain database: each DAO's table is dropped and created anew.
 */
public class DbUpgrader {
    /**
     * Wraps the raw SQLite handle so the plain database goes through the same drop-and-create
     * step; every existing row in these tables is lost.
     */
    public static void upgrade(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        EncryptedDbUpgrader.recreate(new StandardDatabase(db), daoClasses);
    }
}
