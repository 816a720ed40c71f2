/*
 * Plain data holder for an item's name and integer value, with a string form assembled from both
 * fields through helper calls.
 */
package app.billing.data;

import app.lang.KeyCombiner;

public class ItemInfo {
    public String name;
    public int value;

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append(KeyCombiner.combine("", ""));
        twitter4j.c_2.t(s, name, '\'', "", "");
        return androidx.appcompat.widget.c_2.n(s, value, '}');
    }
}
