/*
 * Lists the sura items from DatabaseHelper in a single-column RecyclerView with a search box. It
 * also hosts the menu that opens Frag_Fav, ALL_Search, Note_Activity and MainActivity, along with
 * share, rate and more-apps actions. The list is built synchronously in onCreate, just before an
 * interstitial ad starts loading. Navigation items show the ad when it is loaded and open their
 * target from the ad's close listener; otherwise they open the target directly. Scroll position is
 * carried in this activity's preferences from pause to the next creation.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.activies;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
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
import so.ateya.ahmed.EkmalTahtheb_SN.adapters.Sura_Adapter;
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;

public class Sura_Activity extends AppCompatActivity {
    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;
    RecyclerView recycler_alltabs;
    Sura_Adapter sub_adapter;
    Intent intent;
    InterstitialAd mInterstitialAd3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sura);
        try {
            mDBHelper = new DatabaseHelper(this);
            recycler_alltabs = findViewById(R.id.recycler_sura);

            try {
                // initViews_tab2 catches its own exceptions, so the ad is still prepared when the
                // list fails to build.
                initViews_tab2();
                myInterstitialAd_beReady3();
            }catch (Exception e) {}
            ActionBar actionBar = getSupportActionBar();
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setDisplayShowHomeEnabled(true);
        }catch (Exception e) {}

    }
    @Override
    public void onBackPressed() {
        try {
            // Back first opens a new MainActivity, then super.onBackPressed finishes this
            // activity. The user therefore lands on MainActivity rather than on whatever was
            // below.
            intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            super.onBackPressed();
        }catch (Exception e) {}

    }
    private void initViews_tab2() {
        try {
            // Unlike Search_Activity, this reads getListBookItemssura directly on the main thread,
            // with no async task.
            mProductList = mDBHelper.getListBookItemssura();
            sub_adapter = new Sura_Adapter(getApplicationContext(), mProductList);

            recycler_alltabs.setHasFixedSize(true);
            recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
            recycler_alltabs.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();
            SharedPreferences preferences = getPreferences(MODE_PRIVATE);
            // Preferences from getPreferences are per activity class, so this position is
            // independent of Search_Activity's key of the same name. The default 0 opens the list
            // at the top.
            int listPosition = preferences.getInt("listPosition99", 0);
            recycler_alltabs.getLayoutManager().scrollToPosition(listPosition);

            // A random index of 0 or 1 picks one of two backgrounds each time the list is built.
            int[] backgrounds ={R.drawable.b3,R.drawable.b12};
            int background = backgrounds[new Random().nextInt(backgrounds.length)];
            recycler_alltabs.setBackgroundResource(background);


        }catch (Exception e) {}
    }
    @Override
    protected void onPause() {
        super.onPause();
        try {
            // GridLayoutManager extends LinearLayoutManager, so this cast holds for the manager
            // set in initViews_tab2.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recycler_alltabs.getLayoutManager(); //get your recycler layout manager
            // The first fully visible item, or -1 (RecyclerView.NO_POSITION) when no item is fully
            // visible.
            int listPosition99 = layoutManager.findFirstCompletelyVisibleItemPosition(); //get position
            SharedPreferences preferences = getPreferences(MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("listPosition99", listPosition99); //put position to preferences
            editor.apply();
        }catch (Exception e) {}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search view lives in the list_search item of the setting menu. The other items of
        // that menu are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.setting, menu);
        final MenuItem myActionMenuItem = menu.findItem(R.id.list_search);
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        // Gives the keyboard a Done action key.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    // Each change rebuilds from the full database list, so both narrowing and
                    // widening the query work against all items. The new layout manager resets
                    // scrolling to the top.
                    mProductList = mDBHelper.getListBookItemssura();
                    sub_adapter = new Sura_Adapter(getApplicationContext(), mProductList);

                    recycler_alltabs.setHasFixedSize(true);
                    recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
                    recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                    recycler_alltabs.setAdapter(sub_adapter);
                    sub_adapter.notifyDataSetChanged();
                    sub_adapter.getFilter().filter(newText);

                    // bg_first replaces the random background during a search.
                    recycler_alltabs.setBackgroundResource(R.drawable.bg_first);
                }catch (Exception e) {}
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_share) {
            try {
                share_app();
            }catch (Exception e) {}

            return true;
        }
        if (id == R.id.menu_fav) {

            try {
                // Showing the ad does not navigate; the listener set below opens Frag_Fav when the
                // ad closes. When no ad is loaded, the target opens at once. If ad setup failed,
                // mInterstitialAd3 is null, and the exception skips navigation entirely while the
                // item is still reported as handled.
                if (mInterstitialAd3.isLoaded()) {
                    mInterstitialAd3.show();
                } else {
                    intent = new Intent(getApplicationContext(), Frag_Fav.class);
                    startActivity(intent);
                }

                // setAdListener replaces any earlier listener, so the destination opened on close
                // comes from the most recent menu choice. Setting it after show still works
                // because show returns before the user closes the ad.
                mInterstitialAd3.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        intent = new Intent(getApplicationContext(), Frag_Fav.class);
                        startActivity(intent);
                    }
                });
            }catch (Exception e) {}

            return true;
        }
        if (id == R.id.menu_search) {
            try {
                // Same show-or-open pattern as menu_fav, with ALL_Search as the destination.
                if (mInterstitialAd3.isLoaded()) {
                    mInterstitialAd3.show();
                } else {
                    intent = new Intent(getApplicationContext(), ALL_Search.class);
                    startActivity(intent);
                }

                mInterstitialAd3.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        intent = new Intent(getApplicationContext(), ALL_Search.class);
                        startActivity(intent);
                    }
                });
            }catch (Exception e) {}

            return true;
        }

        if (id == R.id.menu_remark) {
            try {
                // Same show-or-open pattern, with Note_Activity as the destination.
                if (mInterstitialAd3.isLoaded()) {
                    mInterstitialAd3.show();
                }else {
                    intent = new Intent(getApplicationContext(), Note_Activity.class);
                    startActivity(intent);
                }

                mInterstitialAd3.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        intent = new Intent(getApplicationContext(), Note_Activity.class);
                        startActivity(intent);
                    }
                });
            }catch (Exception e) {}

            return true;
        }
        if (id == R.id.menu_home) {

            try {
                // Same show-or-open pattern, with MainActivity as the destination.
                if (mInterstitialAd3.isLoaded()) {
                    mInterstitialAd3.show();
                } else {
                intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }

            mInterstitialAd3.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                }
            });
            }catch (Exception e) {}

            return true;
        }
        if (id == R.id.menu_apps) {

            // moreapp sits outside a try here because it catches its own exceptions.
            moreapp();
            return true;
        }
        if (id == R.id.menu_like) {
            try {
                rateMe();
            }catch (Exception e) {}

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Opens this package's store page through the market scheme. If no app handles that scheme,
     * ActivityNotFoundException triggers the web URL built from the same package name. Other
     * exceptions are ignored.
     */
    public void rateMe() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }catch (Exception e) {
        }

    }
    public void moreapp() {
        try {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
            // Opens a fixed developer listing in whatever app handles the https URL.
            goToMarket.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
            startActivity(goToMarket);
        }catch (Exception e) {}
    }
    public void share_app() {
        try {
            // Sends a plain-text share through a chooser titled with the share_app string. The
            // text is a fixed intro line followed by the store link for this package, and the
            // subject is the app name.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            String Body="https://play.google.com/store/apps/details?id=";
            final String appPackageName = getApplicationContext().getPackageName();
            try {
                Body = Body + appPackageName;
            } catch (ActivityNotFoundException anfe) {
                Body= "https://play.google.com/store/apps/details?id=" + appPackageName;
            }
            sharingIntent.setType("text/plain");
            String shareSub = "أود مشاركة هذا التطبيق المميز معك \n"+Body;
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, this.getResources().getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
            startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_app)));
        }catch (Exception e) {}
    }
    private void myInterstitialAd_beReady3 () {

        try {
            // MobileAds is initialized with the app id resource before the interstitial is
            // created. loadAd only starts an asynchronous load, so isLoaded stays false until it
            // completes. This method, called once from onCreate, is the only place an ad is
            // requested.
            MobileAds.initialize(this, getResources().getString(R.string.myappid));
            mInterstitialAd3 = new InterstitialAd(this);
            mInterstitialAd3.setAdUnitId(getResources().getString(R.string.interist_id3));
            mInterstitialAd3.loadAd(new AdRequest.Builder().build());
        }catch (Exception e) {}
    }
}
