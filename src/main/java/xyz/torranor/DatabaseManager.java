package xyz.torranor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库管理类
 */
public abstract class DatabaseManager {

    private OpenHelper helper;

    public DatabaseManager(Context context) {
        // Called from the constructor, before subclass fields are set, so getDatabaseName must not
        // read instance fields.
        helper = new OpenHelper(context,getDatabaseName());
    }

    /**
     * 获取数据库名称
     * @return 数据库名称
     */
    protected abstract String getDatabaseName();


    final class OpenHelper  extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name) {
            // Schema version 4; raising it makes the helper call onUpgrade with the stored and new
            // versions.
            super(context, name,null,4);
        }

        @Override
        public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            upgradeTables(sqLiteDatabase,oldVersion,newVersion);
        }

        /**
         * A downgrade drops and recreates every table, losing all stored data.
         */
        @Override
        public final void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            //降级，删除重建
            rebuildTables(sqLiteDatabase);
        }

        @Override
        public final void onCreate(SQLiteDatabase sqLiteDatabase) {
            createTables(sqLiteDatabase);
        }
    }

    /**
     * 获取可写的SqliteDatabase
     * @return SqliteDatabase
     */
    public final synchronized SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase database = null;
        // Any open failure is printed and null is returned, so callers must check for null.
        try {
            database = helper.getWritableDatabase();
        }catch (Exception e) {
            e.printStackTrace();
        }

        return database;
    }

    /**
     * 获取可读的SqliteDatabase
     * @return 获得只读数据库
     */
    public final SQLiteDatabase getReadableDatabase() {
        // Not synchronized, and unlike the writable path, open failures propagate to the caller.
        return helper.getReadableDatabase();
    }


    /**
     * 升级表
     * @param db sqlite database
     * @param oldVer old version
     * @param newVer new version
     */
    protected abstract void upgradeTables(SQLiteDatabase db,int oldVer,int newVer);

    /**
     * 创建表
     * @param db sqlite db
     */
    protected abstract void createTables(SQLiteDatabase db);

    /**
     * 重建表
     * @param db sqlite db
     */
    protected abstract void rebuildTables(SQLiteDatabase db);
}
