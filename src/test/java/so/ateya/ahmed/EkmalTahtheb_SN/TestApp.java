package so.ateya.ahmed.EkmalTahtheb_SN;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import so.ateya.ahmed.EkmalTahtheb_SN.activies.MainActivity;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;

/** What the tests share: starting screens the way the app does, acting on them and reading back what they show. */
public final class TestApp {
    private TestApp() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The main screen, whose first run copies the bundled book into place. */
    public static MainActivity installBook() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        clearStarted();
        return main;
    }

    public static DatabaseHelper db() {
        return new DatabaseHelper(app());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        settle();
        return activity;
    }

    /** Opens the screen that the app started last, checking that it is the expected one. */
    public static <T extends Activity> T openStarted(Class<T> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    public static void clearStarted() {
        while (nextStarted() != null) {
        }
    }

    /** Lets background work (filters, AsyncTasks) finish and the main thread run what it posted. */
    public static void settle() {
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every row of a list, laid out tall enough to show them all. */
    public static List<View> rows(RecyclerView list) {
        settle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Binds the list's rows at these positions, one after another, into one holder as scrolling reuses it; gives its star. */
    @SuppressWarnings("unchecked")
    public static MaterialFavoriteButton rebindStar(RecyclerView list, int... positions) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(positions[0]));
        for (int position : positions) {
            adapter.onBindViewHolder(holder, position);
        }
        return holder.itemView.findViewById(R.id.fav_sub_adapter);
    }

    public static List<View> rows(Activity activity, int listId) {
        return rows((RecyclerView) activity.findViewById(listId));
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static List<String> texts(List<View> rows, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            texts.add(text(row, id));
        }
        return texts;
    }

    /** Types into the action bar's search view. */
    public static void type(Activity activity, int itemId, String query) {
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        ((SearchView) bar.getMenu().findItem(itemId).getActionView()).setQuery(query, false);
        settle();
    }

    /** The view of the pager's tab at position, after selecting that tab. */
    public static View tabView(FragmentActivity activity, int tabsId, int pagerId, int position) {
        ((TabLayout) activity.findViewById(tabsId)).getTabAt(position).select();
        settle();
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
        return tab.getView();
    }

    public static RecyclerView tabList(FragmentActivity activity, int tabsId, int pagerId, int position, int listId) {
        return tabView(activity, tabsId, pagerId, position).findViewById(listId);
    }

    /** The message of the latest toast (MDToast shows it in its own view). */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    public static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    public static void click(View view) {
        view.performClick();
        settle();
    }

    public static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The text that a share chooser carries. */
    public static String sharedText(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}
