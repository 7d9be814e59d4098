/*
 * Shows search hits as a list of chapter rows. Each title is stripped of Arabic diacritics, and
 * every occurrence of the search text in it gets an amber background. Binding also looks up the
 * row's section heading through DatabaseHelper and paints the row with a colour picked when the
 * adapter is built. It also wires share, copy, note and favourite controls that read and write the
 * same database helper. Tapping a row opens Details with the row's id, title and category. The row
 * list is held by reference, and draw_pos and surapos are static, so every instance of this
 * adapter shares them.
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
import so.ateya.ahmed.EkmalTahtheb_SN.activies.Details;
import so.ateya.ahmed.EkmalTahtheb_SN.database.ArabicDiacritics;
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;

public class FasalSearch_Adapter extends RecyclerView.Adapter<FasalSearch_Adapter.ExampleViewHolder> {
    /**
     * Rows shown; this is the caller's own list, read by position both in binding and in the row
     * click handler.
     */
    private List<BookItems> exampleList;
    /**
     * Separate copy taken at construction, so later changes to the caller's list do not reach it.
     */
    private List<BookItems> exampleListFull;
    private Context mContext;
    /**
     * Static, so each constructor overwrites the value for every instance alive at the same time.
     */
    private static String draw_pos;
    private static int surapos;
    private DatabaseHelper dbHelper;
    /**
     * Stripped title of the most recently bound row; being a field, it is overwritten on each
     * bind.
     */
    String removedicorate;

    MDToast mdToast;
    /**
     * Scratch item reused in binding and in the note dialog. It first holds the row itself, then
     * the section record, and later the stored note.
     */
    BookItems currentItem2;

    /**
     * Text to highlight; only the String constructor sets it, so the other constructors leave it
     * null.
     */
    String searchText;


    /**
     * Background colours for rows; #c94876 and #250033 get white text, the rest black.
     */
    String[] array = {"#ffffff","#c94876", "#7d8bbc",  "#93d9ca", "#DCDDCD","#00a5f9", "#d1bea0","#250033",  "#99a6ac","#c5c8c1"};
    /**
     * Drawn once per adapter instance, so every row of one list shares the same background.
     */
    String randomStr = array[new Random().nextInt(array.length)];

    public FasalSearch_Adapter(){

    }
    public FasalSearch_Adapter(Context context, List<BookItems> exampleList, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        this.draw_pos = draw_pos;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);

    }

    /**
     * Constructor for search results: searchText drives the highlighting in onBindViewHolder.
     */
    public FasalSearch_Adapter(Context context, List<BookItems> exampleList, String searchText) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        this.draw_pos = draw_pos;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);
        this.searchText = searchText;

    }

    public FasalSearch_Adapter(Context context, List<BookItems> exampleList, String draw_pos, int surapos) {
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
        // Each row is inflated from custom_rec3 without attaching, because RecyclerView attaches
        // it itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_rec3, parent, false);

        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {
        // Final so that the click handlers created below capture this row's item; a later rebind
        // of the holder sets new handlers.
        final BookItems currentItem = exampleList.get(position);

        currentItem2 = exampleList.get(position);



        try {

                // The stored title may hold HTML. fromHtml turns it into plain text before
                // diacritics are removed, so matching runs on the text the reader sees.
                Spanned str = Html.fromHtml(currentItem.getTitle().toString());


                removedicorate = new ArabicDiacritics(str.toString()).getOutput();

                // Highlighting happens only when the stripped title contains the search text;
                // otherwise the plain stripped title is shown.
                if (removedicorate.toString().contains(searchText)) {
                    Spannable span2 = new SpannableString(removedicorate);

                    // Starting at -1 works because indexOf treats a negative start index as 0.
                    int beginIndexTemp = -1;
                    while ((beginIndexTemp = removedicorate.indexOf(searchText, beginIndexTemp))!= -1) {
                        int endIndexTemp = beginIndexTemp + searchText.length();
                        span2.setSpan(new BackgroundColorSpan(Color.parseColor("#ffb300")), beginIndexTemp, endIndexTemp, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Advancing by one rather than by the match length also marks overlapping
                        // hits. Searching aa in aaa marks positions 0 and 1, and both spans cover
                        // the middle letter.
                        beginIndexTemp++;
                        }

                        holder.tv_sub_adapter_tiltle.setText(span2);


            } else {
                holder.tv_sub_adapter_tiltle.setText(removedicorate);
            }


            try {
                // getCate holds the section number as text. A non-numeric value throws, and the
                // catch below falls back to a white row with a black title.
                int babn = Integer.parseInt(currentItem.getCate());
                // currentItem2 now holds the section record, and its heading goes into likeCount.
                currentItem2 = dbHelper.getBabTitle(babn);
                holder.likeCount.setText(currentItem2.getBtitle());
                holder.bab_num.setText(currentItem.getBabnum()+"");
                holder.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));

                // Both sides are string literals, which Java interns, so this reference comparison
                // matches when one of those two colours was drawn.
                if (randomStr != "#c94876" && randomStr != "#250033"){
                    holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                    holder.likeCount.setTextColor(Color.BLACK);


                }else {
                    holder.tv_sub_adapter_tiltle.setTextColor(Color.WHITE);
                    holder.likeCount.setTextColor(Color.WHITE);

                }
            }catch (Exception e){
                holder.lin_all_items.setBackgroundColor(Color.WHITE);
                holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
            }

        } catch (Exception emp) {
        }


        try {

            holder.share_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shared text is the stored title (not the stripped one), a separator line,
                    // the details, and a closing line of asterisks.
                    String shareBody = currentItem.getTitle().toString() + "\n" +"۞۞۞۞۞۞۞۞"+ "\n"+currentItem.getDetails().toString() + "\n***********\n";

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);

                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "مشاركة ");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // The chooser lets the user pick the receiving app; its title includes the row
                    // title.
                    v.getContext().startActivity(Intent.createChooser(sharingIntent, " مشاركة " + currentItem.getTitle().toString()));

                }
            });

        }catch (Exception e2){}

        try {
            //code to copy text
            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same text as the share action, placed on the clipboard as plain text.
                    String shareBody = currentItem.getTitle().toString() + "\n" +"۞۞۞۞۞۞۞۞"+ "\n" + currentItem.getDetails().toString() + "\n***********\n";
                    ClipboardManager clipboardManager = (ClipboardManager )mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", shareBody);
                    clipboardManager.setPrimaryClip(clip);
                    // The success toast appears only when the clipboard reports a plain-text or
                    // HTML clip.
                    if((clipboardManager.getPrimaryClipDescription().hasMimeType (ClipDescription. MIMETYPE_TEXT_PLAIN)) ||  (clipboardManager.getPrimaryClipDescription().hasMimeType (ClipDescription. MIMETYPE_TEXT_HTML))){
                        mdToast = MDToast.makeText(view.getContext(),  (" تم نسخ " + currentItem.getTitle().toString()),  MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();
                    }

                }
            });
        }catch (Exception e3){
            // Reached only if wiring the listener throws; errors inside the click itself are not
            // caught here.
            Toast.makeText(mContext,"حدث خطأ غير متوقع  يمكنك مشاركه النص بدلا عن ذلك",Toast.LENGTH_SHORT).show();
        }


        try {
            holder.note_bab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Notes are keyed by the row id.
                    int idhadith =currentItem.getId();
                    // save notes
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    // save and delete buttons
                    View view = inflater.inflate(R.layout.save_note,null);
                    builder1.setView(view);
                    final EditText mynote  = view.findViewById(R.id.mynote);
                    final Button save_note  = view.findViewById(R.id.btn_savenote);
                    final Button cancel_note  = view.findViewById(R.id.btn_cancelnote);
                    final Button btn_delete_note  = view.findViewById(R.id.btn_delete_note);
                    builder1.setCancelable(true);
                    // The dialog is created before the button listeners so that each of them can
                    // dismiss it.
                    final AlertDialog alert = builder1.create();


                    alert.show();
                    alert.setCanceledOnTouchOutside(true);

                    save_note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Trimmed so that whitespace-only input counts as empty.
                            String note  = mynote.getText().toString().trim();
                            try{
                                // Empty input only shows a warning and keeps the dialog open.
                                // Otherwise the note is stored for this id with a trailing space
                                // added, and the dialog closes.
                                if (note.isEmpty()){
                                    mdToast = MDToast.makeText(view.getContext(), ("لم تقم بتدوين ملاحظتك"),  MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                    mdToast.show();

                                }else{
                                    //save note to local database
                                    dbHelper.setBab_Note(idhadith,note +" ");
                                    mdToast = MDToast.makeText(view.getContext(), ("تم حفظ ملاحظتك على هذا الفصل"),  MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                    mdToast.show();
                                    alert.dismiss();

                                }
                            }catch (Exception e){
                                Toast.makeText(view.getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    btn_delete_note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                String note  = mynote.getText().toString().trim();

                                // Delete is refused while the text box is empty, even if a note is
                                // stored, because the check reads the field rather than the
                                // database.
                                if (note.isEmpty()){
                                    mdToast = MDToast.makeText(view.getContext(), ("لا توجد ملاحظة لاجراء عملية الحذف"),  MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR);
                                    mdToast.show();

                                }else{
                                    // Clears the note stored for this row id, then closes the
                                    // dialog.
                                    dbHelper.makeBab_notenull(currentItem.getId());
                                    mdToast = MDToast.makeText(view.getContext(), ("تم حذف الملاحظة"),  MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                    mdToast.show();
                                    alert.dismiss();

                                }
                            }catch (Exception e){
                                Toast.makeText(view.getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    cancel_note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alert.dismiss();

                        }
                    });

                    try {
                        // Runs after the dialog is shown and fills the box with any saved note; a
                        // null note leaves the box empty with a hint.
                        currentItem2 = dbHelper.getBab_Note(currentItem.getId());
                        if (currentItem2.getNote() == null) {
                            mynote.setHint("أكتب ملاحظتك ...");

                        }else {
                            // A space is appended again here. The trim on save strips it, so
                            // repeated saves do not pile up spaces.
                            mynote.setText(currentItem2.getNote() +" ");

                        }
                    }catch (Exception e4){
                        Toast.makeText(v.getContext(),e4.getMessage().toString(),Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }catch (Exception e5){}
        //====================================favorite button============

        try {
            // The stored favourite flag decides how the button is set up; a value of 1 means
            // favourite.
            BookItems myitem =  dbHelper.getBookItemsfav(currentItem.getId());

            if (myitem.getFav() == 1){
                // Both branches store 1 or 0 through updatefav3 when the button changes. They
                // differ only in the suppress flag passed to the button and in whether a failed
                // write shows a toast.
                holder.fav_sub_adapter.setFavoriteSuppressListener(true);

                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try{
                            int idhadith  =currentItem.getId();
                            if (favorite){
                                dbHelper.updatefav3(idhadith,1);
                            }else{
                                dbHelper.updatefav3(idhadith,0);
                            }
                        }catch (Exception e){

                        }

                    }
                });

            }else{
                holder.fav_sub_adapter.setFavoriteSuppressListener(false);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try{
                            int idhadith  =currentItem.getId();
                            if (favorite){
                                dbHelper.updatefav3(idhadith,1);
                            }else{
                                dbHelper.updatefav3(idhadith,0);
                            }
                        }catch (Exception e){
                            Toast.makeText(mContext, e.getMessage().toString(), Toast.LENGTH_LONG).show();

                        }

                    }
                });
            }
        }catch (Exception e4){
        }

        //================================================




    }



    @Override
    public int getItemCount() {
        // Counts the live list, so the count tracks the caller's list as it is now.
        return exampleList.size();
    }


    /**
     * Holds the row's views; it is non-static so the click handler can read exampleList.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {

        TextView tv_sub_adapter_tiltle, likeCount, bab_num;
        MaterialFavoriteButton fav_sub_adapter;
        RelativeLayout rel_bab;
        ImageView share_ayah, copy_ayah,note_bab;
        LinearLayout lin_all_items;

        ExampleViewHolder(View itemView) {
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
                // Set once per holder. The position is read at click time, so a recycled holder
                // opens the item it currently shows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            int position = getAdapterPosition();
                            // NO_POSITION is returned while a row is being removed or before
                            // layout, and such clicks are ignored.
                            if (position != RecyclerView.NO_POSITION) {
                                final BookItems clickedItem = exampleList.get(position);

                                Intent intent = new Intent(view.getContext(), Details.class);
                                // Details receives the id, the stored title, the category and
                                // back=2; FilterAdaper sends back=1 to the same screen.
                                intent.putExtra("id", clickedItem.getId());
                                intent.putExtra("mtitle", clickedItem.getTitle());
                                intent.putExtra("stitle", clickedItem.getCate());
                                intent.putExtra("back", 2);
                                // NEW_TASK lets the activity start from a context that is not an
                                // activity.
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
