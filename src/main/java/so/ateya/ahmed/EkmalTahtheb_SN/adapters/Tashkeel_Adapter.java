/*
 * Shows each BookItems row's text with Arabic diacritics removed, and filters the list by a
 * diacritics-insensitive match on each item's stitle. Binding a row writes the stripped details
 * text to the database with UpdateTashkeel and then displays the note read back with serachid.
 * Every bind therefore performs a write followed by a read for that id. The Filter searches the
 * copy taken at construction and publishes matches by replacing the contents of the caller's list
 * in place.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import so.ateya.ahmed.EkmalTahtheb_SN.R;
import so.ateya.ahmed.EkmalTahtheb_SN.database.ArabicDiacritics;
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;

public class Tashkeel_Adapter extends RecyclerView.Adapter<Tashkeel_Adapter.ExampleViewHolder> implements Filterable {
    BookItems currentItem2;


    private Context mContext;
    private static String draw_pos;
    private static int surapos;
    /**
     * Overwritten on every bind; it carries the stripped text from ArabicDiacritics to
     * UpdateTashkeel.
     */
    String removedicorate;
    private List<BookItems> exampleList;
    /**
     * Copy taken at construction. The filter always searches this copy, which is how an empty
     * query restores the full list after exampleList has been cleared.
     */
    private List<BookItems> exampleListFull;

    private DatabaseHelper dbHelper;

    public Tashkeel_Adapter() {
    }




    public Tashkeel_Adapter(Context context, List<BookItems> exampleList, int position) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = draw_pos;
        surapos = position;

        dbHelper = new DatabaseHelper(context);
    }

    public Tashkeel_Adapter(Context context, List<BookItems> exampleList, String draw_pos, int position) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        this.draw_pos = draw_pos;
        surapos = position;

        dbHelper = new DatabaseHelper(context);
    }



    /**
     * Unlike the other constructors, leaves both static fields untouched.
     */
    public Tashkeel_Adapter(Context context, List<BookItems> exampleList) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;

        dbHelper = new DatabaseHelper(context);

    }



    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_for_details, parent, false);
        return new ExampleViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {

        final BookItems currentItem = exampleList.get(position);
        currentItem2 = exampleList.get(position);
        try {

            // Store the text without diacritics, then show the stored value
            removedicorate = new ArabicDiacritics(currentItem.getDetails().toString()).getOutput();
            // The write must come before the read on the next line, because the displayed text is
            // the note loaded back for the same id. If either call throws, the holder keeps its
            // previous text.
            dbHelper.UpdateTashkeel(currentItem.getId(), removedicorate);
            holder.tv_sub_adapter_tiltle.setText(dbHelper.serachid(currentItem.getId()).getNote().toString());

        } catch (Exception ex) {


        }

    }
    @Override
    public int getItemCount() {
        return exampleList.size();
    }


    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle;



        ExampleViewHolder(View v) {
            super(v);
            tv_sub_adapter_tiltle = v.findViewById(R.id.tv_sub_adapter_tiltle);




        }
    }


    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    /**
     * performFiltering runs on a worker thread and only reads exampleListFull, so the displayed
     * list is not touched until publishResults.
     */
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BookItems> filteredList = new ArrayList<>();

            // A null or empty query returns every item from the copy.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // The query is stripped of diacritics, lowercased and trimmed, while each item's
                // stitle is only stripped. For example, a query of " Ab " becomes "ab", which
                // matches a stitle containing "ab" but not one containing "Ab".
                String filterPattern = new ArabicDiacritics(constraint.toString()).getOutput().toLowerCase().trim();

                for (BookItems item : exampleListFull) {


                    String removedicorate = new ArabicDiacritics(item.getStitle().toString()).getOutput();

                    if (removedicorate.toString().contains(filterPattern)) {
                        filteredList.add(item);
                    }


                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {


                // Runs on the UI thread. Clearing and refilling exampleList mutates the list the
                // caller passed in, and notifyDataSetChanged then redraws every row.
                exampleList.clear();
                exampleList.addAll((List) results.values);

                notifyDataSetChanged();

            } catch (Exception ex) {

            }
        }
    };

}
