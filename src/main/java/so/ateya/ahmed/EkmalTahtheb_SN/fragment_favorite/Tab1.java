/*
 * Shows the favourites list returned by DatabaseHelper.getSuraFav(1) in a one-column RecyclerView
 * through Sura_Adapter, on one of two backgrounds picked at random. onCreateView creates the
 * DatabaseHelper before initViews_Tab1, which needs it. It sets the background afterwards, since
 * initViews_Tab1 is where the RecyclerView is looked up. Any exception in either method is caught
 * and ignored, so the tab can appear empty or without a background.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.fragment_favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Random;

import so.ateya.ahmed.EkmalTahtheb_SN.R;
import so.ateya.ahmed.EkmalTahtheb_SN.adapters.Sura_Adapter;
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;

public class Tab1 extends Fragment {

    public static final String LOG_TAG2 = Sura_Adapter.class.getName();

    DatabaseHelper mDBHelper;
    /**
     * Static, so every Tab1 instance shares one list and each onCreateView replaces it.
     */
    static List<BookItems> mProductList;
    private Sura_Adapter sub_adapter;
    private RecyclerView recycler_frag_chapter_fav;

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {


            setHasOptionsMenu(true);
            rootView = inflater.inflate(R.layout.tab1, container, false);


            mDBHelper = new DatabaseHelper(rootView.getContext());
            initViews_Tab1();


            int[] backgrounds = {R.drawable.b3, R.drawable.b12};

            // nextInt(2) yields 0 or 1, choosing b3 or b12 with equal chance.
            int index = new Random().nextInt(backgrounds.length);
            int background = backgrounds[index];

            recycler_frag_chapter_fav.setBackgroundResource(background);


        } catch (Exception e) {


        }
        return rootView;
    }

    private void initViews_Tab1() {

        try {


            // If this lookup fails, the exception is swallowed here and recycler_frag_chapter_fav
            // stays null. The setBackgroundResource call back in onCreateView then throws, and the
            // outer catch swallows that too.
            recycler_frag_chapter_fav = rootView.findViewById(R.id.recycler_frag_chapter_favff);
            recycler_frag_chapter_fav.setHasFixedSize(true);


            mProductList = mDBHelper.getSuraFav(1);
            sub_adapter = new Sura_Adapter(rootView.getContext(), mProductList);
            // A GridLayoutManager with span count 1 lays items out as a single vertical column.
            RecyclerView.LayoutManager chapter_layoutManager = new GridLayoutManager(rootView.getContext(), 1);
            recycler_frag_chapter_fav.setLayoutManager(chapter_layoutManager);
            recycler_frag_chapter_fav.setItemAnimator(new DefaultItemAnimator());
            recycler_frag_chapter_fav.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();


        } catch (Exception e) {


        }
    }
}
