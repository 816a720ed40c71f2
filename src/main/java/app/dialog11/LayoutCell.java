package app.dialog11;

import android.view.View;

import androidx.annotation.NonNull;

import util.strings.StringDecoder;

public class LayoutCell implements Comparable {

    /**
     * Cell id.
     */
    public int cellId = 0;

    /**
     * Selects the primary (1, 2, 3) or secondary (4) list.
     */
    public int kind = 0;

    /**
     * Sort order.
     */
    public int order;

    public boolean visible = true;

    /**
     * Row of the grouped layout: 1, 2, or any other value for the third row.
     */
    public int priority;

    /**
     * The cell's view.
     */
    public View cellView;

    public boolean selected;

    @Override
    public int compareTo(@NonNull Object another) {

        final LayoutCell one = (LayoutCell) another;

        final int mine = this.order;
        final int other = one.order;

        if (mine > other) {
            return 1;
        } else if (mine < other) {
            return -1;
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public String toString() {

        final StringBuilder buffer = new StringBuilder();

        buffer.append(StringDecoder.decode("", ""));
        twitter4j.c_2.r(buffer, cellId, "", "");

        twitter4j.c_2.r(buffer, order, "", "");

        return androidx.appcompat.widget.c_2.n(buffer, kind, '}');
    }
}
