/*
 * Lists book items as numbered titles and filters them by title text while ignoring Arabic
 * diacritics. The filter searches a copy of the rows taken at construction. It writes its result
 * back into the list the caller passed in, so that list shrinks and refills as the query changes.
 * Tapping a row opens Details with back=1.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import java.util.Random;

import so.ateya.ahmed.EkmalTahtheb_SN.R;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Details;
import so.ateya.ahmed.EkmalTahtheb_SN.database.ArabicDiacritics;
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;

public class FilterAdaper extends RecyclerView.Adapter<FilterAdaper.ExampleViewHolder> implements Filterable {
    private List<BookItems> exampleList;
    /**
     * Copy taken at construction; the filter always searches this copy, so items removed by one
     * query come back on the next.
     */
    private List<BookItems> exampleListFull;
    private Context mContext;
    /**
     * Static and shared across all instances.
     */
    private static String draw_pos;
    private static int surapos;
    private DatabaseHelper dbHelper;


    String[] array = {"#fafafa","#ffb300","#2ce9e9","#e946f294"};
    /**
     * Drawn once per adapter instance and used for every row's title text colour.
     */
    String randomStr = array[new Random().nextInt(array.length)];

    public FilterAdaper(){

    }
    public FilterAdaper(Context context, List<BookItems> exampleList) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        this.draw_pos = draw_pos;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);

    }
    public FilterAdaper(Context context, List<BookItems> exampleList, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        this.draw_pos = draw_pos;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);

    }

    public FilterAdaper(Context context, List<BookItems> exampleList, String draw_pos, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        this.draw_pos = draw_pos;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);

    }

    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_details, parent, false);

        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {
        final BookItems currentItem = exampleList.get(position);

        try{
            // Row text is the chapter number between ornate brackets, followed by the title.
            holder.tv_sub_adapter_tiltle.setText(" ﴿ " +currentItem.getBabnum()+  " ﴾ " + currentItem.getTitle());
            holder.tv_sub_adapter_tiltle.setTextColor(Color.parseColor(randomStr));
        }catch (Exception e1){}
    }

    @Override
    public int getItemCount() {
        return exampleList.size();
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BookItems> filteredList = new ArrayList<>();

            // A null or empty query restores every row from the copy, in its original order.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);

            } else {
                // The query is stripped of diacritics, lowercased and trimmed before the substring
                // test.
                String filterPattern = new ArabicDiacritics(constraint.toString()).getOutput().toLowerCase().trim();

                for (BookItems item : exampleListFull) {
                    // match against the title without diacritics
                    String title = new ArabicDiacritics(item.getTitle().toString()).getOutput();
                    // A plain substring test, so a query found anywhere in the title keeps that
                    // item; matches keep the copy's order.
                    if (title.contains(filterPattern)) {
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
            // Runs on the main thread. The caller's list is cleared and refilled in place, then
            // the whole list is redrawn.
            exampleList.clear();
            exampleList.addAll((List) results.values);
            notifyDataSetChanged();
            }catch (Exception e1){}
        }
    };

    /**
     * Row holder with only the title; a click reads exampleList at the current adapter position.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {

        TextView tv_sub_adapter_tiltle;

        ExampleViewHolder(View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);

            try {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            int position = getAdapterPosition();
                            // Clicks that arrive while the row has no adapter position are
                            // ignored.
                            if (position != RecyclerView.NO_POSITION) {
                                final BookItems clickedItem = exampleList.get(position);

                                Intent intent = new Intent(view.getContext(), Details.class);
                                intent.putExtra("id", clickedItem.getId());
                                intent.putExtra("mtitle", clickedItem.getTitle());
                                intent.putExtra("stitle", clickedItem.getCate());
                                // back=1 marks this list as the source screen for Details.
                                intent.putExtra("back", 1);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                view.getContext().startActivity(intent);

                            }
                        }catch (Exception e){}

                    }
                });
            }catch (Exception e){}

        }
    }



}
