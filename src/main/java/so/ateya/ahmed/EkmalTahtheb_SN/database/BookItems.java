/*
 * Holds one row of book data as a plain bean that Gson can fill from the JSON keys named in
 * @SerializedName, and that Android can pass between components as a Parcelable. Its fields fall
 * into four groups: id/cate/title/details/fav/note/babnum, the b-prefixed group, the s-prefixed
 * group and pid/pagetitle. Each of the four field constructors fills just one group and leaves the
 * rest at 0 or null. writeToParcel and the Parcel constructor must keep the same order, because a
 * Parcel stores values by position, not by name.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookItems implements Parcelable {
    /**
     * Interface with methods to interact with whatever data source you are
     * using to supply BookItems to this app.
     */
    public interface ItemSource {
        // A request for the particular BookItems at that index.
        public BookItems getItem(int position);

        // Number of items available from the source.
        public int getCount();

        // Use this method to release resources such as database cursors.
        public void close();
    }


    /**
     * Gson matches the JSON key in the annotation, not the Java name, so a field can be renamed
     * freely but the annotation string must stay equal to the source data's key.
     */
    @SerializedName("fav")
    private int fav;

    /**
     * No constructor sets TSX; it only gets a value from Gson, setTSX or the Parcel.
     */
    @SerializedName("TSX")
    private int TSX;



    /**
     * normal also has no constructor; like TSX it is filled only by Gson, its setter or the Parcel
     * slot written after note.
     */
    @SerializedName("normal")
    private String normal;

    @SerializedName("note")
    private String note;

    @SerializedName("cate")
    private String cate;


    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }
    @SerializedName("title")
    private String title;

    @SerializedName("details")
    private String details;

    @SerializedName("babnum")
    private int babnum;

    public int getBabnum() {
        return babnum;
    }

    public void setBabnum(int babnum) {
        this.babnum = babnum;
    }

    @SerializedName("id")
    private int id;


    @SerializedName("sfav")
    private int sfav;

    @SerializedName("sid")
    private int sid;
    @SerializedName("stitle")
    private String stitle;

    @SerializedName("pid")
    private int pid;
    @SerializedName("pagetitle")
    private String pagetitle;

    @SerializedName("ayah")
    private int ayah;

    @SerializedName("bid")
    private int bid;
    @SerializedName("btitle")
    private String btitle;
    @SerializedName("bcate")
    private int bcate;
    @SerializedName("bfav")
    private int bfav;
    @SerializedName("bnote")
    private String bnote;


    private List<BookItems> exampleList3;

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getBtitle() {
        return btitle;
    }

    public void setBtitle(String btitle) {
        this.btitle = btitle;
    }

    public int getBcate() {
        return bcate;
    }

    public void setBcate(int bcate) {
        this.bcate = bcate;
    }

    public int getBfav() {
        return bfav;
    }

    public void setBfav(int bfav) {
        this.bfav = bfav;
    }

    public String getBnote() {
        return bnote;
    }

    public void setBnote(String bnote) {
        this.bnote = bnote;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getPagetitle() {
        return pagetitle;
    }

    public void setPagetitle(String pagetitle) {
        this.pagetitle = pagetitle;
    }

    public int getSfav() {
        return sfav;
    }

    public void setSfav(int sfav) {
        this.sfav = sfav;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<BookItems> getExampleList3() {
        return exampleList3;
    }

    public void setExampleList3(List<BookItems> exampleList3) {
        this.exampleList3 = exampleList3;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }
    public BookItems(){

    }

    /**
     * Returns the same static CREATOR instance that the Parcel framework reads from the CREATOR
     * field.
     */
    public static Creator<BookItems> getCREATOR() {
        return CREATOR;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public int getTSX() {
        return TSX;
    }

    public void setTSX(int TSX) {
        this.TSX = TSX;
    }

    /**
     * The parameter order differs from the assignment order. new BookItems(5, "c", "t", "d", 1,
     * "n", 2) gives id 5, cate c, title t, details d, fav 1, note n and babnum 2, while the b, s
     * and page groups stay 0 or null.
     */
    public BookItems(int id, String cate, String title, String details,int fav,String note,int babnum) {
        this.id = id;
        this.title = title;
        this.details = details;
        this.cate = cate;
        this.fav = fav;
        this.note = note;
        this.babnum = babnum;
    }
    /**
     * bcate is the second argument and btitle the third, so new BookItems(3, 7, "x", 0, null) sets
     * bid 3, bcate 7 and btitle x, with id, sid and pid left at 0.
     */
    public BookItems(int bid, int bcate, String btitle,  int bfav,String bnote) {
        this.bid = bid;
        this.btitle = btitle;
        this.bcate = bcate;
        this.bfav = bfav;
        this.bnote = bnote;
    }
    /**
     * Only the s group is filled; id, bid and pid stay 0 and every string outside this group stays
     * null.
     */
    public BookItems(int sid, String stitle, int sfav) {
        this.sfav = sfav;
        this.sid = sid;
        this.stitle = stitle;
    }
     /**
      * Fills only pid and pagetitle, the smallest of the four groups.
      */
     public BookItems(int pid, String pagetitle) {
         this.pid = pid;
         this.pagetitle = pagetitle;
     }





    /**
     * Writes 19 values. Ints go through writeValue, which boxes each to Integer with a type tag,
     * and Strings go through writeString, which accepts null. Adding, removing or reordering a
     * line here needs the same change in BookItems(Parcel), or every later field is read from the
     * wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(bid);
        dest.writeValue(bfav);
        dest.writeString(btitle);
        dest.writeValue(bcate);
        dest.writeString(bnote);
        dest.writeValue(pid);
        dest.writeString(pagetitle);
        dest.writeValue(id);

        dest.writeValue(fav);
        dest.writeString(title);
        dest.writeString(details);
        dest.writeString(cate);
        dest.writeString(note);
        dest.writeString(normal);
        dest.writeValue(babnum);
        dest.writeValue(sfav);
        dest.writeValue(sid);
        dest.writeString(stitle);
        dest.writeValue(TSX);
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * The framework calls createFromParcel to rebuild one object, and newArray to size an array
     * whose slots all start null.
     */
    public static final Parcelable.Creator<BookItems> CREATOR = new Parcelable.Creator<BookItems>() {
        @Override
        public BookItems createFromParcel(Parcel in) {
            return new BookItems(in);
        }

        @Override
        public BookItems[] newArray(int size) {
            return new BookItems[size];
        }
    };
    // Reads fields in the same order writeToParcel writes them.
    protected BookItems(Parcel in) {
        // readValue returns the Integer that writeValue boxed, and the cast unboxes it. This works
        // because every int slot was written from a primitive field and so is never null.
        this.bid = ((int) in.readValue((int.class.getClassLoader())));
        this.bfav = ((int) in.readValue((int.class.getClassLoader())));
        this.btitle = in.readString();
        this.bcate = ((int) in.readValue((int.class.getClassLoader())));
        this.bnote = in.readString();
        this.pid = ((int) in.readValue((int.class.getClassLoader())));
        this.pagetitle = in.readString();

        this.id = ((int) in.readValue((int.class.getClassLoader())));
        this.fav = ((int) in.readValue((int.class.getClassLoader())));
        this.title = in.readString();
        this.details = in.readString();
        this.cate = in.readString();
        this.note = in.readString();
        // normal is read between note and babnum, mirroring its write position; that is the 14th
        // of the 19 slots.
        this.normal = in.readString();
        this.babnum = ((int) in.readValue((int.class.getClassLoader())));
        this.sfav = ((int) in.readValue((int.class.getClassLoader())));
        this.sid = ((int) in.readValue((int.class.getClassLoader())));
        this.stitle = in.readString();
        this.TSX = ((int) in.readValue((int.class.getClassLoader())));


    }

}
