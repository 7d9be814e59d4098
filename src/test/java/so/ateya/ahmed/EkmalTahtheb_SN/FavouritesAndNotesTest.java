/*
 * Tests the favourites and notes screens, opening each one fresh through its own Intent and
 * reading one tab at a time. The tests write stars and notes straight through the database helper,
 * then check which rows each tab lists and what tapping a row starts. The favourites tabs hold
 * parts, chapters and sections in that order, and the notes tabs hold chapters and sections. A
 * star or note changed on these screens must reach the database and show on the other screen.
 */
package so.ateya.ahmed.EkmalTahtheb_SN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static so.ateya.ahmed.EkmalTahtheb_SN.TestApp.*;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import so.ateya.ahmed.EkmalTahtheb_SN.activies.Details;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Frag_Fav;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Note_Activity;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Tafseer_Activity;

@RunWith(RobolectricTestRunner.class)
public class FavouritesAndNotesTest {

    private static RecyclerView favouritesTab(int position) {
        Frag_Fav favourites = open(Frag_Fav.class, new Intent(app(), Frag_Fav.class));
        // Tab 0 has its own list id; tabs 1 and 2 share one list id.
        int list = position == 0 ? R.id.recycler_frag_chapter_favff : R.id.recycler_ayah_fav;
        return tabList(favourites, R.id.tablayoutfav, R.id.viewPagerfav, position, list);
    }

    private static RecyclerView notesTab(int position) {
        Note_Activity notes = open(Note_Activity.class, new Intent(app(), Note_Activity.class));
        // Tab 0 lists chapters that have a note; any other position lists sections that have one.
        return tabList(notes, R.id.tablayout, R.id.viewPager, position, position == 0 ? R.id.recycler_note_bab : R.id.recycler_note_fasl);
    }

    @Test
    public void eachFavouritesTabListsWhatWasStarredAndOpensIt() {
        installBook();
        // Stars part 1, chapter 3 and section 4, one for each tab, so each tab should list exactly
        // one row.
        db().updatefav2(1, 1);
        db().update_Babfav(3, 1);
        db().updatefav3(4, 1);
        assertEquals(Arrays.asList("كِتَابُ الْعِلْمِ"), texts(rows(favouritesTab(0)), R.id.tv_sub_adapter_tiltle));
        List<View> chapters = rows(favouritesTab(1));
        assertEquals(Arrays.asList("بَابُ الصِّدْقِ وَالْوَفَاءِ"), texts(chapters, R.id.tv_sub_adapter_tiltle));
        click(chapters.get(0));
        assertEquals(Tafseer_Activity.class.getName(), nextStarted().getComponent().getClassName());
        List<View> sections = rows(favouritesTab(2));
        assertEquals(Arrays.asList("فصل في احترام المُعَلِّمِ"), texts(sections, R.id.tv_sub_adapter_tiltle));
        click(sections.get(0));
        Intent reader = nextStarted();
        assertEquals(Details.class.getName(), reader.getComponent().getClassName());
        // The section row opens the reader with the section's own id, 4.
        assertEquals(4, reader.getIntExtra("id", 0));
    }

    @Test
    public void eachNotesTabListsWhatHasANote() {
        installBook();
        db().setMain_Bab_Note(2, "باب مهم ");
        db().setBab_Note(5, "فصل مهم ");
        assertEquals(Arrays.asList("بَابُ آدَابِ الطَّالِبِ"), texts(rows(notesTab(0)), R.id.tv_sub_adapter_tiltle));
        List<View> sections = rows(notesTab(1));
        assertEquals(Arrays.asList("فصل في صِدْقِ الحديث"), texts(sections, R.id.tv_sub_adapter_tiltle));

        click(sections.get(0).findViewById(R.id.share_ayah));
        // Sharing a section from the notes tab sends only its title and text on two lines, without
        // the marks and asterisks that a chapter share adds.
        assertEquals("فصل في صِدْقِ الحديث\nنص تجريبي: الصدق يهدي إلى البر، وَالْبِرُّ يَهْدِي إِلَى الْجَنَّةِ.", sharedText(nextStarted()));
        click(sections.get(0).findViewById(R.id.note_bab));
        click(latestDialog().findViewById(R.id.btn_delete_note));
        assertNull(db().getBab_Note(5).getNote());
        // Deleting the only section note leaves the tab empty.
        assertEquals(0, rows(notesTab(1)).size());
    }

    @Test
    public void aChapterStarredInTheNotesTabIsAFavouriteChapterAndStaysStarred() {
        installBook();
        db().setMain_Bab_Note(2, "باب مهم ");
        // Starring from the notes tab writes the chapter's fav flag. As a result the chapter
        // appears in favourites tab 1 and still shows a star when the notes tab is rebuilt.
        click(rows(notesTab(0)).get(0).findViewById(R.id.fav_sub_adapter));
        assertEquals(1, db().getBabItemsfav(2).getBfav());
        assertEquals(Arrays.asList("بَابُ آدَابِ الطَّالِبِ"), texts(rows(favouritesTab(1)), R.id.tv_sub_adapter_tiltle));
        assertTrue(((MaterialFavoriteButton) rows(notesTab(0)).get(0).findViewById(R.id.fav_sub_adapter)).isFavorite());
    }

    @Test
    public void aReusedNotesRowShowsAndKeepsEachItemsOwnStar() {
        installBook();
        db().setMain_Bab_Note(1, "أول ");
        db().setMain_Bab_Note(2, "ثان ");
        db().update_Babfav(2, 1);
        db().setBab_Note(1, "أول ");
        db().setBab_Note(2, "ثان ");
        db().updatefav3(2, 1);
        // Chapters 1 and 2 and sections 1 and 2 all have notes, but only item 2 of each kind is
        // starred. A rebound row must show item 1 as unstarred, and binding must not set item 1's
        // flag in the database.
        assertFalse(rebindStar(notesTab(0), 0, 1, 0).isFavorite());
        assertFalse(rebindStar(notesTab(1), 0, 1, 0).isFavorite());
        assertEquals(0, db().getBabItemsfav(1).getBfav());
        assertEquals(0, db().getBookItemsfav(1).getFav());
    }
}
