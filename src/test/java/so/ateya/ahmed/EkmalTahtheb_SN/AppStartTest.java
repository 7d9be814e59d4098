/*
 * Runs the real start sequence under Robolectric. It resolves the launcher Intent to Splash, waits
 * for Splash to start the next screen, and builds MainActivity from that Intent. It checks that
 * creating MainActivity writes the book database to disk and shows the greeting toast. It then
 * walks the visible views, checks that the first card's label is among the texts shown, and saves
 * a picture of the window.
 */
package so.ateya.ahmed.EkmalTahtheb_SN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import so.ateya.ahmed.EkmalTahtheb_SN.activies.MainActivity;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Splash;

/** Starts the app as its launcher does; prints the main screen and draws it to target/main-screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void splashHandsOverToTheMainScreenWhichInstallsTheBookAndGreets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());

        Intent next = null;
        // Polls every 50 ms, at most 100 times (about five seconds), because the hand-over is not
        // immediate. The loop ends as soon as an Intent is recorded.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash started nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Running the main looper's pending tasks lets the splash finish its progress updates, so
        // the bar reads 100 and the activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.splash_screen_progress_bar)).getProgress());
        assertTrue(splash.isFinishing());

        // The database file must be absent before MainActivity is created, so the size check that
        // follows proves the main screen wrote it.
        assertTrue(!app.getDatabasePath("sample.sqlite").exists());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        assertTrue(app.getDatabasePath("sample.sqlite").length() > 0);
        assertEquals("السلام عليكم ورحمة الله وبركاته ", TestApp.latestToast());

        View screen = main.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(screen, texts);
        System.out.println("Main screen shows: " + texts);
        assertTrue(texts.contains(main.getString(R.string.car1)));
        // The bitmap takes the decor view's laid-out size, which exists because visible() attached
        // and laid out the window; native graphics mode makes the canvas actually draw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File picture = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen drawn to " + picture.getAbsolutePath());
    }

    /**
     * Depth-first walk in tree order. A view that is not visible is skipped along with its whole
     * subtree. Each TextView with text adds that text, and each group recurses into every child.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
