/*
 * Gives the app read and write access to a prebuilt SQLite file through a single SQLiteOpenHelper
 * subclass. Most read methods follow the same steps: open the shared handle with openDatabase, run
 * one query on the mybook, bab, sura or page table, and turn each cursor row into a BookItems. The
 * constructor is chosen by the table's column layout. They then close the cursor and the handle.
 * Most update methods instead call openDatabase, replace the shared handle with the helper's
 * writable one, and return the affected-row count with that handle still open. The mDatabase field
 * and the two separator fields are instance state that every method on one helper shares.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Separators used only by getBabItemsByCate. They start as a single space, and once that
     * method assigns them they keep those values for the life of this helper.
     */
    String titleSeparator=" ";
    String detailsSeparator=" ";
    /**
     * The superclass and getDatabasePath both use this name, so the helper-managed handle and the
     * direct handle from openDatabase point at the same file.
     */
    public static final String DBNAME = "sample.sqlite";
    public static final String DBLOCATION = "/data/data/so.ateya.ahmed.EkmalTahtheb_SN/databases/";

    /**
     * Used only to resolve the database path in openDatabase.
     */
    private Context mContext;
    /**
     * Shared handle for every query and update. openDatabase sets it, the update methods replace
     * it with getWritableDatabase, and closeDatabase closes whichever handle it holds.
     */
    private SQLiteDatabase mDatabase;



    public DatabaseHelper( Context context) {
        // When getWritableDatabase opens the file, version 150 is compared with the stored version
        // to decide whether onCreate or onUpgrade runs.
        super(context, DBNAME, null, 150);
        this.mContext = context;
    }
    @Override
    public void onOpen(SQLiteDatabase db) {
        // The superclass step runs first, and only then is write-ahead logging turned off. This
        // applies to handles the helper itself opens.
        super.onOpen(db);
        try {
            // Any exception from switching off write-ahead logging is swallowed, so the open still
            // completes.
            db.disableWriteAheadLogging();

        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the helper opens a file with no stored version. It defines a notes table,
        // while the queries in this class read mybook, bab, sura and page from the file at the
        // database path.
        db.execSQL("CREATE TABLE notes ( id INTEGER PRIMARY KEY AUTOINCREMENT ,   title TEXT , tsx TEXT     , tsy  TEXT  );");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs when getWritableDatabase finds a stored version below 150. It drops only the notes
        // table and leaves the other tables as they are.
        db.execSQL("DROP TABLE IF EXISTS notes");

    }

    public void openDatabase() {
        // The path is built from the app's database directory and DBNAME, not from DBLOCATION.
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();

        // An already open handle is kept, so repeated calls open the file at most once until
        // closeDatabase runs.
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }

        // Opened read-write without the create flag, so the file must already exist at dbPath.
        // This direct open bypasses the helper, so onCreate, onUpgrade and onOpen do not run for
        // this handle.
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void closeDatabase() {
        // The null check lets this run before any open. The field keeps pointing at the closed
        // handle, which openDatabase recognises through isOpen.
        if (mDatabase != null) {
            mDatabase.close();
        }
    }
    /**
     * Returns the first mybook row whose title contains finit anywhere, or null when none does.
     * For example, finit "ab" is bound as "%ab%". LIMIT 150 caps the cursor, but only its first
     * row is read. Percent and underscore characters inside finit are not escaped, so they act as
     * LIKE wildcards.
     */
    public BookItems fetchdatabyfilter(String finit)
            throws SQLException
    {
        openDatabase();
        Cursor mCursor = mDatabase.rawQuery("SELECT * FROM  mybook  WHERE  title " + " like ?   LIMIT 150   ", new String[] { "%" + finit + "%" });

        BookItems bookItems = null;

        // moveToFirst returns false on an empty result, which leaves bookItems null. When it
        // succeeds, columns are read by position as int, three strings, int, string, int, matching
        // the seven-argument mybook constructor.
        if (mCursor.moveToFirst())
            bookItems = new BookItems(mCursor.getInt(0),
                mCursor.getString(1),
                mCursor.getString(2),
                mCursor.getString(3),
                mCursor.getInt(4),
                mCursor.getString(5),
                mCursor.getInt(6));
        // The cursor and the shared handle are both closed before returning, so the next call
        // reopens the file.
        mCursor.close();
        closeDatabase();




        return bookItems;
    }
    /**
     * Collects up to 150 bab rows whose btitle contains finit. Each row is built with the
     * five-argument bab constructor (int, int, string, int, string).
     */
    public List<BookItems> fetchdatabyfilterlist(String finit)
            throws SQLException
    {    List<BookItems> bookItemsList = new ArrayList<>();
        openDatabase();
        Cursor mCursor = mDatabase.rawQuery("SELECT * FROM  bab  WHERE   btitle " + " like ?   LIMIT 150   ", new String[] { "%" + finit + "%" });
        mCursor.moveToFirst();
        BookItems bookItems;


        // After moveToFirst on an empty cursor, isAfterLast is already true, so the loop body
        // never runs and an empty list is returned.
        while (!mCursor.isAfterLast()) {
            bookItems = new BookItems(mCursor.getInt(0),
                    mCursor.getInt(1),
                    mCursor.getString(2),
                    mCursor.getInt(3),
                    mCursor.getString(4));
            bookItemsList.add(bookItems);
            mCursor.moveToNext();
        }
        mCursor.close();
        closeDatabase();




        return bookItemsList;
    }
    /**
     * Loads every bab row and replaces each title with the output of ArabicDiacritics built from
     * that title. Callers therefore get the transformed btitle, not the stored text.
     */
    public List<BookItems> getListBookItems22() {
        List<BookItems> bookItemsList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM bab ", null);
        cursor.moveToFirst();
        BookItems bookItems;


        while (!cursor.isAfterLast()) {
            bookItems = new BookItems(cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getInt(3),
                    cursor.getString(4));
            // The item is first built with the stored title, and setBtitle then overwrites it with
            // the transformed text.
            bookItems.setBtitle(new ArabicDiacritics(bookItems.getBtitle().toString()).getOutput().toString());
            bookItemsList.add(bookItems);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return bookItemsList;
    }

    /**
     * Works like fetchdatabyfilterlist but caps results at 100 rows and passes each btitle through
     * ArabicDiacritics. Matching still runs against the stored btitle, before the transformation
     * is applied.
     */
    public List<BookItems> fetchdatabyfilterlist22(String finit)
            throws SQLException
    {    List<BookItems> bookItemsList = new ArrayList<>();
        openDatabase();
        Cursor mCursor = mDatabase.rawQuery("SELECT * FROM  bab  WHERE   btitle " + " like ?   LIMIT 100   ", new String[] { "%" + finit + "%" });
        mCursor.moveToFirst();
        BookItems bookItems;


        while (!mCursor.isAfterLast()) {
            bookItems = new BookItems(mCursor.getInt(0),
                    mCursor.getInt(1),
                    mCursor.getString(2),
                    mCursor.getInt(3),
                    mCursor.getString(4));
            bookItems.setBtitle(new ArabicDiacritics(bookItems.getBtitle().toString()).getOutput().toString());
            bookItemsList.add(bookItems);
            mCursor.moveToNext();
        }
        mCursor.close();
        closeDatabase();




        return bookItemsList;
    }
    /**
     * Like fetchdatabyfilter but without a LIMIT. Every mybook row whose title contains finit is
     * returned as a list, in whatever order SQLite yields them.
     */
    public List<BookItems> searchfasl(String finit)
            throws SQLException
    {    List<BookItems> bookItemsList = new ArrayList<>();
        openDatabase();
        Cursor mCursor = mDatabase.rawQuery("SELECT * FROM  mybook  WHERE   title " + " like ?", new String[] { "%" + finit + "%" });
        mCursor.moveToFirst();
        BookItems bookItems;


        while (!mCursor.isAfterLast()) {
            bookItems = new BookItems(mCursor.getInt(0),
                    mCursor.getString(1),
                    mCursor.getString(2),
                    mCursor.getString(3),
                    mCursor.getInt(4),
                    mCursor.getString(5),
                    mCursor.getInt(6));
            bookItemsList.add(bookItems);
            mCursor.moveToNext();
        }
        mCursor.close();
        closeDatabase();




        return bookItemsList;
    }


    /**
     * SQLite reads "LIMIT a , b" as offset a and count b. So start rows are skipped and at most
     * end rows follow. For example, start 20 and end 10 return rows 21 to 30 of the unordered
     * table, not rows 20 through 10. A negative count means no upper bound in SQLite.
     */
    public ArrayList<BookItems> getListBookItemsLimited(int start,int end) {
        ArrayList<BookItems> bookItemsList = new ArrayList<>();
        openDatabase();
        // The ints are concatenated straight into the SQL text rather than bound as arguments.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM mybook LIMIT  "+start+" , "+end, null);
        cursor.moveToFirst();
        BookItems bookItems;


        while (!cursor.isAfterLast()) {
            bookItems = new BookItems(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getInt(4),
                    cursor.getString(5),
                    cursor.getInt(6));
            bookItemsList.add(bookItems);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return bookItemsList;
    }
    /**
     * Reads the whole mybook table into memory with no filter and no ORDER BY.
     */
    public List<BookItems> getListBookItems() {
        List<BookItems> bookItemsList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM mybook ", null);
        cursor.moveToFirst();
        BookItems bookItems;


        while (!cursor.isAfterLast()) {
            bookItems = new BookItems(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getInt(4),
                    cursor.getString(5),
                    cursor.getInt(6));
            bookItemsList.add(bookItems);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return bookItemsList;
    }
    /**
     * Each sura row fills the three-argument constructor (int, string, int), and the whole table
     * is returned.
     */
    public List<BookItems> getListBookItemssura() {
        List<BookItems> BookItemscateList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM sura ", null);
        cursor.moveToFirst();
        BookItems bookItemscate;


        while (!cursor.isAfterLast()) {
            bookItemscate = new BookItems(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getInt(2));
            BookItemscateList.add(bookItemscate);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return BookItemscateList;
    }
    /**
     * Returns the sura row whose sid equals the argument. If no row matches, moveToFirst fails and
     * getInt(0) throws CursorIndexOutOfBoundsException before the close calls are reached.
     */
    public BookItems getListBookItemssurabyCate(int  sid) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM sura WHERE sid = ? ", new String[] { String.valueOf(sid)  });
        cursor.moveToFirst();
        BookItems bookItemscate = new BookItems(cursor.getInt(0),
                cursor.getString(1),
                cursor.getInt(2));
        cursor.close();
        closeDatabase();
        return bookItemscate;
    }
    /**
     * Builds full mybook objects but keeps only getDetails().toString() from each. The result is
     * one details string per row.
     */
    public List<String> getListBookItems5() {
        List<String> bookItemsList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM mybook ", null);
        cursor.moveToFirst();
        BookItems bookItems;


        while (!cursor.isAfterLast()) {
            bookItems = new BookItems(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getInt(4),
                    cursor.getString(5),
                    cursor.getInt(6));
            bookItemsList.add(bookItems.getDetails().toString());
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return bookItemsList;
    }
    /**
     * ORDER BY RANDOM() shuffles the whole table inside SQLite and LIMIT 1 keeps one row. An empty
     * mybook table makes getInt(0) throw.
     */
    public BookItems getRandomBookItems(){
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM mybook ORDER BY RANDOM() LIMIT 1 ", null);
        cursor.moveToFirst();
        BookItems bookItems = new BookItems(cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getInt(4),
                cursor.getString(5),
                cursor.getInt(6));
        cursor.close();
        closeDatabase();
        return bookItems;
    }

    /**
     * Returns every sura row whose sfav equals fav. The int is bound as its decimal string, so 1
     * is bound as "1".
     */
    public List<BookItems> getSuraFav(int fav) {
        List<BookItems> BookItemscateList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM sura WHERE sfav = ? ", new String[] { String.valueOf(fav)  });
        cursor.moveToFirst();
        BookItems bookItemscate;


        while (!cursor.isAfterLast()) {
            bookItemscate = new BookItems(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getInt(2));
            BookItemscateList.add(bookItemscate);
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();

        return BookItemscateList;
    }
    /**
     * Applies the same filter to mybook.fav and returns seven-argument mybook items. updatefav3
     * and updatefav4 write that column.
     */
    public List<BookItems> getFaslFav(int fav) {
        List<BookItems> BookItemscateList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM mybook WHERE fav = ? ", new String[] { String.valueOf(fav)  });
        cursor.moveToFirst();
        BookItems bookItemscate;


        while (!cursor.isAfterLast()) {
            bookItemscate = new BookItems(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getInt(4),
                    cursor.getString(5),
                    cursor.getInt(6));
            BookItemscateList.add(bookItemscate);
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();

        return BookItemscateList;
    }
    /**
     * Filters bab on bfav, the column that update_Babfav writes.
     */
    public List<BookItems> getBabFav(int bfav) {
        List<BookItems> BookItemscateList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM bab WHERE bfav = ? ", new String[] { String.valueOf(bfav)  });
        cursor.moveToFirst();
        BookItems bookItemscate;


        while (!cursor.isAfterLast()) {
            bookItemscate = new BookItems(cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getInt(3),
                    cursor.getString(4));
            BookItemscateList.add(bookItemscate);
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();

        return BookItemscateList;
    }

    /**
     * Looks up a mybook row by id. Only the first matching row is read, and when no row has this
     * id, getInt(0) throws.
     */
    public BookItems getBookItemsById(int id) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM mybook WHERE id = ? ", new String[] { String.valueOf(id)  });
        cursor.moveToFirst();
        BookItems bookItems = new BookItems(cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getInt(4),
                cursor.getString(5),
                cursor.getInt(6));
        cursor.close();
        closeDatabase();
        return bookItems;
    }
    /**
     * Looks up a sura row by sid. The query and the mapping are the same as in
     * getListBookItemssurabyCate.
     */
    public BookItems getBookItemsCatebyId(int id) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM sura WHERE sid = ? ", new String[] { String.valueOf(id)  });
        cursor.moveToFirst();
        BookItems bookItems = new BookItems(cursor.getInt(0),
                cursor.getString(1),
                cursor.getInt(2));
        cursor.close();
        closeDatabase();
        return bookItems;
    }
    /**
     * Both conditions must hold: the row's id matches, and its cate equals the cat string.
     * Otherwise the cursor is empty and getInt(0) throws.
     */
    public BookItems getBookItemsById_Cate(int id,String cat) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM mybook WHERE id = ?  AND cate = ? ", new String[] { String.valueOf(id) , cat });
        cursor.moveToFirst();
        BookItems bookItems = new BookItems(cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getInt(4),
                cursor.getString(5),
                cursor.getInt(6));
        cursor.close();
        closeDatabase();
        return bookItems;
    }
    /**
     * The parameter is named cate, but it is compared with bid, so the argument must be a bab row
     * id.
     */
    public BookItems getbabtitle(int cate) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM bab WHERE bid = ? ", new String[] { String.valueOf(cate)  });
        cursor.moveToFirst();
        BookItems bookItems = new BookItems(
                cursor.getInt(0),
                cursor.getInt(1),
                cursor.getString(2),
                cursor.getInt(3),
                cursor.getString(4));
        cursor.close();
        closeDatabase();
        return bookItems;
    }

    /**
     * Every returned row has the same bcate, so ORDER BY bcate does not fix their order relative
     * to each other.
     */
    public ArrayList<BookItems> getbabItemsByCate(int cate) {
        ArrayList<BookItems> bookItemsList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM  bab  WHERE bcate = ?  ORDER BY  bcate ", new String[] { String.valueOf(cate)  });
        cursor.moveToFirst();
        BookItems bookItems;


        while (!cursor.isAfterLast()) {
            bookItems = new BookItems(cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getInt(3),

                    cursor.getString(4));
            bookItemsList.add(bookItems);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return bookItemsList;
    }


    /**
     * Binds cate as the given string. As in getbabItemsByCate, ordering by the filtered column
     * leaves the order among equal rows unspecified.
     */
    public ArrayList<BookItems> getBookItemsByCate(String cate) {
        ArrayList<BookItems> bookItemsList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM mybook WHERE cate = ?  ORDER BY  cate ", new String[] { cate  });
        cursor.moveToFirst();
        BookItems bookItems;


        while (!cursor.isAfterLast()) {
            bookItems = new BookItems(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getInt(4),
                    cursor.getString(5),
                    cursor.getInt(6));
            bookItemsList.add(bookItems);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return bookItemsList;
    }
    /**
     * Runs the same query as getbabtitle and getBabTitle. It throws when no bab row has this bid.
     */
    public BookItems getBabItemsfav(int bid) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM bab WHERE bid = ? ", new String[] { String.valueOf(bid)  });
        cursor.moveToFirst();
        BookItems bookItems = new BookItems(
                cursor.getInt(0),
                cursor.getInt(1),
                cursor.getString(2),
                cursor.getInt(3),
                cursor.getString(4));
        cursor.close();
        closeDatabase();
        return bookItems;
    }
    /**
     * Same single-row lookup on mybook.id as getBookItemsById.
     */
    public BookItems getBookItemsfav(int id) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM mybook WHERE id = ? ", new String[] { String.valueOf(id)  });
        cursor.moveToFirst();
        BookItems bookItems = new BookItems(cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getInt(4),
                cursor.getString(5),
                cursor.getInt(6));
        cursor.close();
        closeDatabase();
        return bookItems;
    }
    /**
     * Single sura row by sid, the same as getBookItemsCatebyId.
     */
    public  BookItems getBookItemsfav3(int id) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM sura WHERE sid = ? ", new String[] { String.valueOf(id)  });
        cursor.moveToFirst();
        BookItems bookItemscate = new BookItems(cursor.getInt(0),
                cursor.getString(1),
                cursor.getInt(2));
        cursor.close();
        closeDatabase();
        return bookItemscate;
    }
    /**
     * Unlike the int overload, this one checks moveToFirst and returns null when no title contains
     * the text, instead of throwing.
     */
    public BookItems getBookItemsfav2(String title) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM  mybook  WHERE  title " + " like ?", new String[] { "%" + title + "%" });
        BookItems bookItems = null;
        if (cursor.moveToFirst())
            bookItems = new BookItems(cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getInt(4),
                cursor.getString(5),
                cursor.getInt(6));
        cursor.close();
        closeDatabase();
        return bookItems;
    }
    /**
     * Returns only the first mybook row whose fav equals the argument. getFaslFav returns all such
     * rows.
     */
    public BookItems getBookItemsfav2(int fav) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM mybook WHERE fav = ? ", new String[] { String.valueOf(fav)  });
        cursor.moveToFirst();
        BookItems bookItems = new BookItems(cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getInt(4),
                cursor.getString(5),
                cursor.getInt(6));
        cursor.close();
        closeDatabase();
        return bookItems;
    }
    /**
     * Sets sfav on the sura row with sid equal to id and returns the number of rows changed. For
     * example, id 7 and fav 1 return 1 if row 7 exists and 0 otherwise.
     */
    public long updatefav2(int id ,  int fav) {


        ContentValues cv = new ContentValues();
        cv.put("sfav", fav );
        String[] whereArgs = { Integer.toString(id) };

        // openDatabase runs first. The next line then replaces mDatabase with the helper-managed
        // writable handle, which runs onCreate or onUpgrade if the stored version is not 150 and
        // runs onOpen. That handle is left open after the update.
        openDatabase();

        mDatabase = getWritableDatabase();
        return   mDatabase.update("sura", cv, " sid =? ", whereArgs);
    }
    /**
     * Same pattern on bab: sets bfav on the row whose bid equals id.
     */
    public long update_Babfav(int id ,  int fav) {


        ContentValues cv = new ContentValues();
        cv.put("bfav", fav );
        String[] whereArgs = { Integer.toString(id) };

        openDatabase();

        mDatabase = getWritableDatabase();
        return   mDatabase.update("bab", cv, " bid =? ", whereArgs);
    }
    /**
     * Writes mybook.fav for row id. updatefav4 performs the identical update.
     */
    public long updatefav3(int id ,  int fav) {


        ContentValues cv = new ContentValues();
        cv.put("fav", fav );
        String[] whereArgs = { Integer.toString(id) };

        openDatabase();

        mDatabase = getWritableDatabase();
        return   mDatabase.update("mybook", cv, " id =? ", whereArgs);
    }
    /**
     * Stores the text in mybook.note. A null note is stored as SQL NULL through ContentValues.put,
     * giving the same result as makeBab_notenull.
     */
    public long setBab_Note(int id ,  String note) {


        ContentValues cv = new ContentValues();
        cv.put("note", note);
        String[] whereArgs = { Integer.toString(id) };

        openDatabase();

        mDatabase = getWritableDatabase();
        return   mDatabase.update("mybook", cv, " id =? ", whereArgs);
    }
    /**
     * Counterpart of setBab_Note on bab.bnote, selecting the row by bid.
     */
    public long setMain_Bab_Note(int bid ,  String note) {


        ContentValues cv = new ContentValues();
        cv.put("bnote", note);
        String[] whereArgs = { Integer.toString(bid) };

        openDatabase();

        mDatabase = getWritableDatabase();
        return   mDatabase.update("bab", cv, " bid =? ", whereArgs);
    }
    /**
     * Clearing the note to NULL removes the row from getFasl_AllNote, which keeps only non-NULL
     * notes. An empty string, by contrast, would still be listed there.
     */
    public long makeBab_notenull(int id) {
        ContentValues cv = new ContentValues();
        cv.putNull("note");

        String[] whereArgs = { Integer.toString(id) };

        openDatabase();

        mDatabase = getWritableDatabase();
        return   mDatabase.update("mybook", cv, " id =? ", whereArgs);
    }
    /**
     * Despite the bab in its name, this reads mybook by id, the same table that setBab_Note
     * writes.
     */
    public BookItems getBab_Note(int id) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM mybook WHERE id = ? ", new String[] { String.valueOf(id)  });
        cursor.moveToFirst();
        BookItems bookItems = new BookItems(cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getInt(4),
                cursor.getString(5),
                cursor.getInt(6));
        cursor.close();
        closeDatabase();
        return bookItems;
    }
    /**
     * Reads the bab row that setMain_Bab_Note and makeMain_Bab_notenull write, and maps it with
     * the five-argument constructor. It throws when no row matches.
     */
    public BookItems getMain_Bab_Note(int bid) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM bab WHERE bid = ? ", new String[] { String.valueOf(bid)  });
        cursor.moveToFirst();
        BookItems bookItems = new BookItems(cursor.getInt(0),
                cursor.getInt(1),
                cursor.getString(2),
                cursor.getInt(3),
                cursor.getString(4));
        cursor.close();
        closeDatabase();
        return bookItems;
    }
    /**
     * Setting bnote to NULL removes the row from getBab_AllNote.
     */
    public long makeMain_Bab_notenull(int bid) {
        ContentValues cv = new ContentValues();
        cv.putNull("bnote");

        String[] whereArgs = { Integer.toString(bid) };

        openDatabase();

        mDatabase = getWritableDatabase();
        return   mDatabase.update("bab", cv, " bid =? ", whereArgs);
    }
    /**
     * IS NOT NULL keeps every bab row whose bnote holds any value, including an empty string.
     */
    public List<BookItems> getBab_AllNote() {
        List<BookItems> bookItemsList = new ArrayList<>();

        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM bab WHERE bnote IS NOT NULL", null);
        cursor.moveToFirst();
        BookItems bookItems;


        while (!cursor.isAfterLast()) {
            bookItems = new BookItems(cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getInt(3),
                    cursor.getString(4));
            bookItemsList.add(bookItems);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return bookItemsList;
    }
    /**
     * Same rule on mybook.note, so every row given a note through setBab_Note or UpdateTashkeel
     * appears until it is cleared to NULL.
     */
    public List<BookItems> getFasl_AllNote() {
        List<BookItems> bookItemsList = new ArrayList<>();

        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM mybook WHERE note IS NOT NULL", null);
        cursor.moveToFirst();
        BookItems bookItems;


        while (!cursor.isAfterLast()) {
            bookItems = new BookItems(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getInt(4),
                    cursor.getString(5),
                    cursor.getInt(6));
            bookItemsList.add(bookItems);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return bookItemsList;
    }

    /**
     * Same lookup as getbabtitle. Despite the parameter name, the value is matched against bid.
     */
    public BookItems getBabTitle(int bcate) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM bab WHERE bid = ? ", new String[] { String.valueOf(bcate)  });
        cursor.moveToFirst();
        BookItems bookItems = new BookItems(
                cursor.getInt(0),
                cursor.getInt(1),
                cursor.getString(2),
                cursor.getInt(3),
                cursor.getString(4));
        cursor.close();
        closeDatabase();
        return bookItems;
    }
    /**
     * Returns the sura row with this sid through the three-argument constructor. It throws if none
     * exists.
     */
    public BookItems getChapterTitle(int cat) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM sura WHERE sid = ? ", new String[] { String.valueOf(cat)  });
        cursor.moveToFirst();
        BookItems bookItems = new BookItems(cursor.getInt(0),
                cursor.getString(1),
                cursor.getInt(2));
        cursor.close();
        closeDatabase();
        return bookItems;
    }

    /**
     * Writes only title and details, with getId selecting the row. The cate, fav and note columns
     * keep their stored values. Unlike the fav updates, this runs on the openDatabase handle and
     * closes it afterwards. The result is the count of changed rows.
     */
    public long updateBookItems(BookItems bookItems) {
        ContentValues cv = new ContentValues();
        cv.put("title", bookItems.getTitle()    );
        cv.put("details", bookItems.getDetails());

        String[]
        whereArgs = { Integer.toString(bookItems.getId()) };

        openDatabase();
        long result = mDatabase.update("mybook", cv, " id=? ", whereArgs);
        closeDatabase();
        return result;
    }
    /**
     * Inserts one mybook row per item with title, details and cate, leaving id and the remaining
     * columns unset.
     */
    public boolean addEmployees(List<BookItems> bookItems) {


        openDatabase();
        mDatabase = getWritableDatabase();
        // The per-row insert results are not collected. true is returned once the loop ends,
        // including for an empty list.
        for (BookItems bookItem: bookItems) {
            ContentValues cv = new ContentValues();

            cv.put("title", bookItem.getTitle());
            cv.put("details", bookItem.getDetails());

            cv.put("cate", bookItem.getCate());

            mDatabase.insert("mybook", null, cv);


        }

        return true;
    }
    /**
     * Returns the new row id from insert, or -1 if SQLite rejects the row. The handle comes from
     * openDatabase and stays open.
     */
    public long addBookItems(BookItems bookItems) {
        ContentValues cv = new ContentValues();
        cv.put("title", bookItems.getTitle());
        cv.put("cate", bookItems.getCate());
        cv.put("details", bookItems.getDetails());

        openDatabase();
        return mDatabase.insert("mybook", null, cv);
    }
    /**
     * Returns true when at least one mybook row with this id was removed, and false when none
     * matched.
     */
    public boolean deleteBookItemsById(int id) {
        openDatabase();
        return mDatabase.delete("mybook", " id =? ", new String[] {String.valueOf(id)}) != 0;

    }
    /**
     * Searches the details column rather than the title, capped at 150 rows. For example, content
     * "x" is bound as "%x%", and an empty match returns an empty list.
     */
    public List<BookItems> Contentsearch(String content)
            throws SQLException
    {    List<BookItems> bookItemsList = new ArrayList<>();
        openDatabase();
        Cursor mCursor = mDatabase.rawQuery("SELECT * FROM  mybook  WHERE  details " + " like ?   LIMIT 150   ", new String[] { "%" + content + "%" });
        mCursor.moveToFirst();
        BookItems bookItems;


        while (!mCursor.isAfterLast()) {
            bookItems = new BookItems(mCursor.getInt(0),
                    mCursor.getString(1),
                    mCursor.getString(2),
                    mCursor.getString(3),
                    mCursor.getInt(4),
                    mCursor.getString(5),
                    mCursor.getInt(6));

            bookItemsList.add(bookItems);
            mCursor.moveToNext();
        }
        mCursor.close();
        closeDatabase();




        return bookItemsList;
    }
    /**
     * Reads the first page row into the two-argument constructor. If there are several rows, only
     * the first is used; an empty table makes getInt(0) throw.
     */
    public BookItems getpage() {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM page ", null);
        cursor.moveToFirst();
        BookItems bookItems = new BookItems(
                cursor.getInt(0),
                cursor.getString(1)
               );
        cursor.close();
        closeDatabase();
        return bookItems;
    }
    /**
     * Always updates the page row with pid 1. getpage shows the change only when that row is the
     * first one the query returns.
     */
    public long updatepage(String pagetitle) {


        ContentValues cv = new ContentValues();
        cv.put("pagetitle", pagetitle );
        String[] whereArgs = { Integer.toString(1) };

        openDatabase();

        mDatabase = getWritableDatabase();
        return   mDatabase.update("page", cv, " pid =? ", whereArgs);
    }
    /**
     * Overwrites mybook.note, the same column setBab_Note writes, so the two methods share storage
     * for a row.
     */
    public long UpdateTashkeel(int id ,  String text) {


        ContentValues cv = new ContentValues();
        cv.put("note", text );
        String[] whereArgs = { Integer.toString(id) };

        openDatabase();

        mDatabase = getWritableDatabase();
        return   mDatabase.update("mybook", cv, " id =? ", whereArgs);
    }
    /**
     * Same by-id lookup on mybook as getBookItemsById.
     */
    public BookItems serachid(int id) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM mybook WHERE id = ? ", new String[] { String.valueOf(id)  });
        cursor.moveToFirst();
        BookItems bookItems = new BookItems(cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getInt(4),
                cursor.getString(5),
                cursor.getInt(6));
        cursor.close();
        closeDatabase();
        return bookItems;
    }
    /**
     * Performs the same update as makeBab_notenull: mybook.note becomes NULL for this id.
     */
    public long makeBab_notenullbyod(int id) {
        ContentValues cv = new ContentValues();
        cv.putNull("note");

        String[] whereArgs = { Integer.toString(id) };

        openDatabase();

        mDatabase = getWritableDatabase();
        return   mDatabase.update("mybook", cv, " id =? ", whereArgs);
    }
    /**
     * Reads the whole mybook row by id. The note is one of its seven mapped columns.
     */
    public BookItems getnotebyid(int id) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM mybook WHERE id = ? ", new String[] { String.valueOf(id)  });
        cursor.moveToFirst();
        BookItems bookItems = new BookItems(cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getInt(4),
                cursor.getString(5),
                cursor.getInt(6));
        cursor.close();
        closeDatabase();
        return bookItems;
    }
    /**
     * Uses exact title equality, unlike the LIKE searches. With duplicate titles only the first
     * returned row is used, and no match makes getInt(0) throw.
     */
    public BookItems getnotebytitle(String title) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM mybook WHERE title = ? ", new String[] {title  });
        cursor.moveToFirst();
        BookItems bookItems = new BookItems(cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getInt(4),
                cursor.getString(5),
                cursor.getInt(6));
        cursor.close();
        closeDatabase();
        return bookItems;
    }
    /**
     * Another by-id mybook lookup, used to read the row's current fav value among its columns.
     */
    public BookItems getfavbyid(int id) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM mybook WHERE id = ? ", new String[] { String.valueOf(id)  });
        cursor.moveToFirst();
        BookItems bookItems = new BookItems(cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getInt(4),
                cursor.getString(5),
                cursor.getInt(6));
        cursor.close();
        closeDatabase();
        return bookItems;
    }
    /**
     * Identical to updatefav3: sets mybook.fav for the row with this id and returns the
     * changed-row count.
     */
    public long updatefav4(int id ,  int fav) {


        ContentValues cv = new ContentValues();
        cv.put("fav", fav );
        String[] whereArgs = { Integer.toString(id) };

        openDatabase();

        mDatabase = getWritableDatabase();
        return   mDatabase.update("mybook", cv, " id =? ", whereArgs);
    }
    /**
     * Joins every mybook row of this cate into one text. For each row it appends the title and the
     * title separator, then the details and the details separator. For example, rows A/a and B/b
     * give A, separator, a, separator, B, separator, b, separator. An empty result gives an empty
     * builder.
     */
    public StringBuilder getBabItemsByCate(int cate) {
        // These assignments change the shared separator fields, so they keep these values after
        // this call returns.
        titleSeparator="\n۞۞۞۞۞۞۞۞\n";
        detailsSeparator="\n*********************\n\n";
        StringBuilder bookItemsList = new StringBuilder();
        List<BookItems> fullList = new ArrayList<>();
        openDatabase();
        // cate is an int here and is bound as its decimal string, unlike getBookItemsByCate, which
        // takes the string directly.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM mybook WHERE cate = ?  ORDER BY  cate ", new String[] { String.valueOf(cate)  });
        cursor.moveToFirst();
        BookItems bookItems;


        while (!cursor.isAfterLast()) {
            bookItems = new BookItems(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getInt(4),
                    cursor.getString(5),
                    cursor.getInt(6));
            bookItemsList.append(bookItems.getTitle().toString()+titleSeparator);
            bookItemsList.append(bookItems.getDetails().toString()+detailsSeparator);

            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return bookItemsList;
    }
}
