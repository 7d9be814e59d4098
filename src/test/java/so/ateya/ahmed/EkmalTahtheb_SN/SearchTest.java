/*
 * Tests the three-tab search screen ALL_Search. The search helper opens a fresh screen, selects a
 * tab, types a query and clicks that tab's button, then returns the tab's list, whose rows the
 * tests read through TestApp. Each test installs the book first and then checks the toast that
 * reports a count or a refusal, the titles that are found, the highlighted match, star binding,
 * the stored queries and note deletion.
 */
package so.ateya.ahmed.EkmalTahtheb_SN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static so.ateya.ahmed.EkmalTahtheb_SN.TestApp.*;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import so.ateya.ahmed.EkmalTahtheb_SN.activies.ALL_Search;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Note_Activity;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The three arrays are indexed by tab number 0 to 2, so the list, box and button at one index
     * all belong to the same tab.
     */
    private static final int[] LISTS = {R.id.recycler_searcherss, R.id.recycler_searchersr, R.id.recycler_searcherfs};
    private static final int[] BOXES = {R.id.ed_search_allss, R.id.ed_search_allsr, R.id.ed_search_allfs};
    private static final int[] BUTTONS = {R.id.btn_search_allss, R.id.btn_search_allsr, R.id.btn_search_allfs};

    /** Opens the search screen on a tab, searches for the query there and gives the tab's list. */
    private static RecyclerView search(int tab, String query) {
        // Each call builds a new screen, so nothing carries over from an earlier search except
        // what the app itself stores.
        ALL_Search screen = open(ALL_Search.class, new Intent(app(), ALL_Search.class));
        View page = tabView(screen, R.id.tablayoutaa, R.id.viewPageraa, tab);
        ((EditText) page.findViewById(BOXES[tab])).setText(query);
        click(page.findViewById(BUTTONS[tab]));
        return page.findViewById(LISTS[tab]);
    }

    private static String highlighted(View row) {
        Spanned title = (Spanned) ((TextView) row.findViewById(R.id.tv_sub_adapter_tiltle)).getText();
        // Only the first background span is read, and the array access throws if the title has no
        // highlight at all.
        BackgroundColorSpan span = title.getSpans(0, title.length(), BackgroundColorSpan.class)[0];
        // The span's start and end cut out exactly the highlighted part of the title, so the
        // assertion checks its bounds and not only that a span exists.
        return title.subSequence(title.getSpanStart(span), title.getSpanEnd(span)).toString();
    }

    @Test
    public void aWordOfTheTextsFindsTheirSectionsHighlightedWithTheirCount() {
        installBook();
        List<View> rows = rows(search(0, "الصبر"));
        // The toast reports the number of matching sections, here 1, and exactly one row is shown,
        // numbered "1".
        assertEquals(" تم العثور على 1 نتيجة بحث ", latestToast());
        assertEquals(Arrays.asList("1"), texts(rows, R.id.bab_num));
        assertEquals("الصبر", highlighted(rows.get(0)));
        // The row's second line holds the full path to the section: book, chapter and section,
        // joined by arrows and line breaks.
        assertEquals("كِتَابُ الْعِلْمِ 》 \nبَابُ آدَابِ الطَّالِبِ 》 \nفصل في الصَّبْرِ", text(rows.get(0), R.id.likeCount));

        // A word that appears in no text shows a different toast and no list is read.
        search(0, "البحر");
        assertEquals("لم يتم العثور على نتائج لكلمة بحثك", latestToast());
    }

    @Test
    public void aChapterTitleTypedWithoutDiacriticsFindsTheChapter() {
        installBook();
        List<View> rows = rows(search(1, "الصدق"));
        assertEquals(" عدد الابواب التى تحتوي على كلمة البحث 1 ", latestToast());
        assertEquals(Arrays.asList("باب الصدق والوفاء"), texts(rows, R.id.tv_sub_adapter_tiltle));
        assertEquals("الصدق", highlighted(rows.get(0)));
    }

    @Test
    public void aSectionTitleFindsTheSection() {
        installBook();
        List<View> rows = rows(search(2, "الحديث"));
        assertEquals(" عدد الابواب التى تحتوي على كلمة البحث 1 ", latestToast());
        assertEquals(Arrays.asList("فصل في صدق الحديث"), texts(rows, R.id.tv_sub_adapter_tiltle));
        assertEquals("الحديث", highlighted(rows.get(0)));
        // found by the database with its diacritics, shown without them
        assertEquals(Arrays.asList("فصل في طلب العلم"), texts(rows(search(2, "طَلَبِ")), R.id.tv_sub_adapter_tiltle));
    }

    @Test
    public void aReusedResultRowShowsAndKeepsEachItemsOwnStar() {
        installBook();
        // Section 3 and chapter 2 are starred before searching, so each tab's list holds a starred
        // row right after an unstarred one.
        db().updatefav3(3, 1);
        db().update_Babfav(2, 1);
        // sections 2 to 6 hold the word, chapters 1 to 3 and sections 1 to 6 the titles: each list's unstarred row, then starred
        String[] queries = {"تجريبي", "باب", "فصل"};
        // Per tab, the unstarred row's position: 0 for the texts tab (section 2, then starred
        // section 3), 0 for the chapters tab (chapter 1, then starred chapter 2), and 1 for the
        // sections tab.
        int[] unstarred = {0, 0, 1};
        for (int tab = 0; tab < 3; tab++) {
            int row = unstarred[tab];
            // One holder is bound unstarred, then starred, then unstarred again; its star must end
            // off, so the starred item's state must not stay on the reused view.
            assertFalse(rebindStar(search(tab, queries[tab]), row, row + 1, row).isFavorite());
        }
        // Binding must not write stars to the database: section 2 and chapter 1, the unstarred
        // rows above, still read 0.
        assertEquals(0, db().getBookItemsfav(2).getFav());
        assertEquals(0, db().getBabItemsfav(1).getBfav());
    }

    @Test
    public void anEmptyBoxIsRefusedInEveryTab() {
        installBook();
        for (int tab = 0; tab < 3; tab++) {
            // A box holding only spaces counts as empty and gets the same refusal toast in all
            // three tabs.
            search(tab, "   ");
            assertEquals("من فضلك ادخل كلمة البحث", latestToast());
        }
    }

    @Test
    public void eachTabBringsBackItsLastQuery() {
        installBook();
        search(1, "الصدق");
        search(2, "الحديث");
        // A second, freshly built screen still shows each tab's last query, so the queries are
        // kept outside the screen instance.
        ALL_Search screen = open(ALL_Search.class, new Intent(app(), ALL_Search.class));
        View chapters = tabView(screen, R.id.tablayoutaa, R.id.viewPageraa, 1);
        View sections = tabView(screen, R.id.tablayoutaa, R.id.viewPageraa, 2);
        assertEquals("الصدق", ((EditText) chapters.findViewById(BOXES[1])).getText().toString());
        assertEquals("الحديث", ((EditText) sections.findViewById(BOXES[2])).getText().toString());
    }

    @Test
    public void deletingAFoundChaptersNoteClearsIt() {
        installBook();
        // Chapter 3 gets a note before searching, and its title is the one the chapters search
        // below finds as row 0.
        db().setMain_Bab_Note(3, "راجع ");
        View row = rows(search(1, "الصدق")).get(0);
        click(row.findViewById(R.id.note_bab));
        click(latestDialog().findViewById(R.id.btn_delete_note));
        assertEquals("تم حذف الملاحظة", latestToast());
        // After deleting, the stored note reads as null rather than as an empty string.
        assertNull(db().getMain_Bab_Note(3).getBnote());
        Note_Activity notes = open(Note_Activity.class, new Intent(app(), Note_Activity.class));
        // The first tab of the notes screen lists nothing, so the deleted note no longer shows
        // there.
        assertEquals(0, rows(tabList(notes, R.id.tablayout, R.id.viewPager, 0, R.id.recycler_note_bab)).size());
    }
}
