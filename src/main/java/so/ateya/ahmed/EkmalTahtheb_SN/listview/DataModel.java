/*
 * Data for one list row: a drawable resource id for its image and a feature string, both fixed at
 * construction.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.listview;

public class DataModel {
    private int img;
    private String feature;

    public DataModel(int img, String feature) {
        this.img = img;
        this.feature = feature;
    }

    public int getImg() {
        return img;
    }

    public String getFeature() {
        return feature;
    }
}
