/*
 * In the two-column grid, the header at position 0 and the footer at the last position span both
 * columns. Every package item takes one column.
 */
package messagesync;

import androidx.recyclerview.widget.GridLayoutManager;

public class FooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MessageSyncActivity activity;

    public FooterSpanSizeLookup(MessageSyncActivity messageSyncActivity) {
        activity = messageSyncActivity;
    }

    @Override
    public int getSpanSize(int position) {
        int pos = position;
        int total = activity.adapter.getItemCount();
        if (pos == 0 || pos == total - 1) {
            return 2;
        }
        return 1;
    }
}
