/*
 * Binds BookItems rows into a RecyclerView using the custom_rec6 layout. Each row gets a title, a
 * second line read from the database by the item's category, and buttons to share, copy, annotate
 * and favourite the item. Each adapter instance creates its own DatabaseHelper in its
 * constructors. onBindViewHolder wires each row's buttons to listeners that capture that row's
 * item, so reads and writes go through dbHelper keyed by the item id. A tap on the row opens
 * Details for the item at the holder's current position. The currentItem2 field is shared by every
 * bind and every open note dialog, and each overwrites it with its latest lookup.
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
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Details;
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;

public class Note_Adapter extends RecyclerView.Adapter<Note_Adapter.ExampleViewHolder> {
    /**
     * The list object passed to the constructor is kept as is, so getItemCount and the row click
     * both read the caller's list directly.
     */
    private List<BookItems> exampleList;
    private List<BookItems> exampleListFull;
    /**
     * draw_pos and surapos are static, so the value set by the most recently constructed adapter
     * is the one every instance sees.
     */
    private static String draw_pos;
    private static int surapos;
    private Context mContext;
    /**
     * Scratch item overwritten by each bind with the category title lookup and by the note dialog
     * with the saved note; only its latest value means anything.
     */
    BookItems currentItem2;
    private DatabaseHelper dbHelper;
    // background colour picked once per adapter
    String array[] = new String[]{"#ffffff","#c94876","#7d8bbc","#93d9ca","#DCDDCD","#00a5f9","#d1bea0","#250033","#99a6ac","#c5c8c1"};
    /**
     * Chosen once when the adapter is created, so every row of one adapter shares the same
     * background, while a new adapter may draw a different one.
     */
    String randomStr = array[new Random().nextInt(array.length)];
    MDToast mdToast;

    public Note_Adapter(){}

    /**
     * This form leaves the static draw_pos and surapos as an earlier adapter set them.
     */
    public Note_Adapter(Context context, List<BookItems> exampleList) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = draw_pos;
        surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);
    }

    /**
     * Sets the shared static surapos; draw_pos keeps whatever an earlier adapter stored.
     */
    public Note_Adapter(Context context, List<BookItems> exampleList, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = draw_pos;
        Note_Adapter.surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);
    }

    /**
     * Sets both shared static fields, which changes them for every existing instance as well.
     */
    public Note_Adapter(Context context, List<BookItems> exampleList,String drawpos,int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = drawpos;
        Note_Adapter.surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);
    }

    /**
     * Inflates the same custom_rec6 row for every view type; parent supplies layout parameters
     * only, because attachToRoot is false.
     */
    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.custom_rec6, parent, false);

        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int i) {


            // The item is captured as final so the listeners below read this row's item rather
            // than whatever a later bind leaves in currentItem2.
            final BookItems currentItem = exampleList.get(i);
            currentItem2 = exampleList.get(i);

        try {

            holder.tv_sub_adapter_tiltle.setText(currentItem.getTitle().toString());
            // The category is stored as text and parsed to an int key, e.g. "12" leads to
            // getbabtitle(12), whose Btitle fills likeCount. A non-numeric value throws and jumps
            // to the catch, skipping the second line and the colours.
            int cate = Integer.parseInt(currentItem.getCate());
            currentItem2=dbHelper.getbabtitle(cate);
            holder.likeCount.setText(currentItem2.getBtitle());

            holder.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));

            // == matches here because randomStr is one of the array's literals, and equal string
            // literals share one interned instance. For these two colours both texts turn white;
            // for the other eight they turn black.
            if(randomStr=="#c94876"||randomStr=="#250033"){
                holder.tv_sub_adapter_tiltle.setTextColor(Color.WHITE);
                holder.likeCount.setTextColor(Color.WHITE);
            }else {
                holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                holder.likeCount.setTextColor(Color.BLACK);
            }


        } catch (Exception e) {
            // Fallback when any step above fails: a white background and a black title. The inner
            // catch keeps a null view from breaking the bind.
            try {
                holder.lin_all_items.setBackgroundColor(Color.WHITE);
                holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
            } catch (Exception u) {}

        }


        try {
            // share
            holder.share_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Shares the title, a newline and the details text through the system chooser,
                    // whose heading also includes the title.
                    String aya = currentItem.getTitle().toString() + "\n" + currentItem.getDetails().toString();
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "مشاركة ");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, aya );
                    v.getContext().startActivity(Intent.createChooser(shareIntent, " مشاركة "+currentItem.getTitle().toString()));
                }
            });

        } catch (Exception e) {
        }
        try {
            // copy
            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String aya = currentItem.getTitle().toString() + "\n" + currentItem.getDetails().toString();
                    // Copies the same title-plus-details text. The success toast appears only
                    // after the clip description read back reports plain text or HTML.
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", aya);
                    clipboard.setPrimaryClip(clip);
                    if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) || clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
                        mdToast = MDToast.makeText(v.getContext()," تم نسخ "+currentItem.getTitle().toString(), MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();
                    }
                }
            });
        } catch (Exception e2) {
            // Reached only if setting the listener throws; an exception inside onClick is not
            // caught by this block.
            Toast.makeText(mContext, "حدث خطأ غير متوقع  يمكنك مشاركه النص بدلا عن ذلك", Toast.LENGTH_SHORT).show();
        }
        try {
            // note
            holder.note_bab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The id is read once, when the dialog opens, and the save handler uses it;
                    // the delete handler calls currentItem.getId() again.
                    final int idhadith = currentItem.getId();
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    View dialogView = inflater.inflate(R.layout.save_note, null);
                    dialogBuilder.setView(dialogView);

                    final EditText mynote = dialogView.findViewById(R.id.mynote);
                    Button savenote = dialogView.findViewById(R.id.btn_savenote);
                    Button cancelnote = dialogView.findViewById(R.id.btn_cancelnote);
                    Button delete_note = dialogView.findViewById(R.id.btn_delete_note);
                    dialogBuilder.setCancelable(true);

                    final android.app.AlertDialog alertDialog = dialogBuilder.create();
                    // The dialog is shown before its buttons are wired and the note is loaded. The
                    // views already exist from setView, so the later setup still reaches the
                    // visible dialog.
                    alertDialog.show();

                    alertDialog.setCanceledOnTouchOutside(true);
                    savenote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Text that is empty after trimming shows a warning and keeps the
                            // dialog open. Otherwise the trimmed text plus one trailing space is
                            // stored, e.g. "  hi " becomes "hi ".
                            String getnote = mynote.getText().toString().trim();
                            try {
                                if (getnote.isEmpty()) {
                                    mdToast = MDToast.makeText(v.getContext(), "لم تقم بتدوين ملاحظتك",MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                    mdToast.show();
                                } else {
                                    // update row in database
                                    dbHelper.setBab_Note(idhadith,mynote.getText().toString().trim()+" ");
                                    mdToast = MDToast.makeText(v.getContext(), "تم حفظ ملاحظتك على هذا الفصل",MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                    mdToast.show();
                                    alertDialog.dismiss();
                                }
                            }catch (Exception e){
                                Toast.makeText(v.getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();

                            }

                        }
                    });
                    delete_note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                // Whether delete runs depends on the edit box, not the database.
                                // An empty box is refused; any text clears the stored note through
                                // makeBab_notenull and closes the dialog.
                                if (mynote.getText().toString().trim().isEmpty()) {
                                    mdToast = MDToast.makeText(v.getContext(), "لا توجد ملاحظة لاجراء عملية الحذف",MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR);
                                    mdToast.show();
                                } else {
                                    dbHelper.makeBab_notenull(currentItem.getId());

                                    mdToast = MDToast.makeText(v.getContext(), "تم حذف الملاحظة", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                    mdToast.show();
                                    alertDialog.dismiss();
                                }
                            }catch (Exception e){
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

                    // show the saved note, if any
                    try {

                        // Prefills the box from the database. A null note leaves it empty with a
                        // hint; otherwise a space is appended, so a stored "hi " shows as "hi  "
                        // and is trimmed back on the next save.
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
        } catch (Exception e) {
    }
        try {
            // favorite

            BookItems myitem= dbHelper.getBookItemsfav(currentItem.getId());

            // Both branches attach the same listener, which writes 1 or 0 through updatefav3 keyed
            // by the item id. They differ only in the suppress flag they pass and in the second
            // branch showing a toast when the write throws.
            if (myitem.getFav() == 1){
                holder.fav_sub_adapter.setFavoriteSuppressListener(true);
                // listener
                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try {
                            int fav_item=currentItem.getId();
                            if (favorite == true) {
                                dbHelper.updatefav3(fav_item, 1);
                            } else {
                                dbHelper.updatefav3(fav_item, 0);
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
                            int fav_item=currentItem.getId();
                            if (favorite == true) {
                                dbHelper.updatefav3(fav_item, 1);

                            } else {
                                dbHelper.updatefav3(fav_item, 0);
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
        // Counts the live list, so any change made to the list passed in shows up here.
        return exampleList.size();
    }

    /**
     * Looks up the row's views once per inflated row, and bind reuses them each time the holder is
     * recycled.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle , likeCount;
        MaterialFavoriteButton fav_sub_adapter;
        ImageView share_ayah, copy_ayah;
        RelativeLayout rel_bab;
        TextView note_bab;
        LinearLayout lin_all_items;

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
                            // The position is read at click time; NO_POSITION, as during a pending
                            // layout update, makes the click do nothing.
                            int position = getAdapterPosition();
                            if (position != RecyclerView.NO_POSITION) {
                                BookItems clickedItem = exampleList.get(position);
                                // Passes the id, the title, the category under the key stitle, and
                                // back set to 1. FLAG_ACTIVITY_NEW_TASK lets the start succeed
                                // when the view's context is not an activity.
                                Intent i = new Intent(itemView.getContext(), Details.class);

                                i.putExtra("id", clickedItem.getId());
                                i.putExtra("mtitle", clickedItem.getTitle());
                                i.putExtra("stitle", clickedItem.getCate());
                                i.putExtra("back",1);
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
