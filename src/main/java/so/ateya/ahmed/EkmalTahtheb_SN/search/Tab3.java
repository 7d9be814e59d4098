/*
 * Fragment that searches the database for entries containing a typed word and shows the matches in
 * a one-column list. onCreateView inflates the layout, finds the views, and starts a MyAsyncTask
 * whose success callback attaches the click handler to the search button. Each click reads the
 * trimmed query, calls DatabaseHelper.searchfasl, reports the match count with a toast, rebinds
 * the RecyclerView with a new FasalSearch_Adapter, and stores the query in the activity's
 * preferences. On creation the stored query is put back into the text field, and one of two
 * drawables is picked at random as the list background.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.List;
import java.util.Random;

import so.ateya.ahmed.EkmalTahtheb_SN.R;
import so.ateya.ahmed.EkmalTahtheb_SN.adapters.FasalSearch_Adapter;
import so.ateya.ahmed.EkmalTahtheb_SN.adapters.MyAsyncTask;
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;

public class Tab3 extends Fragment {

    /**
     * Tag string built from the adapter class name; nothing in this class reads it.
     */
    public static final String LOG_TAG2 = FasalSearch_Adapter.class.getName();

    /**
     * Holds the latest search results and is replaced on every search click.
     */
    List<BookItems> mProductList;

    Button btn_search;
    RecyclerView recycler_alltabs;


    FasalSearch_Adapter sub_adapter;

    EditText ed_search;

    View rootView;
    MDToast mdToast;
    DatabaseHelper mDBHelper;
    /**
     * Static, so the last query is shared by every Tab3 instance and outlives a recreated fragment
     * within the same process; it also serves as the default when the stored query is read back.
     */
    static String result;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.search_fasl , container, false);

        try {

            mDBHelper = new DatabaseHelper(rootView.getContext());
            recycler_alltabs = rootView.findViewById(R.id.recycler_searcherfs);
            btn_search = rootView.findViewById(R.id.btn_search_allfs);
            ed_search = rootView.findViewById(R.id.ed_search_allfs);

            try {
                // The search button is only wired up once the background task succeeds
                MyAsyncTask task = new MyAsyncTask(rootView.getContext());
                task.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                    @Override
                    public void onSuccess(String value) {

                        btn_search.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Trimming means a query made only of spaces counts as empty and
                                // shows the warning toast instead of searching.
                                result = ed_search.getText().toString().trim();

                                if (result.isEmpty()) {

                                    mdToast = MDToast.makeText(rootView.getContext(), "من فضلك ادخل كلمة البحث", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                    mdToast.show();

                                }else {

                                    try {
                                    mProductList = mDBHelper.searchfasl(result);
                                    // The count picks the toast: for example 3 matches gives a
                                    // success toast with 3 in its text, while 0 gives an info
                                    // toast.
                                    int counter = mProductList.size();
                                    if (counter > 0) {

                                        mdToast = MDToast.makeText(rootView.getContext(), " عدد الابواب التى تحتوي على كلمة البحث " + counter + " ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                        mdToast.show();

                                    }else {

                                        mdToast = MDToast.makeText(rootView.getContext(), "لم يتم العثور على نتائج لكلمة بحثك", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                        mdToast.show();

                                    }

                                    // A new adapter is built even for an empty list, so a search
                                    // with no matches clears earlier results from the view.
                                    sub_adapter = new FasalSearch_Adapter(rootView.getContext(), mProductList ,result);
                                    recycler_alltabs.setHasFixedSize(true);
                                    recycler_alltabs.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));
                                    recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                                    recycler_alltabs.setAdapter(sub_adapter);
                                    sub_adapter.notifyDataSetChanged();

                                    SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
                                    SharedPreferences.Editor prefEditor = prefs.edit();
                                    // The key "facebook_id3" must match the one read in
                                    // onCreateView, or the query is not restored next time.
                                    prefEditor.putString("facebook_id3",  result);
                                    prefEditor.commit();

                                } catch (Exception e) {

                                }

                                }
                            }
                        });


                    }

                    @Override
                    public void onError(String value) {

                    }
                });

                task.execute();
            } catch (Exception e) {

            }

            SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
            // If nothing was saved yet, the static result is returned as the default; it is null
            // before any search in this process, which the null check below handles.
            String lastQuery = prefs.getString("facebook_id3",result);
            if (lastQuery != null) {
                ed_search.setText(lastQuery.toString().trim());
            }

            int[] backgrounds = {R.drawable.b3, R.drawable.b12};
            // nextInt(2) returns 0 or 1, so each of the two drawables is chosen with equal chance.
            int background = backgrounds[new Random().nextInt(backgrounds.length)];
            recycler_alltabs.setBackgroundResource(background);

        } catch (Exception e ) {

        }

        return rootView;

    }

}
