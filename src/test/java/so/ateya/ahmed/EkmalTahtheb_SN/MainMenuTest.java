/*
 * Tests the main screen's cards, the continue-reading card, a second start, and the back dialog
 * with its rating option. A helper taps a card and reports what it started: the class name for an
 * explicit Intent, or the action and URI for a link. The continue-reading test opens the reader
 * directly so that the reader records its section, then checks that the card resumes there. The
 * rating tests cover the market link and the fallback used when only a browser can take the web
 * address.
 */
package so.ateya.ahmed.EkmalTahtheb_SN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static so.ateya.ahmed.EkmalTahtheb_SN.TestApp.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import so.ateya.ahmed.EkmalTahtheb_SN.activies.ALL_Search;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Details;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Frag_Fav;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.MainActivity;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Note_Activity;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Sura_Activity;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private static String started(MainActivity main, int card) {
        click(main.findViewById(card));
        Intent intent = nextStarted();
        // An explicit Intent has a component. A link Intent has none, so its action and data are
        // joined with a space instead.
        return intent.getComponent() == null ? intent.getAction() + " " + intent.getData() : intent.getComponent().getClassName();
    }

    @Test
    public void eachCardOpensItsScreen() {
        MainActivity main = installBook();
        assertEquals(Sura_Activity.class.getName(), started(main, R.id.car1_main));
        assertEquals(Intent.ACTION_VIEW + " https://play.google.com/store/apps/developer?id=Sample+Studio", started(main, R.id.car2_main));
        assertEquals(Frag_Fav.class.getName(), started(main, R.id.car3_main));
        assertEquals(Note_Activity.class.getName(), started(main, R.id.car4_main));
        assertEquals(ALL_Search.class.getName(), started(main, R.id.car5_main));
    }

    @Test
    public void continueReadingOpensTheFirstSectionThenTheLastOneRead() {
        MainActivity main = installBook();
        click(main.findViewById(R.id.car6_main));
        Intent first = nextStarted();
        // Before any section has been read, the card opens section 1 with chapter "1".
        assertEquals(1, first.getIntExtra("id", 0));
        assertEquals("1", first.getStringExtra("stitle"));

        // Opening the reader for section 4 makes it record that section as the last one read, and
        // the card reads that record next.
        Details reader = open(Details.class, new Intent(app(), Details.class)
                .putExtra("id", 4).putExtra("mtitle", "فصل في احترام المُعَلِّمِ").putExtra("stitle", "2").putExtra("back", 1));
        assertEquals("فصل في احترام المُعَلِّمِ", text(reader.getWindow().getDecorView(), R.id.tv_details_title));
        assertEquals("نص تجريبي: يجلس الطالب بين يدي معلمه بِأَدَبٍ وَسَكِينَةٍ.", text(reader.getWindow().getDecorView(), R.id.tv_details_text));
        // stitle "2" is looked up as chapter 2, whose title fills the action bar with two spaces
        // on each side.
        assertEquals("  بَابُ آدَابِ الطَّالِبِ  ", reader.getSupportActionBar().getTitle().toString());

        click(main.findViewById(R.id.car6_main));
        Intent resumed = nextStarted();
        // The card now starts the reader for the last section read, passing its title and chapter
        // number as extras.
        assertEquals(Details.class.getName(), resumed.getComponent().getClassName());
        assertEquals(4, resumed.getIntExtra("id", 0));
        assertEquals("فصل في احترام المُعَلِّمِ", resumed.getStringExtra("mtitle"));
        assertEquals("2", resumed.getStringExtra("stitle"));
    }

    @Test
    public void aLaterStartKeepsTheReadersDataAndDoesNotGreetAgain() {
        installBook();
        db().setMain_Bab_Note(1, "ملاحظتي ");
        // Clearing past toasts means a greeting from the second start would be the only toast
        // recorded.
        ShadowToast.reset();
        // A second start on the already installed database must neither greet again nor replace
        // the database, so the note written above survives.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(latestToast());
        assertEquals("ملاحظتي ", db().getMain_Bab_Note(1).getBnote());
    }

    @Test
    public void backAsksWhetherToLeaveStayOrRate() {
        MainActivity main = installBook();
        main.onBackPressed();
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's back button dismisses the dialog and leaves the main screen running.
        click(dialog.findViewById(R.id.btn_back_all2));
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        click(latestDialog().findViewById(R.id.btn_rate_all2));
        // Rating first tries a market URI carrying this app's package name.
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), nextStarted().getData());
    }

    @Test
    public void rateFallsBackToTheWebStoreWithoutAMarketApp() {
        MainActivity main = installBook();
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + main.getPackageName());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web address resolves, to a fake browser. checkActivities makes starting an
        // Intent with no handler throw, so the market attempt fails and the code falls back to the
        // web address.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(app()).checkActivities(true);
        main.onBackPressed();
        click(latestDialog().findViewById(R.id.btn_rate_all2));
        assertEquals(web, nextStarted().getData());
    }
}
