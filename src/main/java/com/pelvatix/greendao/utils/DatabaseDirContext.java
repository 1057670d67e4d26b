/*
 * Sends an Android context's database file lookups into a chosen folder, so open helpers built on
 * it create and open their files there; every other context call goes to the wrapped context.
 */
package com.pelvatix.greendao.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class DatabaseDirContext extends ContextWrapper {
    private String databaseDir;

    public DatabaseDirContext(Context base, String databaseDir) {
        super(base);
        this.databaseDir = databaseDir;
    }

    @Override
    public File getDatabasePath(String name) {
        // Creates the parent folders on demand, so the first open succeeds even when the folder
        // does not exist yet.
        File result = new File(databaseDir + File.separator + name);
        File file = result.getParentFile();
        if (!file.exists()) {
            file.mkdirs();
        }
        return result;
    }
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // Ignores the mode argument. Both overloads open the redirected path directly.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getAbsolutePath(), factory, errorHandler);
    }
}
