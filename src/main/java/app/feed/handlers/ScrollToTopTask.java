/*
 * Runnable that passes the image preview pager and the value 0 to
 * ReportUtils.setChildrenVisibility.
 */
package app.feed.handlers;

import app.stats3.ReportUtils;
import app.ui7.ImagePreviewActivity;

public class ScrollToTopTask implements Runnable {

    public final ImagePreviewActivity owner;

    public ScrollToTopTask(ImagePreviewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ReportUtils.setChildrenVisibility(owner.pager, 0);
    }
}
