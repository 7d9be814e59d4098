/*
 * Shows the entries of one book category in a single-column list, keeps the reading position per
 * category, and offers a menu for searching, sharing, rating and moving to other screens. onCreate
 * reads the category id and title from the launching intent, creates the database helpers, fills
 * the RecyclerView, and then prepares an interstitial ad. The category id and title sit in static
 * fields read by the list setup, the search listener and the position-saving code. The favourites,
 * search, notes and home menu items show the ad first when it is loaded and open their screen once
 * it closes; otherwise they open the screen at once.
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

import java.util.List;
import java.util.Random;

import so.ateya.ahmed.EkmalTahtheb_SN.R;
import so.ateya.ahmed.EkmalTahtheb_SN.adapters.Tafseer_Adapter;
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;
import so.ateya.ahmed.EkmalTahtheb_SN.database.FavoriteDbHelper2;

public class Tafseer_Activity extends AppCompatActivity {

    /**
     * Static, so every instance of this screen shares the title and id, and the latest intent to
     * arrive overwrites them.
     */
    static String main_title = "";
    static int myid;
    Intent intent;
    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;
    Tafseer_Adapter sub_adapter;
    RecyclerView recycler_alltabs;
    FavoriteDbHelper2 mydb;
    static int nextprev;
    /**
     * Created only in myInterstitialAd_beReady3. The ad-gated menu items depend on it and do
     * nothing if it is null, because their try block swallows the exception.
     */
    InterstitialAd mInterstitialAd3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tafseer);

        // The order matters: myIntent must set myid and mDBHelper, and the RecyclerView must be
        // found, before initViews_tab2 uses them. Each step has its own try so one failure does
        // not stop the later steps.
        try {
            myIntent();
        }catch (Exception e){}
        try {
            recycler_alltabs = findViewById(R.id.recycler_tafseer);
        }catch (Exception e){}
        try {
            initViews_tab2();
        }catch (Exception e){}
        try {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle("  " + main_title + "  ");
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setDisplayShowHomeEnabled(true);
            // Shares a try with the action bar calls, so ad setup is skipped if any of them
            // throws, for example when there is no action bar.
            myInterstitialAd_beReady3();
        }catch (Exception e){}
    }

    private void myIntent() {
        try {
            Intent intent = getIntent();
            // If the extras are missing, the exception is swallowed. myid then keeps whatever the
            // static field held before, and the helpers stay null, so list loading fails inside
            // initViews_tab2's own try.
            myid = intent.getExtras().getInt("bid");
            main_title = intent.getExtras().getString("btitle");

            nextprev = myid;
            mydb = new FavoriteDbHelper2(this);
            mDBHelper = new DatabaseHelper(this);
        }catch (Exception e){}

    }
    private void initViews_tab2(){
        try {
            // The category is looked up by its id as text, e.g. myid 7 becomes "7".
            mProductList = mDBHelper.getBookItemsByCate(myid + "");
            sub_adapter = new Tafseer_Adapter(this, mProductList,main_title,myid);
            recycler_alltabs.setHasFixedSize(true);
            // A grid with span 1 is one column. GridLayoutManager extends LinearLayoutManager,
            // which is what lets onPause cast it.
            recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
            recycler_alltabs.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();
            try {
                // Picks one of the two drawables at random each time the list is built.
                int[] backgrounds = {R.drawable.b3, R.drawable.b12};
                Random random = new Random();
                int index = random.nextInt(backgrounds.length);
                int background = backgrounds[index];
                recycler_alltabs.setBackgroundResource(background);
            }catch (Exception e){}
            // start at last place you been to
            int listState = getPreferences(MODE_PRIVATE).getInt("listPosition99" + myid, 0);
            // The position is stored per category under "listPosition99" plus the id, e.g. id 7
            // uses "listPosition997"; it defaults to item 0 when nothing has been saved.
            recycler_alltabs.getLayoutManager().scrollToPosition(listState);
            // end at last place you been to
        }catch (Exception e){}
    }

    // remember the last visible position
    @Override
    protected void onPause() {
        super.onPause();
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recycler_alltabs.getLayoutManager();
            // Only an item that is fully on screen counts, so a row cut off at the top is not the
            // one remembered.
            int listPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            // Uses the activity's own preferences. apply writes in the background, so onPause does
            // not wait for storage.
            getPreferences(MODE_PRIVATE).edit().putInt("listPosition99" + myid, listPosition).apply();
        }catch (Exception e){}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.setting, menu);
        MenuItem item = menu.findItem(R.id.list_search);
        SearchView searchView = (SearchView) item.getActionView();
        // The keyboard shows a Done action instead of a search action.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                try {
                    // Each keystroke reloads the category from the database and builds a fresh
                    // adapter before filtering. Every query therefore starts from the full list
                    // rather than from the previous filter's result.
                    mProductList = mDBHelper.getBookItemsByCate(myid + "");
                    sub_adapter = new Tafseer_Adapter(Tafseer_Activity.this, mProductList,main_title, myid);
                    recycler_alltabs.setHasFixedSize(true);
                    recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
                    recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                    recycler_alltabs.setAdapter(sub_adapter);
                    sub_adapter.notifyDataSetChanged();
                    sub_adapter.getFilter().filter(newText);
                    // While searching, the random background is replaced by one fixed drawable.
                    recycler_alltabs.setBackgroundResource(R.drawable.bg_first);
                }catch (Exception e){}
                // Returning false leaves the default SearchView handling in place.
                return false;
            }

            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_share) {
            try {
                share_app();
            } catch (Exception e) {
            }
            return true;
        }
        if (id == R.id.menu_fav) {
            try {
                // If the ad is ready, it is shown and the favourites screen opens from onAdClosed.
                // Otherwise the screen opens at once and the listener set below is not triggered.
                if (mInterstitialAd3.isLoaded()) {
                    mInterstitialAd3.show();
                } else {
                    intent = new Intent(getApplicationContext(), Frag_Fav.class);
                    startActivity(intent);
                }
                // setAdListener replaces any earlier listener, so the screen opened on close is
                // the one from the most recent menu tap.
                mInterstitialAd3.setAdListener(new AdListener() {
                    public void onAdClosed() {
                        intent = new Intent(getApplicationContext(), Frag_Fav.class);
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
            }

            return true;
        }
        if (id == R.id.menu_search) {
            try {
                if (mInterstitialAd3.isLoaded()) {
                    mInterstitialAd3.show();
                } else {
                    intent = new Intent(getApplicationContext(), ALL_Search.class);
                    startActivity(intent);
                }
                mInterstitialAd3.setAdListener(new AdListener() {
                    public void onAdClosed() {
                        intent = new Intent(getApplicationContext(), ALL_Search.class);
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
            }


            return true;
        }

        if (id == R.id.menu_remark) {
            try {
                if (mInterstitialAd3.isLoaded()) {
                    mInterstitialAd3.show();
                } else {
                    intent = new Intent(getApplicationContext(), Note_Activity.class);
                    startActivity(intent);
                }
                mInterstitialAd3.setAdListener(new AdListener() {
                    public void onAdClosed() {
                        intent = new Intent(getApplicationContext(), Note_Activity.class);
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
            }

            return true;
        }
        if (id == R.id.menu_home) {
            try {
                if (mInterstitialAd3.isLoaded()) {
                    mInterstitialAd3.show();
                } else {
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                }
                mInterstitialAd3.setAdListener(new AdListener() {
                    public void onAdClosed() {
                        intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
            }


            return true;
        }
        if (id == R.id.menu_apps) {
            moreapp();
            return true;
        }
        if (id == R.id.menu_like) {
            try {
                rateMe();
            } catch (Exception e) {
            }

            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    public void rateMe(){
        try {
            // Tries the store app's market: link first. If nothing on the device handles it,
            // ActivityNotFoundException switches to the web page.
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rateIntent);
        }catch (Exception e){}
    }
    public void moreapp(){
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            startActivity(intent);
        }catch (Exception e){

        }
    }

    public void share_app(){
        try {
            // Sends plain text: the app name as subject and a fixed Arabic sentence followed by
            // the store link as body. It goes through a chooser, so the user picks the target app.
            final Intent shareintent = new Intent(Intent.ACTION_SEND);
            final String applicationPackageName = getApplicationContext().getPackageName();
            String referrerUrl;
            try {
                referrerUrl = "https://play.google.com/store/apps/details?id=" + applicationPackageName;
            }catch (ActivityNotFoundException anfe) {
                referrerUrl = "https://play.google.com/store/apps/details?id=" + applicationPackageName;
            }
            final String applicationName = getResources().getString(R.string.app_name);
            shareintent.setType("text/plain");
            final String Body = "أود مشاركة هذا التطبيق المميز معك \n" + referrerUrl;
            shareintent.putExtra(Intent.EXTRA_SUBJECT, applicationName);
            shareintent.putExtra(Intent.EXTRA_TEXT, Body);
            startActivity(Intent.createChooser(shareintent, getResources().getString(R.string.share_app)));
        }catch (Exception e){}
    }
    private void myInterstitialAd_beReady3(){
        try {
            // Initialises the ads SDK with the app id from resources, then requests one
            // interstitial for the unit id. The ad is available only after the asynchronous load
            // completes.
            MobileAds.initialize(Tafseer_Activity.this, getResources().getString(R.string.myappid));
            mInterstitialAd3 = new InterstitialAd(this);
            mInterstitialAd3.setAdUnitId(getResources().getString(R.string.interist_id2));
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd3.loadAd(adRequest);
        }catch (Exception e){}
    }
}
