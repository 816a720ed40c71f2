/*
 * Click handler for the legion members screen that switches the member list filter and reloads the
 * list. Kind 0 selects filter 2 and requests pending members; every other kind selects filter 5
 * and requests apply members. The owner must be a LegionMembersListener, because both branches
 * cast it to reach its view model.
 */
package app.legion;

import android.text.TextUtils;
import android.view.View;

import app.legion.task.LegionMembersListener;
import com.hl.legion.viewmodel.LegionMembersViewModel;

public final class LegionActionClickListener implements View.OnClickListener {
    public final int kind;
    public final TextInputDialogFactory.MemberRef owner;

    public LegionActionClickListener(TextInputDialogFactory.MemberRef owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                LegionMembersListener listener = (LegionMembersListener) owner;
                // With an empty room id nothing happens, and the loading dialog is left as it is.
                if (!TextUtils.isEmpty(listener.viewModel.roomId)) {
                    // A reload is requested only when selectFilter returns false, and the loading
                    // dialog is dismissed either way.
                    if (!listener.viewModel.selectFilter(5)) {
                        LegionMembersViewModel mViewModel = listener.viewModel;
                        mViewModel.requestApplyMembers(mViewModel.roomId);
                    }
                    listener.viewModel.loadingDialog.dismiss();
                }
                return;
            case 0:
                LegionMembersListener listener2 = (LegionMembersListener) owner;
                if (!TextUtils.isEmpty(listener2.viewModel.roomId)) {
                    if (!listener2.viewModel.selectFilter(2)) {
                        LegionMembersViewModel mViewModel2 = listener2.viewModel;
                        mViewModel2.requestPendingMembers(mViewModel2.roomId);
                    }
                    listener2.viewModel.loadingDialog.dismiss();
                }
        }
    }
}
