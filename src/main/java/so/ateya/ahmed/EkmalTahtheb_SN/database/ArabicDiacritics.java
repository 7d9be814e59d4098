package so.ateya.ahmed.EkmalTahtheb_SN.database;

public class ArabicDiacritics {
    // tanwin (fathatan, dammatan, kasratan), fatha, damma, kasra, shadda, sukun, and the dagger alef
    private static final String DIACRITICS = "[\u064B-\u0652\u0670]";

    private String output;

    public ArabicDiacritics(String text) {
        output = text.replaceAll(DIACRITICS, "");
    }

    public String getOutput() {
        return output;
    }
}
