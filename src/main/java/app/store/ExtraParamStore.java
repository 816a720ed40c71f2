package app.store;

// Holds the extra parameter that signed requests carry: ApiManager appends the entry's value when one is held.
public class ExtraParamStore {

    public static final ExtraParamStore instance = new ExtraParamStore();

    private volatile Entry entry;

    // the held entry, or null when there is none
    public Entry get() {
        return entry;
    }

    public static class Entry {
        public String value;
    }
}
