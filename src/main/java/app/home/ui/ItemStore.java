package app.home.ui;

import java.util.ArrayList;

public class ItemStore {

    public static class SharedHolder {
        public static ItemStore instance = new ItemStore(null);
    }

    /** The shared store (SharedHolder.instance), under the name its readers use. */
    public static class Holder {
        public static final ItemStore INSTANCE = SharedHolder.instance;
    }

    public ItemStore(AppendingCallback appendingCallback) {
    }

    public ArrayList<Item> items = new ArrayList<>();
}
