/*
 * Builds the fragments for a tabbed pager. Position 0 gives Tab1, position 1 gives Tab2, and any
 * other position gives Tab3. The caller sets the tab count, so each call makes a new fragment.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.search;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class Pager extends FragmentPagerAdapter {
    int tabCount;

    public Pager(FragmentManager fm, int tabCount) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new Tab1();
            case 1:
                return new Tab2();
            default:
                return new Tab3();
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
