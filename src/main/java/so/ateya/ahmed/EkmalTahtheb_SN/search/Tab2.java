/*
 * Searches item titles: each click loads every item through getListBookItems22, strips Arabic
 * diacritics from each title with ArabicDiacritics, and keeps the items whose stripped title
 * contains the trimmed query. Matches go to a one-column RecyclerView through BabSearch_Adapter
 * together with the query, a toast reports the count, and the query is saved under facebook_id2.
 * The next onCreateView restores it into the text field. As in the content search, the click
 * listener is installed only from MyAsyncTask's onSuccess. An outer try wraps all setup and an
 * inner one wraps the async setup, so a failure there still lets the query restore and the
 * background run.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import so.ateya.ahmed.EkmalTahtheb_SN.R;
import so.ateya.ahmed.EkmalTahtheb_SN.adapters.BabSearch_Adapter;
import so.ateya.ahmed.EkmalTahtheb_SN.adapters.MyAsyncTask;
import so.ateya.ahmed.EkmalTahtheb_SN.database.ArabicDiacritics;
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;

public class Tab2 extends Fragment {

    RecyclerView recycler_alltabs;
    View rootView;
    public static final String LOG_TAG2 = BabSearch_Adapter.class.getName();
    BabSearch_Adapter sub_adapter;



    List<BookItems> filteredList;
    List<BookItems> mProductList;
    EditText ed_search;
    Button btn_search;
    MDToast mdToast;
    DatabaseHelper mDBHelper;
    /**
     * Shared across instances because it is static; it also supplies the fallback when the saved
     * query is read.
     */
    static String result;
    /**
     * Scratch holder for the diacritic-free title of the item being checked; it is overwritten for
     * each item.
     */
    String removedicorate = " ";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.activity_bab__search, container, false);


        try{
        mDBHelper = new DatabaseHelper(rootView.getContext());

            //init view
        recycler_alltabs = rootView.findViewById(R.id.recycler_searchersr);
        btn_search = rootView.findViewById(R.id.btn_search_allsr);
        ed_search = rootView.findViewById(R.id.ed_search_allsr);

            try {
                MyAsyncTask myAsyncTask = new MyAsyncTask(rootView.getContext());
                myAsyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                    @Override
                    public void onSuccess(String result2) {

                        btn_search.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                result = ed_search.getText().toString().trim();

                                if (result.isEmpty()) {
                                    mdToast = MDToast.makeText(rootView.getContext(), "من فضلك ادخل كلمة البحث", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                    mdToast.show();
                                } else {
                                    try {
                                        // The whole item list is read on every click and filtered
                                        // in memory, so the cost grows with the number of items.
                                        mProductList = mDBHelper.getListBookItems22();

                                        // A fresh list for each search keeps matches from earlier
                                        // searches out of the new results.
                                        filteredList = new ArrayList<>();

                                        for (BookItems item : mProductList){
                                            ArabicDiacritics imp = new ArabicDiacritics(item.getBtitle().toString());
                                            // Only the title is normalized; the query is compared
                                            // exactly as typed after trimming.
                                            removedicorate = imp.getOutput();

                                            // String.contains is a case-sensitive substring test,
                                            // so a query matches anywhere in the title, including
                                            // inside a longer word.
                                            if (removedicorate.contains(result)){
                                                filteredList.add(item);
                                            }

                                        }


                                        // The count is the number of matching titles, not the
                                        // number of times the query occurs.
                                        int count = filteredList.size();
                                        if (count > 0) {
                                            mdToast = MDToast.makeText(rootView.getContext(), " عدد الابواب التى تحتوي على كلمة البحث " + count + " ", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                            mdToast.show();

                                        } else {
                                            mdToast = MDToast.makeText(rootView.getContext(), "لم يتم العثور على نتائج لكلمة بحثك", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                            mdToast.show();
                                        }

                                        // Built even when filteredList is empty, so a search with
                                        // no matches clears the previously shown list.
                                        sub_adapter = new BabSearch_Adapter(rootView.getContext(), filteredList, result);


                                        recycler_alltabs.setHasFixedSize(true);
                                        recycler_alltabs.setLayoutManager(new GridLayoutManager(rootView.getContext(), 1));
                                        recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                                        recycler_alltabs.setAdapter(sub_adapter);
                                        sub_adapter.notifyDataSetChanged();

                                        SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = prefs.edit();
                                        // This key differs from the content search's key, so each
                                        // tab restores its own last query.
                                        editor.putString("facebook_id2", result);
                                        editor.commit();


                                    } catch (Exception e) {
                                    }
                                }

                            }
                        });
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
                // Until this task reports success, tapping the search button does nothing.
                myAsyncTask.execute();
            }catch (Exception e){}

        SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
        // Falls back to the static result, which is null before any search, so the field is left
        // untouched in that case.
        String lastQuery = prefs.getString("facebook_id2", result);
        if (lastQuery != null) {
            ed_search.setText(lastQuery.toString().trim());
        }

        int[] backgrounds = {R.drawable.b3, R.drawable.b12};
        // One of the two backgrounds, picked with equal chance on each creation.
        int background = backgrounds[new Random().nextInt(backgrounds.length)];
        recycler_alltabs.setBackgroundResource(background);

        }catch (Exception e){}
        return rootView;
    }

}
