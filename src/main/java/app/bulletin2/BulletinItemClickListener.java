/*
 * Handles a click on one grid cell of the bulletin pager. It first tags the clicked view with the
 * item the cell shows. If the dialog has a selection listener, it also hides the owner fragment's
 * bulletin and adds the canvas pass rectangle to the touch region once. It then posts a
 * BulletinTagTask with the tagged view 300 ms later.
 */
package app.bulletin2;

import android.graphics.Rect;
import android.view.View;

import app.dialog5.TouchRegionLayout;
import app.live.room.BulletinCallback;
import app.live.room.BulletinTagTask;
import app.live.room.LiveRoomFragment2;

public class BulletinItemClickListener implements View.OnClickListener {
    public final BulletinPagerDialog.PageGridAdapter adapter;
    /**
     * Position within the page, not within the whole item list.
     */
    public final int position;

    public BulletinItemClickListener(BulletinPagerDialog.PageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BulletinPagerDialog.PageGridAdapter pageGridAdapter =  this.adapter;
        // 设置view参数，包含了选择的子项内容
        int index = position;
        // The item index is the page's range start plus the position. For example, range {6, 12}
        // and position 2 give item 8.
        v.setTag(pageGridAdapter.items.get(pageGridAdapter.range[0] + index));
        if (pageGridAdapter.owner.selectionListener != null) {
            BulletinCallback callback = (BulletinCallback) this.adapter.owner.selectionListener;
            callback.owner.setBulletinVisible(false);
            LiveRoomFragment2 fragment = callback.owner;
            TouchRegionLayout touchRegion = fragment.touchRegionLayout;
            Rect passRect = fragment.bulletinCanvas.getRectForPass();
            // Rect equality compares coordinates, so an equal rectangle is never added twice
            // across repeated clicks.
            if (!touchRegion.passRects.contains(passRect)) {
                touchRegion.passRects.add(passRect);
            }
            // The task receives the view tagged above, and it runs 300 ms later on the fragment's
            // handler.
            callback.owner.handler.postDelayed(new BulletinTagTask(callback, v), 300L);
        }
    }
}
