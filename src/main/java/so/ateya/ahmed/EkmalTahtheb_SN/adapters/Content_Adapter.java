/*
 * Shows search results from a book database as RecyclerView rows. Each row holds a snippet of the
 * entry's text around the search term with the term highlighted, plus a breadcrumb of chapter,
 * section and entry title looked up through DatabaseHelper. onCreateViewHolder builds a row and
 * colors it with a background picked at random once per adapter. onBindViewHolder fills the row
 * and wires buttons to share, copy, attach a note and mark a favorite, the note and favorite
 * actions writing through the same helper. Tapping a row opens Details for that entry, and most
 * steps sit in try blocks with empty catches, so a failing lookup leaves a row partly filled
 * instead of stopping the list.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Details;
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;

public class Content_Adapter extends RecyclerView.Adapter<Content_Adapter.ExampleViewHolder> {

    /**
     * The no-argument constructor leaves the list, the context and the database helper null; only
     * the other constructors set them up.
     */
    public Content_Adapter() {

    }


    /**
     * The rows shown, indexed by adapter position; exampleListFull is a separate copy taken at
     * construction.
     */
    private List<BookItems> exampleList;
    private List<BookItems> exampleListFull;
    private Context mContext;
    /**
     * These are static, so the values are shared by every adapter instance, and a constructor that
     * assigns them changes them for all.
     */
    private static String draw_pos ;
    private static int surapos= 1 ;
    String sura_str ;
    Bitmap bm1,bm2,bm3;
    private DatabaseHelper dbHelper ;
    static int tas ;
    /**
     * These fields are overwritten on every bind and again by the note dialog, so they hold
     * whatever was loaded last rather than belonging to one row.
     */
    BookItems currentItem2,currentItem3;
    MDToast mdToast;
    int mynuber = 1 ;
    String searchText = "";
    String title ;
    String titleall ;
    String getresult="" ;
    String allnames = "";
    /**
     * Candidate row backgrounds; randomStr picks one when the adapter is created, so all rows of
     * one adapter share a color and a new adapter may get a different one.
     */
    String[] array = {"#ffffff","#c94876", "#7d8bbc", "#93d9ca","#DCDDCD","#00a5f9","#d1bea0","#250033","#99a6ac","#c5c8c1"};
    String  randomStr = array[new Random().nextInt(array.length)];
    String removedicorate;
    private static int ayah;
    SpannableStringBuilder sb ;

    /**
     * Writes the static surapos and builds a DatabaseHelper from the given context.
     */
    public Content_Adapter (Context context,List<BookItems> exampleList,int surapos){
        this.exampleList=exampleList;
        exampleListFull=new ArrayList<>(exampleList);
        mContext=context;
        draw_pos=draw_pos;
        this.surapos=surapos ;
        dbHelper = new DatabaseHelper(mContext);
    }

    /**
     * Search constructor: searchText drives both where the snippet starts and which parts are
     * highlighted in onBindViewHolder.
     */
    public Content_Adapter (Context context,List<BookItems> exampleList,String searchText){
        this.exampleList=exampleList;
        exampleListFull=new ArrayList<>(exampleList);
        mContext=context;
        draw_pos=draw_pos;
        surapos=surapos;
        dbHelper = new DatabaseHelper(mContext);
        this.searchText=searchText ;

    }


    /**
     * Same as the first constructor, but it also writes the static draw_pos.
     */
    public Content_Adapter (Context context,List<BookItems> exampleList,String draw_pos,int surapos){
         this.exampleList=exampleList;
        exampleListFull=new ArrayList<>(exampleList);
         mContext=context;
         this.draw_pos=draw_pos;
         this.surapos=surapos ;
        dbHelper = new DatabaseHelper(mContext);
   }




    /**
     * Holds a row's views and registers one click listener per holder, which looks up the item by
     * the current adapter position at tap time, so a recycled holder opens the entry it now shows.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_all_items;
        RelativeLayout rel_bab ;
        TextView likeCount,tv_sub_adapter_tiltle,bab_num;
        MaterialFavoriteButton fav_sub_adapter ;
        ImageView share_ayah ;
        ImageView copy_ayah ;
        ImageView note_bab ;
        ExampleViewHolder(View itemView) {
            super(itemView);

            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            likeCount= itemView.findViewById(R.id.likeCount);
            bab_num = itemView.findViewById(R.id.bab_num);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            share_ayah=itemView.findViewById(R.id.share_ayah);
            copy_ayah=itemView.findViewById(R.id.copy_ayah);
            note_bab= itemView.findViewById(R.id.note_bab);
            lin_all_items=itemView.findViewById(R.id.lin_all_items);
            rel_bab=itemView.findViewById(R.id.rel_bab);



            try {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            int position = getAdapterPosition();

                            // NO_POSITION comes back when the holder's item has been removed or a
                            // layout is pending; the tap is ignored then.
                            if (position != RecyclerView.NO_POSITION) {
                                BookItems clickedItem = exampleList.get(position);

                                Intent intent = new Intent(view.getContext(), Details.class);
                                intent.putExtra("id",clickedItem.getId());
                                intent.putExtra("mtitle",clickedItem.getTitle());
                                // Details receives the id, the title, the category under the key
                                // stitle, and back set to 2.
                                intent.putExtra("stitle",clickedItem.getCate());

                                intent.putExtra("back",2);
                                // The flag lets startActivity work even when the view's context is
                                // not an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                view.getContext().startActivity(intent);
                            }
                        } catch (Exception e) {

                        }
                    }
                });

            } catch (Exception e){

            }        }
    }



    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated without attaching it, because the RecyclerView adds the row
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_rec3, parent, false);
        ExampleViewHolder eh = new ExampleViewHolder(v);

        try {
            // Icons are decoded from resources on every holder creation; the bm fields keep only
            // the bitmaps from the latest call.
            bm1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_grey);
            eh.share_ayah.setImageBitmap(bm1);

            bm2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.copy_grey);
            eh.copy_ayah.setImageBitmap(bm2);

            bm3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.chat);
            eh.note_bab.setImageBitmap(bm3);


            try {
                eh.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));
                // These two colors get white title and breadcrumb text; every other choice gets
                // black.
                if (randomStr == "#c94876" || randomStr == "#250033") {
                    eh.tv_sub_adapter_tiltle.setTextColor(Color.WHITE);
                    eh.likeCount.setTextColor(Color.WHITE);

                } else {
                    eh.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                    eh.likeCount.setTextColor(Color.BLACK);

                }

            } catch (Exception e) {
                // If parsing or setting the color throws, the row falls back to white with a black
                // title.
                eh.lin_all_items.setBackgroundColor(Color.WHITE);
                eh.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);



            }
        } catch (Exception e){

        }
        return eh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ExampleViewHolder holder, int position) {


        // Kept final so the listeners below capture this row's item; the fields currentItem2 and
        // currentItem3 are reassigned further down.
        final BookItems currentItem = exampleList.get(position);
        currentItem2 = exampleList.get(position);
        currentItem3= exampleList.get(position);

        try {
            removedicorate =currentItem.getDetails().toString();
            // Snippet start: if the match lies beyond index 45, the text starts 40 characters
            // before it, so a match at 100 shows from 60 with the match at offset 40. At 45 or
            // earlier the text starts at the match itself. An empty searchText matches at 0 and
            // gives the whole text. If the term is absent, indexOf returns -1, substring throws,
            // and the catch leaves the title and breadcrumb unset.
            int endIndex= removedicorate.indexOf(searchText);
            int mylength=searchText.length();
            if (endIndex > 45){
                endIndex=endIndex-40 ;
                 getresult = removedicorate.substring(endIndex);
            } else {
                 getresult = removedicorate.substring(endIndex);
            }
            // indexOf treats a starting index of -1 as 0, so the first search covers the whole
            // snippet.
            int pos = -1;
            Spannable wordtoSpan = new SpannableString(getresult);

            // highlight every occurrence of the search text
            while (true) {
                pos = getresult.indexOf(searchText, pos);
                // The empty check is needed because an empty string matches at every index and the
                // loop would never end.
                if (pos == -1 || searchText.isEmpty()) break;
                int endpost = pos + searchText.length() ;
                wordtoSpan.setSpan(new BackgroundColorSpan( Color.parseColor("#ffb300")), pos  , endpost, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Advancing by one rather than by the term length also highlights overlapping
                // matches, e.g. "aa" in "aaa" at 0 and at 1.
                pos++;
            }

            holder.bab_num.setText(currentItem.getBabnum()+"");
            holder.tv_sub_adapter_tiltle.setText(wordtoSpan);
            /**
             *
             * find chapter
             */
           mynuber = Integer.parseInt(currentItem.getCate());
            // Breadcrumb: the category parsed above is used as a section id, that section's
            // getBcate gives its chapter id, and the text reads chapter, section, entry title, one
            // per line. A non-numeric category throws NumberFormatException and skips the
            // breadcrumb.
            currentItem2= dbHelper.getBabTitle(mynuber);
            currentItem3 = dbHelper.getChapterTitle(currentItem2.getBcate());


            allnames = currentItem3.getStitle().toString() +" 》 \n"+currentItem2.getBtitle().toString() +" 》 \n"+currentItem.getTitle().toString();

            holder.likeCount.setText(allnames + "");

        } catch (Exception e){

        }

        /**
         *
         * set Click Listener for Share ;
         *
         */
        try {
            holder.share_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view)
                {
                    // Shares the title and the full text, not the snippet, through a chooser so
                    // the user picks the receiving app.
                    String title = currentItem.getTitle().toString(), message = currentItem.getDetails().toString();
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "مشاركة ");
                        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + message);
                        view.getContext().startActivity(Intent.createChooser(intent, " مشاركة " + currentItem.getTitle().toString()));
                }
            });

        } catch (Exception e){

        }





        /**
         *
         * set Click Listener for Copy ;
         *
         */
        try {
            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    String title = currentItem.getTitle().toString(), message = currentItem.getDetails().toString();
                    String myText = title + "\n" + message;
                    // Copies the title and full text as plain text; the success toast appears only
                    // if the clipboard now reports a plain-text or HTML clip.
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("label", myText));
                    if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) || clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
                        mdToast = MDToast.makeText(view.getContext(), " تم نسخ " + currentItem.getTitle().toString(), MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();
                    }

                }
            });
        } catch (Exception e){
            Toast.makeText(mContext,"حدث خطأ غير متوقع  يمكنك مشاركه النص بدلا عن ذلك",Toast.LENGTH_SHORT).show();
        }
        /**
         *
         * set Click Listener for Note ;
         *
         */
        try {

            holder.note_bab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap builds a fresh dialog from the save_note layout; the id is captured
                    // here so saving writes to this row's entry.
                    final int idhadith = currentItem.getId();
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    final View dialogLayout = inflater.inflate(R.layout.save_note,null);
                    builder.setView(dialogLayout);
                    final EditText mynote = dialogLayout.findViewById(R.id.mynote);
                    final Button save_note = dialogLayout.findViewById(R.id.btn_savenote);
                    final Button canal_note = dialogLayout.findViewById(R.id.btn_cancelnote);
                    final Button btn_delete_note= dialogLayout.findViewById(R.id.btn_delete_note);

                    builder.setCancelable(true);
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(true);

                    save_note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Input is trimmed; an empty note is refused with a warning and the
                            // dialog stays open, otherwise the note is stored with one trailing
                            // space.
                            String testnull = mynote.getText().toString().trim();
                            try {
                                if (testnull.isEmpty()) {
                                    mdToast=MDToast.makeText(view.getContext(),"لم تقم بتدوين ملاحظتك",MDToast.LENGTH_SHORT,MDToast.TYPE_WARNING);
                                    mdToast.show();
                                } else {
                                    dbHelper.setBab_Note(idhadith,testnull + " ");
                                    mdToast = MDToast.makeText(view.getContext(), "تم حفظ ملاحظتك على هذا الباب", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                    mdToast.show();
                                    dialog.dismiss();
                                }
                            } catch (Exception e){
                                Toast.makeText(view.getContext(),e.getMessage().toString(),Toast.LENGTH_SHORT).show();
                            }
                        }

                    });
                    btn_delete_note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Delete checks the text field, not the stored note, so clearing
                                // the field first makes delete refuse; otherwise the entry's note
                                // is set to null in the database.
                                String testnull = mynote.getText().toString().trim();
                                if (testnull.isEmpty()) {
                                    mdToast=MDToast.makeText(view.getContext(),"لا توجد ملاحظة لاجراء عملية الحذف",MDToast.LENGTH_SHORT,MDToast.TYPE_ERROR);
                                    mdToast.show();
                                } else {
                                    dbHelper.makeBab_notenull(currentItem.getId());
                                    mdToast=MDToast.makeText(view.getContext(),"تم حذف الملاحظة",MDToast.LENGTH_SHORT,MDToast.TYPE_INFO);
                                    mdToast.show();
                                    dialog.dismiss();
                                }
                            } catch (Exception e){
                                Toast.makeText(view.getContext(),e.getMessage().toString(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    canal_note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });try {
                        // The field is pre-filled after the dialog shows: a null note gives a
                        // hint, otherwise the stored text plus a space. The trim on save strips
                        // these spaces, so they do not pile up over repeated edits. This also
                        // overwrites the shared currentItem2.
                        currentItem2 = dbHelper.getBab_Note(currentItem.getId());
                        if (currentItem2.getNote()==null) {
                            mynote.setHint("أكتب ملاحظتك ...");
                        } else {
                            mynote.setText(currentItem2.getNote() + " ");
                        }
                    } catch (Exception e){
                        Toast.makeText(view.getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }catch (Exception e){

        }


        try {
            // Favorite state is read from the database on each bind, and the listener is
            // registered again each time, so a recycled holder writes to the id of the row it now
            // shows.
            BookItems checkfar= dbHelper.getBookItemsfav(currentItem.getId());
            // Both branches register a listener that stores 1 when the button is marked and 0 when
            // it is cleared; they differ only in the suppress flag passed to the button.
            if (checkfar.getFav() == 1 ){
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
                        } catch (Exception e){
                        }
                    }
                });
            }else {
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
                        } catch (Exception e){
                            Toast.makeText(mContext,e.getMessage().toString(),Toast.LENGTH_LONG ).show();
                        }
                    }
                });
            }
        } catch (Exception e){

        }
    }



    @Override
    public int getItemCount() {
        // The count comes from exampleList, the same list that onBindViewHolder and the row click
        // handler index.
        return exampleList.size();
    }


}
