/*
 * Shows one section of the book. It reads a section id and a chapter number from the launching
 * Intent, then loads that section's title and text from the database into the two text views. It
 * records the section as the last one read and puts the chapter title in the action bar. myIntent
 * has to run first, because it creates mDBHelper and sets myid, and the lookup reads both. Each
 * step sits in its own try block, so a failure in one still lets the later steps run.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.activies;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import so.ateya.ahmed.EkmalTahtheb_SN.R;
import so.ateya.ahmed.EkmalTahtheb_SN.database.BookItems;
import so.ateya.ahmed.EkmalTahtheb_SN.database.DatabaseHelper;

public class Details extends AppCompatActivity {
    DatabaseHelper mDBHelper;
    BookItems product;
    TextView tv_details_title, tv_details_text;
    /**
     * Both fields are static, so every instance of this screen shares the id and chapter title
     * from the most recent launch.
     */
    static int myid;
    static String main_title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        try {
            myIntent();
        } catch (Exception e) {}
        try {
            tv_details_title = findViewById(R.id.tv_details_title);
            tv_details_text = findViewById(R.id.tv_details_text);
            product = mDBHelper.getBookItemsById(myid);
            tv_details_title.setText(product.getTitle());
            tv_details_text.setText(product.getDetails());
            // the last section read, for the main screen's "continue reading"
            mDBHelper.updatepage(String.valueOf(product.getId()));
        } catch (Exception e) {}
        try {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle("  " + main_title + "  ");
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setDisplayShowHomeEnabled(true);
        } catch (Exception e) {}
    }

    private void myIntent() {
        try {
            Intent intent = getIntent();
            myid = intent.getExtras().getInt("id");
            mDBHelper = new DatabaseHelper(this);
            // The "stitle" extra holds the chapter number as a string and is parsed before the
            // lookup; for example "2" yields chapter 2's title.
            main_title = mDBHelper.getbabtitle(Integer.parseInt(intent.getExtras().getString("stitle"))).getBtitle();
        } catch (Exception e) {}
    }
}
