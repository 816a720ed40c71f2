/*
 * Copies a list of FeedItem objects and may move the first item of type 1062 by one place,
 * depending on the weight of the items before it. transform only casts a single item.
 */
package app.group.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.transform.Transformer2;
import feed.FeedItem;

public class TopicOrderer implements Transformer2 {

    @Override
    public Object transform(Object item) {
        return (FeedItem) item;
    }

    @Override
    public List transformAll(List list) {
        ArrayList result = new ArrayList();
        int index = 0;
        FeedItem limited = null;
        int limitedIndex = 0;
        int weight = 0;
        for (int i = 0; i < list.size(); i ++) {
            FeedItem item = (FeedItem) list.get(i);
            result.add(item);
        }

        // only the first 1062 item is considered; it is moved when the weight before it is odd
        Iterator iterator = result.iterator();
        while (iterator.hasNext()) {
            FeedItem item = (FeedItem) iterator.next();
            if (item.type == 1062) {
                if ((weight % 2) != 0) {
                    limitedIndex = index;
                    limited = item;
                    iterator.remove();
                }
                break;
            } else {
                // Types 1, 1061, 1069 and 1077 add 1 to the weight and every other type adds 2, so
                // only the first group can change the parity.
                if (item.type == 1 || item.type == 1061 || item.type == 1069 || item.type == 1077) {
                    weight += 1;
                } else {
                    weight += 2;
                }
                index += 1;
            }
        }

        // index is the moved item's old position. If it was last, the item goes one place earlier;
        // otherwise it goes one place later. For example, [1, 5, 1062, 7] has weight 3 and becomes
        // [1, 5, 7, 1062], and [1, 1062] becomes [1062, 1]. An odd weight needs at least one item
        // before it, so limitedIndex - 1 is never negative.
        if (limited != null) {
            if (index >= result.size()) {
                result.add(limitedIndex - 1, limited);
            } else {
                result.add(limitedIndex + 1, limited);
            }
        }

        return result;
    }
}
