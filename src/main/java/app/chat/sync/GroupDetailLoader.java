package app.chat.sync;

import app.listener2.Callback;

import com.hl.letter.view.BO.GroupDetailBo;

/** Takes a group's loaded detail into the group service's store. */
public class GroupDetailLoader implements Callback {
    public final GroupService service;

    public GroupDetailLoader(GroupService service) {
        this.service = service;
    }

    @Override
    public void onResult(int code, Object result) {
        if (code == 1 && result instanceof GroupDetailBo) {
            service.fetchGroupUserInfo((GroupDetailBo) result);
        }
    }
}
