/*
 * Adapter for a legion's member list that binds each ItemInfo into a per-position
 * LegionMemberListViewModel. bindData copies the item's fields into observable fields and derives
 * isOnline from item.count. It sets isSelected by comparing the item with the id and role of
 * LegionManager.currentLegion. Each row's itemLayout gets an ItemClickListener carrying the
 * adapter, the item and its position.
 */
package com.hl.legion.adapter;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.legion.LegionManager;
import app.listui.ItemClickListener;

import com.highlive.live.R;
import com.hl.legion.viewmodel.LegionMemberListViewModel;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.live.uicommon.databinding.ItemLegionMemberListBinding;
import com.hl.live.utils.CommonsSDK;

import itemmodel.ItemInfo;

import java.util.List;

public class LegionMembersListAdapter extends LegionBaseRecyclerAdapter<ItemInfo> {

    public final OnItemClickListener<ItemInfo> clickListener;
    public final ViewModelStoreOwner viewModelStoreOwner;

    public LegionMembersListAdapter(ViewModelStoreOwner viewModelStoreOwner, OnItemClickListener<ItemInfo> listener) {
        this.viewModelStoreOwner = viewModelStoreOwner;
        this.clickListener = listener;
    }

    @Override
    public void bindData(ViewDataBinding binding, int pos, @NonNull List<Object> payloads) {
        ItemInfo item = getItem(pos);
        if (item != null) {
            ItemLegionMemberListBinding membersLayoutBinding = (ItemLegionMemberListBinding) binding;
            LegionMemberListViewModel viewModel = membersLayoutBinding.viewModel;
            viewModel.uid = item.imageUrl;
            viewModel.tagText.set(item.tag);
            LegionBasicInfo currentLegion = LegionManager.currentLegion;
            // A count of 1 or 4 sets isOnline; the same count is later shown as contributionValue.
            viewModel.isOnline.set(item.count == 1 || item.count == 4);
            // With no current legion, isSelected is left as it is, so the position's reused view
            // model keeps its last value.
            if (currentLegion != null) {
                ObservableBoolean isSelected = viewModel.isSelected;
                // equals is called on currentLegion.legionId, which must therefore be non-null.
                if (currentLegion.legionId.equals(item.legionId)) {
                    // In the same legion, role 1 selects every member whose count is not 1. Role 4
                    // selects members whose count is neither 1 nor 4; for example, role 4 with a
                    // count-4 member gives false. Any other role, or a different legion id, clears
                    // the flag.
                    if (currentLegion.role == 1 && item.count != 1) {
                        isSelected.set(true);
                    } else if (currentLegion.role == 4 && item.count != 1 && item.count != 4) {
                        isSelected.set(true);
                    } else {
                        isSelected.set(false);
                    }
                } else {
                    isSelected.set(false);
                }
            }
            viewModel.contributionValue.set(item.count);
            viewModel.nameText.set(item.name);
            viewModel.avatarUrl.set(item.avatar);
            viewModel.levelValue.set(item.level);
            viewModel.titleText.set(CommonsSDK.formatCount(item.titleValue));
            viewModel.subtitleText.set(CommonsSDK.formatCount(item.subtitleValue));
            viewModel.isManager.set(item.isManager);
            // A new listener is set on every bind so that a click reports this row's current item
            // and position.
            membersLayoutBinding.itemLayout.setOnClickListener(new ItemClickListener(this, item, pos, 1));
        }
    }

    @Override
    public void bindViewModel(ViewDataBinding binding, int viewType, int pos) {
        ((ItemLegionMemberListBinding) binding).setViewModel(new ViewModelProvider(viewModelStoreOwner).get(pos + "", LegionMemberListViewModel.class));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.aappqq;
    }
}
