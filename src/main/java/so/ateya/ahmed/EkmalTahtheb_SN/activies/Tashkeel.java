/*
 * Lists every book item from the database in a single-column RecyclerView, with no filtering or
 * navigation.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.activies;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import so.ateya.ahmed.EkmalTahtheb_SN.R;
import so.ateya.ahmed.EkmalTahtheb_SN.adapters.Tashkeel_Adapter;
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;

public class Tashkeel extends AppCompatActivity {

    Tashkeel_Adapter sub_adapter;
    DatabaseHelper mDBHelper;
    List<BookItems> mProductList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tashkeel);
        setUpRecyclerView();

    }

    private void setUpRecyclerView() {
        try {
            // The helper is created here, so the list depends on nothing passed in through the
            // intent.
            mDBHelper = new DatabaseHelper(this);
            RecyclerView recyclerView = findViewById(R.id.recycler_details);


            // Loads all items rather than one category. If any step throws, the catch leaves the
            // screen with an empty list.
            mProductList = mDBHelper.getListBookItems();


            sub_adapter = new Tashkeel_Adapter(getApplicationContext(),mProductList);

            recyclerView.setHasFixedSize(true);

            // A span of 1 gives a single vertical column.
            RecyclerView.LayoutManager layoutManager1 = new GridLayoutManager(getApplicationContext(), 1);
            recyclerView.setLayoutManager(layoutManager1);
            DefaultItemAnimator itemAnimator1 = new DefaultItemAnimator();
            recyclerView.setItemAnimator(itemAnimator1);

            recyclerView.setAdapter(sub_adapter);
            sub_adapter.notifyDataSetChanged();
        }catch (Exception e){

    }



    }
}
