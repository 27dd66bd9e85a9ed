/*
 * Gives the SDK one shared SQLite store by supplying the database name and the create, upgrade and
 * rebuild steps that DatabaseManager's open helper calls. A new database gets the config and
 * request tables, then runs the version 3 step to add the impression table. Upgrades from version
 * 1 or 2 drop and recreate every table, and downgrades always rebuild. Errors while dropping or
 * creating the base tables are printed rather than thrown.
 */
package xyz.torranor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * SDK内部对象数据库
 */
public class AdSdkDatabase extends DatabaseManager {
    /**
     * Being volatile lets a thread that skips the lock still see a fully built instance.
     */
    private static volatile AdSdkDatabase instance;

    private AdSdkDatabase(Context context) {
        super(context);
    }

    public static AdSdkDatabase getInstance(Context context){
        if (instance == null) {
            synchronized (AdSdkDatabase.class) {
                if (instance == null) {
                    // Holding only the application context keeps the singleton from pinning the
                    // caller's activity.
                    instance = new AdSdkDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected final String getDatabaseName() {
        return SdkConstants.NAME+".db";
    }

    /**
     * 删除所有的表
     * @param db sqlite database
     */
    private static void dropTables(SQLiteDatabase db){
        try {
            db.execSQL("DROP TABLE IF EXISTS 'sdkconfig'");
            db.execSQL("DROP TABLE IF EXISTS 'request_info'");
            //删除展示次数管理表
            db.execSQL("DROP TABLE IF EXISTS 'placement_ad_impression'");
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private  void createBaseTables(SQLiteDatabase db) {
        try {
            //配置缓存表
            db.execSQL("CREATE TABLE IF NOT EXISTS sdkconfig(key TEXT ,type TEXT ,lastupdatetime TEXT ,value " + "TEXT )");
            //网络请求信息表 参数：请求ID， 请求类型 请求URL 请求头 请求内容 请求时间
            db.execSQL("CREATE TABLE IF NOT EXISTS request_info(id TEXT, req_type INTEGER, req_url TEXT, req_head TEXT, req_content TEXT, time INTEGER )");

            // Running the step from 3 to 4 gives a new database the same impression table as one
            // upgraded to version 4.
            upgradeTables(db, 3, 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void rebuildTables(SQLiteDatabase db) {
        // Dropping first means a downgrade ends with empty tables built from the current schema.
        dropTables(db);
        createBaseTables(db);
    }

    @Override
    protected final void createTables(SQLiteDatabase db) {
        createBaseTables(db);
    }

    @Override
    protected final void upgradeTables(SQLiteDatabase db, int oldVer, int newVer) {

        // From version 2 to 4, i=2 rebuilds all tables, including the impression table, and then
        // i=3 does nothing because of IF NOT EXISTS.
        for (int i = oldVer; i < newVer; i++) {
            switch (i){
                case 1 :
                case 2 :
                    dropTables(db);
                    createBaseTables(db);
                    break;
                case 3:
                    //新增每个placement-adsource的展示记录表
                    db.execSQL("CREATE TABLE IF NOT EXISTS placement_ad_impression(format INTEGER ," +
                            "placement_id TEXT ," +
                            "adsource_id TEXT ," +
                            "hour_time TEXT ," +
                            "hour_imp INTEGER ," +
                            "date_time TEXT ," +
                            "date_imp INTEGER ," +
                            " show_time INTEGER" +
                            ")");
                    break;
            }
        }
    }
}
