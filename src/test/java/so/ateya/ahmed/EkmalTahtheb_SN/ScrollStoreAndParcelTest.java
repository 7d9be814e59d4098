/*
 * Tests two storage paths against the app's Robolectric runtime. The first runs one row of the
 * "notes" table through FavoriteDbHelper2's insert, update, select and delete, and checks the
 * result code each call returns. The second writes a fully set BookItems into a Parcel and reads
 * it back through its CREATOR.
 */
package so.ateya.ahmed.EkmalTahtheb_SN;

import static org.junit.Assert.assertEquals;
import static so.ateya.ahmed.EkmalTahtheb_SN.TestApp.app;

import android.database.Cursor;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.FavoriteDbHelper2;

@RunWith(RobolectricTestRunner.class)
public class ScrollStoreAndParcelTest {
    private static final String[] FIELDS = {"title", "tsx", "tsy"};

    @Test
    public void theScrollStoreInsertsUpdatesSelectsAndDeletesARow() {
        FavoriteDbHelper2 store = new FavoriteDbHelper2(app());
        // The update and delete below address id "1", so they rely on this insert being the first
        // row of a table that starts empty.
        assertEquals(1, store.insert("notes", FIELDS, new String[]{"فصل 4", "0", "120"}));
        assertEquals(1, store.update("notes", new String[]{"tsy"}, new String[]{"480"}, "id", "1"));
        Cursor row = store.selectAll("notes", "title", "فصل 4");
        // A fresh cursor sits before its first row, so it must move before getString can read the
        // column.
        row.moveToFirst();
        assertEquals("480", row.getString(row.getColumnIndexOrThrow("tsy")));
        row.close();
        assertEquals(1, store.mydeleted("notes", "id", "1"));
        // Selecting by the same title after the delete must give zero rows, which shows the delete
        // removed the row and did not only report a count.
        assertEquals(0, store.selectAll("notes", "title", "فصل 4").getCount());
        // a field without its value is refused
        assertEquals(8, store.insert("notes", FIELDS, new String[]{"فصل 5"}));
    }

    @Test
    public void aBookItemComesBackFromAParcelFieldByField() {
        BookItems item = new BookItems(4, "2", "فصل", "نص", 1, "ملاحظة", 2);
        // Setters fill the fields that the constructor call above leaves untouched, so the round
        // trip covers every field.
        item.setBid(2);
        item.setBcate(1);
        item.setBtitle("باب");
        item.setBfav(1);
        item.setBnote("ملاحظة الباب");
        item.setSid(1);
        item.setStitle("جزء");
        item.setSfav(1);
        item.setPid(1);
        item.setPagetitle("4");
        item.setNormal("فصل");
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end, so it is rewound to zero for
        // createFromParcel to read from the first value.
        parcel.setDataPosition(0);
        BookItems back = BookItems.CREATOR.createFromParcel(parcel);
        // Comparing the Gson JSON of both objects checks every field Gson serialises at once,
        // without relying on an equals method on BookItems.
        assertEquals(new Gson().toJson(item), new Gson().toJson(back));
    }
}
