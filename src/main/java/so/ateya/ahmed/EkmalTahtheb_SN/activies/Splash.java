/*
 * Shows a splash progress bar that fills over about 1.3 seconds on a background thread, then opens
 * MainActivity and finishes itself.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.activies;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import so.ateya.ahmed.EkmalTahtheb_SN.R;

public class Splash extends AppCompatActivity {
    ProgressBar mProgress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {
            mProgress = findViewById(R.id.splash_screen_progress_bar);
            // The worker runs the progress steps, then starts the next activity and calls finish,
            // so Back does not return to the splash.
            new Thread(new Runnable() {

                public void run() {
                    try {
                        doWork();
                    }catch (Exception e) {}
                    try {
                        startApp();
                    }catch (Exception e) {}

                    finish();
                }
            }).start();
        }catch (Exception e) {startApp();}

    }

    private void startApp() {
        try {
            Intent intent = new Intent(Splash.this, MainActivity.class);

            startActivity(intent);
        }catch (Exception e) {
            Intent intent = new Intent(getApplicationContext(), Sura_Activity.class);
            startActivity(intent);
        }
    }

    private void doWork() {
        // Progress goes 0, 10, …, 100: eleven steps of 120 ms each, about 1.32 seconds in total.
        for (int progress = 0; progress < 110; progress += 10) {
            try {
                Thread.sleep(120);
                mProgress.setProgress(progress);
            } catch (Exception e) {
                startApp();
            }
        }
    }
}
