/*
 * Identifies a tab by numeric id and name. keyOf and altKeyOf build a string key by appending the
 * tab number to a fixed prefix, and the shared home page data is looked up under that key.
 */
package app.home.ui;

import util.strings.StringDecoder;

public class Item {
    public static final String KEY_PREFIX = StringDecoder.decode("", "");
    public static final String ALT_KEY_PREFIX = StringDecoder.decode("", "");
    public int id;
    public String name;

    public Item() {
    }

    public static String keyOf(int tab) {
        return KEY_PREFIX
                + tab;
    }

    public static String altKeyOf(int tab) {
        return ALT_KEY_PREFIX + tab;
    }

    @Override
    public boolean equals(Object obj) {
        // Only id is compared, so two items with id 3 but different names are equal, and list
        // contains and remove treat them as the same item.
        return obj instanceof Item
                && id == ((Item) obj).id;
    }

    public Item(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
