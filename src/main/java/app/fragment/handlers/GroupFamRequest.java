/*
 * Acts on a callback result, and only code 1 goes on. It shows the fragment's loading state and
 * queues a TokenRequest2 for the group's user id. That request's result goes to a
 * GroupFamResultHandler holding the same fragment and MyFamInfo.
 */
package app.fragment.handlers;

import com.hl.common.http.HttpManager;
import com.hl.letter.view.BO.MyFamInfo;
import com.hl.user.fra.GroupFra;
import app.listener2.Callback;
import app.request2.TokenRequest2;

public class GroupFamRequest implements Callback {
    public final GroupFra fragment;
    public final MyFamInfo info;

    public GroupFamRequest(GroupFra fragment, MyFamInfo info) {
        super();
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onResult(int code, Object obj) {
        // Any other code is ignored, so no loading indicator is shown and no request is made.
        if (code == 1) {
            this.fragment.showLoading();
            String groupId = this.info.groupInfo.getUserInfo().userId;
            GroupFamResultHandler handler = new GroupFamResultHandler(this.fragment, this.info);
            TokenRequest2 request = new TokenRequest2(groupId, handler);
            HttpManager.getInstance().enqueue(request);
        }
    }
}
