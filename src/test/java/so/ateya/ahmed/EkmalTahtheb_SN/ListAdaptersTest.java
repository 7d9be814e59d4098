/*
 * Tests three list adapters hosted in the main screen's content view. The two ArrayAdapter-based
 * adapters are checked by binding the second row into the first row's view, the way a ListView
 * reuses views. The test then checks that row's image and the Snackbar text that tapping it shows.
 * The search results adapter is checked for its titles, the reader Intent a tap sends, and the
 * star shown on a reused row.
 */
package so.ateya.ahmed.EkmalTahtheb_SN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static so.ateya.ahmed.EkmalTahtheb_SN.TestApp.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import so.ateya.ahmed.EkmalTahtheb_SN.activies.Details;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.MainActivity;
import so.ateya.ahmed.EkmalTahtheb_SN.adapters.Tafseer_Search;
import so.ateya.ahmed.EkmalTahtheb_SN.listview.Custom2;
import so.ateya.ahmed.EkmalTahtheb_SN.listview.CustomAdapter;
import so.ateya.ahmed.EkmalTahtheb_SN.listview.DataModel;
import so.ateya.ahmed.EkmalTahtheb_SN.listview.DataModel2;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    /** Binds the adapter's first row, binds the second into that row view as a ListView reuses it, taps its image and gives the Snackbar's text. */
    private static String bindAndTapSecondRow(ArrayAdapter<?> adapter, ViewGroup content, int imageId, int expectedImage) {
        ListView list = new ListView(content.getContext());
        // getView(0) builds a fresh row. Passing that row as the reused view to getView(1) makes
        // the adapter refill it, so any image or feature left over from row 0 would show up here.
        View row = adapter.getView(1, adapter.getView(0, null, list), list);
        content.addView(row);
        View image = row.findViewById(imageId);
        // The background must come from the second row's drawable, not the first row's.
        assertEquals(expectedImage, shadowOf(image.getBackground()).getCreatedFromResId());
        click(image);
        // The Snackbar is attached under the content view, so its text view can be found there
        // after the tap.
        return ((TextView) content.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void customAdaptersShowEachRowsImageAndItsFeatureOnATap() {
        MainActivity host = installBook();
        ViewGroup content = host.findViewById(android.R.id.content);
        CustomAdapter first = new CustomAdapter(new ArrayList<>(Arrays.asList(
                new DataModel(R.drawable.b9, "2019"), new DataModel(R.drawable.b11, "2020"))), host);
        // The Snackbar shows a fixed prefix plus the row's feature; for example, "2020" becomes
        // "Release date 2020".
        assertEquals("Release date 2020", bindAndTapSecondRow(first, content, R.id.item_info, R.drawable.b11));

        // Clearing the content view keeps the next Snackbar lookup from finding the first one.
        content.removeAllViews();
        Custom2 second = new Custom2(new ArrayList<>(Arrays.asList(
                new DataModel2(R.drawable.b3, "2021"), new DataModel2(R.drawable.b12, "2022"))), host);
        assertEquals("Release date 2022", bindAndTapSecondRow(second, content, R.id.item_info2, R.drawable.b12));
    }

    @Test
    public void tafseerSearchShowsSectionsAndOpensTheReader() {
        MainActivity host = installBook();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // The adapter receives the sections of category "2", which the next check expects in the
        // order shown.
        list.setAdapter(new Tafseer_Search(host, db().getBookItemsByCate("2")));
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(list);
        List<View> rows = rows(list);
        assertEquals(Arrays.asList("فصل في الصَّبْرِ", "فصل في احترام المُعَلِّمِ"), texts(rows, R.id.tv_sub_adapter_tiltle));
        click(rows.get(1));
        Intent reader = nextStarted();
        assertEquals(Details.class.getName(), reader.getComponent().getClassName());
        // The second row is section 4, so the reader receives id 4.
        assertEquals(4, reader.getIntExtra("id", 0));

        db().updatefav3(4, 1);
        assertFalse(rebindStar(list, 0, 1, 0).isFavorite());
        // Rebinding must not write a star into the other section's record, id 3.
        assertEquals(0, db().getBookItemsfav(3).getFav());
    }
}
