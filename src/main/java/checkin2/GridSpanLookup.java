/*
 * Assigns grid spans in the check-in grid: position 1 takes two spans, position 6 takes three, and
 * every other position takes one.
 */
package checkin2;

import androidx.recyclerview.widget.GridLayoutManager;

import com.hl.user.task.DailyCheckInLMDialog;

public class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public GridSpanLookup(DailyCheckInLMDialog dialog) {
    }

    @Override
    public int getSpanSize(int position) {
        if (position == 1) {
            return 2;
        } else {
            return position == 6 ? 3 : 1;
        }
    }
}
