package app.vcall.ninebeam;

import app.listener2.Callback;

// Network result callback for the apply-list request; posts result back to UI thread.
public class ApplyListCallback implements Callback {
    public final GroupApplyDialog owner;
    public final boolean refresh;

    public ApplyListCallback(GroupApplyDialog owner, boolean fresh) {
        this.owner = owner;
        this.refresh = fresh;
    }

    @Override
    public void onResult(int status, Object data) {
        owner.handler.post(new ApplyListUpdater(this, status, data));
    }
}
