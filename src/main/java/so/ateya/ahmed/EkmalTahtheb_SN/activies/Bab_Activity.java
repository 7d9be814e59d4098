/*
 * Lists the entries of one category, chosen by the "sid" extra, in a RecyclerView. onCreate reads
 * the extras into static fields and creates the database helpers. It then runs MyAsyncTask, and
 * only that task's success callback fills the list and begins loading an interstitial ad. The
 * options menu filters the list, shares or rates the app, and opens other screens, some of them
 * behind the interstitial when it has loaded. The scroll position is kept per category in activity
 * preferences: onPause writes it and initViews_tab2 reads it back.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.activies;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.List;
import java.util.Random;

import so.ateya.ahmed.EkmalTahtheb_SN.R;
import so.ateya.ahmed.EkmalTahtheb_SN.adapters.Bab_Adapter;
import so.ateya.ahmed.EkmalTahtheb_SN.adapters.MyAsyncTask;
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;
import so.ateya.ahmed.EkmalTahtheb_SN.database.FavoriteDbHelper2;

public class Bab_Activity extends AppCompatActivity {
    RecyclerView recycler_alltabs;
    Bab_Adapter sub_adapter;
    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;
    FavoriteDbHelper2 mydb;
    Intent intent;
    /**
     * These four values are static, so every instance shares them. Each new launch overwrites them
     * from its intent, and a launch whose extras fail to read keeps the previous launch's values.
     */
    static int myid;
    static int sfav;
    static String main_title="";
    static int nextprev;

    /**
     * Stays null until the async task succeeds and myInterstitialAd_beReady3 runs, so the menu
     * handlers check it before calling show().
     */
    InterstitialAd mInterstitialAd3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bab);

        try {
            // This must run first, because the list load, the query filter and the title all read
            // myid, main_title and mDBHelper, which it sets.
            myIntent();
        }catch (Exception e){}

        try {
            recycler_alltabs = findViewById(R.id.recycler_tafseerfb);
            StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);

        }catch (Exception e){}

        try{
            // When the task fails, onError does nothing, so the list is never filled and no ad is
            // prepared.
            MyAsyncTask myAsyncTask = new MyAsyncTask(this);
            myAsyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String s) {
                    initViews_tab2();
                    myInterstitialAd_beReady3();

                }

                @Override
                public void onError(String s) {

                }
            });

            myAsyncTask.execute();
        }
        catch (Exception e){                                        }

        try {
            ActionBar actionBar = getSupportActionBar();
            // main_title is padded with two spaces on each side. It comes from the static field,
            // so it shows the value read by myIntent, or the previous launch's value if that read
            // failed.
            actionBar.setTitle("  " + main_title + "  ");
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setDisplayShowHomeEnabled(true);
        } catch (Exception e) {
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // Back does not return to the previous screen: it opens Sura_Activity, finishes this
            // one, and then passes the event to StartAppAd.
            intent = new Intent(getApplicationContext(), Sura_Activity.class);
            startActivity(intent);
            finish();

            StartAppAd.onBackPressed(this);
        }catch (Exception w){}
    }

    private void myIntent() {
        try{
            Intent intent = getIntent();
            // getExtras() throwing here skips the rest of the block, so the helpers are not
            // created and the later list load fails inside its own catch.
            myid =intent.getExtras().getInt("sid");
            sfav =intent.getExtras().getInt("sfav");
            main_title=intent.getExtras().getString("stitle");
            // nextprev starts equal to the category id just read.
            nextprev=myid;
            // Database Objects
            mydb = new FavoriteDbHelper2(this);
            mDBHelper = new DatabaseHelper(this);
        }
        catch (Exception e){}
    }

    private void initViews_tab2() {
        try {
            // Fetches every entry for category myid; the result also becomes the adapter's data.
            mProductList  = mDBHelper.getbabItemsByCate(myid);
            sub_adapter = new Bab_Adapter(this, mProductList);
            recycler_alltabs.setHasFixedSize(true);
            // A one-column grid lays out like a plain vertical list. GridLayoutManager extends
            // LinearLayoutManager, which is what makes the cast in onPause valid.
            recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
            recycler_alltabs.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();
            try {
                int[] backgrounds = {R.drawable.b3,R.drawable.b12};
                // nextInt(2) returns 0 or 1, so each load picks b3 or b12 at random.
                int randomIndex = new Random().nextInt(backgrounds.length);
                int background = backgrounds[randomIndex];
                recycler_alltabs.setBackgroundResource(background);
            }
            catch (Exception e){}
            // The key includes the category id, so each category keeps its own position; for myid
            // 5 the key is "listPosition995", and 0 (the top) is used when nothing is saved.
            int position = getPreferences(MODE_PRIVATE).getInt("listPosition99" + myid, 0);
            recycler_alltabs.getLayoutManager().scrollToPosition(position);
        }
        catch (Exception e){}
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Saves the first fully visible row under the same per-category key that
            // initViews_tab2 reads.
            int pos=((LinearLayoutManager)recycler_alltabs.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            getPreferences(MODE_PRIVATE).edit().putInt("listPosition99" + myid, pos).apply();
        }
        catch (Exception e){}
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.setting, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.list_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();

        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each keystroke reloads the full list and builds a new adapter before filtering.
                // The filter therefore always starts from all entries rather than from the last
                // filtered result, and deleting characters widens the matches again.
                try{
                    mProductList  = mDBHelper.getbabItemsByCate(myid);
                    sub_adapter = new Bab_Adapter(Bab_Activity .this, mProductList);
                    recycler_alltabs.setHasFixedSize(true);
                    recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
                    recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                    recycler_alltabs.setAdapter(sub_adapter);
                    sub_adapter.notifyDataSetChanged();
                    sub_adapter.getFilter().filter(s);
                    // During a search the random background is replaced by the fixed bg_first.
                    recycler_alltabs.setBackgroundResource(R.drawable.bg_first);
                }
                catch (Exception e){}
                return false;
            }


        });

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Share, more apps and rate act at once, while favourites, search, notes and home go
        // through the interstitial first.
        if (id == R.id.menu_share) {
            try {
                share_app();

            }
            catch (Exception e){}

            return true;
        }
        if (id == R.id.menu_fav) {
            try {
                // A loaded ad is shown, and its close listener below opens the screen. If the ad
                // has not loaded yet, the screen opens directly.
                if (mInterstitialAd3 != null && mInterstitialAd3.isLoaded()) {
                    mInterstitialAd3.show();
                } else {
                    intent =new Intent(getApplicationContext(), Frag_Fav.class);
                    startActivity(intent);

                }
                // The listener is set again each time the item is picked, so closing the ad opens
                // the screen for the latest choice. If the ad was never created, this call throws
                // into the catch after the direct start above has already run.
                mInterstitialAd3.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        intent =new Intent(getApplicationContext(), Frag_Fav.class);
                        startActivity(intent);

                    }});
            }
            catch (Exception e){}

            return true;
        }
        if (id == R.id.menu_search) {
            try {
                if (mInterstitialAd3 != null && mInterstitialAd3.isLoaded()) {
                    mInterstitialAd3.show();
                } else {
                    intent =new Intent(getApplicationContext(), ALL_Search.class);
                    startActivity(intent);

                }
                mInterstitialAd3.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        intent =new Intent(getApplicationContext(), ALL_Search.class);
                        startActivity(intent);

                    }});
            }
            catch (Exception e){}

            return true;
        }
        if (id == R.id.menu_remark) {
            try {
                if (mInterstitialAd3 != null && mInterstitialAd3.isLoaded()) {
                    mInterstitialAd3.show();
                } else {
                    intent =new Intent(getApplicationContext(), Note_Activity.class);
                    startActivity(intent);

                }
                mInterstitialAd3.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        intent =new Intent(getApplicationContext(), Note_Activity.class);
                        startActivity(intent);

                    }});
            }
            catch (Exception e){}

            return true;
        }
        if (id == R.id.menu_home) {
            try {
                if (mInterstitialAd3 != null && mInterstitialAd3.isLoaded()) {
                    mInterstitialAd3.show();
                } else {
                    intent =new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);

                }
                mInterstitialAd3.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        intent =new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);

                    }});

            }
            catch (Exception e){}

            return true;
        }

        if (id == R.id.menu_apps) {
            moreapp();
            return true;
        }

        if (id == R.id.menu_like) {
            try {
                rateMe();
            }
            catch (Exception e){}

            return true;
        }


        // Any other item, including the home/up item, goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    public void rateMe() {
        try {
            // Tries the Play Store app through the market scheme first. If no app handles it,
            // ActivityNotFoundException sends the user to the web page for the same package.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
        catch (Exception e){}
    }
    public void moreapp(){
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Opens the developer's store listing in whatever app handles the https link.
            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
            startActivity(i);
        }
        catch (Exception e){}
    }

    public void share_app(){
        try {
            Intent shareint = new Intent(Intent.ACTION_SEND);
            final String appPackageName = getApplicationContext().getPackageName();
            String strAppLink = "";
            try {
                // Both branches build the same store link from the package name, so the shared
                // text is the same either way.
                strAppLink = "https://play.google.com/store/apps/details?id=" + appPackageName;
            } catch (android.content.ActivityNotFoundException anfe) {
                strAppLink = "https://play.google.com/store/apps/details?id=" + appPackageName;
            }

            shareint.setType("text/plain");
            String shareBody = "أود مشاركة هذا التطبيق المميز معك \n"+strAppLink;
            String shareSubject = getResources().getString(R.string.app_name);
            shareint.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
            shareint.putExtra(Intent.EXTRA_TEXT, shareBody);
            // The chooser is titled with the share_app string, and the subject is the app name.
            startActivity(Intent.createChooser(shareint, getResources().getString(R.string.share_app)));
        }
        catch (Exception e){}
    }



    private void myInterstitialAd_beReady3() {
        try {
            // The SDK is initialised with the app id from resources, then the ad is created and
            // starts loading. isLoaded() turns true only when loading finishes, so until then the
            // menu opens screens directly.
            MobileAds.initialize(this, getResources().getString(R.string.myappid));
            mInterstitialAd3 = new InterstitialAd(this);
            mInterstitialAd3.setAdUnitId(getResources().getString(R.string.interist_id2));
            mInterstitialAd3.loadAd(new AdRequest.Builder().build());

        } catch (Exception e) {
        }
    }

}
