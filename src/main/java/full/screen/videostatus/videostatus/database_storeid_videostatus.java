/*
 * Keeps a one-column SQLite table of integer ids: contains counts the matching rows, insert adds a
 * row, and deleteall empties the table. The public constructor uses the videostatus database file.
 * The protected one lets a subclass keep the same table in a file of its own.
 */
package full.screen.videostatus.videostatus;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Ids of the videos whose view this launch already counted. splashscreen empties it on each
 * launch.
 */
public class database_storeid_videostatus extends SQLiteOpenHelper {

    public database_storeid_videostatus(Context context) {
        this(context, "storeid_videostatus.db");
    }

    protected database_storeid_videostatus(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With id as the PRIMARY KEY, a duplicate insert is rejected. SQLiteDatabase.insert then
        // returns -1 instead of throwing, so inserting the same id twice does no harm.
        db.execSQL("CREATE TABLE storeid (id INTEGER PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean contains(int id) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "storeid", "id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    public void insert(int id) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        getWritableDatabase().insert("storeid", null, values);
    }

    public void deleteall() {
        getWritableDatabase().delete("storeid", null, null);
    }
}
