/*
 * Tests the parts list, always reached through the main screen's first card. The tests check its
 * numbered rows and the Intent a row sends to the chapters screen. They also check filtering by a
 * title typed without diacritics, starring a part and finding it in favourites, and the options
 * menu items and share.
 */
package so.ateya.ahmed.EkmalTahtheb_SN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static so.ateya.ahmed.EkmalTahtheb_SN.TestApp.*;

import android.content.Intent;
import android.view.View;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import so.ateya.ahmed.EkmalTahtheb_SN.activies.ALL_Search;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Bab_Activity;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Frag_Fav;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.MainActivity;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Note_Activity;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Sura_Activity;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    private static Sura_Activity openParts() {
        click(installBook().findViewById(R.id.car1_main));
        return openStarted(Sura_Activity.class);
    }

    @Test
    public void listsEveryPartWithItsNumberAndATapOpensItsChapters() {
        Sura_Activity parts = openParts();
        List<View> rows = rows(parts, R.id.recycler_sura);
        // Each row shows its part number next to its title, one row per part.
        assertEquals(Arrays.asList("1", "2"), texts(rows, R.id.tv_sub_adapter_number));
        assertEquals(Arrays.asList("كِتَابُ الْعِلْمِ", "كِتَابُ الْأَدَبِ"), texts(rows, R.id.tv_sub_adapter_tiltle));

        click(rows.get(1));
        Intent chapters = nextStarted();
        assertEquals(Bab_Activity.class.getName(), chapters.getComponent().getClassName());
        // The second row sends part id 2, its title, and its stored star flag, which is 0 while
        // the part is unstarred.
        assertEquals(2, chapters.getIntExtra("sid", 0));
        assertEquals("كِتَابُ الْأَدَبِ", chapters.getStringExtra("stitle"));
        assertEquals(0, chapters.getIntExtra("sfav", -1));
    }

    @Test
    public void aTitleTypedWithoutDiacriticsKeepsJustThatPart() {
        Sura_Activity parts = openParts();
        // The query has no diacritics yet still matches the vocalised title of part 2 only.
        type(parts, R.id.list_search, "الأدب");
        assertEquals(Arrays.asList("كِتَابُ الْأَدَبِ"), texts(rows(parts, R.id.recycler_sura), R.id.tv_sub_adapter_tiltle));
        // An empty query brings back both parts.
        type(parts, R.id.list_search, "");
        assertEquals(2, rows(parts, R.id.recycler_sura).size());
    }

    @Test
    public void theStarIsSavedAndThePartShowsInTheFavourites() {
        Sura_Activity parts = openParts();
        click(rows(parts, R.id.recycler_sura).get(1).findViewById(R.id.fav_sub_adapter));
        // Tapping the star writes 1 into part 2's flag.
        assertEquals(1, db().getBookItemsfav3(2).getSfav());
        // A row view bound again for another part must show that part's own state and must not
        // star part 1 in the database.
        assertFalse(rebindStar(parts.findViewById(R.id.recycler_sura), 0, 1, 0).isFavorite());
        assertEquals(0, db().getBookItemsfav3(1).getSfav());

        Frag_Fav favourites = open(Frag_Fav.class, new Intent(app(), Frag_Fav.class));
        List<View> starred = rows(tabList(favourites, R.id.tablayoutfav, R.id.viewPagerfav, 0, R.id.recycler_frag_chapter_favff));
        assertEquals(Arrays.asList("كِتَابُ الْأَدَبِ"), texts(starred, R.id.tv_sub_adapter_tiltle));
        assertTrue(((MaterialFavoriteButton) starred.get(0).findViewById(R.id.fav_sub_adapter)).isFavorite());

        // Unstarring from favourites writes 0 back, so both screens read and write the same flag.
        click(starred.get(0).findViewById(R.id.fav_sub_adapter));
        assertEquals(0, db().getBookItemsfav3(2).getSfav());
    }

    @Test
    public void theMenuOpensTheOtherScreensAndSharesTheApp() {
        Sura_Activity parts = openParts();
        // Menu items and screens are paired by index: each item must start the screen at the same
        // position.
        int[] items = {R.id.menu_home, R.id.menu_search, R.id.menu_remark, R.id.menu_fav};
        Class<?>[] screens = {MainActivity.class, ALL_Search.class, Note_Activity.class, Frag_Fav.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(parts).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        shadowOf(parts).clickMenuItem(R.id.menu_share);
        // The shared text must end with the store page address for this package.
        assertTrue(sharedText(nextStarted()).endsWith("https://play.google.com/store/apps/details?id=" + parts.getPackageName()));
    }
}
