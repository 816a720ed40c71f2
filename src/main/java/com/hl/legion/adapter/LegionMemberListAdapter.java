/*
 * Adapter for legion member rows, optionally followed by one invite row. getItemCount adds that
 * extra slot when showInvite is set and there are at most 6 members. getItemViewType gives type 2
 * to the last position whenever showInvite is set, and type 1 otherwise. The type picks both the
 * layout and the view model class, and bindData fills only member bindings.
 */
package com.hl.legion.adapter;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.highlive.live.R;
import com.hl.legion.viewmodel.LegionHomeMemberInviteViewModel;
import com.hl.legion.viewmodel.LegionHomeMemberListViewModel;
import com.hl.legionmodel.LegionMemberInfoModel;
import com.hl.live.uicommon.databinding.ItemLegionMembersInviteLayoutBinding;
import com.hl.live.uicommon.databinding.ItemLegionMembersLayoutBinding;

import java.util.List;

public class LegionMemberListAdapter extends LegionBaseRecyclerAdapter<LegionMemberInfoModel> {

    public final ViewModelStoreOwner owner;
    public final String source;
    /**
     * getItemCount and getItemViewType both read this flag. After changing it, the adapter must be
     * notified for the invite row to appear or disappear.
     */
    public boolean showInvite = false;

    public LegionMemberListAdapter(ViewModelStoreOwner owner, String source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        // With 4 members and showInvite set, the count is 5 and position 4 is the invite row. With
        // 7 members the count stays 7.
        if (items.size() <= 6 && showInvite) {
            return items.size() + 1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (showInvite && position == (getItemCount() - 1)) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void bindData(ViewDataBinding binding, int pos, @NonNull List<Object> payloads) {
        if (binding instanceof ItemLegionMembersLayoutBinding) {
            ItemLegionMembersLayoutBinding membersLayoutBinding = (ItemLegionMembersLayoutBinding) binding;
            LegionMemberInfoModel memberInfoModel = getItem(pos);
            if (memberInfoModel == null) return;
            LegionHomeMemberListViewModel viewModel = membersLayoutBinding.viewModel;
            viewModel.roomId = source;
            viewModel.nameText.set(memberInfoModel.nickName);
            // Roles 1 and 4 set isEmpty, and the raw role value also becomes levelValue.
            viewModel.isEmpty.set(memberInfoModel.role == 1 || memberInfoModel.role == 4);
            viewModel.levelValue.set(memberInfoModel.role);
            viewModel.isChecked.set(memberInfoModel.checked);
        }
    }

    @Override
    public void bindViewModel(ViewDataBinding binding, int viewType, int pos) {
        // Keying by position makes the store return the same view model each time that position is
        // bound, so values from an earlier item stay until bindData overwrites them. The invite
        // row uses the single default-keyed view model.
        if (viewType == 1) {
            ((ItemLegionMembersLayoutBinding) binding).setViewModel(new ViewModelProvider(owner).get(pos + "", LegionHomeMemberListViewModel.class));
        } else {
            ((ItemLegionMembersInviteLayoutBinding) binding).setViewModel(new ViewModelProvider(owner).get(LegionHomeMemberInviteViewModel.class));
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == 1) {
            return R.layout.aappss;
        } else {
            return R.layout.aapprr;
        }
    }
}
