/*
 * Shows a list of book sections (BookItems) in a RecyclerView, one row per item, with the item's
 * title and the title of its chapter, which DatabaseHelper looks up from the item's category. Each
 * bound row ties four actions to the item's id: sharing the combined text of its sub-items,
 * copying that text, editing a saved note in a dialog, and toggling a favourite flag. Each action
 * reads from or writes to the database only when the user triggers it. A tap on the row itself
 * opens Tafseer_Activity for that item. All rows share the list, the helper, one chosen background
 * colour, and the scratch fields sb and currentItem2.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.adapters;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;

/**
 * The adapter expects to be built with a context and a list, since binding and the listeners use
 * both. The no-argument constructor leaves exampleList, mContext and dbHelper null.
 */
public class Bab_Note_Adapter extends RecyclerView.Adapter<Bab_Note_Adapter.ExampleViewHolder> {
    private Context mContext;
    private List<BookItems> exampleList;
    private List<BookItems> exampleListFull;
    BookItems currentItem2;
    /**
     * This field is reassigned on every share or copy click, so it only holds the text of the last
     * item that was fetched.
     */
    StringBuilder sb = new StringBuilder();
    private DatabaseHelper dbHelper;
    private static String draw_pos;
    private static int  surapos;
    /**
     * This is the palette for row backgrounds. The binding code turns two of these entries' text
     * white and leaves the rest black.
     */
    String[] array = {"#ffffff","#c94876","#7d8bbc","#93d9ca", "#DCDDCD", "#00a5f9", "#d1bea0", "#250033", "#99a6ac", "#c5c8c1"};
    /**
     * The colour is picked once per adapter instance, so every row of a given adapter gets the
     * same background. For example, if nextInt returns 1, all rows are drawn in "#c94876" with
     * white text.
     */
    String randomStr = array[new Random().nextInt(array.length)];
    MDToast mdToast;
    public Bab_Note_Adapter(){};
    /**
     * Each constructor copies the incoming list into exampleListFull and opens its own
     * DatabaseHelper on the given context, which every row action uses.
     */
    public Bab_Note_Adapter(Context context, List<BookItems> exampleList) {
        this.exampleList = exampleList;
        this.exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        this.draw_pos = draw_pos;
        surapos = surapos;
        dbHelper = new DatabaseHelper(context);
    }


    public Bab_Note_Adapter(Context context, List<BookItems> exampleList, int surapos) {
        this.exampleList = exampleList;
        this.exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        this.draw_pos = draw_pos;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(context);
    }
    public Bab_Note_Adapter(Context context, List<BookItems> exampleList, String draw_pos, int surapos) {
        this.exampleList = exampleList;
        this.exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        this.draw_pos = draw_pos;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(context);
    }
    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated from custom_rec6 without being attached, because RecyclerView attaches
        // them itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_rec6, parent, false);
        return new ExampleViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull final ExampleViewHolder holder, final int position) {
        // currentItem is final so the click and favourite listeners below can capture it. Each
        // listener then always acts on the item this row was bound to, even after later binds
        // overwrite currentItem2.
        final BookItems currentItem = exampleList.get(position);
        currentItem2 = exampleList.get(position);
        try {

            holder.tv_sub_adapter_tiltle.setText(currentItem.getBtitle().toString());
            int bcat1 = currentItem.getBcate();
            // currentItem2 is replaced here by the chapter record for the item's category. The
            // shown chapter title therefore comes from the database, not from the list item.
            currentItem2 = dbHelper.getChapterTitle(bcat1);
            holder.likeCount.setText(currentItem2.getStitle());
            holder.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));
            // dark backgrounds get white text
            if (randomStr == "#c94876" || randomStr == "#250033") {
                holder.tv_sub_adapter_tiltle.setTextColor(Color.WHITE);
                holder.likeCount.setTextColor(Color.WHITE);

            } else {
                holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                holder.likeCount.setTextColor(Color.BLACK);

            }
        } catch (Exception e) {
            // If any lookup above throws, the row falls back to a white background with a black
            // title. The chapter line is left as it was.
            try{
                holder.lin_all_items.setBackgroundColor(Color.WHITE);
                holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
            }catch(Exception ee){}


        }

        try {
            holder.share_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        // The text is rebuilt from the database on each click using the item's id,
                        // so edits made since binding are included.
                        sb = dbHelper.getBabItemsByCate(currentItem.getBid());
                        String tt = sb.toString();

                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_SUBJECT, "مشاركة ");
                        share.putExtra(Intent.EXTRA_TEXT, tt);
                        // The chooser title is built from the item's title. The share intent
                        // carries plain text only, under EXTRA_TEXT.
                        v.getContext().startActivity(Intent.createChooser(share, " مشاركة " + currentItem.getBtitle().toString() + " بجميع فصوله الفرعية "));

                }
            });

        } catch (Exception e) {

        }
        try {
            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sb = dbHelper.getBabItemsByCate(currentItem.getBid());
                    String tt = sb.toString();
                    // The copy action uses the same database text as share, placed on the
                    // clipboard as a plain-text clip.
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", tt);
                    clipboard.setPrimaryClip(clip);
                    // The success toast appears only when the clipboard's primary clip reports a
                    // plain-text or HTML MIME type.
                    if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                            || clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
                        mdToast = MDToast.makeText(v.getContext()," تم نسخ " + currentItem.getBtitle().toString() + " بجميع فصوله الفرعية ",MDToast.LENGTH_SHORT,MDToast.TYPE_SUCCESS);
                        mdToast.show();
                    }
                }
            });
        } catch (Exception e) {
            // This catch only covers failures while attaching the listener. Exceptions thrown
            // later inside onClick are not caught here.
            Toast.makeText(mContext, "حدث خطأ غير متوقع  يمكنك مشاركه النص بدلا عن ذلك", Toast.LENGTH_SHORT).show();
        }

        try {
            holder.note_bab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int idhadith = currentItem.getBid();

                    // A fresh dialog is built on every tap. Its buttons capture the dialog and the
                    // EditText so they can dismiss it or read the note.
                    final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
                    View mview = LayoutInflater.from(mContext).inflate(R.layout.save_note, null);
                    builder.setView(mview);
                    final EditText mynote = mview.findViewById(R.id.mynote);
                    final Button savenote = mview.findViewById(R.id.btn_savenote);
                    final Button cancelnote = mview.findViewById(R.id.btn_cancelnote);
                    final Button deletenote = mview.findViewById(R.id.btn_delete_note);
                    builder.setCancelable(true);
                    final android.app.AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    alertDialog.setCanceledOnTouchOutside(true);
                    savenote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String note = mynote.getText().toString().trim();
                            try {
                                // A blank or whitespace-only note is rejected with a warning, and
                                // the dialog stays open.
                                if (note.isEmpty()) {
                                    mdToast = MDToast.makeText(v.getContext(),"لم تقم بتدوين ملاحظتك", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                    mdToast.show();
                                } else {
                                    // A space is appended before storing, and the prefill below
                                    // appends another. Because save trims first, reopening a
                                    // stored "abc " shows "abc  " and saving it again stores "abc
                                    // " rather than growing the text.
                                    dbHelper.setMain_Bab_Note(idhadith, note + " ");
                                    mdToast = MDToast.makeText(v.getContext(),"تم حفظ ملاحظتك على هذا الباب", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                    mdToast.show();
                                    alertDialog.dismiss();
                                }
                            } catch (Exception e) {
                                Toast.makeText(v.getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        }

                    });

                    deletenote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String edit_text = mynote.getText().toString().trim();
                                // Whether to delete depends on the text field, not the database.
                                // If the user clears the field first, nothing is deleted and an
                                // error toast is shown.
                                if (edit_text.isEmpty()) {
                                    mdToast = MDToast.makeText(v.getContext(),"لا توجد ملاحظة لاجراء عملية الحذف", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR);
                                    mdToast.show();
                                } else {
                                    // The note is cleared in the database by the item's id. The
                                    // row itself is not rebound.
                                    dbHelper.makeMain_Bab_notenull(currentItem.getBid());
                                    mdToast = MDToast.makeText(v.getContext(),"تم حذف الملاحظة", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                    mdToast.show();
                                    alertDialog.dismiss();
                                }

                            } catch (Exception e) {
                                Toast.makeText(v.getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    cancelnote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });

                    try {
                        // The dialog is already showing when the stored note is loaded.
                        // currentItem2 is overwritten again with the note record.
                        currentItem2 = dbHelper.getMain_Bab_Note(currentItem.getBid());
                        // A null note means none has been saved, so only a hint is shown and save
                        // starts from an empty field.
                        if (currentItem2.getBnote() == null) {
                            mynote.setHint("أكتب ملاحظتك ...");

                        } else {
                            mynote.setText(currentItem2.getBnote() + " ");
                        }
                    } catch (Exception e) {
                        Toast.makeText(v.getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception e) {
        }
        try {
            // The favourite state is read from the database per bind. The result only decides
            // whether listener suppression is turned on.
            if (dbHelper.getBabItemsfav(currentItem.getBid()).getBfav() == 1) {
                holder.fav_sub_adapter.setFavoriteSuppressListener(true);
                // This listener stores 1 or 0 through update_Babfav according to the new favourite
                // state. Any failure is silently dropped.
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                try {
                                    int bid = currentItem.getBid();
                                    if (favorite == true) {
                                        dbHelper.update_Babfav(bid, 1);
                                    } else {
                                        dbHelper.update_Babfav(bid, 0);
                                    }
                                } catch (Exception e) {
                                }

                            }

                        });

            } else {
                // This branch registers the same database update but suppresses nothing. It
                // reports failures with a long toast containing the exception message.
                holder.fav_sub_adapter.setFavoriteSuppressListener(false);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                try {
                                    int bid = currentItem.getBid();
                                    if (favorite == true) {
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
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // The count always comes from exampleList, so every position passed to onBindViewHolder
        // indexes that list.
        return exampleList.size();
    }

    /**
     * Holds one row's views, found once when the row is created, so binding does not repeat
     * findViewById. It is an inner class so its row-click listener can read exampleList.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle;
        MaterialFavoriteButton fav_sub_adapter;
        ImageView copy_ayah;
        ImageView share_ayah;
        TextView note_bab;
        TextView likeCount;
        LinearLayout lin_all_items;
        RelativeLayout rel_bab;


        /**
         * The row-click listener is attached once per holder rather than per bind. It reads the
         * holder's current adapter position at click time, so recycled rows open the item they
         * currently show.
         */
        ExampleViewHolder(@NonNull View itemView) {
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
                            int position = getAdapterPosition();
                            // NO_POSITION is returned while the holder is not tied to a data
                            // position, for example during removal. The click is ignored in that
                            // case.
                            if (position != RecyclerView.NO_POSITION) {
                                BookItems currentItem = exampleList.get(position);
                                Intent show_items = new Intent(v.getContext(), Tafseer_Activity .class);
                                // Tafseer_Activity receives the item id as "bid" and its title as
                                // "btitle".
                                show_items.putExtra("bid", currentItem.getBid());
                                show_items.putExtra("btitle",currentItem.getBtitle());
                                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the
                                // view's context is not an Activity.
                                show_items.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                v.getContext().startActivity(show_items);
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
