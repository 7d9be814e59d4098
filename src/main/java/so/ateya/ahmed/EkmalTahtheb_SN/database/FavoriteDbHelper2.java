/*
 * Opens the SQLite file scroll.db, which holds a single notes table with an autoincrement id and
 * three TEXT columns. The generic insert, update, select and delete helpers take table and column
 * names as plain strings. Each helper stores the database it opens in the shared field db. insert
 * and update close it before returning, while selectAll and mydeleted leave it open.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavoriteDbHelper2 extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "scroll.db";


    /**
     * Raising this number makes onUpgrade run on the next open, which drops notes and so deletes
     * every saved row.
     */
    private static final int DATABASE_VERSION = 150;
    public static final String LOGTAG2 = "SCROLL";


    private Context mContext;


    SQLiteDatabase db;

    public FavoriteDbHelper2(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notes ( id INTEGER PRIMARY KEY AUTOINCREMENT ,   title TEXT , tsx TEXT     , tsy  TEXT  );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + "notes");
        this.onCreate(db);
    }

    /**
     * field and values are paired by index, so values must be at least as long as field. Returns
     * the new row id, -1 if SQLite rejects the row, or 8 if any exception is thrown.
     */
    public long insert(String tablename, String[] field, String[] values) {
        try {
            db = this.getWritableDatabase();


            ContentValues myContentValues = new ContentValues();
            for (int i = 0; i < field.length; i++) {
                myContentValues.put(field[i], values[i]);

            }
            long result = db.insert(tablename, null, myContentValues);

            db.close();
            return result;

        } catch (Exception w) {
            db.close();
            return 8;
        }


    }

    public long update(String tablename, String[] field, String[] values, String IDcolume, String value) {
        db = this.getWritableDatabase();


        ContentValues myContentValues = new ContentValues();
        for (int i = 0; i < field.length; i++) {
            myContentValues.put(field[i], values[i]);

        }


        // Only value is bound as an argument; IDcolume is joined into the WHERE text. The result
        // is the number of rows changed.
        long result = db.update(tablename, myContentValues, IDcolume + " = ?",
                new String[]{value});
        db.close();

        return result;
    }

    public Cursor selectAll(String tablename, String colume, String value) {
        db = this.getWritableDatabase();


        // The database stays open because the returned Cursor reads from it, so the caller must
        // close the cursor when done.
        return db.rawQuery("select * from " + tablename + " where " + colume + " =?",
                new String[]{value});

    }

    public long mydeleted(String tablename, String colume, String value) {
        db = this.getWritableDatabase();
        // Returns the number of rows deleted and leaves db open.
        return db.delete(tablename, colume + " = ?", new String[]{value});

    }

}
