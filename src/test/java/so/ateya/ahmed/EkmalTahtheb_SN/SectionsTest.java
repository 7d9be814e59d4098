/*
 * Tests the list of one chapter's sections, reached from the chapters screen as a user would reach
 * it. openSections installs the book, opens the first chapter and then opens the screen that tap
 * started. The tests check row numbers, titles and chapter lines, and the Details intent a tap
 * starts. They then check starring, sharing, copying, the menu share and saving a note on section
 * 2, and that the list search ignores diacritics.
 */
package so.ateya.ahmed.EkmalTahtheb_SN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static so.ateya.ahmed.EkmalTahtheb_SN.TestApp.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import so.ateya.ahmed.EkmalTahtheb_SN.activies.Bab_Activity;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Details;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Tafseer_Activity;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {
    /**
     * Share and copy both produce this text: title, ornament line, section text and a line of
     * stars, each ended by a line break.
     */
    static final String SECTION_2_TEXT = "فصل في الكِتَابَةِ\n۞۞۞۞۞۞۞۞\nنص تجريبي: الكتابة تحفظ العلم، وَالْقَلَمُ أَحَدُ اللِّسَانَيْنِ.\n***********\n";

    /** The sections of the first chapter, opened from the chapters screen. */
    private static Tafseer_Activity openSections() {
        installBook();
        Bab_Activity chapters = open(Bab_Activity.class, new Intent(app(), Bab_Activity.class)
                .putExtra("sid", 1).putExtra("stitle", "كِتَابُ الْعِلْمِ").putExtra("sfav", 0));
        // Tapping the first chapter only records a started intent, so openStarted checks that it
        // targets Tafseer_Activity and builds that screen from it.
        click(rows(chapters, R.id.recycler_tafseerfb).get(0));
        return openStarted(Tafseer_Activity.class);
    }

    @Test
    public void listsTheChaptersSectionsWithNumbersAndATapOpensTheReader() {
        Tafseer_Activity sections = openSections();
        // The action bar shows the chapter's title padded with two spaces on each side.
        assertEquals("  بَابُ فَضْلِ الْعِلْمِ  ", sections.getSupportActionBar().getTitle().toString());
        List<View> rows = rows(sections, R.id.recycler_tafseer);
        assertEquals(Arrays.asList("1", "2"), texts(rows, R.id.bab_num));
        assertEquals(Arrays.asList("فصل في طَلَبِ العلم", "فصل في الكِتَابَةِ"), texts(rows, R.id.tv_sub_adapter_tiltle));
        // Every row's second line names its chapter, here the same chapter for both sections.
        assertEquals(Arrays.asList("بَابُ فَضْلِ الْعِلْمِ", "بَابُ فَضْلِ الْعِلْمِ"), texts(rows, R.id.likeCount));

        click(rows.get(1));
        Intent reader = nextStarted();
        assertEquals(Details.class.getName(), reader.getComponent().getClassName());
        assertEquals(2, reader.getIntExtra("id", 0));
        assertEquals("فصل في الكِتَابَةِ", reader.getStringExtra("mtitle"));
        // The reader receives the section id 2 and the row's number "1" as stextra, which differs
        // from the shown number "2".
        assertEquals("1", reader.getStringExtra("stitle"));
    }

    @Test
    public void starShareCopyAndNoteActOnOneSection() {
        Tafseer_Activity sections = openSections();
        View second = rows(sections, R.id.recycler_tafseer).get(1);
        click(second.findViewById(R.id.fav_sub_adapter));
        // Tapping the star on the second row stores favourite 1 for section 2.
        assertEquals(1, db().getBookItemsfav(2).getFav());
        // Rebinding one holder to rows 0, 1 and 0 must leave the star off again, and section 1
        // stays unstarred in the database.
        assertFalse(rebindStar(sections.findViewById(R.id.recycler_tafseer), 0, 1, 0).isFavorite());
        assertEquals(0, db().getBookItemsfav(1).getFav());

        click(second.findViewById(R.id.share_ayah));
        // The share button starts a chooser that wraps an intent carrying SECTION_2_TEXT.
        assertEquals(SECTION_2_TEXT, sharedText(nextStarted()));
        click(second.findViewById(R.id.copy_ayah));
        assertEquals(SECTION_2_TEXT, clipboard());
        assertEquals(" تم نسخ فصل في الكِتَابَةِ", latestToast());
        shadowOf(sections).clickMenuItem(R.id.menu_share);
        // The menu's share item also starts a chooser, whose wrapped intent has type text/plain.
        assertEquals("text/plain", ((Intent) nextStarted().getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        click(second.findViewById(R.id.note_bab));
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.mynote)).setText("للحفظ");
        click(dialog.findViewById(R.id.btn_savenote));
        assertEquals("تم حفظ ملاحظتك على هذا الفصل", latestToast());
        // The note is read back with a trailing space after the typed text.
        assertEquals("للحفظ ", db().getBab_Note(2).getNote());
    }

    @Test
    public void aTitleTypedWithoutDiacriticsKeepsJustThatSection() {
        Tafseer_Activity sections = openSections();
        // Typed without diacritics, the filter keeps only the section whose title has them.
        type(sections, R.id.list_search, "الكتابة");
        assertEquals(Arrays.asList("فصل في الكِتَابَةِ"), texts(rows(sections, R.id.recycler_tafseer), R.id.tv_sub_adapter_tiltle));
    }
}
