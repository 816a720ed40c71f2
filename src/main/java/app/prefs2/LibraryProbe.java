/*
 * Checks at class load whether the Fragment class and the class named by VIEW_HOLDER_CLASS_NAME
 * can be loaded, and records each answer in a static flag. Any Exception leaves its flag false.
 * Any later construction repeats both checks, overwrites the fields and replaces instance.
 */
package app.prefs2;

public final class LibraryProbe {
    public static String VIEW_HOLDER_CLASS_NAME;
    public static LibraryProbe instance;
    public static boolean hasFragment;
    public static boolean hasRecyclerView;

    static {
        new LibraryProbe();
    }

    public LibraryProbe() {
        instance = this;
        VIEW_HOLDER_CLASS_NAME = "androidx.recyclerview.widget.RecyclerView.ViewHolder";
        boolean found = false;
        try {
            Class.forName("androidx.fragment.app.Fragment");
            found = true;
        } catch (Exception ignored) {
        }
        hasFragment = found;
        boolean found2 = false;
        try {
            Class.forName(VIEW_HOLDER_CLASS_NAME);
            found2 = true;
        } catch (Exception ignored) {
        }
        hasRecyclerView = found2;
    }
}
