/*
 * Tests how AdSdkDatabase opens and migrates its file to schema version 4. openFrom clears the
 * singleton and deletes the file. It can then write an older file at a chosen version with one
 * sdkconfig row, opens through getInstance, and checks the version and the three tables. Whether
 * that row survives tells an upgrade that keeps data from a rebuild.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdSdkDatabaseTest {
    /**
     * The tables every opened database must have, whatever file it was opened over.
     */
    private static final Set<String> V4_TABLES =
            new HashSet<>(Arrays.asList("sdkconfig", "request_info", "placement_ad_impression"));

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The path the tests delete or pre-create to control what getInstance finds.
     */
    private final File file = context.getDatabasePath(SdkConstants.NAME + ".db");

    private static void newSingleton() throws Exception {
        // Cleared by reflection so that each open goes through a new instance and runs create or
        // upgrade again.
        Field instance = AdSdkDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Opens the database through a new singleton, over a stored file of that version (0: none). */
    private SQLiteDatabase openFrom(int storedVersion) throws Exception {
        newSingleton();
        file.delete();
        if (storedVersion > 0) {
            file.getParentFile().mkdirs();
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
            // The stored file has no placement_ad_impression table and only a minimal request_info
            // table, so the table check shows what the open added or rebuilt.
            db.execSQL("CREATE TABLE sdkconfig(key TEXT ,type TEXT ,lastupdatetime TEXT ,value TEXT )");
            db.execSQL("CREATE TABLE request_info(id TEXT)");
            // One row that only an upgrade that keeps data leaves behind.
            db.execSQL("INSERT INTO sdkconfig(key, value) VALUES (?, ?)", new Object[] {"k", "v"});
            // setVersion writes SQLite's user_version, which the open compares with 4 to choose
            // create, upgrade or downgrade.
            db.setVersion(storedVersion);
            db.close();
        }
        SQLiteDatabase db = AdSdkDatabase.getInstance(context).getWritableDatabase();
        assertEquals(4, db.getVersion());
        Set<String> tables = new HashSet<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?",
                new String[] {"table"})) {
            while (c.moveToNext()) {
                tables.add(c.getString(0));
            }
        }
        assertTrue(tables.toString(), tables.containsAll(V4_TABLES));
        return db;
    }

    /** Config rows left after opening over a stored file of that version. */
    private long configRowsFrom(int storedVersion) throws Exception {
        SQLiteDatabase db = openFrom(storedVersion);
        long rows = DatabaseUtils.queryNumEntries(db, "sdkconfig");
        db.close();
        return rows;
    }

    @Test
    public void newDatabaseGetsTheVersion4Schema() throws Exception {
        // 0 means no stored file, so the tables are created empty and no row can exist.
        assertEquals(0, configRowsFrom(0));
    }

    @Test
    public void upgradeFrom1Or2Rebuilds() throws Exception {
        assertEquals(0, configRowsFrom(1));
        assertEquals(0, configRowsFrom(2));
    }

    @Test
    public void upgradeFrom3AddsImpressionTableAndKeepsData() throws Exception {
        assertEquals(1, configRowsFrom(3));
    }

    @Test
    public void downgradeRebuilds() throws Exception {
        // 5 is above 4, so the open counts as a downgrade; the row is gone after it.
        assertEquals(0, configRowsFrom(5));
    }

    @Test
    public void failedOpenGivesNullForWritingAndThrowsForReading() throws Exception {
        newSingleton();
        // mkdirs makes the database path a directory, so SQLite cannot open it as a file.
        file.mkdirs();
        AdSdkDatabase db = AdSdkDatabase.getInstance(context);
        assertNull(db.getWritableDatabase());
        try {
            db.getReadableDatabase();
            // Reached only when no exception is thrown; the empty catch below is the passing path.
            throw new AssertionError("expected a failure");
        } catch (SQLiteException expected) {
        }
    }
}
