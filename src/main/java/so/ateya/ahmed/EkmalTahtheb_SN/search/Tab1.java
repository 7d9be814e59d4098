/*
 * A database search screen: the user types a query, DatabaseHelper.Contentsearch finds matching
 * items, and the results fill a one-column RecyclerView through Content_Adapter, which also
 * receives the query. The search button gets its click listener only inside MyAsyncTask's
 * onSuccess callback, so searching works only after that task reports success; onError does
 * nothing. Each non-empty search shows a toast with the result count and saves the query in the
 * activity's private preferences, and onCreateView restores the saved query into the text field.
 * The static result field carries the latest query and is the default when the preference is read.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.List;
import java.util.Random;

import so.ateya.ahmed.EkmalTahtheb_SN.R;
import so.ateya.ahmed.EkmalTahtheb_SN.adapters.Content_Adapter;
import so.ateya.ahmed.EkmalTahtheb_SN.adapters.MyAsyncTask;
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;

public class Tab1 extends Fragment {

    RecyclerView recycler_alltabs;
    View rootView;
    public static final String LOG_TAG2 = Content_Adapter.class.getName();
    Content_Adapter sub_adapter;



    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;
    EditText ed_search;
    Button btn_search;
    MDToast mdToast;
    /**
     * Static, so the latest query is shared by every instance of this fragment and outlives a
     * recreated view.
     */
    static String result;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.activity_search, container, false);
        mDBHelper = new DatabaseHelper(rootView.getContext());

        //init view
        recycler_alltabs = rootView.findViewById(R.id.recycler_searcherss);
        btn_search = rootView.findViewById(R.id.btn_search_allss);
        ed_search = rootView.findViewById(R.id.ed_search_allss);

        try {
            MyAsyncTask myAsyncTask = new MyAsyncTask(rootView.getContext());
            myAsyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                @Override
                public void onSuccess(String result2) {

                    btn_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Trimming first means input made only of spaces counts as empty and
                            // triggers the warning instead of a query.
                            result = ed_search.getText().toString().trim();

                            if(result.isEmpty()){
                                mdToast = MDToast.makeText(rootView.getContext(), "من فضلك ادخل كلمة البحث" , MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                mdToast.show();
                            }else{
                                try {
                                    // Exceptions from the query, the adapter binding or the
                                    // preference write are caught and ignored, so a failure
                                    // partway through silently skips the remaining steps.
                                    mProductList = mDBHelper.Contentsearch(result);

                                    int count = mProductList.size();
                                    if(count>0){
                                        mdToast = MDToast.makeText(rootView.getContext(), " تم العثور على " + count+" نتيجة بحث " , MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                        mdToast.show();

                                    }else{
                                        // A count of 0 gets an info toast, but the empty list is
                                        // still bound below, which clears earlier results.
                                        mdToast = MDToast.makeText(rootView.getContext(), "لم يتم العثور على نتائج لكلمة بحثك" , MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                        mdToast.show();
                                    }

                                    // A new adapter is built for each search and given the query
                                    // alongside the matches.
                                    sub_adapter = new Content_Adapter( rootView.getContext(), mProductList,result);


                                    recycler_alltabs.setHasFixedSize(true);
                                    recycler_alltabs.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));
                                    recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                                    recycler_alltabs.setAdapter(sub_adapter);
                                    sub_adapter.notifyDataSetChanged();

                                    // Stored under the key facebook_id; commit writes
                                    // synchronously before the click handler returns.
                                    SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("facebook_id",result);
                                    editor.commit();


                                }catch (Exception e){}
                            }

                        }
                    });
                }

                @Override
                public void onError(String error) {

                }
            });
            // Runs the task; the button has no listener until its onSuccess fires.
            myAsyncTask.execute();

            SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
            // If nothing has been saved, the static result is the fallback, and it is null until a
            // search has run in this process.
            String lastQuery = prefs.getString("facebook_id", result);
            if (lastQuery != null) {
                ed_search.setText(lastQuery.toString().trim());
            }

            // Chosen independently of the search, one of two drawables at random.
            int[] backgrounds = {R.drawable.b3, R.drawable.b12};
            int background = backgrounds[new Random().nextInt(backgrounds.length)];
            recycler_alltabs.setBackgroundResource(background);

        }catch (Exception e){}

        return rootView;
    }
    private boolean isNetworkAvailable(Context context){
        ConnectivityManager connectivityManager
                =(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }
}
