/*
 * Shows the favourites screen as tabs over a ViewPager. The adapter is the favourites Pager, sized
 * by the number of tabs declared in activity_frag__fav. Tab selection sets the current page, and
 * page swipes move the tab indicator, so the two stay matched. If setup throws, a short warning
 * toast appears instead.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.activies;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.valdesekamdem.library.mdtoast.MDToast;

import so.ateya.ahmed.EkmalTahtheb_SN.R;
import so.ateya.ahmed.EkmalTahtheb_SN.fragment_favorite.Pager;

public class Frag_Fav extends AppCompatActivity {
    TabLayout tabLayout ;
    TabItem tabCalls1 ;
    TabItem tabCalls2 ;
    TabItem tabCalls3 ;
    ViewPager viewPager ;
    Pager pageAdapter ;
    MDToast mdToast;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frag__fav);
        try {
            tabLayout = findViewById(R.id.tablayoutfav);
            tabCalls1 = findViewById(R.id.tabCalls1fav);
            tabCalls2 = findViewById(R.id.tabCalls2fav);
            tabCalls3 = findViewById(R.id.tabCalls3fav);
            viewPager = findViewById(R.id.viewPagerfav);

            // The page count comes from the layout's tab count, so the layout's tab items decide
            // how many pages the Pager is asked for.
            pageAdapter = new Pager(getSupportFragmentManager(), tabLayout.getTabCount());
            viewPager.setAdapter(pageAdapter);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab's zero-based position is used as the page index.
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // Keeps the selected tab in step when the user swipes between pages.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        }
        catch (Exception e){mdToast=MDToast.makeText(getApplicationContext()," سبحان الله وبحمده ", MDToast.LENGTH_SHORT,MDToast.TYPE_WARNING); mdToast.show();}
    }

    @Override
    public void onBackPressed() {
        // Only the default back handling runs here; unlike the search screen, no other activity is
        // started.
        super.onBackPressed();
    }


}
