/*
 * Backs a RecyclerView list of BookItems rows. Each row shows a number, a title and a category
 * title looked up through DatabaseHelper, with share, copy, note and favorite controls, and
 * tapping the row opens Details. The caller's list is displayed directly, while a copy taken at
 * construction is the source for filtering; publishResults rewrites the displayed list in place
 * and then refreshes. Note and favorite changes go straight to DatabaseHelper from listeners
 * attached in onBindViewHolder, so each rebind replaces the previous listeners with ones bound to
 * the new row's item.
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
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Details;
import so.ateya.ahmed.EkmalTahtheb_SN.database.ArabicDiacritics;
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;

public class Tafseer_Adapter extends RecyclerView.Adapter<Tafseer_Adapter.ExampleViewHolder> implements Filterable {
    /**
     * Displayed rows; this is the same list object the caller passed in, so filtering clears and
     * refills the caller's list too.
     */
    private List<BookItems> exampleList;
    /**
     * Unfiltered snapshot taken once in the constructor; later changes to the caller's list are
     * not seen here, and every filter pass starts from it.
     */
    private List<BookItems> exampleListFull;
    private Context mContext;
    MDToast mdToast;
    private DatabaseHelper dbHelper;
    /**
     * Static, so shared by all instances; constructors that do not take it keep the value stored
     * by an earlier instance.
     */
    private static String draw_pos;
    /**
     * Scratch field reused by onBindViewHolder and the note dialog; it holds whichever item was
     * fetched last, not a particular row.
     */
    BookItems currentItem2;
    /**
     * Also static and shared across instances; the two-argument constructor keeps whatever value
     * was stored before.
     */
    private static int surapos;
    /**
     * Row background palette, parsed with Color.parseColor in onCreateViewHolder.
     */
    String[] array = { "#ffffff", "#c94876","#7d8bbc", "#93d9ca", "#DCDDCD","#00a5f9", "#d1bea0", "#250033","#99a6ac","#c5c8c1" };
    /**
     * Picked once per adapter instance when the fields initialize, so every row of one adapter
     * shares the same background color.
     */
    String  randomStr = array[new Random().nextInt(array.length)];
    /**
     * These hold only the bitmaps from the most recent onCreateViewHolder call; each new holder
     * decodes fresh copies.
     */
    Bitmap bm1, bm2, bm3;

    public  Tafseer_Adapter() {
    }

    /**
     * Used when no surah position is given; a DatabaseHelper is created per adapter from the given
     * context.
     */
    public  Tafseer_Adapter(Context context, List<BookItems> exampleList) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = draw_pos;
        surapos = surapos;
        dbHelper = new DatabaseHelper(context);
    }

    public  Tafseer_Adapter(Context context, List<BookItems> exampleList, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = draw_pos;
        Tafseer_Adapter.surapos =  surapos;
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * The only constructor that sets draw_pos; it and surapos are overwritten for all instances.
     */
    public  Tafseer_Adapter(Context context, List<BookItems> exampleList, String draw_pos, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        Tafseer_Adapter.draw_pos = draw_pos;
        Tafseer_Adapter.surapos =  surapos;
        dbHelper = new DatabaseHelper(context);
    }

    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_rec2, parent, false);
        ExampleViewHolder rt = new ExampleViewHolder(v);
        // Any failure in this block is swallowed, and the holder is returned with whatever images
        // and colors were already applied.
        try {
            bm1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_grey);
            rt.share_ayah.setImageBitmap(bm1);
            bm2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.copy_grey);
            rt.copy_ayah.setImageBitmap(bm2);
            bm3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.chat);
            rt.note_bab.setImageBitmap(bm3);
            try {
                // Color.parseColor throws IllegalArgumentException on an unparseable string; the
                // inner catch turns that into a white background with black title text.
                rt.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));
                // The two darkest palette entries get white text. For example, randomStr "#250033"
                // gives a white title and likeCount, while "#93d9ca" gives black.
                if (randomStr == "#c94876" || randomStr == "#250033") {
                    rt.tv_sub_adapter_tiltle.setTextColor(Color.WHITE);
                    rt.likeCount.setTextColor(Color.WHITE);
                } else {
                    rt.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                    rt.likeCount.setTextColor(Color.BLACK);
                }
            } catch (Exception ex) {
                rt.lin_all_items.setBackgroundColor(Color.WHITE);
                rt.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
            }
        } catch (Exception ex) {

        }
        return rt;
    }

    @Override
    public void onBindViewHolder(@NonNull final ExampleViewHolder holder, final int position) {
        // Captured as final so the listeners below act on this row's item even after the field
        // currentItem2 is reassigned.
        final BookItems currentItem = exampleList.get(position);
        currentItem2 = exampleList.get(position);
        try {
            // Appending "" converts whatever getBabnum returns into a String for setText.
            holder.bab_num.setText(currentItem.getBabnum() +"");
            holder.tv_sub_adapter_tiltle.setText(currentItem.getTitle().toString());

            // getCate holds the category id as text. If parsing or the lookup throws, the
            // remaining lines are skipped and likeCount keeps the text it had before this bind.
            int cateid = Integer.parseInt(currentItem.getCate());
            currentItem2 = dbHelper.getbabtitle(cateid);
            holder.likeCount.setText(currentItem2.getBtitle());

        } catch (Exception x) {

        }
        try {

            // Shares the title, a separator line, the details and a closing line as plain text,
            // through a chooser titled with the share label followed by the item title.
            holder.share_ayah.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String bab_title = currentItem.getTitle().toString();
                    String bab_details = currentItem.getDetails().toString();
                    String textToSend = "" + bab_title + "\n۞۞۞۞۞۞۞۞\n" + bab_details + "\n***********\n";
                    Intent myIntent = new Intent(Intent.ACTION_SEND);
                    myIntent.setType("text/plain");
                    String shareVia = " مشاركة ";
                    myIntent.putExtra(Intent.EXTRA_SUBJECT, "مشاركة ");
                    myIntent.putExtra(Intent.EXTRA_TEXT, textToSend);
                    v.getContext().startActivity(Intent.createChooser(myIntent, shareVia + currentItem.getTitle().toString()));
                }
            });

        } catch (Exception ex) {

        }
        try {
            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String bab_title = currentItem.getTitle().toString();
                    String bab_details = currentItem.getDetails().toString();
                    String textToSend = "" + bab_title + "\n۞۞۞۞۞۞۞۞\n" + bab_details + "\n***********\n";

                    // The copied text is built the same way as the share text.
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", textToSend);
                    clipboard.setPrimaryClip(clip);
                    // The success toast appears only when the clipboard reports a plain-text or
                    // HTML clip after setting it; otherwise nothing is shown.
                    if (!(clipboard.getPrimaryClipDescription().hasMimeType(
                            ClipDescription.MIMETYPE_TEXT_PLAIN)) &&
                            (!(clipboard.getPrimaryClipDescription().hasMimeType(
                                    ClipDescription.MIMETYPE_TEXT_HTML)))) {
                    } else {
                        mdToast = MDToast.makeText(v.getContext(), " تم نسخ " + currentItem.getTitle().toString(), MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();
                    }
                }
            });

        } catch (Exception ex) {
            // This catch covers only registering the listener, not errors raised later inside
            // onClick.
            Toast.makeText(mContext, "حدث خطأ غير متوقع  يمكنك مشاركه النص بدلا عن ذلك", Toast.LENGTH_SHORT).show();
        }
        try {
            holder.note_bab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when the note button is tapped. The save handler uses this id, and the
                    // delete handler calls getId again on the same item.
                    final int idhadith = currentItem.getId();
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    final View view = inflater.inflate(R.layout.save_note, null);
                    builder.setView(view);
                    final EditText mynote = view.findViewById(R.id.mynote);
                    final Button btn_savenote = view.findViewById(R.id.btn_savenote);
                    final Button btn_cancelnote = view.findViewById(R.id.btn_cancelnote);
                    final Button btn_delete_note = view.findViewById(R.id.btn_delete_note);
                    builder.setCancelable(true);
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(true);
                    btn_savenote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String mnote = mynote.getText().toString().trim();
                            try {
                                // Input that is empty after trimming only shows a warning and
                                // keeps the dialog open.
                                if (mnote.isEmpty()) {
                                    mdToast = MDToast.makeText(v.getContext(), "لم تقم بتدوين ملاحظتك", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                    mdToast.show();
                                } else {
                                    // A space is appended to the stored note, and another is
                                    // appended when the dialog shows it again. For example, saving
                                    // "abc" stores "abc ", reopening shows "abc  ", and saving
                                    // again trims back to "abc" and stores "abc ".
                                    dbHelper.setBab_Note(idhadith, mnote + " ");
                                    mdToast = MDToast.makeText(v.getContext(), "تم حفظ ملاحظتك على هذا الفصل", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                    mdToast.show();
                                    dialog.dismiss();
                                }
                            } catch (Exception e) {
                                Toast.makeText(v.getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    btn_delete_note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String mnote = mynote.getText().toString().trim();
                                // Deletion depends on the edit box text, not the stored note, so
                                // clearing the box before pressing delete leaves the stored note
                                // in place.
                                if (mnote.isEmpty()) {
                                    mdToast = MDToast.makeText(v.getContext(), "لا توجد ملاحظة لاجراء عملية الحذف", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR);
                                    mdToast.show();
                                } else {
                                    dbHelper.makeBab_notenull(currentItem.getId());
                                    mdToast = MDToast.makeText(v.getContext(), "تم حذف الملاحظة", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                    mdToast.show();
                                    dialog.dismiss();
                                }
                            } catch (Exception ex) {
                                Toast.makeText(v.getContext(), ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    btn_cancelnote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    try {
                        // Runs after the listeners are set: it prefills the box with an existing
                        // note, or shows a hint when the stored note is null.
                        currentItem2 = dbHelper.getBab_Note(currentItem.getId());
                        if (currentItem2.getNote() == null) {
                            mynote.setHint("أكتب ملاحظتك ...");

                        } else {
                            mynote.setText(currentItem2.getNote() + " ");
                        }
                    } catch (Exception e) {
                        Toast.makeText(v.getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception x) {
        }
        try {
            // The stored favorite flag only decides whether the button suppresses its change
            // listener; both branches attach a listener that writes 1 or 0 through updatefav3.
            if (dbHelper.getBookItemsfav(currentItem.getId()).getFav() == 1) {
                holder.fav_sub_adapter.setFavoriteSuppressListener(true);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try {
                            int id = currentItem.getId();
                            if (favorite) {
                                dbHelper.updatefav3(id, 1);
                            } else {
                                dbHelper.updatefav3(id, 0);
                            }
                        } catch (Exception x) {

                        }
                    }
                });

            } else {
                holder.fav_sub_adapter.setFavoriteSuppressListener(false);

                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try {
                            int id = currentItem.getId();
                            if (favorite) {
                                dbHelper.updatefav3(id, 1);
                            } else {
                                dbHelper.updatefav3(id, 0);
                            }
                        } catch (Exception x) {
                            // Only this branch reports write failures to the user.
                            Toast.makeText(mContext, x.getMessage().toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        } catch (Exception g) {

        }
    }

    @Override
    public int getItemCount() {
        // Counts the currently displayed rows, which may be a filtered subset.
        return exampleList.size();
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    /**
     * A single Filter instance is kept, so every getFilter call returns the same object.
     */
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BookItems> filteredList = new ArrayList<>();
            // A null or empty query restores every item from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // The query passes through ArabicDiacritics and is then lowercased and trimmed.
                // Each title passes through ArabicDiacritics only, and an item matches when its
                // processed title contains the processed query as a substring.
                String filterPattern = new ArabicDiacritics(constraint.toString()).getOutput().toLowerCase().trim();
                for (BookItems item : exampleListFull) {
                    ArabicDiacritics bar = new ArabicDiacritics(item.getTitle().toString());
                    String outputText = bar.getOutput();
                    if (outputText.contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            // values carries the new list to publishResults, which casts it back to a List.
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // Clears and refills the list in place rather than swapping references, because
                // getItemCount and onBindViewHolder keep reading exampleList.
                exampleList.clear();
                exampleList.addAll((List) results.values);
                notifyDataSetChanged();
            } catch (Exception x) {

            }
        }
    };

    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle;
        TextView likeCount;
        TextView bab_num;
        ImageView share_ayah;
        ImageView copy_ayah;
        ImageView note_bab;
        LinearLayout lin_all_items;
        RelativeLayout rel_bab;
        MaterialFavoriteButton fav_sub_adapter;

        /**
         * Looks up every row view once here, so onBindViewHolder can reuse them when the holder is
         * recycled.
         */
        ExampleViewHolder(final View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            likeCount = itemView.findViewById(R.id.likeCount);
            bab_num = itemView.findViewById(R.id.bab_num);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            share_ayah = itemView.findViewById(R.id.share_ayah);
            copy_ayah = itemView.findViewById(R.id.copy_ayah);
            note_bab = itemView.findViewById(R.id.note_bab);
            lin_all_items = itemView.findViewById(R.id.lin_all_items);
            rel_bab = itemView.findViewById(R.id.rel_bab);
            try {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // getAdapterPosition returns NO_POSITION while the row is being
                            // removed or the data is being refreshed; such taps are ignored.
                            int position = getAdapterPosition();
                            if (position != RecyclerView.NO_POSITION) {
                                BookItems clickedItem = exampleList.get(position);
                                // Details receives the item id, title, category and a back flag of
                                // 1; FLAG_ACTIVITY_NEW_TASK lets the start succeed from a
                                // non-Activity context.
                                Intent intent = new Intent(v.getContext(), Details.class);
                                intent.putExtra("id", clickedItem.getId());
                                intent.putExtra("mtitle", clickedItem.getTitle());
                                intent.putExtra("stitle", clickedItem.getCate());
                                intent.putExtra("back", 1);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                v.getContext().startActivity(intent);
                            }
                        } catch (Exception x) {

                        }
                    }
                });
            } catch (Exception x) {

            }
        }


    }
}
