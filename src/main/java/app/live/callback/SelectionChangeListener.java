/*
 * Selection callback for the live preparation topic list. It copies the current choice into the
 * fragment's selectedName and selectedValue, both taken from the same topicList entry.
 */
package app.live.callback;

import app.format.TextHelper;
import app.live.ui3.LivePrepareFragment;
import app.widget5.GroupDetailBo2;
import app.widget5.SelectionListener;
import util.strings.StringDecoder;

import java.util.List;

public class SelectionChangeListener implements SelectionListener {
    public final LivePrepareFragment searchFragment;

    public SelectionChangeListener(LivePrepareFragment livePrepareFragment) {
        this.searchFragment = livePrepareFragment;
    }

    @Override // app.widget5.SelectionListener
    public void onSelectionChanged(GroupDetailBo2 groupDetailBo2, List<Integer> list) {
        // An empty selection resets both fields to empty strings, not null.
        if (list.isEmpty()) {
            this.searchFragment.selectedName = "";
            this.searchFragment.selectedValue = "";
        } else {
            // Only the first reported index is used, even when several are selected. It indexes
            // topicList directly, so an index outside the list throws IndexOutOfBoundsException.
            int intValue = list.get(0).intValue();
            LivePrepareFragment livePrepareFragment = this.searchFragment;
            livePrepareFragment.selectedName = TextHelper.concat(new StringBuilder(), this.searchFragment.topicList.get(intValue).label, "");
            this.searchFragment.selectedValue = this.searchFragment.topicList.get(intValue).code;
        }
        String decode = StringDecoder.decode("", "");
        String decode2 = StringDecoder.decode("", "");
        String str = this.searchFragment.selectedName;
        String decode3 = StringDecoder.decode("", "");
        String str2 = this.searchFragment.selectedValue;
    }
}
