/*
 * Orders ListItems by the first character of title, ignoring the adapter passed to the
 * constructor.
 */
package app.list.sections;

import java.util.Comparator;

public class ItemTitleComparator implements Comparator {
    public ItemTitleComparator(SectionedListAdapter adapter) {
    }

    @Override
    public int compare(Object left, Object right) {
        ListItem leftItem = (ListItem) left;
        ListItem rightItem = (ListItem) right;
        if (leftItem.title.charAt(0) == rightItem.title.charAt(0)) {
            // Equal first characters give 1 when the left title is longer than one character, else
            // 0; "ab" against "a" gives 1.
            return leftItem.title.length() > 1 ? 1 : 0;
        }
        return leftItem.title.charAt(0) - rightItem.title.charAt(0);
    }
}
