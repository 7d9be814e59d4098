/*
 * Shows a tabbed search screen. The number of tabs declared in the layout sets the size of the
 * search Pager adapter, which backs a ViewPager. Tab taps and page swipes are linked both ways, so
 * the selected tab and the visible page stay matched. Back runs the default handling and also
 * starts Sura_Activity.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.activies;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.valdesekamdem.library.mdtoast.MDToast;

import so.ateya.ahmed.EkmalTahtheb_SN.R;
import so.ateya.ahmed.EkmalTahtheb_SN.search.Pager;

public class ALL_Search extends AppCompatActivity {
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
        setContentView(R.layout.activity_all__search);

        try {
            tabLayout = findViewById(R.id.tablayoutaa);
            tabCalls1 = findViewById(R.id.tabCalls1aa);
            tabCalls2 = findViewById(R.id.tabCalls2aa);
            tabCalls3 = findViewById(R.id.tabCalls3aa);
            viewPager = findViewById(R.id.viewPageraa);

            // The adapter is told how many pages to supply from the layout's tab count, so adding
            // or removing a tab item in activity_all__search changes the page count with no code
            // edit.
            pageAdapter = new Pager(getSupportFragmentManager(), tabLayout.getTabCount());
            viewPager.setAdapter(pageAdapter);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tab tap to page: the tab's zero-based position is used directly as the
                    // ViewPager item index.
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // Page swipe to tab: this listener moves the tab indicator when the user swipes, the
            // reverse of the tab listener above.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        }
        catch (Exception e){mdToast=MDToast.makeText(getApplicationContext(),"سبحان الله وبحمده", MDToast.LENGTH_LONG,MDToast.TYPE_SUCCESS); mdToast.show();}
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sura_Activity is started after the default back handling has run, and any failure to
        // start it is ignored.
        try {
            Intent intent = new Intent(getApplicationContext(), Sura_Activity.class);
            startActivity(intent);
        }catch (Exception e){}
    }
}
