package so.ateya.ahmed.EkmalTahtheb_SN;

import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

/** What the tests share: reading back what the app shows. */
public final class TestApp {
    private TestApp() {
    }

    /** The message of the latest toast (MDToast shows it in its own view). */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }
}
