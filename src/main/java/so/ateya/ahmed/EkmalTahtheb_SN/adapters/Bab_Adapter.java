/*
 * Shows a list of BookItems as cards and lets the user search, open, share, copy, annotate and
 * favorite each one, reading and writing through DatabaseHelper. Each constructor keeps the
 * caller's list for display and a copy of it for searching, and the Filter rebuilds the displayed
 * list from that copy. Binding fills a row's title and a chapter title looked up by the item's
 * category, then wires the share, copy, note and favorite controls to the bound item's bid.
 * Tapping a row opens Tafseer_Activity with the item's bid and btitle.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.adapters;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Tafseer_Activity;
import so.ateya.ahmed.EkmalTahtheb_SN.database.ArabicDiacritics;
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;

public class Bab_Adapter extends RecyclerView.Adapter<Bab_Adapter.ExampleViewHolder> implements Filterable {
    /**
     * The displayed list is the caller's own list object, so filtering clears and refills the
     * caller's list as well.
     */
    private List<BookItems> exampleList;
    /**
     * Snapshot taken at construction; every filter run searches this copy, not the displayed list,
     * so an empty query can bring back rows that an earlier query removed.
     */
    private List<BookItems> exampleListFull;
    private Context mContext;
    /**
     * Both static fields are shared by every Bab_Adapter instance, and each constructor overwrites
     * them, so the most recently built adapter's values win.
     */
    private static String draw_pos;
    private static int surapos;
    /**
     * Decoded again for every view holder created; the fields keep only the last decoded bitmaps.
     */
    Bitmap bm1, bm2, bm3;
    MDToast mdToast;
    /**
     * Replaced by the database result on each share or copy click.
     */
    StringBuilder sb = new StringBuilder();
    String[] array = {"#ffffff", "#c94876", "#7d8bbc", "#93d9ca","#DCDDCD","#00a5f9","#d1bea0","#250033","#99a6ac","#c5c8c1"};
    /**
     * Drawn once per adapter instance from the ten entries (index 0 to 9), so every row of one
     * adapter gets the same background, while another adapter may get a different one.
     */
    String randomStr = array[new Random().nextInt(array.length)];
    private DatabaseHelper dbHelper;
    /**
     * Shared by all rows and overwritten by binding and by the note dialog, so it only holds the
     * most recent lookup.
     */
    BookItems currentItem2;

    /**
     * Sets no list, context or helper, so it has nothing to bind, count or filter.
     */
    public Bab_Adapter() {
    }

    @Override
    public Filter getFilter() {
        // The same Filter instance is returned on every call.
        return exampleFilter;
    }

    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BookItems> filteredList = new ArrayList<>();

            // A null or empty query restores the whole snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // The query goes through ArabicDiacritics, then lowercasing and trimming, so "  X
                // " becomes "x". Matching is a substring test, so a single-letter query keeps
                // every title that contains that letter.
                String filterPattern = new ArabicDiacritics(constraint.toString()).getOutput().
                        toLowerCase().trim();

                for (BookItems item : exampleListFull) {
                    // titles are compared without diacritics
                    if (
                            new ArabicDiacritics(item.getBtitle().toString())
                                    .getOutput().contains(filterPattern)) {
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
                // Clears and refills the same list object in place. Any exception is swallowed,
                // which can leave the list empty or partly refilled without a redraw.
                exampleList.clear();
                exampleList.addAll((List) results.values);
                notifyDataSetChanged();
            } catch (Exception ex) {
            }
        }

    };

    /**
     * Caches the row's child views from custom_rec7 so binding does not search the layout again.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle, likeCount;
        MaterialFavoriteButton fav_sub_adapter;
        ImageView share_ayah, copy_ayah, note_bab;
        LinearLayout lin_all_items;
        RelativeLayout rel_bab;

        ExampleViewHolder(View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            likeCount = itemView.findViewById(R.id.likeCount);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            share_ayah = itemView.findViewById(R.id.share_ayah);
            copy_ayah = itemView.findViewById(R.id.copy_ayah);
            note_bab = itemView.findViewById(R.id.note_bab);
            lin_all_items = itemView.findViewById(R.id.lin_all_items);
            rel_bab = itemView.findViewById(R.id.rel_bab);
            try {

                // Set once per holder. The position is read when the click happens, so after
                // recycling or filtering the click opens whichever item now sits at that position.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            int position = getAdapterPosition();
                            // NO_POSITION is returned while the holder is being removed or before
                            // its layout is computed; such clicks do nothing.
                            if (position != RecyclerView.NO_POSITION) {
                                BookItems currentItem = exampleList.get(position);

                                Intent intent = new Intent(view.getContext(), Tafseer_Activity.class);
                                intent.putExtra("bid", currentItem.getBid());
                                intent.putExtra("btitle", currentItem.getBtitle());
                                // This flag lets startActivity work even when the view's context
                                // is not an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                view.getContext().startActivity(intent);

                            }
                        } catch (Exception ignored) {

                        }
                    }
                });
            } catch (Exception ignored) {

            }
        }

    }

    /**
     * draw_pos is assigned to itself here, so the static keeps whatever value an earlier
     * constructor left.
     */
    public Bab_Adapter(Context context, List<BookItems> exampleList, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = context;
        Bab_Adapter.draw_pos = draw_pos;
        Bab_Adapter.surapos = surapos;
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * The only constructor that sets both statics from its arguments.
     */
    public Bab_Adapter(Context context, List<BookItems> exampleList, String draw_pos, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = context;
        Bab_Adapter.draw_pos = draw_pos;
        Bab_Adapter.surapos = surapos;
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * Leaves both statics unchanged.
     */
    public Bab_Adapter(Context context, List<BookItems> exampleList) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = context;
        Bab_Adapter.draw_pos = draw_pos;
        Bab_Adapter.surapos = surapos;
        dbHelper = new DatabaseHelper(context);
    }


    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached; RecyclerView attaches it
        // itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_rec7, parent, false);

        ExampleViewHolder holder = new ExampleViewHolder(view);
 // Icons are decoded once per created holder rather than on every bind. Any failure leaves the
 // layout's own images and colors in place.
 try {
     bm1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_grey);
     holder.share_ayah.setImageBitmap(bm1);
     bm2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.copy_grey);
     holder.copy_ayah.setImageBitmap(bm2);
     bm3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.chat);
     holder.note_bab.setImageBitmap(bm3);


     try {
         // If parsing fails, the catch below falls back to a white background and black title
         // text.
         holder.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));
         // dark backgrounds get white text, the rest black
         if (randomStr=="#c94876"||randomStr=="#250033") {
             holder.tv_sub_adapter_tiltle.setTextColor(Color.WHITE);
             holder.likeCount.setTextColor(Color.WHITE);
         }
         else { holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
             holder.likeCount.setTextColor(Color.BLACK);}
     } catch (Exception e) {
         holder.lin_all_items.setBackgroundColor(Color.WHITE);
         holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
     }

 }
 catch (Exception e){}
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {

        // Captured by the listeners below, so each click acts on the item bound at the moment the
        // listener was set.
        BookItems currentItem =  exampleList.get(position);
        currentItem2 = exampleList.get(position);
        try {
            holder.tv_sub_adapter_tiltle.setText(currentItem.getBtitle().toString());
            // The item's category is used as the key for getChapterTitle, and that record's stitle
            // fills the likeCount view.
            int babcate=currentItem.getBcate();
            currentItem2 = dbHelper.getChapterTitle(babcate);
            holder.likeCount.setText(currentItem2.getStitle());

        } catch (Exception ignored) {
        }
        try {
            // Listeners are replaced on every bind, so a recycled holder drops the previous item's
            // handlers.
            holder.share_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The shared text is built by the database helper at click time from the
                    // item's bid, so it reflects current data.
                    sb = dbHelper.getBabItemsByCate(currentItem.getBid());

                    String str = sb.toString();

                    Intent shareintent = new Intent(Intent.ACTION_SEND);
                    shareintent.setType("text/plain");
                    shareintent.putExtra(Intent.EXTRA_SUBJECT,"مشاركة ");

                    shareintent.putExtra(Intent.EXTRA_TEXT,str);
                    // The chooser title embeds the item's title between fixed Arabic phrases.
                    view.getContext().startActivity(Intent.createChooser(shareintent," مشاركة "+currentItem.getBtitle().toString()+" بجميع فصوله الفرعية "));

                }
            });
        } catch (Exception ignored) {

        }
        try {
            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sb = dbHelper.getBabItemsByCate(currentItem.getBid());

                    String str = sb.toString();
                    // The copied text is fetched the same way as for sharing.
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

                    ClipData clip = ClipData.newPlainText("label", str);
                    clipboard.setPrimaryClip(clip);
                    // newPlainText produces a text/plain clip, so in the normal case this check
                    // passes and the success toast is shown.
                    if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) || (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML))) {
                        mdToast = MDToast.makeText(view.getContext(), " تم نسخ " + currentItem.getBtitle().toString() + " بجميع فصوله الفرعية ", Toast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();
                    }
                }
            });
        } catch (Exception ignored) {
            // Only failures while registering the listener reach this branch; errors inside the
            // click itself are not caught here.
            Toast.makeText(mContext,"حدث خطأ غير متوقع  يمكنك مشاركه النص بدلا عن ذلك",Toast.LENGTH_SHORT).show();
        }


        try {
            holder.note_bab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                    LayoutInflater inflater = LayoutInflater.from(mContext);

                    // A new dialog view is inflated on each tap, so every dialog starts with an
                    // empty field until the stored note loads below.
                    final View dialogLayout = inflater.inflate(R.layout.save_note, null);

                    alert.setView(dialogLayout);
                    EditText mynote = dialogLayout.findViewById(R.id.mynote);
                    // Captured for the save button, while delete reads the bid directly from
                    // currentItem.
                    final int idhadith =currentItem.getBid();
                    Button btn_savenote = dialogLayout.findViewById(R.id.btn_savenote);
                    Button btn_cancelnote = dialogLayout.findViewById(R.id.btn_cancelnote);
                    Button btn_delete_note = dialogLayout.findViewById(R.id.btn_delete_note);
                    alert.setCancelable(true);
                    // The dialog is shown before the button listeners are attached and the note is
                    // loaded, and all of this finishes within the same click handler.
                    final AlertDialog dialog = alert.create();
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(true);
                    btn_savenote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String getnote = mynote.getText().toString().trim();
                            try {
                                // Trimmed input that is empty or only whitespace shows a warning
                                // toast and keeps the dialog open.
                                if (getnote.isEmpty()) {
                                    mdToast = MDToast.makeText(view.getContext(), "لم تقم بتدوين ملاحظتك", Toast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                    mdToast.show();
                                } else {
                                    // A trailing space is appended before saving; the trim above
                                    // strips it again on the next save, so a loaded "note " is
                                    // stored as "note " and never grows.
                                    dbHelper.setMain_Bab_Note(idhadith,getnote+" ");

                                    mdToast = MDToast.makeText(view.getContext(), "تم حفظ ملاحظتك على هذا الباب", Toast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                    mdToast.show();
                                    dialog.dismiss();
                                }
                            } catch (Exception ex) {
                                Toast.makeText(view.getContext(), ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    btn_delete_note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String getnote = mynote.getText().toString().trim();


                            try {
                                // Delete is refused when the field is empty, even if a note is
                                // stored, because only the field's text is checked.
                                if (getnote.isEmpty()) {

                                    mdToast = MDToast.makeText(view.getContext(), "لا توجد ملاحظة لاجراء عملية الحذف", Toast.LENGTH_SHORT, MDToast.TYPE_ERROR);
                                    mdToast.show();


                                } else {
                                    // Clears the stored note for this bid and closes the dialog.
                                    dbHelper.makeMain_Bab_notenull(currentItem.getBid());
                                    mdToast = MDToast.makeText(view.getContext(), "تم حذف الملاحظة", Toast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                    mdToast.show();
                                    dialog.dismiss();
                                }
                            } catch (Exception ex) {
                                Toast.makeText(view.getContext(), ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    // Closes the dialog without writing anything.
                    btn_cancelnote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            dialog.dismiss();
                        }
                    });


                    try {
                        // Loads the stored note for this bid. A null note shows the hint,
                        // otherwise the field gets the note plus a space.
                        currentItem2 = dbHelper.getMain_Bab_Note(currentItem.getBid());

                        if (currentItem2.getBnote() == null) {
                            mynote.setHint("أكتب ملاحظتك ...");

                        } else {
                            mynote.setText(currentItem2.getBnote()+" ");
                        }
                    } catch (Exception ex) {
                        // ex.getMessage() can be null, in which case the toString call throws
                        // inside this catch.
                        Toast.makeText(view.getContext(), ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } catch (Exception ex) {

        }




        try {

            // The stored favorite flag, where 1 means favorited, decides only the argument to
            // setFavoriteSuppressListener. Both branches install the same listener, which writes 1
            // when the button turns favorite and 0 otherwise.
            if (dbHelper.getBabItemsfav(currentItem.getBid()).getBfav()==1) {

                // Suppression is switched on only for rows already stored as favorites.
                holder.fav_sub_adapter.setFavoriteSuppressListener(true);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                try {
                                    int idx = currentItem.getBid();

                                    if (favorite) {
                                        dbHelper.update_Babfav(idx, 1);

                                    } else {
                                        dbHelper.update_Babfav(idx, 0);

                                    }
                                } catch (Exception ex) {

                                }
                            }
                        });


            } else {
                // Unlike the branch above, this one reports write failures in a long toast.
                holder.fav_sub_adapter.setFavoriteSuppressListener(false);

                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                try {
                                    int idx = currentItem.getBid();
                                    if (favorite) {
                                        dbHelper.update_Babfav(idx, 1);

                                    } else {
                                        dbHelper.update_Babfav(idx, 0);

                                    }
                                } catch (Exception ex) {
                                    Toast.makeText(mContext, ex.getMessage().toString(), Toast.LENGTH_LONG).show();
                                }
                            }
                        });


            }
        }
  catch (Exception ex){}
    }

    @Override
    public int getItemCount() {
        // Counts the displayed, possibly filtered, list, not the snapshot.
        return exampleList.size();
    }

}
