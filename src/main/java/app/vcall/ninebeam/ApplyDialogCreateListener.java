/*
 * Runs once the dialog is created and connects its views to GroupApplyDialog: it fills the owner's
 * view fields, routes tab and loading taps to the owner's onClick, and wires pull-to-refresh to
 * ApplyRefreshListener. It then sets up a non-compact ApplyUserAdapter with an ApplyActionBridge
 * listener and starts a fresh load. The owner's dialog, dialogView and activity must already be
 * set, which showDialog does before the dialog is built.
 */
package app.vcall.ninebeam;

import android.widget.ListView;

import com.highlive.live.R;
import com.hl.security.util.AlertDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.pulltorefresh.PullRefreshLayout;
import app.pulltorefresh.PullToRefresh;
import app.widget5.EmptyView;

// Binds the dialog's views once the dialog is created, then loads the first page of applicants.
public class ApplyDialogCreateListener implements AlertDialog.OnCreateCallback {
    public final GroupApplyDialog owner;
    public ApplyDialogCreateListener(GroupApplyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCreate() {
        // The dialog may already have been dismissed and cleared by the time this callback runs,
        // so there is no window to size.
        if (owner.dialog == null) {
            return;
        }
        ((DialogHolder) owner.dialog.getDialogWindow()).setWindowAnimations(R.style.aaddzz);
        ((DialogHolder) owner.dialog.getDialogWindow()).setSize(-1, -2);
        owner.titleView = (LMTextView) owner.dialogView.findViewById(R.id.iikk);
        owner.refreshLayout = (PullRefreshLayout) owner.dialogView.findViewById(R.id.iigg);
        owner.tabOneView = (LMTextView) owner.dialogView.findViewById(R.id.hhyy);
        owner.tabOneView.setOnClickListener(owner);
        owner.tabTwoView = (LMTextView) owner.dialogView.findViewById(R.id.hhrr);
        owner.tabTwoView.setOnClickListener(owner);
        owner.emptyState = (EmptyView) owner.dialogView.findViewById(R.id.ddyyuu);
        owner.tipView = (LMTextView) owner.dialogView.findViewById(R.id.hhvv);
        owner.loadingView = owner.dialogView.findViewById(R.id.hhww);
        owner.loadingView.setOnClickListener(owner);
        // Only the end of the list can be pulled, so a pull calls loadApplyList(false) and appends
        // the next page.
        owner.refreshLayout.setMode(PullToRefresh.Mode.PULL_FROM_END);
        owner.refreshLayout.setOnRefreshListener(new ApplyRefreshListener(owner));
        owner.listView = (ListView) owner.refreshLayout.getRefreshableView();
        // Passing false gives the full row layout, dark names and a hidden action view.
        owner.adapter = new ApplyUserAdapter(owner.activity, false);
        owner.listView.setAdapter(owner.adapter);
        owner.adapter.listener = new ApplyActionBridge(owner);
        // This runs last because the callback writes to the adapter, list and header views bound
        // above.
        owner.loadApplyList(true);
    }
}
