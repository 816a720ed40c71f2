/*
 * When run, places the dialog's indicator using the screen width, then opens the last page for a
 * non-owner viewing the muted list, or the first page otherwise.
 */
package app.letter.ui;

import com.hl.letter.view.dialog.BlockListDialog;

import app.util8.DisplayUtils;

public class BlockListScrollTask implements Runnable {

    public final BlockListDialog dialog;

    public BlockListScrollTask(BlockListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        int width = DisplayUtils.getScreenWidth();
        dialog.updateIndicatorPosition(width);
        if (!dialog.isOwner && dialog.isMutedView) {
            dialog.pager.setCurrentItem(dialog.fragments.size() - 1);
        } else {
            dialog.pager.setCurrentItem(0);
        }
    }
}
