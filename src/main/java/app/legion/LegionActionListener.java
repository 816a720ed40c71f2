/*
 * Click handler that refreshes a legion member list through the view model held by a
 * LegionMembersListener, choosing the refresh by index. Index 0 selects filter 1 and, when
 * selectFilter returns false, reloads the first page for the room. Any other index selects filter
 * 4 and, on false, executes an EntryListRequest for the current page whose liveData is the view
 * model's memberListResult. Both paths do nothing when the room id is empty; otherwise they
 * dismiss the loading dialog.
 */
package app.legion;

import android.text.TextUtils;
import android.view.View;

import com.hl.common.http.HttpManager;
import com.hl.legion.viewmodel.LegionMembersViewModel;

import app.legion.request.EntryListRequest;

import app.legion.task.LegionMembersListener;

import app.net3.ApiManager;

public final class LegionActionListener implements View.OnClickListener {
    public final TextInputDialogFactory.MemberRef target;
    public final int index;

    public LegionActionListener(TextInputDialogFactory.MemberRef target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                // The cast means the target must be a LegionMembersListener, or a
                // ClassCastException is thrown.
                LegionMembersListener target1 = (LegionMembersListener) this.target;
                if (!TextUtils.isEmpty(target1.viewModel.roomId)){
                    if (!target1.viewModel.selectFilter(1)) {
                        target1.viewModel.loadFirstPage(target1.viewModel.roomId);
                    }
                    target1.viewModel.loadingDialog.dismiss();
                }
                break;
            default:
                LegionMembersListener target2 = (LegionMembersListener) this.target;
                if (!TextUtils.isEmpty(target2.viewModel.roomId)) {
                    if (!target2.viewModel.selectFilter(4)) {
                        LegionMembersViewModel viewModel = target2.viewModel;
                        ApiManager.BaseRequest request = new EntryListRequest(viewModel.roomId, 1, 1, viewModel.pageIndex);
                        request.liveData = viewModel.memberListResult;
                        HttpManager.getInstance().execute(request);
                    }
                    target2.viewModel.loadingDialog.dismiss();
                }
                break;
        }
    }
}
