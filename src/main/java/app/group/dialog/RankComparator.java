/*
 * Orders ContainerInfo items by payload depth, highest first; the BaseAdapter argument is ignored,
 * and a non-ContainerInfo item throws ClassCastException.
 */
package app.group.dialog;

import android.widget.BaseAdapter;

import app.model7.ContainerInfo;

import java.util.Comparator;

public class RankComparator implements Comparator {
    public RankComparator(BaseAdapter host) {
    }

    // Higher depth sorts first
    @Override
    public int compare(Object left, Object right) {
        ContainerInfo leftInfo = (ContainerInfo) left;
        ContainerInfo rightInfo = (ContainerInfo) right;
        if (leftInfo != null && leftInfo.payload != null && rightInfo != null && rightInfo.payload != null) {
            int leftDepth = leftInfo.payload.depth;
            int rightDepth = rightInfo.payload.depth;
            // Depths 5 on the left and 2 on the right give compare(2, 5) = -1, so the left item
            // sorts first.
            return Integer.compare(rightDepth, leftDepth);
        }
        // When either item or its payload is null, the pair counts as equal.
        return Integer.compare(0, 0);
    }
}
