/*
 * Lists the entries returned by DatabaseHelper.getFaslFav(1) in a single-column RecyclerView
 * through Tafseer_Adapter, inside the same tab3 layout as Tab2, over a randomly chosen background.
 * The RecyclerView and DatabaseHelper are set up in onCreateView before initViews_Tab3 runs,
 * because that method reads both fields. Every exception is caught silently. copyDatabase writes
 * the sample.sqlite asset to a fixed file in the app's databases folder.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.fragment_favorite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;

import so.ateya.ahmed.EkmalTahtheb_SN.R;
import so.ateya.ahmed.EkmalTahtheb_SN.adapters.Tafseer_Adapter;
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;

public class Tab3 extends Fragment {


    public static final String LOG_TAG2 = Tafseer_Adapter.class.getName();

    DatabaseHelper mDBHelper;
    /**
     * Shared across all Tab3 instances because it is static; each new view replaces it.
     */
    static List<BookItems> mProductList;



    private Tafseer_Adapter sub_adapter;

    private RecyclerView recycler_frag_chapter_fav;


    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            setHasOptionsMenu(true);
            rootView = inflater.inflate(R.layout.tab3, container, false);
            // The same view id as in Tab2, since both tabs inflate tab3.
            recycler_frag_chapter_fav = rootView.findViewById(R.id.recycler_ayah_fav);
            mDBHelper = new DatabaseHelper(rootView.getContext());

            initViews_Tab3();



            int[] backgrounds = {R.drawable.b3, R.drawable.b12};


            // With two backgrounds, nextInt returns 0 for b3 or 1 for b12.
            int index = new Random().nextInt(backgrounds.length);
            int background = backgrounds[index];

            recycler_frag_chapter_fav.setBackgroundResource(background);

        } catch (Exception e) {


        }

        return rootView;
    }

    private void initViews_Tab3() {
        try {
            recycler_frag_chapter_fav.setHasFixedSize(true);

            // The list goes straight to the adapter, which holds that same reference.
            mProductList = mDBHelper.getFaslFav(1);
            sub_adapter = new Tafseer_Adapter(rootView.getContext(), mProductList);
            // With span count 1 the GridLayoutManager behaves as a vertical list.
            RecyclerView.LayoutManager chapter_layoutManager = new GridLayoutManager(rootView.getContext(), 1);
            recycler_frag_chapter_fav.setLayoutManager(chapter_layoutManager);
            recycler_frag_chapter_fav.setItemAnimator(new DefaultItemAnimator());
            recycler_frag_chapter_fav.setAdapter(sub_adapter);

            sub_adapter.notifyDataSetChanged();
        } catch (Exception e) {


        }
    }

    /**
     * Streams the asset into the output file 1024 bytes at a time until read reports end of stream
     * with -1. Returns true on success; on any exception it shows the message in a long Toast and
     * returns false.
     */
    private boolean copyDatabase(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("sample.sqlite");
            // The output path is hard-coded rather than taken from context, and opening it fails
            // if the databases directory is missing.
            String outFileName = "/data/data/so.ateya.ahmed.EkmalTahtheb_SN/databases/sample.sqlite";
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();

            return true;
        } catch (Exception ex) {
            Toast.makeText(rootView.getContext(), ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
        return false;
    }
}
