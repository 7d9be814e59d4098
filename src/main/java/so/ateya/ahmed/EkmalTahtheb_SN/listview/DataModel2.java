/*
 * Adds nothing to DataModel; it gives the Custom2 list its own row type.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.listview;

public class DataModel2 extends DataModel {
    public DataModel2(int img, String feature) {
        super(img, feature);
    }
}
