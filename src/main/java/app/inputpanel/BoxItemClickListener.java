/*
 * Handles taps on the chest dialog's item list. A dimmed row only shows a toast. Any other row
 * sets the dialog's sourceType from the item's description, then passes the item's id and cover
 * URL to updateTarget.
 */
package app.inputpanel;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.highlive.live.R;

import app.chat.model.ItemInfo;
import app.bonuschest.BonusChestDialog;
import app.util8.ToastCompat;

public class BoxItemClickListener implements AdapterView.OnItemClickListener {
    public final BonusChestDialog box;

    public BoxItemClickListener(BonusChestDialog redPacketDialog) {
        this.box = redPacketDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Object tag = view.getTag();
            // A row counts as dimmed only when its tag is a ViewHolder2 with the dimmed flag set.
            // Rows with any other tag, or no tag, are selectable.
            boolean dimmed = tag != null && (tag instanceof ItemListAdapter.ViewHolder2) && ((ItemListAdapter.ViewHolder2) tag).dimmed;
            if (dimmed) {
                ToastCompat.showResToast(this.box.context5, R.string.ccffjj, 0);
            } else {
                ItemInfo item = (ItemInfo) parent.getItemAtPosition(position);
                // An empty description gives sourceType 0. A non-numeric one throws
                // NumberFormatException, which the catch below swallows, so sourceType and the
                // target keep their previous values.
                if (!TextUtils.isEmpty(item.getDescription())) {
                    this.box.sourceType = Integer.parseInt(item.getDescription());
                } else {
                    this.box.sourceType = 0;
                }
                this.box.updateTarget(item.getId(), item.getCoverUrl2());
            }
        } catch (Exception ignored) {
        }
    }
}
