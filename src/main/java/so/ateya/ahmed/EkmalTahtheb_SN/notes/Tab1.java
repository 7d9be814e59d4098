/*
 * Shows notes read from DatabaseHelper.getBab_AllNote as a single-column list backed by
 * Bab_Note_Adapter, on a background picked at random each time the view is created. onCreateView
 * inflates the layout, opens the helper, binds the list and sets the background. The query and the
 * background are in separate try blocks, so a failure while loading still lets the background step
 * run, and the inflated view is returned either way.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.notes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Random;

import so.ateya.ahmed.EkmalTahtheb_SN.R;
import so.ateya.ahmed.EkmalTahtheb_SN.adapters.Bab_Note_Adapter;
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;

public class Tab1 extends Fragment {

    RecyclerView recycler_alltabs;
    View rootView;
    public static final String LOG_TAG2 = Bab_Note_Adapter.class.getName();
    Bab_Note_Adapter sub_adapter;


    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;




    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.tab_note_bab, container, false);

       mDBHelper = new DatabaseHelper(rootView.getContext());

        //init view
        recycler_alltabs = rootView.findViewById(R.id.recycler_note_bab);
        // Any exception from the query or the adapter setup is caught and ignored, and the steps
        // after the failing one are skipped.
        try {
            mProductList = mDBHelper.getBab_AllNote();

        sub_adapter = new Bab_Note_Adapter( rootView.getContext(), mProductList);


        recycler_alltabs.setHasFixedSize(true);
        // A span count of 1 lays items out one per row, like a vertical list.
        recycler_alltabs.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));
        recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
        recycler_alltabs.setAdapter(sub_adapter);
        sub_adapter.notifyDataSetChanged();

        }catch (Exception e){}



        try {

        int[] backgrounds = {R.drawable.b3, R.drawable.b12};
        // nextInt(2) yields 0 or 1, so each creation picks one of the two drawables with equal
        // chance.
        int background = backgrounds[new Random().nextInt(backgrounds.length)];
        recycler_alltabs.setBackgroundResource(background);

        }catch (Exception e){}

        return rootView;
    }
    /**
     * True only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable(Context context){
        ConnectivityManager connectivityManager
                =(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }
}
