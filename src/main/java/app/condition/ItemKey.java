/*
 * A plain record of strings for one item; equality requires the exact class and looks only at key,
 * so items differing in other fields still match.
 */
package app.condition;

import java.util.Objects;

public class ItemKey {
    public String key;
    public String title;
    public String text;
    public String url;
    public String extra;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || ItemKey.class != o.getClass()) {
            return false;
        }

        ItemKey that = (ItemKey) o;
        return Objects.equals(key, that.key);
    }
}
