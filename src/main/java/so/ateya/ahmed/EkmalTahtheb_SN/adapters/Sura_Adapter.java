/*
 * Lists BookItems by Stitle and Sid in a RecyclerView whose row layout is drawn at random from
 * four, once per adapter, with a favourite button on each row and text filtering. Binding fills
 * the title and number and links the favourite button to updatefav2 keyed by Sid. Tapping a row
 * opens Bab_Activity for that item. Filtering always searches the copy made at construction and
 * replaces the live list's contents in place, so the list the caller passed in changes with every
 * query.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import so.ateya.ahmed.EkmalTahtheb_SN.R;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Bab_Activity;
import so.ateya.ahmed.EkmalTahtheb_SN.database.ArabicDiacritics;
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;

public class Sura_Adapter extends RecyclerView.Adapter<Sura_Adapter.ExampleViewHolder> implements Filterable {
    private List<BookItems> exampleList;
    private List<BookItems> exampleListFull;
    /**
     * Static and shared by every instance; only the three-argument constructor changes it.
     */
    private static String draw_pos = "";
    private Context mContext;
    // item layout picked once per adapter
    int layouts[] = new int[]{R.layout.custom_rec5,R.layout.custom_rec4,R.layout.custom_rec13,R.layout.custom_rec12};
    /**
     * Chosen once per adapter, so all its rows share one layout. Each of the four must provide the
     * ids the holder looks up, since a missing one gives null and the bind's try blocks then skip
     * that step.
     */
    int random_xml = layouts[new Random().nextInt(layouts.length)];

    private DatabaseHelper dbHelper;

    public Sura_Adapter(){}

    /**
     * Keeps the given list as the live list and copies it into exampleListFull, which the filter
     * searches so that a narrower query can be widened again.
     */
    public Sura_Adapter(Context context, List<BookItems> exampleList) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        dbHelper = new DatabaseHelper(mContext);
    }

    /**
     * Also sets the shared static draw_pos, for every instance.
     */
    public Sura_Adapter(Context context, List<BookItems> exampleList, String draw_position) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = draw_position;
        dbHelper = new DatabaseHelper(mContext);
    }


    /**
     * Ignores viewType and inflates the layout picked at construction.
     */
    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(
                random_xml, parent, false);

        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int i) {

        final BookItems currentItem = exampleList.get(i);
        try {
            holder.tv_sub_adapter_tiltle.setText(currentItem.getStitle());

            // The empty-string prefix turns Sid into text; passing the int directly would call the
            // setText overload that treats it as a string resource id.
            holder.tv_sub_adapter_number.setText(""+currentItem.getSid());


        } catch (Exception e) {
        }


        try {
            // Looks up the favourite state by Sid; a value of 1 takes the first branch.
            BookItems myitem= dbHelper.getBookItemsfav3(currentItem.getSid());

            // Both branches register identical listeners that write 1 or 0 through updatefav2 for
            // this Sid. Only the suppress flag passed to the button differs, and failed writes are
            // dropped in both.
            if (myitem.getSfav() == 1){
                holder.fav_sub_adapter.setFavoriteSuppressListener(true);
                // listener

                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try {
                            int fav_item=currentItem.getSid();
                            if (favorite == true) {
                                dbHelper.updatefav2(fav_item, 1);
                            } else {
                                dbHelper.updatefav2(fav_item, 0);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }else {
                holder.fav_sub_adapter.setFavoriteSuppressListener(false);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {

                        try {
                            int fav_item=currentItem.getSid();
                            if (favorite == true) {
                                dbHelper.updatefav2(fav_item, 1);

                            } else {
                                dbHelper.updatefav2(fav_item, 0);
                            }
                        } catch (Exception e) {

                        }
                    }
                });

            }

        } catch (Exception e) {
        }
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
        // Filter runs this off the main thread, so it only builds a new list and leaves the
        // adapter's list alone until publishResults.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BookItems> filteredList = new ArrayList<>();

            // A null or empty query returns every item. Otherwise the query is stripped by
            // ArabicDiacritics, then lowercased and trimmed. Each title is stripped the same way,
            // though not lowercased or trimmed, and kept if it contains the query.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                String filterPattern = new ArabicDiacritics(constraint.toString()).getOutput().toLowerCase().trim();

                for (BookItems item : exampleListFull) {
                    ArabicDiacritics h = new ArabicDiacritics(item.getStitle().toString());
                    String mstitle = h.getOutput();
                    if (mstitle.contains(filterPattern)) {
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
                // Runs on the main thread; it clears and refills the caller's list in place, then
                // redraws every row because any position may have shifted.
                exampleList.clear();
                exampleList.addAll((List) results.values);
                notifyDataSetChanged();

            } catch (Exception e) {
            }


        }
    };

    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle, tv_sub_adapter_number;
        RelativeLayout rel_inside_main_adapter;
        LinearLayout lin_sub_adapter_outside;
        MaterialFavoriteButton fav_sub_adapter;

        ExampleViewHolder(View itemView) {
            super(itemView);

            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            tv_sub_adapter_number = itemView.findViewById(R.id.tv_sub_adapter_number);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            lin_sub_adapter_outside = itemView.findViewById(R.id.lin_sub_adapter_outside);
            rel_inside_main_adapter = itemView.findViewById(R.id.rel_inside_main_adapter);
            try {


                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The position is read at click time; NO_POSITION, during a pending
                            // layout update, skips the click.
                            int position = getAdapterPosition();
                            if (position != RecyclerView.NO_POSITION) {
                                BookItems clickedItem = exampleList.get(position);
                                // Sends sid, stitle and sfav from the clicked item; sfav comes
                                // from the list rather than being re-read from the database.
                                // FLAG_ACTIVITY_NEW_TASK allows the start from a context that is
                                // not an activity.
                                Intent i = new Intent(itemView.getContext(), Bab_Activity.class);

                                i.putExtra("sid", clickedItem.getSid());
                                i.putExtra("stitle", clickedItem.getStitle());
                                i.putExtra("sfav", clickedItem.getSfav());
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                itemView.getContext().startActivity(i);

                            }
                        } catch (Exception e) {

                        }
                    }
                });
            } catch (Exception e) {
            }

        }
    }

}
