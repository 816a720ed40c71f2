/*
 * Drives paging of the group member list from a pull-to-refresh ListView. Pulling down restarts at
 * page 1 and reloads both the members and the group detail. Pulling up fetches the next page
 * through GroupService, and a MessageForwarder for the same activity receives the result. Public
 * groups get no further pages.
 */
package app.handlers;

import android.widget.ListView;

import app.chat.sync.GroupService;
import app.invite.GroupMemberActivity;
import app.pulltorefresh.PullToRefresh;

import com.hl.letter.view.BO.GroupDetailBo;

public class GroupListLoadListener implements PullToRefresh.RefreshListener<ListView> {

    public final GroupMemberActivity fragment;

    public GroupListLoadListener(GroupMemberActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefresh<ListView> refreshView) {
        GroupMemberActivity fragment = this.fragment;
        // The page counter is reset first, so the next pull-up computes page 2.
        fragment.page = 1;
        GroupMemberActivity.reloadMembers(fragment);
        GroupMemberActivity.reloadGroupDetail(this.fragment);
    }

    @Override
    public void onPullUpToRefresh(PullToRefresh<ListView> refreshView) {
        final GroupMemberActivity fragment = this.fragment;
        GroupDetailBo groupDetail = fragment.groupDetail;
        // A public group only completes the refresh. completeRefresh is posted to the layout's
        // queue, so it runs after this callback returns rather than inside it.
        if (groupDetail.isPublic) {
            fragment.refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    fragment.refreshLayout.completeRefresh();
                }
            });
            return;
        }
        // The page is advanced before the request is sent. For example, page 3 becomes 4 and page
        // 4 is fetched.
        int nextPage = fragment.page + 1;
        fragment.page = nextPage;
        GroupService.Holder.instance.fetchMembers(groupDetail, nextPage, new MessageForwarder(fragment));
    }
}
