package charge;

public class ChargeLauncherListener {

    /** Where a paged topic search stands: whether a page came, whether more follow, and the cursor of the next. */
    public static class BaseBuilder {
        public boolean loaded;
        public boolean hasMore;
        public String nextCursor;
    }
}
