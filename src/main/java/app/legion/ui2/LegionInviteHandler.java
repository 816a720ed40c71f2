/*
 * Handles messages that carry pages of the legion invite list. Only messages with what equal to 1
 * are processed, and only while the fragment's activity is alive. A page-1 success replaces the
 * adapter's list and later pages append to it, skipping duplicates either way. hasMore is set from
 * whether a full page of 40 arrived, and the scroll listener reads it before asking for another
 * page.
 */
package app.legion.ui2;

import android.os.Handler;
import android.os.Message;

import app.legion.request.LegionInviteListRequest;

import com.hl.legion.adapter.LegionInviteAdapter;
import com.hl.legion.fragment.LegionInviteFragment;
import com.hl.legionmodel.LegionInviteModel;

import java.util.List;

public final class LegionInviteHandler implements Handler.Callback {
    public final LegionInviteFragment fragment;

    public LegionInviteHandler(LegionInviteFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        LegionInviteFragment inviteFragment = this.fragment;
        int defaultType = LegionInviteFragment.DEFAULT_TYPE;

        // Every path returns true, so the Handler treats each message as consumed.
        if (!inviteFragment.isActivityAlive() || msg.what != 1) {
            return true;
        }

        inviteFragment.setEmptyState(false);

        // Loading is cleared before the outcome is checked, so the scroll listener can request
        // again even after an error.
        inviteFragment.loading = false;
        // arg1 of 1 with an InviteListResult is the only success case. Visibility 8 is View.GONE
        // and 0 is View.VISIBLE. An error leaves hasMore and the adapter untouched.
        if (msg.arg1 != 1 || !(msg.obj instanceof LegionInviteListRequest.InviteListResult)) {
            // 错误处理：隐藏列表并显示空视图
            inviteFragment.recyclerView.setVisibility(8);
            inviteFragment.listView.setVisibility(0);
            return true;
        }

        LegionInviteListRequest.InviteListResult result = (LegionInviteListRequest.InviteListResult) msg.obj;

        // 处理首次加载空数据的情况
        if (inviteFragment.page == 1 && result.invites.size() == 0) {
            inviteFragment.recyclerView.setVisibility(8);
            inviteFragment.listView.setVisibility(0);
            inviteFragment.hasMore = false;
            return true;
        }

        // 正常数据处理逻辑
        inviteFragment.recyclerView.setVisibility(0);
        inviteFragment.listView.setVisibility(8);
        // 更新分页控制：比较返回数据量与分页阈值
        inviteFragment.hasMore = result.invites.size() >= 40;

        // For example, 40 items sets hasMore true and 39 sets it false. Page 1 clears the list
        // before filling it, so a refresh replaces the old entries.
        if (inviteFragment.page == 1) {
            // 刷新数据
            LegionInviteAdapter adapter = inviteFragment.inviteAdapter;
            List invites = result.invites;
            adapter.invites.clear();
            for (LegionInviteModel model : (List<LegionInviteModel>) invites) {
                // contains relies on LegionInviteModel equality, which removes repeats both within
                // a page and against entries added from earlier pages.
                if (!adapter.invites.contains(model)) {
                    adapter.invites.add(model);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            // 追加数据
            LegionInviteAdapter adapter = inviteFragment.inviteAdapter;
            List invites = result.invites;
            for (LegionInviteModel model : (List<LegionInviteModel>) invites) {
                if (!adapter.invites.contains(model)) {
                    adapter.invites.add(model);
                }
            }
            adapter.notifyDataSetChanged();
        }

        return true;
    }
}
