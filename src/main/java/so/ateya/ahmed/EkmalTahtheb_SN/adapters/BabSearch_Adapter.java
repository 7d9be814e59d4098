/*
 * Binds search-result BookItems to custom_rec7 rows in a RecyclerView, highlighting each match of
 * the search text inside the title and showing a chapter title looked up by the item's category.
 * Each row also wires share, copy, note and favourite controls, which read and write
 * DatabaseHelper records keyed by the item's bid. Tapping a row opens Tafseer_Activity with that
 * bid and title. Every row of one adapter gets the same background colour, picked once when the
 * adapter is built. Each group of binding steps sits in its own try block, so a failure there
 * leaves the remaining groups still bound.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.adapters;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public class BabSearch_Adapter extends RecyclerView.Adapter<BabSearch_Adapter.ExampleViewHolder> {
    /**
     * Static, so one value is shared by every instance of this adapter and the latest assignment
     * wins; only the constructor taking draw_items changes it.
     */
    private static String draw_pos;
    /**
     * Also static and shared; the constructors taking an int set it, while the search-text
     * constructor keeps whatever an earlier instance stored.
     */
    private static int surapos;
    private Context mContext;
    private DatabaseHelper dbHelper;
    private List<BookItems> exampleList;
    private List<BookItems> exampleListFull;
    String searchText;
    Spannable textSpannable;
    Spanned spanned;
    String removedicorate;
    StringBuilder sb = new StringBuilder();
    MDToast mdToast;
    /**
     * Shared scratch field that binding and the note dialog both overwrite, so handlers take ids
     * from the final per-row currentItem instead of from here.
     */
    BookItems currentItem2;
    String[] array = {"#ffffff", "#c94876", "#7d8bbc", "#93d9ca", "#DCDDCD", "#00a5f9", "#d1bea0", "#250033", "#99a6ac", "#c5c8c1"};
    /**
     * Chosen in the field initialiser, so it is drawn once per adapter instance and every row
     * bound by that adapter shares this background.
     */
    String randomStr = array[new Random().nextInt(array.length)];


    /**
     * Leaves every field at its default, including both lists and the database helper.
     */
    public BabSearch_Adapter() {

    }


    public BabSearch_Adapter(Context context, List<BookItems> exampleP, int p) {
        exampleList = exampleP;
        // A separate copy, so later changes to the caller's list show through exampleList but not
        // here.
        exampleListFull = new ArrayList<>(exampleP);
        mContext = context;
        draw_pos = draw_pos;
        surapos = p;
        dbHelper = new DatabaseHelper(mContext);

    }

    /**
     * The only constructor that sets searchText; with the others it stays null, contains(null) at
     * the match check throws, and the outer catch skips the title and colouring for each row.
     */
    public BabSearch_Adapter(Context context, List<BookItems> exampleP, String searchh) {
        exampleList = exampleP;
        exampleListFull = new ArrayList<>(exampleP);
        mContext = context;
        draw_pos = draw_pos;
        surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);
        searchText = searchh;


    }

    public BabSearch_Adapter(Context context, List<BookItems> exampleRec, String draw_items, int pos) {
        exampleList = exampleRec;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = draw_items;
        surapos = pos;
        dbHelper = new DatabaseHelper(mContext);
    }


    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_rec7, parent, false);
        return new ExampleViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {
        // Final so the click and favourite listeners below capture this row's item rather than the
        // shared currentItem2 field.
        final BookItems currentItem = exampleList.get(position);

        currentItem2 = exampleList.get(position);
        try {

            // HTML markup is removed first and the result is passed through ArabicDiacritics; both
            // the match check and the highlight offsets use that output, so the offsets line up
            // with the text that is displayed.
            spanned = Html.fromHtml(currentItem.getBtitle().toString());
            removedicorate = new ArabicDiacritics(spanned.toString()).getOutput();
            if (removedicorate.toString().contains(searchText)) {
                textSpannable = new SpannableString(removedicorate);
                // highlight the occurrences of the search text in the title
                int index = -1;
                // indexOf treats the starting index of -1 as 0, so the first pass scans from the
                // start; each hit gets an amber background span from its start up to start plus
                // search length.
                while (true) {
                    index = removedicorate.indexOf(searchText, index);
                    if (index == -1)
                        break;
                    int end = index + searchText.length();
                    textSpannable.setSpan(new BackgroundColorSpan(Color.parseColor("#ffb300")), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Advancing by one instead of by the match length also catches overlapping
                    // hits: searching "aa" in "aaa" marks spans 0–2 and 1–3.
                    index = index + 1;
                }
                holder.tv_sub_adapter_tiltle.setText(textSpannable);
            } else {
                holder.tv_sub_adapter_tiltle.setText(removedicorate);
            }

            try {
                int bcate = currentItem.getBcate();
                // Looks up the parent chapter by the item's bcate; if this lookup or the colour
                // setting throws, the catch falls back to a white background with black text.
                currentItem2 = dbHelper.getChapterTitle(bcate);
                holder.likeCount.setText(currentItem2.getStitle());
                holder.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));

                // Of the palette, only these two colours get white text; all the others get black.
                if (randomStr == "#c94876" || randomStr == "#250033") {
                    holder.tv_sub_adapter_tiltle.setTextColor(Color.WHITE);
                    holder.likeCount.setTextColor(Color.WHITE);
                } else {
                    holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                    holder.likeCount.setTextColor(Color.BLACK);
                }
            } catch (Exception ignored) {
                holder.lin_all_items.setBackgroundColor(Color.WHITE);
                holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);


            }
        } catch (Exception ignored) {

        }

        try {
            holder.share_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the shared text from the database by the row's bid at click time, so
                    // it reflects the stored data when the button is pressed, not when the row was
                    // bound.
                    sb = dbHelper.getBabItemsByCate(currentItem.getBid());
                    String s = sb.toString();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "مشاركة ");
                    intent.putExtra(Intent.EXTRA_TEXT, s);
                    v.getContext().startActivity(Intent.createChooser(intent, " مشاركة " + currentItem.getBtitle().toString() + " بجميع فصوله الفرعية "));
                }
            });
        } catch (Exception ignored) {

        }

        try {
            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sb = dbHelper.getBabItemsByCate(currentItem.getBid());
                    String s = sb.toString();
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", s);
                    clipboard.setPrimaryClip(clip);

                    // The success toast appears only when the clipboard reports the clip as plain
                    // text or HTML.
                    if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) || clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
                        mdToast = MDToast.makeText(v.getContext(), " تم نسخ " + currentItem.getBtitle().toString() + " بجميع فصوله الفرعية ", Toast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();
                    }
                }
            });
        } catch (Exception ignored) {
            Toast.makeText(mContext, "حدث خطأ غير متوقع  يمكنك مشاركه النص بدلا عن ذلك", Toast.LENGTH_SHORT).show();
        }

        try {
            holder.note_bab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final int idhadith = currentItem.getBid();
                    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    // Inflated without a parent because the dialog, not a list, hosts this view.
                    final View view = LayoutInflater.from(mContext).inflate(R.layout.save_note, null);
                    builder.setView(view);
                    final EditText mynote = view.findViewById(R.id.mynote);
                    final Button add_note = view.findViewById(R.id.btn_savenote);
                    final Button cancel_note = view.findViewById(R.id.btn_cancelnote);
                    final Button delete_note = view.findViewById(R.id.btn_delete_note);
                    builder.setCancelable(true);
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(true);

                    add_note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String note = mynote.getText().toString().trim();
                            try {
                                if (note.isEmpty()) {
                                    mdToast = MDToast.makeText(v.getContext(), "لم تقم بتدوين ملاحظتك", Toast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                    mdToast.show();
                                } else {
                                    // The trimmed note is stored with one trailing space appended.
                                    dbHelper.setMain_Bab_Note(idhadith, note + " ");
                                    mdToast = MDToast.makeText(v.getContext(), "تم حفظ ملاحظتك على هذا الباب", Toast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                    mdToast.show();
                                    dialog.dismiss();

                                }
                            } catch (Exception e) {
                                Toast.makeText(v.getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    delete_note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String note = mynote.getText().toString().trim();
                                // The check reads the text field, not the stored note, so an
                                // emptied field blocks deletion even when a note is stored.
                                if (note.isEmpty()) {
                                    mdToast = MDToast.makeText(v.getContext(), "لا توجد ملاحظة لاجراء عملية الحذف", Toast.LENGTH_SHORT, MDToast.TYPE_ERROR);
                                    mdToast.show();
                                } else {
                                    dbHelper.makeMain_Bab_notenull(currentItem.getBid());
                                    mdToast = MDToast.makeText(v.getContext(), "تم حذف الملاحظة", Toast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                    mdToast.show();
                                    dialog.dismiss();
                                }
                            } catch (Exception e) {
                                Toast.makeText(v.getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    cancel_note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    // Runs after the buttons are wired, filling the field with the stored note or
                    // showing a hint when there is none.
                    try {
                        currentItem2 = dbHelper.getMain_Bab_Note(currentItem.getBid());
                        if (currentItem2.getBnote() == null) {
                            mynote.setHint("أكتب ملاحظتك ...");
                        } else {
                            // Loading appends another space, but save trims before appending one,
                            // so a stored "x " loads as "x  " and saves back as "x ".
                            mynote.setText(currentItem2.getBnote() + " ");
                        }

                    } catch (Exception e) {

                        Toast.makeText(v.getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }


                }
            });
        } catch (Exception ignored) {
        }

        try {

            // Reads the stored favourite flag fresh from the database on every bind; a value of 1
            // marks the button as favourite.
            if (dbHelper.getBabItemsfav(currentItem.getBid()).getBfav() == 1) {
                // Sets the button state before a listener is attached, so restoring the stored
                // state does not write back to the database.
                holder.fav_sub_adapter.setFavoriteSuppressListener(true);
                // Toggling writes 1 or 0 for this bid; here a failing write is silently ignored.
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {

                                try {
                                    int bid = currentItem.getBid();
                                    if (favorite) {
                                        dbHelper.update_Babfav(bid, 1);

                                    } else {
                                        dbHelper.update_Babfav(bid, 0);

                                    }


                                } catch (Exception ignored) {

                                }
                            }
                        });
            } else {
                // Same listener as the favourite branch, except that a failing write shows the
                // exception message in a long toast.
                holder.fav_sub_adapter.setFavoriteSuppressListener(false);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {

                                try {
                                    int bid = currentItem.getBid();
                                    if (favorite) {
                                        dbHelper.update_Babfav(bid, 1);

                                    } else {
                                        dbHelper.update_Babfav(bid, 0);

                                    }


                                } catch (Exception e) {
                                    Toast.makeText(mContext, e.getMessage().toString(), Toast.LENGTH_LONG).show();

                                }
                            }
                        });
            }
        } catch (Exception ignored) {


        }


    }


    @Override
    public int getItemCount() {
        // Counts the shared list itself, so the row count matches the items onBindViewHolder
        // reads.
        return exampleList.size();
    }

    /**
     * An inner class, so its click handler reads the adapter's current exampleList at click time.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle, likeCount;
        LinearLayout lin_all_items;
        RelativeLayout rel_bab;

        MaterialFavoriteButton fav_sub_adapter;
        ImageView share_ayah, copy_ayah;
        ImageView note_bab;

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
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The position is resolved at click time and is NO_POSITION while the
                            // row is being removed or rebound, in which case the click is ignored.
                            int position = getAdapterPosition();

                            if (position != RecyclerView.NO_POSITION) {
                                BookItems clickedItem = exampleList.get(position);
                                Intent intent = new Intent(v.getContext(), Tafseer_Activity.class);
                                intent.putExtra("bid", clickedItem.getBid());
                                intent.putExtra("btitle", clickedItem.getBtitle());
                                // Lets the start work even when the view's context is not an
                                // Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                v.getContext().startActivity(intent);
                            }
                        } catch (Exception ignored) {

                        }
                    }
                });
            } catch (Exception ignored) {

            }


        }

    }


}
