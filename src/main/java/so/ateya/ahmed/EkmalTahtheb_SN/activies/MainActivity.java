/*
 * Main menu screen of the app. onCreate sets up the StartApp and Google Mobile Ads SDKs, asks for
 * network permissions, binds six menu cards with random backgrounds, preloads three interstitial
 * ads, and on first run copies a bundled SQLite asset into the app's database directory. Each card
 * click either opens its target screen directly or shows a loaded interstitial and opens the
 * screen from the ad's close callback; the sixth card reopens the item id stored in
 * DatabaseHelper's page record. Pressing back shows a custom exit dialog. Almost every step sits
 * in its own try/catch that discards the exception, so a failing step leaves later steps running
 * with whatever fields were already set.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.activies;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.valdesekamdem.library.mdtoast.MDToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import so.ateya.ahmed.EkmalTahtheb_SN.R;
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    ScrollView scrollView;
    RelativeLayout scrol_main;
    MDToast mdToast;
    Animation animation;
    Intent intent;
    AdView mAdView1;
    /**
     * Cards one to six are the menu entries routed through onClick; mucardads wraps the banner and
     * is hidden along with it when offline.
     */
    CardView car1_main, car2_main, car3_main, car4_main, car5_main, car6_main, mucardads;
    CircleImageView img1, img2, img3, img4, img5, img6 ;

    /**
     * Each interstitial is loaded once in onCreate and nothing here reloads it after it is shown;
     * cards 1, 5 and 6 all share mInterstitialAd.
     */
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAd2;
    private InterstitialAd mInterstitialAd3;

    DatabaseHelper mDBHelper;
    /**
     * Static, so the last page title read by the sixth card outlives this activity instance.
     */
    static String value = "";
    BookItems product;

    /**
     * title, cate and id are fields rather than locals because the onAdClosed callbacks read them
     * after onClick has returned; id starts at 1.
     */
    String title="";
    String cate="";
    int id=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The StartApp SDK is set up before super.onCreate; with its splash and automatic
        // interstitials disabled, StartApp ads appear only through the explicit showAd calls in
        // onClick.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        try {
            getpermission();
        }catch (Exception e){}
        // init must run before the two background blocks below, which dereference scrol_main and
        // the card views; if init throws, those fields stay null and the resulting exceptions are
        // swallowed.
        try {
            init();
        }catch (Exception e){}
        try {
            // nextInt(2) returns 0 or 1, so the screen background is b3 or b12 with equal odds.
            int[] backgrounds = new int[]{R.drawable.b3,R.drawable.b12};
            int index = new Random().nextInt(backgrounds.length);
            int background = backgrounds[index];
            scrol_main.setBackgroundResource(background);

        }catch (Exception e){}
        try {

        // b9 appears at index 0 and index 2, so nextInt(3) picks it two times in three; the same
        // drawable then goes on all six cards.
        int[] backgrounds = new int[]{R.drawable.b9,R.drawable.b11,R.drawable.b9};
        int index = new Random().nextInt(backgrounds.length);
        int background = backgrounds[index];
        car1_main.setBackgroundResource(background);
        car2_main.setBackgroundResource(background);
        car3_main.setBackgroundResource(background);
        car4_main.setBackgroundResource(background);
        car5_main.setBackgroundResource(background);
        car6_main.setBackgroundResource(background);
        }catch (Exception e){}

        try {
            // MobileAds is initialized with the app id before the interstitials are requested;
            // each preload method has its own try, so one failure does not stop the others.
            MobileAds.initialize(this, getResources().getString(R.string.myappid));
        myInterstitialAd_beReady();
            myInterstitialAd_beReady2();
            myInterstitialAd_beReady3();
        }catch (Exception e){}

        try {
            // First-run step, taken only when sample.sqlite is not yet in the database directory.
            // copyDatabase writes to this same path. If the copy fails, onCreate returns without
            // the greeting toast, so the toast shows only after a successful copy.
            if (!getApplicationContext().getDatabasePath("sample.sqlite").exists()) {
                mDBHelper.getReadableDatabase();
                mDBHelper.close();
                if (copyDatabase(getApplicationContext()) == false) {
                    return;
                }
                mdToast = MDToast.makeText(getApplicationContext(), "السلام عليكم ورحمة الله وبركاته ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                mdToast.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates an interstitial, sets its unit id from resources and starts an asynchronous load;
     * onClick later checks the result with isLoaded. The two methods below do the same for the
     * second and third ads.
     */
    private void myInterstitialAd_beReady() {
        try {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interist_id1));
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        } catch (Exception e) {

        }
    }

    private void myInterstitialAd_beReady2() {
        try {
            mInterstitialAd2 = new InterstitialAd(this);
            mInterstitialAd2.setAdUnitId(getResources().getString(R.string.interist_id2));
            AdRequest adRequest2 = new AdRequest.Builder().build();
            mInterstitialAd2.loadAd(adRequest2);
        } catch (Exception e) {

        }
    }
    private void myInterstitialAd_beReady3() {
        try {
            mInterstitialAd3 = new InterstitialAd(this);
            mInterstitialAd3.setAdUnitId(getResources().getString(R.string.interist_id3));
            AdRequest adRequest3 = new AdRequest.Builder().build();
            mInterstitialAd3.loadAd(adRequest3);
        } catch (Exception e) {

        }
    }

    /**
     * Same first-run copy as in onCreate, except that it opens and closes the helper once before
     * the existence check and shows the exception message in a Toast instead of discarding it.
     */
    private void createDataBase() throws IOException {
        mDBHelper.getReadableDatabase();
        mDBHelper.close();
        try {
            if (!getApplicationContext().getDatabasePath("sample.sqlite").exists()) {
                mDBHelper.getReadableDatabase();
                mDBHelper.close();
                if (copyDatabase(getApplicationContext()) == false) {
                    return;
                }
                Toast.makeText(getApplicationContext(), "السلام عليكم ورحمة الله وبركاته", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Streams the asset into the database path in 1024-byte chunks and returns true once the whole
     * file is written, or false on any exception. A 2500-byte asset is written as 1024, 1024 and
     * 452 bytes, and the loop ends when read returns -1.
     */
    private boolean copyDatabase(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("sample.sqlite");
            String outFileName = context.getDatabasePath("sample.sqlite").getPath();
            OutputStream myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer))>0){
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            inputStream.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Looks up the views, creates the DatabaseHelper that onCreate's first-run step and the sixth
     * card depend on, registers this activity as the click listener of the six cards, then sets up
     * the banner.
     */
    private void init() {
        try {
            scrollView = findViewById(R.id.lin_main_color);
            scrol_main = findViewById(R.id.scrol_main);
            mDBHelper = new DatabaseHelper(this);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);
        img5 = findViewById(R.id.img5);
        img6 = findViewById(R.id.img6);


        car1_main = findViewById(R.id.car1_main);
        car2_main = findViewById(R.id.car2_main);
        car3_main = findViewById(R.id.car3_main);
        car4_main = findViewById(R.id.car4_main);
        car5_main = findViewById(R.id.car5_main);
        car6_main = findViewById(R.id.car6_main);


        car1_main.setOnClickListener(this);
        car2_main.setOnClickListener(this);
        car3_main.setOnClickListener(this);
        car4_main.setOnClickListener(this);
        car5_main.setOnClickListener(this);
        car6_main.setOnClickListener(this);

        myAds();
        }catch (Exception e){}
    }

    /**
     * The banner is requested only when a network is connected. Otherwise the banner and its card
     * are made INVISIBLE, which hides them but keeps their space in the layout.
     */
    private void myAds() {
        try {
            mAdView1 = findViewById(R.id.adView1);

        mucardads = findViewById(R.id.mucardads);

        if (!isNetworkAvailable(getApplicationContext())) {
            mAdView1.setVisibility(View.INVISIBLE);
            mucardads.setVisibility(View.INVISIBLE);
        } else {
            MobileAds.initialize(this, getResources().getString(R.string.banner_ad_unit_id_worked1));
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest1);
        }
        }catch (Exception e){}
    }

    /**
     * True only when there is an active network and it reports itself connected; a null active
     * network counts as offline.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * super.onBackPressed is not called, so back never finishes this screen directly; the exit
     * dialog decides instead.
     */
    @Override
    public void onBackPressed(){
        try {

        exitall();
        }catch (Exception e){}
    }
    Button btn_save_all2,btn_back_all2,btn_rate_all2;
    /**
     * Builds the exit dialog from the exitall layout. setCancelable(false) ignores the back key,
     * while setCanceledOnTouchOutside(true) still lets an outside tap close it. The dialog is
     * shown only if the activity is not already finishing.
     */
    private void exitall() {
        try {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.exitall, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        AlertDialog alertDialog = dialogBuilder.create();
        if(!isFinishing())    {
            alertDialog.show();
        }
        alertDialog.setCanceledOnTouchOutside(true);

        btn_save_all2 = dialogView.findViewById(R.id.btn_save_all2);
        btn_back_all2 = dialogView.findViewById(R.id.btn_back_all2);
        btn_rate_all2 = dialogView.findViewById(R.id.btn_rate_all2);
        // Exit button: shows a toast, dismisses the dialog, finishes every activity in this task
        // with finishAffinity, then ends the process with System.exit(0).
        btn_save_all2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdToast = MDToast.makeText(getApplicationContext(), "السلام عليكم ورحمة الله وبركاته ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                mdToast.show();
                alertDialog.dismiss();
                finishAffinity();
                System.exit(0);

            }
        });

        btn_back_all2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Rate button: opens the store page through rateMe, then closes the dialog.
        btn_rate_all2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateMe();
                alertDialog.dismiss();
            }
        });
        }catch (Exception e){}
    }

    /**
     * Each card id is tested on its own. Cards with an ad follow one pattern: if the interstitial
     * is loaded, show it and start the target screen from onAdClosed; otherwise start the target
     * at once and show a StartApp ad on top.
     */
    @Override
    public void onClick(View view) {
     try {
         animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_rotate);

         // First card opens Sura_Activity behind the first interstitial.
         if (view.getId() == R.id.car1_main) {
             try {
                 if (mInterstitialAd.isLoaded()) {
                     mInterstitialAd.show();
                     mInterstitialAd.setAdListener(new AdListener() {

                         @Override
                         public void onAdClosed() {
                             Intent intent = new Intent(getApplicationContext(), Sura_Activity.class);
                             startActivity(intent);
                         }
                     });
                 } else {
                     startActivity(new Intent(getApplicationContext(), Sura_Activity.class));
                     StartAppAd.showAd(this);
                 }
             } catch (Exception e) {

             }
         }

         // Second card opens the store listing through moreapp and shows no ad.
         if (view.getId() == R.id.car2_main) {
             try {
                     moreapp();
             } catch (Exception e) {
             }
         }
         // Third card opens Frag_Fav behind the second interstitial.
         if (view.getId() == R.id.car3_main) {
             try {
                 if (mInterstitialAd2.isLoaded()) {
                     mInterstitialAd2.show();
                     mInterstitialAd2.setAdListener(new AdListener() {

                         @Override
                         public void onAdClosed() {
                             Intent intent = new Intent(getApplicationContext(), Frag_Fav.class);
                             startActivity(intent);
                         }
                     });
                 } else {
                     startActivity(new Intent(getApplicationContext(), Frag_Fav.class));
                     StartAppAd.showAd(this);
                 }
             } catch (Exception e) {

             }
         }
         // Fourth card opens Note_Activity behind the third interstitial.
         if (view.getId() == R.id.car4_main) {
             try {
                 if (mInterstitialAd3.isLoaded()) {
                     mInterstitialAd3.show();
                     mInterstitialAd3.setAdListener(new AdListener() {

                         @Override
                         public void onAdClosed() {
                             Intent intent = new Intent(getApplicationContext(), Note_Activity.class);
                             startActivity(intent);
                         }
                     });
                 } else {
                     startActivity(new Intent(getApplicationContext(), Note_Activity.class));
                     StartAppAd.showAd(this);
                 }
             } catch (Exception e) {

             }
         }

         // Fifth card opens ALL_Search behind the shared first interstitial.
         if (view.getId() == R.id.car5_main) {
                 try {
                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                         mInterstitialAd.setAdListener(new AdListener() {

                             @Override
                             public void onAdClosed() {
                                 Intent intent = new Intent(getApplicationContext(), ALL_Search.class);
                                 startActivity(intent);
                             }
                         });
                     } else {
                         startActivity(new Intent(getApplicationContext(), ALL_Search.class));
                         StartAppAd.showAd(this);
                     }
                 } catch (Exception e) {

                 }
         }

         // Sixth card opens Details for a stored item. With no stored page title it uses item 1.
         // Otherwise the title string is the item id, so a stored "37" opens item 37. Details
         // receives id, mtitle (title), stitle (category) and back=1.
         if (view.getId() == R.id.car6_main) {

             if (mDBHelper.getpage().getPagetitle() == null) {
                 product = mDBHelper.getBookItemsById(1);
                 title = product.getTitle().toString();
                 cate = product.getCate().toString();
                 id = product.getId();
                 try {
                     if (mInterstitialAd.isLoaded()) {
                         mInterstitialAd.show();
                     }
                     else {
                         intent = new Intent(getApplicationContext(), Details.class);
                         intent.putExtra("id", id);
                         intent.putExtra("mtitle", title);
                         intent.putExtra("stitle", cate);
                         intent.putExtra("back", 1);
                         startActivity(intent);
                     }
                 } catch (Exception e) {
                 }
                 // In the no-stored-page branch, the close listener is attached after the try
                 // whether or not the ad was shown, so Details opens when the ad closes.
                 mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            intent = new Intent(getApplicationContext(), Details.class);
                            intent.putExtra("id", id);
                            intent.putExtra("mtitle", title);
                            intent.putExtra("stitle", cate);
                            intent.putExtra("back", 1);
                            startActivity(intent);
                        }
                    });
             }
             else {
                 product = mDBHelper.getpage();
                 value = product.getPagetitle();
                 // A non-numeric page title makes parseInt throw; the outer catch swallows it and
                 // no screen opens.
                 int c = Integer.parseInt(value);
                 product = mDBHelper.getBookItemsById(c);
                 title = product.getTitle().toString();
                 cate = product.getCate().toString();
                 id = product.getId();
                 if (mInterstitialAd.isLoaded()) {
                     mInterstitialAd.show();
                     mInterstitialAd.setAdListener(new AdListener() {
                         @Override
                         public void onAdClosed() {
                             intent = new Intent(getApplicationContext(), Details.class);
                             intent.putExtra("id", id);
                             intent.putExtra("mtitle", title);
                             intent.putExtra("stitle", cate);
                             intent.putExtra("back", 1);
                             startActivity(intent);
                         }
                     });
                 } else {
                     intent = new Intent(getApplicationContext(), Details.class);
                     intent.putExtra("id", id);
                     intent.putExtra("mtitle", title);
                     intent.putExtra("stitle", cate);
                     intent.putExtra("back", 1);
                     startActivity(intent);
                 }

             }

         }
     }catch (Exception e){}
    }

    /**
     * Builds a plain-text ACTION_SEND with the app name as subject and a store link built from the
     * package name, then lets the user pick the target app in a chooser.
     */
    private void share_app() {
        try {

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        String data = "";
        String sAux = "";
        String app_name = getApplicationContext().getPackageName();
        try {
            sAux = "https://play.google.com/store/apps/details?id=" + app_name;
        } catch (android.content.ActivityNotFoundException ex) {
            sAux = "https://play.google.com/store/apps/details?id=" + app_name;
        }
        shareIntent.setType("text/plain");
        data = "أود مشاركة هذا التطبيق المميز معك \n" + sAux;
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, data);
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_app)));
        }catch (Exception e){}
    }


    /**
     * Tries the market: scheme first; if no installed app handles it, the
     * ActivityNotFoundException falls back to the web store page for the same package.
     */
    private void rateMe() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        } catch (Exception e){}
    }
    /**
     * Opens a developer listing with ACTION_VIEW; any failure, such as no app to handle the link,
     * is ignored.
     */
    private void moreapp(){
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
            startActivity(intent);
        }catch (Exception e){}
    }
    @AfterPermissionGranted(123)
    private void getpermission(){
        try {

        String[] perms = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this,"We need permissions because this and that", 123, perms);
        }
        }catch (Exception e){}
    }
    /**
     * Passes the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied and re-runs the annotated method on full grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * When any denied permission was permanently denied, the request can no longer be shown, so a
     * dialog sends the user to the app's settings screen.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
        {
            new AppSettingsDialog.Builder(this).build().show();
        }

    }

    /**
     * These lifecycle overrides only call super and add no behavior.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
     }


}
