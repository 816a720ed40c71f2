package app.home.ui;

import java.util.ArrayList;

public class ItemStore {

    public static class SharedHolder {
        public static ItemStore instance = new ItemStore(null);
    }

    public ItemStore(AppendingCallback appendingCallback) {
    }

    public ArrayList<Item> items = new ArrayList<>();
}
