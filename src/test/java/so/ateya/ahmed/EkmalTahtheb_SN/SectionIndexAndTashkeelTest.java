/*
 * Tests two screens that list the book's sections after installBook. Search_Activity lists all six
 * sections, filters them through its action-bar search with the diacritics ignored, and a tap on a
 * row opens Details. Tashkeel lists the texts of all sections with the diacritics removed.
 */
package so.ateya.ahmed.EkmalTahtheb_SN;

import static org.junit.Assert.assertEquals;
import static so.ateya.ahmed.EkmalTahtheb_SN.TestApp.*;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import so.ateya.ahmed.EkmalTahtheb_SN.activies.Details;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Search_Activity;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Tashkeel;

@RunWith(RobolectricTestRunner.class)
public class SectionIndexAndTashkeelTest {

    @Test
    public void listsEverySectionFiltersWithoutDiacriticsAndOpensTheReader() {
        installBook();
        Search_Activity index = open(Search_Activity.class, new Intent(app(), Search_Activity.class));
        List<String> titles = texts(rows(index, R.id.recycler_sura), R.id.tv_sub_adapter_tiltle);
        assertEquals(6, titles.size());
        // A title reads as its number between ornamental brackets followed by the title, and keeps
        // its diacritics.
        assertEquals(" ﴿ 2 ﴾ فصل في احترام المُعَلِّمِ", titles.get(3));

        // The query is typed without diacritics yet matches the diacritised title above, so the
        // filter ignores them.
        type(index, R.id.action_search, "المعلم");
        List<View> rows = rows(index, R.id.recycler_sura);
        assertEquals(Arrays.asList(" ﴿ 2 ﴾ فصل في احترام المُعَلِّمِ"), texts(rows, R.id.tv_sub_adapter_tiltle));
        click(rows.get(0));
        Intent reader = nextStarted();
        assertEquals(Details.class.getName(), reader.getComponent().getClassName());
        // The reader receives the row's section id, 4, and its shown number "2" as a string.
        assertEquals(4, reader.getIntExtra("id", 0));
        assertEquals("2", reader.getStringExtra("stitle"));
    }

    @Test
    public void stripsTheDiacriticsOfEverySectionsText() {
        installBook();
        Tashkeel tashkeel = open(Tashkeel.class, new Intent(app(), Tashkeel.class));
        List<String> texts = texts(rows(tashkeel, R.id.recycler_details), R.id.tv_sub_adapter_tiltle);
        assertEquals(6, texts.size());
        assertEquals("نص تجريبي: الصبر مفتاح الفرج، ومن صبر ظفر.", texts.get(2));
        // After the screen opens, section 2's stored text, read back through serachid, also has no
        // diacritics, although the same text reaches the reader with them.
        assertEquals("نص تجريبي: الكتابة تحفظ العلم، والقلم أحد اللسانين.", db().serachid(2).getNote());
    }
}
