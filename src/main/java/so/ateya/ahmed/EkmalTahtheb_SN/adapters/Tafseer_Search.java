/*
 * Binds a list of BookItems into rows of the custom_rec2 layout. Each row shows the item's title
 * beside the title of a second item, which is fetched from DatabaseHelper using the row's numeric
 * category, on a background color picked at random once per adapter. Each row can also be shared
 * through a send chooser, copied to the clipboard, or toggled as a favorite, and favorite changes
 * are written back through updatefav3. Tapping a row opens Details with the item's id, title and
 * category. The adapter displays the caller's list directly and also keeps a separate copy taken
 * at construction.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.adapters;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import so.ateya.ahmed.EkmalTahtheb_SN.R;
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Details;
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;

public class Tafseer_Search extends RecyclerView.Adapter<Tafseer_Search.ExampleViewHolder> {
    BookItems currentItem2;
    MDToast mdToast;
    /**
     * Candidate background colors, written in the form Color.parseColor accepts; randomStr takes
     * one of them.
     */
    String[] array = {"#ffffff", "#c94876", "#7d8bbc", "#93d9ca", "#DCDDCD", "#00a5f9", "#d1bea0", "#250033", "#99a6ac", "#c5c8c1"};
    /**
     * Evaluated once when the adapter is created: nextInt(10) yields 0 to 9, so every row bound by
     * this instance shares one background, and a new adapter may get a different one.
     */
    String randomStr = array[new Random().nextInt(array.length)];


    private Context mContext;
    /**
     * Static, so this value and surapos are shared by every instance of the adapter; a constructor
     * that sets them changes them for all instances.
     */
    private static String draw_pos;
    private static int surapos;

    /**
     * Held by reference, not copied, so the adapter displays the caller's own list.
     */
    private List<BookItems> exampleList;
    /**
     * Copy of the list's contents at construction time; later changes to exampleList do not affect
     * it.
     */
    private List<BookItems> exampleListFull;

    private DatabaseHelper dbHelper;

    public Tafseer_Search() {
    }

    /**
     * Leaves draw_pos and surapos at whatever the static fields already hold.
     */
    public Tafseer_Search(Context context, List<BookItems> exampleList) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = draw_pos;
        surapos = surapos;

        dbHelper = new DatabaseHelper(context);
    }

    /**
     * Sets the shared surapos to position; draw_pos keeps its earlier static value.
     */
    public Tafseer_Search(Context context, List<BookItems> exampleList, int position) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = draw_pos;
        surapos = position;

        dbHelper = new DatabaseHelper(context);
    }

    /**
     * Sets both shared static fields; this.draw_pos resolves to the static field.
     */
    public Tafseer_Search(Context context, List<BookItems> exampleList, String draw_pos, int position) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        this.draw_pos = draw_pos;
        surapos = position;

        dbHelper = new DatabaseHelper(context);
    }


    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_rec2, parent, false);
        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {

        // Final so the click and favorite listeners created below can capture it; each listener
        // keeps the item of the row it was bound for.
        final BookItems currentItem = exampleList.get(position);
        // An instance field shared across rows, so it holds whatever the most recent bind left in
        // it.
        currentItem2 = exampleList.get(position);
        try {
            // Any exception in this title and category block is swallowed, and the row keeps
            // whatever the recycled holder last showed.
            holder.tv_sub_adapter_tiltle.setText(currentItem.getTitle().toString());


            try {
                // A numeric category such as "12" is passed to getListBookItemssurabyCate, and the
                // returned item's title fills likeCount. A non-numeric value throws
                // NumberFormatException and lands in the fallback below.
                int num = Integer.parseInt(currentItem2.getCate());

                currentItem2 = dbHelper.getListBookItemssurabyCate(num);
                holder.likeCount.setText(currentItem2.getTitle().toString());
                holder.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));

                // Two of the listed colors get white text and the other eight get black text; for
                // example, "#00a5f9" yields black.
                if (randomStr != "#c94876" && randomStr != "#250033") {
                    holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                    holder.likeCount.setTextColor(Color.BLACK);
                } else {
                    holder.tv_sub_adapter_tiltle.setTextColor(Color.WHITE);
                    holder.likeCount.setTextColor(Color.WHITE);
                }


            } catch (Exception e) {
                // Fallback for any failure in the lookup: white background, black text and an
                // empty likeCount, so a recycled row does not keep the previous row's second
                // title.
                holder.lin_all_items.setBackgroundColor(Color.WHITE);
                holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                holder.likeCount.setText("");
                holder.likeCount.setTextColor(Color.BLACK);

            }

        } catch (Exception ex) {


        }

        // share ayah
        try {
            holder.share_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The shared text is the title, a separator line, the details and a closing
                    // line, each followed by a newline.
                    String sendStr = currentItem.getTitle().toString() +
                            "\n" +
                            "۞۞۞۞۞۞۞۞" +
                            "\n" +
                            currentItem.getDetails().toString() +
                            "\n" +
                            "***********" +
                            "\n";
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "مشاركة ");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, sendStr);
                    // createChooser lets the user pick the receiving app; the chooser title
                    // combines a fixed prefix with the item's title.
                    view.getContext().startActivity(Intent.createChooser(sendIntent, " مشاركة " + currentItem.getTitle().toString()));
                }
            });
        } catch (Exception ex) {

        }

        // copy ayah
        try {
            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String copytext = currentItem.getTitle().toString() +
                            "\n" +
                            "۞۞۞۞۞۞۞۞" +
                            "\n" +
                            currentItem.getDetails().toString() +
                            "\n" +
                            "***********" +
                            "\n";
                    // mContext, set by the constructor, supplies the clipboard service.
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", copytext);

                    clipboard.setPrimaryClip(clip);

                    // The success toast appears only when the clipboard's current clip reports a
                    // plain-text or HTML MIME type; newPlainText above produces plain text.
                    if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) || clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
                        mdToast = MDToast.makeText(view.getContext(), " تم نسخ " + currentItem.getTitle().toString(), MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();
                    }


                }
            });
        } catch (Exception ex) {

            Toast.makeText(mContext, "حدث خطأ غير متوقع " + " يمكنك مشاركه النص بدلا عن ذلك", Toast.LENGTH_SHORT).show();
        }
        // favorite ayah


        try {

            // The stored favorite flag is read from the database on every bind; a value of 1
            // selects this branch and any other value the second.
            if (dbHelper.getBookItemsfav(currentItem.getId()).getFav() == 1) {
                holder.fav_sub_adapter.setFavoriteSuppressListener(true);
                // Favorite change listener for an item already marked as favorite.
                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try {

                            // A checked state of true stores 1 and false stores 0 for this item's
                            // id.
                            int id = currentItem.getId();
                            if (favorite) {

                                dbHelper.updatefav3(id, 1);
                            } else {
                                dbHelper.updatefav3(id, 0);
                            }
                        } catch (Exception ex) {
                        }
                    }
                });
            } else {
                // Stores the same 1 or 0 as the first branch, but passes false as the suppress
                // flag and shows the exception message as a long Toast if the update fails.
                holder.fav_sub_adapter.setFavoriteSuppressListener(false);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(
                                    MaterialFavoriteButton buttonView,
                                    boolean favorite) {
                                try {
                                    int id = currentItem.getId();
                                    if (favorite) {

                                        dbHelper.updatefav3(id, 1);
                                    } else {
                                        dbHelper.updatefav3(id, 0);
                                    }
                                } catch (Exception ex) {
                                    Toast.makeText(mContext, ex.getMessage().toString(), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            }


        } catch (Exception ex) {

        }

    }


    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so whoever changes that list must notify the adapter
        // afterwards.
        return exampleList.size();
    }


    /**
     * Inner, non-static class, so the click handler can read exampleList from the enclosing
     * adapter.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle, tv_sub_adapter_number;
        TextView likeCount;
        MaterialFavoriteButton fav_sub_adapter;
        ImageView share_ayah, copy_ayah;
        LinearLayout lin_all_items;


        ExampleViewHolder(View v) {
            super(v);
            tv_sub_adapter_tiltle = v.findViewById(R.id.tv_sub_adapter_tiltle);
            tv_sub_adapter_number = v.findViewById(R.id.tv_sub_adapter_number);

            likeCount = v.findViewById(R.id.likeCount);

            fav_sub_adapter = v.findViewById(R.id.fav_sub_adapter);

            share_ayah = v.findViewById(R.id.share_ayah);
            copy_ayah = v.findViewById(R.id.copy_ayah);
            lin_all_items = v.findViewById(R.id.lin_all_items);

            try {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Read at click time rather than captured at bind time, so the item
                            // matches the row's current place in the list.
                            int position = getAdapterPosition();
                            if (position != RecyclerView.NO_POSITION) { // Check if an item was deleted, but the user clicked it before the UI removed it
                                BookItems clickedItem = exampleList.get(position);
                                Intent intent = new Intent(v.getContext(), Details.class);
                                // Details receives the id, the title as mtitle and the category as
                                // stitle.
                                intent.putExtra("id", clickedItem.getId());
                                intent.putExtra("mtitle", clickedItem.getTitle());
                                intent.putExtra("stitle", clickedItem.getCate());
                                // Starting an activity from a context that is not an Activity
                                // requires FLAG_ACTIVITY_NEW_TASK, and the view's context is used
                                // here.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                v.getContext().startActivity(intent);
                            }
                        } catch (Exception ex) {

                        }

                    }
                });
            } catch (Exception ex) {

            }
        }
    }


}
