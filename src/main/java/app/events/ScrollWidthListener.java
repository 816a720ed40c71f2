/*
 * One-shot layout listener that copies the dialog's scroll view width into availableWidth.
 */
package app.events;

import android.view.ViewTreeObserver;

import app.group.dialog.GroupDetailDialog;

public class ScrollWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final GroupDetailDialog owner;

        public ScrollWidthListener(GroupDetailDialog dialog) {
            this.owner = dialog;
        }

        @Override
        public void onGlobalLayout() {
            if (this.owner.scrollView != null) {
                this.owner.availableWidth = this.owner.scrollView.getWidth();
                // Unregistering after the first read stops later layouts from overwriting the
                // width; if scrollView is null, the listener stays registered.
                this.owner.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
