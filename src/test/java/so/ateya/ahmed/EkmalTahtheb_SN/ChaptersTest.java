/*
 * Tests the chapters screen of the first part, reached the way a user would reach it: the first
 * main card opens the parts list, and the first row there opens the chapters. The tests check the
 * rows, the padded action-bar title, and the Intent a row sends to the sections screen. They also
 * check sharing and copying a chapter's full text, saving a star, the note dialog's save and
 * delete rules, and filtering by a title typed without diacritics. Navigation, clicks and database
 * access all go through the static helpers in TestApp.
 */
package so.ateya.ahmed.EkmalTahtheb_SN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static so.ateya.ahmed.EkmalTahtheb_SN.TestApp.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import so.ateya.ahmed.EkmalTahtheb_SN.activies.Bab_Activity;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Note_Activity;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Sura_Activity;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Tafseer_Activity;

@RunWith(RobolectricTestRunner.class)
public class ChaptersTest {
    /**
     * Expected text for chapter 1, built from its two sections in order. Each section contributes
     * its title, a line of marks, its text, then a line of asterisks and a blank line. Both share
     * and copy must produce exactly this string.
     */
    static final String CHAPTER_1_TEXT = "فصل في طَلَبِ العلم\n۞۞۞۞۞۞۞۞\n"
            + "هذا كتاب نموذجي للتجربة، وليس كتابا حقيقيا. قَالَ الْمُعَلِّمُ: اطلبوا العلم من المهد إلى اللحد، فإن العلم نور."
            + "\n*********************\n\n"
            + "فصل في الكِتَابَةِ\n۞۞۞۞۞۞۞۞\n"
            + "نص تجريبي: الكتابة تحفظ العلم، وَالْقَلَمُ أَحَدُ اللِّسَانَيْنِ."
            + "\n*********************\n\n";

    /** The chapters of the first part, opened from the parts index. */
    private static Bab_Activity openChapters() {
        click(installBook().findViewById(R.id.car1_main));
        Sura_Activity parts = openStarted(Sura_Activity.class);
        click(rows(parts, R.id.recycler_sura).get(0));
        return openStarted(Bab_Activity.class);
    }

    @Test
    public void listsThePartsChaptersUnderItsTitleAndATapOpensTheSections() {
        Bab_Activity chapters = openChapters();
        // The chapters screen pads the part title with two spaces on each side.
        assertEquals("  كِتَابُ الْعِلْمِ  ", chapters.getSupportActionBar().getTitle().toString());
        List<View> rows = rows(chapters, R.id.recycler_tafseerfb);
        assertEquals(Arrays.asList("بَابُ فَضْلِ الْعِلْمِ", "بَابُ آدَابِ الطَّالِبِ"), texts(rows, R.id.tv_sub_adapter_tiltle));
        // Each row also shows the title of its part, which is the same for both chapters of part
        // 1.
        assertEquals(Arrays.asList("كِتَابُ الْعِلْمِ", "كِتَابُ الْعِلْمِ"), texts(rows, R.id.likeCount));

        click(rows.get(1));
        Intent sections = nextStarted();
        assertEquals(Tafseer_Activity.class.getName(), sections.getComponent().getClassName());
        // The second row is chapter 2, so the sections screen receives bid 2 along with that
        // chapter's title.
        assertEquals(2, sections.getIntExtra("bid", 0));
        assertEquals("بَابُ آدَابِ الطَّالِبِ", sections.getStringExtra("btitle"));
    }

    @Test
    public void shareAndCopyCarryEverySectionOfTheChapter() {
        Bab_Activity chapters = openChapters();
        View first = rows(chapters, R.id.recycler_tafseerfb).get(0);
        click(first.findViewById(R.id.share_ayah));
        assertEquals(CHAPTER_1_TEXT, sharedText(nextStarted()));
        click(first.findViewById(R.id.copy_ayah));
        assertEquals(CHAPTER_1_TEXT, clipboard());
        assertEquals(" تم نسخ بَابُ فَضْلِ الْعِلْمِ بجميع فصوله الفرعية ", latestToast());
    }

    @Test
    public void theStarIsSaved() {
        Bab_Activity chapters = openChapters();
        click(rows(chapters, R.id.recycler_tafseerfb).get(1).findViewById(R.id.fav_sub_adapter));
        assertEquals(1, db().getBabItemsfav(2).getBfav());
        // After a row view is bound again, the star must reflect that chapter's own state, and
        // rebinding must not write a star into chapter 1's record.
        assertFalse(rebindStar(chapters.findViewById(R.id.recycler_tafseerfb), 0, 1, 0).isFavorite());
        assertEquals(0, db().getBabItemsfav(1).getBfav());
    }

    @Test
    public void aNoteIsSavedShownAndDeletedAndAnEmptyOneRefused() {
        Bab_Activity chapters = openChapters();
        View first = rows(chapters, R.id.recycler_tafseerfb).get(0);

        // With the note field empty, saving and deleting are each refused with their own toast,
        // and nothing is written.
        click(first.findViewById(R.id.note_bab));
        AlertDialog dialog = latestDialog();
        click(dialog.findViewById(R.id.btn_savenote));
        assertEquals("لم تقم بتدوين ملاحظتك", latestToast());
        click(dialog.findViewById(R.id.btn_delete_note));
        assertEquals("لا توجد ملاحظة لاجراء عملية الحذف", latestToast());
        ((EditText) dialog.findViewById(R.id.mynote)).setText("أراجعه غدا");
        click(dialog.findViewById(R.id.btn_savenote));
        assertEquals("تم حفظ ملاحظتك على هذا الباب", latestToast());
        assertFalse(dialog.isShowing());
        // The stored note has a trailing space after the typed text.
        assertEquals("أراجعه غدا ", db().getMain_Bab_Note(1).getBnote());

        // The first notes tab lists chapters that hold a note, so this chapter appears there.
        Note_Activity notes = open(Note_Activity.class, new Intent(app(), Note_Activity.class));
        assertEquals(Arrays.asList("بَابُ فَضْلِ الْعِلْمِ"),
                texts(rows(tabList(notes, R.id.tablayout, R.id.viewPager, 0, R.id.recycler_note_bab)), R.id.tv_sub_adapter_tiltle));

        click(first.findViewById(R.id.note_bab));
        dialog = latestDialog();
        // Reopening the dialog shows the stored note with one more space appended, so the field
        // ends in two spaces.
        assertEquals("أراجعه غدا  ", ((EditText) dialog.findViewById(R.id.mynote)).getText().toString());
        click(dialog.findViewById(R.id.btn_delete_note));
        assertEquals("تم حذف الملاحظة", latestToast());
        // Deleting sets the stored note to null, not to an empty string.
        assertNull(db().getMain_Bab_Note(1).getBnote());
    }

    @Test
    public void aTitleTypedWithoutDiacriticsKeepsJustThatChapter() {
        Bab_Activity chapters = openChapters();
        // The typed word has no diacritics but still matches the vocalised title of chapter 2, and
        // the other chapter drops out.
        type(chapters, R.id.list_search, "الطالب");
        assertEquals(Arrays.asList("بَابُ آدَابِ الطَّالِبِ"), texts(rows(chapters, R.id.recycler_tafseerfb), R.id.tv_sub_adapter_tiltle));
        // the same list, filtered again with an empty query, is whole again
        ((Filterable) ((RecyclerView) chapters.findViewById(R.id.recycler_tafseerfb)).getAdapter()).getFilter().filter("");
        assertEquals(2, rows(chapters, R.id.recycler_tafseerfb).size());
    }
}
