package app.contacts;

import app.legion.LegionDialogBuilder;

import com.hl.letter.view.BO.GroupDetailBo;

/**
 * The confirm of the checkable group-leave dialog GroupDetailAdapter shows when its rank is 0:
 * sends the same group status request as the plain dialog's {@link GroupActionClickListener}.
 */
public class GroupLeaveConfirmCallback implements LegionDialogBuilder.DismissCallback {

    public final GroupDetailAdapter host;
    public final GroupDetailBo group;

    public GroupLeaveConfirmCallback(GroupDetailAdapter adapter, GroupDetailBo groupDetail) {
        this.host = adapter;
        this.group = groupDetail;
    }

    @Override
    public void onConfirm() {
        new GroupActionClickListener(host, group).onClick(null, 0);
    }
}
