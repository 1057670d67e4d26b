/*
 * Keeps one process-wide greenDAO session over a SQLCipher-encrypted database stored in a folder
 * under the app's files directory. getInstance records the application context, and then the
 * private constructor builds the folder path. The constructor wraps the context in
 * DatabaseDirContext so the helper puts the file in that folder, opens the database with the key
 * and creates a DaoSession. The static initialized flag decides whether getInstance reuses the
 * stored instance. close2 closes the database and clears the flag, so the next getInstance call
 * builds a new instance.
 */
package com.pelvatix.greendao.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.pelvatix.greendao.DaoMaster;
import com.pelvatix.greendao.DaoSession;

import java.io.File;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.EncryptedDatabase;

public class BaseDBManager {
    public static BaseDBManager instance;
    public Class<? extends AbstractDao<?, ?>>[] daoClasses;
    public DaoMaster daoMaster;
    public DaoSession daoSession;
    public static boolean initialized = false;
    public static Context appContext;


    /**
     * Needs appContext to be set beforehand, because buildDatabaseDir and the final delete both
     * read it.
     */
    private BaseDBManager(Context context, String key) {
        String dirname = buildDatabaseDir();
        BaseDBManager.MyEncryptedSQLiteOpenHelper helper = new BaseDBManager.MyEncryptedSQLiteOpenHelper(new DatabaseDirContext(context, dirname), "payQuick", null);
        // Opening with the key fires SQLCipher's create or upgrade callbacks, which reach the
        // greenDAO hooks through MyEncryptedSQLiteOpenHelper.
        Database encryptedDb = helper.getEncryptedWritableDb(key);
        this.daoMaster = new DaoMaster(encryptedDb);
        // The delete that follows goes through appContext, not DatabaseDirContext, so it targets
        // the default databases folder and not the encrypted file's folder.
        this.daoSession = this.daoMaster.newSession();
        // Delete the database named after the package
        appContext.deleteDatabase(appContext.getPackageName());
    }

    private static String buildDatabaseDir() {
        // Ends with a separator, and DatabaseDirContext adds another one before the file name;
        // java.io.File collapses the doubled separator.
        String dirname = appContext.getFilesDir().getAbsolutePath() + File.separator + "com.example.payquick" + File.separator;
        return dirname;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public DaoSession getDaoSession() {
        return this.daoSession;
    }


    /**
     * The first call stores the context before construction. Later calls ignore their argument
     * until close2 clears initialized.
     */
    public static BaseDBManager getInstance(Context context) {
        if (initialized) {
            Log.d("DBManager", "DBManager has init");
            return instance;
        } else {
            Log.d("DBManager", "DBManager init");
            appContext = context;
            instance = new BaseDBManager(context, "YOUR_DB_PASSWORD");
            initialized = true;
            return instance;
        }
    }


    /**
     * Drops the session and master after closing. The instance field still points here, but
     * initialized is false, so getInstance replaces it.
     */
    public void close2() {
        Log.d("DBManager", "DBManager uninit");
        if (this.daoSession != null && this.daoSession.getDatabase() != null) {
            Database database = this.daoSession.getDatabase();
            database.close();
        }

        this.daoSession = null;
        this.daoMaster = null;
        initialized = false;
    }

    /**
     * Opens through SQLCipher with DaoMaster.SCHEMA_VERSION, and loads the native libraries before
     * the first open.
     */
    public class MyEncryptedSQLiteOpenHelper extends com.pelvatix.greendao.DaoMaster.OpenHelper {
        private static final String UPGRADE = "upgrade";

        public MyEncryptedSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
            this.version = DaoMaster.SCHEMA_VERSION;
            this.loadSQLCipherNativeLibs = true;
            this.context = context;
            this.name = name;
        }

        private final int version;
        private boolean loadSQLCipherNativeLibs;
        private final Context context;
        private final String name;


        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The cast holds because the inner helper wraps every database in EncryptedDatabase
            // before calling here.
            EncryptedDbUpgrader.upgrade((EncryptedDatabase) db, BaseDBManager.this.daoClasses);
        }

        @Override
        public Database getEncryptedWritableDb(String password) {
            // The schema version follows DaoMaster here. SQLCipher calls onUpgrade only when an
            // existing file carries a different version.
            SQLCipherOpenHelper openHelper = new SQLCipherOpenHelper(context, name, this.version, this.loadSQLCipherNativeLibs);
            net.sqlcipher.database.SQLiteDatabase db = openHelper.getReadableDatabase(password);
            return openHelper.wrapDatabase(db);
        }

        /**
         * Forwards SQLCipher's lifecycle callbacks to the enclosing greenDAO helper, wrapping each
         * raw database on the way.
         */
        private class SQLCipherOpenHelper extends net.sqlcipher.database.SQLiteOpenHelper {
            public SQLCipherOpenHelper(Context context, String name, int version, boolean loadSQLCipherNativeLibs) {
                super(context, name, null, version);
                if (loadSQLCipherNativeLibs) {
                    net.sqlcipher.database.SQLiteDatabase.loadLibs(context);
                }

            }

            @Override
            public void onCreate(net.sqlcipher.database.SQLiteDatabase db) {
                MyEncryptedSQLiteOpenHelper.this.onCreate(this.wrapDatabase(db));
            }

            @Override
            public void onUpgrade(net.sqlcipher.database.SQLiteDatabase db, int oldVersion, int newVersion) {
                MyEncryptedSQLiteOpenHelper.this.onUpgrade(this.wrapDatabase(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(net.sqlcipher.database.SQLiteDatabase db) {
                MyEncryptedSQLiteOpenHelper.this.onOpen(wrapDatabase(db));
            }

            protected Database wrapDatabase(net.sqlcipher.database.SQLiteDatabase db) {
                return new EncryptedDatabase(db);
            }
        }
    }

    public class MySQLiteOpenHelper extends com.pelvatix.greendao.DaoMaster.OpenHelper {
        private static final String UPGRADE = "upgrade";

        public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An unencrypted counterpart that hands the framework database and daoClasses to
            // DbUpgrader.
            DbUpgrader.upgrade(db, BaseDBManager.this.daoClasses);
        }
    }
}
