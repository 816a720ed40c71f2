/*
 * Adapter for a legion ranking that binds each ItemDetail into a per-position
 * LegionRankListViewModel. Rank numbers come from the position, not the item, so the list must
 * already be in rank order. The first three positions get a top flag and their own badge drawable.
 */
package com.hl.legion.adapter;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.lifecycle.FlashStyle;

import com.highlive.live.R;
import com.hl.legion.viewmodel.LegionRankListViewModel;
import com.hl.live.uicommon.databinding.ItemLegionRankListLayoutBinding;
import com.hl.live.utils.CommonsSDK;

import itemmodel.ItemDetail;

import java.util.List;

public class LegionRankListAdapter extends LegionBaseRecyclerAdapter<ItemDetail> {

    public final ViewModelStoreOwner owner;

    public LegionRankListAdapter(ViewModelStoreOwner owner) {
        this.owner = owner;
    }

    @Override
    public void bindData(ViewDataBinding binding, int pos, @NonNull List<Object> payloads) {
        ItemDetail item = getItem(pos);
        if (item != null) {
            ItemLegionRankListLayoutBinding membersLayoutBinding = (ItemLegionRankListLayoutBinding) binding;
            LegionRankListViewModel viewModel = membersLayoutBinding.viewModel;

            viewModel.legionId = item.legionId;
            // Positions are zero-based, so pos 4 is shown as "5".
            viewModel.rankText.set(pos + 1 + "");
            viewModel.scoreText.set(item.score);

            viewModel.nameText.set(item.name);
            FlashStyle fs = FlashStyle.fromFlash(item.flash);
            // When fromFlash gives null, a FlashStyle with one fixed color is used, so rankInfo is
            // never left null.
            if (fs == null) {
                fs = FlashStyle.ofColor(0xFFF4C27B);
            }
            viewModel.rankInfo.set(fs);
            viewModel.levelText.set(item.level + "");

            viewModel.timeText.set(CommonsSDK.formatCount(item.timeValue));

            // Positions 0, 1 and 2 map to ccooee, ccooff and ccoodd. Later positions only clear
            // isTop, so rankValue keeps whatever the reused view model last held.
            switch (pos) {
                case 0:
                    viewModel.isTop.set(true);
                    viewModel.rankValue.set(R.drawable.ccooee);
                    break;
                case 1:
                    viewModel.isTop.set(true);
                    viewModel.rankValue.set(R.drawable.ccooff);
                    break;
                case 2:
                    viewModel.isTop.set(true);
                    viewModel.rankValue.set(R.drawable.ccoodd);
                    break;

                default:
                    viewModel.isTop.set(false);
                    break;
            }
        }
    }

    @Override
    public void bindViewModel(ViewDataBinding binding, int viewType, int pos) {
        ((ItemLegionRankListLayoutBinding) binding).setViewModel(new ViewModelProvider(owner).get(pos + "", LegionRankListViewModel.class));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.aapptt;
    }
}
