/*
 * Runs one of two deferred jobs, chosen by which constructor built it: kind 0 applies a paged
 * result to a BoostManager, and kind 1 loads an image into the end dialog's top image view.
 * MessagePosterGate builds kind 0 tasks and posts them to the manager's handler, so the result is
 * applied there rather than inside the callback. Kind 0 copies the result's counts into the
 * manager and sets the red dot. If the manager's dialog is showing, it also refreshes that
 * dialog's badge and counts.
 */
package app.selvitec.callbacks;

import app.model16.PagedResult;
import app.live.room.ConditionChecker;
import com.highlive.live.R;
import com.hl.live.boost.uplive.BoostManager;
import com.hl.live.boost.uplive.UpLiveSelviTecDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.valnelor.video.chat.presenter.nortalio.NortaLioEndDialog;

import android.view.View;

public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run: 0 for the manager constructor, 1 for the end-dialog constructor.
     */
    public final int kind;
    public final Object target;
    public final int arg;
    public final Object payload;
    /**
     * Stored by both constructors but read only by kind 1.
     */
    public final boolean flag;

    public DispatchTask(BoostManager manager, int code, Object data, boolean flag) {
        this.kind = 0;
        this.target = manager;
        this.arg = code;
        this.payload = data;
        this.flag = flag;
    }

    public DispatchTask(NortaLioEndDialog nortaLioEndDialog, String url, int placeholder, boolean flag) {
        this.kind = 1;
        this.target = nortaLioEndDialog;
        this.payload = url;
        this.arg = placeholder;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BoostManager manager = (BoostManager) this.target;
                int code = this.arg;
                Object data = this.payload;
                BoostRoomHost host = manager.host;
                if (host != null && ((ConditionChecker) host).isAvailable()) {
                    // Only a success code of 1 with a PagedResult payload is applied; anything
                    // else leaves the manager untouched.
                    if (code != 1 || !(data instanceof PagedResult)) {
                        return;
                    }
                    PagedResult result = (PagedResult) data;
                    manager.showCount = result.pageNum;
                    manager.dismissCount = result.pageSize;
                    int pending = manager.pendingCount = result.totalCount;
                    View targetView = manager.targetView;
                    if (targetView != null) {
                        // Skipped while the manager is visible. Otherwise, with pendingCount 3 and
                        // the oott view present the dot is shown, and with pendingCount 0 or no
                        // such view it is hidden.
                        if (!manager.isVisible) {
                            manager.setRedDotVisible(targetView.findViewById(R.id.oott) != null && pending > 0);
                        }
                        int pageNum = result.pageNum;
                        int pageSize = result.pageSize;
                        LMDialogProxy proxy = manager.dialog;
                        if (proxy != null && proxy.isShowing()) {
                            UpLiveSelviTecDialog boostDialog = manager.dialog;
                            BoostManager owner = boostDialog.manager;
                            int ownerPending = owner.pendingCount;
                            boostDialog.updateBadge(!owner.joined && (owner.guideShown || ownerPending > 0), 0);
                            boostDialog.updateCounts(pageNum, pageSize);
                        }
                    }
                    manager.isLoading = true;
                    return;
                }
                return;
            default:
                ((NortaLioEndDialog) this.target).loadImageOrPlaceholder(((NortaLioEndDialog) this.target).topImageView, (String) this.payload, this.arg, this.flag);
                return;
        }
    }
}
