/*
 * Shows the book items from DatabaseHelper in a single-column list that the action-bar search box
 * can filter. onCreate runs MyAsyncTask and builds the list in initViews_tab2 only when that task
 * reports success. Until then the RecyclerView has no adapter or layout manager. The scroll
 * position is saved to this activity's own preferences in onPause and restored when the list is
 * built. Each search keystroke rebuilds the adapter from the database before applying the filter
 * text.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.activies;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Random;

import so.ateya.ahmed.EkmalTahtheb_SN.R;
import so.ateya.ahmed.EkmalTahtheb_SN.adapters.FilterAdaper;
import so.ateya.ahmed.EkmalTahtheb_SN.adapters.MyAsyncTask;
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;

public class Search_Activity  extends AppCompatActivity {
    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;
    RecyclerView recycler_alltabs;
    FilterAdaper sub_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sura);
        try {
            mDBHelper = new DatabaseHelper(this);
            recycler_alltabs = findViewById(R.id.recycler_sura);

            try {
                // The task's callbacks gate list creation: onSuccess builds the list, and onError
                // does nothing, which leaves the RecyclerView without an adapter.
                final MyAsyncTask myAsyncTask = new MyAsyncTask(this);
                myAsyncTask.setmCallBack(new MyAsyncTask.MyAsyncCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        initViews_tab2();
                    }

                    @Override
                    public void onError(String result) {

                    }
                });
                myAsyncTask.execute();
            }catch (Exception e) {}

            ActionBar actionBar = getSupportActionBar();
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setDisplayShowHomeEnabled(true);
        }catch (Exception e) {}
    }


    private void initViews_tab2() {
        try {
            mProductList = mDBHelper.getListBookItems();
            sub_adapter = new FilterAdaper(getApplicationContext(), mProductList);

            recycler_alltabs.setHasFixedSize(true);
            // A GridLayoutManager with span count 1 lays items out as one column. Because it
            // extends LinearLayoutManager, the cast in onPause succeeds.
            recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
            recycler_alltabs.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();
            SharedPreferences preferences = getPreferences(MODE_PRIVATE);
            // getPreferences is scoped to this activity class, so this key does not share a value
            // with the same key in Sura_Activity. When nothing has been saved yet, the list opens
            // at position 0.
            int listPosition = preferences.getInt("listPosition99", 0);
            recycler_alltabs.getLayoutManager().scrollToPosition(listPosition);
            try {
                int[] backgrounds ={R.drawable.b3,R.drawable.b12};
                // nextInt(2) returns 0 or 1, picking one of the two drawables at random each time
                // the list is built.
                int background = backgrounds[new Random().nextInt(backgrounds.length)];
                recycler_alltabs.setBackgroundResource(background);
            }catch (Exception e) {}

            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle("الفهرس");
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setDisplayShowHomeEnabled(true);
        }catch (Exception e) {}
    }
    @Override
    protected void onPause() {
        super.onPause();
        try {
            // If the async task has not finished, getLayoutManager returns null. The resulting
            // exception skips saving, so the previously stored position is kept.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recycler_alltabs.getLayoutManager(); //get your recycler layout manager
            // Gives the first item fully on screen, or RecyclerView.NO_POSITION (-1) when no item
            // is fully visible.
            int listPosition99 = layoutManager.findFirstCompletelyVisibleItemPosition(); //get position
            SharedPreferences preferences = getPreferences(MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("listPosition99", listPosition99); //put position to preferences
            // apply writes asynchronously, so pausing does not wait on disk.
            editor.apply();
        }catch (Exception e) {}
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.action_search, menu);
        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        // IME_ACTION_DONE makes the keyboard's action key show Done.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false lets the SearchView run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    // The list is reloaded and a fresh adapter is attached on every change. Each
                    // filter therefore runs against the full item set rather than the previous
                    // result. Replacing the layout manager also resets scrolling to the top.
                    mProductList = mDBHelper.getListBookItems();
                    sub_adapter = new FilterAdaper(getApplicationContext(), mProductList);

                    recycler_alltabs.setHasFixedSize(true);
                    recycler_alltabs.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
                    recycler_alltabs.setItemAnimator(new DefaultItemAnimator());
                    recycler_alltabs.setAdapter(sub_adapter);
                    sub_adapter.notifyDataSetChanged();
                    sub_adapter.getFilter().filter(newText);
                    // bg_first replaces the random background while a query is being typed.
                    recycler_alltabs.setBackgroundResource(R.drawable.bg_first);
                }catch (Exception e) {}
                return false;
            }
        });

        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
