/*
 * Selection listener for the live-room tag group: it copies the chosen tag's id and name into the
 * fragment's category fields, or resets them when nothing is selected.
 */
package app.live.callback;

import app.live.ui3.LivePrepareFragment;
import app.live.ui3.LiveRoomFragment;

import java.util.List;

import app.widget5.GroupDetailBo2;
import app.widget5.SelectionListener;

import util.strings.StringDecoder;

public class ItemSelectCallback implements SelectionListener {
    public final LiveRoomFragment owner;

    public ItemSelectCallback(LiveRoomFragment liveRoomFragment) {
        this.owner = liveRoomFragment;
    }

    @Override
    public void onSelectionChanged(GroupDetailBo2 groupDetailBo2, List<Integer> list) {
        // An empty selection resets categoryType to 0 and shareUrl to empty, and leaves
        // selectedName as it was.
        if (list.isEmpty()) {
            this.owner.categoryType = 0;
            this.owner.shareUrl = "";
        } else {
            // Only the first selected index is used, and it indexes tagList directly, so it must
            // lie within that list.
            int intValue = ((Integer) list.get(0)).intValue();
            this.owner.categoryType = this.owner.tagList.get(intValue).id;
            this.owner.shareUrl = this.owner.tagList.get(intValue).name;
            this.owner.selectedName = this.owner.tagList.get(intValue).name;
            LivePrepareFragment base = this.owner;
            // The topic layout slides out only after a tag is picked.
            base.slideOutView(base.topicLayout);
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        int categoryType = this.owner.categoryType;
    }
}
