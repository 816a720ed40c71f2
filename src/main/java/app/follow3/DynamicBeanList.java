/*
 * Keeps a process-wide list of feed beans, plus a map from feed id to the index the bean had when
 * it was added, so duplicates can be rejected by id. The single instance lives in Holder and is
 * created when that class is first used.
 */
package app.follow3;

import com.hl.follow.bean.DynamicBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DynamicBeanList {
    public List<DynamicBean> beans = new ArrayList<>();
    public HashMap<String, Integer> idIndex = new HashMap<>();

    /**
     * Filters list in place, removing beans whose id is already known, and appends the new ones to
     * beans while indexing them; the same list object is returned. Duplicates within list itself
     * are also dropped, because each new id is recorded before the next bean is read.
     */
    public List<DynamicBean> removeDuplicates(List<DynamicBean> list) {
        Iterator<DynamicBean> it = list.iterator();
        while (it.hasNext()) {
            DynamicBean bean = it.next();
            String id = bean.getFeed_id();
            if (idIndex.containsKey(id)) {
                it.remove();
            } else {
                int index = beans.size();
                idIndex.put(id, index);
                beans.add(bean);
            }
        }
        return list;
    }

    /**
     * If the id is new, inserts the bean at the front and returns the size before insertion, which
     * is also the index stored in the map. A known id returns -1.
     */
    public int addFirst(DynamicBean bean) {
        if (beans != null) {
            String id = bean.getFeed_id();
            if (!idIndex.containsKey(id)) {
                int index = beans.size();
                idIndex.put(id, index);
                beans.add(0, bean);
                return index;
            }
        }
        return -1;
    }

    /**
     * Indexes at or above the size are ignored. The removed bean's id is also dropped from the
     * map.
     */
    public void removeAt(int index) {
        if (beans != null && beans.size() > index) {
            if (idIndex != null) {
                idIndex.remove(beans.get(index).getFeed_id());
            }
            beans.remove(index);
        }
    }

    public static final class Holder {
        public static final DynamicBeanList instance = new DynamicBeanList();
    }
}
