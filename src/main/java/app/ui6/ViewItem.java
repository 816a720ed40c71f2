/*
 * Record that pairs a view with a type, rank, weight and string key. Equality comes from the key
 * and sort order from the rank, and clone copies each field while sharing the same view.
 */
package app.ui6;

import android.view.View;

public class ViewItem implements Comparable {

    public View view;
    public int type, rank, weight;
    public String key;

    public ViewItem() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {

        ViewItem item = new ViewItem();

        item.view = this.view;
        item.type = this.type;
        item.rank = this.rank;
        item.weight = this.weight;
        item.key = this.key;

        return item;
    }

    /**
     * Items with equal keys compare as 0 whatever their ranks. Otherwise the lower rank sorts
     * first, so ranks 2 and 5 give a negative result.
     */
    @Override
    public int compareTo(Object p1) {

        ViewItem objectPart = (ViewItem) p1;

        if (objectPart == null) return -1;

        if (this.equals(objectPart))
            return 0;

        return Integer.compare(this.rank, objectPart.rank);
    }

    @Override
    public boolean equals (Object p1) {

        if (p1 instanceof ViewItem == false) return false;

        ViewItem o1 = (ViewItem) p1;

        return o1.key.equals(this.key);
    }

    public ViewItem(View view, int type, int rank, int weight, String key) {

        this.view = view;
        this.type = type;
        this.rank = rank;
        this.weight = weight;
        this.key = key;
        // A zero type falls back to 5, so items built here never keep type 0.
        if (type == 0) this.type = 5;
    }
}
