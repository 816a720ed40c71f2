/*
 * Row state for a list: a selected flag, a LegacyPair item and labels keyed by int, built with
 * fixed WatchItem values (8 then four zeros).
 */
package checkin2;

import android.util.SparseArray;

import app.legacy.LegacyPair;

public class ListItemState extends WatchItem {
    public boolean selected;
    public LegacyPair item;
    public SparseArray<String> labels;

    public ListItemState(boolean selected, LegacyPair item, SparseArray<String> labels) {
        super ( 8 , 0 , 0 , 0 , 0 );
        this.selected = selected;
        this.item = item;
        this.labels = labels;
    }
}
