/*
 * Adapter for unfinished legion entries that binds each LegionNoFinishModel into a per-position
 * LegionPreparationListViewModel. Besides the title, nickname and time, bindData picks a status
 * string from remainSeconds in three bands.
 */
package com.hl.legion.adapter;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.dispatch3.CommonUtils;
import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.legion.viewmodel.LegionPreparationListViewModel;
import com.hl.legionmodel.LegionNoFinishModel;
import com.hl.live.uicommon.databinding.ItemPreparationLegionListLayoutBinding;

import java.util.List;

public class LegionPreparationAdapter extends LegionBaseRecyclerAdapter<LegionNoFinishModel> {

    public final ViewModelStoreOwner owner;

    public LegionPreparationAdapter(ViewModelStoreOwner owner) {
        this.owner = owner;
    }

    @Override
    public void bindData(ViewDataBinding binding, int pos, @NonNull List<Object> payloads) {
        LegionNoFinishModel item = getItem(pos);
        if (item != null) {
            ItemPreparationLegionListLayoutBinding membersLayoutBinding = (ItemPreparationLegionListLayoutBinding) binding;
            LegionPreparationListViewModel viewModel = membersLayoutBinding.viewModel;
            // The whole model is kept on the view model alongside the copied fields.
            viewModel.noFinishModel = item;
            viewModel.titleText.set(item.title);
            // A null nickName leaves subtitleText with whatever the reused view model already
            // held.
            if (item.nickName != null) {
                viewModel.subtitleText.set(item.nickName.text);
            }
            viewModel.timeText.set(item.time);
            // More than one day shows ddiiii with the day count; 200000 seconds gives 200000 /
            // 86400, which is above 1. Under 30 minutes shows ddiijj; 1500 seconds is 25 minutes.
            // Anything else, such as 7200 seconds, shows ddiihh with the fixed value 1.
            if (item.remainSeconds / 86400 > 1) {
                viewModel.statusText.set(ResourceHelper.getInstance().getFormattedString(R.string.ddiiii, item.remainSeconds / 86400));
            } else if (item.remainSeconds / 60 < 30) {
                CommonUtils.setCurrentPrize(R.string.ddiijj, viewModel.statusText);
            } else {
                viewModel.statusText.set(ResourceHelper.getInstance().getFormattedString(R.string.ddiihh, 1));
            }
        }
    }

    @Override
    public void bindViewModel(ViewDataBinding binding, int viewType, int pos) {
        ((ItemPreparationLegionListLayoutBinding) binding).setViewModel(new ViewModelProvider(owner).get(pos + "", LegionPreparationListViewModel.class));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.aarroo;
    }
}
