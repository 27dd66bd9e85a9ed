/*
 * Base for typed accessors that reach storage only through the given DatabaseManager; the writable
 * getter returns null if opening fails.
 */
package xyz.torranor;

import android.database.sqlite.SQLiteDatabase;

public class DbAccessor<T> {

    protected DatabaseManager manager = null;

    public DbAccessor(DatabaseManager manager) {
        super();
        this.manager = manager;
    }

    protected final synchronized SQLiteDatabase getWritableDb() {
        return manager.getWritableDatabase();
    }

    protected final synchronized SQLiteDatabase getReadableDb() {
        return manager.getReadableDatabase();
    }
}
